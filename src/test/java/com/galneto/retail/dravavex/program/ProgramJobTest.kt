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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import com.galneto.retail.dravavex.domain.epc.TDTModule
import standin.TagField
import standin.Trigger
import storebackend.ACTIVE
import storebackend.StoreBackend
import testsupport.followNext
import testsupport.fragmentBinding
import testsupport.idleOn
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
 * an article's GTIN typed in open the write screen, which shows that article; on the trigger the
 * article's EPC goes onto the blank label in the field and the commissioning goes to the backend.
 */
// The program package among the instrumented ones gives this test a sandbox of its own, as a new process
// (see MoveJobTest): in the shared one, reader singletons an earlier test's app built keep the reads.
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.program"])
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
    fun `Program writes the typed article's EPC to the label in the field`() {
        val blank = "E2801170000002000000B001"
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

        Trigger.pull()
        val tdt = TDTModule.getInstance().provideTDT()
        val written = { tdt.pureEpcUriFromHex(TagField.present().single().epc) ?: "" }
        idleOn { runPendingJobs(); written() in backend.store.epcs }
        assertTrue(written().startsWith("urn:epc:id:sgtin:2012345.000011."))
        assertEquals(ACTIVE, backend.store.epcState(written())["disposition"])
    }
}
