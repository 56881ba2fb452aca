/*
 * Declares the binding for R.layout.site_list, exposing its progress bar, emptyText, search view
 * and recycler view. It holds a SelectSiteListViewModel that a concrete subclass binds through
 * setViewState. The inflate overloads create it via ViewDataBinding.inflateInternal.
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

import com.galneto.retail.dravavex.selectsite.list.SelectSiteListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.R;

public abstract class SiteListBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final TypeFacedTextView emptyText;
    public final SearchView searchView;
    public final RecyclerView recyclerView;
    /**
     * Null until setViewState runs; the base class never reads it.
     */
    protected SelectSiteListViewModel mViewState;

    /**
     * The views come already resolved from the inflated layout; only the references are stored.
     */
    protected SiteListBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, TypeFacedTextView emptyText, SearchView searchView, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.emptyText = emptyText;
        this.searchView = searchView;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewState(SelectSiteListViewModel viewState);

    public static SiteListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Hands a null binding component to the overload below.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static SiteListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes inflateInternal returns the binding class registered for
        // R.layout.site_list.
        return (SiteListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.site_list, root, attachToRoot, bindingComponent);
    }
}
