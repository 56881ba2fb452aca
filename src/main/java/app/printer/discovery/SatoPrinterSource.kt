/*
 * Exposes SATO discovery through the PrinterDiscoverer API. discover maps each found SatoPrinter
 * to a SatoPrinterAdapter and bridges the Flow to an RxJava 1 Observable. findPrinter builds a
 * printer straight from saved parameters, with no network search.
 */
package app.printer.discovery

import rx.Observable
import app.factory2.SatoPrinter
import app.factory2.SatoPrinterAdapter
import app.flow3.rx1Observable
import printing.PrinterDiscoverer
import app.printer3.PrinterModel
import com.galneto.retail.dravavex.printer.Printer
import com.galneto.retail.dravavex.printer.RfidPrinter
import com.galneto.retail.dravavex.printer.sato.SatoException
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.flow

/**
 * Adapts [SatoPrinterDiscovery] to the [PrinterDiscoverer] discovery API.
 */
class SatoPrinterSource(private val discovery: SatoPrinterDiscovery) : PrinterDiscoverer {

    override fun supports(rfidPrinterParameters: Printer): Boolean {
        return rfidPrinterParameters.getConnectionType() == Printer.ConnectionType.SATO
    }

    override fun discover(): Observable<RfidPrinter> {
        return rx1Observable<RfidPrinter> { flow { discovery.discover().collect { emit(SatoPrinterAdapter(it)) } } }
    }

    override fun findPrinter(parameters: Printer): Observable<RfidPrinter> {
        // The host lookup can block, so toPrinter runs on a new thread and its result is delivered
        // on the Android main thread.
        return Observable.fromCallable(Callable { toPrinter(parameters) }).subscribeOn(rx.schedulers.Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
    }

    private fun toPrinter(parameters: Printer): RfidPrinter {
        return try {
            val address = InetAddress.getByName(parameters.getAddress())
            // The model comes from the saved printer name rather than from any reply from the
            // device.
            val model = PrinterModel.Companion.fromLabel(parameters.getName())
            val printer = SatoPrinter(
                model = model,
                address = address!!
            )
            SatoPrinterAdapter(printer)
        } catch (e: UnknownHostException) {
            // An unresolvable host surfaces as SatoException, with the UnknownHostException as its
            // cause.
            throw SatoException("No IP found for host", e)
        }
    }
}
