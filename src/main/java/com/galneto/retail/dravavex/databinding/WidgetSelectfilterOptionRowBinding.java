/*
 * Typed handle for one filter option row: a checkbox, the option name and amount texts, a frame
 * layout, plus the option entry and view model variables. Instances come from the inflate
 * overloads or bind, which pass the option row layout id to the library and cast the result to
 * this type. Setting the two variables on the returned subclass fills the row and decides who
 * receives its taps.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.domain.filterbuilder.FilterEntryModel;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.selectfilter.option.SelectFilterOptionWidgetViewModel;

public abstract class WidgetSelectfilterOptionRowBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView amountTv;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TypeFacedTextView optionNameTv;

  @NonNull
  public final CheckBox selectedCheckbox;

  /**
   * Entry shown by this row; the subclass reads its name, amount and selection and passes it back
   * when the row is tapped.
   */
  protected FilterEntryModel mOptionModel;

  /**
   * Receives onOptionTapped on a row tap, but only when it is non-null at that moment.
   */
  protected SelectFilterOptionWidgetViewModel mViewModel;

  protected WidgetSelectfilterOptionRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView amountTv, FrameLayout frameLayout,
      TypeFacedTextView optionNameTv, CheckBox selectedCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTv = amountTv;
    this.frameLayout = frameLayout;
    this.optionNameTv = optionNameTv;
    this.selectedCheckbox = selectedCheckbox;
  }

  /**
   * The subclass stores the entry and requests a rebind, so the views change on the next binding
   * pass.
   */
  public abstract void setOptionModel(@Nullable FilterEntryModel optionModel);

  @Nullable
  public FilterEntryModel getOptionModel() {
    return mOptionModel;
  }

  public abstract void setViewModel(@Nullable SelectFilterOptionWidgetViewModel viewModel);

  @Nullable
  public SelectFilterOptionWidgetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WidgetSelectfilterOptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component; attachToRoot decides whether the row is added
    // to root or only gets root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetSelectfilterOptionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetSelectfilterOptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetSelectfilterOptionRowBinding>inflateInternal(inflater, R.layout.widget_selectfilter_option_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WidgetSelectfilterOptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetSelectfilterOptionRowBinding>inflateInternal(inflater, R.layout.widget_selectfilter_option_row, null, false, component);
  }

  /**
   * Expects a view inflated from the option row layout, because the overload below casts the
   * result to this type.
   */
  public static WidgetSelectfilterOptionRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetSelectfilterOptionRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WidgetSelectfilterOptionRowBinding)bind(component, view, R.layout.widget_selectfilter_option_row);
  }
}
