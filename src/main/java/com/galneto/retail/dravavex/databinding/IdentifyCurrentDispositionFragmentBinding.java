/*
 * Declares the binding type for the identify_current_disposition_fragment layout. It holds final
 * references to twelve views of that layout and a nullable CurrentDispositionWidgetViewModel.
 * Every inflate overload ends in ViewDataBinding.inflate with this layout's resource id, and both
 * bind overloads go through ViewDataBinding.bind with the same id. setViewModel is abstract, so a
 * subclass decides how a new model marks its bindings dirty.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.identify.widgets.currentdisposition.CurrentDispositionWidgetViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * All view fields are final and non-null, fixed once when the binding is constructed.
 */
public abstract class IdentifyCurrentDispositionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar articleLoadingPb;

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
  public final TypeFacedTextView dispositionTitle;

  @NonNull
  public final TypeFacedTextView dispositionValue;

  @NonNull
  public final TypeFacedTextView locationTitle;

  @NonNull
  public final TypeFacedTextView locationValue;

  @NonNull
  public final ConstraintLayout offlineCl;

  @NonNull
  public final TypeFacedTextView offlineTextTv;

  /**
   * Read by getViewModel and written only by a subclass through setViewModel.
   */
  protected CurrentDispositionWidgetViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the view
   * arguments are stored in the matching fields as they are.
   */
  protected IdentifyCurrentDispositionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar articleLoadingPb, ConstraintLayout articleStatusDetailsCl,
      TypeFacedTextView articleStatusHeader, View bottomSpacer, TypeFacedTextView dateTitle,
      TypeFacedTextView dateValue, TypeFacedTextView dispositionTitle,
      TypeFacedTextView dispositionValue, TypeFacedTextView locationTitle,
      TypeFacedTextView locationValue, ConstraintLayout offlineCl,
      TypeFacedTextView offlineTextTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleLoadingPb = articleLoadingPb;
    this.articleStatusDetailsCl = articleStatusDetailsCl;
    this.articleStatusHeader = articleStatusHeader;
    this.bottomSpacer = bottomSpacer;
    this.dateTitle = dateTitle;
    this.dateValue = dateValue;
    this.dispositionTitle = dispositionTitle;
    this.dispositionValue = dispositionValue;
    this.locationTitle = locationTitle;
    this.locationValue = locationValue;
    this.offlineCl = offlineCl;
    this.offlineTextTv = offlineTextTv;
  }

  /**
   * Accepts null; the subclass stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CurrentDispositionWidgetViewModel viewModel);

  @Nullable
  public CurrentDispositionWidgetViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Adds the inflated layout to root only when attachToRoot is true; component is passed on as the
   * binding component.
   */
  @Deprecated
  @NonNull
  public static IdentifyCurrentDispositionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IdentifyCurrentDispositionFragmentBinding>inflate(inflater, com.galneto.retail.dravavex.R.layout.identify_current_disposition_fragment, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument overload, using DataBindingUtil's default component.
   */
  @NonNull
  public static IdentifyCurrentDispositionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the result is not attached to any view group.
   */
  @NonNull
  public static IdentifyCurrentDispositionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the inflated tree is detached.
   */
  @Deprecated
  @NonNull
  public static IdentifyCurrentDispositionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IdentifyCurrentDispositionFragmentBinding>inflate(inflater, com.galneto.retail.dravavex.R.layout.identify_current_disposition_fragment, null, false, component);
  }

  /**
   * The cast holds only if the view was inflated from identify_current_disposition_fragment.
   */
  @Deprecated
  public static IdentifyCurrentDispositionFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IdentifyCurrentDispositionFragmentBinding)bind(component, view, com.galneto.retail.dravavex.R.layout.identify_current_disposition_fragment);
  }

  /**
   * Same as the two-argument bind, using the default component.
   */
  public static IdentifyCurrentDispositionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
