package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import views.ViewBinder;

/**
 * The binding class for the `pe_fragment_editor_result` layout file.
 *
 */
public final class FragmentEditorResultBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ImageView resultImage;
    @NonNull
    public final LinearLayout saveButton;
    @NonNull
    public final LinearLayout shareButton;
    /**
     * Instances are normally created by bind, which guarantees every view is non-null.
     */
    public FragmentEditorResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull LinearLayout bottomLayout, @NonNull ImageView resultImage, @NonNull LinearLayout saveButton, @NonNull LinearLayout shareButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bottomLayout = bottomLayout;
        this.resultImage = resultImage;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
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
     * @return The inflated FragmentEditorResultBinding root.
     */
    @NonNull
    public static FragmentEditorResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent's layout params still apply. If attachToParent
        // is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.pe_fragment_editor_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a view hierarchy to the bindings.
     *
     * @param rootView The root view of an already inflated view hierarchy.
     * @return The bound FragmentEditorResultBinding.
     */
    @NonNull
    public static FragmentEditorResultBinding bind(@NonNull View rootView) {
        // i always holds the id being looked up, so a failure names the first missing view. The
        // order is back, bottomLL, resultImage, saveButton, shareButton.
        int i = R.id.back;
        ImageView backButton = (ImageView) ViewBinder.findChildViewById(rootView, i);
        if (backButton != null) {
            i = R.id.bottomLL;
            LinearLayout bottomLayout = (LinearLayout) ViewBinder.findChildViewById(rootView, i);
            if (bottomLayout != null) {
                i = R.id.resultImage;
                ImageView resultImage = (ImageView) ViewBinder.findChildViewById(rootView, i);
                if (resultImage != null) {
                    i = R.id.saveButton;
                    LinearLayout saveButton = (LinearLayout) ViewBinder.findChildViewById(rootView, i);
                    if (saveButton != null) {
                        i = R.id.shareButton;
                        LinearLayout shareButton = (LinearLayout) ViewBinder.findChildViewById(rootView, i);
                        if (shareButton != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return new FragmentEditorResultBinding((ConstraintLayout) rootView, backButton, bottomLayout, resultImage, saveButton, shareButton);
                        }
                    }
                }
            }
        }

        // Missing views.
        String ids = rootView.getResources().getResourceName(i);
        // A missing view is reported by throwing, never by returning null.
        throw new NullPointerException("Missing required view with ID: ".concat(ids));
    }
}
