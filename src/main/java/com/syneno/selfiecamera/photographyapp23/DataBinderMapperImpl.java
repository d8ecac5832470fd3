/*
 * Maps inflated views to their generated data binding classes. A lookup table turns a layout
 * resource id into a local constant. getDataBinder checks the view's tag and builds the matching
 * binding, and getLayoutId maps a tag back to the resource id. collectDependencies returns the
 * mappers of the base adapters and the other app modules, so their layouts can be resolved as
 * well.
 */
package com.syneno.selfiecamera.photographyapp23;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.FragmentOnboardingBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTONBOARDING = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so any layout not put here maps to 0 and the
   * "> 0" checks below return null.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.syneno.selfiecamera.photographyapp23.adapty.DataBinderMapperImpl());
    result.add(new com.syneno.selfiecamera.photographyapp23.base.DataBinderMapperImpl());
    result.add(new com.syneno.selfiecamera.photographyapp23.home_dialog.DataBinderMapperImpl());
    result.add(new com.syneno.selfiecamera.photographyapp23.photoeditor.DataBinderMapperImpl());
    result.add(new com.syneno.selfiecamera.photographyapp23.purchase.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTONBOARDING: {
          // The tag must match exactly; a known layout with any other tag throws instead of
          // returning null.
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Even for the known layout, this path only checks that a tag exists and then returns null,
    // because there is no case for multiple root views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/fragment_onboarding_0".equals(tag) ? R.layout.fragment_onboarding : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name here; every other id returns null.
    return localId == 0 ? "_all" : null;
  }
}
