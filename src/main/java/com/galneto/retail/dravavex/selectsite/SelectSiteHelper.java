/*
 * Builds and binds the site-selection screen's SiteSyncViewModel. SelectSiteViewModelFactory
 * assembles the view model's repositories, sync scheduler, initializer and reader connector from
 * the application context. It also supplies four Function0 actions that call back into this helper
 * or the device manager. bindSiteState passes two of the view model's events to the listener
 * registered for the hosting activity, and the static call methods give the nested action classes
 * access to the helper's private operations.
 */
package com.galneto.retail.dravavex.selectsite;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.hal.DeviceManagerModule;
import app.config3.ReaderObserversKt;
import com.galneto.retail.hal.DeviceManager;
import app.init.AppInitializer;
import app.lifecycle.BaseViewModel;
import app.rfid6.ReaderConnectionManager;
import app.rfid6.ReaderConnector;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;
import app.site3.SiteSyncViewModel;
import app.site4.SiteRepository;
import app.site4.SiteRepositoryFactory;
import app.site4.SiteRepositoryProvider;
import app.site4.SiteViewModel;
import app.sync.work.SyncWorkScheduler;
import app.sync.work.SyncWorkSchedulerFactory;

import com.galneto.retail.architecture.util.di.RecyclableLazy;
import com.galneto.retail.domain.organization.OrganizationRepository;
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService;

import organization.OrganizationProvider;

import lookup.ViewModelLookup;

public final class SelectSiteHelper {

    public static final SelectSiteHelper INSTANCE = new SelectSiteHelper();

    private SelectSiteHelper() {
    }

    /**
     * Fragment-scoped: the factory builds the view model once per fragment, and later calls, such
     * as the two in bindSiteState, return that same instance.
     */
    public static final SiteSyncViewModel getViewModel(SelectSiteFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        return (SiteSyncViewModel)
                new ViewModelProvider(fragment, new SelectSiteViewModelFactory(fragment))
                        .get(SiteSyncViewModel.class);
    }

    /**
     * The cast assumes ViewModelLookup yields a SiteEventListener for this activity.
     */
    private final SelectSiteFragment.SiteEventListener getSelectSiteListener(FragmentActivity activity) {
        return (SelectSiteFragment.SiteEventListener)
                ViewModelLookup.get(activity, SelectSiteFragment.SiteEventListener.class);
    }

    /**
     * Enqueues a device-info sync job through a fresh SyncWorkScheduler; this is what
     * StopReaderSessionAction ends up running.
     */
    private final void stopReaderSession(Context appContext) {
        SyncWorkSchedulerFactory.create(appContext).enqueueDeviceInfoSync();
    }

    /**
     * Restarts the themes sync through a fresh SyncWorkScheduler; ReleaseReaderSessionAction runs
     * this.
     */
    private final void releaseReaderSession(Context appContext) {
        SyncWorkSchedulerFactory.create(appContext).restartThemesSync();
    }

    /**
     * Stops RfidPrinterConnectorService with an explicit intent; Context.stopService has no effect
     * if the service is not running.
     */
    private final void stopPrinterService(Context appContext) {
        Intent intent = new Intent(appContext, RfidPrinterConnectorService.class);
        appContext.stopService(intent);
    }

    public final void bindSiteState(SelectSiteFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // Needs an attached fragment whose activity has registered a SiteEventListener.
        SelectSiteFragment.SiteEventListener listener = this.getSelectSiteListener(activity);
        // The periodic-sync event drives main navigation and the themes-sync event drives closing;
        // both come from the same cached view model.
        listener.onMainNavigationRequested(this.getViewModel(fragment).getPeriodicSyncEvent());
        listener.onCloseRequested(this.getViewModel(fragment).getThemesSyncEvent());
    }

    /**
     * Static bridges from the nested action classes to the private helpers; each one only forwards
     * its context.
     */
    public static final void callStopReaderSession(SelectSiteHelper helper, Context appContext) {
        helper.stopReaderSession(appContext);
    }

    public static final void callReleaseReaderSession(SelectSiteHelper helper, Context appContext) {
        helper.releaseReaderSession(appContext);
    }

    public static final void callStopPrinterService(SelectSiteHelper helper, Context appContext) {
        helper.stopPrinterService(appContext);
    }

    public static final class SelectSiteViewModelFactory implements ViewModelProvider.Factory {
        private final SelectSiteFragment fragment;

        public SelectSiteViewModelFactory(SelectSiteFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // Every dependency is built from the application context, so the actions and
            // repositories handed to the view model hold that context rather than the fragment or
            // activity.
            Context appContext = this.fragment.requireContext().getApplicationContext();
            RecyclableLazy factory = OrganizationProvider.FACTORY;
            // Throws if getApplicationContext returned null, before the context reaches the
            // organization factory.
            Intrinsics.checkNotNull(appContext);
            // The lazy factory returns an OrganizationProvider for this context, and its
            // createOrganization yields the repository.
            OrganizationProvider organizationProvider = (OrganizationProvider) factory.get(appContext);
            OrganizationRepository organizationRepository = organizationProvider.createOrganization();

            DeviceManager deviceCoordinator = DeviceManagerModule.INSTANCE.instance(appContext);

            SiteViewModel siteViewModel = SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository();
            SyncWorkScheduler syncScheduler = SyncWorkSchedulerFactory.create(appContext);
            AppInitializer appInitializer = new AppInitializer(appContext);
            ReaderConnectionManager readerConnectionManager = ReaderConnector.getInstance(appContext).getConnector();
            // The Application comes from the activity, so this step also throws if the fragment is
            // detached.
            Application application = this.fragment.requireActivity().getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
            SiteRepository siteRepository = SiteRepositoryFactory.INSTANCE.createRepository(application);
            SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(appContext);
            // Each action is a Function0 the view model may invoke: the printer action stops the
            // printer service, the reader-session action enqueues a device-info sync, the release
            // action restarts the themes sync, and the disconnect action calls connectDirectReader
            // on the device manager.
            StopPrinterServiceAction stopPrinterServiceSessionAction = new StopPrinterServiceAction(appContext);
            StopReaderSessionAction stopReaderSessionAction = new StopReaderSessionAction(appContext);
            ReleaseReaderSessionAction releaseReaderSessionAction = new ReleaseReaderSessionAction(appContext);
            DisconnectReaderAction disconnectReaderAction = new DisconnectReaderAction(deviceCoordinator);
            // The last parameter, the dispatcher, gets its Kotlin default.
            SiteSyncViewModel viewModel = new SiteSyncViewModel(
                        organizationRepository,
                        siteViewModel,
                        syncScheduler,
                        appInitializer,
                        readerConnectionManager,
                        siteRepository,
                        settingsRepository,
                        stopPrinterServiceSessionAction,
                        stopReaderSessionAction,
                        releaseReaderSessionAction,
                        disconnectReaderAction,
                        kotlinx.coroutines.Dispatchers.getDefault()
            );
            // release runs only when the instance is a BaseViewModel.
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }

    /**
     * Kotlin no-argument callback; invoke runs perform and returns Unit.INSTANCE, the value a
     * Function0 for a Unit lambda must give back.
     */
    static final class StopPrinterServiceAction extends Lambda implements Function0 {
        final Context appContext;

        StopPrinterServiceAction(Context context) {
            super(0);
            this.appContext = context;
        }

        public final void perform() {
            SelectSiteHelper helper = SelectSiteHelper.INSTANCE;
            Context context = this.appContext;
            // checkNotNullExpressionValue throws NullPointerException if the captured context is
            // null.
            Intrinsics.checkNotNullExpressionValue(context, "$appContext");
            SelectSiteHelper.callStopPrinterService(helper, context);
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }
    }

    /**
     * Same callback shape; perform enqueues the device-info sync.
     */
    static final class StopReaderSessionAction extends Lambda implements Function0 {
        final Context appContext;

        StopReaderSessionAction(Context context) {
            super(0);
            this.appContext = context;
        }

        public final void perform() {
            SelectSiteHelper helper = SelectSiteHelper.INSTANCE;
            Context context = this.appContext;
            Intrinsics.checkNotNullExpressionValue(context, "$appContext");
            SelectSiteHelper.callStopReaderSession(helper, context);
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }
    }

    /**
     * Same callback shape; perform restarts the themes sync.
     */
    static final class ReleaseReaderSessionAction extends Lambda implements Function0 {
        final Context appContext;

        ReleaseReaderSessionAction(Context context) {
            super(0);
            this.appContext = context;
        }

        public final void perform() {
            SelectSiteHelper helper = SelectSiteHelper.INSTANCE;
            Context context = this.appContext;
            Intrinsics.checkNotNullExpressionValue(context, "$appContext");
            SelectSiteHelper.callReleaseReaderSession(helper, context);
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }
    }

    /**
     * Holds the device manager rather than a context; perform passes it to
     * ReaderObserversKt.connectDirectReader.
     */
    static final class DisconnectReaderAction extends Lambda implements Function0 {
        final DeviceManager deviceCoordinator;

        DisconnectReaderAction(DeviceManager deviceCoordinator) {
            super(0);
            this.deviceCoordinator = deviceCoordinator;
        }

        public final void perform() {
            ReaderObserversKt.connectDirectReader(deviceCoordinator);
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }
    }
}
