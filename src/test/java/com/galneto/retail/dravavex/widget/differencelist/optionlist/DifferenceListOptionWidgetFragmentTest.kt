/*
 * Checks that the option-list widget, added as a child of a host fragment, builds its list from
 * the host's flags and hands its input LiveData and its long-press event back to the host.
 * OptionWidgetHost answers both flags and stores the input and long-press LiveData it is handed.
 * The test adds the host, then the widget, then binds through the helper. It then feeds an info
 * model into the host's stored input and polls the main looper until the list fills. Finally it
 * long-presses one entry and expects the very same object on the host's stored event.
 */
package com.galneto.retail.dravavex.widget.differencelist.optionlist

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.difference.DifferenceItem
import app.difference.DifferenceListOptionModel
import com.galneto.retail.domain.article.model.Article.RfidTaggedMethod
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import com.galneto.retail.domain.counting.differencelist.storage.ArticleNode
import com.galneto.retail.domain.counting.differencelist.storage.GroupNode
import com.galneto.retail.domain.counting.differencelist.storage.MiddleNode
import com.galneto.retail.domain.counting.differencelist.storage.OptionNode
import com.galneto.retail.domain.counting.differencelist.storage.OversNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.ConcurrentHashMap

class OptionWidgetHost : Fragment(), DifferenceListOptionWidgetFragment.OptionWidgetCallbacks {
    /**
     * Null until the widget calls onOptionInput, so the later host.input!! fails the test if the
     * widget never connects.
     */
    var input: MediatorLiveData<DifferenceListInfoModel>? = null
    /**
     * Set by onOptionDrop; the test reads its value after a long press.
     */
    var longPressed: LiveData<*>? = null

    // No group widget beside this list: options of every group are shown, overs are not.
    override fun isOptionChecked() = true
    override fun isGroupExpanded() = false
    override fun onOptionInput(target: MediatorLiveData<DifferenceListInfoModel>) {
        input = target
    }
    override fun onOptionDrop(event: LiveData<*>) {
        longPressed = event
    }
    /**
     * Option changes are ignored here; only input and long press are checked.
     */
    override fun onOptionChanged(event: LiveData<*>) = Unit
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DifferenceListOptionWidgetFragmentTest {

    /**
     * Passes name for both of the first two arguments and count for both count arguments, with an
     * empty article map.
     */
    private fun option(name: String, count: Int, expected: Int) =
        OptionNode(name, name, null, RfidTaggedMethod.AT_SOURCE, count, count, expected, ConcurrentHashMap<String, ArticleNode>())

    /**
     * Group with all three numbers at zero, holding the given nodes under their pair keys (a later
     * duplicate key wins).
     */
    private fun group(name: String, vararg nodes: Pair<String, MiddleNode>) =
        GroupNode(name, 0, 0, 0, ConcurrentHashMap(mapOf(*nodes)), mutableSetOf())

    @Test
    fun theHostFlagsBuildTheListAndTheHostGetsTheInputAndTheLongPress() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        val host = OptionWidgetHost()
        // Both fragments are added with a tag only, no container id, and commitNow attaches each
        // before the next line runs.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val widget = DifferenceListOptionWidgetFragment()
        host.childFragmentManager.beginTransaction().add(widget, "widget").commitNow()

        DifferenceListOptionViewModelHelper.INSTANCE.bindDifferenceListOption(widget)
        val viewModel = DifferenceListOptionViewModelHelper.INSTANCE.createViewModel(widget)
        // The host must hold the exact LiveData the view model reads, or the values set on
        // host.input below would never reach the list.
        assertSame(viewModel.differenceListInput, host.input)

        var shown: List<DifferenceItem> = emptyList()
        // observeForever keeps the LiveData active without a lifecycle owner, so the list is
        // computed and delivered.
        viewModel.differenceListOptions.observeForever { shown = it }
        // An overs node counted at 3 with one article, placed in Shirts; the host flags must keep
        // it out of the list.
        val overs = OversNode(3, ConcurrentHashMap(mapOf("x" to ArticleNode("x", "0009", 0, 3, 0, null))))
        // Shirts holds M (1 counted of 2) and the overs; Pants holds L (2 of 2) and S (0 of 1).
        host.input!!.value = DifferenceListInfoModel(
            null, 3, 4, 6,
            ConcurrentHashMap(mapOf(
                "Shirts" to group("Shirts", "M" to option("M", 1, 2), "overs" to overs),
                "Pants" to group("Pants", "L" to option("L", 2, 2), "S" to option("S", 0, 1)),
            )),
            true,
        )
        // Polls for up to 5 seconds, because the list may be built off the main thread; each pass
        // runs whatever has been posted to the main looper.
        val until = System.currentTimeMillis() + 5000
        while (shown.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // No group is selected, yet both groups' open options are listed (L is complete); no overs entry.
        assertEquals(listOf("M", "S"), shown.map { (it as DifferenceListOptionModel).optionName }.sorted())

        // Picks M by name, since the sort above only fixes the order of the names and not the
        // order of the list.
        val m = shown.first { (it as DifferenceListOptionModel).optionName == "M" } as DifferenceListOptionModel
        viewModel.onListHeaderLongPressed(m)
        // Idling delivers the posted event before the host's LiveData is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(m, host.longPressed!!.value)
    }
}
