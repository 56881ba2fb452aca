/*
 * Throttles a source channel: one background coroutine receives each element, forwards it at once
 * when more than periodMillis has passed since the last immediate send, and otherwise schedules a
 * delayed send, cancelling any earlier pending one.
 */
package app.flow3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

/**
 * Returns `ReceiveChannel` which tries to deliver latest element received from source channel every [periodMillis] ms.
 */
fun ReceiveChannel<Any?>.throttleChannel(
        periodMillis: Long,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
): ReceiveChannel<Any?> {
    // Conflated, so a slow reader sees only the newest element and trySend does not suspend.
    val output = Channel<Any?>(Channel.CONFLATED)
    var lastJob: Job? = null
    var lastTick: Long = 0
    GlobalScope.launch(dispatcher) {
        try {
            while (select<Boolean> {
                        this@throttleChannel.onReceive { element ->
                            lastJob?.cancel()
                            val now = System.currentTimeMillis()
                            // With periodMillis 100 and lastTick 1000, an element at 1150 is sent
                            // now since 1000 < 1050; one at 1080 is delayed.
                            if (lastTick < now - periodMillis) {
                                lastTick = now
                                output.trySend(element)
                            } else {
                                lastJob = GlobalScope.launch(dispatcher) {
                                    delay(periodMillis)
                                    output.trySend(element)
                                }
                            }
                            // Always true, so the loop only ends when onReceive throws on a closed
                            // source.
                            true
                        }
                    }) {
            }
        } catch (e: ClosedReceiveChannelException) {
            // source channel closed: stop throttling
            lastJob?.join()
            output.close()
        }
    }
    return output
}
