/*
 * Calls TextViewBindings.bindErrorText on a bare TextView, first with an error status holding a
 * string resource and then with null. The error puts the resource's text in the view, and null
 * leaves that text as it was.
 */
package app.views

import android.widget.TextView
import com.galneto.retail.dravavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import printer.status2.PrintStatus

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TextViewBindingsTest {

    @Test
    fun aPrintErrorShowsItsMessageAndAStatusWithoutErrorLeavesTheTextAlone() {
        val view = TextView(RuntimeEnvironment.getApplication())

        TextViewBindings.bindErrorText(view, PrintStatus.Error(R.string.refillOrder))
        assertEquals("Order", view.text.toString())

        // A null status is ignored rather than clearing the earlier text.
        TextViewBindings.bindErrorText(view, null)
        assertEquals("Order", view.text.toString())
    }
}
