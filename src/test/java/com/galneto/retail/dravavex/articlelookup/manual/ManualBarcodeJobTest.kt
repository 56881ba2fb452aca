/*
 * Runs manual barcode entry from the main menu against a StoreBackend. The third item of the
 * availability menu opens the entry screen. enter() types a code, fires the done action and waits
 * for one of two outcomes: a dialog is shown, or an activity is started. A known GTIN must start
 * the article screen with no dialog. A GTIN no article has, a non-GTIN code and an empty field
 * must each get their own message, and none of them may start an activity.
 */
package com.galneto.retail.dravavex.articlelookup.manual

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import storebackend.StoreBackend
import testsupport.follow
import testsupport.forgetArticles
import testsupport.idleUntil
import testsupport.openAvailabilityMenu
import testsupport.openMainMenuAllowingPermissions
import testsupport.shownTexts
import testsupport.tap

/** Availability's manual barcode entry: a known GTIN opens its article, anything else gets the app's answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"])
class ManualBarcodeJobTest {
    /**
     * Created once for each test instance and stopped in stop() after the articles are forgotten
     * and before the ApiClient instance is cleared.
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        forgetArticles()
        backend.stop()
        ApiClient.setInstance(null)
    }

    /**
     * Returns the activity that the menu tap started, which is the manual entry screen.
     */
    private fun openManualEntry(): Activity {
        tap(backend.openMainMenuAllowingPermissions().openAvailabilityMenu().thirdItem)
        return follow()
    }

    /** Types [code], closes the keyboard and returns the message of the dialog that answers, if any. */
    private fun Activity.enter(code: String): String? {
        val input = findViewById<EditText>(R.id.barcode_input_et)
        input.setText(code)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Returns as soon as either outcome appears, so the same helper serves codes that open an
        // article and codes that get a dialog.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true || shadowOf(application).peekNextStartedActivity() != null }
        // Null when no dialog is showing, which is the case where an activity was started instead.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return null
        // The dialog is dismissed after its text is read, so the next enter() on the same screen
        // does not find an old dialog still showing.
        return dialog.findViewById<TextView>(android.R.id.message).text.toString().also { dialog.dismiss() }
    }

    @Test
    fun aKnownGtinOpensItsArticle() {
        // A null answer means no dialog was shown, so the known GTIN went straight to the article
        // screen.
        assertNull(openManualEntry().enter("2012345000117"))

        val article = follow()
        // The article data loads asynchronously, so this waits for the option code before
        // asserting the description.
        idleUntil { "OPT-TEE-NAVY-S" in shownTexts(article.window.decorView) }
        assertTrue(shownTexts(article.window.decorView).toString(), "Basic tee navy S navy" in shownTexts(article.window.decorView))
    }

    @Test
    fun anUnknownCodeGetsTheNotFoundAnswerAndNoCodeTheEmptyCodeDialog() {
        val screen = openManualEntry()
        // The not-found message is formatted from barcode_questionmark and the typed code, which
        // is how the expected strings below are built.
        fun notFound(code: String) = screen.getString(R.string.warning_unknown_barcode, screen.getString(R.string.barcode_questionmark), code)

        // A well-formed GTIN that no article has, and a code that is no GTIN at all.
        assertEquals(notFound("2012345999992"), screen.enter("2012345999992"))
        // A code that is no GTIN at all gets the same not-found answer as an unknown GTIN.
        assertEquals(notFound("XYZ-1"), screen.enter("XYZ-1"))
        assertEquals(screen.getString(R.string.empty_barcode_entered), screen.enter(""))
        // No activity was started by any of the three entries, since each one was answered by a
        // dialog.
        assertNull(shadowOf(screen.application).peekNextStartedActivity())
    }
}
