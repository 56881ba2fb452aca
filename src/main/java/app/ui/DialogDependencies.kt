package app.ui

import android.app.Application
import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import app.alerts.BatteryWarningPresenter
import app.alerts.ConnectionErrorDialog
import app.alerts.ReaderNamePresenter
import app.alerts.RegulationSupportDialog
import app.alerts.VolumeWarningPresenter
import app.reader3.ReaderProvider
import app.resources5.FilterRepositoryProvider
import app.rfid6.ReaderConnector
import app.settings2.createSettingsRepository
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted

object DialogDependencies {

    /**
     * This follows only the current connector's unavailable state; when a new connector arrives,
     * switchMap drops the old source, and repeated equal values are filtered out.
     */
    private fun getConnectorLiveData(context: Context) =
        context.getRfidConnectorLiveData().switchMap { connector ->
            connector.unavailableLiveData.distinctUntilChanged()
        }

    /**
     * distinctUntilChanged keeps an equal connector from re-emitting, so switchMap does not
     * rebuild its source for it.
     */
    private fun Context.getRfidConnectorLiveData(): LiveData<ReaderConnector> =
        ReaderProvider.obtain(this).connector.rfidReaderConnectorV2.distinctUntilChanged()

    private fun Context.createRegulationLiveData() =
        ReaderProvider.obtain(this).regulation.distinctUntilChanged()

    @JvmStatic
    fun createRfidStore(application: Application): DialogQueue {
        // This connector is taken once, and the factory below reuses it rather than obtaining it
        // again.
        val rfidConnector = ReaderProvider.obtain(application).connector
        val countryLiveData = application.createRegulationLiveData()

        // Flows shared in the scope given to this factory stay active only while that scope is
        // active.
        val dialogQueue = DialogQueue(
            { coroutineScope ->
                // Shared so that the presenters below observe a single upstream collection.
                val countryFlow = countryLiveData.asFlow().shareIn(coroutineScope, SharingStarted.Eagerly)
                val readerNamePresenter = ReaderNamePresenter(
                    countryFlow,
                    FilterRepositoryProvider.getFilterRepository(application)
                )

                // Each flow below has one consumer and is collected separately; only countryFlow
                // is shared.
                val devicePresence = getConnectorLiveData(application).asFlow()
                val isUnavailableDialog = ConnectionErrorDialog(devicePresence)

                val isRegulationUnsupported = rfidConnector.isRegulationUnsupported.asFlow()
                val regulationSupportDialog = RegulationSupportDialog(
                    isRegulationUnsupported,
                    FilterRepositoryProvider.getFilterRepository(application)
                )

                val batteryWarningPresenter = BatteryWarningPresenter(
                    countryFlow,
                    FilterRepositoryProvider.getFilterRepository(application)
                )

                val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val settingsRepo = application.createSettingsRepository()
                val volumeWarningPresenter = VolumeWarningPresenter(
                    countryFlow,
                    audioManager,
                    settingsRepo
                )

                listOf(
                    readerNamePresenter,
                    isUnavailableDialog,
                    regulationSupportDialog,
                    batteryWarningPresenter,
                    volumeWarningPresenter,
                )
            }
        )

        // The listener is tied to the queue returned here, and each createRfidStore call registers
        // one for its own queue.
        ActivityTracker.setOnResumeAction {
            dialogQueue.onDialogDismissed()
        }

        return dialogQueue
    }
}
