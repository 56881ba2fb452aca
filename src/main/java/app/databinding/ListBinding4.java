/*
 * Declares a list layout with a title, a LinearLayout container, a RecyclerView with a
 * ProgressBar, a divider and a footer, tied to one TallaNixViewModel variable. Both inflate
 * overloads go through ViewDataBinding.inflateInternal with LayoutIds.layoutListBinding4, which
 * creates the concrete subclass and passes the views into this constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import tallanix.TallaNixViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Base binding for layoutListBinding4 with an TallaNixViewModel variable held in itemModel. A
 * subclass supplies setItemModel.
 */
public abstract class ListBinding4 extends ViewDataBinding {
    public final LinearLayout container;
    public final View divider;
    public final View footer;
    protected TallaNixViewModel itemModel;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TypeFacedTextView titleView;

    public abstract void setItemModel(TallaNixViewModel tallaNixViewModel);

    /**
     * Only the parameter names differ from the fields: linearLayout is stored as container and
     * typeFacedTextView as titleView, while localFieldCount goes to the base class unchanged.
     */
    protected ListBinding4(Object bindingComponent, View root, int localFieldCount, View divider, LinearLayout linearLayout, ProgressBar progressBar, RecyclerView recyclerView, TypeFacedTextView typeFacedTextView, View footer) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.container = linearLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleView = typeFacedTextView;
        this.footer = footer;
    }

    public static ListBinding4 inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, viewGroup, attachToParent, null);
    }

    public static ListBinding4 inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The returned object is cast, so the binding generated for this layout must extend
        // ListBinding4.
        return (ListBinding4) ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutListBinding4, viewGroup, attachToParent, bindingComponent);
    }
}
