package printerstatus

import android.content.Context
import androidx.lifecycle.LiveData
import app.print3.PrintQueue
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

    /** The print queue the printer screens submit to. */
    val printQueue: PrintQueue
        get() = controller

    /** Whether a printer is connected. */
    val printerStatus: LiveData<Boolean>
        get() = controller.jobsLiveData

    companion object {
        private var instance: PrinterStatusComponentProvider? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): PrinterStatusComponentProvider =
            instance ?: PrinterStatusComponentProvider(context).also { instance = it }

        @JvmStatic
        fun from(context: Context): PrinterStatusComponentProvider = getInstance(context)

        @JvmStatic
        fun getPrintQueue(context: Context): PrintQueue = getInstance(context).printQueue
    }
}
