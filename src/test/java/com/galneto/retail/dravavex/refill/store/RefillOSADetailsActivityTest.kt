/*
 * Checks that RefillOSADetailsActivity finishes during onCreate when no RefillModule instance
 * exists.
 */
package com.galneto.retail.dravavex.refill.store

import app.refill2.RefillModule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import refill3.RefillSubLocations

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RefillOSADetailsActivityTest {

    @Test
    fun withoutARefillSessionTheDetailsScreenClosesAtOnce() {
        // Precondition: no earlier test has left a RefillModule instance behind.
        assertFalse(RefillModule.hasInstance())
        val intent = RefillOSADetailsActivity.createIntent(RefillSubLocations("sr-1", "sf-1"), "87%", RuntimeEnvironment.getApplication())
        // Only create() is run, so the finish must already be requested by the end of onCreate.
        val activity = Robolectric.buildActivity(RefillOSADetailsActivity::class.java, intent).create().get()
        assertTrue(activity.isFinishing)
    }
}
