/*
 * Builds the site-selection screen's view model and wires its two selection events to the hosting
 * activity's contract. The view model gets its repositories, workers, a data clearer, the RFID
 * reader manager and settings, plus four callbacks that call back into the helpers here. The
 * single-site callbacks stop the RFID printer connector service and restart the periodic
 * device-info and themes syncs. The multiple-site callback tries a sled reader connection. Because
 * ViewModelProvider caches per fragment, the factory runs only on the first request, so repeated
 * currentViewModel calls share one instance that was started once.
 */
package com.galneto.retail.dravavex.selectsite

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.organization.OrganizationRepositoryModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteSyncRepositoryModule
import com.galneto.retail.hal.DeviceManager
import com.galneto.retail.dravavex.db.workers.di.DravaVexWorkersModule
import com.galneto.retail.dravavex.hal.DeviceManagerModule
import com.galneto.retail.dravavex.hal.tryConnectSledReaderOnceIfAttached
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import com.galneto.retail.dravavex.reset.DataClearer

object SelectSiteModule {

    /**
     * requireActivity throws if the fragment is not attached, so this must run while the fragment
     * has an activity.
     */
    fun connectToContract(fragment: SelectSiteFragment) {
        val fragmentActivity = fragment.requireActivity()
        val contract = getContract(fragmentActivity)

        // Both currentViewModel calls resolve to the same cached instance, so both events come
        // from one view model.
        contract.connectOnDifferentSiteSelectedEvent(currentViewModel(fragment).onDifferentSiteSelectedEvent)
        contract.connectOnSameSiteSelectedEvent(currentViewModel(fragment).onSameSiteSelectedEvent)
    }

    fun currentViewModel(fragment: SelectSiteFragment): SelectSiteViewModel {
        // The factory is invoked only when the fragment's ViewModelStore holds no
        // SelectSiteViewModel yet; later calls skip construction and return the stored object.
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                val context = fragment.requireContext().applicationContext
                val organizationRepository = OrganizationRepositoryModule.getInstance(context).provideOrganizationRepository()
                // Resolved once at creation and captured by the multiple-site callback, so later
                // invocations use this same manager.
                val deviceManager: DeviceManager = DeviceManagerModule.instance(context)
                val viewModel = SelectSiteViewModel(
                        organizationRepository,
                        SiteRepositoryModule.instance.createSiteRepository(),
                        DravaVexWorkersModule.provideDravaVexWorkers(context),
                        dataClearer = DataClearer(context),
                        rfidReaderManager = RfidReaderManagerModule[context].rfidReaderManager,
                        siteDaoStorage = SiteSyncRepositoryModule.provideSiteDaoWrapper(
                                fragment.requireActivity().application),
                        settingsRepository = SettingsRepositoryModule.provideRepository(context),
                        onSingleSiteModeInit = { stopRfidPrinterService(context) },
                        onSingleSiteModePostInit = { restartDeviceInfoSync(context) },
                        onSingleSiteModePostInitThemes = { restartThemesSync(context) },
                        onMultipleSiteModeInit = { deviceManager.tryConnectSledReaderOnceIfAttached() }
                )

                (viewModel as? StartableViewModel)?.start()
                // start runs before the instance is returned, so the provider caches an already
                // started view model and no later lookup starts it again.
                return viewModel as T
            }

        })[SelectSiteViewModel::class.java]
    }

    /**
     * The activity, not the fragment, is the object expected to implement
     * SelectSiteFragment.Contract.
     */
    private fun getContract(fragmentActivity: FragmentActivity): SelectSiteFragment.Contract {
        return Preconditions.assertContract(fragmentActivity, SelectSiteFragment.Contract::class.java)
    }

    /**
     * Each call fetches the workers again from DravaVexWorkersModule and then restarts only the
     * periodic device-info sync.
     */
    internal fun restartDeviceInfoSync(context: Context) {
        DravaVexWorkersModule.provideDravaVexWorkers(context).restartPeriodicDeviceInfoSync()
    }

    internal fun restartThemesSync(context: Context) {
        DravaVexWorkersModule.provideDravaVexWorkers(context).restartPeriodicThemesSync()
    }

    /**
     * stopService with an explicit intent stops this service if it is running and does nothing
     * otherwise.
     */
    internal fun stopRfidPrinterService(context: Context) {
        context.stopService(Intent(context, RfidPrinterConnectorService::class.java))
    }
}
