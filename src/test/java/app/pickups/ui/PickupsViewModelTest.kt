/*
 * Runs the pickups view models on a real session made by PickupsSessionModule against a
 * StoreBackend. createSession registers the app, installs a SelectedStore location provider and
 * creates the session for st-0101-sr. The loading test waits until the load widget either
 * dismisses or fails, and requires the dismiss and a registered session. The back test requires
 * that back with nothing picked up leaves at once without sending backEvent. tearDown clears the
 * module singletons and the provider so that each test starts fresh.
 */
package app.pickups.ui

import androidx.lifecycle.MutableLiveData
import app.epc.state.RetailComponent
import app.location2.LocationProviderHolder
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.pickups.session.PickupsSession
import com.galneto.retail.domain.pickups.session.PickupsSessionModule
import kotlinx.coroutines.runBlocking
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
import sync.LoadingController
import sync.SyncState
import testsupport.idleUntil
import ui.loading.LoadingWidgetViewModel
import java.util.ArrayDeque
import testsupport.SelectedStore

/** The pickups load and scan screens' view models on a session made by PickupsSessionModule. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PickupsViewModelTest {

    /**
     * Each test instance starts its own backend, and tearDown stops it.
     */
    private val backend = StoreBackend.start(arrayOf("0"))
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // recycle is only called when a session exists; DataModule is always recycled, and the
        // location provider is cleared before the backend stops.
        if (PickupsSessionModule.hasInstance()) PickupsSessionModule.recycle()
        DataModule.recycle()
        LocationProviderHolder.installProvider(null)
        backend.stop()
    }

    /** The session as the pickups load screen makes it, on a registered app. */
    private suspend fun createSession(): PickupsSession {
        // The app is registered before a session is made, and the selected store's provider is
        // installed next.
        backend.registerApp(app)
        LocationProviderHolder.installProvider(SelectedStore())
        return PickupsSessionModule.createSession(
            PickupsSessionModule.Config(app, emptySet(), MutableLiveData(), false, "st-0101-sr", emptyList(), countLimit = 10_000)
        )
    }

    @Test
    fun loadScreenMovesOnOnceTheSessionHasLoaded() {
        // The view model gets the session factory as a lambda, so the session is only created
        // during the load.
        val viewModel = LoadingWidgetViewModel(LoadingController(ArrayDeque())) { createSession() }
        var movedOn = false
        viewModel.dismissEvent.observeForever { movedOn = true }
        // The loading widget observes the state, as on screen.
        viewModel.viewState.observeForever { }

        viewModel.release()
        // The wait also ends on Failed, so a failed load fails the movedOn assertion instead of
        // waiting on.
        idleUntil { movedOn || viewModel.viewState.value is SyncState.Failed }

        assertTrue(movedOn)
        // The loaded session must stay registered in PickupsSessionModule after the load.
        assertTrue(PickupsSessionModule.hasInstance())
    }

    @Test
    fun backWithNothingPickedUpLeavesWithoutAsking() {
        val session = runBlocking { createSession() }
        val viewModel = PickupsViewModel(session, RetailComponent.FACTORY.get(app).repository, MutableLiveData())
        val asked = mutableListOf<Unit>()
        viewModel.backEvent.observeForever { asked += Unit }

        var left = false
        // With nothing picked up, the callback runs at once and backEvent stays silent.
        viewModel.onBack { left = true }

        assertTrue(left)
        assertEquals(emptyList<Unit>(), asked)
        // The module still holds the session created for st-0101-sr after back.
        assertEquals("st-0101-sr", PickupsSessionModule.getInstance().locationId)
    }
}
