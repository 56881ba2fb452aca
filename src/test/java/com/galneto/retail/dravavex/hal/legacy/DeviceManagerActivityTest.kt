/*
 * Opens the legacy device manager screen on a plain application with no simulated readers or
 * cameras, and checks that both lists show their empty texts. The store backend starts when the
 * test object is built, and the app registers with it before any activity exists.
 */
package com.galneto.retail.dravavex.hal.legacy

import android.os.Looper
import android.widget.TextView
import com.galneto.retail.dravavex.R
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

@RunWith(RobolectricTestRunner::class)
/** Robolectric instruments the IDHand driver package, so that its JNI library load is skipped. */
@Config(application = android.app.Application::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"])
class DeviceManagerActivityTest {

    private val backend = StoreBackend.start(arrayOf("0"))

    /**
     * Runs before the test method, so the registration and the factory's recycle come before the
     * activity builds its HAL.
     */
    init {
        backend.registerApp(RuntimeEnvironment.getApplication())
        LegacyHalProvider.factory.recycle()
    }

    @After
    fun stop() {
        // The factory is recycled before the backend stops, so nothing built from it outlives the
        // test.
        LegacyHalProvider.factory.recycle()
        backend.stop()
    }

    @Test
    fun aDeviceWithoutReadersOrCamerasListsNone() {
        val controller = Robolectric.buildActivity(DeviceManagerActivity::class.java).setup()
        // Work posted while the activity was set up runs now, before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()

        assertEquals("No readers", activity.findViewById<TextView>(R.id.dm_readers).text.toString())
        assertEquals("No cameras", activity.findViewById<TextView>(R.id.dm_cameras).text.toString())
        // Destroying the activity lets it let go of what it holds before the factory is recycled
        // in stop.
        controller.destroy()
    }
}
