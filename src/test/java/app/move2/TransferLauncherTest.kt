/*
 * Drives the singleton TransferLauncher move session, started against a StoreBackend with the
 * article-loaded app and a count limit of 1. The first label is shown and awaited until it is
 * counted. A second label is then shown, and submit must return only the first EPC.
 */
package app.move2

import android.app.Application
import app.collect.model.EpcUri
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.TEE_LABEL
import testsupport.appWithArticles
import testsupport.awaitCount
import testsupport.startMoveSession
import testsupport.stopAfterMoveSession

/** The move session TransferLauncher holds collects through the collect use case, up to the count limit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferLauncherTest {

    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() = backend.stopAfterMoveSession()

    @Test
    fun theCountLimitStopsTheSecondLabel() {
        startMoveSession(backend.appWithArticles(), 1)
        // getInstance returns the session that startMoveSession has just started.
        val session = TransferLauncher.getInstance()

        session.showIdentifier(TEE_LABEL)
        // Waiting for the first count fixes the order, so the second label is always the one that
        // meets the limit.
        session.awaitCount(1)
        session.showIdentifier("urn:epc:id:sgtin:2012345.000011.2")
        // A rejected label produces no count to wait for, so a fixed pause gives it time to be
        // handled.
        Thread.sleep(300)

        // submit is a suspend function, so runBlocking bridges it into the assertion.
        assertEquals(setOf(EpcUri.of(TEE_LABEL)), runBlocking { session.submit() })
    }
}
