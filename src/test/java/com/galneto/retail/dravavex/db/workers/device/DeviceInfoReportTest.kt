/*
 * Starts the real application class against a local store backend. Opening the main menu registers
 * the device. Running the queued jobs then lets the periodic device-info work send its report,
 * which the backend stores by the device's system id.
 */
package com.galneto.retail.dravavex.db.workers.device

import app.account.AccountRepositoryFactory
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.idleUntil
import testsupport.openMainMenu
import testsupport.runPendingJobs

/** The periodic device-info work, started as a device starts it, reports the device to the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"]
)
class DeviceInfoReportTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun tearDown() {
        backend.stop()
        // Clears the process-wide ApiClient so the next test builds one against its own backend.
        ApiClient.setInstance(null)
    }

    @Test
    fun `the device info work reports the device to the backend`() {
        backend.openMainMenu()
        // Opens the same account provider the app uses, so this system id is the one the report is
        // keyed by.
        val systemId = AccountRepositoryFactory.create(RuntimeEnvironment.getApplication(), "com.galneto.retail.dravavex.provider", false).systemId
        runPendingJobs()
        // The report arrives after the job's network call, so the test polls rather than asserting
        // at once.
        idleUntil { backend.store.deviceReport(systemId) != null }
        assertNotNull(backend.store.deviceReport(systemId)?.get("app_version"))
    }
}
