/*
 * Declares the data-binding class for displays_compliance_take_off_details_fragment. It holds
 * final references to three help text views, the title and the suggestions RecyclerView, plus the
 * DisplayTakeOffDetailsViewModel that the layout reads. Setting the model is left abstract for a
 * subclass, and getViewModel only returns what that subclass stored. Every inflate and bind
 * overload ends in a ViewDataBinding helper given this layout id, using DataBindingUtil's default
 * component when none is passed.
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
import com.galneto.retail.dravavex.displays.compliance.takeoffdetails.DisplayTakeOffDetailsViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class DisplaysComplianceTakeOffDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView helpText2ArrowsTv;

  @NonNull
  public final TypeFacedTextView helpText2Tv;

  @NonNull
  public final TypeFacedTextView helpTextTv;

  @NonNull
  public final TypeFacedTextView takeOffDisplayTitleTv;

  @NonNull
  public final RecyclerView takeOffSuggestionsListRv;

  /**
   * Protected so a subclass can assign it; it stays null until a view model is set.
   */
  protected DisplayTakeOffDetailsViewModel mViewModel;

  /**
   * The view references are stored once and never reassigned. _localFieldCount goes unchanged to
   * ViewDataBinding, which sizes its tracking of observed fields by it.
   */
  protected DisplaysComplianceTakeOffDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView helpText2ArrowsTv, TypeFacedTextView helpText2Tv,
      TypeFacedTextView helpTextTv, TypeFacedTextView takeOffDisplayTitleTv,
      RecyclerView takeOffSuggestionsListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpText2ArrowsTv = helpText2ArrowsTv;
    this.helpText2Tv = helpText2Tv;
    this.helpTextTv = helpTextTv;
    this.takeOffDisplayTitleTv = takeOffDisplayTitleTv;
    this.takeOffSuggestionsListRv = takeOffSuggestionsListRv;
  }

  /**
   * An implementation must store the model in mViewModel, or getViewModel keeps returning null.
   */
  public abstract void setViewModel(@Nullable DisplayTakeOffDetailsViewModel viewModel);

  @Nullable
  public DisplayTakeOffDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DisplaysComplianceTakeOffDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with the default component, so results match the component-taking overloads when
    // no custom component is set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DisplaysComplianceTakeOffDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards parent and the attach flag unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisplaysComplianceTakeOffDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout through the data-binding machinery and returns the
    // binding, typed by the explicit type argument.
    return ViewDataBinding.<DisplaysComplianceTakeOffDetailsFragmentBinding>inflateInternal(inflater, R.layout.displays_compliance_take_off_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DisplaysComplianceTakeOffDetailsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root comes back detached and without parent layout
    // params.
    return ViewDataBinding.<DisplaysComplianceTakeOffDetailsFragmentBinding>inflateInternal(inflater, R.layout.displays_compliance_take_off_details_fragment, null, false, component);
  }

  public static DisplaysComplianceTakeOffDetailsFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DisplaysComplianceTakeOffDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the inherited static bind with this layout id and casts the result to this abstract
    // type.
    return (DisplaysComplianceTakeOffDetailsFragmentBinding)bind(component, view, R.layout.displays_compliance_take_off_details_fragment);
  }
}
