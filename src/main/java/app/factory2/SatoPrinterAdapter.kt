/*
 * Adapts SatoPrinter to the RfidPrinter interface. connect, disconnect and sendCommand each run
 * the blocking printer call on a new thread and deliver a Boolean on the Android main thread.
 * Status and connection state are bridged from the printer's StateFlows into Rx Observables
 * through rx1Observable, with status values passed through PrinterStatusMapper.
 */
package app.factory2

import app.flow3.rx1Observable
import app.printer3.PrinterModel
import app.printer3.PrinterStatusMapper
import com.galneto.retail.dravavex.printer.Printer
import com.galneto.retail.dravavex.printer.RfidPrinter
import kotlinx.coroutines.flow.map
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SatoPrinterAdapter(
    private val printer: SatoPrinter
) : RfidPrinter {

    override fun getStatusPort(): Int =
        printer.defaultPort

    override fun getConnectionType(): Printer.ConnectionType = Printer.ConnectionType.SATO

    override fun connect(): Observable<Boolean> {
        // Emits true even when the connection failed, because SatoPrinter.connect catches its own
        // errors; isConnected carries the actual result.
        return Observable.fromCallable { tryConnect() }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * The printer's status flow, mapped to [RfidPrinter.PrinterStatus] values.
     */
    override fun getStatus(): Observable<RfidPrinter.PrinterStatus> = rx1Observable {
        printer.status.map { PrinterStatusMapper.INSTANCE.toPrinterStatus(it) }
    }

    override fun disconnect(): Observable<Boolean> {
        return Observable.fromCallable { tryDisconnect() }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun sendCommand(source: String): Observable<Boolean> {
        // Unlike connect and disconnect, a failure in print, such as SatoException for a not-ready
        // printer, reaches subscribers as an error instead of false.
        return Observable.fromCallable { tryPrint(source) }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getDpi(): Int {
        // Returns SatoPrinter.port, which connect fills from the dpi field of the info response.
        return printer.port
    }

    override fun getPort(): Int {
        // Always 9100, the same value as defaultPort, and independent of printer.port.
        return 9100
    }

    override fun getAddress(): String {
        return printer.hostName
    }

    override fun getName(): String {
        return printer.displayName
    }

    override fun isConnected(): Observable<Boolean> {
        return rx1Observable { printer.connected }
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
        printer.print(source)
        return true
    }

}
