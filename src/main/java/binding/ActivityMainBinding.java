/*
 * Ties the views of the activity_main layout to typed fields: inflate builds the view tree from
 * that layout, and bind finds each required child under the root and passes them all to the
 * constructor. Every field is final and set once, so a binding describes one inflated tree, and a
 * new inflate or bind gives a new object. When a required child cannot be found, bind throws
 * instead of returning a partial binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.syneno.selfiecamera.photographyapp23.R;

import viewbinding.ViewBinder;

/**
 * Holds the root LinearLayout and eleven further views; toolbarContainer refers to the same object
 * as rootView.
 */
public final class ActivityMainBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout logo;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout toolbarMenuLayout;

  @NonNull
  public final ImageView toolbarPremium;

  @NonNull
  public final ViewPager viewPager;

  public ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionBar,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView btnBack,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull LinearLayout logo,
      @NonNull LinearLayout toolbarContainer, @NonNull ImageView setting, @NonNull TextView title,
      @NonNull LinearLayout toolbarMenuLayout, @NonNull ImageView toolbarPremium,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bottomContainer = bottomContainer;
    this.btnBack = btnBack;
    this.horizontalScrollView = horizontalScrollView;
    this.logo = logo;
    this.toolbarContainer = toolbarContainer;
    this.setting = setting;
    this.title = title;
    this.toolbarMenuLayout = toolbarMenuLayout;
    this.toolbarPremium = toolbarPremium;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's params are resolved against it; the view is always
    // inflated unattached and is added with addView only when attachToParent is true, so the
    // returned binding's root is the inflated layout, not the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, with id still holding
    // the ID of that lookup.
    missingId: {
      id = com.syneno.selfiecamera.photographyapp23.photoeditor.R.id.action_bar;
      LinearLayout actionBar = (LinearLayout) ViewBinder.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = (LinearLayout) ViewBinder.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = (ImageView) ViewBinder.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBinder.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.logo;
      LinearLayout logo = (LinearLayout) ViewBinder.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // toolbarContainer is not looked up: it is the root itself cast to LinearLayout, so it can
      // never be reported missing, and a root of another type throws ClassCastException here.
      LinearLayout toolbarContainer = (LinearLayout) rootView;

      id = R.id.setting;
      ImageView setting = (ImageView) ViewBinder.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarMenuLayout;
      LinearLayout toolbarMenuLayout = (LinearLayout) ViewBinder.findChildViewById(rootView, id);
      if (toolbarMenuLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_premium;
      ImageView toolbarPremium = (ImageView) ViewBinder.findChildViewById(rootView, id);
      if (toolbarPremium == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ViewBinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every child found above is passed to the constructor in declaration order, along with the
      // root cast to LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, actionBar, bottomContainer, btnBack,
          horizontalScrollView, logo, toolbarContainer, setting, title, toolbarMenuLayout,
          toolbarPremium, viewPager);
    }
    // Reached only through a break, so id is one of the IDs tried above; getResourceName turns it
    // into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
