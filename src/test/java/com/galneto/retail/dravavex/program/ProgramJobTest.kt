package com.galneto.retail.dravavex.program

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ProgramMenuFragmentBinding
import com.galneto.retail.dravavex.program.menu.ProgramMenuActivity
import com.galneto.retail.dravavex.program.write.ProgramActivity
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.followNext
import testsupport.fragmentBinding
import testsupport.idleUntil
import testsupport.openMainMenuAllowingPermissions
import testsupport.openThroughLoad
import testsupport.runPendingJobs
import testsupport.runReaderService
import testsupport.shownTexts
import testsupport.simulatedReader
import testsupport.stopReaderLink
import testsupport.tap
import testsupport.tiles
import testsupport.tapText
import testsupport.connectReader

/**
 * Program from the main menu with the simulated reader connected: manual entry, a sub-location and
 * an article's GTIN typed in open the write screen, which shows that article.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.dravavex.domain.epc", "com.galneto.retail.drivers.rfid.idhand"])
class ProgramJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After
    fun tearDown() {
        service.stopReaderLink()
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `Program opens the write screen for the typed article`() {
        val blank = "E28011700000020000000001"
        simulatedReader(blank)
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        menu.connectReader()
        runPendingJobs()

        val program = menu.openThroughLoad(menu.tiles().program) as ProgramMenuActivity
        tap(program.fragmentBinding<ProgramMenuFragmentBinding>().programManual)
        val pick = followNext()
        tapText(pick, "Sales floor")
        val manual = followNext()
        manual.findViewById<EditText>(R.id.barcode_input_et).apply { setText("2012345000117") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val write = followNext() as ProgramActivity

        assertTrue(shownTexts(write.window.decorView).contains("Basic tee navy S"))
    }
}
