package com.galneto.retail.dravavex.shipments.outgoing.viewitems;

import Ok.o_2;

import android.content.Context;

import androidx.lifecycle.D_2;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentRepository;

import com.galneto.retail.data.shipment.db.ShipmentIdentifier;

import r6.a_2;

import shipment2.ShipmentFactory;
import shipments.ShipmentViewModel;

/**
 * Wiring for the view items screen. It keeps no state, so the single `instance` is shared.
 */
public final class ViewItemsViewModels {
    public static final ViewItemsViewModels instance = new ViewItemsViewModels();

    private ViewItemsViewModels() {
    }

    public static final ViewItemsFragment.ShipmentHost provideComponent(ViewItemsViewModels viewModels, ViewItemsFragment fragment) {
        return viewModels.findComponent(fragment);
    }

    /**
     * The items shown come from the shipment identifier the host exposes.
     */
    public static final ShipmentIdentifier provideItemsSource(ViewItemsViewModels viewModels, ViewItemsFragment.ShipmentHost shipmentHost) {
        return viewModels.getItemsSource(shipmentHost);
    }

    private final ViewItemsFragment.ShipmentHost findComponent(ViewItemsFragment viewItemsFragment) {
        // Needs the fragment attached, since requireActivity() throws otherwise. The cast fails if
        // the lookup returns an object that is not a ShipmentHost.
        return (ViewItemsFragment.ShipmentHost) a_2.a(viewItemsFragment.requireActivity(), ViewItemsFragment.ShipmentHost.class);
    }

    private final ShipmentIdentifier getItemsSource(ViewItemsFragment.ShipmentHost shipmentHost) {
        return shipmentHost.getShipmentIdentifier();
    }

    public final ShipmentViewModel createViewModel(ViewItemsFragment fragment) {
        o_2.g(fragment, "fragment");
        // Cached per fragment scope, so the factory runs only on the first request.
        return (ShipmentViewModel) new ViewModelProvider(fragment, new ViewItemsViewModelFactory(fragment)).get(ShipmentViewModel.class);
    }

    /**
     * Hands the long-press listener to the host activity rather than keeping it here.
     */
    public final void bindLongPressListener(ViewItemsFragment fragment, D_2 onItemLongPressed) {
        o_2.g(fragment, "fragment");
        o_2.g(onItemLongPressed, "onItemLongPressed");
        findComponent(fragment).onIdentifyRequested(onItemLongPressed);
    }

    public final OutgoingShipmentRepository createRepository(Context context) {
        o_2.g(context, "context");
        return ShipmentFactory.createShipmentsContext(context);
    }
}
