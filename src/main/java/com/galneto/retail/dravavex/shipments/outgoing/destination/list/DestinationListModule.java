package com.galneto.retail.dravavex.shipments.outgoing.destination.list;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentRepository;
import app.destinations.DestinationListAdapter;
import app.destinations.DestinationListViewModel;
import shipment.DestinationSyncRepository;
import shipment.ShipmentDatabaseModule;
import shipment.identifier.ShipmentIdentifier;
import lookup.ViewModelLookup;
import shipment2.CreateShipmentContext;
import shipment2.ShipmentFactory;
import shipmenttype.ShipmentRepositoryFactory;
import shipment3.ShipmentTypeRepository;
import app.lifecycle.BaseViewModel;

/**
 * Singleton wiring for the destination list screen. Repositories are built from the application
 * context, while the use case and the identifier come from the hosting activity.
 */
public final class DestinationListModule {

    public static final DestinationListModule instance = new DestinationListModule();

    private DestinationListModule() {
    }

    private DestinationListFragment.DestinationListHost findListFragment(FragmentActivity activity) {
        return ViewModelLookup.lookup(activity, DestinationListFragment.DestinationListHost.class);
    }

    private CreateShipmentContext fetchOutgoingUseCase(DestinationListFragment.DestinationListHost host) {
        return host.getShipmentBuilder();
    }

    private ShipmentIdentifier fetchNavigator(DestinationListFragment.DestinationListHost host) {
        return host.getShipmentIdentifier();
    }

    private DestinationSyncRepository createDestinationRepository(Context context) {
        return ShipmentDatabaseModule.create(context);
    }

    private OutgoingShipmentRepository createShipmentRepository(Context context) {
        return ShipmentFactory.createShipmentsContext(context);
    }

    private ShipmentTypeRepository createStockRepository(Context context) {
        return ShipmentRepositoryFactory.create(context);
    }

    /**
     * Hands the four view model events to the host, which must be found on the fragment's
     * activity. Call only while the fragment is attached, since requireActivity throws otherwise.
     */
    public void bindViewModel(DestinationListFragment fragment) {
        DestinationListViewModel viewModel;
        DestinationListFragment.DestinationListHost host = findListFragment(fragment.requireActivity());
        viewModel = obtainViewModel(fragment);
        host.onSelectTemplateRequested(viewModel.getCreateShipmentSuccessEvent());
        host.onCreateShipmentRequested(viewModel.getCreateShipmentConflictEvent());
        host.onPrepareRequested(viewModel.getCreateShipmentFailureEvent());
        host.onFinishRequested(viewModel.getDismissEvent());
    }

    /**
     * The provider is scoped to the fragment, so the factory runs only on the first request. Later
     * calls, including the one from createAdapter, get the same cached view model.
     */
    public DestinationListViewModel obtainViewModel(DestinationListFragment fragment) {
        DestinationListViewModel viewModel = new ViewModelProvider(fragment, new DestinationListModule.DestinationListViewModelFactory(fragment)).get(DestinationListViewModel.class);
        return viewModel;
    }

    public DestinationListAdapter createAdapter(DestinationListFragment fragment) {
        DestinationListViewModel viewModel = obtainViewModel(fragment);
        return new DestinationListAdapter(viewModel);
    }

    /**
     * Always builds a DestinationListViewModel, whatever modelClass asks for.
     */
    public static final class DestinationListViewModelFactory implements ViewModelProvider.Factory {
        final DestinationListFragment fragment;

        public DestinationListViewModelFactory(DestinationListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            DestinationListFragment.DestinationListHost host;
            Context context;
            OutgoingShipmentRepository shipmentRepository;
            DestinationSyncRepository catalogRepository;
            ShipmentTypeRepository stockRepository;
            ShipmentIdentifier shipmentIdentifier;
            CreateShipmentContext outgoingUseCase;

            DestinationListModule module = DestinationListModule.instance;
            host = module.findListFragment(fragment.requireActivity());

            // Application context, so repositories built here do not hold the activity that the
            // view model outlives across configuration changes.
            context = fragment.requireActivity().getApplicationContext();

            shipmentRepository = module.createShipmentRepository(context);
            catalogRepository = module.createDestinationRepository(context);
            stockRepository = module.createStockRepository(context);

            // Taken from the host, so the view model and the activity share one use case and one
            // identifier.
            outgoingUseCase = module.fetchOutgoingUseCase(host);
            shipmentIdentifier = module.fetchNavigator(host);
            BaseViewModel viewModel = new DestinationListViewModel(
                    shipmentRepository,
                    catalogRepository,
                    stockRepository,
                    shipmentIdentifier,
                    outgoingUseCase
            );
            // Initialised before the provider caches it, so callers never receive an uninitialised
            // instance.
            viewModel.initialize();
            return viewModel;
        }
    }
}
