/*
 * Drives the assign-status view model against the store backend through one full cycle. A sellable
 * tag starts assignable, assigning "on display" makes it releasable, and releasing makes it
 * assignable again. Each change also fires closeEvent once. The init block signs the app up with
 * the backend before the repository is built, so the view model's calls reach it. awaitValue polls
 * the view state, since each result arrives from background work.
 */
package com.galneto.retail.dravavex.identify.assignstatus

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import app.epc.state.ObservedEpcUri
import client.ApiClient
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule
import com.galneto.retail.domain.assignstatus.model.AssignableStatusType
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.identify.assignstatus.model.AssignStatusViewState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssignStatusViewModelTest {

    private val backend = StoreBackend.start(arrayOf("0"))
    private val context = RuntimeEnvironment.getApplication()
    private val epc = "urn:epc:id:sgtin:2012345.000011.1001"

    /**
     * Creates the API client and signs up with the backend's registration URL, then saves the
     * secret it returns, so the repository's requests are authorised.
     */
    init {
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
        // Cleared here so the repository module is built only after the credentials exist.
        AssignStatusRepositoryModule.clear()
    }

    @After
    fun stop() {
        AssignStatusRepositoryModule.clear()
        backend.stop()
    }

    /**
     * Runs main-looper work and then sleeps 20 ms in each round for up to 10 seconds, about 500
     * rounds, returning the first value that matches. On timeout it returns whatever is read last,
     * so a null throws and a wrong value makes the caller's assertion fail.
     */
    private fun <T> awaitValue(read: () -> T?, wanted: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { if (wanted(it)) return it }
            Thread.sleep(20)
        }
        return read()!!
    }

    @Test
    fun anAssignedStatusIsSentToTheStoreAndTheTagThenShowsItAsReleasable() {
        // Two statuses are configured; the test assigns one of them.
        SettingsRepositoryModule.provideRepository(context).set(Settings.AssignableStatuses, listOf("on_display", "damaged"))
        // Built directly on the repository, with no activity or fragment around it.
        val viewModel = AssignStatusViewModel(AssignStatusRepositoryModule.instance(context).repository)
        var closed = 0
        // Counts each closeEvent, so the test can check one per assign or release.
        viewModel.closeEvent.observeForever { closed++ }
        // Gives viewState an observer for the whole test, so its value can be read from outside.
        viewModel.viewState.observeForever { }
        // Started before the input is set, so the input change is seen.
        viewModel.start()
        viewModel.input.value = ObservedEpcUri(epc, 1L)

        // A sellable tag takes any configured status.
        assertEquals(AssignStatusViewState.Assignable(epc),
            awaitValue({ viewModel.viewState.value }) { it is AssignStatusViewState.Assignable })

        // Assigns the selected status, which sends it to the store and then reloads the tag's
        // status.
        viewModel.onAssignOrReleaseButtonTapped(AssignStatusViewState.Selected(AssignableStatusType.ON_DISPLAY))

        // The store now holds it on display, so the reloaded status offers to release it.
        assertEquals(AssignStatusViewState.Releasable(epc, AssignableStatusType.ON_DISPLAY),
            awaitValue({ viewModel.viewState.value }) { it is AssignStatusViewState.Releasable })
        // A single close so far, from the assignment.
        assertEquals(1, closed)

        // Releasing the same status is expected to make the tag assignable again and fire
        // closeEvent a second time.
        viewModel.onAssignOrReleaseButtonTapped(AssignStatusViewState.Releasable(epc, AssignableStatusType.ON_DISPLAY))

        // Wrapped in assertTrue because awaitValue can return a value of another state on timeout.
        assertTrue(awaitValue({ viewModel.viewState.value }) { it is AssignStatusViewState.Assignable } is AssignStatusViewState.Assignable)
        assertEquals(2, closed)
    }
}
