/*
 * Maps layout resource ids to data binding classes for this package and hands other lookups to the
 * base adapters mapper. Ids not found in the sparse table produce null. A found id still requires
 * a tagged view, and even then the result is null.
 */
package com.syneno.selfiecamera.photographyapp23.purchase;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Built empty here. SparseIntArray.get returns 0 for a missing key, which the lookups below
     * treat as "no binding".
     */
    public static final SparseIntArray sLocalLog = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(1);
        // Registered as a dependency so the data binding framework also consults the library's
        // base adapter mapper.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int resId) {
        // Any id without a positive entry yields null. A known id with an untagged view throws
        // instead.
        int localLogId = sLocalLog.get(resId);
        if (localLogId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int resId) {
        // Empty or null view arrays return null before the first element is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int localLogId = sLocalLog.get(resId);
        if (localLogId <= 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag maps to layout id 0, and the method below names no BR ids.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
