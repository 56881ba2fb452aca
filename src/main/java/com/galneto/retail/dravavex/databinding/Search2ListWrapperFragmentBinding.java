/*
 * Declares the abstract data-binding type for the search2_list_wrapper_fragment layout. It keeps
 * eleven view references and the ListViewModel a subclass sets through setViewModel. The views
 * include the results RecyclerView, the quantity and label text views, the header and separator
 * views, and a FrameLayout container. Instances come from the static inflate and bind overloads.
 * These all pass this layout id to ViewDataBinding, using DataBindingUtil's default component when
 * none is given.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.search2.list.ListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class Search2ListWrapperFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout ixraRexWidgetContainer;

  @NonNull
  public final TypeFacedTextView inRangeQuantity;

  @NonNull
  public final TypeFacedTextView inRangeQuantityLabel;

  /**
   * Typed as plain View, like searchResultListHeaderSeparator, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View line;

  /**
   * The results list; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView resultsRv;

  @NonNull
  public final TypeFacedTextView searchResultInfobar;

  @NonNull
  public final TypeFacedTextView searchResultListHeader;

  @NonNull
  public final View searchResultListHeaderSeparator;

  @NonNull
  public final TypeFacedTextView searchToolbar;

  @NonNull
  public final TypeFacedTextView totalQuantity;

  @NonNull
  public final TypeFacedTextView totalQuantityLabel;

  /**
   * Holds whatever setViewModel last stored; null before that.
   */
  protected ListViewModel viewModel;

  /**
   * The views must arrive already resolved from the layout, in this parameter order. Each one is
   * stored in the final field of the same name.
   */
  protected Search2ListWrapperFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout ixraRexWidgetContainer,
      TypeFacedTextView inRangeQuantity, TypeFacedTextView inRangeQuantityLabel, View line,
      RecyclerView resultsRv, TypeFacedTextView searchResultInfobar,
      TypeFacedTextView searchResultListHeader, View searchResultListHeaderSeparator,
      TypeFacedTextView searchToolbar, TypeFacedTextView totalQuantity,
      TypeFacedTextView totalQuantityLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ixraRexWidgetContainer = ixraRexWidgetContainer;
    this.inRangeQuantity = inRangeQuantity;
    this.inRangeQuantityLabel = inRangeQuantityLabel;
    this.line = line;
    this.resultsRv = resultsRv;
    this.searchResultInfobar = searchResultInfobar;
    this.searchResultListHeader = searchResultListHeader;
    this.searchResultListHeaderSeparator = searchResultListHeaderSeparator;
    this.searchToolbar = searchToolbar;
    this.totalQuantity = totalQuantity;
    this.totalQuantityLabel = totalQuantityLabel;
  }

  /**
   * Abstract; storing the model into viewModel is left to a subclass.
   */
  public abstract void setViewModel(@Nullable ListViewModel viewModel);

  @Nullable
  public ListViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static Search2ListWrapperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Search2ListWrapperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root receives the inflated layout and must be non-null.
    return ViewDataBinding.<Search2ListWrapperFragmentBinding>inflateInternal(inflater, R.layout.search2_list_wrapper_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static Search2ListWrapperFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Search2ListWrapperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller places the root.
    return ViewDataBinding.<Search2ListWrapperFragmentBinding>inflateInternal(inflater, R.layout.search2_list_wrapper_fragment, null, false, component);
  }

  public static Search2ListWrapperFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Search2ListWrapperFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from search2_list_wrapper_fragment; the library's result is
    // cast to this type.
    return (Search2ListWrapperFragmentBinding)bind(component, view, R.layout.search2_list_wrapper_fragment);
  }
}
