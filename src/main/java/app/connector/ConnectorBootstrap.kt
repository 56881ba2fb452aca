/*
 * Builds the EnabledFeaturesViewModel for an activity through a factory that wires in a sync work
 * scheduler, settings repositories, a feature mapper and a start callback. Invoking that callback
 * resets the RFID printer connector's connection in a background coroutine bound to the process
 * lifecycle.
 */
package app.connector

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.lifecycle.BaseViewModel
import app.settings2.SettingsModule
import app.sync.work.SyncWorkSchedulerFactory
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ConnectorBootstrap {

    /**
     * The provider returns the instance already stored for this activity when there is one, so the
     * factory runs only on the first request.
     */
    fun provideViewModel(activity: FragmentActivity): EnabledFeaturesViewModel {
        return ViewModelProvider(
            activity,
            ConnectorViewModelFactory(activity)
        ).get<EnabledFeaturesViewModel>(EnabledFeaturesViewModel::class.java)
    }

    /**
     * Ignores modelClass and always builds EnabledFeaturesViewModel; the unchecked cast at the end
     * holds only when T is that class.
     */
    class ConnectorViewModelFactory(private val activity: FragmentActivity) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val appContext = activity.applicationContext

            val workScheduler = SyncWorkSchedulerFactory.create(appContext)
            val settingsRepository = SettingsModule.createSettingsRepository(appContext)
            val startCallback = ConnectorStartCallback(appContext)
            val settingsFeatureMapper = SettingsFeatureMapper(SettingsModule.createSettingsRepository(appContext))

            val viewModel = EnabledFeaturesViewModel(workScheduler, settingsRepository, startCallback, settingsFeatureMapper)
            (viewModel as? BaseViewModel)?.release()

            return viewModel as T
        }
    }

    private class ConnectorStartCallback(private val appContext: Context) : () -> Unit {
        fun startPrinterService() = startService(appContext)

        override fun invoke() {
            startPrinterService()
        }
    }

    private fun startService(appContext: Context) {
        // Runs on Dispatchers.IO because toBlocking().first() waits for the binding, and the
        // process-wide scope lets the reset finish even after the activity is gone.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            RfidPrinterConnectorService.createBinding(appContext).toBlocking().first()
                .resetConnection()
        }
    }
}
