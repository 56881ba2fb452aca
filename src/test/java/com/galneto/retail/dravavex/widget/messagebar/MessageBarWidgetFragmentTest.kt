/*
 * Host builds a FrameLayout, adds the widget into it in onViewCreated, and when asked fills the
 * widget's input with the two message classes it wants. The test posts three messages on the
 * repository and reads each visible row's single TextView after an idle and a layout. It then taps
 * the summary row and reads the rows again. After each test, all three posted classes are
 * unregistered from the repository.
 */
package com.galneto.retail.dravavex.widget.messagebar

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.RecyclerView
import app.message.IntegerWarning
import app.message.MessageBarModule
import app.message.PrinterOfflineWarning
import app.message.ReaderNameNotice
import com.galneto.retail.dravavex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.viewsBelow

/**
 * The message bar shows the posted messages its host asks for: several as one summary row that
 * opens into a row per message when tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageBarWidgetFragmentTest {

    /** A screen that wants reader names and integer warnings, not printer warnings. */
    class Host : Fragment(), MessageBarWidgetFragment.MessageBarActions {
        /**
         * generateViewId gives the container an id unique in this hierarchy, so the child
         * transaction can target it.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext()).apply { id = View.generateViewId() }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // commitNow here means the widget already exists once the host's own commitNow
            // returns.
            childFragmentManager.beginTransaction().add(view.id, MessageBarWidgetFragment()).commitNow()
        }

        /**
         * The widget passes in its filter LiveData; PrinterOfflineWarning is left out, so its post
         * below must not add a row.
         */
        override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
            input.value = listOf(ReaderNameNotice::class.java, IntegerWarning::class.java)
        }
    }

    private val bus = MessageBarModule.Companion.getInstance().createRepository()

    @After
    fun clear() {
        listOf(ReaderNameNotice::class.java, IntegerWarning::class.java, PrinterOfflineWarning::class.java).forEach { bus.unregister(it) }
    }

    /**
     * Depth-first search. Branches without a RecyclerView throw and getOrNull turns that into
     * null; firstNotNullOf throws NoSuchElementException when no child yields one, and a parent
     * call catches it in turn.
     */
    private fun recyclerIn(view: View): RecyclerView = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).map { view.getChildAt(it) }.firstNotNullOf { runCatching { recyclerIn(it) }.getOrNull() }
        else -> throw NoSuchElementException()
    }

    /**
     * Idles so posted updates land, then measures and lays out at 480 by 800 so rows exist as
     * children. single() fails unless each row holds exactly one TextView.
     */
    private fun rows(list: RecyclerView): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // Counts only the laid-out children, that is the rows that fit in the 800 pixel height.
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i) as ViewGroup
            viewsBelow(row).filterIsInstance<TextView>().single().text.toString()
        }
    }

    @Test
    fun twoWantedMessagesShowAsOneSummaryThatATapOpensIntoTheirRows() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val list = recyclerIn(host.requireView())

        bus.post(ReaderNameNotice("Reader 7"))
        bus.post(IntegerWarning(3))
        bus.post(PrinterOfflineWarning())

        val summary = rows(list)
        // The count is 2: the wanted notice and warning, with the printer warning filtered out.
        assertEquals(listOf(activity.getString(R.string.incoming_errors_encountered, 2)), summary)

        (list.getChildAt(0) as ViewGroup).let { row ->
            viewsBelow(row).filterIsInstance<TextView>().single().performClick()
        }
        // warnings before notices
        assertEquals(
            listOf(activity.getString(R.string.integer_warning, 3), activity.getString(R.string.reader_name_notice, "Reader 7")),
            rows(list)
        )
    }
}
