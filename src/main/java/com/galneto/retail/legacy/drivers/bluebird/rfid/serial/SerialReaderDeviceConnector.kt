/*
 * Turns sled attach and detach broadcasts into Event values on a shared flow, and each Event
 * carries the same driver instance. The receiver and a process lifecycle observer are both
 * registered during construction. When the whole app leaves the foreground, the driver is
 * disconnected on a background coroutine and a DETACHED event follows. isAttached checks for a
 * sled by connecting and then disconnecting straight away.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.serial

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.galneto.retail.legacy.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

@ExperimentalCoroutinesApi
internal class SerialReaderDeviceConnector(context: Context) {

    private val scope = CoroutineScope(Dispatchers.IO)
    private val mutex = Mutex()

    val driver = LegacySerialReaderDeviceDriver(context)

    private val intentFilter = IntentFilter().apply {
        addAction("kr.co.bluebird.android.sled.action.SLED_ATTACHED")
        addAction("kr.co.bluebird.android.sled.action.SLED_DETACHED")
    }
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any action other than these two is ignored.
            when (intent.action) {
                "kr.co.bluebird.android.sled.action.SLED_ATTACHED" -> {
                    onSledAttached()
                }
                "kr.co.bluebird.android.sled.action.SLED_DETACHED" -> {
                    onSledDetached()
                }
            }
        }
    }

    /**
     * A MutableSharedFlow created with defaults has no replay and no buffer. An event emitted
     * while nobody collects is lost, and a new collector does not get the last state.
     */
    val events: Flow<Event> = MutableSharedFlow<Event>()

    init {
        context.registerReceiver(broadcastReceiver, intentFilter)
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                disconnectDriver()
            }
        })
    }

    data class Event(val driver: LegacySerialReaderDeviceDriver, val state: State) {
        enum class State {
            ATTACHED,
            DETACHED,
        }
    }

    private fun onSledAttached() {
        Timber.i("Bluebird sled reader attached")
        emitEvent(
            Event(
                driver = driver,
                state = Event.State.ATTACHED,
            )
        )
    }

    private fun onSledDetached() {
        Timber.i("Bluebird sled reader detached")
        emitEvent(
            Event(
                driver = driver,
                state = Event.State.DETACHED
            )
        )
    }

    /**
     * The caller is not suspended, because each event is sent from its own coroutine on the IO
     * scope.
     */
    private fun emitEvent(event: Event) = scope.launch {
        (events as MutableSharedFlow<Event>).emit(event)
    }

    private fun disconnectDriver() {
        scope.launch {
            // The lock serialises disconnect attempts, so a second onStop that runs while the
            // first is still in progress finds isDisconnected true and does nothing.
            mutex.withLock {
                try {
                    if (driver.isDisconnected) {
                        return@withLock
                    }
                    Timber.d("driver.disconnect()")
                    driver.disconnect()
                    // DETACHED is emitted here only after a real disconnect succeeds, and not when
                    // the driver was already disconnected or disconnect threw.
                    onSledDetached()
                } catch (ex: RFIDReaderDeviceDriverException) {
                    Timber.e(ex.message)
                }
            }
        }
    }

    /**
     * This blocks the calling thread for the connect and disconnect round trip and does not take
     * the mutex. It returns true only if connect succeeds, and disconnect errors are swallowed on
     * both paths.
     */
    fun isAttached(): Boolean = runBlocking {
        return@runBlocking try {
            driver.connect()

            try {
                driver.disconnect()
            } catch (ignored: Throwable) {
            }

            true
        } catch (th: Throwable) {
            try {
                driver.disconnect()
            } catch (ignored: Throwable) {
            }

            false
        }
    }
}
