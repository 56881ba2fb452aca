/*
 * Runs a reader driver's connect and disconnect sequences on one coroutine scope and reports
 * progress through a state flow. connect launches a job that watches the driver's event flow for
 * disconnect events, calls readTags, then runs postConnect, moving the state through CONNECTING,
 * CONFIGURING and CONNECTED. A driver exception during these steps sets DISCONNECTED instead.
 * disconnect cancels the scope's running coroutines, then runs preDisconnect, sets DISCONNECTED,
 * disconnects the driver and calls postDisconnect in a finally block. Both paths clear connectJob,
 * which connect checks to ignore overlapping requests.
 */
package rfid4

import io.Logger
import com.galneto.retail.hal.rfid.driver.ConnectionState
import rfid.reader.ReaderDriver
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import events.DisconnectEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DriverConnection(
    singleThreadedContext: CoroutineDispatcher,
    private val driver: ReaderDriver,
    private val postConnect: suspend () -> Unit,
    private val preDisconnect: suspend () -> Unit,
    private val postDisconnect: () -> Unit
) {
    /**
     * Non-null while a connect job is pending or running; clearing it lets the next connect call
     * go ahead.
     */
    private var connectJob: Job? = null
    /**
     * With a SupervisorJob, a failing child does not cancel the scope or its other children.
     */
    private val scope = CoroutineScope(SupervisorJob() + singleThreadedContext)
    /**
     * Exposed read-only, but cast back to MutableStateFlow inside this class to emit new states.
     */
    val state: StateFlow<ConnectionState> = MutableStateFlow(ConnectionState.AVAILABLE)

    // Disconnects as soon as the driver reports a disconnect event
    private fun watchDriverDisconnect() {
        driver.flow.filterIsInstance<DisconnectEvent>().onEach {
            disconnect()
        }.launchIn(scope)
    }


    fun connect() {

        if (connectJob != null) {
            Logger.verbose("Ignoring request to connect, already connected or connecting")
            return
        }

        Logger.verbose("connecting...")
        // The job starts lazily and only after this assignment, so its finally block cannot clear
        // connectJob before the field is set.
        connectJob = scope.launch(start = CoroutineStart.LAZY) {
            (state as MutableStateFlow<ConnectionState>).emit(ConnectionState.CONNECTING)
            try {
                try {
                    // The watcher starts before readTags, so a disconnect event during connecting
                    // triggers disconnect, which cancels this job.
                    watchDriverDisconnect()
                    driver.readTags()
                    Logger.info("driver connected")

                    state.emit(ConnectionState.CONFIGURING)
                    Logger.info("configuring")
                    postConnect()
                    Logger.verbose("postConnect() done")

                    state.emit(ConnectionState.CONNECTED)
                } catch (e: RFIDReaderDeviceDriverException) {
                    state.emit(ConnectionState.DISCONNECTED)
                    Logger.warning("Error connecting reader: ${e.message}")
                }
            } finally {
                connectJob = null
            }
        }
        connectJob?.start()
    }

    fun disconnect() {
        Logger.verbose("disconnecting...")
        // Cancelling the scope's children stops the running connect job and the disconnect watcher,
        // while the scope itself stays usable for later launches.
        scope.coroutineContext.cancelChildren()

        scope.launch {
            try {
                preDisconnect()
            } catch (e: Exception) {
                Logger.warning("Error executing preDisconnect(): ${e.message}")
            }
            (state as MutableStateFlow<ConnectionState>).emit(ConnectionState.DISCONNECTED)
            try {
                driver.disconnect()
            } catch (e: Exception) {
                Logger.warning("Error disconnecting reader: ${e.message}")
            } finally {
                postDisconnect()
                connectJob = null
                Logger.info("disconnected")
            }
        }
    }
}
