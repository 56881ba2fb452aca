package testsupport

import android.Manifest
import android.app.Activity
import android.app.job.JobScheduler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.StartStopToken
import app.bindingadapters.DebouncedClickListener
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import app.databinding.MenuBinding
import com.galneto.retail.dravavex.databinding.MainMenuFragmentBinding
import com.galneto.retail.dravavex.mainmenu.MainMenuActivity
import com.galneto.retail.dravavex.mainmenu.MainMenuFragment
import com.galneto.retail.dravavex.view.MenuItemView
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storebackend.StoreBackend

/**
 * A user's tap on [view], a moment after the screen settled. The app ignores taps that follow an
 * earlier one too closely; its record of the last tap is static, so it outlives the test that made
 * it while each test's clock starts anew: it is cleared here.
 */
fun tap(view: View) {
    DebouncedClickListener.setLastClickTime(0L)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The menu items of [screen], in layout order. */
fun menuItems(screen: Activity): List<MenuItemView> {
    fun below(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { below(g.getChildAt(it)) } } ?: emptyList())
    return below(screen.window.decorView).filterIsInstance<MenuItemView>()
}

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

/**
 * What the device's JobScheduler does with WorkManager's pending jobs (Robolectric only records
 * them): each is started as SystemJobService starts it, and the syncs they run are awaited.
 */
fun Activity.runPendingJobs() {
    val work = WorkManagerImpl.getInstance(this)
    for (job in getSystemService(JobScheduler::class.java).allPendingJobs) {
        work.startWork(StartStopToken(WorkGenerationalId(job.extras.getString("EXTRA_WORK_SPEC_ID")!!, job.extras.getInt("EXTRA_WORK_SPEC_GENERATION"))))
    }
    Thread.sleep(200)
    idleUntil { !work.processor.hasWork() }
}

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
