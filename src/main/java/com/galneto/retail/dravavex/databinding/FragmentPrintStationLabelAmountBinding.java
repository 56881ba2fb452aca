/*
 * Declares the bindable surface of the label amount control. It exposes four step buttons as view
 * fields, and four variables are set through abstract setters: the label count, one click listener
 * and two enable flags. In the shown subclass the minus flag and the plus flag each control a pair
 * of buttons, and the single listener serves all four buttons. inflate creates the view from
 * R.layout.fragment_print_station_label_amount and bind wraps an existing one; both use
 * DataBindingUtil's default component when none is given.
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

public abstract class FragmentPrintStationLabelAmountBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView minusOneButton;

  @NonNull
  public final TypeFacedTextView minusTenButton;

  @NonNull
  public final TypeFacedTextView plusOneButton;

  @NonNull
  public final TypeFacedTextView plusTenButton;

  /**
   * No range is enforced here or in the subclass; the value is displayed as its decimal string.
   */
  protected int numberOfLabels;

  /**
   * May be null; the subclass attaches this same instance to all four step buttons.
   */
  protected View.OnClickListener quantityListener;

  /**
   * A stored value only; the subclass copies it to the enabled state of both minus buttons on the
   * next pass.
   */
  protected boolean minusEnabled;

  protected boolean plusEnabled;

  protected FragmentPrintStationLabelAmountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView minusOneButton, TypeFacedTextView minusTenButton,
      TypeFacedTextView plusOneButton, TypeFacedTextView plusTenButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minusOneButton = minusOneButton;
    this.minusTenButton = minusTenButton;
    this.plusOneButton = plusOneButton;
    this.plusTenButton = plusTenButton;
  }

  public abstract void setNumberOfLabels(int numberOfLabels);

  public int getNumberOfLabels() {
    return this.numberOfLabels;
  }

  /**
   * A new listener takes effect on the next binding pass, not during this call.
   */
  public abstract void setQuantityListener(@Nullable View.OnClickListener quantityListener);

  @Nullable
  public View.OnClickListener getQuantityListener() {
    return this.quantityListener;
  }

  public abstract void setMinusEnabled(boolean minusEnabled);

  public boolean getMinusEnabled() {
    return this.minusEnabled;
  }

  public abstract void setPlusEnabled(boolean plusEnabled);

  public boolean getPlusEnabled() {
    return this.plusEnabled;
  }

  @NonNull
  public static FragmentPrintStationLabelAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrintStationLabelAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintStationLabelAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintStationLabelAmountBinding>inflateInternal(inflater, R.layout.fragment_print_station_label_amount, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPrintStationLabelAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintStationLabelAmountBinding>inflateInternal(inflater, R.layout.fragment_print_station_label_amount, null, false, component);
  }

  public static FragmentPrintStationLabelAmountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrintStationLabelAmountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_print_station_label_amount.
    return (FragmentPrintStationLabelAmountBinding)bind(component, view, R.layout.fragment_print_station_label_amount);
  }
}
