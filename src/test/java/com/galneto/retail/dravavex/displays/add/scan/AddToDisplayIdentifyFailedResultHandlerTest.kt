/*
 * Compares the plain IdentifyFailedResultHandler with AddToDisplayIdentifyFailedResultHandler,
 * each posting dialog models to its own SingleLiveEvent. The plain handler maps
 * TooManyLabelsException to the identify alert, reports UnknownArticleException as unsupported and
 * throws if made to handle it. The display-add handler supports that exception and gives it its
 * own unknown-article title and text. It still maps NoLabelsException to the base no-label dialog,
 * so it adds a case to the base failures and keeps them.
 */
package com.galneto.retail.dravavex.displays.add.scan

import android.os.Looper
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.articlesessions.scanneditems.UnknownArticleException
import com.galneto.retail.domain.identify.session.NoLabelsException
import com.galneto.retail.domain.identify.session.TooManyLabelsException
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.identify.FailedToIdentifyTagDialogModel
import com.galneto.retail.dravavex.identify.IdentifyFailedResultHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddToDisplayIdentifyFailedResultHandlerTest {

    @Test
    fun identifyFailuresGiveTheirDialogsAndOnlyTheDisplayAddFlowKnowsUnknownArticles() {
        val identifyDialogs = SingleLiveEvent<FailedToIdentifyTagDialogModel>()
        // Each handler writes to its own event, so a dialog shown by one can never show up in the
        // other's value.
        val identify = IdentifyFailedResultHandler(identifyDialogs)
        val displayDialogs = SingleLiveEvent<FailedToIdentifyTagDialogModel>()
        val displayAdd = AddToDisplayIdentifyFailedResultHandler(displayDialogs)

        identify.handleException(TooManyLabelsException())
        // Idling the main looper runs anything the handler posted before the value is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FailedToIdentifyTagDialogModel(R.string.identify_alert_title, R.string.identify_alert_text_too_many), identifyDialogs.value)

        // the plain identify flow does not list an unknown article
        assertFalse(identify.isSupported(UnknownArticleException()))
        // The empty catch makes IllegalStateException the expected outcome. Any other exception
        // type fails the test, and so does returning normally, through fail.
        try {
            identify.handleException(UnknownArticleException())
            fail("identify handled an exception it does not list")
        } catch (e: IllegalStateException) {
        }

        // isSupported is checked first, so handleException below runs on an exception this handler
        // lists.
        assertTrue(displayAdd.isSupported(UnknownArticleException()))
        displayAdd.handleException(UnknownArticleException())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FailedToIdentifyTagDialogModel(
            R.string.display_add_display_scan_alert_unknown_article_title,
            R.string.display_add_display_scan_alert_unknown_article_text), displayDialogs.value)

        // the base identify failures still reach the base dialogs
        displayAdd.handleException(NoLabelsException())
        // The no-label dialog lands in the display-add event, not in the plain handler's event.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FailedToIdentifyTagDialogModel(R.string.identify_alert_title, R.string.identify_alert_text_no_label), displayDialogs.value)
    }
}
