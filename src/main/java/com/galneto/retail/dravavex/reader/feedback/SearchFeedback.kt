package com.galneto.retail.dravavex.reader.feedback

import android.os.Handler
import android.os.Looper
import com.galneto.retail.dravavex.devices.domain.ReaderFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon

/**
 * Search feedback of a reader that reports one RSSI at a time: while started, it gives Notify
 * feedback at an interval set by the last RSSI, the closer the tag the shorter the interval, and
 * stays quiet once no tag has been seen for 500 ms.
 */
class SearchFeedback @JvmOverloads constructor(
    private val feedback: ReaderFeedback,
    private val handler: Handler = Handler(Looper.getMainLooper())
) {
    private var rssi = Int.MIN_VALUE
    private var lastObservationMillis = 0L
    private var running = false

    private val feedbackTask = object : Runnable {
        override fun run() {
            if (!running) return
            val intervalMillis = intervalMillis()
            if (intervalMillis != Int.MAX_VALUE) {
                feedback.feedback(RfidReaderCommon.Feedback.Notify)
                handler.postDelayed(this, intervalMillis.toLong())
            } else {
                handler.postDelayed(this, 50)
            }
        }
    }

    // The same scale as TagSearchFeedback: -600 gives 250 ms, -400 and above 50 ms, below -800 none.
    private fun intervalMillis(): Int = when {
        System.currentTimeMillis() - lastObservationMillis > 500 -> Int.MAX_VALUE
        rssi < -800 -> Int.MAX_VALUE
        rssi < -400 -> 50 + (rssi - -400) * -1
        else -> 50
    }

    fun setObservationRssi(rssi: Short) {
        this.rssi = rssi.toInt()
        lastObservationMillis = System.currentTimeMillis()
    }

    fun start() {
        if (!running) {
            running = true
            handler.post(feedbackTask)
        }
    }

    fun stop() {
        running = false
        rssi = Int.MIN_VALUE
        lastObservationMillis = 0L
        handler.removeCallbacks(feedbackTask)
    }
}
