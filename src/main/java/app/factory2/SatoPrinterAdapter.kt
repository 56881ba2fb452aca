package app.factory2

import app.flow3.RxInteropAdapter
import app.printer3.PrinterModel
import app.printer3.PrinterStatusMapper
import com.galneto.retail.dravavex.printer.Printer
import com.galneto.retail.dravavex.printer.RfidPrinter
import kotlinx.coroutines.flow.map

class SatoPrinterAdapter(
    private val printer: SatoPrinter
) : RfidPrinter {

    override val defaultPort: Int
        get() = printer.defaultPort.toInt()

    override val connectionType: Printer.ConnectionType = Printer.ConnectionType.SATO

    override fun connect(): Rn.f_2<Boolean> {
        // SatoPrinter.connect catches its own errors, so this reports true even when connecting
        // failed. The connected flow is what shows the outcome.
        return Rn.f_2.L { tryConnect() }
            .t0(fo.a_2.e())
            .X(Tn.a_2.b())
    }


    /**
     * The printer's status flow, mapped to [RfidPrinter.Status] values.
     */
    override fun getStatus(): Rn.f_2<RfidPrinter.Status> = RxInteropAdapter.fromFlow {
        printer.status.map { PrinterStatusMapper.toPrinterStatus(it) }
    }

    override fun disconnect(): Rn.f_2<Boolean> {
        return Rn.f_2.L { tryDisconnect() }
            .t0(fo.a_2.e())
            .X(Tn.a_2.b())
    }

    override fun sendCommand(source: String): Rn.f_2<Boolean> {
        return Rn.f_2.L { tryPrint(source) }
            .t0(fo.a_2.e())
            .X(Tn.a_2.b())
    }

    override fun getDpi(): Int {
        // This returns printer.port, which connect fills from the info response's dpi.
        return printer.port
    }

    override fun getPort(): Int {
        return 9100
    }

    override fun getAddress(): String {
        return printer.hostName
    }

    override fun getName(): String {
        return printer.displayName
    }

    override fun isConnected(): Rn.f_2<Boolean> {
        // Each subscriber first gets the current state, then every change.
        return RxInteropAdapter.fromFlow { printer.connected }
    }

    fun getModel(): PrinterModel {
        return printer.model
    }

    private fun tryConnect(): Boolean {
        return try {
            printer.connect()
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun tryDisconnect(): Boolean {
        return try {
            printer.disconnect()
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun tryPrint(source: String): Boolean {
        // A SatoException, for example a printer that is not ready, is not turned into false here.
        // It propagates out of this call.
        printer.print(source)
        return true
    }

}
