/*
 * Drives the assignable-statuses widget end to end inside a Robolectric activity, backed by a test
 * backend and persisted settings. Host gives the activity an AppCompat theme. Parent adds the
 * widget as its child fragment and implements the widget's Listener: it hands its tag to the
 * widget's EPC input and records each status the widget emits. The test registers the app and
 * writes the settings before attaching Parent. It then pumps the main looper until the list has
 * rows, clicks the first row's radio and reads what Parent recorded.
 */
package com.galneto.retail.dravavex.identify.widgets.assignablestatuses

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.epc.state.ObservedEpcUri
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.assignstatus.model.AssignableStatusType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.registerApp

/**
 * The status list nested in a parent that feeds a tag in: a sellable tag lists the configured
 * statuses, and tapping one sends it to the parent as the selection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AssignableStatusesWidgetFragmentTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own backend, which
     * stop() shuts down afterwards.
     */
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    class Parent : Fragment(), AssignableStatusesWidgetFragment.Listener {
        // Set before Parent is attached; observeEpcInput copies whatever is here into the widget's
        // input, null included.
        var tag: ObservedEpcUri? = null
        // Every emitted value is appended, nulls and repeats too, so the final equality check also
        // catches extra emissions.
        val picked = mutableListOf<AssignableStatusType?>()

        override fun observeEpcInput(input: MutableLiveData<ObservedEpcUri>) {
            input.value = tag
        }

        // viewLifecycleOwner exists only while Parent has a view, so this observer is tied to that
        // view and is removed with it.
        override fun observeStatusSelection(event: LiveData<AssignableStatusType?>) =
            event.observe(viewLifecycleOwner) { picked += it }

        // The generated id gives the child transaction a container that is unique in the
        // activity's hierarchy.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // commitNow runs the child transaction synchronously, so the widget's view exists by
            // the time the outer commitNow in the test returns.
            childFragmentManager.beginTransaction().add(view.id, AssignableStatusesWidgetFragment()).commitNow()
        }
    }

    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is applied before super.onCreate so that AppCompat-styled views in the
            // widget's layout can inflate.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @After
    fun stop() {
        // The module is cleared here and again at the start of the test, so no repository state
        // carries from one test into the next.
        AssignStatusRepositoryModule.clear()
        backend.stop()
    }

    @Test
    fun aSellableTagListsTheConfiguredStatusAndTheTapIsTheSelection() {
        backend.registerApp(context)
        AssignStatusRepositoryModule.clear()
        val settings = SettingsRepositoryModule.provideRepository(context)
        // Both settings are written before Parent is attached. The single configured value
        // "on_display" is why one row and ON_DISPLAY are expected below.
        settings.set(Settings.IsAssignStatusEnabled, true)
        settings.set(Settings.AssignableStatuses, listOf("on_display"))

        val parent = Parent().also { it.tag = ObservedEpcUri("urn:epc:id:sgtin:2012345.000011.1001", 1L) }
        // setup() takes the activity through create, start and resume, so fragments can be
        // committed to it immediately.
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, parent).commitNow()
        // single() fails unless Parent holds exactly one child fragment.
        val list = parent.childFragmentManager.fragments.single().requireView()
            .findViewById<RecyclerView>(com.galneto.retail.dravavex.R.id.recycler_view_status_list)

        // Polls for at most 100 rounds with a 50 ms sleep between them. Each round runs pending
        // main-looper work and then measures and lays out the list by hand, because no real frame
        // pass creates its row views. The raw 1000 works as an UNSPECIFIED measure spec. The sleep
        // lets work running off the main thread progress.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
            if (list.childCount > 0) break
            Thread.sleep(50)
        }
        // If the poll timed out with no rows, this count assertion is what fails.
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).findViewById<View>(com.galneto.retail.dravavex.R.id.dispositionRadio).performClick()
        // Running the looper delivers the selection update to Parent's observer before the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<AssignableStatusType?>(AssignableStatusType.ON_DISPLAY), parent.picked)
    }
}
