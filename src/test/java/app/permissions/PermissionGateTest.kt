/*
 * Tests the permission gates against a fake PermissionsStore. BasicPermissionGate with only CAMERA
 * granted must show the permission-required dialog and ask for coarse location and camera. When
 * told the grant is done while location is still missing, it must show the additional-permission
 * dialog and not call its success callback. PermissionStrategySelector must pick the gate class
 * that matches each SDK level.
 */
package app.permissions

import android.app.Activity
import android.os.Looper
import app.location4.PermissionDialogState
import app.permissions2.BasicPermissionGate
import app.permissions2.BluetoothPermissions
import app.permissions2.LocationCameraPermissions
import app.permissions2.LocationPermissionGate
import app.permissions2.NotificationPermissions
import app.permissions2.PermissionsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PermissionGateTest {

    /**
     * hasPermissions is true only when every asked permission is in granted; an empty array gives
     * true. markRequested records the requests in the order they are made.
     */
    private class Store(private val granted: Set<String>) : PermissionsStore {
        val requested = mutableListOf<String>()
        override fun hasPermissions(perms: Array<String>) = perms.all { it in granted }
        override fun markRequested(perms: Array<String>) {
            requested += perms
        }
    }

    @Test
    fun aMissingPermissionAsksForItAndOnlyAFullGrantLetsTheAppOn() {
        // Only CAMERA is granted, so any check that includes coarse location fails.
        val store = Store(granted = setOf("android.permission.CAMERA"))
        var ok = false
        val gate = BasicPermissionGate(store) { ok = true }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(gate.stateLiveData.value is PermissionDialogState.ShowPermissionRequiredDialog)
        gate.requestPermissions()
        // The request lists coarse location and then camera, including the camera permission that
        // is already granted.
        assertEquals(listOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA"), store.requested)
        gate.onPermissionsGranted()
        shadowOf(Looper.getMainLooper()).idle()
        // The store still lacks coarse location, so the gate must not go on to its success
        // callback.
        assertFalse(ok)
        assertEquals(PermissionDialogState.ShowAdditionalPermissionRequiredDialog.INSTANCE, gate.stateLiveData.value)
    }

    @Test
    fun newerAndroidVersionsGetTheGateWithTheirExtraPermissions() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val store = Store(emptySet())
        // The SDK level comes from the lambda, so each call builds a fresh selector for one level
        // with the same activity and store.
        fun gateFor(sdk: Int) = PermissionStrategySelector(activity, store, { sdk }, {
            PermissionStrategySelector.StrategyFactory(activity, store, {}, { false })
        }).selectStrategy()

        // 34 gives NotificationPermissions, 31 gives BluetoothPermissions, 29 gives
        // LocationCameraPermissions, 28 gives exactly LocationPermissionGate and 26 gives
        // BasicPermissionGate.
        assertTrue(gateFor(34) is NotificationPermissions)
        assertTrue(gateFor(31) is BluetoothPermissions)
        assertTrue(gateFor(29) is LocationCameraPermissions)
        // Comparing classes rules out a subclass, which an is check would accept.
        assertEquals(LocationPermissionGate::class, gateFor(28)::class)
        assertTrue(gateFor(26) is BasicPermissionGate)
    }
}
