/*
 * Binds the dialog_redirecting layout, whose root is a RelativeLayout, to typed fields for its
 * image and progress bar. inflate builds the layout and hands the root to bind, which looks up
 * both children. If either is absent, bind throws with that view's resource name, so a returned
 * binding always holds both views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syneno.selfiecamera.photographyapp23.R;

import viewbinding.ViewBinder;

public final class DialogRedirectingBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  public DialogRedirectingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedirectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedirectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; the view is added to it afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_redirecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedirectingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // A failed lookup breaks out of this block with id left at the ID that was not found, skipping
    // the constructor call.
    missingId: {
      id = R.id.imageview;
      ImageView imageView = (ImageView) ViewBinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBinder.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a root of another type throws ClassCastException
      // here.
      return new DialogRedirectingBinding((RelativeLayout) rootView, imageView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
