/*
 * Exposes the views of the take-off fragment layout as public final fields and holds the
 * DisplayTakeOffViewModel that a concrete subclass binds to them. The static inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or bind with this layout id, so the library
 * supplies the subclass instance; the shorter forms only fill in DataBindingUtil's default
 * component. Subclasses must implement setViewModel, which decides whether storing a new model
 * schedules a rebind.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class DisplaysComplianceTakeOffFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View bottomButtonBorder;

  @NonNull
  public final TypeFacedTextView displayFinishChangeTv;

  @NonNull
  public final TypeFacedTextView helpTextTv;

  @NonNull
  public final TypeFacedTextView takeOffDisplayTitleTv;

  @NonNull
  public final RecyclerView takeOffSuggestionsListRv;

  /**
   * Protected so the implementing subclass can assign it in setViewModel; getViewModel returns it
   * and it may be null.
   */
  protected DisplayTakeOffViewModel viewModel;

  protected DisplaysComplianceTakeOffFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomButtonBorder, TypeFacedTextView displayFinishChangeTv,
      TypeFacedTextView helpTextTv, TypeFacedTextView takeOffDisplayTitleTv,
      RecyclerView takeOffSuggestionsListRv) {
    // _localFieldCount tells the base class how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtonBorder = bottomButtonBorder;
    this.displayFinishChangeTv = displayFinishChangeTv;
    this.helpTextTv = helpTextTv;
    this.takeOffDisplayTitleTv = takeOffDisplayTitleTv;
    this.takeOffSuggestionsListRv = takeOffSuggestionsListRv;
  }

  @Nullable
  public DisplayTakeOffViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Abstract so each layout variant decides which dirty flags a new model sets.
   */
  public abstract void setViewModel(@Nullable DisplayTakeOffViewModel viewModel);

  @NonNull
  public static DisplaysComplianceTakeOffFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root, so root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DisplaysComplianceTakeOffFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DisplaysComplianceTakeOffFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisplaysComplianceTakeOffFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates this layout and returns the binding object created for it; component is handed to
    // that binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.displays_compliance_take_off_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DisplaysComplianceTakeOffFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout params from the XML are
    // not applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.displays_compliance_take_off_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DisplaysComplianceTakeOffFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (DisplaysComplianceTakeOffFragmentBinding)bind(component, view, R.layout.displays_compliance_take_off_fragment);
  }
}
