/*
 * Attaches the status-details widget under a Parent fragment in a themed Robolectric activity.
 * Before attaching, the test registers with the test backend and writes the assign-status
 * settings. Parent implements the widget's Listener by copying its tag into the EPC input it is
 * handed, and the widget's views are then reached through its data binding. The test pumps the
 * main looper until the bar's text is filled, then checks that text and the visibility of the bar
 * and the info block.
 */
package com.galneto.retail.dravavex.identify.widgets.currentstatus

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.epc.state.ObservedEpcUri
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.databinding.IdentifyCurrentStatusDetailsFragmentBinding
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
 * The status details nested in a parent that feeds a tag in: a sellable tag with no status set
 * shows the "no status assigned" bar and hides the description block.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CurrentStatusDetailsWidgetFragmentTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    class Parent : Fragment(), CurrentStatusDetailsWidgetFragment.Listener {
        // Set before Parent is attached; a null here would be posted to the widget as null.
        var tag: ObservedEpcUri? = null

        override fun observeEpcInput(input: MutableLiveData<ObservedEpcUri>) {
            input.value = tag
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }

        // commitNow makes the widget's view exist as soon as the outer commitNow in the test
        // returns, which the binding lookup below needs.
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            childFragmentManager.beginTransaction().add(view.id, CurrentStatusDetailsWidgetFragment()).commitNow()
        }
    }

    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @After
    fun stop() {
        AssignStatusRepositoryModule.clear()
        backend.stop()
    }

    @Test
    fun aTagWithNoStatusShowsTheNoStatusBar() {
        backend.registerApp(context)
        // Settings and the cleared module are in place before Parent is attached, so the widget
        // starts from them.
        AssignStatusRepositoryModule.clear()
        val settings = SettingsRepositoryModule.provideRepository(context)
        settings.set(Settings.IsAssignStatusEnabled, true)
        settings.set(Settings.AssignableStatuses, listOf("on_display"))

        val parent = Parent().also { it.tag = ObservedEpcUri("urn:epc:id:sgtin:2012345.000011.1001", 1L) }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, parent).commitNow()
        // getBinding returns null when the view was not inflated through data binding, and the !!
        // turns that into an immediate failure.
        val binding = DataBindingUtil.getBinding<IdentifyCurrentStatusDetailsFragmentBinding>(
            parent.childFragmentManager.fragments.single().requireView())!!

        // Waits at most 100 rounds of 50 ms and stops once the text is non-empty; on timeout the
        // text assertion below fails with the empty text.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (binding.textTv.text.isNotEmpty()) break
            Thread.sleep(50)
        }

        // TextView text is a CharSequence, so it is turned into a String before comparing with the
        // resource string.
        assertEquals(context.getString(app.resources.AppIds.ResourceIds2.noStatusAssigned), binding.textTv.text.toString())
        // The bar must be shown while the description block is removed from layout entirely
        // (GONE), not just hidden.
        assertEquals(View.VISIBLE, binding.statusBar.visibility)
        assertEquals(View.GONE, binding.infoCl.visibility)
    }
}
