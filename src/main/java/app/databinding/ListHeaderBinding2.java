/*
 * Abstract data-binding holder for a list with a header: a recycler view and a header text view
 * created from the list header layout. An option view model is bound to them through the abstract
 * setter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.article.optionlist.OptionViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ListHeaderBinding2 extends ViewDataBinding {
    protected OptionViewModel viewModel;

    public final RecyclerView recyclerView;

    public final TypeFacedTextView headerText;

    protected ListHeaderBinding2(Object obj, View view, int i, RecyclerView recyclerView, TypeFacedTextView typeFacedTextView) {
        super(obj, view, i);
        this.recyclerView = recyclerView;
        this.headerText = typeFacedTextView;
    }

    public static ListHeaderBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Unlike the sibling inflate helpers, this one passes the default binding component
        // through instead of null.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ListHeaderBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The cast relies on the list header layout producing a binding that subclasses this type.
        return (ListHeaderBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_header, viewGroup, z, obj);
    }

    public abstract void setViewModel(OptionViewModel optionViewModel);
}
