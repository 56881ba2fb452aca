/*
 * Wires the reader connector's state streams into a DialogQueue of alert presenters for the
 * application. createRfidStore gives DialogQueue a factory that takes a coroutine scope and builds
 * the presenters. It feeds them the connector's LiveData turned into flows, together with the
 * filter repository, the settings repository and the audio manager. The private helpers cast the
 * connector's LiveData to the element type each presenter expects and drop consecutive duplicate
 * values. After the queue is built, the activity tracker's resume action is set to call
 * onDialogDismissed on it.
 */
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
import app.reader.IAccessResponse
import app.reader3.ReaderProvider
import app.rfid6.RegulationSupportModel
import reader2.BatteryErrorCode
import app.resources5.FilterRepositoryProvider
import app.rfid6.ReaderConnector
import app.settings2.createSettingsRepository
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted

object DialogDependencies {

    /**
     * switchMap follows the current connector and resubscribes to each new connector's
     * unavailableLiveData, and repeated identical error codes are dropped.
     */
    private fun getConnectorLiveData(context: Context) =
        context.getRfidConnectorLiveData().switchMap { connector ->
            @Suppress("UNCHECKED_CAST")
            (connector.unavailableLiveData as LiveData<BatteryErrorCode>).distinctUntilChanged()
        }

    @Suppress("UNCHECKED_CAST")
    private fun Context.getRfidConnectorLiveData(): LiveData<ReaderProvider> =
        (ReaderConnector.getInstance(this).connector.getConnectionStates() as LiveData<ReaderProvider>).distinctUntilChanged()

    /**
     * The connected reader's state, one value per reader the connector reports.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Context.createRegulationLiveData() =
        (ReaderConnector.getInstance(this).connectionStates as LiveData<IAccessResponse>).distinctUntilChanged()

    @JvmStatic
    fun createRfidStore(application: Application): DialogQueue {
        val rfidConnector = ReaderConnector.getInstance(application).connector
        // Built outside the factory lambda, so every scope the factory is given reuses this one
        // LiveData.
        val countryLiveData = application.createRegulationLiveData()

        val dialogQueue = DialogQueue(
            { coroutineScope ->
                // Shared so that the presenters below observe a single upstream collection.
                val countryFlow = countryLiveData.asFlow().shareIn(coroutineScope, SharingStarted.Eagerly)
                // With Eagerly and no replay, values emitted before a presenter starts collecting
                // are not replayed to it.
                val readerNamePresenter = ReaderNamePresenter(
                    countryFlow,
                    FilterRepositoryProvider.getFilterRepository(application)
                )

                // Not shared: each run of the factory builds a new connector LiveData chain.
                val devicePresence = getConnectorLiveData(application).asFlow()
                val isUnavailableDialog = ConnectionErrorDialog(devicePresence)

                // Unlike the other streams, this one has no distinctUntilChanged, so repeated
                // states reach RegulationSupportDialog.
                @Suppress("UNCHECKED_CAST")
                val isRegulationUnsupported = (rfidConnector.connectionStates as LiveData<RegulationSupportModel>).asFlow()
                val regulationSupportDialog = RegulationSupportDialog(
                    isRegulationUnsupported,
                    FilterRepositoryProvider.getFilterRepository(application)
                )

                val batteryWarningPresenter = BatteryWarningPresenter(
                    countryFlow,
                    FilterRepositoryProvider.getFilterRepository(application)
                )

                // The cast relies on AUDIO_SERVICE returning an AudioManager, as Android defines
                // for this constant.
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
            },
            ViewModelStoreMapper.INSTANCE,
            ActivityClassChecker.INSTANCE
        )

        ActivityTracker.setOnResumeAction {
            dialogQueue.onDialogDismissed()
        }

        return dialogQueue
    }
}
