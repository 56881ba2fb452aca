package testsupport

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.galneto.retail.dravavex.MainActivity
import com.galneto.retail.dravavex.mainmenu.MainMenuActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import site.selection.SiteSelectionPreferencesFactory
import storebackend.StoreBackend
import storebackend.registerApp

/**
 * What a device does before the app's code runs and Robolectric does not (../shared/JOBRUNS.md):
 * the manifest's androidx.startup provider (WorkManager) and a UI thread named "main".
 */
fun startLikeDevice(app: Application = RuntimeEnvironment.getApplication()): Application {
    Thread.currentThread().name = "main"
    AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
    return app
}

/**
 * The app as a user meets it: registered with this backend through its QR code, store st-0101
 * chosen, started at MainActivity, which routes to the main menu.
 */
fun StoreBackend.openMainMenu(): MainMenuActivity {
    val app = startLikeDevice()
    registerApp(app)
    SiteSelectionPreferencesFactory.create(app).setSelectedSiteId("st-0101")
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idleUntil { main.isFinishing }
    return follow() as MainMenuActivity
}

/** The activity the app started last, created and resumed as Android would. */
fun follow(): Activity {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ?: error("no activity was started")
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    val activity = Robolectric.buildActivity(type, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** The texts a user sees on [view] and below it. */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}
