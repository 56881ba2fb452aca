/*
 * Collects the output channels through which counted-stock processing publishes reader feedback,
 * new local observations, all local observations, new observations, invalidated observations and
 * stock movements. Every channel is buffered with capacity one, so a sender suspends once one item
 * waits unread. Consumers take the channels from the read-only getters, and stop() cancels all six
 * channels. The file-level suppression permits the deprecated BroadcastChannel.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.galneto.retail.domain.counting.countedstock

import com.galneto.retail.domain.counting.countedstock.move.ElroTorModel
import com.galneto.retail.domain.counting.countobservation.CountObservation
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel

class OutputChannels() {

    private val readerFeedbackChannel = Channel<CountObservation>(1)
    private val newLocalObservationsChannel = Channel<CountObservation>(1)
    private val allLocalObservationsChannel = Channel<CountObservation>(1)
    private val newObservationsChannel = Channel<CountObservation>(1)
    /**
     * A BroadcastChannel hands each of its subscribers every item, unlike the plain channels,
     * where each item goes to a single receiver.
     */
    private val invalidatedObservationsChannel = BroadcastChannel<CountObservation>(1)
    private val stockMovementsChannel = Channel<ElroTorModel>(1)

    val outgoingReaderFeedback: Channel<CountObservation>
        get() = readerFeedbackChannel

    val outgoingNewLocalObservations: Channel<CountObservation>
        get() = newLocalObservationsChannel

    val outgoingAllLocalObservations: Channel<CountObservation>
        get() = allLocalObservationsChannel

    val outgoingNewObservations: Channel<CountObservation>
        get() = newObservationsChannel

    val outgoingInvalidatedObservations: BroadcastChannel<CountObservation>
        get() = invalidatedObservationsChannel
    
    val outgoingStockMovements: Channel<ElroTorModel>
        get() = stockMovementsChannel

    /**
     * After cancellation, buffered items are dropped, receivers stop and further sends fail.
     */
    fun stop() {
        newLocalObservationsChannel.cancel()
        newObservationsChannel.cancel()
        invalidatedObservationsChannel.cancel()
        allLocalObservationsChannel.cancel()
        readerFeedbackChannel.cancel()
        stockMovementsChannel.cancel()
    }
}
