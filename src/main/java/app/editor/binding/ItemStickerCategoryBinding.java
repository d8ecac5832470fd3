package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import views.ViewBinder;

/**
 * The binding class for the `pe_item_sticker_category` layout file.
 *
 */
public final class ItemStickerCategoryBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView categoryImage;
    @NonNull
    public final TextView categoryText;
    @NonNull
    public final LinearLayout categoryContainer;
    /**
     * When built by bind, categoryContainer is the same object as rootView.
     */
    public ItemStickerCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView categoryImage, @NonNull TextView categoryText, @NonNull LinearLayout categoryContainer) {
        this.rootView = rootView;
        this.categoryImage = categoryImage;
        this.categoryText = categoryText;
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
     * @return The inflated ItemStickerCategoryBinding root.
     */
    @NonNull
    public static ItemStickerCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. If attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.pe_item_sticker_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a view hierarchy to the bindings.
     *
     * @param rootView The root view of an already inflated view hierarchy.
     * @return The bound ItemStickerCategoryBinding.
     */
    @NonNull
    public static ItemStickerCategoryBinding bind(@NonNull View rootView) {
        // i holds the id being looked up, so the exception names the first missing view:
        // categoryIV, then categoryTV.
        int i = R.id.categoryIV;
        ImageView categoryImage = (ImageView) ViewBinder.findChildViewById(rootView, i);
        if (categoryImage != null) {
            i = R.id.categoryTV;
            TextView categoryText = (TextView) ViewBinder.findChildViewById(rootView, i);
            if (categoryText != null) {
                // The root serves as both rootView and categoryContainer, so it must be a
                // LinearLayout.
                return new ItemStickerCategoryBinding((LinearLayout) rootView, categoryImage, categoryText, (LinearLayout) rootView);
            }
        }

        // Missing views.
        String ids = rootView.getResources().getResourceName(i);
        // Throws instead of returning a binding with null views.
        throw new NullPointerException("Missing required view with ID: ".concat(ids));
    }
}
