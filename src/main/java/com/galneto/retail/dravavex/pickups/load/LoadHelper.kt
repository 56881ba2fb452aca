package com.galneto.retail.dravavex.pickups.load

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LiveData
import com.galneto.retail.domain.pickups.session.PickupsSession
import com.galneto.retail.domain.pickups.session.PickupsSessionModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.model.EPCIS
import com.galneto.retail.dravavex.pickups.scan.ScanActivity
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import lookup.ViewModelLookup
import ui.loading.LoadingWidgetViewModel
import sync.SyncRunnerFactory

/**
 * Helper used by [LoadFragment] for its view model and event bindings.
 */
object LoadHelper {

    /**
     * Binds [LoadFragment] events to [LoadFragment.LoadHost] handlers.
     */
    fun bindEvents(fragment: LoadFragment) {
        findHost(fragment.requireActivity())
            .observeScanRequests(getViewModel(fragment).dismissEvent)
    }

    /**
     * Provides access to the [fragment]'s view model.
     */
    fun getViewModel(fragment: LoadFragment): LoadingWidgetViewModel {
        val factory = LoadViewModelFactory(fragment)
        // The factory only runs when this fragment has no stored view model yet. Later calls
        // return the stored one, so the location id is read and captured only once.
        return ViewModelProvider(fragment, factory).get(LoadingWidgetViewModel::class.java)
    }

    /**
     * Provides access to the [fragment]'s view model factory.
     */
    class LoadViewModelFactory(private val fragment: LoadFragment) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val activity = fragment.requireActivity()
            val host = findHost(activity)
            val application = activity.application
            // getLocationId throws if the activity was started without the extra, so a bad intent
            // fails here, when the view model is created.
            val locationId = readLocationId(host)
            // The date-time offline check is added before the article sync.
            return LoadingWidgetViewModel(
                SyncRunnerFactory.Builder(application)
                    .addDateTimeOfflineCheck()
                    .addDalbeDor()
                    .build(),
                { fetchLoadData(application, locationId) }
            ).also { it.release() } as T
        }
    }

    private fun findHost(activity: FragmentActivity): LoadFragment.LoadHost {
        return ViewModelLookup.find(activity, LoadFragment.LoadHost::class.java)
    }

    /**
     * Runs the reader session of the load screen for [locationId].
     */
    private suspend fun fetchLoadData(application: Application, locationId: String): PickupsSession {
        // The setting is read through the repository on every run, so each session uses its
        // current value. The session lists the load and scan activities together.
        @Suppress("UNCHECKED_CAST")
        return PickupsSessionModule.createSession(
            PickupsSessionModule.Config(
                application,
                setOf(LoadActivity::class, ScanActivity::class),
                RfidReaderManagerModule.get(application).currentRfidReaderV2 as LiveData<RfidReaderV2>,
                SettingsRepositoryModule.provideRepository(application).get(Settings.IsIgnoreUnknownLabelsEnabled),
                locationId,
                blacklistedStockDispositions = EPCIS.Disposition.getAll().map { it.definition },
                countLimit = 10000
            )
        )
    }

    private fun readLocationId(host: LoadFragment.LoadHost) = host.getLocationId()
}
