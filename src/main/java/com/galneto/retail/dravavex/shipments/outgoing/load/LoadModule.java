/*
 * Creates the load screen's view model and passes its loading-done event to a listener found on
 * the activity. ViewModelProvider runs the nested factory only when the fragment has no stored
 * view model. The factory builds a loading-block executor with two blocks from the Application. It
 * also builds a LoadingCoordinator wired with shipment, type, LanvaRia, destination, site and
 * settings repositories plus the main dispatcher, then starts the view model. loadShipment and
 * obtainViewModel share the same fragment-scoped instance.
 */
package com.galneto.retail.dravavex.shipments.outgoing.load;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository;
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule;
import com.galneto.retail.domain.shipments.destination.DestinationRepository;
import com.galneto.retail.domain.shipments.destination.DestinationRepositoryModule;
import lookup.ViewModelLookup;
import com.galneto.retail.domain.settings.SettingsRepositoryModule;
import com.galneto.retail.domain.shipments.outgoing.load.LoadingCoordinator;
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule;
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository;
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule;
import com.galneto.retail.dravavex.widget.loading.LoadingBlockExecutor;
import com.galneto.retail.dravavex.widget.loading.LoadingBlocksModule;
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepository;
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepositoryModule;

public final class LoadModule {

    /**
     * Single shared instance; the factory calls the private createLoadUseCase through it.
     */
    public static final LoadModule instance = new LoadModule();

    private LoadModule() {
    }

    private DestinationRepository createCatalogRepository(Context context) {
        return DestinationRepositoryModule.provideDestinationRepository(context);
    }

    /**
     * Each call builds a new coordinator, asking every provider for its repository with the given
     * context. The main dispatcher is read through Kotlin's Dispatchers getter and passed last.
     */
    private LoadingCoordinator createLoadUseCase(Context context) {
        return new LoadingCoordinator(
                createShipmentRepository(context),
                createStockRepository(context),
                createLoadRepository(context),
                createCatalogRepository(context),
                SiteRepositoryModule.getInstance().createSiteRepository(),
                SettingsRepositoryModule.provideRepository(context),
                kotlinx.coroutines.Dispatchers.getMain()
        );
    }

    private LanvaRiaRepository createLoadRepository(Context context) {
        return LanvaRiaRepositoryModule.provideLanvaRiaRepository(context);
    }

    private ShipmentRepository createShipmentRepository(Context context) {
        return ShipmentRepositoryModule.provideShipmentRepository(context);
    }

    private ShipmentTypeRepository createStockRepository(Context context) {
        return ShipmentTypeRepositoryModule.provideShipmentTypesRepository(context);
    }

    /**
     * Resolves the listener from the activity, obtains the view model (creating and starting it on
     * the first call) and passes the listener the loading-done event.
     */
    public void loadShipment(LoadFragment fragment) {
        FragmentActivity activity;
        LoadFragment.LoadEventListener listener;
        LoadViewModel viewModel;
        activity = (FragmentActivity) fragment.requireActivity();
        listener = ViewModelLookup.lookup(activity, LoadFragment.LoadEventListener.class);
        viewModel = obtainViewModel(fragment);
        listener.onLoadEvent(viewModel.getOnLoadingDoneEvent());
    }

    /**
     * The first get for a fragment runs LoadViewModelFactory; later calls return the stored
     * instance.
     */
    public LoadViewModel obtainViewModel(LoadFragment fragment) {
        LoadViewModel viewModel = new ViewModelProvider(
                fragment,
                new LoadModule.LoadViewModelFactory(fragment)
        ).get(LoadViewModel.class);
        return viewModel;
    }

    public static final class LoadViewModelFactory implements ViewModelProvider.Factory {

        final LoadFragment fragment;

        public LoadViewModelFactory(LoadFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Application application;
            LoadingBlockExecutor loadingController;
            // The factory needs the Application itself for LoadingBlocksModule, not just a context.
            application = fragment.requireActivity().getApplication();
            // Registers two loading blocks on the builder, in this order, and builds the executor
            // that the view model receives.
            loadingController = new LoadingBlocksModule.Builder(application)
                    .dalbeDorLoadingBlock()
                    .dateTimeCheckLoadingBlock()
                    .build();
            Context context = application.getApplicationContext();
            // Reached through the singleton because createLoadUseCase is a private instance method
            // of the outer class.
            LoadingCoordinator shipmentLoadViewModel = LoadModule.instance.createLoadUseCase(context);
            LoadViewModel viewModel = new LoadViewModel(loadingController, shipmentLoadViewModel);
            // start runs once per fragment scope, since ViewModelProvider invokes create only when
            // no LoadViewModel is stored.
            viewModel.start();
            return viewModel;
        }
    }
}
