package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import views.ViewBinder;

/**
 * The binding class for the `pe_item_sticker_anime_eyes` layout file.
 *
 */
public final class ItemStickerAnimeEyesBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView categoryImage;
    @NonNull
    public final LinearLayout categoryContainer;
    /**
     * categoryContainer is the same object as rootView when built by bind.
     */
    public ItemStickerAnimeEyesBinding(@NonNull LinearLayout rootView, @NonNull ImageView categoryImage, @NonNull LinearLayout categoryContainer) {
        this.rootView = rootView;
        this.categoryImage = categoryImage;
        this.categoryContainer = categoryContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent If non-{@code null}, the parent for the binding root.
     * @param attachToParent If true, automatically add the binding root to the parent.
     * @return The inflated ItemStickerAnimeEyesBinding root.
     */
    @NonNull
    public static ItemStickerAnimeEyesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. If attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.pe_item_sticker_anime_eyes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a view hierarchy to the bindings.
     *
     * @param rootView The root view of an already inflated view hierarchy.
     * @return The bound ItemStickerAnimeEyesBinding.
     */
    @NonNull
    public static ItemStickerAnimeEyesBinding bind(@NonNull View rootView) {
        // Only categoryIV is looked up. The container is the root itself, not a separate child.
        int i = R.id.categoryIV;
        ImageView categoryImage = (ImageView) ViewBinder.findChildViewById(rootView, i);
        if (categoryImage == null) {
            // Missing views.
            String ids = rootView.getResources().getResourceName(i);
            // Throws so a binding never holds a null image.
            throw new NullPointerException("Missing required view with ID: ".concat(ids));
        }

        // The root is passed twice, as both rootView and categoryContainer, and must be a
        // LinearLayout.
        return new ItemStickerAnimeEyesBinding((LinearLayout) rootView, categoryImage, (LinearLayout) rootView);
    }
}
