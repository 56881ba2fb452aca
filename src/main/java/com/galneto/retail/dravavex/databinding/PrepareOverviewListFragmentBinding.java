/*
 * Declares the data-binding contract for the overview list fragment: references to an empty-list
 * text, an error text, a progress bar and a RecyclerView, plus two bindable variables, a list view
 * model and a nullable Integer for the empty-list text, each set through an abstract setter. The
 * static inflate and bind overloads resolve to prepare_overview_list_fragment, the shorter ones
 * supplying DataBindingUtil's default component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class PrepareOverviewListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView prepareLoadEmptyListTv;

  @NonNull
  public final TypeFacedTextView prepareLoadErrorTv;

  @NonNull
  public final ProgressBar prepareLoadingPb;

  @NonNull
  public final RecyclerView prepareOverviewListRv;

  /**
   * The concrete binding unboxes it and passes it to the empty-list view's setText(int), so it is
   * a string resource id.
   */
  protected Integer mNoEntriesText;

  /**
   * The concrete binding reads its viewState LiveData to decide which of the four views is
   * visible.
   */
  protected OverviewListViewModel mListViewModel;

  protected PrepareOverviewListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView prepareLoadEmptyListTv,
      TypeFacedTextView prepareLoadErrorTv, ProgressBar prepareLoadingPb,
      RecyclerView prepareOverviewListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prepareLoadEmptyListTv = prepareLoadEmptyListTv;
    this.prepareLoadErrorTv = prepareLoadErrorTv;
    this.prepareLoadingPb = prepareLoadingPb;
    this.prepareOverviewListRv = prepareOverviewListRv;
  }

  /**
   * The concrete binding stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setNoEntriesText(@Nullable Integer noEntriesText);

  @Nullable
  public Integer getNoEntriesText() {
    return mNoEntriesText;
  }

  public abstract void setListViewModel(@Nullable OverviewListViewModel listViewModel);

  @Nullable
  public OverviewListViewModel getListViewModel() {
    return mListViewModel;
  }

  @NonNull
  public static PrepareOverviewListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrepareOverviewListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrepareOverviewListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library creates for it;
    // attaching to root happens only when attachToRoot is true.
    return ViewDataBinding.<PrepareOverviewListFragmentBinding>inflateInternal(inflater, R.layout.prepare_overview_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PrepareOverviewListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrepareOverviewListFragmentBinding>inflateInternal(inflater, R.layout.prepare_overview_list_fragment, null, false, component);
  }

  public static PrepareOverviewListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrepareOverviewListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from prepare_overview_list_fragment.
    return (PrepareOverviewListFragmentBinding)bind(component, view, R.layout.prepare_overview_list_fragment);
  }
}
