package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import views.ViewBinder;

/**
 * The binding class for the `pe_fragment_sticker` layout file.
 *
 */
public final class FragmentStickerBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LottieAnimationView scrollableAnimation;
    @NonNull
    public final RecyclerView stickersRecycler;
    /**
     * Instances are normally created by bind, which rejects null views.
     */
    public FragmentStickerBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView scrollableAnimation, @NonNull RecyclerView stickersRecycler) {
        this.rootView = rootView;
        this.scrollableAnimation = scrollableAnimation;
        this.stickersRecycler = stickersRecycler;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent If non-{@code null}, the parent for the binding root.
     * @param attachToParent If true, automatically add the binding root to the parent.
     * @return The inflated FragmentStickerBinding root.
     */
    @NonNull
    public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent's layout params apply. If attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.pe_fragment_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a view hierarchy to the bindings.
     *
     * @param rootView The root view of an already inflated view hierarchy.
     * @return The bound FragmentStickerBinding.
     */
    @NonNull
    public static FragmentStickerBinding bind(@NonNull View rootView) {
        // i holds the id currently looked up, so the exception names the first view not found:
        // scrollableAnimation, then stickersRV.
        int i = R.id.scrollableAnimation;
        LottieAnimationView scrollableAnimation = (LottieAnimationView) ViewBinder.findChildViewById(rootView, i);
        if (scrollableAnimation != null) {
            i = R.id.stickersRV;
            RecyclerView stickersRecycler = (RecyclerView) ViewBinder.findChildViewById(rootView, i);
            if (stickersRecycler != null) {
                // The root must be a FrameLayout, or this cast throws ClassCastException.
                return new FragmentStickerBinding((FrameLayout) rootView, scrollableAnimation, stickersRecycler);
            }
        }

        // Missing views.
        String ids = rootView.getResources().getResourceName(i);
        // Throws rather than returning a binding with null views.
        throw new NullPointerException("Missing required view with ID: ".concat(ids));
    }
}
