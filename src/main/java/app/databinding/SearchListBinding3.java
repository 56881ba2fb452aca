/*
 * Declares an abstract binding for a searchable list layout with a RecyclerView, a SearchView, a
 * ProgressBar and two text views. A subclass fills the DestinationListViewModel slot, named
 * listModel, through setModel, and the static inflate methods build the binding from the search
 * list layout resource.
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

import app.resources.ResourceIdsBlockOne;
import app.destinations.DestinationListViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SearchListBinding3 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final TypeFacedTextView titleView;

    public final ProgressBar progressBar;

    public final TypeFacedTextView subtitleView;

    public final SearchView searchView;

    protected DestinationListViewModel listModel;

    protected SearchListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TypeFacedTextView titleView, ProgressBar progressBar,
      TypeFacedTextView subtitleView, SearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.subtitleView = subtitleView;
        this.searchView = searchView;
    }

    public abstract void setModel(DestinationListViewModel listModel);

    /**
     * Calls the four-argument overload with null as the component.
     */
    public static SearchListBinding3 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates the search list layout, attaches it to root only when attachToRoot is true, and
     * returns its binding.
     */
    public static SearchListBinding3 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot,
      Object component) {
        return ViewDataBinding.inflateInternal(inflater,
          ResourceIdsBlockOne.searchListLayout, root, attachToRoot,
          component);
    }
}
