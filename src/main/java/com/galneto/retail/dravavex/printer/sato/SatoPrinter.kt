/*
 * Talks to one SATO printer at a given address through a RequestFactory. connect reads the dpi and
 * model from an info request, then starts a status poll on a single-threaded coroutine scope and
 * marks the connection in a StateFlow. The status is held in a second StateFlow, and both the poll
 * and print refresh it. print blocks the caller, refuses to send unless the printer is ready, and
 * sets an atomic flag so the poll skips its requests meanwhile. disconnect cancels the scope,
 * which ends the poll, and resets both flows.
 */
package com.galneto.retail.dravavex.printer.sato

import com.galneto.retail.dravavex.printer.RfidPrinterParameters
import com.galneto.retail.dravavex.printer.sato.model.Model
import com.galneto.retail.dravavex.printer.sato.model.PrinterStatus
import com.galneto.retail.dravavex.printer.sato.transport.RequestFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.net.InetAddress
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("unused")
class SatoPrinter(
    private var model: Model,
    private var dpi: Int = INITIAL_DPI,
    private val address: InetAddress,
    private val requestFactory: RequestFactory = RequestFactory(address),
    private val pollStatusInterval: Long = DEFAULT_POLL_STATUS_INTERVAL,
    private val executeRequestDelay: Long = DEFAULT_EXECUTE_REQUEST_DELAY,
    singleThreadDispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
) {

    private companion object {
        /**
         * Reported by getDpiResolution until connect overwrites it with the dpi from the info
         * response.
         */
        const val INITIAL_DPI: Int = 0
        const val DEFAULT_POLL_STATUS_INTERVAL = 5000L
        const val DEFAULT_EXECUTE_REQUEST_DELAY = 600L
    }

    /**
     * All polling coroutines run here, one at a time, on the injected dispatcher; disconnect
     * cancels this Job, so no poll step runs after it.
     */
    private val scope = CoroutineScope(Job() + singleThreadDispatcher)
    private val hostName = address.hostName
    /**
     * True while print holds the lock; the poll reads it so that it does not send status requests
     * during a print job.
     */
    private val printing = AtomicBoolean(false)

    private val connectedState = MutableStateFlow(false)
    fun connectedStateChanges(): StateFlow<Boolean> = connectedState
    fun getAddress(): String = hostName
    fun getDpiResolution(): Int = dpi
    fun getModel() = model
    val name get() = "SATO ${model.value}"
    val port get() = SatoConfig.SBPL_PORT_TCP
    val type get() = RfidPrinterParameters.Type.SATO

    private val statusState = MutableStateFlow<PrinterStatus>(PrinterStatus.Unknown)
    fun statusChanges(): StateFlow<PrinterStatus> = statusState

    /**
     * Waits executeRequestDelay (600 ms by default) before each request. Any failure turns the
     * status into Unknown, which ensureReady then rejects.
     */
    private suspend fun refreshStatus() {
        try {
            delay(executeRequestDelay)
            val response = requestFactory.createGetStatusRequest().execute()
            statusState.emit(response.status)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Timber.e(ex, "Could not get status of SATO printer at ${address.hostAddress}")
            statusState.emit(PrinterStatus.Unknown)
        }
    }

    /**
     * Throws SatoException for Error, Offline and Unknown, so a printer whose last status request
     * failed cannot be printed to; every other status passes.
     */
    private fun ensureReady() {
        when (statusState.value) {
            is PrinterStatus.Error, PrinterStatus.Offline, PrinterStatus.Unknown -> {
                Timber.w("Printer not ready, status is ${statusState.value}!")
                throw SatoException("Printer not ready, status is ${statusState.value}!")
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Failures are logged and reported only through connectedState, not rethrown; polling starts
     * only after the info request succeeds.
     */
    fun connect() {
        try {
            val infoResponse = requestFactory.createGetInfoRequest().execute()
            dpi = infoResponse.dpi
            model = Model.fromString(infoResponse.model.value)
            startPolling()
            connectedState.tryEmit(true)
            Timber.i("Connected")
        } catch (e: Exception) {
            Timber.e(e, "Could not connect to SATO printer at ${address.hostAddress}")
            connectedState.tryEmit(false)
        }
    }

    /**
     * Cancelling the scope stops the poll and any refresh that is in progress.
     */
    fun disconnect() {
        scope.cancel()
        connectedState.tryEmit(false)
        statusState.tryEmit(PrinterStatus.Unknown)
        Timber.i("Disconnected")
    }

    // I don't think we can do much better than 'this' in this situation
    @Suppress("SynchronizedOnThis")
    fun print(payload: String) = synchronized(this) {
        // Runs under the instance lock, so concurrent calls print one after another; an exception
        // from the readiness check or the print request reaches the caller after the flag is
        // cleared.
        Timber.i("Printing...")
        printing.set(true)
        try {
            // The fresh status means the readiness check does not depend on the last poll. With
            // the defaults, the print request goes out at least 1200 ms after the call: 600 ms in
            // refreshStatus plus 600 ms of sleep.
            runBlocking {
                refreshStatus()
            }
            ensureReady()
            Thread.sleep(executeRequestDelay)
            requestFactory
                .createPrintRequest(payload)
                .execute()
        } finally {
            printing.set(false)
        }
        Timber.i("Done printing")
    }

    // Polls the printer status until the scope is cancelled, skipping while a print is in progress
    private fun startPolling() {
        // Each run launches the next one after pollStatusInterval (5000 ms by default), so
        // successive polls are spaced by the interval plus the refresh time; the chain ends when
        // the scope is cancelled.
        scope.launch {
            if (!printing.get()) {
                refreshStatus()
            }
            delay(pollStatusInterval)
            startPolling()
        }
    }
}
