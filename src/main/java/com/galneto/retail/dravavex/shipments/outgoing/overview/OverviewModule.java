package com.galneto.retail.dravavex.shipments.outgoing.overview;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentRepository;
import lookup.ViewModelLookup;
import shipment2.ShipmentFactory;
import app.tabs.ShipmentCreateViewModel;
import shipmenttype.ShipmentRepositoryFactory;
import shipment3.ShipmentTypeRepository;
import app.lifecycle.BaseViewModel;

/**
 * Singleton wiring for the outgoing shipment overview.
 */
public final class OverviewModule {

    public static final OverviewModule instance = new OverviewModule();

    private OverviewModule() {}

    private OutgoingShipmentRepository createOutgoingRepository(Context context) {
        return ShipmentFactory.createShipmentsContext(context);
    }

    private ShipmentTypeRepository createStockRepository(Context context) {
        return ShipmentRepositoryFactory.create(context);
    }

    /**
     * Forwards three view model events to the listener found on this activity.
     */
    public void bindOverview(FragmentActivity activity) {
        OverviewFragment.OverviewEventListener listener;
        ShipmentCreateViewModel viewModel;
        listener = ViewModelLookup.lookup(
                activity,
                OverviewFragment.OverviewEventListener.class);
        viewModel = obtainViewModel(activity);
        listener.onSummaryEvent(viewModel.getShipmentIdentifier());
        listener.onSelectTypeEvent(viewModel.getWithShipmentTypes());
        listener.onRequirementsEvent(viewModel.getWithoutShipmentTypes());
    }

    /**
     * Scoped to the activity, not a fragment. All fragments of one activity therefore share a
     * single ShipmentCreateViewModel, and it survives fragment replacement.
     */
    public ShipmentCreateViewModel obtainViewModel(FragmentActivity activity) {
        ShipmentCreateViewModel viewModel = new ViewModelProvider(
                activity,
                new OverviewModule.OverviewViewModelFactory(activity)
        ).get(ShipmentCreateViewModel.class);
        return viewModel;
    }

    public static final class OverviewViewModelFactory implements ViewModelProvider.Factory {
        final FragmentActivity activity;

        public OverviewViewModelFactory(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public ViewModel create(Class modelClass) {
            OutgoingShipmentRepository outgoingRepository;
            ShipmentTypeRepository stockRepository;
            // Application context, so the repositories do not keep the activity alive.
            Context context = activity.getApplicationContext();
            OverviewModule module = OverviewModule.instance;
            outgoingRepository = module.createOutgoingRepository(context);
            stockRepository = module.createStockRepository(context);
            // The casts through Object let the instanceof check compile whatever supertype
            // ShipmentCreateViewModel declares.
            ShipmentCreateViewModel viewModel = new ShipmentCreateViewModel(outgoingRepository, stockRepository);
            // Only view models built on BaseViewModel need initialising
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).initialize();
            }
            // When it is not a BaseViewModel, it is returned without initialize being called.
            return viewModel;
        }
    }
}
