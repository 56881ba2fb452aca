package com.galneto.retail.dravavex.shipments.outgoing.load;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentRepository;
import app.loading.coordinated.CoordinatedLoadingViewModel;
import shipment.DestinationSyncRepository;
import shipment.ShipmentDatabaseModule;
import lookup.ViewModelLookup;
import app.settings2.SettingsModule;
import shipment2.ShipmentFactory;
import app.operation.ShipmentLoadViewModel;
import shipmenttype.ShipmentRepositoryFactory;
import shipment3.ShipmentTypeRepository;
import app.site4.SiteRepositoryProvider;
import sync.LoadingController;
import sync.SyncRunner;
import app.shipment.template.LanvaRiaRepository;
import template.LanvaRiaRepositoryFactory;
import app.lifecycle.BaseViewModel;

/**
 * Singleton wiring for the loading screen. Each use case it creates gets its own freshly built
 * repositories.
 */
public final class LoadModule {

    public static final LoadModule instance = new LoadModule();

    private LoadModule() {
    }

    private DestinationSyncRepository createCatalogRepository(Context context) {
        return ShipmentDatabaseModule.create(context);
    }

    /**
     * The site provider comes from a shared holder rather than being built per call, unlike the
     * other dependencies.
     */
    private ShipmentLoadViewModel createLoadUseCase(Context context) {
        return new ShipmentLoadViewModel(
                createShipmentRepository(context),
                createStockRepository(context),
                createLoadRepository(context),
                createCatalogRepository(context),
                SiteRepositoryProvider.Companion.getHolder().getProvider(),
                SettingsModule.createSettingsRepository(context)
        );
    }

    private LanvaRiaRepository createLoadRepository(Context context) {
        return LanvaRiaRepositoryFactory.create(context);
    }

    private OutgoingShipmentRepository createShipmentRepository(Context context) {
        return ShipmentFactory.createShipmentsContext(context);
    }

    private ShipmentTypeRepository createStockRepository(Context context) {
        return ShipmentRepositoryFactory.create(context);
    }

    /**
     * The listener is looked up on the fragment's activity and receives the view model's single
     * event. The fragment must be attached.
     */
    public void loadShipment(LoadFragment fragment) {
        FragmentActivity activity;
        LoadFragment.LoadEventListener listener;
        CoordinatedLoadingViewModel viewModel;
        activity = (FragmentActivity) fragment.requireActivity();
        listener = ViewModelLookup.lookup(activity, LoadFragment.LoadEventListener.class);
        viewModel = obtainViewModel(fragment);
        listener.onLoadEvent(viewModel.getSingleEvent());
    }

    /**
     * Fragment-scoped, so the factory runs once per fragment's store and later calls reuse the
     * cached view model.
     */
    public CoordinatedLoadingViewModel obtainViewModel(LoadFragment fragment) {
        CoordinatedLoadingViewModel viewModel = new ViewModelProvider(
                fragment,
                new LoadModule.LoadViewModelFactory(fragment)
        ).get(CoordinatedLoadingViewModel.class);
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
            LoadingController loadingController;
            // The factory needs the Application itself for SyncRunnerFactory, not just a context.
            application = fragment.requireActivity().getApplication();
            // The controller runs the article sync and the offline date-time check that the
            // loading view model coordinates with the shipment load.
            loadingController = new SyncRunner.SyncRunnerFactory(application)
                    .addDalbeDor()
                    .addDateTimeOfflineCheck()
                    .build();
            Context context = application.getApplicationContext();
            ShipmentLoadViewModel shipmentLoadViewModel = LoadModule.instance.createLoadUseCase(context);
            BaseViewModel viewModel = new CoordinatedLoadingViewModel(loadingController, shipmentLoadViewModel);
            // Initialised once, before the provider caches it.
            viewModel.initialize();
            return viewModel;
        }
    }
}
