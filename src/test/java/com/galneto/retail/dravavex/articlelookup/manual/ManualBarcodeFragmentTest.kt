/*
 * Shows that closing the manual barcode input with an empty field answers with the empty-barcode
 * dialog. ManualBarcodeFragment is hosted in a minimal activity that implements the fragment's
 * Host interface. The fragment is added synchronously, the editor's done action is fired, and the
 * looper is idled. The latest dialog is then read and its message compared with the app's string.
 */
package com.galneto.retail.dravavex.articlelookup.manual

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.article2.ArticleLookupConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import resources.R as Strings

/** Closing the barcode input with nothing typed asks for a barcode instead of searching. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ManualBarcodeFragmentTest {

    /**
     * The activity implements ManualBarcodeFragment.Host so the fragment has a host to use; events
     * are ignored because the test only reads the dialog.
     */
    class Host : FragmentActivity(), ManualBarcodeFragment.Host {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, so the views and the AlertDialog created
            // later resolve AppCompat attributes.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        /**
         * The same title string is passed for both config values; the test does not check either
         * one.
         */
        override val config = ArticleLookupConfig(Strings.string.article_lookup_title, Strings.string.article_lookup_title)

        override fun observeEvents(event: LiveData<String>) = Unit
    }

    @Test
    fun anEmptyBarcodeShowsTheEmptyBarcodeDialog() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = ManualBarcodeFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the next lines.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        // The done action is fired on an empty field, which is the case under test.
        fragment.requireView().findViewById<EditText>(com.galneto.retail.dravavex.R.id.barcode_input_et)
            .onEditorAction(EditorInfo.IME_ACTION_DONE)
        ShadowLooper.idleMainLooper()

        // The cast assumes the answer is an AppCompat AlertDialog; any other dialog type fails
        // here.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(host.getString(Strings.string.empty_barcode_entered), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Dismissed so the dialog is not still showing when the test ends.
        dialog.dismiss()
    }
}
