/*
 * Runs `ScanShipmentViewModel` outside any UI: a `ViewModelProvider` factory over the test's own
 * store builds it for a new, empty box. The test resumes it, waits for the display name and then
 * presses back. It then confirms the delete and waits for the navigate-back event. Two counters
 * observed with `observeForever` record the dialog and navigation events. The check at the end
 * reads the box from the shipment repository and expects it to be gone.
 */
package com.galneto.retail.dravavex.shipments.outgoing.scan

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.shipments.destination.DestinationRepositoryModule
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule
import com.galneto.retail.domain.shipments.outgoing.session.SendShipmentSessionModule
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDTModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.idleUntil
import testsupport.outgoingBox
import testsupport.stopAfterOutgoingBox

/**
 * The outgoing scan screen's view model on the session SendShipmentSessionModule builds: leaving an
 * empty new box offers to delete it, and confirming deletes the box and navigates back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanShipmentViewModelTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A separate store, cleared in `stop`, so the view model is cleared before the backend shuts
     * down.
     */
    private val store = ViewModelStore()

    @After
    fun stop() {
        store.clear()
        backend.stopAfterOutgoingBox()
    }

    @Test
    fun leavingAnEmptyBoxAndConfirmingDeletesIt() {
        val box = backend.outgoingBox(app)
        val reader = MutableLiveData<RfidReaderV2>()
        // Builds the view model from the box, a reader live data that never gets a value, the
        // destination repository and a send session built on the same box and reader. `start` is
        // called before the view model is returned, so it runs once, when the provider first
        // creates it.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ScanShipmentViewModel(
                box, reader, DestinationRepositoryModule.provideDestinationRepository(app), false,
                SendShipmentSessionModule.provideSendShipmentSession(SendShipmentSessionModule.Config(box, app, reader, false)),
                ArticleRepositoryModule.getArticleRepository(app), TDTModule.instance.provideTDT()
            ).also { it.start() } as T
        }
        val viewModel = ViewModelProvider(store, factory)[ScanShipmentViewModel::class.java]
        var deleteOffered = 0
        var navigatedBack = 0
        viewModel.showDeleteEmptyShipmentDialog.observeForever { deleteOffered++ }
        viewModel.navigateBackEvent.observeForever { navigatedBack++ }

        viewModel.onResume()
        // A display name means the view model has loaded the box. Pressing back before that point
        // would test an unloaded state.
        idleUntil { viewModel.displayName.value != null }
        viewModel.onBackPressed()
        // Checked right after `onBackPressed`, without idling: an empty box gets the delete offer
        // exactly once.
        assertEquals(1, deleteOffered)
        viewModel.onDeleteEmptyShipmentConfirmed()
        idleUntil { navigatedBack > 0 }
        // `onPause` pairs with the `onResume` above before the stored shipment is checked.
        viewModel.onPause()

        assertEquals(null, runBlocking { ShipmentRepositoryModule.provideShipmentRepository(app).getShipment(box) })
    }
}
