/*
 * Binds the home fragment layout without the data binding runtime. inflate inflates the layout,
 * optionally attaches it, and passes the root to bind. bind looks up seven child views in a fixed
 * order and builds the binding from them. If any lookup fails, it stops and throws with the
 * resource name of that view.
 */
package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import views.ViewBinder;

/**
 * The binding class for the `pe_fragment_home` layout file.
 *
 */
public final class HomeFragmentBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RelativeLayout cameraButton;
    /**
     * A child found by the constraintLayout ID, separate from the root, which is also a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final RelativeLayout galleryButton;
    /**
     * Looked up by the textView5 ID.
     */
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView toolbarBackImage;
    @NonNull
    public final LinearLayout toolbarLayout;
    @NonNull
    public final TextView toolbarText;
    /**
     * Arguments are stored as given and are not checked here, so callers other than bind must
     * supply all eight views.
     */
    public HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout cameraButton, @NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout galleryButton, @NonNull TextView label, @NonNull ImageView toolbarBackImage, @NonNull LinearLayout toolbarLayout, @NonNull TextView toolbarText) {
        this.rootView = rootView;
        this.cameraButton = cameraButton;
        this.constraintLayout = constraintLayout;
        this.galleryButton = galleryButton;
        this.label = label;
        this.toolbarBackImage = toolbarBackImage;
        this.toolbarLayout = toolbarLayout;
        this.toolbarText = toolbarText;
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
     * @return The inflated HomeFragmentBinding root.
     */
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with parent for its layout parameters but not attached, so
        // attaching is left to the flag.
        View root = inflater.inflate(R.layout.pe_fragment_home, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a view hierarchy to the bindings.
     *
     * @param rootView The root view of an already inflated view hierarchy.
     * @return The bound HomeFragmentBinding.
     */
    @NonNull
    public static HomeFragmentBinding bind(@NonNull View rootView) {
        // i is set before every lookup, so at the throw it holds the ID of the first view that
        // came back null. For example, if cameraButton and constraintLayout are found but
        // galleryButton is not, the message names the galleryButton resource.
        int i = R.id.cameraButton;
        RelativeLayout cameraButton = (RelativeLayout) ViewBinder.findChildViewById(rootView, i);
        if (cameraButton != null) {
            i = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBinder.findChildViewById(rootView, i);
            if (constraintLayout != null) {
                i = R.id.galleryButton;
                RelativeLayout galleryButton = (RelativeLayout) ViewBinder.findChildViewById(rootView, i);
                if (galleryButton != null) {
                    i = R.id.textView5;
                    TextView label = (TextView) ViewBinder.findChildViewById(rootView, i);
                    if (label != null) {
                        // The image and text views are found by the toolbarBackImageV and
                        // toolbarTextV IDs.
                        i = R.id.toolbarBackImageV;
                        ImageView toolbarBackImage = (ImageView) ViewBinder.findChildViewById(rootView, i);
                        if (toolbarBackImage != null) {
                            i = R.id.toolbarLayout;
                            LinearLayout toolbarLayout = (LinearLayout) ViewBinder.findChildViewById(rootView, i);
                            if (toolbarLayout != null) {
                                i = R.id.toolbarTextV;
                                TextView toolbarText = (TextView) ViewBinder.findChildViewById(rootView, i);
                                if (toolbarText != null) {
                                    // The root itself is cast, so a layout whose root is not a
                                    // ConstraintLayout fails here with a ClassCastException.
                                    return new HomeFragmentBinding((ConstraintLayout) rootView, cameraButton, constraintLayout, galleryButton, label, toolbarBackImage, toolbarLayout, toolbarText);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Missing views.
        String ids = rootView.getResources().getResourceName(i);
        // Reached only after a failed lookup, because each successful path returns inside the
        // nested checks.
        throw new NullPointerException("Missing required view with ID: ".concat(ids));
    }
}
