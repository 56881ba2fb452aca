package app.printer.discovery

import Rn.f_2
import app.factory2.SatoPrinter
import app.factory2.SatoPrinterAdapter
import app.flow3.RxInteropAdapter
import app.printer.PrinterSource
import app.printer3.PrinterModel
import com.galneto.retail.dravavex.printer.Printer
import com.galneto.retail.dravavex.printer.RfidPrinter
import com.galneto.retail.dravavex.printer.sato.SatoException
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.flow

/**
 * Adapts [SatoPrinterDiscovery] to the [PrinterSource] discovery API.
 */
class SatoPrinterSource(private val discovery: SatoPrinterDiscovery) : PrinterSource {

    /**
     * Only printers whose connection type is SATO are handled here.
     */
    override fun supports(rfidPrinterParameters: Printer): Boolean {
        return rfidPrinterParameters.getConnectionType() == Printer.ConnectionType.SATO
    }

    override fun discoverPrinters(): f_2<SatoPrinterAdapter> {
        // Every discovered printer is wrapped in an adapter as it arrives.
        return RxInteropAdapter.toObservable { flow { discovery.discover().collect { emit(SatoPrinterAdapter(it)) } } }
    }

    override fun createPrinter(parameters: Printer): f_2<RfidPrinter> {
        // toPrinter runs inside the Callable, so the host lookup only happens when the result is
        // subscribed to.
        return f_2.L(Callable { toPrinter(parameters) }).t0(fo.a_2.e()).X(Tn.a_2.b())
    }

    private fun toPrinter(parameters: Printer): RfidPrinter {
        return try {
            // May perform a blocking name lookup.
            val address = InetAddress.getByName(parameters.getAddress())
            val model = PrinterModel.lookup(parameters.getName())
            val printer = SatoPrinter(
                info = model,
                ipAddress = address!!
            )
            SatoPrinterAdapter(printer)
        } catch (e: UnknownHostException) {
            // Only an unresolvable host becomes a SatoException; other exceptions pass through.
            throw SatoException("No IP found for host", e)
        }
    }
}
