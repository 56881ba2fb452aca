/*
 * Checks that the just-counted list widget, placed inside a host's view, hands its input to the
 * host and shows a counted EPC as a row. JustCountedHost supplies location L1, stores the input it
 * is given, and offers a FrameLayout container under a fixed id. The test builds an EPC from a
 * GTIN and queues one observation under L1. It builds the model through its one-argument
 * constructor by reflection, then polls until the adapter holds a header and a row. Last, it lays
 * out the list and reads the row's data binding.
 */
package com.galneto.retail.dravavex.widget.justcountedlist

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.counting.justcountedlist.JustCountedInfoModel
import com.galneto.retail.dravavex.databinding.WidgetJustcountedlistRowBinding
import com.galneto.retail.dravavex.domain.epc.TDTModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class JustCountedHost : Fragment(), JustCountedListWidgetFragment.Contract {
    /**
     * Matches the map key and the observation's location used below, so the widget reads that
     * queue.
     */
    override val locationId = "L1"
    var input: MediatorLiveData<JustCountedInfoModel>? = null

    override fun connectJustCountedListInput(justCountedListInput: MediatorLiveData<JustCountedInfoModel>) {
        input = justCountedListInput
    }

    /**
     * The container the widget is added into; it carries the CONTAINER id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = CONTAINER }

    companion object {
        /**
         * Used both as the FrameLayout's id and as the container id in the child transaction,
         * which is how the widget lands inside this host's view.
         */
        const val CONTAINER = 0x7f0a7001
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JustCountedListWidgetFragmentTest {

    @Test
    fun theHostsCountedItemsAppearInTheList() {
        // setup() moves the activity to resumed, so android.R.id.content exists and the fragments
        // get views.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = JustCountedHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host, "host").commitNow()
        val widget = JustCountedListWidgetFragment()
        host.childFragmentManager.beginTransaction().add(JustCountedHost.CONTAINER, widget, "widget").commitNow()
        // Adding the widget with commitNow has already made it call connectJustCountedListInput.
        assertNotNull(host.input)

        // Encodes the GTIN with the other two arguments into EPC hex; the row is expected to show
        // the same GTIN back.
        val epc = TDTModule.getInstance().provideTDT().hexFromGtin("80614141123458", 7, 6789L)
        val queue = ConcurrentLinkedQueue(listOf(CountObservation(epc, -40, 0L, "L1")))
        // The one-argument constructor is not called directly, so it is fetched by reflection and
        // made accessible; first() throws if there is none.
        val constructor = JustCountedInfoModel::class.java.declaredConstructors.first { it.parameterCount == 1 }
        constructor.isAccessible = true
        host.input!!.value = constructor.newInstance(ConcurrentHashMap(mapOf("L1" to queue))) as JustCountedInfoModel

        val list = (widget.requireView() as ViewGroup).findRecycler()
        val until = System.currentTimeMillis() + 5000
        // Polls for up to 5 seconds until the header and one row exist, idling the main looper
        // each pass.
        while (list.adapter!!.itemCount < 2 && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The header, then one row for the counted article (named by its GTIN: no article is stored).
        assertEquals(2, list.adapter!!.itemCount)
        // Without a measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        val row = list.findViewHolderForAdapterPosition(1)!!
        val binding = androidx.databinding.DataBindingUtil.getBinding<WidgetJustcountedlistRowBinding>(row.itemView)!!
        assertEquals("80614141123458", binding.getGtin())
        assertEquals("80614141123458", binding.justCountedListRowItemname.text.toString())
    }

    /**
     * Depth-first search for the first RecyclerView. A subtree that holds none throws, runCatching
     * swallows that, and the search moves on to the next sibling; a hit returns straight out of
     * this call.
     */
    private fun ViewGroup.findRecycler(): RecyclerView {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is RecyclerView) return child
            if (child is ViewGroup) runCatching { return child.findRecycler() }
        }
        // Reached when no descendant is a RecyclerView; callers higher up catch this and keep
        // searching.
        throw IllegalStateException("no RecyclerView")
    }
}
