/*
 * Checks that PrinterStatusObserver turns printer statuses into IntWarningExcludingTypes messages
 * on a MessageBus while it is started. warnings idles the main looper and then filters the bus's
 * lifecycle value. OUT_OF_PAPER and DISCONNECTED each leave one warning; TOO_COLD and onStop clear
 * it; a status set after onStop leaves none.
 */
package printer.status

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import app.message.IntWarningExcludingTypes
import app.message.MessageBus
import app.printer4.PrinterStatus2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.clearPendingPost

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrinterStatusObserverTest {

    private val owner = object : LifecycleOwner {
        // createUnsafe builds a registry without the main-thread check, and the owner is only
        // handed to onStart and onStop.
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    private fun warnings(bus: MessageBus): List<IntWarningExcludingTypes> {
        shadowOf(Looper.getMainLooper()).idle()
        // A missing value counts as an empty list, and other message types are left out.
        return bus.lifecycle.value.orEmpty().filterIsInstance<IntWarningExcludingTypes>()
    }

    @Test
    fun warnsWhilePrinterCannotPrintAndClearsWhenReadyOrStopped() {
        // LiveDataExtensions tells the main thread by its name; Robolectric's test thread is the main looper's.
        Thread.currentThread().name = "main"
        val status = MutableLiveData<PrinterStatus2>()
        val bus = MessageBus()
        clearPendingPost(bus.lifecycle)
        val observer = PrinterStatusObserver(status, bus)
        // onStart is called directly instead of moving the registry's state.
        observer.onStart(owner)

        // Each check goes through warnings, which idles the looper first, so updates posted to the
        // bus are counted.
        status.value = PrinterStatus2.OUT_OF_PAPER
        assertEquals(1, warnings(bus).size)

        // TOO_COLD still prints, so it clears the warning.
        status.value = PrinterStatus2.TOO_COLD
        assertTrue(warnings(bus).isEmpty())

        status.value = PrinterStatus2.DISCONNECTED
        assertEquals(1, warnings(bus).size)

        observer.onStop(owner)
        assertTrue(warnings(bus).isEmpty())
        // No longer observed after onStop.
        status.value = PrinterStatus2.OPEN
        assertTrue(warnings(bus).isEmpty())
    }
}
