/*
 * Connects this module's two data-bound layouts to their generated binding classes, and lists
 * three other modules' binding mappers as dependencies. getDataBinder turns a layout resource id
 * into a local code through layoutIds, checks the root view's tag and then builds the matching
 * binding. getLayoutId does the reverse lookup, from a tag string to a layout resource.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.editor.binding.ActivityPhotoEditorBindingImpl;
import app.editor.binding.FragmentPhotoEditorBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_PEACTIVITYPHOTOEDITOR = 1;

    private static final int LAYOUT_PEFRAGMENTPHOTOEDITOR = 2;

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so a result
     * of 0 means the layout does not belong to this module.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.pe_activity_photo_editor, LAYOUT_PEACTIVITYPHOTOEDITOR);
        layoutIds.put(R.layout.pe_fragment_photo_editor, LAYOUT_PEFRAGMENTPHOTOEDITOR);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.syneno.selfiecamera.photographyapp23.adapty.DataBinderMapperImpl());
        result.add(new com.syneno.selfiecamera.photographyapp23.base.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout from another module maps to 0 and falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Every handled layout's root view must carry a tag. A missing tag throws, and a tag
            // that does not match throws IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_PEACTIVITYPHOTOEDITOR: {
                    // The tag must equal the layout path plus the "_0" suffix exactly; any other
                    // string, even for the right layout, is rejected.
                    if ("layout/pe_activity_photo_editor_0".equals(tag)) {
                        return new ActivityPhotoEditorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for pe_activity_photo_editor is invalid. Received: " + tag);
                }
                case  LAYOUT_PEFRAGMENTPHOTOEDITOR: {
                    if ("layout/pe_fragment_photo_editor_0".equals(tag)) {
                        return new FragmentPhotoEditorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for pe_fragment_photo_editor is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any layout lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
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
        // Unknown tags, including null, return 0.
        if ("layout/pe_activity_photo_editor_0".equals(tag)) return R.layout.pe_activity_photo_editor;
        if ("layout/pe_fragment_photo_editor_0".equals(tag)) return R.layout.pe_fragment_photo_editor;
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only binding id 0 has a name, "_all"; every other id yields null.
        return localId == 0 ? "_all" : null;
    }
}
