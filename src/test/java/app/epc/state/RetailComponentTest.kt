/*
 * Runs RetailComponent's status repository against a local StoreBackend registered with the app.
 * The factory is recycled before and after each test, around the component that get builds. One
 * test sets the assignable statuses, watches one EPC's status flow until it is assignable, sends
 * ON_DISPLAY and waits until the flow shows it as releasable; the other sends a status for a
 * location the store refuses and expects an AssignStatusException.
 */
package app.epc.state

import android.app.Application
import app.disposition.DisplayStatus
import app.disposition.StatusAssignment
import app.settings2.SettingsModule
import com.galneto.retail.domain.assignstatus.AssignStatusException
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.registerApp

/** The status repository of RetailComponent sends a tag's new status to the store and shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetailComponentTest {

    private val backend = StoreBackend.start(arrayOf("0"))
    private val context = RuntimeEnvironment.getApplication()
    private val epc = "urn:epc:id:sgtin:2012345.000011.1001"

    init {
        // The app is registered with the backend before the factory is recycled and the component
        // built from it.
        backend.registerApp(context)
        RetailComponent.FACTORY.recycle()
    }

    @After
    fun stop() {
        RetailComponent.FACTORY.recycle()
        backend.stop()
    }

    @Test
    fun aStatusSetOnASellableTagComesBackAsReleasable() = runBlocking {
        SettingsModule.createSettingsRepository(context)[Settings.AssignableStatuses] = listOf("on_display", "damaged")
        val repository = RetailComponent.FACTORY.get(context).repository
        // getStatusFlow's declared type is looser; the cast lets first filter the StatusAssignment
        // values.
        @Suppress("UNCHECKED_CAST")
        val statuses = repository.getStatusFlow(ObservedEpcUri(epc, 1L)) as Flow<StatusAssignment>

        // A sellable tag takes any configured status.
        assertTrue(withTimeout(10_000) { statuses.first { it is StatusAssignment.Assignment } } is StatusAssignment.Assignment.Assignable)

        repository.resolveEpcStatus("st-0101-sf", epc, DisplayStatus.ON_DISPLAY)

        // Each wait is bounded to 10 seconds, so a flow that never sends the state fails the test
        // instead of hanging it.
        val released = withTimeout(10_000) { statuses.first { it is StatusAssignment.Assignment.Releasable } }
        assertEquals(DisplayStatus.ON_DISPLAY, (released as StatusAssignment.Assignment.Releasable).current.currentAssignedStatus)
    }

    @Test
    fun aStatusTheStoreRefusesFailsWithTheStoresCode() = runBlocking {
        val repository = RetailComponent.FACTORY.get(context).repository

        // The store knows no such location and answers 400.
        val failure = runCatching { repository.resolveEpcStatus("st-closed", epc, DisplayStatus.DAMAGED) }.exceptionOrNull()

        assertTrue(failure is AssignStatusException)
        // The message ends with the backend's answer code 400.
        assertTrue(failure!!.message!!.endsWith("400"))
    }
}
