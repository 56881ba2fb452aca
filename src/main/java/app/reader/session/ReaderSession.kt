/*
 * Adapts a reader on an ASCII command channel to the barcode-scanner interface. Trigger events
 * from the device driver's flow are filtered down to releases, and while someone collects
 * observeEvents each release calls start. start toggles: when idle it acquires resources, arms a
 * timeout job and sends a read request, and when a read is running it aborts it. A read ends
 * through cleanup on its first result, on the timeout, or on the next release.
 */
package app.reader.session

import app.device4.AbTag
import app.device4.DeviceRequest
import app.region.AsciiCommander
import app.settings3.ReaderSettings
import app.tsl.TSLDeviceDriver
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import scanner.barcode.Barcode2
import scanner.barcode.Barcode2.BarcodeType
import scanner.barcode.BarcodeScannerBase
import scanner.barcode.BibsDeviceType
import events.TriggerEvent
import events.TriggerEvent.TriggerState

class ReaderSession constructor(
    private val asciiCommander: AsciiCommander,
    private val deviceDriver: TSLDeviceDriver,
    private val name: String
) : BarcodeScannerBase()
{
    private val readerType = BibsDeviceType.READER_BIBS
    private var readJob: Job? = null
    /**
     * limitedParallelism(1) lets only one launched block run at a time, so start's check-and-set
     * and the timeout job never run in parallel with each other.
     */
    private val scope = CoroutineScope(Dispatchers.Default.limitedParallelism(1))
    private val running = AtomicBoolean(false)
    /**
     * Driver items pass through ReaderEventFlow, which keeps TriggerEvents, then
     * ReleasedStatusFlow, which keeps releases only.
     */
    private val statusFlow = ReleasedStatusFlow(
        ReaderEventFlow(deviceDriver.getFlow())
    )
    /**
     * With one extra slot and DROP_OLDEST, tryEmit always succeeds, and a slow collector sees only
     * the newest unread barcode.
     */
    private val events = MutableSharedFlow<Barcode2>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    companion object
    {
        // Serves as both the local timer delay and the device request timeout, which is 9 when
        // converted to whole seconds.
        val TIMEOUT = 9.seconds
    }

    private fun cleanup()
    {
        this@ReaderSession.readJob?.cancel()

        releaseResources()
        running.set(false)
    }

    private fun stopIfRunning()
    {
        // compareAndSet sends AbTag at most once when the timer and a trigger release race, while
        // cleanup still runs on either path.
        if(running.compareAndSet(true, false))
        {
            asciiCommander.send(AbTag())
        }

        this.cleanup()
    }

    override fun getReaderType() : BibsDeviceType
    {
        return this.readerType
    }

    override fun getName() : String
    {
        return this.name
    }

    override fun start()
    {
        scope.launch {
            // A release while idle starts a read, and a release during a read stops it.
            if(running.compareAndSet(false, true))
            {
                acquireResources()

                // Stop the read automatically once the timeout has elapsed
                readJob = scope.launch{
                    delay(TIMEOUT)

                    stopIfRunning()
                }

                val request = DeviceRequest()
                    .apply {
                        setSettings(ReaderSettings.DEFAULT)
                        setTimeout(TIMEOUT.toLong(DurationUnit.SECONDS))
                        setAutoStop(true)
                        setCallback {
                            this@ReaderSession.events.tryEmit(Barcode2(it, BarcodeType.TYPE_UNKNOWN))
                            // cleanup clears running without sending AbTag, unlike stopIfRunning.
                            cleanup()
                        }
                    }

                asciiCommander.enqueue(request)
                asciiCommander.send(request)
            }
            else
            {
                stopIfRunning()
            }
        }
    }

    override fun observeEvents() : Flow<Barcode2>
    {
        return events
            .onStart {
                // Trigger collection starts only once a consumer collects events, and it runs in
                // scope rather than in the collector's coroutine.
                statusFlow.onEach { start() }.launchIn(scope)
            }
            .onCompletion {
                stopIfRunning()
                // This cancels the trigger collector and the timer job but leaves scope alive, so
                // observeEvents can be collected again.
                scope.coroutineContext.cancelChildren()
            }
    }

    private class ReleasedStatusFlow constructor(
        private val upstream: Flow<TriggerEvent>
    ): Flow<TriggerEvent> {
        override suspend fun collect(collector: FlowCollector<TriggerEvent>)
        {
            upstream.collect(ReleasedStatusCollector(collector))
        }
    }

    private class ReleasedStatusCollector constructor(
        private val downstream: FlowCollector<TriggerEvent>) : FlowCollector<TriggerEvent>
    {
        override suspend fun emit(value: TriggerEvent)
        {
            // Events in any state other than RELEASED are dropped here.
            if(value.state == TriggerState.RELEASED)
                downstream.emit(value)
        }
    }

    private class ReaderEventFlow constructor(private val upstream: Flow<Any>) : Flow<TriggerEvent>
    {
        override suspend fun collect (collector: FlowCollector<TriggerEvent>)
        {
            upstream.collect( ReaderEventCollector(collector) )
        }
    }

    private class ReaderEventCollector constructor(private val downstream: FlowCollector<TriggerEvent>) : FlowCollector<Any>
    {
        override suspend fun emit (value: Any)
        {
            // Driver items that are not TriggerEvents are discarded.
            if(value is TriggerEvent)
                downstream.emit(value)
        }
    }
}
