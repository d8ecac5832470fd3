package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import views.ViewBinder;

/**
 * The binding class for the `pe_item_sticker_list` layout file.
 *
 */
public final class ItemStickerListBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView stickerImage;
    /**
     * Instances are normally created by bind, which rejects a null sticker image.
     */
    public ItemStickerListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView stickerImage) {
        this.rootView = rootView;
        this.stickerImage = stickerImage;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent If non-{@code null}, the parent for the binding root.
     * @param attachToParent If true, automatically add the binding root to the parent.
     * @return The inflated ItemStickerListBinding root.
     */
    @NonNull
    public static ItemStickerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent's layout params apply. If attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.pe_item_sticker_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a view hierarchy to the bindings.
     *
     * @param rootView The root view of an already inflated view hierarchy.
     * @return The bound ItemStickerListBinding.
     */
    @NonNull
    public static ItemStickerListBinding bind(@NonNull View rootView) {
        // stickerIV is the only child this binding needs.
        int i = R.id.stickerIV;
        ImageView stickerImage = (ImageView) ViewBinder.findChildViewById(rootView, i);
        if (stickerImage == null) {
            // Missing views.
            String ids = rootView.getResources().getResourceName(i);
            // Throws rather than returning a binding with a null image.
            throw new NullPointerException("Missing required view with ID: ".concat(ids));
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ItemStickerListBinding((ConstraintLayout) rootView, stickerImage);
    }
}
