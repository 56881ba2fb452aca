/*
 * Holds the views of the list layout, a RecyclerView and an empty-state text view, and inflates
 * that layout into a binding of this type. It declares no bound variable; the two views are
 * exposed as public final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources.ResourceIdsBlockOne;

public abstract class ListBinding5 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final TypeFacedTextView emptyText;

    protected ListBinding5(Object bindingComponent, View rootView, int localFieldCount, RecyclerView recyclerView, TypeFacedTextView emptyText) {
        super(bindingComponent, rootView, localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public static ListBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Calls getDefaultComponent, but passes null as the binding component to the four-argument
        // overload.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ListBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the list layout resource. The cast only succeeds if that
        // layout's generated binding is a ListBinding5.
        return (ListBinding5) ViewDataBinding.inflateInternal(inflater, ResourceIdsBlockOne.list, root, attachToRoot, bindingComponent);
    }
}
