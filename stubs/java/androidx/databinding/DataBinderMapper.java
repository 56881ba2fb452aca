/*
 * Stand-in for androidx.databinding.DataBinderMapper of the androidx data-binding runtime
 * (androidx.databinding:databinding-runtime), which no registry here serves. Written from the
 * project's mappers (com.galneto.retail.dravavex.DataBinderMapperImpl and its view package twin).
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout id and its inflated root view(s) to the binding class of that layout.
 */
public abstract class DataBinderMapper {

    /**
     * The binding for a layout with one root view, or null when the layout is not this mapper's.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /**
     * The binding for a layout with several root views, or null when the layout is not this
     * mapper's.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    /**
     * The layout id for a root tag such as "layout/name_0", or 0 when the tag is not this mapper's.
     */
    public abstract int getLayoutId(String tag);

    /**
     * The mappers of the modules this mapper's module depends on; they are asked as well.
     */
    public List<DataBinderMapper> getDataBinders() {
        return Collections.emptyList();
    }
}
