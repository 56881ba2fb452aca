/*
 * Checks that DebouncedClickListener drops a click that comes 300 ms or less after the last
 * accepted one, using a clock lambda that returns the test's now variable.
 */
package app.bindingadapters

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DebouncedClickListenerTest {

    @Test
    fun clickWithinThreeHundredMillisecondsOfTheLastAcceptedOneIsDropped() {
        // The last click time is static, so it is reset here to keep earlier tests from affecting
        // this one.
        DebouncedClickListener.setLastClickTime(0L)
        var now = 0L
        var clicks = 0
        val view = View(RuntimeEnvironment.getApplication())
        view.setOnClickListener(DebouncedClickListener({ now }, { clicks++ }))

        now = 1_000L
        view.performClick()
        // 1300 − 1000 = 300 ms is still inside the window, so this click is dropped. At 1301 the
        // gap is 301 ms and the click passes.
        now = 1_300L
        view.performClick()
        assertEquals(1, clicks)

        now = 1_301L
        view.performClick()
        assertEquals(2, clicks)
    }
}
