/*
 * Declares the data-binding class for displays_compliance_put_on_fragment. It holds final
 * references to the set-stock and help text views, the title, the suggestions RecyclerView and a
 * plain view, plus the DisplayPutOnViewModel that the layout reads. setViewModel is abstract and
 * is implemented by DisplaysCompliancePutOnFragmentBindingImpl, which stores the model and
 * schedules a rebind. Every inflate and bind overload ends in a ViewDataBinding helper given this
 * layout id, and falls back to DataBindingUtil's default component when none is supplied.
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
import com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class DisplaysCompliancePutOnFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView displaySetStockTv;

  @NonNull
  public final TypeFacedTextView helpTextTv;

  @NonNull
  public final TypeFacedTextView putOnDisplayTitleTv;

  @NonNull
  public final RecyclerView putOnSuggestionsListRv;

  @NonNull
  public final View view;

  /**
   * Protected so the Impl subclass can assign it; getViewModel returns null until setViewModel has
   * been called.
   */
  protected DisplayPutOnViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the Impl passes 1, for the
   * hasCheckedItems LiveData it observes.
   */
  protected DisplaysCompliancePutOnFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView displaySetStockTv, TypeFacedTextView helpTextTv,
      TypeFacedTextView putOnDisplayTitleTv, RecyclerView putOnSuggestionsListRv, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.displaySetStockTv = displaySetStockTv;
    this.helpTextTv = helpTextTv;
    this.putOnDisplayTitleTv = putOnDisplayTitleTv;
    this.putOnSuggestionsListRv = putOnSuggestionsListRv;
    this.view = view;
  }

  public abstract void setViewModel(@Nullable DisplayPutOnViewModel viewModel);

  @Nullable
  public DisplayPutOnViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DisplaysCompliancePutOnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, so this overload behaves like the component-taking overloads
    // when no custom DataBindingComponent is set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DisplaysCompliancePutOnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisplaysCompliancePutOnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the data-binding machinery and returns its
    // binding, typed by the explicit type argument.
    return ViewDataBinding.<DisplaysCompliancePutOnFragmentBinding>inflateInternal(inflater, R.layout.displays_compliance_put_on_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DisplaysCompliancePutOnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent, so the returned root is not attached to
    // anything.
    return ViewDataBinding.<DisplaysCompliancePutOnFragmentBinding>inflateInternal(inflater, R.layout.displays_compliance_put_on_fragment, null, false, component);
  }

  public static DisplaysCompliancePutOnFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DisplaysCompliancePutOnFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the inherited static bind with this layout id and casts the result to this type.
    return (DisplaysCompliancePutOnFragmentBinding)bind(component, view, R.layout.displays_compliance_put_on_fragment);
  }
}
