/*
 * Checks that the count progress bar widget shows a configured notice when the host's count has
 * its flag unset, and shows the bar once the flag is set. CountProgressHost plays the parent
 * fragment: it hands the widget a StockCountModel carrying the notice string, and in bindProgress
 * it forwards its own count LiveData into the widget's MediatorLiveData. The test attaches the
 * host to a resumed activity, adds the widget as its child, then pushes two counts and checks
 * visibility after idling the looper and running pending bindings.
 */
package com.galneto.retail.dravavex.widget.countprogressbar

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.countprogress.CountProgressBarWidgetInputModel
import app.countprogress.StockCountModel
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.WidgetCountprogressbarFragmentBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class CountProgressHost : Fragment(), CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks {
    /**
     * The test writes counts here, and bindProgress forwards each one to the widget.
     */
    val count = MutableLiveData<CountProgressBarWidgetInputModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = View.generateViewId() }

    /**
     * The string passed here is the notice text asserted after the first count.
     */
    override fun getProgressSource() = StockCountModel(R.string.count_general_expected_stock_failed)

    override fun bindProgress(input: MediatorLiveData<CountProgressBarWidgetInputModel>) {
        // Each new count is copied unchanged into the widget's input.
        input.addSource(count) { input.value = it }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CountProgressBarWidgetFragmentTest {

    @Test
    fun theBarShowsTheHostCountOnlyOnceExpectedStockIsLoadedAndTheConfiguredNoticeBefore() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = CountProgressHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val widget = CountProgressBarWidgetFragment()
        host.childFragmentManager.beginTransaction().add(host.requireView().id, widget).commitNow()
        val binding = DataBindingUtil.getBinding<WidgetCountprogressbarFragmentBinding>(widget.requireView())!!

        // With the third argument false, the notice shows and the bar is INVISIBLE, so it still
        // takes its space in the layout.
        host.count.value = CountProgressBarWidgetInputModel(3, 4, false)
        // Idling delivers the mediator's value, and executePendingBindings then applies it to the
        // views before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.expectedStockNotAvailableTv.visibility)
        assertEquals("Count general expected stock failed", binding.expectedStockNotAvailableTv.text.toString())
        assertEquals(View.INVISIBLE, binding.fragmentCountProgressbarScannedprogressbar.visibility)

        // The same counts with the third argument true swap the two visibilities.
        host.count.value = CountProgressBarWidgetInputModel(3, 4, true)
        shadowOf(Looper.getMainLooper()).idle()
        binding.executePendingBindings()
        assertEquals(View.INVISIBLE, binding.expectedStockNotAvailableTv.visibility)
        assertEquals(View.VISIBLE, binding.fragmentCountProgressbarScannedprogressbar.visibility)
    }
}
