package testsupport

import android.app.Activity
import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bindingadapters.DebouncedClickListener
import androidx.work.WorkManagerInitializer
import app.database.AppDatabases
import app.article6.ArticleStore
import app.refill2.RefillModule
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.galneto.retail.dravavex.MainActivity
import com.galneto.retail.dravavex.mainmenu.MainMenuActivity
import com.galneto.retail.dravavex.mainmenu.MainMenuModule
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import site.selection.SiteSelectionPreferencesFactory
import storebackend.StoreBackend
import storebackend.registerApp
import java.time.Duration

/**
 * What a device does before the app's code runs and Robolectric does not (../shared/JOBRUNS.md):
 * the manifest's androidx.startup provider (WorkManager), a UI thread named "main", free storage, and
 * the printer service's own binder for bindService (Robolectric answers null). Each test is a new
 * process on a new Application, so the WorkManager and databases an earlier test left in statics
 * go first.
 */
fun startLikeDevice(app: Application = RuntimeEnvironment.getApplication()): Application {
    Thread.currentThread().name = "main"
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000)
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    WorkManagerInitializer().create(app)
    AppDatabases.appDatabases.recycle()
    ArticleStore::class.java.getDeclaredField("database").apply { isAccessible = true }.set(null, null)
    Class.forName("com.galneto.retail.domain.article.ArticleRepositoryModule").getDeclaredField("cachedRepository")
        .apply { isAccessible = true }.set(null, null)
    // The count's filter holder, the refill session and team count keep what an earlier test's screens built: those screens are never destroyed.
    FilterBuilderModule.recycle()
    RefillModule.recycle()
    TeamCountModule.recycle()
    // The assign-status repository keeps the backend client an earlier test's app was given.
    AssignStatusRepositoryModule.clear()
    val printer = Intent(app, RfidPrinterConnectorService::class.java)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(printer, printer.component,
        Robolectric.buildService(RfidPrinterConnectorService::class.java, printer).create().get().onBind(printer))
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
 * (Robolectric's JobScheduler only records the jobs), and waits until the work is done.
 */
fun runPendingJobs(app: Application = RuntimeEnvironment.getApplication()) {
    val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    val work = WorkManagerImpl.getInstance(app)
    for (job in scheduler.allPendingJobs) {
        val id = job.extras.getString("EXTRA_WORK_SPEC_ID") ?: continue
        work.startWork(StartStopToken(WorkGenerationalId(id, job.extras.getInt("EXTRA_WORK_SPEC_GENERATION", 0))))
    }
    Thread.sleep(200)
    idleUntil { !work.processor.hasWork() }
}

/** The activity the app started last, created and resumed as Android would. */
fun follow(): Activity {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ?: error("no activity was started")
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    val activity = Robolectric.buildActivity(type, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    checkScreen(activity.window.decorView)
    return activity
}

/** Waits for the app to start an activity and follows it there. */
fun followNext(): Activity {
    idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
    return follow()
}

/**
 * A user's tap on [view], a moment after the screen settled, on a screen the user can read. The app ignores taps that follow an
 * earlier one too closely; its record of the last tap is static, so it outlives the test that made
 * it while each test's clock starts anew: it is cleared here.
 */
fun tap(view: View) {
    DebouncedClickListener.setLastClickTime(0L)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    checkScreen(view)
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The texts a user sees on [view] and below it. */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}
