/*
 * Checks that the count screens' group widget lists an open group as a row below a header and
 * reports a tap on that row. GroupWidgetHost stands in for a count page: it keeps the
 * MediatorLiveData the widget passes to bindGroups and the tap LiveData passed to onGroupEvent,
 * and it reports groups as not expanded. The test runs under the RegisteredStore rule in its Host
 * activity, adds the host and then the widget, and pushes one model with a single group through
 * the kept mediator. It idles through the rule, then checks the rows, the row's percentage and the
 * tap.
 */
package com.galneto.retail.dravavex.widget.differencelist.grouplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingStatusBinding
import app.stock2.GroupNode
import app.stockcount.DifferenceListInfoModel
import com.galneto.retail.dravavex.counting.RegisteredStore
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ConcurrentHashMap

/** A count page's part as the group widget sees it: it feeds the groups and takes the taps. */
class GroupWidgetHost : Fragment(), DifferenceListGroupWidgetFragment.GroupWidgetCallbacks {
    /**
     * Generated once per host, this id serves as both the frame's id and the widget's container
     * id.
     */
    val containerId = View.generateViewId()
    /**
     * Stays null until the widget calls bindGroups, so the test may use it only after the widget's
     * commitNow.
     */
    var groups: MediatorLiveData<DifferenceListInfoModel>? = null
    var taps: LiveData<DifferenceListSelectedGroupModel>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = containerId }

    /**
     * Always reports the group as not expanded.
     */
    override fun isGroupExpanded() = false
    override fun onGroupEvent(event: LiveData<DifferenceListSelectedGroupModel>) { taps = event }
    override fun bindGroups(input: MediatorLiveData<DifferenceListInfoModel>) { groups = input }
}

/** The group widget of the count screens shows an open group as a row below its header; a tap selects it. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class DifferenceListGroupWidgetFragmentTest {

    /**
     * The rule's site id matches the store id in the model pushed below.
     */
    @get:Rule val store = RegisteredStore(Site().apply { id = "ST-0101" })

    @Test fun anOpenGroupShowsAsARowAndATapSelectsIt() {
        val activity = Robolectric.buildActivity(RegisteredStore.Host::class.java).setup().get()
        val host = GroupWidgetHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val widget = DifferenceListGroupWidgetFragment()
        host.childFragmentManager.beginTransaction().add(host.containerId, widget).commitNow()

        // The group is built with the counts 1, 1 and 2, and the row below reads 50%, one of two.
        host.groups!!.value = DifferenceListInfoModel("ST-0101", 1, 1, 2, ConcurrentHashMap(mapOf(
            "shirts" to GroupNode("shirts", 1, 1, 2, ConcurrentHashMap<String, Any>(), mutableSetOf<Any>()))), true)
        // store.idle runs the pending work, so the pushed model reaches the list.
        store.idle()

        val list = widget.requireView().findViewById<RecyclerView>(com.galneto.retail.dravavex.R.id.itemList)
        // Two items: the header at position 0 and the group's row at position 1.
        assertEquals(2, list.adapter!!.itemCount)
        // The casts fail the test if position 1 is not a data-bound holder with a
        // LoadingStatusBinding.
        val row = (list.findViewHolderForAdapterPosition(1)!! as ui.sticky.DataBindingViewHolder).binding as LoadingStatusBinding
        assertEquals("shirts", row.message.text.toString())
        assertEquals("50%", row.caption.text.toString())
        assertEquals(50, row.spinner.progress)

        // The click emits the selection into the LiveData the host kept in taps.
        row.root.performClick()
        store.idle()
        // The selected group's internal name is the node's name.
        assertEquals("shirts", host.taps!!.value!!.groupNameInternal)
    }
}
