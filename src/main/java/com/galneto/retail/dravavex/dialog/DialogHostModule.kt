/*
 * Builds the DialogHost by wiring reader-related dialog triggers to LiveData sources from the RFID
 * reader manager. The host gets a lambda that takes a coroutine scope. For that scope, it turns
 * the current-reader LiveData into one eagerly shared flow and creates five triggers, three of
 * which read that same flow.
 */
package com.galneto.retail.dravavex.dialog

import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnectorV2
import com.galneto.retail.dravavex.dialog.managers.BatteryStatusDialogTrigger
import com.galneto.retail.dravavex.dialog.managers.MisconfiguredReaderDialogTrigger
import com.galneto.retail.dravavex.dialog.managers.OverrideVolumeDialogTrigger
import com.galneto.retail.dravavex.dialog.managers.PowerFailureDialogTrigger
import com.galneto.retail.dravavex.dialog.managers.UnsupportedReaderDialogTrigger
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

object DialogHostModule {
    @JvmStatic
    fun provideDialogHost(context: Context): DialogHost {
        // The application context is used for every lookup, so nothing captured by the lambda is
        // tied to the caller's Activity.
        val applicationContext = context.applicationContext
        val rfidReaderManager = RfidReaderManagerModule.get(applicationContext).rfidReaderManager
        // A reader equal to the previous one is filtered out, so the triggers see each distinct
        // reader once.
        val currentReaderLiveData = observeCurrentReader(applicationContext)

        // shareIn with Eagerly starts collecting at once and keeps one upstream subscription until
        // the scope is cancelled.
        return DialogHost({ scope ->
            val rfidReader = currentReaderLiveData.asFlow().shareIn(scope, started = SharingStarted.Eagerly)

            // Only PowerFailure and Unsupported triggers get their own flows; the others share
            // rfidReader.
            listOf(
                MisconfiguredReaderDialogTrigger(rfidReader, TextProviderModule.provideTextProvider(applicationContext)),
                PowerFailureDialogTrigger(observeConnectionErrors(applicationContext).asFlow()),
                UnsupportedReaderDialogTrigger(rfidReaderManager.isRegulationUnsupported.asFlow(), TextProviderModule.provideTextProvider(applicationContext)),
                BatteryStatusDialogTrigger(rfidReader, TextProviderModule.provideTextProvider(applicationContext)),
                OverrideVolumeDialogTrigger(
                    rfidReader,
                    applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager,
                    SettingsRepositoryModule.provideRepository(applicationContext)
                )
            )
        })
    }

    private fun observeCurrentReader(context: Context) = RfidReaderManagerModule.get(context).currentRfidReaderV2.distinctUntilChanged()

    /**
     * switchMap drops the previous connector's error LiveData when the connector changes, so only
     * the current connector's errors arrive, with equal repeats filtered.
     */
    private fun observeConnectionErrors(context: Context) =
        observeReaderConnector(context).switchMap { connector: RfidReaderConnectorV2 -> connector.connectionError.distinctUntilChanged() }

    /**
     * Filtering equal connectors keeps switchMap from resubscribing to the same connector.
     */
    private fun observeReaderConnector(context: Context) = RfidReaderManagerModule.get(context).rfidReaderManager.rfidReaderConnectorV2.distinctUntilChanged()
}
