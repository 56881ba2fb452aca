package com.galneto.retail.dravavex.displays.add

import com.galneto.retail.dravavex.DravaVexApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.ON_DISPLAY
import testsupport.DisplayChangeJob

/**
 * Add to display, from the main menu's Displays tile with the reader connected: the store's one
 * sales floor is taken, two of its labels are read one after the other, and the footer uploads
 * them on display (/transaction/v2/display).
 */
// The displays.add package among the instrumented ones gives this test a sandbox of its own (the reader's statics).
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.displays.add"])
class AddDisplayJobTest : DisplayChangeJob() {

    @Test
    fun `add to display reads two sales floor labels and uploads them on display`() {
        readTheJeansThrough(0, ON_DISPLAY)
        assertEquals(listOf(ON_DISPLAY, ON_DISPLAY), jeans.map { backend.store.epcs[it]?.disposition })
    }
}
