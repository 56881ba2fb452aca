/*
 * Declares the binding for the overs header layout. It holds final references to the layout's
 * seven views and to two bound variables, an overs model and the shared option list view model,
 * plus static factories that inflate the layout or wrap an existing view. The setters are
 * abstract, so a concrete subclass decides how a change reaches the views; the getters return
 * whatever that subclass stored, possibly null.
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
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel;
import app.difference.DifferenceListOversModel;

public abstract class WidgetDifferencelistoversHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dlOversHeaderBackground;

  @NonNull
  public final TypeFacedTextView dlOversHeaderCount;

  @NonNull
  public final ImageView dlOversHeaderExpandicon;

  @NonNull
  public final TypeFacedTextView dlOversHeaderExpected;

  @NonNull
  public final TypeFacedTextView dlOversHeaderName;

  @NonNull
  public final View dlOversHeaderPadding;

  @NonNull
  public final View dlOversHeaderSeparator;

  /**
   * Unlike the option header, this header binds an overs model, while its view model type is the
   * same option list view model.
   */
  protected DifferenceListOversModel mOversModel;

  protected DifferenceListOptionWidgetViewModel mViewModel;

  /**
   * Views arrive already located in the inflated layout and are fixed in final fields for the life
   * of the binding; _localFieldCount passes straight to the superclass.
   */
  protected WidgetDifferencelistoversHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout dlOversHeaderBackground,
      TypeFacedTextView dlOversHeaderCount, ImageView dlOversHeaderExpandicon,
      TypeFacedTextView dlOversHeaderExpected, TypeFacedTextView dlOversHeaderName,
      View dlOversHeaderPadding, View dlOversHeaderSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dlOversHeaderBackground = dlOversHeaderBackground;
    this.dlOversHeaderCount = dlOversHeaderCount;
    this.dlOversHeaderExpandicon = dlOversHeaderExpandicon;
    this.dlOversHeaderExpected = dlOversHeaderExpected;
    this.dlOversHeaderName = dlOversHeaderName;
    this.dlOversHeaderPadding = dlOversHeaderPadding;
    this.dlOversHeaderSeparator = dlOversHeaderSeparator;
  }

  @Nullable
  public DifferenceListOversModel getOversModel() {
    return mOversModel;
  }

  @Nullable
  public DifferenceListOptionWidgetViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOversModel(@Nullable DifferenceListOversModel model);

  public abstract void setViewModel(@Nullable DifferenceListOptionWidgetViewModel model);

  /**
   * Inflates without a parent or attachment, using the default binding component.
   */
  @NonNull
  public static WidgetDifferencelistoversHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads accept an explicit component; the non-deprecated forms pass
   * DataBindingUtil's default instead.
   */
  @Deprecated
  @NonNull
  public static WidgetDifferencelistoversHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.widget_differencelistovers_header, null, false, component);
  }

  /**
   * With attachToRoot false, root supplies layout parameters only, and the returned binding's root
   * is the new header view.
   */
  @NonNull
  public static WidgetDifferencelistoversHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetDifferencelistoversHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.widget_differencelistovers_header, root, attachToRoot, component);
  }

  /**
   * Returns a binding for a view already inflated from this header layout, without inflating it
   * again.
   */
  public static WidgetDifferencelistoversHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetDifferencelistoversHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return ViewDataBinding.bind(component, view, R.layout.widget_differencelistovers_header);
  }
}
