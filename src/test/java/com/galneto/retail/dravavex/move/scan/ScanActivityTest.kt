/*
 * Drives the move scan screen against a running store backend. A move session is started first.
 * The activity is then built from a ScanInput intent, and a label is pushed through
 * TransferLauncher as if it were read. The test polls until the item count header shows the label,
 * clicks the footer, and polls the capture database for a MOVE capture. Reads and captures arrive
 * asynchronously, so each check is wrapped in idleUntil rather than asserted straight away. The
 * backend and the move session are torn down after each test through stopAfterMoveSession.
 */
package com.galneto.retail.dravavex.move.scan

import android.app.Application
import androidx.databinding.DataBindingUtil
import app.capture3.EventType2
import app.collect3.ScanMode
import app.database.AppDatabases
import app.databinding.AnimatedImageBinding
import app.databinding.FragmentHostBinding2
import app.databinding.HeaderBinding2
import app.move.ScanInput
import app.move2.RefillType
import app.move2.TransferLauncher
import com.galneto.retail.dravavex.widget.helper.HelperWidgetFragment
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.TEE_LABEL
import testsupport.appWithArticles
import testsupport.idleUntil
import testsupport.startMoveSession
import testsupport.stopAfterMoveSession

/** The move scan screen hosts its fragment: its helper widget inflates, its item count widget counts the labels the move session reads, its footer moves them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"])
class ScanActivityTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts its own backend;
     * appWithArticles later takes its articles from it.
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() = backend.stopAfterMoveSession()

    @Test
    fun theHelperInflatesTheItemCountShowsTheReadLabelAndTheFooterMovesIt() {
        val app = backend.appWithArticles()
        // The session is started before the activity is built, so it already exists when the
        // screen is created; its destination st-0101-sf is the same one the input below carries.
        startMoveSession(app, 10, "st-0101-sf")
        // The capture checked at the end must carry st-0101-sf, the id shared by this input and
        // the session.
        val input = ScanInput("st-0101-sr", "st-0101-sf", false, false, RefillType.MOVE, setOf(ScanMode.INVENTORY))
        // setup() runs create, start and resume, so the fragment and its child widgets exist when
        // the lines below look them up.
        val activity = Robolectric.buildActivity(ScanActivity::class.java, ScanActivity.createIntent(input, app)).setup().get()

        val screen = activity.supportFragmentManager.fragments.filterIsInstance<ScanFragment>().single()
        val helper = screen.childFragmentManager.fragments.filterIsInstance<HelperWidgetFragment>().single()
        // The helper inflates its own binding; its instruction waits for the reader's configuration, which no reader gives here.
        assertEquals(helper.requireView(), DataBindingUtil.getBinding<AnimatedImageBinding>(helper.requireView())!!.root)

        // The widget updates after this call, not during it, so the header is polled instead of
        // read once.
        TransferLauncher.getInstance().showIdentifier(TEE_LABEL)
        val widget = screen.childFragmentManager.fragments.filterIsInstance<ItemCountWidgetFragment>().single()
        val header = DataBindingUtil.getBinding<HeaderBinding2>(widget.requireView())!!
        // executePendingBindings pushes the bound value onto the view on each poll; without it the
        // label text could lag behind the count.
        idleUntil { header.executePendingBindings(); header.firstLabel.text.toString() == "1" }

        assertEquals("1", header.firstLabel.text.toString())

        DataBindingUtil.getBinding<FragmentHostBinding2>(screen.requireView())!!.footerText.performClick()
        // The move is captured at its destination for the upload worker, which waits for a network.
        val dao = AppDatabases.appDatabases.getInstance(app).captureDatabase.captureDao()
        // Room refuses queries on the main thread unless that is allowed, so the query runs on
        // Dispatchers.IO and runBlocking waits for its list; 0L is the lower bound.
        val captures = { runBlocking(Dispatchers.IO) { dao.getCapturesSince(0L, EventType2.MOVE) } }
        idleUntil { captures().isNotEmpty() }
        // Exactly one MOVE capture is expected, located at the destination rather than the source
        // st-0101-sr.
        assertEquals(listOf("st-0101-sf"), captures().map { it.locationId })
    }
}
