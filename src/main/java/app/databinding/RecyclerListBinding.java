/*
 * Abstract data-binding base for a list layout with an empty-state text and a RecyclerView. The
 * generated subclass binds the JustCountedListViewModel through setAdapter, and instances are
 * created by inflating recyclerListLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import widget.justcounted.JustCountedListViewModel;
import resources.Layouts;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final TypeFacedTextView emptyText;

    public final RecyclerView list;

    /**
     * Holds the model passed to setAdapter; getAdapter returns it, and it is null before the first
     * call.
     */
    protected JustCountedListViewModel adapter;

    protected RecyclerListBinding(
            Object component,
            View root,
            int index,
            TypeFacedTextView emptyText,
            RecyclerView list
    ) {
        super(component, root, index);

        this.emptyText = emptyText;
        this.list = list;
    }

    public abstract void setAdapter(JustCountedListViewModel adapter);

    public JustCountedListViewModel getAdapter() {
        return adapter;
    }

    public static RecyclerListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean isParent
    ) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, isParent, null);
    }

    public static RecyclerListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean isParent,
            Object component
    ) {
        int id = Layouts.recyclerListLayout;
        // isParent is passed as the attach flag, so true adds the inflated view to parent. The
        // cast requires the layout to map to a RecyclerListBinding subclass.
        return (RecyclerListBinding) ViewDataBinding.inflateInternal(inflater, id, parent, isParent, component);
    }
}
