/*
 * Turns Bluebird sled attach and detach broadcasts, plus the app going to the background, into a
 * stream of Event values for collectors. A receiver registered at construction maps the two
 * actions to handleAttached and handleDetached, which emit on the shared flow from a
 * Default-dispatcher scope. When the process lifecycle stops, disconnectDriver closes the reader
 * under a mutex and then reports a detach. isReady blocks its caller while it probes the reader.
 */
package bluebird.sled

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.galneto.retail.legacy.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SledMonitor(context: Context) {
    private val scope = CoroutineScope(Dispatchers.Default)
    private val mutex = Mutex()

    val driver = BluebirdReader(context)
    private val intentFilter = IntentFilter()
    private val sledReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "kr.co.bluebird.android.sled.action.SLED_ATTACHED" -> handleAttached()
                "kr.co.bluebird.android.sled.action.SLED_DETACHED" -> handleDetached()
            }
        }
    }

    /**
     * Created with no replay or buffer, so emit suspends until every current collector takes the
     * event, and events sent while nobody collects are lost; publishEvent casts back to the
     * mutable type to emit.
     */
    val events: SharedFlow<Event> = MutableSharedFlow()

    init {
        intentFilter.addAction("kr.co.bluebird.android.sled.action.SLED_ATTACHED")
        intentFilter.addAction("kr.co.bluebird.android.sled.action.SLED_DETACHED")

        context.registerReceiver(sledReceiver, intentFilter, Context.RECEIVER_EXPORTED)

        // Release the reader when the whole app goes to the background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                disconnectDriver()
                super.onStop(owner)
            }
        })
    }

    /**
     * Each event gets its own coroutine, so the receiver callback never waits on collectors, but
     * two events launched close together on the multi-threaded Default dispatcher may reach
     * collectors in either order.
     */
    private fun publishEvent(event: Event): Job = scope.launch {
        (events as MutableSharedFlow<Event>).emit(event)
    }

    private fun disconnectDriver() {
        scope.launch {

            // Holding the lock across the check and the disconnect makes overlapping calls run one
            // at a time; a later call finds the driver disconnected and publishes nothing.
            mutex.withLock {
                if (!driver.isDisconnected()) {
                    try {
                        Logger.debug("driver.disconnect()")
                        driver.disconnect()
                        // DETACHED is published only after disconnect returns; an
                        // RFIDReaderDeviceDriverException is logged and no event is sent.
                        handleDetached()
                    } catch (ex: RFIDReaderDeviceDriverException) {
                        Logger.error(ex.message)
                    }
                }
            }

        }
    }

    private fun handleAttached() {
        Logger.info("Bluebird sled reader attached")
        publishEvent(Event(driver, Event.SledState.ATTACHED))
    }

    private fun handleDetached() {
        Logger.info("Bluebird sled reader detached")
        publishEvent(Event(driver, Event.SledState.DETACHED))
    }

    // Probes the reader by connecting once; the connection is always closed again.
    fun isReady(): Boolean {

        // Returns true only if connect throws nothing, and false for any Throwable; errors from
        // disconnect in finally are swallowed so they cannot replace that result.
        return runBlocking {
            try {
                driver.connect()
                true
            } catch (ex: Throwable) {
                false
            } finally {
                try {
                    driver.disconnect()
                } catch (ex: Throwable) {
                }
            }
        }
    }

    /**
     * As a data class, equality also compares driver, so two events from the same monitor are
     * equal exactly when their states match.
     */
    data class Event(private val driver: BluebirdReader, val state: SledState) {
        enum class SledState {
            ATTACHED, DETACHED
        }
    }
}
