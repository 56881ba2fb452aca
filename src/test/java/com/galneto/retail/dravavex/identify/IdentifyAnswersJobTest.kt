package com.galneto.retail.dravavex.identify

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.Trigger
import storebackend.StoreBackend
import testsupport.idleOn
import testsupport.openIdentifyScanner
import testsupport.stopReaderLink

/**
 * Identify from the main menu with the simulated reader connected, where a trigger press finds no
 * single label: with none in the field the scanner says so, with two it shows its warning.
 */
// The scan.rfid package among the instrumented ones gives this test a sandbox of its own, as IdentifyJobTest has.
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.scan.rfid"])
class IdentifyAnswersJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After
    fun tearDown() {
        service.stopReaderLink()
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `no label in the field gets the scanner's answer and two labels its warning`() {
        service = backend.openIdentifyScanner()
        Trigger.pull()
        assertEquals("Reader input message", nextDialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        System.setProperty("dravavex.simulated.tags", "30347AD2E40002C0000003E9:-45,30347AD2E40002C0000003EA:-45")
        Trigger.pull()
        assertEquals("Reader warning message", nextDialogMessage())
    }

    /** The message of the next dialog the scanner shows. */
    private fun nextDialogMessage(): String? {
        val dialogs = ShadowDialog.getShownDialogs().size
        idleOn { ShadowDialog.getShownDialogs().size > dialogs }
        return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }
}
