package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;
import com.syneno.selfiecamera.photographyapp23.photoeditor.sticker.PeStickerView;

/**
 * The binding class for the `pe_fragment_photo_editor` layout file.
 *
 */
public abstract class FragmentPhotoEditorBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RecyclerView categoriesRecycler;
    @NonNull
    public final ImageView closeStickersButton;
    @NonNull
    public final ImageView backArrow;
    @NonNull
    public final PeStickerView stickerView;
    @NonNull
    public final ImageView stickerBackground;
    @NonNull
    public final LinearLayout stickersLayout;
    @NonNull
    public final RecyclerView stickersRecycler;
    @NonNull
    public final LinearLayout topBarLayout;
    @NonNull
    public final LinearLayout transparencyLayout;
    @NonNull
    public final AppCompatSeekBar transparencySeekBar;
    @NonNull
    public final TextView saveText;
    @NonNull
    public final TextView titleText;

    /**
     * Called only by the generated implementation. The argument order must match the raw binding
     * slots it casts, or views land in the wrong fields.
     */
    public FragmentPhotoEditorBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomLayout, RecyclerView categoriesRecycler, ImageView closeStickersButton, ImageView backArrow, PeStickerView stickerView, ImageView stickerBackground, LinearLayout stickersLayout, RecyclerView stickersRecycler, LinearLayout topBarLayout, LinearLayout transparencyLayout, AppCompatSeekBar transparencySeekBar, TextView saveText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.categoriesRecycler = categoriesRecycler;
        this.closeStickersButton = closeStickersButton;
        this.backArrow = backArrow;
        this.stickerView = stickerView;
        this.stickerBackground = stickerBackground;
        this.stickersLayout = stickersLayout;
        this.stickersRecycler = stickersRecycler;
        this.topBarLayout = topBarLayout;
        this.transparencyLayout = transparencyLayout;
        this.transparencySeekBar = transparencySeekBar;
        this.saveText = saveText;
        this.titleText = titleText;
    }

    /**
     * Inflate the layout with the Android default binding component.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent If non-{@code null}, the parent for the binding root.
     * @param attachToParent If true, automatically add the binding root to the parent.
     * @return The inflated FragmentPhotoEditorBinding.
     */
    @NonNull
    public static FragmentPhotoEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate the layout with a custom binding component.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent If non-{@code null}, the parent for the binding root.
     * @param attachToParent If true, automatically add the binding root to the parent.
     * @param component The binding component backing the inflated layout.
     * @return The inflated FragmentPhotoEditorBinding.
     */
    @Deprecated
    @NonNull
    public static FragmentPhotoEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Unlike the activity binding, parent and attachToParent are passed through, so
        // inflateInternal handles attaching.
        return (FragmentPhotoEditorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pe_fragment_photo_editor, parent, attachToParent, component);
    }
}
