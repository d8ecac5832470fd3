package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

/**
 * The binding class for the `pe_activity_photo_editor` layout file.
 *
 */
public abstract class ActivityPhotoEditorBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final LinearLayout topContainer;
    /**
     * The generated implementation fills these views from the mapped binding array, so the
     * argument order must match its casts.
     */
    public ActivityPhotoEditorBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, LinearLayout bottomContainer, Toolbar toolBar, LinearLayout topContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bottomContainer = bottomContainer;
        this.toolBar = toolBar;
        this.topContainer = topContainer;
    }

    /**
     * Inflate the layout with the Android default binding component.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The inflated ActivityPhotoEditorBinding.
     */
    @NonNull
    public static ActivityPhotoEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component from DataBindingUtil.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate the layout with a custom binding component.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param component The binding component backing these bindings.
     * @return The inflated ActivityPhotoEditorBinding.
     */
    @Deprecated
    @NonNull
    public static ActivityPhotoEditorBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching. The caller must place the root, for
        // example as the activity content.
        return (ActivityPhotoEditorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pe_activity_photo_editor, null, false, component);
    }
}
