/*
 * Creates the prepared-shipment view model for a fragment and connects its shipment-id event to
 * the activity-side host. ViewModelProvider runs the nested factory only when the fragment has no
 * stored view model. The factory takes the CreateShipmentContext from that host and builds
 * shipment and destination repositories and string resources from the application context. It
 * calls release on the new view model before returning it.
 */
package com.galneto.retail.dravavex.shipments.outgoing.prepared;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository;
import com.galneto.retail.domain.shipments.destination.DestinationRepository;
import com.galneto.retail.domain.shipments.destination.DestinationRepositoryModule;
import lookup.ViewModelLookup;
import app.resources5.FilterRepositoryProvider;
import app.resources5.StringResources;
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext;
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule;
import app.lifecycle.BaseViewModel;

public final class PreparedShipmentModule {

    public static final PreparedShipmentModule instance = new PreparedShipmentModule();

    private PreparedShipmentModule() {
    }

    /**
     * Used by bindPrepared and, through getPreparedUseCase, by the factory. requireActivity makes
     * it throw IllegalStateException when the fragment is detached.
     */
    private PreparedShipmentFragment.ShipmentHost findFragmentHost(PreparedShipmentFragment fragment) {
        return ViewModelLookup.lookup(fragment.requireActivity(), PreparedShipmentFragment.ShipmentHost.class);
    }

    private CreateShipmentContext getPreparedUseCase(PreparedShipmentFragment fragment) {
        PreparedShipmentFragment.ShipmentHost host = findFragmentHost(fragment);
        return host.getCreateShipmentContext();
    }

    private DestinationRepository createCatalogRepository(Context context) {
        return DestinationRepositoryModule.provideDestinationRepository(context);
    }

    private ShipmentRepository createShipmentRepository(Context context) {
        return ShipmentRepositoryModule.provideShipmentRepository(context);
    }

    /**
     * The host observes the view model's shipment-id event. The view model is created on the first
     * call and reused for this fragment afterwards.
     */
    public void bindPrepared(PreparedShipmentFragment fragment) {
        PreparedShipmentFragment.ShipmentHost host;
        PreparedShipmentViewModel viewModel;
        host = findFragmentHost(fragment);
        viewModel = obtainViewModel(fragment);

        host.observeScanEvent(viewModel.getShipmentIdEvent());
    }

    public PreparedShipmentViewModel obtainViewModel(PreparedShipmentFragment fragment) {
        PreparedShipmentViewModel viewModel = new ViewModelProvider(
                fragment,
                new PreparedShipmentModule.PreparedShipmentViewModelFactory(fragment)
        ).get(PreparedShipmentViewModel.class);
        return viewModel;
    }

    public static final class PreparedShipmentViewModelFactory implements ViewModelProvider.Factory {

        final PreparedShipmentFragment fragment;

        public PreparedShipmentViewModelFactory(PreparedShipmentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            CreateShipmentContext shipmentUseCase;
            ShipmentRepository shipmentRepository;
            DestinationRepository catalogRepository;
            StringResources strings;
            // requireContext also needs an attached fragment; the application context feeds the
            // repositories and string resources.
            Context context = fragment.requireContext().getApplicationContext();
            PreparedShipmentModule module = PreparedShipmentModule.instance;
            shipmentUseCase = module.getPreparedUseCase(fragment);
            shipmentRepository = module.createShipmentRepository(context);
            catalogRepository = module.createCatalogRepository(context);
            // String resources come from the shared FilterRepositoryProvider instance.
            strings = FilterRepositoryProvider.INSTANCE.getStringResources(context);
            // Typed as BaseViewModel so that release can be called on it. release runs once per
            // fragment scope, because create runs only for the first get.
            BaseViewModel viewModel = new PreparedShipmentViewModel(
                    shipmentUseCase,
                    shipmentRepository,
                    catalogRepository,
                    strings
            );
            viewModel.release();
            return viewModel;
        }
    }
}
