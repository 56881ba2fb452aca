/*
 * Feeds one CountedStock with the device's own readings and with a batch from the team, then polls
 * its count info until it matches the expected totals. A coroutine on an IO scope drains the
 * stock's new-observation output. The scope and the stock are both stopped in finally, even when
 * the assertion fails.
 */
package com.galneto.retail.domain.counting.countedstock

import com.galneto.retail.domain.counting.countobservation.CountObservation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A count session's counted stock: each tag counts once, where its strongest reading was, and the
 * team's persisted observations add to the device's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CountedStockTest {

    @Test
    fun eachTagCountsOnceAtTheLocationOfItsStrongestReading() {
        val readings = Channel<CountObservation>(Channel.UNLIMITED)
        val team = Channel<CountObservationBatch>(Channel.UNLIMITED)
        val stock = CountedStock(readings, team)
        val drain = CoroutineScope(Dispatchers.IO)
        // Reads and discards every new observation the stock emits, until the scope is cancelled.
        drain.launch { for (new in stock.outputChannels.outgoingNewObservations) Unit }
        try {
            runBlocking {
                readings.send(CountObservation("30340242201D8840009EF001", -60, 0L, "st-0101-sf"))
                readings.send(CountObservation("30340242201D8840009EF001", -70, 0L, "st-0101-sf"))
                readings.send(CountObservation("30340242201D8840009EF002", -55, 0L, "st-0101-sf"))
                readings.send(CountObservation("30340242201D8840009EF001", -40, 0L, "st-0101-sr"))
                team.send(CountObservationBatch(listOf(CountObservation("30340242201D8840009EF003", -50, 0L, "st-0101-sr"))))
            }
            // Worked example: EF001 is read at sf with -60 and -70, then at sr with -40, its
            // strongest reading, so it counts at sr. EF002 counts at sf. The team's EF003 adds one
            // more at sr. That gives 3 in all, sf 1 and sr 2.
            val expected = CountInfoModel(3, true, mapOf("st-0101-sf" to 1, "st-0101-sr" to 2))
            val until = System.currentTimeMillis() + 5_000
            // Polls for up to 5 s because the stock updates on its own coroutines. The assertion
            // then reports the last value if it never matched.
            while (stock.getCountInfoModel() != expected && System.currentTimeMillis() < until) Thread.sleep(20)
            assertEquals(expected, stock.getCountInfoModel())
        } finally {
            drain.cancel()
            stock.stop()
        }
    }
}
