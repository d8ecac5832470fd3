/*
 * Binds the photo editor fragment layout through the data binding runtime. mapBindings fills a
 * 14-slot array with the root and thirteen indexed views. The constructor passes those views to
 * the parent binding in its own parameter order, keeps the root, and invalidates. executeBindings
 * only resets dirtyFlags, because the layout has no variables or observed fields.
 */
package app.editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;
import com.syneno.selfiecamera.photographyapp23.photoeditor.sticker.PeStickerView;

/**
 * The implementation class for the `pe_fragment_photo_editor` layout file.
 *
 */
public class FragmentPhotoEditorBindingImpl extends FragmentPhotoEditorBinding {

    /**
     * Slot numbers here decide which array entry each constructor cast reads; changing one means
     * changing the matching cast below.
     */
    @Nullable
    public static final SparseIntArray viewIndices = new SparseIntArray();

    static {
        viewIndices.put(R.id.topBarLayout, 1);
        viewIndices.put(R.id.ivBackArrow, 2);
        viewIndices.put(R.id.tvTopBarTitle, 3);
        viewIndices.put(R.id.tvSave, 4);
        viewIndices.put(R.id.stickerView, 5);
        viewIndices.put(R.id.stickerViewBgImage, 6);
        viewIndices.put(R.id.bottom_layout, 7);
        viewIndices.put(R.id.transparencyLL, 8);
        viewIndices.put(R.id.transparencySB, 9);
        viewIndices.put(R.id.stickersRL, 10);
        viewIndices.put(R.id.closeStickersIV, 11);
        viewIndices.put(R.id.stickersRV, 12);
        viewIndices.put(R.id.categoriesRV, 13);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set until invalidateAll narrows it.
     */
    public long dirtyFlags = -1L;

    public FragmentPhotoEditorBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Fourteen slots: slot 0 for the root plus the thirteen views indexed above.
        this(component, view,
                mapBindings(component, view, 14, null, viewIndices));
    }

    public FragmentPhotoEditorBindingImpl(DataBindingComponent component, View view, Object[] rawBindings) {
        // The arguments follow the parent's parameter order, not slot order. For example,
        // bottomLayout comes first from slot 7 (bottom_layout), backArrow comes from slot 2
        // (ivBackArrow), and titleText comes last from slot 3 (tvTopBarTitle).
        super(
                component,
                view,
                0,
                (LinearLayout) rawBindings[7],
                (RecyclerView) rawBindings[13],
                (ImageView) rawBindings[11],
                (ImageView) rawBindings[2],
                (PeStickerView) rawBindings[5],
                (ImageView) rawBindings[6],
                (LinearLayout) rawBindings[10],
                (RecyclerView) rawBindings[12],
                (LinearLayout) rawBindings[1],
                (LinearLayout) rawBindings[8],
                (AppCompatSeekBar) rawBindings[9],
                (TextView) rawBindings[4],
                (TextView) rawBindings[3]);

        this.rootLayout = (ConstraintLayout) rawBindings[0];
        // The root's layout tag is only needed while mapping, so it is cleared before the binding
        // is stored on the view.
        rootLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    // Marks all bindings as dirty.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means pending; 2 stays set until the scheduled executeBindings
            // writes 0.
            dirtyFlags = 2L;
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
        // No variable IDs exist for this layout, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
