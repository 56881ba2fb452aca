/*
 * Throttles a receive channel. A background coroutine forwards an element at once if the interval
 * has passed since the last immediate send; otherwise it sends it after a delay, and each new
 * arrival cancels the pending delayed send. Output goes through a conflated channel, so a slow
 * reader sees only the latest element.
 */
package com.galneto.retail.architecture.util.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.selects.select

fun <T> ReceiveChannel<T>.throttle(intervalMillis: Long, dispatcher: CoroutineDispatcher = Dispatchers.IO): ReceiveChannel<T> {
    val proxy = Channel<T>(Channel.CONFLATED)
    var timerJob: Job? = null

    GlobalScope.launch(dispatcher) {
        var lastSent = 0L
        try {
            // The select body always returns true, so the loop ends only through the exception
            // thrown when the source closes.
            while (select<Boolean> {
                        this@throttle.onReceive { element ->
                            timerJob?.cancel()
                            val now = System.currentTimeMillis()

                            // With 1000 ms and a send at t=0, an element at t=500 waits until
                            // t=1500, while one at t=1200 goes out at once; delayed sends leave
                            // lastSent unchanged.
                            if (lastSent < now - intervalMillis) {
                                lastSent = now
                                proxy.trySend(element)
                            } else {
                                timerJob = GlobalScope.launch(dispatcher) {
                                    delay(intervalMillis)
                                    proxy.trySend(element)
                                }
                            }

                            return@onReceive true
                        }
                    });
        } catch (e: ClosedReceiveChannelException) {
            // source channel closed: stop throttling
            timerJob?.join()
            // Joining first lets a pending delayed element reach proxy before it closes.
            proxy.close()
        }
    }

    return proxy
}
