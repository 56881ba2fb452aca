/*
 * Drives the running app from the main menu through the display compliance screens against the
 * local store backend. It taps the Displays tile and the menu's third item, then follows the
 * activities that open. On the put-on screen it waits for the rows to bind their images, checks
 * their texts and ticks the second child. Once Set stock is clickable it taps it, then checks the
 * take-off list, opens a take-off row and checks the details row.
 */
package com.galneto.retail.dravavex.displays.compliance

import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MenuBinding9
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ItemPutOnSuggestionBinding
import com.galneto.retail.dravavex.databinding.DisplaysCompliancePutOnFragmentBinding
import com.galneto.retail.dravavex.databinding.DisplaysComplianceTakeOffFragmentBinding
import com.galneto.retail.dravavex.databinding.MainMenuFragmentBinding
import com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnActivity
import com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffActivity
import com.galneto.retail.dravavex.displays.compliance.takeoffdetails.DisplayTakeOffDetailsActivity
import com.galneto.retail.dravavex.mainmenu.MainMenuFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.followNext
import testsupport.forgetArticles
import testsupport.fragmentBinding
import testsupport.idleUntil
import testsupport.openMainMenu
import testsupport.runPendingJobs
import testsupport.shownTexts
import testsupport.tap

/**
 * Display compliance from the main menu: Displays, then compliance, loads the stand-in's display
 * plan for st-0101, lists what to put on display, and for a ticked suggestion what to take off and
 * its details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"]
)
class DisplayComplianceJobTest {
    /**
     * forgetArticles runs while the test instance is built, before the test method starts.
     */
    private val backend = StoreBackend.start(arrayOf("0")).also { forgetArticles() }

    @After
    fun tearDown() {
        backend.stop()
        // Clearing the ApiClient instance keeps this test's client from carrying over into the
        // next test.
        ApiClient.setInstance(null)
    }

    /** The rows the list lays out on the screen, with their texts. */
    private fun Activity.shownRows(): List<List<String>> {
        // The elvis lets one helper read whichever of the two lists the current activity has, so
        // the details screen is read the same way.
        val list = findViewById<RecyclerView>(R.id.put_on_suggestions_list_rv) ?: findViewById(R.id.take_off_suggestions_list_rv)
        // Only laid-out children are read, and children with no text are dropped.
        return (0 until list.childCount).map { shownTexts(list.getChildAt(it)) }.filter { it.isNotEmpty() }
    }

    @Test
    fun `compliance lists the plan's put-on and take-off suggestions and their details`() {
        val menu = backend.openMainMenu()
        runPendingJobs()
        val mainMenu = menu.supportFragmentManager.fragments.first { it is MainMenuFragment }
        tap(DataBindingUtil.getBinding<MainMenuFragmentBinding>(mainMenu.requireView())!!.presentation)
        val displays = followNext() as FragmentActivity
        tap(DataBindingUtil.getBinding<MenuBinding9>(displays.supportFragmentManager.fragments[0].requireView())!!.menuItemThree)
        // The activity opened by the menu tap is passed over. The put-on screen is the next one
        // followed.
        followNext()

        val putOn = followNext() as DisplayPutOnActivity
        val list = putOn.findViewById<RecyclerView>(R.id.put_on_suggestions_list_rv)
        // the rows are laid out with their article images
        idleUntil { list.getChildAt(1)?.let { DataBindingUtil.getBinding<ItemPutOnSuggestionBinding>(it)!!.putOnSuggestionImageIv.drawable } != null }
        assertEquals(listOf(listOf("Straight jeans 30 (OPT-JEAN-32-3)", "indigo", "Window"), listOf("Basic tee navy S (OPT-TEE-NAVY-)", "navy")), putOn.shownRows())
        // Every entry of the list is laid out.
        assertEquals(list.adapter!!.itemCount, list.childCount)

        // Ticking a suggestion is what lets Set stock be tapped. Clickability is polled below
        // because it changes asynchronously.
        tap(DataBindingUtil.getBinding<ItemPutOnSuggestionBinding>(list.getChildAt(1))!!.checkBox)
        val setStock = DataBindingUtil.getBinding<DisplaysCompliancePutOnFragmentBinding>(putOn.supportFragmentManager.fragments[0].requireView())!!.displaySetStockTv
        assertEquals("Set stock", setStock.text.toString())
        idleUntil { setStock.isClickable }
        tap(setStock)
        val takeOff = followNext() as DisplayTakeOffActivity
        idleUntil { takeOff.shownRows().isNotEmpty() }
        // The one take-off row names the jeans ticked on put-on and shows one suggestion.
        assertEquals(listOf(listOf("Straight jeans 30 (OPT-JEAN-32-3)", "Display take off suggestions: 1")), takeOff.shownRows())
        assertEquals("Finish change", takeOff.fragmentBinding<DisplaysComplianceTakeOffFragmentBinding>().displayFinishChangeTv.text.toString())

        val takeOffList = takeOff.findViewById<RecyclerView>(R.id.take_off_suggestions_list_rv)
        // Tapping the second child of the take-off list opens the details activity.
        tap(takeOffList.getChildAt(1))
        val details = followNext() as DisplayTakeOffDetailsActivity
        idleUntil { details.shownRows().isNotEmpty() }
        assertEquals(listOf(listOf("Cotton cap red ONE SIZE", "red")), details.shownRows())
    }
}
