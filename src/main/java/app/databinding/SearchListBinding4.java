/*
 * Abstract binding for the search_list layout. It exposes an empty-state text, a progress bar, a
 * status text, a recycler view and a search view, along with the list view model. Subclasses
 * implement setViewModel and receive the views already looked up. The static inflate methods
 * inflate the layout and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.resources.LayoutIds;
import shipment.result.LanvaRiaListViewModel;

public abstract class SearchListBinding4 extends ViewDataBinding {

    /**
     * The view model is assigned by the subclass's setViewModel and read from here during its
     * binding pass.
     */
    protected LanvaRiaListViewModel mViewModel;
    public final TypeFacedTextView emptyText;
    public final ProgressBar progressBar;
    public final TypeFacedTextView statusText;
    public final RecyclerView recyclerView;
    public final SearchView searchView;

    /**
     * localFieldCount tells the base class how many observable fields the subclass registers.
     */
    protected SearchListBinding4(Object bindingComponent, View root, int localFieldCount
        , TypeFacedTextView emptyText
        , ProgressBar progressBar
        , TypeFacedTextView statusText
        , RecyclerView recyclerView
        , SearchView searchView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }

    public abstract void setViewModel(LanvaRiaListViewModel ViewModel);

    /**
     * Delegates using the default binding component from DataBindingUtil.
     */
    public static SearchListBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast requires the search_list layout to produce a SearchListBinding4 subclass.
     */
    public static SearchListBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SearchListBinding4) ViewDataBinding.inflateInternal(inflater, LayoutIds.search_list,
                    root, attachToRoot, component);
    }

}
