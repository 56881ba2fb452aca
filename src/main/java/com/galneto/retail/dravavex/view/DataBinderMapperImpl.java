/*
 * Data binding mapper for the single layout view_menu_item. A layout resource id is first turned
 * into a local index through layoutSparseIds. The view's tag is then checked against the expected
 * tag string before a MenuItemViewBindingImpl is created. getLayoutId goes the other way, from tag
 * string to layout id, and getDataBinders adds the base adapters mapper.
 */
package com.galneto.retail.dravavex.view;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import common.R;

import databinding.MenuItemViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a layout id to a local index starting at 1; unknown ids read back as 0, which is why
     * callers test for a value above 0.
     */
    private static final SparseIntArray layoutSparseIds = new SparseIntArray(1);
    static {
        layoutSparseIds.put(R.layout.view_menu_item, 1);
    }

    @Override
    public List<DataBinderMapper> getDataBinders() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutSparseIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // A tag that is present but not the expected string raises IllegalArgumentException
            // instead of returning null.
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/view_menu_item_0".equals(tag)) {
                        return new MenuItemViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for view_menu_item is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-view layouts are not mapped here: this checks the first view's tag for a known
        // layout id and then returns null.
        if (views != null && views.length != 0 && layoutSparseIds.get(layoutId) > 0
                && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holder class, so the tag table is built when getLayoutId first reads it; unknown or null
     * tags give 0.
     */
    private static abstract class LayoutIdLookup {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);

        static {
            layoutIds.put("layout/view_menu_item_0", R.layout.view_menu_item);
        }
    }
}
