/*
 * Creates the shipment overview view model at activity scope and passes three of its events to a
 * listener resolved from the activity. The factory builds the view model from a shipment
 * repository and a shipment type repository, both made from the application context. It calls
 * release on the view model when it is a BaseViewModel.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository;
import lookup.ViewModelLookup;
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule;
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule;
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository;
import app.lifecycle.BaseViewModel;

public final class OverviewModule {

    /**
     * Single shared instance; the factory reaches the private repository helpers through it.
     */
    public static final OverviewModule instance = new OverviewModule();

    private OverviewModule() {}

    private ShipmentRepository createOutgoingRepository(Context context) {
        return ShipmentRepositoryModule.provideShipmentRepository(context);
    }

    private ShipmentTypeRepository createStockRepository(Context context) {
        return ShipmentTypeRepositoryModule.provideShipmentTypesRepository(context);
    }

    /**
     * The listener must be resolvable from the activity. Because the view model is
     * activity-scoped, repeated calls for the same activity reuse one instance and pass its same
     * events to the listener again.
     */
    public void bindOverview(FragmentActivity activity) {
        OverviewFragment.OverviewEventListener listener;
        OverviewViewModel viewModel;
        listener = ViewModelLookup.lookup(
                activity,
                OverviewFragment.OverviewEventListener.class);
        viewModel = obtainViewModel(activity);
        listener.onSummaryEvent(viewModel.getOnShipmentTappedEvent());
        listener.onSelectTypeEvent(viewModel.getNavigateToSelectTypeEvent());
        listener.onRequirementsEvent(viewModel.getNavigateToRequirementsCheckEvent());
    }

    /**
     * Scoped to the activity, not a fragment. All fragments of one activity therefore share a
     * single OverviewViewModel, and it survives fragment replacement.
     */
    public OverviewViewModel obtainViewModel(FragmentActivity activity) {
        OverviewViewModel viewModel = new ViewModelProvider(
                activity,
                new OverviewModule.OverviewViewModelFactory(activity)
        ).get(OverviewViewModel.class);
        return viewModel;
    }

    /**
     * Holds the activity only to read its application context; create ignores modelClass.
     */
    public static final class OverviewViewModelFactory implements ViewModelProvider.Factory {
        final FragmentActivity activity;

        public OverviewViewModelFactory(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public ViewModel create(Class modelClass) {
            ShipmentRepository outgoingRepository;
            ShipmentTypeRepository stockRepository;
            // Repositories get the application context rather than the activity itself.
            Context context = activity.getApplicationContext();
            OverviewModule module = OverviewModule.instance;
            outgoingRepository = module.createOutgoingRepository(context);
            stockRepository = module.createStockRepository(context);
            // The casts through Object let the instanceof check compile whatever supertype
            // OverviewViewModel declares.
            OverviewViewModel viewModel = new OverviewViewModel(outgoingRepository, stockRepository);
            // Only view models built on BaseViewModel need initialising
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            // ViewModelProvider stores the returned instance in the activity's store, so later
            // obtainViewModel calls skip this factory.
            return viewModel;
        }
    }
}
