/*
 * Declares the row binding type: it holds the five view references of the prepare list row layout
 * and the three bound variables, and leaves the setters to a subclass that schedules view updates.
 * The static inflate and bind helpers all end in ViewDataBinding calls with that layout id, and
 * the shorter ones fill in the default binding component.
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
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.prepare.PrepareWidgetViewModel;
import com.galneto.retail.dravavex.widget.prepare.model.ItemModel;

public abstract class WidgetPrepareListitemRowBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the slot array the subclass builds
   * and is never reassigned.
   */
  @NonNull
  public final ImageView prepareIconIv;

  @NonNull
  public final TypeFacedTextView prepareListActionTv;

  @NonNull
  public final ImageView prepareListChevronIv;

  @NonNull
  public final TypeFacedTextView prepareListDateDescriptionTv;

  @NonNull
  public final TypeFacedTextView prepareListTitleTv;

  /**
   * Backing fields for the bound variables: subclass setters write them, and the getters below
   * return the last value set, null until then.
   */
  protected ItemModel mItemModel;

  protected String mDateDescription;

  protected PrepareWidgetViewModel mViewModel;

  /**
   * The local field count tells the base class how many observable values this binding may watch;
   * the view arguments arrive already cast from the slot array.
   */
  protected WidgetPrepareListitemRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView prepareIconIv, TypeFacedTextView prepareListActionTv,
      ImageView prepareListChevronIv, TypeFacedTextView prepareListDateDescriptionTv,
      TypeFacedTextView prepareListTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prepareIconIv = prepareIconIv;
    this.prepareListActionTv = prepareListActionTv;
    this.prepareListChevronIv = prepareListChevronIv;
    this.prepareListDateDescriptionTv = prepareListDateDescriptionTv;
    this.prepareListTitleTv = prepareListTitleTv;
  }

  /**
   * Abstract so the subclass can mark the variable dirty and request a rebind after storing it.
   */
  public abstract void setItemModel(@Nullable ItemModel ItemModel);

  @Nullable
  public ItemModel getItemModel() {
    return mItemModel;
  }

  public abstract void setDateDescription(@Nullable String DateDescription);

  @Nullable
  public String getDateDescription() {
    return mDateDescription;
  }

  public abstract void setViewModel(@Nullable PrepareWidgetViewModel ViewModel);

  @Nullable
  public PrepareWidgetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WidgetPrepareListitemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: when true and root is non-null the row is added
    // to root, otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetPrepareListitemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root layout params are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated row view instead of inflating a new one.
   */
  public static WidgetPrepareListitemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetPrepareListitemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class ViewDataBinding creates; component is handed
    // through as given.
    return ViewDataBinding.inflateInternal(inflater, R.layout.widget_prepare_listitem_row, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetPrepareListitemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.widget_prepare_listitem_row, null, false, component);
  }

  @Deprecated
  public static WidgetPrepareListitemRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the row layout, since ViewDataBinding.bind
    // picks the binding class by that layout id.
    return (WidgetPrepareListitemRowBinding)ViewDataBinding.bind(component, view, R.layout.widget_prepare_listitem_row);
  }
}
