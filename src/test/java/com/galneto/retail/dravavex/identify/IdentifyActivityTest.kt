/*
 * Builds the identify screen straight from an RFID scan result for the known tee label and waits
 * until its first property shows the article name "Basic tee". The scan input is made the way a
 * reader result is: the label's URI is encoded to hex and wrapped in a successful identify result,
 * then mapped to the screen's input.
 */
package com.galneto.retail.dravavex.identify

import android.app.Application
import android.widget.TextView
import app.scan3.ScanResultMapper
import com.galneto.retail.domain.identify.session.IdentifyResult
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.dravavex.scan.ScanResult2
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.TEE_LABEL
import testsupport.appAtStore
import testsupport.leaveStore
import testsupport.idleUntil

/** The identify screen for an identified label shows the label's article. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentifyActivityTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        // Leaves the store before the backend stops, while its API still answers.
        leaveStore()
        backend.stop()
    }

    @Test
    fun theIdentifyScreenShowsTheIdentifiedLabelsArticle() {
        val app = backend.appAtStore()
        // The hex comes from the URI through the same translator, so the hex and URI in the result
        // describe one tag.
        val hex = TDTModule.getInstance().provideTDT().hexFromEpcUri(TEE_LABEL)
        // The mapper may return null; the test fails here at once if it does.
        val input = ScanResultMapper.INSTANCE.map(
            ScanResult2.RfidScanResult(IdentifyResult.Success(hex, TEE_LABEL, "2012345000117")))!!
        val activity = Robolectric.buildActivity(IdentifyActivity::class.java,
            IdentifyActivity.createIntent(app, input, Identify.getDefaultConfig(R.string.identifyTitle))).setup().get()
        val name = activity.findViewById<TextView>(R.id.property1_value)

        // The article loads after the screen is set up, so the main looper is idled until the name
        // arrives.
        idleUntil { name.text.contains("Basic tee") }
        assertTrue(name.text.toString(), name.text.contains("Basic tee"))
    }
}
