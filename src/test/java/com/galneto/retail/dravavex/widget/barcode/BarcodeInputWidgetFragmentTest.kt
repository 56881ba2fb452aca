/*
 * Checks that the barcode input widget hands a typed barcode and a close event to its parent
 * fragment when the keyboard's done action fires. Host stands in for the parent: it provides a
 * FrameLayout container with a fixed id, adds the widget into it as a child fragment, and records
 * whatever arrives through the two callback LiveData streams. The test adds Host to a resumed
 * FragmentActivity, types into the widget's EditText, fires IME_ACTION_DONE, idles the main looper
 * and checks the recorded values.
 */
package com.galneto.retail.dravavex.widget.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The widget hands its parent fragment the typed barcode and a close event on the keyboard's done action. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BarcodeInputWidgetFragmentTest {

    /**
     * The widget hands over its LiveData through these callbacks; Host observes each one with
     * itself as lifecycle owner.
     */
    class Host : Fragment(), BarcodeInputWidgetFragment.BarcodeInputWidgetCallbacks {
        val barcodes = mutableListOf<String>()
        var closes = 0

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext()).apply { id = WIDGET }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // commitNow adds the widget synchronously, so its views exist as soon as the host's
            // own commitNow returns.
            childFragmentManager.beginTransaction().add(WIDGET, BarcodeInputWidgetFragment()).commitNow()
        }

        override fun observeBarcodeInput(event: LiveData<String>) = event.observe(this) { barcodes += it }

        /**
         * Counts close events, so the test can check that one done action gives exactly one close.
         */
        override fun observeCloseEvents(event: LiveData<Unit>) = event.observe(this) { closes++ }
    }

    @Test
    fun typedBarcodeAndDoneReachTheParent() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The AppCompat theme is applied before the host and widget are added, so the widget's
        // views inflate with it.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // Idling runs any work posted while the fragments were attached.
        ShadowLooper.idleMainLooper()

        val input = host.requireView().findViewById<EditText>(com.galneto.retail.dravavex.R.id.barcode_input_et)
        input.setText("4006381333931")
        // Calling onEditorAction with DONE stands in for the keyboard's done key.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        ShadowLooper.idleMainLooper()

        assertEquals("4006381333931", host.barcodes.last())
        assertEquals(1, host.closes)
    }

    private companion object {
        /**
         * Used both as the container view's id and as the child transaction's container id.
         */
        const val WIDGET = 0x7f0a7779
    }
}
