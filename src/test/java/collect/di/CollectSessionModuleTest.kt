/*
 * Each test builds an app with articles on a running StoreBackend, recycles
 * RetailComponent.FACTORY and opens a change-status session for location "st-0101-sf". It then
 * feeds that session TEE_LABEL. The effect is checked as the disposition the backend stores for
 * that label. Results arrive asynchronously, so the tests poll with awaitCount or idleUntil
 * instead of asserting at once.
 */
package collect.di

import android.app.Application
import app.disposition2.ActionType
import app.epc.state.RetailComponent
import app.scanlist.ScanListViewModel
import app.scanlist.ScanViewModelFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.ON_DISPLAY
import storebackend.StoreBackend
import storebackend.vendorDisposition
import testsupport.TEE_LABEL
import testsupport.appWithArticles
import testsupport.awaitCount
import testsupport.changeStatusSession
import testsupport.idleUntil
import testsupport.stopAfterChangeStatus

/**
 * A change-status session from CollectSessionModule puts the collected label on display at its
 * location; the scan screen's view model, as its factory builds it on that session, lists a scanned
 * label and reserves it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectSessionModuleTest {

    /**
     * JUnit creates a new test instance per test method, so each test gets its own backend,
     * stopped in stop().
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() = backend.stopAfterChangeStatus()

    @Test
    fun aCollectedLabelIsPutOnDisplay() {
        val app = backend.appWithArticles()
        // Called in both tests after the app is built and before the session is opened.
        RetailComponent.FACTORY.recycle()
        val session = changeStatusSession(app, ActionType.DISPLAY_ADD, "st-0101-sf")
        val epc = TEE_LABEL

        session.showIdentifier(epc)
        // Waits until the session has counted the one label, so applyLocationStatus has it to act
        // on.
        session.awaitCount(1)
        // Blocks until the status change has finished, so the backend can be read right after.
        runBlocking { session.applyLocationStatus() }

        assertEquals(ON_DISPLAY, backend.store.epcs[epc]?.disposition)
    }

    @Test
    fun theScanScreensViewModelListsAScannedLabelAndReservesIt() {
        val app = backend.appWithArticles()
        RetailComponent.FACTORY.recycle()
        // The session is not kept here; the test reaches it through
        // CollectSessionModule.getInstance(), and the view model is built on it.
        changeStatusSession(app, ActionType.RESERVED_FOR_CUSTOMER_ASSIGN, "st-0101-sf")
        val viewModel = ScanViewModelFactory().create(ScanListViewModel::class.java)

        CollectSessionModule.getInstance().showIdentifier(TEE_LABEL)
        // The scanned list fills asynchronously; waiting for exactly one item keeps the single()
        // below from failing on an empty list.
        idleUntil { viewModel.scannedItems.value?.size == 1 }
        assertEquals("02012345000117", viewModel.scannedItems.value!!.single().gtin)

        // Applies the session's action, RESERVED_FOR_CUSTOMER_ASSIGN, to the listed label. The
        // backend's disposition then changes on its own schedule, hence the poll below.
        viewModel.assignStatus()
        val reserved = vendorDisposition("retail_reserved")
        idleUntil { backend.store.epcs[TEE_LABEL]?.disposition == reserved }
        assertEquals(reserved, backend.store.epcs[TEE_LABEL]?.disposition)
    }
}
