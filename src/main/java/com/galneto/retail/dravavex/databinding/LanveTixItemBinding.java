/*
 * Declares the view fields and the two bound variables of the tutorial overview item layout, and
 * leaves the setters to a subclass that tracks what needs redrawing. The four views are assigned
 * once in the constructor from the array the subclass builds. Every inflate and bind overload ends
 * in the data binding library with R.layout.tutorial_overview_item. The non-deprecated overloads
 * supply DataBindingUtil's default component, and the one-argument inflate passes no parent and
 * does not attach.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import app.tutorial.Tutorial;
import com.galneto.retail.dravavex.tutorial.overview.LanveTixViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class LanveTixItemBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView chevron;

  @NonNull
  public final TypeFacedTextView tutorialAbstract;

  @NonNull
  public final AppCompatImageView tutorialIcon;

  @NonNull
  public final TypeFacedTextView tutorialTitle;

  /**
   * Tutorial shown by this row; the subclass reads it on each rebind and again when the row is
   * clicked.
   */
  protected Tutorial mItemModel;

  /**
   * Receives the row's tap; while it is null, a click does nothing.
   */
  protected LanveTixViewModel mViewModel;

  protected LanveTixItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView chevron, TypeFacedTextView tutorialAbstract, AppCompatImageView tutorialIcon,
      TypeFacedTextView tutorialTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.tutorialAbstract = tutorialAbstract;
    this.tutorialIcon = tutorialIcon;
    this.tutorialTitle = tutorialTitle;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; the getter below only
   * returns the stored field.
   */
  public abstract void setItemModel(@Nullable Tutorial itemModel);

  @Nullable
  public Tutorial getItemModel() {
    return mItemModel;
  }

  public abstract void setViewModel(@Nullable LanveTixViewModel viewModel);

  @Nullable
  public LanveTixViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LanveTixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LanveTixItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LanveTixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tutorial_overview_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LanveTixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tutorial_overview_item, null, false, component);
  }

  /**
   * The result is cast to this type, so the view is expected to come from the tutorial overview
   * item layout.
   */
  public static LanveTixItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LanveTixItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LanveTixItemBinding)bind(component, view, R.layout.tutorial_overview_item);
  }
}
