package com.galneto.retail.dravavex.availability

import android.content.Intent
import android.graphics.Rect
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import app.databinding.ListBinding4
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.availability.article.AvailabilityArticleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import storebackend.StoreBackend
import testsupport.follow
import testsupport.followNext
import testsupport.idleOn
import testsupport.idleUntil
import testsupport.openAvailabilityMenu
import testsupport.openMainMenuAllowingPermissions
import testsupport.shownTexts
import testsupport.tap
import testsupport.viewWithText

/** Availability from the main menu: a typed article's screen lists its sizes with their stock here, and
 * a size row opens that size's stock in this store and nearby stores, whose phone numbers can be dialled. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"]
)
class AvailabilityJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun tearDown() {
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `a size row of a typed article opens its stock nearby and a store can be dialled`() {
        tap(backend.openMainMenuAllowingPermissions().openAvailabilityMenu().thirdItem)
        val manual = follow()
        val field = manual.findViewById<EditText>(R.id.barcode_input_et)
        field.setText("2012345000117")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val article = followNext() as AvailabilityArticleActivity
        val sizes = DataBindingUtil.getBinding<ListBinding4>(article.findViewById<ViewGroup>(R.id.availability_article_sizes).getChildAt(0))!!.recyclerView
        idleUntil { sizes.childCount > 1 }
        // each size shows its stock here: S 2, M 2, L 1
        val here = listOf(2, 2, 1).map { article.resources.getQuantityString(R.plurals.stockPlural, it, it) }
        idleUntil { shownTexts(sizes).containsAll(here) }
        assertEquals(here, shownTexts(sizes).filter { it in here })
        tap(sizes.getChildAt(1))

        // the M size's screen, with the nearby stores and their stock
        val size = followNext() as AvailabilitySizeActivity
        ShadowDialog.getLatestDialog()?.cancel()
        val texts = shownTexts(size.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("OPT-TEE-NAVY-M", "Riverside Store", "Rijnkade 10", "+31 30 555 0102", "Distribution centre")))
        assertFalse(texts.toString(), texts.any { "null" in it })
        // this store's stock list is laid out on the screen
        val local = size.findViewById<View>(R.id.fragment_availibility_local_stock)
        idleOn { local.height > 0 }
        assertTrue(local.getGlobalVisibleRect(Rect()))

        // the store with a phone number is dialled from its phone row
        shadowOf(size.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_READY)
        tap(viewWithText(size.window.decorView, "+31 30 555 0102").parent as View)
        val dial = shadowOf(size).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+31 30 555 0102", dial.dataString)
    }
}
