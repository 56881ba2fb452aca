/*
 * Walks one tutorial end to end inside the real DravaVexApp, driven through the testsupport
 * helpers. The main menu is opened through the backend, its right tile leads to the tutorial
 * overview, and the first listed tutorial is opened. The summary's start button opens the steps
 * screen, the right chevron pages forward to the last step, and that step's finish button closes
 * the steps screen. Each hop uses follow() to fetch the activity the last tap started, and idleOn
 * waits for asynchronous conditions before the next tap.
 */
package com.galneto.retail.dravavex.tutorial

import androidx.recyclerview.widget.RecyclerView
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.TutorialStepsFragmentBinding
import com.galneto.retail.dravavex.databinding.TutorialSummaryFragmentBinding
import com.galneto.retail.dravavex.tutorial.overview.LanveTixActivity
import com.galneto.retail.dravavex.tutorial.steps.TutorialStepFinishFragment
import com.galneto.retail.dravavex.tutorial.steps.TutorialStepsActivity
import com.galneto.retail.dravavex.tutorial.summary.TutorialSummaryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.follow
import testsupport.fragmentBinding
import testsupport.idleOn
import testsupport.openMainMenu
import testsupport.tap
import testsupport.tapText
import testsupport.tiles

/** A tutorial from the main menu's tutorial button: its summary starts it, its last step finishes it. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"]
)
class TutorialScreensTest {
    /**
     * A StoreBackend starts for each test instance and is stopped in tearDown.
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun tearDown() {
        backend.stop()
        // ApiClient's shared instance is reset to null so the next test does not inherit it.
        ApiClient.setInstance(null)
    }

    @Test
    fun `a tutorial starts from its summary's start button and ends with its last step's finish button`() {
        val menu = backend.openMainMenu()
        tap(menu.tiles().rightView)
        // The cast fails the test if the tapped tile opened any screen other than the tutorial
        // overview.
        val overview = follow() as LanveTixActivity
        val list = overview.findViewById<RecyclerView>(R.id.tutorial_items)
        // The tutorial list fills asynchronously, so the test waits for at least one row before
        // tapping the first.
        idleOn { list.childCount > 0 }
        tap(list.getChildAt(0))

        val summary = follow() as TutorialSummaryActivity
        // The start button's label is checked against the resource text, so the test fails if a
        // different button is bound there.
        val start = summary.fragmentBinding<TutorialSummaryFragmentBinding>().startTutorialButton
        assertEquals("Tutorial summary start", start.text.toString())
        tap(start)

        val steps = follow() as TutorialStepsActivity
        val next = steps.fragmentBinding<TutorialStepsFragmentBinding>().rightChevronCl
        // Starting on the first step, size - 1 taps reach the last one; with 4 steps, 3 taps move
        // from step 1 to step 4.
        repeat(steps.tutorialModel.steps.size - 1) { tap(next) }
        // The finish button is looked up by its text, so the test waits until the finish fragment
        // is resumed and its view is showing.
        idleOn { steps.supportFragmentManager.fragments.any { it is TutorialStepFinishFragment && it.isResumed } }
        tapText(steps, "Tutorial steps finish")
        // The finish tap closes the steps activity asynchronously, so the test idles until
        // isFinishing turns true and then asserts it.
        idleOn { steps.isFinishing }
        assertTrue(steps.isFinishing)
    }
}
