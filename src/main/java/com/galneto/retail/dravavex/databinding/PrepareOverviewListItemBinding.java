/*
 * Declares the data-binding view holder for one row of the overview list, exposing its two icons,
 * two text views and three nullable variables: a subtitle string, the row model and the screen's
 * view model. Setters are abstract so the concrete subclass can mark what changed and rebind,
 * while the getters only return the stored fields. The inflate and bind overloads without a
 * component pass DataBindingUtil's default component to the overload that calls ViewDataBinding
 * with R.layout.prepare_overview_list_item.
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
import com.galneto.retail.dravavex.prepare.list.overview.OverviewViewModel;
import com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListItemModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class PrepareOverviewListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TypeFacedTextView itemSubtitleTv;

  @NonNull
  public final TypeFacedTextView itemTitleTv;

  @NonNull
  public final ImageView prepareIconIv;

  /**
   * Free text for the subtitle view, set separately from the model and applied by the subclass on
   * its own dirty bit.
   */
  protected String subtitle;

  /**
   * Row data; the subclass reads its title, type and status to fill the views and its id when the
   * row is tapped.
   */
  protected OverviewListItemModel model;

  /**
   * Read only when the row is tapped, to report which item was tapped; it feeds no view.
   */
  protected OverviewViewModel viewModel;

  /**
   * The four views arrive already resolved by the subclass from its mapBindings slots and are kept
   * as final public fields.
   */
  protected PrepareOverviewListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevron, TypeFacedTextView itemSubtitleTv, TypeFacedTextView itemTitleTv,
      ImageView prepareIconIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.itemSubtitleTv = itemSubtitleTv;
    this.itemTitleTv = itemTitleTv;
    this.prepareIconIv = prepareIconIv;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  public abstract void setModel(@Nullable OverviewListItemModel model);

  @Nullable
  public OverviewListItemModel getModel() {
    return model;
  }

  public abstract void setViewModel(@Nullable OverviewViewModel viewModel);

  @Nullable
  public OverviewViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static PrepareOverviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrepareOverviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrepareOverviewListItemBinding>inflateInternal(inflater, R.layout.prepare_overview_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PrepareOverviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrepareOverviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving placement of the returned root to
    // the caller.
    return ViewDataBinding.<PrepareOverviewListItemBinding>inflateInternal(inflater, R.layout.prepare_overview_list_item, null, false, component);
  }

  public static PrepareOverviewListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrepareOverviewListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PrepareOverviewListItemBinding)bind(component, view, R.layout.prepare_overview_list_item);
  }
}
