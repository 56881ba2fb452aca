/*
 * Runs RefillShipmentViewModel in a refill session started from shipments with nothing collected.
 * The test submits, waits for Completed, then lets eleven seconds of main-looper time pass so that
 * any delayed try-later or error state would already be set when the flags are read. The session
 * is started before the view model is created and is stopped after each test.
 */
package com.galneto.retail.dravavex.refill.shipments.finish

import android.os.Looper
import androidx.activity.ComponentActivity
import app.refill2.TakeOffSource
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import refill3.RefillParameters
import refill3.RefillSubLocations
import testsupport.RefillSessionSetup
import testsupport.idleUntil
import viewmodel.RefillShipmentViewModelAccess
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RefillShipmentViewModelTest {

    private val session = RefillSessionSetup()

    @After
    fun tearDown() = session.stop()

    @Test
    fun finishingWithNothingCollectedCompletesAndNeverAsksToTryLater() {
        val locations = RefillSubLocations("sr-1", "sf-1")
        session.start(RefillParameters(locations, TakeOffSource.FROM_SHIPMENTS, null, false))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = RefillShipmentViewModelAccess.create(activity, locations)

        viewModel.submitShipments()
        idleUntil { viewModel.Completed }
        // Advancing the looper clock runs posts delayed by up to eleven seconds; without it, a
        // RetryLater set later would go unseen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))

        assertTrue(viewModel.Completed)
        assertFalse(viewModel.Error)
        assertFalse(viewModel.RetryLater)
    }
}
