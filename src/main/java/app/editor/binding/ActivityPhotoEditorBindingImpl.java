/*
 * Binds the photo editor activity layout through the data binding runtime. The constructor maps
 * the inflated hierarchy into an array, passes four views to the parent binding, keeps the root,
 * then marks everything dirty. With no layout variables, a rebind only clears dirtyFlags, so
 * hasPendingBindings stays true from construction until executeBindings runs.
 */
package app.editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

/**
 * The implementation class for the `pe_activity_photo_editor` layout file.
 *
 */
public class ActivityPhotoEditorBindingImpl extends ActivityPhotoEditorBinding {

    /**
     * Maps each view ID to its slot in the array that mapBindings fills; slot 0 is kept for the
     * root, so the four views take slots 1 to 4.
     */
    @Nullable
    public static final SparseIntArray viewIndices = new SparseIntArray();

    static {
        viewIndices.put(R.id.top_container, 1);
        viewIndices.put(R.id.appBar, 2);
        viewIndices.put(R.id.toolBar, 3);
        viewIndices.put(R.id.bottom_container, 4);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starts with every bit set until invalidateAll replaces it.
     */
    public long dirtyFlags = -1L;

    public ActivityPhotoEditorBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Five slots: the root plus the four indexed views; null means there are no included
        // layouts.
        this(component, view,
                mapBindings(component, view, 5, null, viewIndices));
    }

    public ActivityPhotoEditorBindingImpl(DataBindingComponent component, View view, Object[] rawBindings) {
        super(
                component,
                view,
                0,
                (AppBarLayout) rawBindings[2],
                (LinearLayout)rawBindings[4],(Toolbar)rawBindings[3],(LinearLayout)rawBindings[1]);

        this.rootLayout = (LinearLayout) rawBindings[0];
        rootLayout.setTag(null);

        setRootTag(view);
        // Narrows dirtyFlags from -1 to 1 and schedules the rebind whose executeBindings resets it
        // to 0.
        invalidateAll();
    }

    // Marks all bindings as dirty.
    @Override
    public void invalidateAll() {
        // This method, executeBindings and hasPendingBindings all take the same lock on
        // dirtyFlags, so a reader never sees it mid-update.
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // Clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    // Reports whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every ID is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
