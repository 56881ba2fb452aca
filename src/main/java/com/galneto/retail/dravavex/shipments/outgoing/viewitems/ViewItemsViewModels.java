/*
 * Singleton helper for the shipment items screen. It finds the hosting activity's ShipmentHost
 * through ViewModelLookup, builds the fragment-scoped ViewItemsViewModel with
 * ViewItemsViewModelFactory, and passes the item long-press LiveData to the host. The host
 * supplies the shipment identifier that the model reads its items from, and
 * ShipmentRepositoryModule supplies the repository.
 */
package com.galneto.retail.dravavex.shipments.outgoing.viewitems;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository;

import com.galneto.retail.data.shipment.db.ShipmentIdentifier;

import lookup.ViewModelLookup;

import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule;

public final class ViewItemsViewModels {
    public static final ViewItemsViewModels instance = new ViewItemsViewModels();

    private ViewItemsViewModels() {
    }

    /**
     * Static bridges used by ViewItemsViewModelFactory to reach the private lookup methods on the
     * shared instance.
     */
    public static final ViewItemsFragment.ShipmentHost provideComponent(ViewItemsViewModels viewModels, ViewItemsFragment fragment) {
        return viewModels.findComponent(fragment);
    }

    public static final ShipmentIdentifier provideItemsSource(ViewItemsViewModels viewModels, ViewItemsFragment.ShipmentHost shipmentHost) {
        return viewModels.getItemsSource(shipmentHost);
    }

    private final ViewItemsFragment.ShipmentHost findComponent(ViewItemsFragment viewItemsFragment) {
        // The host is looked up from the fragment's activity each time it is needed.
        // requireActivity throws when the fragment is detached.
        return (ViewItemsFragment.ShipmentHost) ViewModelLookup.get(viewItemsFragment.requireActivity(), ViewItemsFragment.ShipmentHost.class);
    }

    private final ShipmentIdentifier getItemsSource(ViewItemsFragment.ShipmentHost shipmentHost) {
        return shipmentHost.getShipmentIdentifier();
    }

    public final ViewItemsViewModel createViewModel(ViewItemsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The provider returns the model already cached for this fragment and calls the new
        // factory only when no model exists yet.
        return (ViewItemsViewModel) new ViewModelProvider(fragment, new ViewItemsViewModelFactory(fragment)).get(ViewItemsViewModel.class);
    }

    public final void bindLongPressListener(ViewItemsFragment fragment, LiveData onItemLongPressed) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onItemLongPressed, "onItemLongPressed");
        // The host receives the long-press LiveData through its onIdentifyRequested callback.
        findComponent(fragment).onIdentifyRequested(onItemLongPressed);
    }

    public final ShipmentRepository createRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ShipmentRepositoryModule.provideShipmentRepository(context);
    }
}
