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
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationDecider

object MainMenuModule {

    /**
     * The hosting activity must implement MainMenuFragment.Contract. Each view model event is
     * handed to the activity so it can observe taps made in the fragment.
     */
    fun connectToContract(fragment: MainMenuFragment) {
        val contract = Preconditions.assertContract(fragment.requireActivity(), MainMenuFragment.Contract::class.java)
        currentViewModel(fragment.requireActivity())
                .apply {
                    contract.connectStatusTappedEvent(onStatusTappedEvent)
                    contract.connectTutorialTappedEvent(onTutorialTappedEvent)
                    contract.connectCountTappedEvent(onCountTappedEvent)
                    contract.connectOffsiteStorageTappedEvent(onOffsiteTappedEvent)
                    contract.connectRefillTappedEvent(onRefillTappedEvent)
                    contract.connectNavigateToPresentation(navigateToPresentationMenu)
                    contract.connectShipmentsTappedEvent(onShipmentsTappedEvent)
                    contract.connectPrepareTappedEvent(onPrepareTappedEvent)
                    contract.connectMoveTappedEvent(onMoveTappedEvent)
                    contract.connectAvailabilityTappedEvent(onAvailabilityTappedEvent)
                    contract.connectIdentifyTappedEvent(onIdentifyTappedEvent)
                    contract.connectSearchTappedEvent(onSearchTappedEvent)
                    contract.connectProgramTappedEvent(onProgramTappedEvent)
                    contract.connectDestroyTappedEvent(onDestroyTappedEvent)
                    contract.connectPrintTappedEvent(onPrintTappedEvent)
                    contract.connectPrintStationTappedEvent(onPrintStationTappedEvent)
                    contract.connectPickupsTappedEvent(onPickupsTappedEvent)
                    contract.connectDeviceManagerTappedEvent(onDeviceManagerTappedEvent)
                    contract.connectScanBarcodeTappedEvent(onScanBarcodeTappedEvent)
                    contract.connectRfidToolsTappedEvent(onRfidToolsTappedEvent)
                    contract.connectProgramEpcEvent(navigateEpcEvent)
                }
    }

    /**
     * Returns the activity-scoped instance, so the fragment and its hosting activity share one
     * view model and one set of tap events.
     */
    fun currentViewModel(activity: FragmentActivity): MainMenuViewModel {
        return ViewModelProvider(activity,
                object : ViewModelProvider.Factory {
                    // ViewModelProvider runs this only when no instance exists for the activity
                    // yet, so start() is called once per view model rather than on every lookup.
                    // The factory builds a MainMenuViewModel whatever modelClass is, so it is only
                    // requested with that class.
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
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
     * A grouped feature is on when any of its settings is on. Shipments needs incoming or outgoing
     * enabled, and display needs any one of the four display settings.
     */
    internal fun FragmentActivity.buildEnabledFeatures(): EnabledFeaturesModel {
        val context = applicationContext
        val settingsRepository = SettingsRepositoryModule.provideRepository(context)

        return EnabledFeaturesModel(
                countFeature = settingsRepository.get(Settings.IsCountEnabled),
                offsiteStorageFeature = settingsRepository.get(Settings.IsOffSiteEnabled),
                refillFeature = settingsRepository.get(Settings.IsRefillEnabled),
                searchFeature = settingsRepository.get(Settings.IsSearchEnabled),
                programFeature = settingsRepository.get(Settings.IsProgramEnabled),
                identifyFeature = settingsRepository.get(Settings.IsIdentifyEnabled),
                availabilityFeature = settingsRepository.get(Settings.IsAvailabilityEnabled),
                destroyFeature = settingsRepository.get(Settings.IsDestroyEnabled),
                shipmentFeature = settingsRepository.get(Settings.IsIncomingShipmentsEnabled) || settingsRepository.get(Settings.IsOutgoingShipmentsEnabled),
                printStationFeature = settingsRepository.get(Settings.IsPrintStationEnabled),
                printFeature = settingsRepository.get(Settings.IsPrintEnabled),
                displayFeature = settingsRepository.get(Settings.IsDiscoverEnabled)
                        || settingsRepository.get(Settings.IsGardaVioEnabled)
                        || settingsRepository.get(Settings.IsAddToDisplayEnabled)
                        || settingsRepository.get(Settings.IsRemoveFromDisplayEnabled),
                prepareFeature = settingsRepository.get(Settings.IsPrepareEnabled),
                pickupsFeature = settingsRepository.get(Settings.IsPickupsEnabled),
                moveFeature = settingsRepository.get(Settings.IsMoveEnabled),
                tutorialsFeature = settingsRepository.get(Settings.IsTutorialsEnabled),
                epcEnabled = false,
        )
    }

    /**
     * The message bar repository comes from its shared module instance, and the application is
     * used only to get the sync repository.
     */
    fun provideSynchronizationMessageManager(application: Application): SynchronizationMessageManager {
        val messageBarRepository = MessageBarRepositoryModule.getInstance().createMessageBarRepository()
        return SynchronizationMessageManager(messageBarRepository, SyncRepositoryModule.provideSyncRepository(application))
    }

    fun provideSelectSubLocationDecider(): SelectSubLocationDecider {
        return SelectSubLocationDecider(provideSiteRepository())
    }

    fun provideSiteRepository(): SiteRepository =
            SiteRepositoryModule.getInstance().createSiteRepository()


}
