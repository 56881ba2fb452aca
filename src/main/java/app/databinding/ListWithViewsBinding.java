/*
 * Declares an abstract binding for a layout with a RecyclerView, two dividers and two text views.
 * A subclass fills the TaskListViewModel slot, named listModel, through setModel, and the static
 * inflate methods build the binding from the list-with-views layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIdsBlockOne;
import app.synchronization.TaskListViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ListWithViewsBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final View dividerTop;

    public final TypeFacedTextView firstText;

    public final TypeFacedTextView secondText;

    public final View dividerBottom;

    protected TaskListViewModel listModel;

    protected ListWithViewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View dividerTop, TypeFacedTextView firstText,
      TypeFacedTextView secondText, View dividerBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.dividerTop = dividerTop;
        this.firstText = firstText;
        this.secondText = secondText;
        this.dividerBottom = dividerBottom;
    }

    public abstract void setModel(TaskListViewModel listModel);

    /**
     * Calls the four-argument overload with null as the component.
     */
    public static ListWithViewsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates the list-with-views layout, attaches it to root only when attachToRoot is true, and
     * returns its binding.
     */
    public static ListWithViewsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot,
      Object component) {
        return ViewDataBinding.inflateInternal(inflater,
          ResourceIdsBlockOne.listWithViewsLayout, root, attachToRoot,
          component);
    }
}
