/*
 * Runs GalteRiaUploader against a real WorkManager and a DAO holding no received shipments. A
 * single request tagged UPLOAD_RECEIVED_SHIPMENTS_TAG is enqueued with a one-hour delay, so it
 * stays queued for the whole test. The uploader is built with a formatter that turns times into
 * "at <value>" and with a mapper whose location lookups fail on any call. The test then observes
 * the uploader's status LiveData and runs the main looper until a cancelled state appears. The
 * last status must be cancelled, have "-" as its next run and carry a last run produced by that
 * formatter.
 */
package app.galteria

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.dramenix.ReceivedShipmentListMapper
import app.location.LocationRepository
import app.resources5.StringResources
import app.shipment3.GalteRiaDao
import app.site4.SiteViewModel
import app.sync.tasks.ElapsedTimeFormatter
import app.task2.TaskStatus
import app.task2.TaskStatusModel
import app.work.WorkRepositoryProvider
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaEntity
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaSgtinEntity
import messaging.status.SendStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** The received-shipment upload row: queued upload work with no local shipments left is reported cancelled, with no next run. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalteRiaUploaderTest {

    /**
     * The worker class named by the queued request. Because of the one-hour delay, `doWork` does
     * not run during the test.
     */
    class WaitingWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    /** No local received shipments are waiting. */
    private val emptyDao = object : GalteRiaDao() {
        override fun getAllLiveData(): LiveData<List<LocalGalteRiaEntity>> = MutableLiveData(emptyList())
        override fun getShipmentsWithErrorStatus(status: String?) = emptyList<LocalGalteRiaEntity>()
        override fun getById(id: Long): LocalGalteRiaEntity = error("none")
        override fun count() = 0
        override fun countSgtins() = 0
        override fun getSgtinsByShipmentId(id: Long) = emptyList<String>()
        override fun clear() {}
        override fun updateStatus(status: SendStatus?, id: Long, log: String?) {}
        override fun deleteOlderThan(receivedTime: Long, excludeStatus1: SendStatus?, excludeStatus2: SendStatus?) {}
        override fun insertShipment(localGalteRiaEntity: LocalGalteRiaEntity?) = 0L
        override fun insertSgtins(list: List<LocalGalteRiaSgtinEntity>?) {}
    }

    @Test
    fun queuedUploadWithNoLocalShipmentsLeftIsCancelledWithNoNextRun() {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager is process-wide and throws if it is initialized twice, so it is initialized
        // only when no earlier test has done it.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val workManager = WorkManager.getInstance(app)
        // `result.get()` blocks until the request is stored, so the uploader's first look at the
        // work queue already sees it.
        workManager.enqueue(OneTimeWorkRequestBuilder<WaitingWorker>().addTag("UPLOAD_RECEIVED_SHIPMENTS_TAG").setInitialDelay(1, TimeUnit.HOURS).build()).result.get()

        // Every method of this proxy throws, so the test fails if building the list ever asks for
        // a location.
        val locations = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationRepository::class.java)) { _, m, _ -> error("unexpected call ${m.name}") } as LocationRepository
        // Turns a time into "at " followed by the number. This lets the last-run check confirm the
        // formatter was used without depending on the clock.
        val format: (Long) -> String = { "at $it" }
        val uploader = GalteRiaUploader(workManager, ElapsedTimeFormatter(WorkRepositoryProvider.provideRepository(app), format), emptyDao,
            ReceivedShipmentListMapper(emptyDao, StringResources(app), SiteViewModel(locations), format))
        val states = mutableListOf<TaskStatusModel>()
        // Records every emitted status; the assertions read only the last one.
        uploader.getSyncLogStatus().observeForever { states.add(it) }

        val deadline = System.currentTimeMillis() + 10_000
        // The status arrives asynchronously, so this idles the main looper to deliver posted
        // LiveData updates. It stops at the first cancelled state or after ten seconds.
        while (states.none { it.state === TaskStatus.CancelledState.instance } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If nothing was emitted before the deadline, `last()` throws NoSuchElementException and
        // the test fails there.
        val last = states.last()
        assertSame(TaskStatus.CancelledState.instance, last.state)
        assertEquals("-", last.nextRun)
        assertTrue(last.lastRun!!.startsWith("at "))
    }
}
