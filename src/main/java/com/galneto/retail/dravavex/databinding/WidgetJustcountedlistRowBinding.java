/*
 * Gives typed access to one row of the just-counted list: a name text view and a date text view,
 * plus four variables, namely gtin, name, time and the list view model. The values are plain
 * fields here; the subclass's setters write them and schedule a rebind. Instances come from the
 * inflate and bind overloads, which all pass R.layout.widget_justcountedlist_row to
 * ViewDataBinding.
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
import com.galneto.retail.dravavex.widget.justcountedlist.JustCountedListWidgetViewModel;

public abstract class WidgetJustcountedlistRowBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView justCountedListRowItemdate;

  @NonNull
  public final TypeFacedTextView justCountedListRowItemname;

  /**
   * Not shown in any view; the subclass passes it to the view model when the row is long-pressed.
   */
  protected String mGtin;

  protected String mName;

  /**
   * Receives the row's long presses; the subclass reads it at press time, not at bind time.
   */
  protected JustCountedListWidgetViewModel mViewModel;

  /**
   * Text for the date view, shown as given; the binding does no formatting of it.
   */
  protected String mTime;

  /**
   * The date view comes before the name view here; the subclass passes them from binding slots 2
   * and 1.
   */
  protected WidgetJustcountedlistRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView justCountedListRowItemdate,
      TypeFacedTextView justCountedListRowItemname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.justCountedListRowItemdate = justCountedListRowItemdate;
    this.justCountedListRowItemname = justCountedListRowItemname;
  }

  public abstract void setGtin(@Nullable String gtin);

  @Nullable
  public String getGtin() {
    return mGtin;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setViewModel(@Nullable JustCountedListWidgetViewModel viewModel);

  @Nullable
  public JustCountedListWidgetViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTime(@Nullable String time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  /**
   * Passing the list as root with attachToRoot false gives the row layout params from that parent
   * without adding the row to it.
   */
  @NonNull
  public static WidgetJustcountedlistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetJustcountedlistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetJustcountedlistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetJustcountedlistRowBinding>inflateInternal(inflater, R.layout.widget_justcountedlist_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WidgetJustcountedlistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetJustcountedlistRowBinding>inflateInternal(inflater, R.layout.widget_justcountedlist_row, null, false, component);
  }

  public static WidgetJustcountedlistRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetJustcountedlistRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WidgetJustcountedlistRowBinding)bind(component, view, R.layout.widget_justcountedlist_row);
  }
}
