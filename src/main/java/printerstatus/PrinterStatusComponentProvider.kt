package printerstatus

import android.content.Context
import com.galneto.retail.dravavex.printer.RfidPrinter
import com.galneto.retail.dravavex.printer.RfidPrinterController
import kotlinx.coroutines.flow.StateFlow

/**
 * One printer controller per application, giving the current RFID printer as a flow.
 */
class PrinterStatusComponentProvider private constructor(context: Context) {
    private val controller = RfidPrinterController(context.applicationContext)

    val printerFlow: StateFlow<RfidPrinter>
        get() = controller.errorsFlow

    companion object {
        private var instance: PrinterStatusComponentProvider? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): PrinterStatusComponentProvider =
            instance ?: PrinterStatusComponentProvider(context).also { instance = it }
    }
}
