/*
 * Checks that SearchFeedback's Notify rate depends on the observation RSSI set before start. Each
 * helper run counts notifies from a fresh instance over 400 ms of main-looper time, then checks
 * that nothing more arrives after stop.
 */
package com.galneto.retail.dravavex.reader.feedback

import android.os.Looper
import com.galneto.retail.dravavex.devices.domain.ReaderFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchFeedbackTest {

    /**
     * Returns the Notify count for one fresh SearchFeedback and ignores other feedback kinds. The
     * second idle after stop fails the assertion if any timer still fires.
     */
    private fun notifiesIn400MillisFor(rssi: Short): Int {
        var notifies = 0
        val searchFeedback = SearchFeedback(object : ReaderFeedback {
            override fun feedback(feedback: RfidReaderCommon.Feedback) {
                if (feedback == RfidReaderCommon.Feedback.Notify) notifies++
            }
        })
        searchFeedback.setObservationRssi(rssi)
        searchFeedback.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        searchFeedback.stop()
        val whileStarted = notifies
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals("no feedback after stop", whileStarted, notifies)
        return notifies
    }

    @Test
    fun aNearTagIsSignalledMoreOftenThanAFarOneAndAVeryFarOneNotAtAll() {
        // Here the smaller magnitude is the nearer tag: -400 must notify more often than -650, and
        // -850 must not notify at all within the window.
        val near = notifiesIn400MillisFor(-400)
        val far = notifiesIn400MillisFor(-650)

        assertTrue("near $near, far $far", near > far && far > 0)
        assertEquals(0, notifiesIn400MillisFor(-850))
    }
}
