/*
 * Builds the main menu's dependencies as a singleton. getViewModel asks an activity-scoped
 * ViewModelProvider for MainMenuViewModel, and its factory creates the view model with a settings
 * repository and a MainMenuStateProvider. Calling that provider goes through createMenuState to
 * buildMenuState, which reads the feature toggles into an EnabledFeaturesModel. bindMenuState
 * hands each of the view model's menu events to the activity's MenuEventListener. The class also
 * creates the sublocation loader, the site repository and the sync-status message-bar observer.
 */
package com.galneto.retail.dravavex.mainmenu;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.settings.model.Settings;

import app.logging.LoggerProvider;

import app.features.EnabledFeaturesModel;
import app.features.MainMenuViewModel;

import app.message.MessageBarModule;

import app.site4.SiteRepository;
import app.site4.SiteRepositoryProvider;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import widget.selectsublocation.SublocationLoader;

import app.sync.messagebar.SyncStatusMessageBarObserver;

import lookup.ViewModelLookup;

import app.lifecycle.BaseViewModel;

public final class MainMenuModule {
    /**
     * The private constructor keeps this the only instance.
     */
    public static final MainMenuModule INSTANCE = new MainMenuModule();

    private MainMenuModule() {
    }

    public final SublocationLoader provideService() {
        // Gets its repository from createSiteRepository, which holds no cache, so each loader
        // receives whatever repository the provider supplies at that moment.
        return new SublocationLoader(createSiteRepository());
    }

    public final SiteRepository createSiteRepository() {
        return SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository();
    }

    public static final class MainMenuViewModelFactory implements ViewModelProvider.Factory {
        final FragmentActivity activity;

        public MainMenuViewModelFactory(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Settings are read through the application context, not the activity itself.
            Context applicationContext = activity.getApplicationContext();
            SettingsRepository settings = SettingsModule.createSettingsRepository(applicationContext);
            // The view model gets a function rather than a ready EnabledFeaturesModel; each invoke
            // re-reads the settings through buildMenuState.
            MainMenuViewModel viewModel = new MainMenuViewModel(settings, new MainMenuStateProvider(activity));
            // The view model is only initialized when it is a BaseViewModel at runtime
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).initialize();
            }
            // modelClass is never checked, so this factory suits only requests for
            // MainMenuViewModel, which is all getViewModel makes.
            return (T) viewModel;
        }

        static final class MainMenuStateProvider extends Lambda implements Function0 {
            final FragmentActivity activity;

            MainMenuStateProvider(FragmentActivity activity) {
                // Arity 0 matches the Function0 this lambda implements.
                super(0);
                this.activity = activity;
            }

            @Override
            public final EnabledFeaturesModel invoke() {
                return MainMenuModule.createMenuState(MainMenuModule.INSTANCE, this.activity);
            }
        }
    }

    public final void bindMenuState(MainMenuFragment mainMenuFragment) {
        // The listener comes from the hosting activity, not from the fragment, so it is shared
        // with anything else the activity serves.
        MainMenuFragment.MenuEventListener menuEventListener = (MainMenuFragment.MenuEventListener) ViewModelLookup.lookup(mainMenuFragment.requireActivity(), MainMenuFragment.MenuEventListener.class);
        // Same activity-scoped instance as every other getViewModel call for this activity.
        MainMenuViewModel viewModel = INSTANCE.getViewModel(mainMenuFragment.requireActivity());
        // Each of the 23 bind calls below hands one event source from the view model to the
        // matching listener method.
        menuEventListener.bindOpenCount(viewModel.getOpenCount());
        menuEventListener.bindOpenSearch(viewModel.getOpenSearch());
        menuEventListener.bindOpenTransfer(viewModel.getOpenTransfer());
        menuEventListener.bindOpenSync(viewModel.getOpenSync());
        menuEventListener.bindOpenRelocate(viewModel.getOpenRelocate());
        menuEventListener.bindOpenRefillFromSource(viewModel.getOpenRefillFromSource());
        menuEventListener.bindOpenReturns(viewModel.getOpenReturns());
        menuEventListener.bindOpenIdentify(viewModel.getOpenIdentify());
        menuEventListener.bindOpenDispatch(viewModel.getOpenDispatch());
        menuEventListener.bindOpenInventory(viewModel.getOpenInventory());
        menuEventListener.bindOpenAudit(viewModel.getOpenAudit());
        menuEventListener.bindOpenSettings(viewModel.getOpenSettings());
        menuEventListener.bindOpenAvailability(viewModel.getOpenAvailability());
        menuEventListener.bindOpenDestroy(viewModel.getOpenDestroy());
        menuEventListener.bindOpenLabels(viewModel.getOpenLabels());
        menuEventListener.bindOpenOffsite(viewModel.getOpenOffsite());
        menuEventListener.bindOpenPrint(viewModel.getOpenPrint());
        menuEventListener.bindOpenHelp(viewModel.getOpenHelp());
        menuEventListener.bindOpenShipments(viewModel.getOpenShipments());
        menuEventListener.bindOpenReports(viewModel.getOpenReports());
        menuEventListener.bindOpenPickups(viewModel.getOpenPickups());
        menuEventListener.bindOpenMove(viewModel.getOpenMove());
        menuEventListener.bindShowTutorial(viewModel.getShowTutorial());
    }

    public final MainMenuViewModel getViewModel(FragmentActivity activity) {
        // ViewModelProvider reuses an existing instance for this activity and class, so the
        // factory, and with it initialize(), runs only the first time.
        return (MainMenuViewModel) new ViewModelProvider(activity, new MainMenuViewModelFactory(activity)).get(MainMenuViewModel.class);
    }

    /**
     * Static entry point used by MainMenuStateProvider; it only forwards to the private
     * buildMenuState.
     */
    public static EnabledFeaturesModel createMenuState(MainMenuModule module, FragmentActivity activity) {
        return module.buildMenuState(activity);
    }

    // Reads the feature toggles from the settings; some menu entries cover several features
    private final EnabledFeaturesModel buildMenuState(FragmentActivity activity) {
        // A new settings repository is created on every build, so each call sees the current
        // settings.
        Context applicationContext = activity.getApplicationContext();
        SettingsRepository settings = SettingsModule.createSettingsRepository(applicationContext);
        // Display is on when any of four toggles is on; with Discover and GardaVio false and
        // AddToDisplay true, it is true and RemoveFromDisplay is never read. A null setting value
        // would throw while unboxing.
        boolean isDisplayEnabled = (Boolean) settings.getSettingValue(Settings.IsDiscoverEnabled.INSTANCE)
                || (Boolean) settings.getSettingValue(Settings.IsGardaVioEnabled.INSTANCE)
                || (Boolean) settings.getSettingValue(Settings.IsAddToDisplayEnabled.INSTANCE)
                || (Boolean) settings.getSettingValue(Settings.IsRemoveFromDisplayEnabled.INSTANCE);
        boolean isCountEnabled = (Boolean) settings.getSettingValue(Settings.IsCountEnabled.INSTANCE);
        boolean isOffSiteEnabled = (Boolean) settings.getSettingValue(Settings.IsOffSiteEnabled.INSTANCE);
        boolean isRefillEnabled = (Boolean) settings.getSettingValue(Settings.IsRefillEnabled.INSTANCE);
        boolean isSearchEnabled = (Boolean) settings.getSettingValue(Settings.IsSearchEnabled.INSTANCE);
        boolean isProgramEnabled = (Boolean) settings.getSettingValue(Settings.IsProgramEnabled.INSTANCE);
        boolean isIdentifyEnabled = (Boolean) settings.getSettingValue(Settings.IsIdentifyEnabled.INSTANCE);
        boolean isAvailabilityEnabled = (Boolean) settings.getSettingValue(Settings.IsAvailabilityEnabled.INSTANCE);
        boolean isDestroyEnabled = (Boolean) settings.getSettingValue(Settings.IsDestroyEnabled.INSTANCE);
        // One Shipments entry covers both incoming and outgoing shipments.
        boolean isShipmentsEnabled = (Boolean) settings.getSettingValue(Settings.IsIncomingShipmentsEnabled.INSTANCE)
                || (Boolean) settings.getSettingValue(Settings.IsOutgoingShipmentsEnabled.INSTANCE);
        boolean isPrintStationEnabled = (Boolean) settings.getSettingValue(Settings.IsPrintStationEnabled.INSTANCE);
        boolean isPrintEnabled = (Boolean) settings.getSettingValue(Settings.IsPrintEnabled.INSTANCE);
        // Reserved is on when either the peak or the customer reservation toggle is on.
        boolean isReservedEnabled = (Boolean) settings.getSettingValue(Settings.IsReservedForPeakEnabled.INSTANCE)
                || (Boolean) settings.getSettingValue(Settings.IsReservedForCustomerEnabled.INSTANCE);
        boolean isPrepareEnabled = (Boolean) settings.getSettingValue(Settings.IsPrepareEnabled.INSTANCE);
        boolean isPickupsEnabled = (Boolean) settings.getSettingValue(Settings.IsPickupsEnabled.INSTANCE);
        boolean isMoveEnabled = (Boolean) settings.getSettingValue(Settings.IsMoveEnabled.INSTANCE);
        boolean isTutorialsEnabled = (Boolean) settings.getSettingValue(Settings.IsTutorialsEnabled.INSTANCE);
        // The arguments are positional and follow the constructor's parameter order, not the order
        // computed above; display goes 13th and reserved 10th, and the last flag is always false.
        return new EnabledFeaturesModel(isCountEnabled, isOffSiteEnabled, isRefillEnabled, isSearchEnabled,
                isProgramEnabled, isIdentifyEnabled, isAvailabilityEnabled, isDestroyEnabled, isShipmentsEnabled,
                isReservedEnabled, isPrintStationEnabled, isPrintEnabled, isDisplayEnabled, isPrepareEnabled,
                isPickupsEnabled, isMoveEnabled, isTutorialsEnabled, false);
    }

    public final SyncStatusMessageBarObserver provideSiteRepository(Application application) {
        // Pairs the message-bar repository with a logger created for the application.
        return new SyncStatusMessageBarObserver(MessageBarModule.Companion.getInstanceLazy().createRepository(), LoggerProvider.INSTANCE.createLogger(application));
    }
}
