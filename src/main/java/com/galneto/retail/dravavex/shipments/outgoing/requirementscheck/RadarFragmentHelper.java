/*
 * Connects the requirements check screen to its dependencies, using one shared instance. The
 * hosting activity is found through ViewModelLookup as a RequirementsHost, and
 * RequirementsCheckViewModel is obtained through a ViewModelProvider scoped to the fragment. The
 * nested factory builds that view model from the host's create-shipment context and three
 * repositories made with the application context, and starts it before returning it.
 * ViewModelProvider calls the factory only when the fragment's store has no instance yet, so
 * repeated getViewModel calls return the same started view model.
 */
package com.galneto.retail.dravavex.shipments.outgoing.requirementscheck;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext;
import com.galneto.retail.domain.shipments.destination.DestinationRepository;
import com.galneto.retail.domain.shipments.destination.DestinationRepositoryModule;
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepository;
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepositoryModule;
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule;
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository;
import lookup.ViewModelLookup;

/**
 * Contains the references to the actual implementations of the dependencies
 * used at runtime by the requirements check.
 */
public final class RadarFragmentHelper {
    public static final RadarFragmentHelper INSTANCE = new RadarFragmentHelper();

    private RadarFragmentHelper() {}

    /** Looks up the listener implemented by the hosting activity. */
    private RequirementsCheckFragment.RequirementsHost getListener(FragmentActivity activity) {
        // The cast needs the object found for the activity to implement RequirementsHost, or a
        // ClassCastException is thrown.
        return (RequirementsCheckFragment.RequirementsHost) ViewModelLookup.find(activity, RequirementsCheckFragment.RequirementsHost.class);
    }

    private CreateShipmentContext getCreateShipmentContext(RequirementsCheckFragment fragment) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must only run while it is attached.
        FragmentActivity activity = fragment.requireActivity();
        return getListener(activity).getRequirementsViewModel();
    }

    public final void applyRequirements(RequirementsCheckFragment fragment) {
        // Getting the view model first makes sure it exists and has been started before its
        // loading-done event goes to the host.
        RequirementsCheckViewModel viewModel = getViewModel(fragment);
        FragmentActivity activity = fragment.requireActivity();
        getListener(activity).observeLoadingDone(viewModel.getOnLoadingDoneEvent());
    }

    public final RequirementsCheckViewModel getViewModel(RequirementsCheckFragment fragment) {
        return new ViewModelProvider(fragment, new RequirementsViewModelFactory(fragment)).get(RequirementsCheckViewModel.class);
    }

    public final LiveData getLiveData(RequirementsCheckFragment fragment) {
        // Uses the same cached view model, so the state comes from the instance the factory
        // started.
        return getViewModel(fragment).getViewState();
    }

    /** Creates the requirements check view model with its dependencies and initializes it. */
    public static final class RequirementsViewModelFactory implements ViewModelProvider.Factory {
        /**
         * The fragment is kept so that its context and activity are read only when create runs.
         */
        final RequirementsCheckFragment fragment;

        public RequirementsViewModelFactory(RequirementsCheckFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            // Repositories get the application context, which outlives the fragment, rather than
            // the fragment's own context.
            Context applicationContext = fragment.requireContext().getApplicationContext();
            CreateShipmentContext createShipmentContext = INSTANCE.getCreateShipmentContext(fragment);
            DestinationRepository destinationRepository = DestinationRepositoryModule.provideDestinationRepository(applicationContext);
            ShipmentTypeRepository shipmentTypeRepository = ShipmentTypeRepositoryModule.provideShipmentTypesRepository(applicationContext);
            LanvaRiaRepository lanvaRiaRepository = LanvaRiaRepositoryModule.provideLanvaRiaRepository(applicationContext);
            // modelClass is never checked, so this factory must only be asked for
            // RequirementsCheckViewModel.
            RequirementsCheckViewModel viewModel = new RequirementsCheckViewModel(createShipmentContext, destinationRepository,
                    shipmentTypeRepository, lanvaRiaRepository);
            // Starting here means every caller of getViewModel receives a view model that is
            // already started.
            viewModel.start();
            return viewModel;
        }
    }
}
