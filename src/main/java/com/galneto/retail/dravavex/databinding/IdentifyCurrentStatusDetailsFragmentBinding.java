/*
 * Declares the binding type for the identify_current_status_details_fragment layout. It holds ten
 * view references, among them a FrameLayout named statusBar, plus a nullable
 * CurrentStatusDetailsWidgetViewModel. The static inflate overloads all reach
 * ViewDataBinding.inflate with this layout's id, either attaching to a given root or building a
 * detached tree. The bind overloads wrap a view already inflated from the same layout.
 * setViewModel is abstract, so the subclass decides how a new model marks its bindings dirty and
 * schedules a rebind.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.identify.widgets.currentstatus.CurrentStatusDetailsWidgetViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Every view field is final and non-null, set once by the constructor.
 */
public abstract class IdentifyCurrentStatusDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout articleStatusDetailsCl;

  @NonNull
  public final TypeFacedTextView articleStatusHeader;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final TypeFacedTextView dateTitle;

  @NonNull
  public final TypeFacedTextView dateValue;

  @NonNull
  public final TypeFacedTextView descriptionTitle;

  @NonNull
  public final TypeFacedTextView descriptionValue;

  @NonNull
  public final ConstraintLayout infoCl;

  @NonNull
  public final FrameLayout statusBar;

  @NonNull
  public final TypeFacedTextView textTv;

  /**
   * Set through the subclass's setViewModel; getViewModel returns it unchanged, or null if none
   * was set.
   */
  protected CurrentStatusDetailsWidgetViewModel viewModel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the ten views are stored in the same order
   * as the parameters.
   */
  protected IdentifyCurrentStatusDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout articleStatusDetailsCl,
      TypeFacedTextView articleStatusHeader, View bottomSpacer, TypeFacedTextView dateTitle,
      TypeFacedTextView dateValue, TypeFacedTextView descriptionTitle,
      TypeFacedTextView descriptionValue, ConstraintLayout infoCl, FrameLayout statusBar,
      TypeFacedTextView textTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleStatusDetailsCl = articleStatusDetailsCl;
    this.articleStatusHeader = articleStatusHeader;
    this.bottomSpacer = bottomSpacer;
    this.dateTitle = dateTitle;
    this.dateValue = dateValue;
    this.descriptionTitle = descriptionTitle;
    this.descriptionValue = descriptionValue;
    this.infoCl = infoCl;
    this.statusBar = statusBar;
    this.textTv = textTv;
  }

  /**
   * Accepts null; subclasses decide how a change is reflected in the views.
   */
  public abstract void setViewModel(@Nullable CurrentStatusDetailsWidgetViewModel viewModel);

  @Nullable
  public CurrentStatusDetailsWidgetViewModel getViewModel() {
    return viewModel;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root; component becomes the binding
   * component.
   */
  @Deprecated
  @NonNull
  public static IdentifyCurrentStatusDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<IdentifyCurrentStatusDetailsFragmentBinding>inflate(inflater, com.galneto.retail.dravavex.R.layout.identify_current_status_details_fragment, root, attachToRoot, component);
  }

  /**
   * Falls back to DataBindingUtil's default component.
   */
  @NonNull
  public static IdentifyCurrentStatusDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent through the detached overload below.
   */
  @NonNull
  public static IdentifyCurrentStatusDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root and false for attachToRoot give a tree that is not attached to any view group.
   */
  @Deprecated
  @NonNull
  public static IdentifyCurrentStatusDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IdentifyCurrentStatusDetailsFragmentBinding>inflate(inflater, com.galneto.retail.dravavex.R.layout.identify_current_status_details_fragment, null, false, component);
  }

  /**
   * Casts the bound result, so the view must come from identify_current_status_details_fragment.
   */
  @Deprecated
  public static IdentifyCurrentStatusDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IdentifyCurrentStatusDetailsFragmentBinding)bind(component, view, com.galneto.retail.dravavex.R.layout.identify_current_status_details_fragment);
  }

  /**
   * Uses DataBindingUtil's default component.
   */
  public static IdentifyCurrentStatusDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
