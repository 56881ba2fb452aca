/*
 * Adapts a reactive-streams Publisher into a fusible Kotlin flow that pulls elements from a
 * ReactiveSubscriber and requests more in batches. collect emits in the caller's coroutine through
 * collectImpl. When this flow's context names another dispatcher, it goes through a producer
 * channel via produceImpl instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.flow2

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.plus
import kotlinx.coroutines.reactive.ReactiveSubscriber
import kotlinx.coroutines.reactive.injectCoroutineContext
import org.reactivestreams.Publisher

internal class ChannelSourceFlow<T : Any>(
        private val channel: Publisher<T>,
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = Channel.BUFFERED,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Fusion with operators such as buffer or flowOn rebuilds the flow around the same publisher
     * with only the settings changed.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
            ChannelSourceFlow(channel, context, capacity, onBufferOverflow)

    override suspend fun collectTo(scope: ProducerScope<T>) =
            collectImpl(scope.coroutineContext, SendingCollector(scope.channel))

    override suspend fun collect(collector: FlowCollector<T>) {
        val outerContext = coroutineContext
        val collectCtx = outerContext + context
        // The check is false when context has no interceptor, so an empty context always emits
        // directly.
        if (context[ContinuationInterceptor]?.let { it != outerContext[ContinuationInterceptor] } == true) {
            // Different dispatcher: deliver elements in a separate coroutine
            collectInScope(collector)
        } else {
            // No different dispatcher: can deliver in the context of this flow
            collectImpl(collectCtx, collector)
        }
    }

    private suspend fun collectInScope(collector: FlowCollector<T>) {
        coroutineScope {
            // The producer runs with the flow's context added, while emitAll relays to the
            // collector in the caller's coroutine.
            collector.emitAll(produceImpl(this + context))
        }
    }

    private suspend fun collectImpl(currentContext: CoroutineContext, collector: FlowCollector<T>) {
        // This batch size is also the emit count after which more demand is requested.
        val overflowSize = getCapacity()
        val subscriber = ReactiveSubscriber<T>(capacity, onBufferOverflow, overflowSize)
        channel.injectCoroutineContext(currentContext).subscribe(subscriber)
        try {
            var count: Long = 0
            while (true) {
                // A null element ends collection normally.
                val element = subscriber.takeNextOrNull() ?: break
                // A cancelled collector stops here even when elements are already buffered.
                coroutineContext.ensureActive()
                collector.emit(element)
                count++
                if (count == overflowSize) {
                    // With BUFFERED and SUSPEND, one more batch is requested after each
                    // CHANNEL_DEFAULT_CAPACITY emits, and the counter restarts at zero.
                    subscriber.makeRequest()
                    count = 0
                }
            }
        } finally {
            // The subscriber is cancelled whether the loop ends normally or by an exception.
            subscriber.cancel()
        }
    }

    private fun getCapacity(): Long {
        var capacity = Long.MAX_VALUE
        // Only SUSPEND limits demand; drop strategies keep Long.MAX_VALUE. RENDEZVOUS requests one
        // element at a time.
        if (onBufferOverflow == BufferOverflow.SUSPEND) when (this.capacity) {
            Channel.BUFFERED -> capacity = Channel.CHANNEL_DEFAULT_CAPACITY.toLong()
            Channel.RENDEZVOUS -> capacity = 1
            Channel.UNLIMITED -> Unit
            else -> {
                capacity = this.capacity.toLong()
                // A numeric capacity below 1 fails with IllegalStateException.
                check(capacity >= 1)
            }
        }
        return capacity
    }
}
