/*
 * Tests ProgramWritePresenter with a fake WriteSession whose writes all return one PublishSubject,
 * so the test decides when and how each write ends. Writes are logged as new and target EPC hex
 * pairs, and listener calls as short strings. Every press drains the main looper, so dialogs and
 * callbacks have run before the asserts. The cases trace a failure then a success on a single
 * write, and a failure on a target tag.
 */
package com.galneto.retail.dravavex.program.write

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galneto.retail.architecture.util.scheduler.DefaultSchedulerProvider
import com.galneto.retail.domain.messagebar.MessageBarRepository
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.dravavex.program.model.WriteModel
import com.galneto.retail.dravavex.write.WriteSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import rx.Observable
import rx.subjects.PublishSubject

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProgramWritePresenterTest {

    private val tdt = TDTModule.getInstance().provideTDT()
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_DravaVex)
    private val view = ProgramWriteView(context, null)
    /**
     * Holds listener calls in order and is compared whole, so no extra navigation slips by.
     */
    private val events = mutableListOf<String>()

    /** Each write waits for the next trigger press; the test presses with [press]. */
    private val writes = mutableListOf<Pair<String, String?>>()
    /**
     * Shared by every write call: a result sent here reaches whichever write is subscribed at that
     * moment.
     */
    private val trigger = PublishSubject.create<WriteEpcResult>()
    private val session = object : WriteSession {
        override fun write(newEpcHex: String, targetEpcHex: String?): Observable<WriteEpcResult> {
            writes.add(newEpcHex to targetEpcHex)
            return trigger
        }
        override fun cleanup() = Unit
    }

    private val listener = object : ProgramWritePresenter.Listener {
        override fun onNavigateToEntryPoint() { events.add("entry point") }
        override fun onNavigateToSubMenu() { events.add("sub menu") }
        override fun onWriteSuccess(isMultipleWriteOperations: Boolean) { events.add("success multiple=$isMultipleWriteOperations") }
        override fun onWriteUnsupported(readerVersion: String) { events.add("unsupported") }
    }

    /**
     * Idling after onNext lets results observed on the main thread, and the dialogs they open,
     * finish before the test looks.
     */
    private fun press(result: WriteEpcResult) {
        trigger.onNext(result)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    private fun presenter(writeModel: WriteModel, targetSerial: Long?, explicitEpcHex: String?) = ProgramWritePresenter(
        tdt, writeModel, targetSerial, explicitEpcHex, false, session, listener, DefaultSchedulerProvider(), context,
        ProgramWriteViewModel(MessageBarRepository()), view
    )

    @Test
    fun failedWriteWaitsForTheNextPressAndSuccessEndsTheSingleWrite() {
        val epcUri = "urn:epc:id:sgtin:0614141.812345.6789"
        val epcHex = tdt.hexFromEpcUri(epcUri)
        // With an explicit EPC hex, every write must carry that hex and no target.
        val presenter = presenter(WriteModel(epcUri, null, null), null, epcHex)

        presenter.resume()
        press(WriteEpcResult.NO_LABELS)
        assertEquals(context.getString(R.string.program_general_alert_write_failed_text_no_label),
            latestDialog().findViewById<TextView>(R.id.dialog_failure_infotv)!!.text.toString())

        press(WriteEpcResult.SUCCESS)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Pausing and resuming after the success must not start another write; the asserted writes
        // are only the first one and the one after the failure.
        presenter.pause()
        presenter.resume()

        assertEquals(listOf(epcHex to null, epcHex to null), writes)
        assertEquals(listOf("success multiple=false"), events)
    }

    @Test
    fun failedWriteOnATargetTagSendsTheOperatorBackToTheMenu() {
        val gtin = "00614141123452"
        val targetUri = "urn:epc:id:sgtin:0614141.812345.6789"
        // No explicit hex is given: the new EPC comes from the GTIN and serial 6789, and the
        // target from targetUri, as asserted below.
        val presenter = presenter(WriteModel(gtin, null, targetUri), 6789L, null)

        presenter.resume()
        press(WriteEpcResult.FAILED)
        // After a failure on a target tag, the positive button leads to the sub menu and no second
        // write is started.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(tdt.hexFromGtin(gtin, 6789L) to tdt.hexFromEpcUri(targetUri)), writes)
        assertEquals(listOf("sub menu"), events)
    }
}
