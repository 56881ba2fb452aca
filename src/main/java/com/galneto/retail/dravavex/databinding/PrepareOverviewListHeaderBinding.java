/*
 * Declares the data-binding view holder for the overview list header layout: it exposes the title
 * text view and a nullable Integer title, with static factories that either inflate the layout or
 * bind an already inflated view. Every factory without a component argument fills in
 * DataBindingUtil's default component and hands off to the matching overload, which calls into
 * ViewDataBinding with R.layout.prepare_overview_list_header.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class PrepareOverviewListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView prepareOverviewListHeaderTitleTv;

  /**
   * Holds the last value given to setTitle; getTitle only reads it back, and the concrete subclass
   * turns it into the header text on the next binding pass.
   */
  protected Integer title;

  protected PrepareOverviewListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView prepareOverviewListHeaderTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prepareOverviewListHeaderTitleTv = prepareOverviewListHeaderTitleTv;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind rather than touching the
   * view at once.
   */
  public abstract void setTitle(@Nullable Integer title);

  @Nullable
  public Integer getTitle() {
    return title;
  }

  @NonNull
  public static PrepareOverviewListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrepareOverviewListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrepareOverviewListHeaderBinding>inflateInternal(inflater, R.layout.prepare_overview_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static PrepareOverviewListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrepareOverviewListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed and attachment is off, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<PrepareOverviewListHeaderBinding>inflateInternal(inflater, R.layout.prepare_overview_list_header, null, false, component);
  }

  public static PrepareOverviewListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrepareOverviewListHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the header layout id on an already inflated view and casts it to
    // this type.
    return (PrepareOverviewListHeaderBinding)bind(component, view, R.layout.prepare_overview_list_header);
  }
}
