/*
 * Adapts DataWedge to BarcodeScannerBase. Construction fetches the shared DataWedge and registers
 * two exported broadcast receivers: one feeds scanned barcodes into channel and one logs profile
 * notifications. Collecting barcodeFlow enables scanning when collection starts and disables it
 * when collection ends, cancellation included.
 */
package app.datawedge

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import io.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import scanner.barcode.Barcode2
import scanner.barcode.BarcodeScannerBase
import scanner.barcode.BibsDeviceType

internal class DataWedgeScanner(
    context: Context,
    private val intentAction: String,
    dwProfileName: String,
    createIntentFilter: () -> IntentFilter = { IntentFilter() }
) : BarcodeScannerBase() {

    // getInstance throws DataWedgeNotInstalledException when the package is missing, so
    // construction fails in that case.
    private val dataWedge = DataWedge.getInstance(context)
    // With no replay or buffer, barcodes that arrive while nothing collects are not stored.
    private val channel = MutableSharedFlow<Barcode2>()

    override val barcodeFlow: Flow<Barcode2>
        get() {
            Logger.debug("Open scanner")
            return channel
                .onStart {
                    enableScanner()
                }
                .onCompletion {
                    disableScanner()
                }
        }

    init {
        val barcodeReceiver = BarcodeReceiver(channel)
        ContextCompat.registerReceiver(
            context,
            barcodeReceiver,
            createIntentFilter().apply {
                addAction(intentAction)
            },
            ContextCompat.RECEIVER_EXPORTED
        )

        val profileNotificationReceiver = ProfileNotificationReceiver(dwProfileName)
        ContextCompat.registerReceiver(
            context,
            profileNotificationReceiver,
            createIntentFilter().apply {
                addAction(PROFILE_NOTIFICATION_ACTION)
            },
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    // Relies on dataWedge, which is initialized earlier in declaration order.
    override val name: String = "${Build.MODEL} DW v${dataWedge.version}"
    override val type = BibsDeviceType.PDA_BIBS

    companion object {
        const val PROFILE_NOTIFICATION_ACTION = "com.symbol.datawedge.api.NOTIFICATION_ACTION"
    }

    override fun toggleSoftScanning() {
        Logger.debug("Toggle soft scanning")
        dataWedge.toggleSoftScanning()
    }

    private fun enableScanner() {
        Logger.debug("Enable scanner")
        dataWedge.enable()
    }

    fun disableScanner() {
        Logger.debug("Disable scanner")
        dataWedge.disable()
    }
}
