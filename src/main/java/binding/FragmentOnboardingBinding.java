/*
 * Declares the data-binding class for the fragment_onboarding layout, with typed references to the
 * root ConstraintLayout, its bottom area, the continue controls, a dots indicator, an image, two
 * texts and a loading view. Both inflate methods lead to ViewDataBinding.inflateInternal, which
 * inflates the layout and creates the concrete binding. Subclasses fill the fields through the
 * constructor, and the base class receives the binding component, the root and the local field
 * count.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syneno.selfiecamera.photographyapp23.R;
import com.razzaghimahdi78.dotsloading.linear.LoadingFady;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class FragmentOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout buttonLast;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final DotsIndicator dots;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final LoadingFady tutorialLoading;

  public FragmentOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LinearLayout bottomLayout, ConstraintLayout buttonLast,
      TextView continueButton, DotsIndicator dots, ImageView image, TextView text, TextView title,
      LoadingFady tutorialLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.buttonLast = buttonLast;
    this.continueButton = continueButton;
    this.dots = dots;
    this.image = image;
    this.text = text;
    this.title = title;
    this.tutorialLoading = tutorialLoading;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the component set globally through DataBindingUtil, which is null unless one has been
    // registered.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The component is passed on so the binding can resolve adapters through it; callers normally
    // use the three-argument overload, which supplies the default component.
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, parent, attachToParent, component);
  }
}
