/*
 * Abstract binding for the functionality settings fragment. It exposes the toolbar text view and
 * twenty SettingWithToggleView rows of settings_functionality_fragment as final fields, together
 * with the fragment's view model, which subclasses store through setViewModel. Static inflate and
 * bind methods pass that layout id to the data binding library and use the default binding
 * component unless one is given.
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
import com.galneto.retail.dravavex.settings.SettingWithToggleView;
import com.galneto.retail.dravavex.settings.functionality.SettingsFunctionalityViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SettingsFunctionalityFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView activitySettingsFunctionalityToolbar;

  /**
   * Each toggle row is annotated non-null and assigned once, in the constructor.
   */
  @NonNull
  public final SettingWithToggleView addToDisplay;

  @NonNull
  public final SettingWithToggleView availability;

  @NonNull
  public final SettingWithToggleView count;

  @NonNull
  public final SettingWithToggleView destroy;

  @NonNull
  public final SettingWithToggleView discover;

  @NonNull
  public final SettingWithToggleView gardaVio;

  @NonNull
  public final SettingWithToggleView identify;

  @NonNull
  public final SettingWithToggleView incomingShipments;

  @NonNull
  public final SettingWithToggleView move;

  @NonNull
  public final SettingWithToggleView offsite;

  @NonNull
  public final SettingWithToggleView outgoingShipments;

  @NonNull
  public final SettingWithToggleView partialCount;

  @NonNull
  public final SettingWithToggleView pickups;

  @NonNull
  public final SettingWithToggleView print;

  @NonNull
  public final SettingWithToggleView printStation;

  @NonNull
  public final SettingWithToggleView program;

  @NonNull
  public final SettingWithToggleView refill;

  @NonNull
  public final SettingWithToggleView removeFromDisplay;

  @NonNull
  public final SettingWithToggleView search;

  @NonNull
  public final SettingWithToggleView searchLists;

  /**
   * Unlike the list bindings, this field has no m prefix; subclasses write it in setViewModel, and
   * getViewModel returns it, possibly null.
   */
  protected SettingsFunctionalityViewModel viewModel;

  protected SettingsFunctionalityFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView activitySettingsFunctionalityToolbar,
      SettingWithToggleView addToDisplay, SettingWithToggleView availability,
      SettingWithToggleView count, SettingWithToggleView destroy, SettingWithToggleView discover,
      SettingWithToggleView gardaVio, SettingWithToggleView identify,
      SettingWithToggleView incomingShipments, SettingWithToggleView move,
      SettingWithToggleView offsite, SettingWithToggleView outgoingShipments,
      SettingWithToggleView partialCount, SettingWithToggleView pickups,
      SettingWithToggleView print, SettingWithToggleView printStation,
      SettingWithToggleView program, SettingWithToggleView refill,
      SettingWithToggleView removeFromDisplay, SettingWithToggleView search,
      SettingWithToggleView searchLists) {
    // Views arrive already cast by the subclass in the parameter order above; swapping two
    // arguments of the same type would still compile and would bind the wrong views to these
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySettingsFunctionalityToolbar = activitySettingsFunctionalityToolbar;
    this.addToDisplay = addToDisplay;
    this.availability = availability;
    this.count = count;
    this.destroy = destroy;
    this.discover = discover;
    this.gardaVio = gardaVio;
    this.identify = identify;
    this.incomingShipments = incomingShipments;
    this.move = move;
    this.offsite = offsite;
    this.outgoingShipments = outgoingShipments;
    this.partialCount = partialCount;
    this.pickups = pickups;
    this.print = print;
    this.printStation = printStation;
    this.program = program;
    this.refill = refill;
    this.removeFromDisplay = removeFromDisplay;
    this.search = search;
    this.searchLists = searchLists;
  }

  @Nullable
  public SettingsFunctionalityViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable SettingsFunctionalityViewModel viewModel);

  @NonNull
  public static SettingsFunctionalityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsFunctionalityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsFunctionalityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal creates the binding class registered for settings_functionality_fragment,
    // and the cast expects that class to extend this one.
    return (SettingsFunctionalityFragmentBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.settings_functionality_fragment, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SettingsFunctionalityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (SettingsFunctionalityFragmentBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.settings_functionality_fragment, null, false, bindingComponent);
  }

  public static SettingsFunctionalityFragmentBinding bind(@NonNull View view) {
    // Binds a view already inflated from settings_functionality_fragment, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsFunctionalityFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Uses the given binding component in place of the default, with the same layout id check as
    // the other overload.
    return (SettingsFunctionalityFragmentBinding) ViewDataBinding.bind(bindingComponent, view,
        R.layout.settings_functionality_fragment);
  }
}
