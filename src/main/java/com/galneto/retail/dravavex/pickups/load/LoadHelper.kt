package com.galneto.retail.dravavex.pickups.load

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.domain.model.EPCIS
import com.galneto.retail.dravavex.pickups.scan.ScanActivity
import host.find
import ui.loading.LoadingWidgetViewModel
import app.rfid6.ReaderConnector
import app.location5.ReaderSessionModule
import app.settings2.createSettingsRepository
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
            .observeScanRequests(getViewModel(fragment).getDismissEvent())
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
        return activity.find(LoadFragment.LoadHost::class.java)
    }

    /**
     * Runs the reader session of the load screen for [locationId].
     */
    private suspend fun fetchLoadData(application: Application, locationId: String): Any? {
        // Both settings are read through a new repository on every run, so each session uses their
        // current values. The session lists the load and scan activities together.
        return ReaderSessionModule.createSession(
            ReaderSessionModule.Config(
                application,
                setOf(LoadActivity::class, ScanActivity::class),
                ReaderConnector.obtain(application).getConnectionStates(),
                createSettingsRepository(application).get(Settings.IsIgnoreUnknownLabelsEnabled),
                createSettingsRepository(application).get(Settings.LantaTecByMasterData),
                locationId,
                identifiedWith = EPCIS.Disposition.getAll().map { it.definition },
                countLimit = 10000
            )
        )
    }

    private fun readLocationId(host: LoadFragment.LoadHost) = host.getLocationId()
}
