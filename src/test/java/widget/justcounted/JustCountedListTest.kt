/*
 * Tests that JustCountedListViewModel turns one location's count observations into GTIN rows. It
 * also tests that JustCountedListAdapter shows those rows under a header and reports a
 * long-pressed row's GTIN. Both collaborators are Proxy objects that allow one method each:
 * hexToGtin and applyFilter. The view model runs on Dispatchers.Unconfined with a fixed UTC
 * formatter, so its result is set without waiting and the times do not depend on the machine's
 * zone.
 */
package widget.justcounted

import android.app.Application
import android.widget.FrameLayout
import app.article6.SyncController
import app.databinding.WidgetJustcountedlistHeaderBinding
import app.databinding.WidgetJustcountedlistRowBinding
import app.observation3.ObservationStore
import app.tdt.TdtModule
import count.CountObservation
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ui.sticky.DataBindingViewHolder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JustCountedListTest {

    /**
     * Worked example: 30AA1111 yields ten zeros plus 1111, giving 00000000001111, while E2FF0000
     * yields null.
     */
    private val tdt = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TdtModule::class.java)) { _, method, args ->
        check(method.name == "hexToGtin") { "unexpected call ${method.name}" }
        // Only EPCs starting with 30 encode a GTIN here.
        (args[0] as String).takeIf { it.startsWith("30") }?.let { "0000000000" + it.takeLast(4) }
    } as TdtModule

    // No article is known, so rows are named by their GTIN.
    private val articles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SyncController::class.java)) { _, method, _ ->
        check(method.name == "applyFilter") { "unexpected call ${method.name}" }
        emptyList<Any>()
    } as SyncController

    @Test
    fun theLocationsCountedItemsAreListedByGtinAndALongPressReportsTheGtin() {
        val format = SimpleDateFormat("HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val viewModel = JustCountedListViewModel("L1", tdt = tdt, dateFormatter = format, dispatcher = Dispatchers.Unconfined)
        var items: List<JustCountedListItemModel>? = null
        viewModel.itemsLiveData.observeForever { items = it }
        // The first row's expected time of 00:00:01 reads its 1_000 as milliseconds. The empty L2
        // queue in the store adds nothing to the L1 list.
        val queue = ConcurrentLinkedQueue(listOf(
            CountObservation("30AA1111", 0, 1_000, "L1"),
            CountObservation("E2FF0000", 0, 2_000, "L1"),
            CountObservation("30AA2222", 0, 3_000, "L1"),
        ))
        viewModel.mutableState.value = ObservationStore(ConcurrentHashMap(mapOf("L1" to queue, "L2" to ConcurrentLinkedQueue<CountObservation>())))
        ShadowLooper.idleMainLooper()

        val adapter = JustCountedListAdapter(articles, viewModel)
        // items was filled by the observer. The adapter puts the header at position 0 in front of
        // the two GTIN rows, hence the expected count of 3.
        adapter.submitList(items!!)
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // View type 0 is the header. Type 1 is bound at position 1, the first GTIN row.
        val header = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(header, 0)
        val row = adapter.onCreateViewHolder(parent, 1)
        adapter.onBindViewHolder(row, 1)
        val rowBinding = (row as DataBindingViewHolder).binding as WidgetJustcountedlistRowBinding
        rowBinding.executePendingBindings()
        var pressed: String? = null
        viewModel.gtinEvent.observeForever { pressed = it }

        // A long press on the row's root sends its GTIN to gtinEvent, and idling the looper
        // delivers it to the observer.
        rowBinding.root.performLongClick()
        ShadowLooper.idleMainLooper()

        // The EPC with no GTIN is left out; the header comes first.
        assertEquals(listOf("00000000001111", "00000000002222"), items!!.map { it.gtin })
        assertEquals(3, adapter.itemCount)
        assertEquals((header as DataBindingViewHolder).binding.javaClass, WidgetJustcountedlistHeaderBinding::class.java)
        assertEquals("00000000001111", rowBinding.itemName.text.toString())
        assertEquals("00:00:01", rowBinding.itemDate.text.toString())
        assertEquals("00000000001111", pressed)
    }
}
