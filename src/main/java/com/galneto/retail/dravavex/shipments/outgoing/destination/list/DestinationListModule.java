/*
 * Creates the destination list screen's view model and connects it to the activity that hosts the
 * screen. bindViewModel finds the host through ViewModelLookup, obtains the fragment-scoped view
 * model and passes the host four navigation events, and createAdapter reuses that same view model.
 * ViewModelProvider runs the nested factory only when the fragment has no stored view model. The
 * factory builds three repositories from the application context, takes the shipment builder and
 * identifier from the host, and starts the view model before returning it.
 */
package com.galneto.retail.dravavex.shipments.outgoing.destination.list;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository;
import com.galneto.retail.domain.shipments.destination.DestinationRepository;
import com.galneto.retail.domain.shipments.destination.DestinationRepositoryModule;
import com.galneto.retail.data.shipment.db.ShipmentIdentifier;
import lookup.ViewModelLookup;
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext;
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule;
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule;
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository;

public final class DestinationListModule {

    /**
     * Single shared instance; the private constructor keeps it the only one, and the nested
     * factory reaches the private helpers through it.
     */
    public static final DestinationListModule instance = new DestinationListModule();

    private DestinationListModule() {
    }

    /**
     * Resolves the activity-side host for the destination list. Both bindViewModel and the factory
     * call it, so the activity must be able to supply this host type.
     */
    private DestinationListFragment.DestinationListHost findListFragment(FragmentActivity activity) {
        return ViewModelLookup.lookup(activity, DestinationListFragment.DestinationListHost.class);
    }

    /**
     * The view model receives whatever builder the host holds, not one made here.
     */
    private CreateShipmentContext fetchOutgoingUseCase(DestinationListFragment.DestinationListHost host) {
        return host.getShipmentBuilder();
    }

    private ShipmentIdentifier fetchNavigator(DestinationListFragment.DestinationListHost host) {
        return host.getShipmentIdentifier();
    }

    private DestinationRepository createDestinationRepository(Context context) {
        return DestinationRepositoryModule.provideDestinationRepository(context);
    }

    private ShipmentRepository createShipmentRepository(Context context) {
        return ShipmentRepositoryModule.provideShipmentRepository(context);
    }

    private ShipmentTypeRepository createStockRepository(Context context) {
        return ShipmentTypeRepositoryModule.provideShipmentTypesRepository(context);
    }

    /**
     * Each of the four view model events goes to a matching host callback, so the host can react
     * to navigation the screen requests. The view model is created and started on the first call
     * and reused afterwards.
     */
    public void bindViewModel(DestinationListFragment fragment) {
        DestinationListViewModel viewModel;
        DestinationListFragment.DestinationListHost host = findListFragment(fragment.requireActivity());
        viewModel = obtainViewModel(fragment);
        host.onSelectTemplateRequested(viewModel.getNavigateToPTCEvent());
        host.onCreateShipmentRequested(viewModel.getNavigateToScanExternalRefEvent());
        host.onPrepareRequested(viewModel.getNavigateToPreparedShipmentEvent());
        host.onFinishRequested(viewModel.getNavigateBackEvent());
    }

    /**
     * Scoped to the fragment: the first get for a fragment runs the factory, and later calls
     * return the stored instance, so bindViewModel and createAdapter share one view model.
     */
    public DestinationListViewModel obtainViewModel(DestinationListFragment fragment) {
        return new ViewModelProvider(fragment, new DestinationListModule.DestinationListViewModelFactory(fragment)).get(DestinationListViewModel.class);
    }

    public DestinationListAdapter createAdapter(DestinationListFragment fragment) {
        DestinationListViewModel viewModel = obtainViewModel(fragment);
        return new DestinationListAdapter(viewModel);
    }

    /**
     * create ignores modelClass and always builds a DestinationListViewModel.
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
            ShipmentRepository shipmentRepository;
            DestinationRepository catalogRepository;
            ShipmentTypeRepository stockRepository;
            ShipmentIdentifier shipmentIdentifier;
            CreateShipmentContext outgoingUseCase;

            DestinationListModule module = DestinationListModule.instance;
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // the view model can only be obtained while it is attached.
            host = module.findListFragment(fragment.requireActivity());

            // Repositories get the application context rather than the activity itself.
            context = fragment.requireActivity().getApplicationContext();

            shipmentRepository = module.createShipmentRepository(context);
            catalogRepository = module.createDestinationRepository(context);
            stockRepository = module.createStockRepository(context);

            outgoingUseCase = module.fetchOutgoingUseCase(host);
            shipmentIdentifier = module.fetchNavigator(host);
            DestinationListViewModel viewModel = new DestinationListViewModel(
                    shipmentRepository,
                    catalogRepository,
                    stockRepository,
                    shipmentIdentifier,
                    outgoingUseCase
            );
            // start runs here, inside create, so it happens once per fragment scope rather than on
            // every obtainViewModel call.
            viewModel.start();
            return viewModel;
        }
    }
}
