/*
 * Builds and wires the parcel template list for LanvaRiaListFragment, using one shared instance.
 * The hosting activity, found as a LanvaRiaListener, supplies the create-shipment context and
 * observes the view model's two navigation events: scanning an external reference and starting a
 * prepared shipment. The nested factory builds LanvaRiaListViewModel from a template repository, a
 * shipment type repository and that context, and starts it. The adapter and the bindings are given
 * the same view model, because both go through a ViewModelProvider scoped to the fragment.
 */
package com.galneto.retail.dravavex.shipments.outgoing.templates.list;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext;
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepository;
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepositoryModule;
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule;
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository;
import lookup.ViewModelLookup;

/**
 * Contains the references to the actual implementations of the dependencies
 * used at runtime by the parcel template list.
 */
public final class LanvaRiaListHelper {
    public static final LanvaRiaListHelper INSTANCE = new LanvaRiaListHelper();

    private LanvaRiaListHelper() {}

    /** Looks up the listener implemented by the hosting activity. */
    private LanvaRiaListFragment.LanvaRiaListener getListener(FragmentActivity activity) {
        // The cast needs the object found for the activity to implement LanvaRiaListener, or a
        // ClassCastException is thrown.
        return (LanvaRiaListFragment.LanvaRiaListener) ViewModelLookup.find(activity, LanvaRiaListFragment.LanvaRiaListener.class);
    }

    private CreateShipmentContext getRepository(LanvaRiaListFragment.LanvaRiaListener listener) {
        // The create-shipment context comes from the host activity, not from a repository module,
        // even though the method is named getRepository.
        return listener.getCreateShipmentContext();
    }

    private LanvaRiaRepository getTemplateRepository(Context context) {
        // Both repository modules are called with the application context that the factory
        // supplies.
        return LanvaRiaRepositoryModule.provideLanvaRiaRepository(context);
    }

    private ShipmentTypeRepository getSettingsRepository(Context context) {
        return ShipmentTypeRepositoryModule.provideShipmentTypesRepository(context);
    }

    public final void bindTemplates(LanvaRiaListFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        LanvaRiaListFragment.LanvaRiaListener listener = getListener(activity);
        // Getting the view model first creates and starts it on the first call, before its events
        // go to the host.
        LanvaRiaListViewModel viewModel = getViewModel(fragment);
        // The host observes both navigation events; this helper does not react to them itself.
        listener.onExternalRefScan(viewModel.getNavigateToScanExternalRefEvent());
        listener.onShipmentStart(viewModel.getNavigateToPreparedShipmentEvent());
    }

    public final LanvaRiaListViewModel getViewModel(LanvaRiaListFragment fragment) {
        // The factory runs only when the fragment's store has no LanvaRiaListViewModel yet.
        return new ViewModelProvider(fragment, new LanvaRiaListViewModelFactory(fragment)).get(LanvaRiaListViewModel.class);
    }

    public final LanvaRiaListAdapter createAdapter(LanvaRiaListFragment fragment) {
        // The adapter gets the same cached view model that bindTemplates uses, not a new one.
        return new LanvaRiaListAdapter(getViewModel(fragment));
    }

    /** Creates the parcel template list view model with its dependencies and initializes it. */
    public static final class LanvaRiaListViewModelFactory implements ViewModelProvider.Factory {
        final LanvaRiaListFragment fragment;

        public LanvaRiaListViewModelFactory(LanvaRiaListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            FragmentActivity activity = fragment.requireActivity();
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // the factory must run while it is attached.
            LanvaRiaListFragment.LanvaRiaListener listener = INSTANCE.getListener(activity);
            Context applicationContext = fragment.requireContext().getApplicationContext();
            LanvaRiaRepository templateRepository = INSTANCE.getTemplateRepository(applicationContext);
            ShipmentTypeRepository settingsRepository = INSTANCE.getSettingsRepository(applicationContext);
            // The context is taken from the host once, at creation, and passed to the view model's
            // constructor.
            CreateShipmentContext repository = INSTANCE.getRepository(listener);
            // modelClass is never checked, so this factory must only be asked for
            // LanvaRiaListViewModel.
            LanvaRiaListViewModel viewModel = new LanvaRiaListViewModel(templateRepository, settingsRepository, repository);
            // Starting here means every caller, the adapter included, receives a view model that
            // is already started.
            viewModel.start();
            return viewModel;
        }
    }
}
