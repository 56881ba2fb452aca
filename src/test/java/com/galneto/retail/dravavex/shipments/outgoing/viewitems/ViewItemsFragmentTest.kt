/*
 * Tests the view items screen of an outgoing shipment. showScreen stores an outgoing box of the
 * given sgtins through the backend helper and gives the box's identifier to the Host before the
 * fragment is added. It returns the attached fragment. The tests then find its child widgets and
 * wait on their view model or binding. stop tears down through the helper paired with outgoingBox.
 */
package com.galneto.retail.dravavex.shipments.outgoing.viewitems

import android.content.Context
import androidx.lifecycle.LiveData
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.dravavex.widget.article.optionlist.EvveVexListWidgetFragment
import com.galneto.retail.dravavex.widget.article.optionlist.EvveVexListWidgetModule
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
import app.databinding.HeaderBinding2
import androidx.databinding.DataBindingUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.ThemedHost
import testsupport.idleUntil
import testsupport.outgoingBox
import testsupport.stopAfterOutgoingBox

/**
 * The view items screen of an outgoing shipment, wired by its helper on the registered app's
 * shipment repository: its option list widget shows the stored sgtins under one option row that
 * opens to one row per article.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewItemsFragmentTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    class Host : ThemedHost(), ViewItemsFragment.ShipmentHost {
        // lateinit: it must be set before the fragment can read it, which showScreen does ahead of
        // commitNow.
        override lateinit var shipmentIdentifier: ShipmentIdentifier
        override fun onIdentifyRequested(event: LiveData<String?>) = Unit
    }

    @After
    fun stop() = backend.stopAfterOutgoingBox()

    /** The screen with the outgoing box of the given sgtins stored. */
    private fun showScreen(vararg sgtins: String): ViewItemsFragment {
        val box = backend.outgoingBox(context, *sgtins)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // Set before commitNow, since the fragment is created and attached during that call.
        host.shipmentIdentifier = box
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ViewItemsFragment()).commitNow()
        return host.supportFragmentManager.fragments.single() as ViewItemsFragment
    }

    @Test
    fun storedItemsAreListedUnderAnOptionThatOpensPerArticle() {
        // Two sgtins share the 000011 part and one has 000012, so the single option counts 3 and
        // opens to rows of 2 and 1.
        val screen = showScreen("urn:epc:id:sgtin:2012345.000011.1001",
            "urn:epc:id:sgtin:2012345.000011.1002", "urn:epc:id:sgtin:2012345.000012.1001")
        val listWidget = screen.childFragmentManager.fragments.filterIsInstance<EvveVexListWidgetFragment>().single()
        val list = EvveVexListWidgetModule.currentViewModel(listWidget)
        idleUntil { list.articleOptionsList.value != null }

        val option = list.articleOptionsList.value!!.single()
        assertEquals(3, option.count)

        // Tapping the header by the option's name expands it; the wait ends when the single option
        // reports expanded.
        list.onListHeaderTapped(option.optionName)
        idleUntil { list.articleOptionsList.value!!.single().expanded }
        // Row order is not asserted: the counts are sorted descending before comparing.
        assertEquals(listOf(2, 1), list.articleOptionsList.value!!.single().articleRowModels!!.map { it.count }.sortedDescending())
    }

    @Test
    fun itemCountWidgetShowsTheStoredCountWithItsSubscript() {
        val screen = showScreen("urn:epc:id:sgtin:2012345.000011.1001", "urn:epc:id:sgtin:2012345.000012.1001")
        val widget = screen.childFragmentManager.fragments.filterIsInstance<ItemCountWidgetFragment>().single()
        val header = DataBindingUtil.getBinding<HeaderBinding2>(widget.requireView())!!
        // executePendingBindings runs inside the wait so each new value reaches the views before
        // the first label is read; two sgtins give a count of 2.
        idleUntil { header.executePendingBindings(); header.firstLabel.text.toString() == "2" }

        assertEquals("Item count: 2", header.secondLabel.text.toString())
    }
}
