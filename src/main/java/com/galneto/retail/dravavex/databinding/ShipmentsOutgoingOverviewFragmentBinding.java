/*
 * Base data binding type for the outgoing overview fragment. It exposes six views: the site and
 * header texts, the create-shipment text, a divider view, and a ViewPager2 with its TabLayout. It
 * also holds the OverviewViewModel, whose setter is left to the concrete subclass. Inflate and
 * bind overloads without a component use DataBindingUtil's default and hand the layout id to
 * ViewDataBinding's shared routines.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.shipments.outgoing.overview.OverviewViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsOutgoingOverviewFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is filled by the subclass constructor from the mapped slots and kept for the
   * binding's lifetime.
   */
  @NonNull
  public final TypeFacedTextView currentSiteTextview;

  @NonNull
  public final View hintBottomBorder;

  @NonNull
  public final TypeFacedTextView overviewHeaderTv;

  @NonNull
  public final TypeFacedTextView shipmentOverviewCreateShipmentTv;

  @NonNull
  public final ViewPager2 shipmentsOutgoingViewPager;

  @NonNull
  public final TabLayout viewPagerTabLayout;

  /**
   * Read by the subclass's click handler each time a click happens, so replacing it changes which
   * model receives later clicks.
   */
  protected OverviewViewModel mViewModel;

  protected ShipmentsOutgoingOverviewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView currentSiteTextview, View hintBottomBorder,
      TypeFacedTextView overviewHeaderTv, TypeFacedTextView shipmentOverviewCreateShipmentTv,
      ViewPager2 shipmentsOutgoingViewPager, TabLayout viewPagerTabLayout) {
    // The subclass passes 0 as the local field count because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.currentSiteTextview = currentSiteTextview;
    this.hintBottomBorder = hintBottomBorder;
    this.overviewHeaderTv = overviewHeaderTv;
    this.shipmentOverviewCreateShipmentTv = shipmentOverviewCreateShipmentTv;
    this.shipmentsOutgoingViewPager = shipmentsOutgoingViewPager;
    this.viewPagerTabLayout = viewPagerTabLayout;
  }

  public abstract void setViewModel(@Nullable OverviewViewModel viewModel);

  @Nullable
  public OverviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShipmentsOutgoingOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShipmentsOutgoingOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShipmentsOutgoingOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Every inflate path uses shipments_outgoing_overview_fragment, so all of them return the same
    // binding type.
    return ViewDataBinding.<ShipmentsOutgoingOverviewFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_overview_fragment, parent, attachToParent, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ShipmentsOutgoingOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ShipmentsOutgoingOverviewFragmentBinding>inflateInternal(inflater, R.layout.shipments_outgoing_overview_fragment, null, false, bindingComponent);
  }

  public static ShipmentsOutgoingOverviewFragmentBinding bind(@NonNull View view) {
    // Uses the default component and hands over to the deprecated overload, which performs the
    // real bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShipmentsOutgoingOverviewFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind checks the view against this layout id; the cast narrows the result.
    return (ShipmentsOutgoingOverviewFragmentBinding)bind(bindingComponent, view, R.layout.shipments_outgoing_overview_fragment);
  }
}
