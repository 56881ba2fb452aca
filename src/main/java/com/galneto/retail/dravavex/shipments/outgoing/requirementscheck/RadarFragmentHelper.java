package com.galneto.retail.dravavex.shipments.outgoing.requirementscheck;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.D_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import shipment2.CreateShipmentContext;
import shipment.DestinationSyncRepository;
import shipment.ShipmentDatabaseModule;
import app.lifecycle.BaseViewModel;
import app.shipment.template.LanvaRiaRepository;
import lanvaria.LanvaRiaRepositoryFactory;
import requirements.RequirementsCheckViewModel;
import shipmenttype.ShipmentRepositoryFactory;
import shipment3.ShipmentTypeRepository;
import lookup.ViewModelLookup;

/**
 * Contains the references to the actual implementations of the dependencies
 * used at runtime by the requirements check.
 */
public final class RadarFragmentHelper {
    /**
     * Stateless singleton; every method derives what it needs from the fragment passed in, so one
     * instance serves all fragments.
     */
    public static final RadarFragmentHelper INSTANCE = new RadarFragmentHelper();

    private RadarFragmentHelper() {}

    /** Looks up the listener implemented by the hosting activity. */
    private RequirementsCheckFragment.Listener getListener(FragmentActivity activity) {
        return (RequirementsCheckFragment.Listener) ViewModelLookup.find(activity, RequirementsCheckFragment.Listener.class);
    }

    /**
     * The fragment must be attached, because requireActivity throws an IllegalStateException
     * otherwise.
     */
    private CreateShipmentContext getCreateShipmentContext(RequirementsCheckFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        return getListener(activity).getCreateShipmentContext();
    }

    /**
     * Repeated calls on the same fragment get the one stored view model, so the listener always
     * observes that instance's completed event.
     */
    public final void applyRequirements(RequirementsCheckFragment fragment) {
        RequirementsCheckViewModel viewModel = getViewModel(fragment);
        FragmentActivity activity = fragment.requireActivity();
        getListener(activity).observeCompleted(viewModel.getCompletedEvent());
    }

    /**
     * A new provider and factory are built on every call, but the factory only runs when the
     * fragment's store holds no view model of this class yet.
     */
    public final RequirementsCheckViewModel getViewModel(RequirementsCheckFragment fragment) {
        return new ViewModelProvider(fragment, new RequirementsViewModelFactory(fragment)).get(RequirementsCheckViewModel.class);
    }

    public final D_2 getLiveData(RequirementsCheckFragment fragment) {
        return getViewModel(fragment).getLoadingState();
    }

    /** Creates the requirements check view model with its dependencies and initializes it. */
    public static final class RequirementsViewModelFactory implements ViewModelProvider.Factory {
        final RequirementsCheckFragment fragment;

        public RequirementsViewModelFactory(RequirementsCheckFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            // The application context keeps the repositories from holding on to the fragment or
            // its activity.
            Context applicationContext = fragment.requireContext().getApplicationContext();
            CreateShipmentContext createShipmentContext = INSTANCE.getCreateShipmentContext(fragment);
            DestinationSyncRepository destinationRepository = ShipmentDatabaseModule.create(applicationContext);
            ShipmentTypeRepository shipmentTypeRepository = ShipmentRepositoryFactory.create(applicationContext);
            LanvaRiaRepository lanvaRiaRepository = LanvaRiaRepositoryFactory.create(applicationContext);
            BaseViewModel viewModel = new RequirementsCheckViewModel(createShipmentContext, destinationRepository,
                    shipmentTypeRepository, lanvaRiaRepository);
            // Runs once per created view model, not on each getViewModel call.
            viewModel.initialize();
            return viewModel;
        }
    }
}
