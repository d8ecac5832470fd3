/*
 * Maps layout ids to generated bindings for a module that has none: every lookup returns null or
 * 0. Its real work is listing the baseAdapters mapper as a dependency so that mapper is also
 * consulted.
 */
package com.syneno.selfiecamera.photographyapp23.adapty;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Layouts whose views must carry a binding tag; this module has none.
    public static final SparseIntArray tagRequiredLayouts;
    static {
        tagRequiredLayouts = new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for absent keys, and the array is empty, so this check
        // never throws and any layoutId yields null.
        if (tagRequiredLayouts.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // A null or empty array returns early, before view[0] would be read.
        if (view == null || view.length == 0) {
            return null;
        }
        if (tagRequiredLayouts.get(layoutId) > 0) {
            if (view[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for any tag, including null, since no layouts are mapped.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Null for every id.
        return null;
    }
}
