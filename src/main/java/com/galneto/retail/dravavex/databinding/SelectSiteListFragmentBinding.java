/*
 * Abstract binding for the select_site_list_fragment layout. It exposes the progress bar, the
 * no-results text, the search view, the site RecyclerView and a SelectSiteListViewModel. The
 * inflate and bind overloads fill in the default DataBindingComponent when none is given and hand
 * off to ViewDataBinding, which returns the concrete subclass for this layout id. That subclass
 * implements setViewModel and keeps mViewModel current.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.selectsite.list.SelectSiteListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SelectSiteListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar fragmentSelectSiteProgressbar;

  @NonNull
  public final TypeFacedTextView noSiteListResultsTv;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView siteListRv;

  /**
   * Set by the subclass's setViewModel. getViewModel returns null until a view model is set.
   */
  protected SelectSiteListViewModel mViewModel;

  /**
   * The subclass passes the four views in this order after the local field count. Each is stored
   * in its public field once the superclass has been set up.
   */
  protected SelectSiteListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar fragmentSelectSiteProgressbar, TypeFacedTextView noSiteListResultsTv,
      SearchView searchView, RecyclerView siteListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentSelectSiteProgressbar = fragmentSelectSiteProgressbar;
    this.noSiteListResultsTv = noSiteListResultsTv;
    this.searchView = searchView;
    this.siteListRv = siteListRv;
  }

  public abstract void setViewModel(@Nullable SelectSiteListViewModel viewModel);

  @Nullable
  public SelectSiteListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SelectSiteListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectSiteListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument overload with the default component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectSiteListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id decides which binding class inflateInternal creates. The view is not attached
    // to any parent.
    return ViewDataBinding.<SelectSiteListFragmentBinding>inflateInternal(inflater, R.layout.select_site_list_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static SelectSiteListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent, when given, supplies layout parameters. attachToParent decides whether the new
    // view is also added to it.
    return ViewDataBinding.<SelectSiteListFragmentBinding>inflateInternal(inflater, R.layout.select_site_list_fragment, parent, attachToParent, component);
  }

  public static SelectSiteListFragmentBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectSiteListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the select_site_list_fragment layout id mapping to a subclass of this
    // type.
    return (SelectSiteListFragmentBinding)ViewDataBinding.bind(component, view, R.layout.select_site_list_fragment);
  }
}
