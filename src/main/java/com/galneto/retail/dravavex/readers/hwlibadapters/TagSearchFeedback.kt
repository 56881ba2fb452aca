/*
 * Turns tag observations into repeated Notify feedback that speeds up as the strongest recent
 * signal grows stronger. process stores each tag's latest RSSI by EPC, derives an interval, prunes
 * old readings and starts or cancels a self-reposting task on the handler. That task keeps firing
 * until no observation has arrived for over 500 ms. stop clears all state and pending callbacks.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

import android.os.Handler
import android.os.Looper
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.ReaderFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import java.util.concurrent.TimeUnit

class TagSearchFeedback @JvmOverloads constructor(
    private val feedback: ReaderFeedback,
    private val handler: Handler = Handler(Looper.getMainLooper())
) {

    companion object

    private class TagReading {
        var rssi: Int = 0
        var lastNanos = 0L
        var lastMillis = 0L
    }

    private var lastObservationMillis: Long = 0
    private val observationsByEpc = mutableMapOf<String, TagReading>()
    /**
     * Int.MAX_VALUE means feedback is off; any other value is the delay between Notify calls.
     */
    private var intervalMillis = Int.MAX_VALUE

    private val feedbackTask = object : Runnable {
        override fun run() {
            // More than 500 ms without observations ends the loop, even if process is not called
            // again.
            if (System.currentTimeMillis() - lastObservationMillis > 500) {
                intervalMillis = Int.MAX_VALUE
            }

            if (intervalMillis != Int.MAX_VALUE) {
                feedback.feedback(RfidReaderCommon.Feedback.Notify)
                // Reposts with the latest interval, so a changed interval takes effect from the
                // next tick.
                handler.postDelayed(this, intervalMillis.toLong())
            }
        }
    }

    // Maps the strongest RSSI to a feedback interval: the closer the tag, the shorter the interval.
    private fun calculateIntervalMillis(): Int {
        var closestRssi = Int.MIN_VALUE
        for (tag in observationsByEpc.values) {
            if (tag.rssi > closestRssi) {
                closestRssi = tag.rssi
            }
        }

        return when {
            // Example: RSSI -600 gives 50 + 200 = 250 ms, and -401 gives 51 ms; below -800, or
            // with no readings, feedback is off.
            closestRssi < -800 -> Int.MAX_VALUE
            closestRssi < -400 -> 50 + (closestRssi - -400) * -1
            else -> 50
        }
    }

    private fun removeStaleObservations() {
        val now = System.nanoTime()
        val iterator = observationsByEpc.values.iterator()
        while (iterator.hasNext()) {
            val last = iterator.next().lastNanos
            val durationNanos = now - last
            val durationMillis = TimeUnit.NANOSECONDS.toMillis(durationNanos)
            if (durationMillis > 500) {
                iterator.remove()
            }
        }
    }

    fun process(observation: EpcObservation) {
        val epc = observation.epcHex

        var tag = observationsByEpc[epc]
        if (tag == null) {
            tag = TagReading()
            observationsByEpc[epc] = tag
        }
        tag.rssi = observation.rssi.toInt()
        tag.lastNanos = System.nanoTime()
        tag.lastMillis = System.currentTimeMillis()
        lastObservationMillis = System.currentTimeMillis()

        val oldIntervalMillis = intervalMillis
        intervalMillis = calculateIntervalMillis()

        // Runs after the interval is computed, so readings older than 500 ms still count for this
        // call's interval.
        removeStaleObservations()

        // Only a switch from off to on posts the task; a chain that is already running picks up
        // the new interval itself.
        if (oldIntervalMillis == Int.MAX_VALUE && intervalMillis != Int.MAX_VALUE) {
            handler.post(feedbackTask)
        }
        else if (intervalMillis == Int.MAX_VALUE) {
            // Removes every pending callback and message on this handler, not only the feedback
            // task.
            handler.removeCallbacksAndMessages(null)
        }
    }

    fun stop() {
        lastObservationMillis = 0L
        intervalMillis = Int.MAX_VALUE
        observationsByEpc.clear()
        handler.removeCallbacksAndMessages(null)
    }

}
