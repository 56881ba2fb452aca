package testsupport

import android.app.Activity
import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.WorkManagerInitializer
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.galneto.retail.dravavex.MainActivity
import com.galneto.retail.dravavex.mainmenu.MainMenuActivity
import com.galneto.retail.dravavex.mainmenu.MainMenuModule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import site.selection.SiteSelectionPreferencesFactory
import storebackend.StoreBackend
import storebackend.registerApp

/**
 * What a device does before the app's code runs and Robolectric does not (../shared/JOBRUNS.md):
 * the manifest's androidx.startup provider (WorkManager) and a UI thread named "main". Each test
 * is a new process on a new Application, so the WorkManager an earlier test left in its statics
 * goes first.
 */
fun startLikeDevice(app: Application = RuntimeEnvironment.getApplication()): Application {
    Thread.currentThread().name = "main"
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    WorkManagerInitializer().create(app)
    return app
}

/**
 * The app as a user meets it: registered with this backend through its QR code, [store] chosen,
 * started at MainActivity, which routes to the main menu; returns once the menu's sanity checks
 * (date, version, settings sync) have passed and its tiles show.
 */
fun StoreBackend.openMainMenu(store: String = "st-0101"): MainMenuActivity {
    val app = startLikeDevice()
    registerApp(app)
    SiteSelectionPreferencesFactory.create(app).setSelectedSiteId(store)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idleUntil { main.isFinishing }
    val menu = follow() as MainMenuActivity
    runPendingJobs()
    idleUntil { MainMenuModule.currentViewModel(menu).menuItemViewsVisible.value == true }
    return menu
}

/**
 * Starts the work WorkManager handed to the JobScheduler, as a device with its network up does
 * (Robolectric's JobScheduler only records the jobs), and idles until the main looper has the
 * results.
 */
fun runPendingJobs(app: Application = RuntimeEnvironment.getApplication()) {
    val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    for (job in scheduler.allPendingJobs) {
        val id = job.extras.getString("EXTRA_WORK_SPEC_ID") ?: continue
        WorkManagerImpl.getInstance(app).startWork(StartStopToken(WorkGenerationalId(id, job.extras.getInt("EXTRA_WORK_SPEC_GENERATION", 0))))
    }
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
