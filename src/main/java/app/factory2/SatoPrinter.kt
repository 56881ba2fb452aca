/*
 * Wraps a networked label printer driven through SatoCommandFactory: connect sends an info command
 * to learn the model and the port value, then starts a status polling loop on a single-thread
 * coroutine scope. Connection state and status are published through StateFlows that polling,
 * print and disconnect update. print serializes jobs on the instance monitor, sets the printing
 * flag so background polls skip their request, takes one fresh status, rejects error, paused or
 * not-ready states, waits, then sends the payload. A failed status request disconnects, which
 * cancels polling and resets status to NotReady.
 */
package app.factory2

import app.printer3.PrinterModel
import app.printer3.PrinterStatus2
import app.sato.SatoCommandFactory
import app.sato.SatoInfoResponse
import app.sato.SatoStatusResponse
import com.galneto.retail.dravavex.printer.sato.SatoException
import io.Logger
import java.net.InetAddress
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * printDelayMs is applied twice per print, once inside pollStatus and once before the payload, so
 * with defaults a print waits at least 2 × 600 = 1200 ms before sending.
 */
class SatoPrinter(
    model: PrinterModel,
    port: Int = 0,
    private val address: InetAddress,
    private val requestFactory: SatoCommandFactory = SatoCommandFactory(address),
    private val pollIntervalMs: Long = 1_000,
    private val printDelayMs: Long = 600, // Delay before each status request and before printing
    singleThreadDispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher(),
) {

    var model: PrinterModel = model
        private set

    var port: Int = port
        private set

    /**
     * SupervisorJob means one failing child does not cancel the scope, so after disconnect cancels
     * only the children a later connect can launch polling here again.
     */
    private val scope =
        CoroutineScope(SupervisorJob() + singleThreadDispatcher)

    val defaultPort: Int
        get() = 9100

    private val ip = address.hostName

    val hostName: String
        get() = ip

    val displayName: String
        get() = "SATO ${model.label}"

    /**
     * Read by the polling loop without locking; it is only set inside print's synchronized block.
     */
    val printing = AtomicBoolean(false)

    private val _connected = MutableStateFlow(false)
    val connected: StateFlow<Boolean> = _connected

    private val _status = MutableStateFlow<PrinterStatus2>(PrinterStatus2.NotReady.INSTANCE)
    val status: StateFlow<PrinterStatus2> = _status

    /**
     * Any failure, including a response of the wrong type, is logged and not rethrown; callers
     * learn the outcome only from connected.
     */
    fun connect() {
        try {
            val response = requestFactory.createInfoCommand().send() as SatoInfoResponse
            port = response.dpi
            model = PrinterModel.Companion.fromLabel(response.model.label)
            startPolling()
            _connected.value = true
            Logger.info("Connected")
        } catch (e: Exception) {
            Logger.error(e, "Could not connect to SATO printer at ${address.hostAddress}")
            disconnect()
        }
    }

    fun disconnect() {
        scope.coroutineContext.cancelChildren()
        _connected.value = false
        _status.value = PrinterStatus2.NotReady.INSTANCE
        Logger.info("Disconnected")
    }

    @Throws(SatoException::class, InterruptedException::class)
    fun print(payload: String) {
        // Concurrent print calls run one at a time; polling and disconnect do not take this lock.
        synchronized(this) {
            Logger.info("Printing...")
            try {
                printing.set(true)
                // While the printing flag is set, the polling loop skips its status requests.
                runBlocking { pollStatus() }
                // If pollStatus failed, disconnect has already set NotReady, so this throws rather
                // than printing on stale status.
                ensureReady()
                Thread.sleep(printDelayMs)
                requestFactory.createPayloadCommand(payload).send()
                Logger.info("Done printing")
            } finally {
                // Cleared even when the status check or send throws, so polling resumes its
                // requests.
                printing.set(false)
            }
        }
    }

    private suspend fun pollStatus() {
        try {
            delay(printDelayMs)
            val pollResult = requestFactory.createStatusCommand().send() as SatoStatusResponse
            _status.emit(pollResult.status)
        } catch (e: Exception) {
            Logger.error(e, "Could not get status of SATO printer at ${address.hostAddress}")
            disconnect()
        }
    }

    @Throws(SatoException::class)
    private fun ensureReady() {
        // Error matches any subtype, Paused and NotReady match their single instances; every other
        // status lets printing go ahead.
        when (status.value) {
            is PrinterStatus2.Error, PrinterStatus2.Paused.INSTANCE, PrinterStatus2.NotReady.INSTANCE -> {
                Logger.warn("Printer not ready, status is ${status.value}!")
                throw SatoException("Printer not ready, status is ${status.value}!")
            }
            else -> {}
        }
    }

    // Polls the status repeatedly until the scope is cancelled.
    private fun startPolling() {
        // Each iteration launches the next as a new child of scope instead of looping, so
        // cancelChildren stops the chain; when printing is set the iteration skips the request but
        // still waits pollIntervalMs.
        scope.launch {
            if (!printing.get()) pollStatus()
            delay(pollIntervalMs)
            startPolling()
        }
    }

}
