/*
 * Declares the data-binding contract for search_menu_fragment: two TypeFacedTextView labels, an
 * icon ImageView, five MenuItemView entries (all, barcode, empty, list, manual) and a
 * SearchMenuViewModel variable. Subclasses implement setViewModel, and getViewModel returns the
 * stored value. The static inflate and bind overloads hand the layout id to
 * ViewDataBinding.inflateInternal or bind. They substitute DataBindingUtil's default component
 * when none is given.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.search.menu.SearchMenuViewModel;
import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SearchMenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView fragmentSearchChoosemethodtv;

  @NonNull
  public final TypeFacedTextView fragmentSearchToolbar;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final MenuItemView searchAll;

  @NonNull
  public final MenuItemView searchBarcode;

  @NonNull
  public final MenuItemView searchEmpty;

  @NonNull
  public final MenuItemView searchList;

  @NonNull
  public final MenuItemView searchManual;

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel returns it as-is.
   */
  protected SearchMenuViewModel mViewModel;

  /**
   * Views arrive already resolved, in a fixed parameter order; adding a bound view to the layout
   * changes this signature and the order in which subclasses pass views.
   */
  protected SearchMenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView fragmentSearchChoosemethodtv, TypeFacedTextView fragmentSearchToolbar,
      ImageView iconIv, MenuItemView searchAll, MenuItemView searchBarcode,
      MenuItemView searchEmpty, MenuItemView searchList, MenuItemView searchManual) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentSearchChoosemethodtv = fragmentSearchChoosemethodtv;
    this.fragmentSearchToolbar = fragmentSearchToolbar;
    this.iconIv = iconIv;
    this.searchAll = searchAll;
    this.searchBarcode = searchBarcode;
    this.searchEmpty = searchEmpty;
    this.searchList = searchList;
    this.searchManual = searchManual;
  }

  /**
   * The concrete subclass supplies this method; this class only holds mViewModel.
   */
  public abstract void setViewModel(@Nullable SearchMenuViewModel viewModel);

  @Nullable
  public SearchMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SearchMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null root and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false gives the inflated view layout params from that
    // parent without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates search_menu_fragment and returns its binding; attachToRoot true
    // requires a non-null root.
    return ViewDataBinding.<SearchMenuFragmentBinding>inflateInternal(inflater, R.layout.search_menu_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchMenuFragmentBinding>inflateInternal(inflater, R.layout.search_menu_fragment, null, false, component);
  }

  public static SearchMenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchMenuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from search_menu_fragment; a view from another layout
    // gives a different binding type and a ClassCastException.
    return (SearchMenuFragmentBinding)bind(component, view, R.layout.search_menu_fragment);
  }
}
