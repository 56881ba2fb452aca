/*
 * Tests the status bar view model directly. It uses a real SettingsRepository on local storage and
 * a hand-written AssignStatusRepository whose getCurrentStatus records each EPC it is asked for
 * and replays a fixed list of ItemStatus values. barStates sets the enable flag, builds the view
 * model, records every viewState, feeds one input and runs the main looper once. The settings API
 * and the other repository members throw, so any refresh, apply or release call fails the test.
 */
package com.galneto.retail.dravavex.identify.widgets.currentstatusbar

import android.os.Looper
import app.epc.state.ObservedEpcUri
import com.galneto.retail.data.settings.api.SettingsApi
import com.galneto.retail.data.settings.storage.StorageModule
import com.galneto.retail.domain.assignstatus.AssignStatusRepository
import com.galneto.retail.domain.assignstatus.model.AssignableStatusType
import com.galneto.retail.domain.assignstatus.model.CurrentStatus
import com.galneto.retail.domain.assignstatus.model.ItemStatus
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule
import com.galneto.retail.dravavex.domain.model.EPCIS
import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarInput
import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CurrentStatusBarWidgetViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val epc = ObservedEpcUri("urn:epc:id:sgtin:0614141.812345.6789", 1L)
    /**
     * Storage gets Dispatchers.Unconfined, so its coroutines start on the calling thread instead
     * of a background pool.
     */
    private val settings = SettingsRepository(
        SelectedSiteRepositoryModule.provideSelectSiteRepository(context),
        object : SettingsApi {
            // Throwing here makes any settings refresh from the network fail the test.
            override suspend fun retrieve(sections: Array<String>, locationId: String): Response<Map<String, String>> =
                error("no refresh in this test")
        },
        StorageModule.provideStorage(context, Dispatchers.Unconfined)
    )
    /**
     * A new test instance is created for each method, so this list starts empty in every test.
     */
    private val asked = mutableListOf<ObservedEpcUri>()

    private fun barStates(enabled: Boolean, vararg statuses: ItemStatus): List<CurrentStatusBarWidgetViewState> {
        settings.set(Settings.IsAssignStatusEnabled, enabled)
        val repository = object : AssignStatusRepository {
            override fun getCurrentStatus(epcUri: ObservedEpcUri): Flow<ItemStatus> {
                asked += epcUri
                // flowOf emits the given statuses in the order passed, then completes.
                return flowOf(*statuses)
            }
            override fun requestRefresh() = error("not refreshed in this test")
            override suspend fun applyStatusForItem(locationId: String, epcUri: String, status: AssignableStatusType) = error("not sent in this test")
            override suspend fun releaseStatusForItem(locationId: String, epcUri: String, status: AssignableStatusType) = error("not sent in this test")
        }
        val viewModel = CurrentStatusBarWidgetViewModel(repository, settings)
        val states = mutableListOf<CurrentStatusBarWidgetViewState>()
        // Recording starts before the input is set, so the initial state is captured too.
        viewModel.viewState.observeForever { states += it }
        viewModel.input.value = CurrentStatusBarInput(epc, "00614141123452", true)
        // A single idle runs the main-looper work queued so far; the returned list holds whatever
        // states arrived by then.
        shadowOf(Looper.getMainLooper()).idle()
        return states
    }

    @Test
    fun identifiedTagStatusesBecomeBarStates() {
        val damaged = CurrentStatus(epc.value, "L-1", EPCIS.Disposition.DAMAGED, AssignableStatusType.DAMAGED, "2026-12-01T10:00:00Z")
        // The copy differs from damaged only in its current disposition, isolating how that field
        // changes the bar state.
        val active = damaged.copy(currentDisposition = EPCIS.Disposition.ACTIVE)

        // Three statuses are replayed, and four states are expected: the initial Loading followed
        // by one state for each status.
        val states = barStates(true,
            ItemStatus.Success.Readonly(damaged, false),
            ItemStatus.Success.Releasable(active),
            ItemStatus.Error.Offline)

        // A read-only status that is not actionable hides the chevron; a default disposition
        // shows as the default status.
        assertEquals(listOf(
            CurrentStatusBarWidgetViewState.Loading,
            CurrentStatusBarWidgetViewState.AssignedStatus(EPCIS.Disposition.DAMAGED.nameResId, false),
            CurrentStatusBarWidgetViewState.DefaultStatus(EPCIS.Disposition.ACTIVE.nameResId, true),
            CurrentStatusBarWidgetViewState.Offline
        ), states)
        // A single input leads to exactly one repository query, for the tag's EPC.
        assertEquals(listOf(epc), asked)
    }

    @Test
    fun barStaysLoadingWithoutAskingWhileTheSettingIsOff() {
        // With the setting off, only the initial Loading is recorded and the repository is never
        // queried.
        assertEquals(listOf<CurrentStatusBarWidgetViewState>(CurrentStatusBarWidgetViewState.Loading),
            barStates(false, ItemStatus.Error.Offline))
        assertEquals(emptyList<ObservedEpcUri>(), asked)
    }
}
