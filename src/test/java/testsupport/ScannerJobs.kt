package testsupport

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.databinding.MenuBinding
import com.galneto.retail.dravavex.databinding.MainMenuFragmentBinding
import com.galneto.retail.dravavex.mainmenu.MainMenuActivity
import com.galneto.retail.dravavex.mainmenu.MainMenuFragment
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import com.galneto.retail.dravavex.scan.rfid.ScanRfidFragment
import com.galneto.retail.dravavex.view.MenuItemView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import storebackend.StoreBackend

/** [view] and the views below it, in layout order. */
fun viewsBelow(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsBelow(g.getChildAt(it)) } } ?: emptyList())

/** The menu items of [screen], in layout order. */
fun menuItems(screen: Activity): List<MenuItemView> = viewsBelow(screen.window.decorView).filterIsInstance<MenuItemView>()

/**
 * The main menu, reached as in [openMainMenu] by a user who allows the runtime permissions the app
 * asks for (Bluetooth, location, camera, notifications).
 */
fun StoreBackend.openMainMenuAllowingPermissions(): MainMenuActivity {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS,
    )
    return openMainMenu()
}

/** The main menu's tiles, as the user sees them. */
fun MainMenuActivity.tiles(): MainMenuFragmentBinding =
    DataBindingUtil.getBinding(supportFragmentManager.fragments.first { it is MainMenuFragment }.requireView())!!

/** Taps [tile] and follows the pre-load screen it opens to the screen it opens once its syncs are done. */
fun MainMenuActivity.openThroughLoad(tile: View): Activity {
    runPendingJobs()
    tap(tile)
    val load = follow()
    idleUntil { load.isFinishing }
    return follow()
}

/** The availability menu, opened from the main menu's tile: its items are scan, article list and manual entry. */
fun MainMenuActivity.openAvailabilityMenu(): MenuBinding {
    val menu = openThroughLoad(tiles().availability) as FragmentActivity
    return DataBindingUtil.getBinding(menu.supportFragmentManager.fragments.first().requireView())!!
}

/**
 * Identify's scanner, opened from the main menu's tile with the simulated reader (labels [epcs] in its
 * field) connected; it returns the reader service, for [stopReaderLink].
 */
fun StoreBackend.openIdentifyScanner(vararg epcs: String): ServiceController<RfidReaderConnectionService> {
    simulatedReader(*epcs)
    val menu = openMainMenuAllowingPermissions()
    val service = runReaderService()
    menu.connectReader()
    runPendingJobs()

    val scanner = menu.openThroughLoad(menu.tiles().identify) as FragmentActivity
    // The scanner shows its RFID reader once it has found the connected reader.
    idleOn { scanner.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is ScanRfidFragment && it.isResumed } }
    return service
}
