/*
 * Wires the main menu together. connectToContract hands the one-shot events of an activity-scoped
 * MainMenuViewModel to the hosting activity, viewed as a MenuEventListener. currentViewModel
 * builds that view model from a settings repository and a lambda that turns the current settings
 * into an EnabledFeaturesModel. buildEnabledFeatures reads one setting per menu feature and merges
 * several settings into single flags for shipments and presentation. The remaining provide
 * functions ask the module singletons for repositories and assemble helpers for sync messages and
 * sub-location choice. connectToContract needs a fragment already attached to an activity, because
 * requireActivity throws otherwise.
 */
package com.galneto.retail.dravavex.mainmenu

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.messagebar.MessageBarRepositoryModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.mainmenu.messages.SynchronizationMessageManager
import com.galneto.retail.domain.sync.SyncRepositoryModule
import app.sync.work.SyncWorkSchedulerFactory
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationDecider
import app.site4.SiteRepositoryProvider
import widget.selectsublocation.SublocationLoader

object MainMenuModule {

    fun connectToContract(fragment: MainMenuFragment) {
        // Gets the hosting activity typed as MenuEventListener, so each event below can be handed
        // to it.
        val contract = Preconditions.assertContract(fragment.requireActivity(), MainMenuFragment.MenuEventListener::class.java)
        // Uses the activity's view model store, so the fragment and the activity share one
        // MainMenuViewModel instance. Events are paired by this list, not by name: openHelp
        // receives the pickups event, openTargetLabel the destroy event, openLoadArticles the
        // identify event and openBarcodeScanner the EPC event.
        currentViewModel(fragment.requireActivity())
                .apply {
                    contract.openStatus(onStatusTappedEvent)
                    contract.openTutorial(onTutorialTappedEvent)
                    contract.openCount(onCountTappedEvent)
                    contract.openOffsiteCheck(onOffsiteTappedEvent)
                    contract.openRefill(onRefillTappedEvent)
                    contract.openInStore(onInStoreTappedEvent)
                    contract.openDisplays(navigateToPresentationMenu)
                    contract.openShipments(onShipmentsTappedEvent)
                    contract.openPrepareLoad(onPrepareTappedEvent)
                    contract.openMoveLocations(onMoveTappedEvent)
                    contract.openAvailability(onAvailabilityTappedEvent)
                    contract.openLoadArticles(onIdentifyTappedEvent)
                    contract.openSearch(onSearchTappedEvent)
                    contract.openProgramMenu(onProgramTappedEvent)
                    contract.openTargetLabel(onDestroyTappedEvent)
                    contract.openPrintMenu(onPrintTappedEvent)
                    contract.openPrintStationLoad(onPrintStationTappedEvent)
                    contract.openHelp(onPickupsTappedEvent)
                    contract.openDeviceManager(onDeviceManagerTappedEvent)
                    contract.openBarcodeTest(onScanBarcodeTappedEvent)
                    contract.openRfidTools(onRfidToolsTappedEvent)
                    contract.openBarcodeScanner(navigateEpcEvent)
                }
    }

    /**
     * Scoped to the activity, the factory runs only while the store holds no MainMenuViewModel, so
     * later calls return the existing instance with its events and LiveData. The factory ignores
     * modelClass and always builds a MainMenuViewModel, so it only suits the get call below.
     */
    fun currentViewModel(activity: FragmentActivity): MainMenuViewModel {
        return ViewModelProvider(activity,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        // The feature lambda keeps the activity and rebuilds the model from
                        // settings on every call. Changed settings therefore show up on the next
                        // updateFeatures or onSanityChecksFinished.
                        return MainMenuViewModel(
                                settingsRepository = SettingsRepositoryModule.provideRepository(activity.applicationContext),
                                mapSettingsToEnabledFeatures = {
                                    activity.buildEnabledFeatures()
                                }
                        )
                                .also { (it as? StartableViewModel)?.start() } as T
                    }
                }
        ).get(MainMenuViewModel::class.java)
    }

    /**
     * Reads each flag fresh from the settings repository, and combined flags are ORs. For example,
     * incoming shipments off and outgoing on gives shipmentsEnabled true. presentationEnabled is
     * true if any of the discover, GardaVio, add-to-display or remove-from-display settings is on.
     * isDebug is always false here.
     */
    internal fun FragmentActivity.buildEnabledFeatures(): EnabledFeaturesModel {
        val context = applicationContext
        val settingsRepository = SettingsRepositoryModule.provideRepository(context)

        return EnabledFeaturesModel(
                countEnabled = settingsRepository.get(Settings.IsCountEnabled),
                offsiteEnabled = settingsRepository.get(Settings.IsOffSiteEnabled),
                refillEnabled = settingsRepository.get(Settings.IsRefillEnabled),
                searchEnabled = settingsRepository.get(Settings.IsSearchEnabled),
                programEnabled = settingsRepository.get(Settings.IsProgramEnabled),
                identifyEnabled = settingsRepository.get(Settings.IsIdentifyEnabled),
                availabilityEnabled = settingsRepository.get(Settings.IsAvailabilityEnabled),
                destroyEnabled = settingsRepository.get(Settings.IsDestroyEnabled),
                shipmentsEnabled = settingsRepository.get(Settings.IsIncomingShipmentsEnabled) || settingsRepository.get(Settings.IsOutgoingShipmentsEnabled),
                printStationEnabled = settingsRepository.get(Settings.IsPrintStationEnabled),
                printEnabled = settingsRepository.get(Settings.IsPrintEnabled),
                presentationEnabled = settingsRepository.get(Settings.IsDiscoverEnabled)
                        || settingsRepository.get(Settings.IsGardaVioEnabled)
                        || settingsRepository.get(Settings.IsAddToDisplayEnabled)
                        || settingsRepository.get(Settings.IsRemoveFromDisplayEnabled),
                prepareEnabled = settingsRepository.get(Settings.IsPrepareEnabled),
                pickupsEnabled = settingsRepository.get(Settings.IsPickupsEnabled),
                moveEnabled = settingsRepository.get(Settings.IsMoveEnabled),
                tutorialsEnabled = settingsRepository.get(Settings.IsTutorialsEnabled),
                isDebug = false,
        )
    }

    /**
     * The bound reference creates the scheduler once, here, so every restart the sync repository
     * requests goes to that one scheduler.
     */
    fun provideSynchronizationMessageManager(application: Application): SynchronizationMessageManager {
        val messageBarRepository = MessageBarRepositoryModule.getInstance().createMessageBarRepository()
        return SynchronizationMessageManager(messageBarRepository, SyncRepositoryModule.provideSyncRepository(application, SyncWorkSchedulerFactory.create(application)::restartSyncByTag))
    }

    /**
     * The decider gets its site repository through provideSiteRepository, which asks the module on
     * each call.
     */
    fun provideSelectSubLocationDecider(): SelectSubLocationDecider {
        return SelectSubLocationDecider(provideSiteRepository())
    }

    /**
     * Draws from SiteRepositoryModule, while provideMenuRepository uses SiteRepositoryProvider.
     */
    fun provideSiteRepository(): SiteRepository =
            SiteRepositoryModule.getInstance().createSiteRepository()

    /**
     * Loads the sub-locations of the selected site; a new loader and site repository per call.
     */
    fun provideMenuRepository(): SublocationLoader =
            SublocationLoader(SiteRepositoryProvider.getInstance().createSiteRepository())


}
