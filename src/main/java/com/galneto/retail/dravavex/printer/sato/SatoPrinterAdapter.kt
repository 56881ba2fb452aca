/*
 * Exposes SatoPrinter through the RfidPrinter interface for RxJava 1 callers. connect, disconnect
 * and print each run the blocking printer call on a new thread and deliver the result on the
 * Android main thread. Status and connection state are StateFlows turned into Observables, with
 * each status mapped to the domain type.
 */
package com.galneto.retail.dravavex.printer.sato

import com.galneto.retail.architecture.util.coroutines.rx1Observable
import com.galneto.retail.dravavex.printer.RfidPrinter
import com.galneto.retail.dravavex.printer.RfidPrinterParameters
import com.galneto.retail.dravavex.printer.sato.model.PrinterStatusMapper
import kotlinx.coroutines.flow.map
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

internal class SatoPrinterAdapter(private val printer: SatoPrinter) : RfidPrinter {
    override fun connect() = Observable
        .fromCallable { connectSync() }
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())

    override fun disconnect() = Observable
        .fromCallable { disconnectSync() }
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())

    override fun print(source: String): Observable<Boolean> = Observable
        .fromCallable { printSync(source) }
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())

    override val address get() = printer.getAddress()
    override val dpiResolution get() = printer.getDpiResolution()
    val model get() = printer.getModel()
    override val name get() = printer.name
    override val port get() = printer.port
    override val status: Observable<RfidPrinter.Status>
        get() = rx1Observable { printer.statusChanges().map { PrinterStatusMapper.mapSatoStatusToDomainPrinterStatus(it) } }
    override val statusPort: Int get() = SatoConfig.SBPL_PORT_TCP
    override val type get() = RfidPrinterParameters.Type.SATO

    /**
     * Yields false only if connect or disconnect throws; connect catches its own failures, so its
     * outcome shows through isConnected.
     */
    private fun connectSync() = try {
        printer.connect()
        true
    } catch (e: Exception) {
        false
    }

    private fun disconnectSync() = try {
        printer.disconnect()
        true
    } catch (e: Exception) {
        false
    }

    /**
     * There is no catch here, so a SatoException or I/O error from print reaches the subscriber as
     * an error rather than as false.
     */
    private fun printSync(source: String): Boolean {
        printer.print(source)
        return true
    }

    override fun isConnected(): Observable<Boolean> = rx1Observable { printer.connectedStateChanges() }
}
