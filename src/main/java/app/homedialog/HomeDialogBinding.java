/*
 * View binding for the dialog_home layout. inflate creates the layout, and bind looks up the
 * required ViewPager2 by id and fails at once if it is absent. The root LinearLayout is used as
 * both rootView and container.
 */
package app.homedialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.syneno.selfiecamera.photographyapp23.home_dialog.R;

import viewbinding.ViewBinder;

public final class HomeDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPager2 viewPager;

  public HomeDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so the inflated root is returned rather
    // than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogBinding bind(@NonNull View rootView) {
    // The root itself is the container, and the cast throws ClassCastException if the layout root
    // is not a LinearLayout.
    LinearLayout container = (LinearLayout) rootView;

    ViewPager2 viewPager = (ViewPager2) ViewBinder.findChildViewById(rootView, R.id.viewPager);
    // A missing ViewPager2 fails with the resource name of its id in the message.
    if (viewPager == null) {
      String missingId = rootView.getResources().getResourceName(R.id.viewPager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HomeDialogBinding((LinearLayout) rootView, container, viewPager);
  }
}
