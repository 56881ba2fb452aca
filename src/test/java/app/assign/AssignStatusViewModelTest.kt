/*
 * Checks how AssignStatusViewModel turns the status assignments of an observed EPC into status-bar
 * states. statesFor builds a real SettingsRepository whose API throws if it is used, then sets the
 * assign-status flag. It gives the view model a proxy StatusRepository that replays the given
 * assignments and records each state delivered to an observer of statusState. Finally it fires the
 * article trigger and drains the main looper. With the flag on, each assignment becomes one bar
 * state after a leading blank state; with the flag off, only the blank state appears.
 */
package app.assign

import android.os.Looper
import app.disposition.CurrentStatus2
import app.disposition.DisplayStatus
import app.disposition.StatusAssignment
import app.epc.state.ObservedEpcUri
import app.epc.state.StatusRepository
import app.settings2.SettingsRepository
import assignment.AssignmentStatus
import assignment.CurrentStatusBarInput
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.domain.model.EPCIS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferences
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AssignStatusViewModelTest {

    private val epc = ObservedEpcUri("urn:epc:id:sgtin:0614141.812345.6789", 1L)
    /**
     * The on-display status belongs to the same tag URI as the observed EPC.
     */
    private val onDisplay = CurrentStatus2(epc.value, "L-1", EPCIS.Disposition.ON_DISPLAY, DisplayStatus.ON_DISPLAY, "2026-12-01T10:00:00Z")

    /**
     * A dynamic proxy stands in for StatusRepository. getStatusFlow emits the given assignments in
     * order and completes, and any other call throws, so the test fails if the view model needs
     * more of the repository.
     */
    private fun repositoryAnswering(vararg statuses: StatusAssignment) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StatusRepository::class.java)) { _, method, _ ->
            if (method.name == "getStatusFlow") flowOf(*statuses) else throw UnsupportedOperationException(method.name)
        } as StatusRepository

    private fun statesFor(enabled: Boolean, vararg statuses: StatusAssignment): List<AssignmentStatus> {
        val context = RuntimeEnvironment.getApplication()
        // No settings sync is expected here, so reaching the API fails the test.
        val api = object : SettingsApi {
            override suspend fun retrieveSettings(sections: Array<String>?, locationId: String?): Response<Map<String, String>> =
                error("no sync in this test")
        }
        // Dispatchers.Unconfined is passed so the repository's coroutine work starts on the
        // calling thread.
        val settings = SettingsRepository(SiteSelectionPreferences(context), api, SettingsStoreProvider.create(context), Dispatchers.Unconfined)
        settings[Settings.IsAssignStatusEnabled] = enabled
        val viewModel = AssignStatusViewModel(repositoryAnswering(*statuses), settings)
        val states = mutableListOf<AssignmentStatus>()
        // observeForever needs no lifecycle owner and appends states in the order they are
        // delivered, including any emitted before the trigger.
        viewModel.statusState.observeForever { states.add(it) }

        // Setting the trigger starts the status lookup. The main looper is then idled so that
        // posted LiveData updates reach the observer before the list is returned.
        viewModel._articleTrigger.value = CurrentStatusBarInput(epc, "00614141123452", true)
        shadowOf(Looper.getMainLooper()).idle()
        return states
    }

    @Test
    fun statusesOfTheObservedTagBecomeBarStates() {
        // The expected list holds one state per assignment, in emission order, after the leading
        // blank state.
        val states = statesFor(true,
            StatusAssignment.Assignment.Readonly(onDisplay, false),
            StatusAssignment.Outcome.Pending.INSTANCE)

        // A read-only status that is not actionable shows no chevron; pending means offline.
        assertEquals(listOf(
            AssignmentStatus.BlankStatus.INSTANCE,
            AssignmentStatus.AssignedStatus(EPCIS.Disposition.ON_DISPLAY.nameResId, false),
            AssignmentStatus.InitialStatus.INSTANCE
        ), states)
    }

    @Test
    fun barStaysBlankWhileTheSettingIsOff() {
        // With the setting off, even a pending outcome adds nothing after the blank state.
        assertEquals(listOf<AssignmentStatus>(AssignmentStatus.BlankStatus.INSTANCE),
            statesFor(false, StatusAssignment.Outcome.Pending.INSTANCE))
    }
}
