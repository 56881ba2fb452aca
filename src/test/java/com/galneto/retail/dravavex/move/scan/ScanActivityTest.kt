package com.galneto.retail.dravavex.move.scan

import android.app.Application
import androidx.databinding.DataBindingUtil
import app.collect3.ScanMode
import app.databinding.HeaderBinding2
import app.move.ScanInput
import app.move2.RefillType
import app.move2.TransferLauncher
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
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

/** The move scan screen hosts its fragment, whose item count widget counts the labels the move session reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanActivityTest {

    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() = backend.stopAfterMoveSession()

    @Test
    fun theItemCountShowsTheReadLabel() {
        val app = backend.appWithArticles()
        startMoveSession(app, 10)
        val input = ScanInput("st-0101-sr", "st-0101-sf", false, false, RefillType.MOVE, setOf(ScanMode.INVENTORY))
        val activity = Robolectric.buildActivity(ScanActivity::class.java, ScanActivity.createIntent(input, app)).setup().get()

        TransferLauncher.getInstance().showIdentifier(TEE_LABEL)
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<ScanFragment>().single()
        val widget = screen.childFragmentManager.fragments.filterIsInstance<ItemCountWidgetFragment>().single()
        val header = DataBindingUtil.getBinding<HeaderBinding2>(widget.requireView())!!
        idleUntil { header.executePendingBindings(); header.firstLabel.text.toString() == "1" }

        assertEquals("1", header.firstLabel.text.toString())
    }
}
