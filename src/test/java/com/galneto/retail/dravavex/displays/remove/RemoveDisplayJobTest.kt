package com.galneto.retail.dravavex.displays.remove

import com.galneto.retail.dravavex.DravaVexApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.ON_DISPLAY
import storebackend.SELLABLE_ACCESSIBLE
import testsupport.DisplayChangeJob

/**
 * Remove from display, from the main menu's Displays tile with the reader connected: the store's
 * one sales floor is taken, two of its labels on display are read one after the other, and the
 * footer uploads them off display (/transaction/v2/display).
 */
// The displays.remove package among the instrumented ones gives this test a sandbox of its own (the reader's statics).
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.displays.remove"])
class RemoveDisplayJobTest : DisplayChangeJob() {

    @Test
    fun `remove from display reads two labels on display and uploads them off display`() {
        jeans.forEach { backend.store.epcs.getValue(it).disposition = ON_DISPLAY }
        readTheJeansThrough(1, SELLABLE_ACCESSIBLE)
        assertEquals(listOf(SELLABLE_ACCESSIBLE, SELLABLE_ACCESSIBLE), jeans.map { backend.store.epcs[it]?.disposition })
    }
}
