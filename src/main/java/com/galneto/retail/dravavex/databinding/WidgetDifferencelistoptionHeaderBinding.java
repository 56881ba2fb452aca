/*
 * Declares the binding type for the option header layout. It holds final references to that
 * layout's eight views and to two bound variables, an option model and the shared option list view
 * model. Static factories either inflate the layout or wrap a view that already contains it. The
 * setters are abstract, so a concrete subclass decides how setting a variable reaches the views;
 * the getters return only what that subclass stored.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import app.difference.DifferenceListOptionModel;
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel;

public abstract class WidgetDifferencelistoptionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dlOptionHeaderBackground;

  @NonNull
  public final TypeFacedTextView dlOptionHeaderCount;

  @NonNull
  public final ImageView dlOptionHeaderExpandicon;

  @NonNull
  public final TypeFacedTextView dlOptionHeaderExpected;

  @NonNull
  public final TypeFacedTextView dlOptionHeaderName;

  @NonNull
  public final View dlOptionHeaderPadding;

  @NonNull
  public final ImageView dlOptionHeaderRfidnottaggedicon;

  @NonNull
  public final View dlOptionHeaderSeparator;

  /**
   * Holds the last option model stored by a subclass's setOptionModel; it may be null, and
   * getOptionModel returns it unchanged.
   */
  protected DifferenceListOptionModel mOptionModel;

  protected DifferenceListOptionWidgetViewModel mViewModel;

  /**
   * Receives views already located in the inflated layout and stores them in final fields, so each
   * reference is fixed for the life of the binding; _localFieldCount goes to the superclass
   * unchanged.
   */
  protected WidgetDifferencelistoptionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout dlOptionHeaderBackground,
      TypeFacedTextView dlOptionHeaderCount, ImageView dlOptionHeaderExpandicon,
      TypeFacedTextView dlOptionHeaderExpected, TypeFacedTextView dlOptionHeaderName,
      View dlOptionHeaderPadding, ImageView dlOptionHeaderRfidnottaggedicon,
      View dlOptionHeaderSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dlOptionHeaderBackground = dlOptionHeaderBackground;
    this.dlOptionHeaderCount = dlOptionHeaderCount;
    this.dlOptionHeaderExpandicon = dlOptionHeaderExpandicon;
    this.dlOptionHeaderExpected = dlOptionHeaderExpected;
    this.dlOptionHeaderName = dlOptionHeaderName;
    this.dlOptionHeaderPadding = dlOptionHeaderPadding;
    this.dlOptionHeaderRfidnottaggedicon = dlOptionHeaderRfidnottaggedicon;
    this.dlOptionHeaderSeparator = dlOptionHeaderSeparator;
  }

  @Nullable
  public DifferenceListOptionModel getOptionModel() {
    return mOptionModel;
  }

  @Nullable
  public DifferenceListOptionWidgetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Left abstract: the getters above return only what an implementation has written into
   * mOptionModel and mViewModel.
   */
  public abstract void setOptionModel(@Nullable DifferenceListOptionModel model);

  public abstract void setViewModel(@Nullable DifferenceListOptionWidgetViewModel model);

  /**
   * Inflates with no parent and no attachment, using the default binding component held by
   * DataBindingUtil.
   */
  @NonNull
  public static WidgetDifferencelistoptionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component; the one-argument inflate delegates here.
   */
  @Deprecated
  @NonNull
  public static WidgetDifferencelistoptionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.widget_differencelistoption_header, null, false, component);
  }

  /**
   * A root with attachToRoot false only supplies layout parameters; the view is not added to root.
   */
  @NonNull
  public static WidgetDifferencelistoptionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetDifferencelistoptionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.widget_differencelistoption_header, root, attachToRoot, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one, again using the
   * default component.
   */
  public static WidgetDifferencelistoptionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetDifferencelistoptionHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return ViewDataBinding.bind(component, view, R.layout.widget_differencelistoption_header);
  }
}
