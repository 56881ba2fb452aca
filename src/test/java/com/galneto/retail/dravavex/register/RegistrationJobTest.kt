/*
 * Runs registration end to end in the full app. Each test opens the registration screen, scans a
 * QR code, and then reads the next screen, the dialogs shown, and whether the account repository
 * holds a client secret. A known code leads to SelectSiteActivity listing the stores; an unknown
 * one shows the sign-up failure dialog and stores no secret; a malformed one shows the
 * registration failure dialog.
 */
package com.galneto.retail.dravavex.register

import app.account.AccountRepositoryFactory
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.selectsite.SelectSiteActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import storebackend.StoreBackend
import testsupport.followNext
import testsupport.idleUntil
import testsupport.openRegistration
import testsupport.scanQrCode
import testsupport.shownTexts
import testsupport.waitForText

/**
 * Registration as a new device meets it from MainActivity: both onboarding steps, the registration
 * screen asks for the scanner, and the scanned QR code signs the device up with the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"]
)
class RegistrationJobTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own backend and stops it
     * in tearDown.
     */
    private val backend = StoreBackend.start(arrayOf("0"))
    private val app = RuntimeEnvironment.getApplication()
    private val accounts = AccountRepositoryFactory.create(app, "com.galneto.retail.dravavex.provider", false)

    @After
    fun tearDown() {
        backend.stop()
        // Clearing the ApiClient singleton keeps one test's client, bound to its backend, from
        // reaching the next test.
        ApiClient.setInstance(null)
    }

    @Test
    fun `the store's QR code registers the device and opens the store list`() {
        openRegistration().scanQrCode(backend, "REG-0101-7QK4M2")

        val stores = followNext()
        assertTrue(accounts.hasClientSecret())
        assertEquals(SelectSiteActivity::class.java, stores.javaClass)
        // The store list loads after the screen opens, so the test waits for the first name before
        // checking both.
        waitForText(stores, "Central Store")
        assertTrue(shownTexts(stores.window.decorView).containsAll(listOf("Central Store", "Riverside Store")))
    }

    @Test
    fun `an unknown QR code is refused and stores no secret`() {
        openRegistration().scanQrCode(backend, "REG-9999-NOPE")

        val refusal = app.getString(R.string.signUpFailedMessage)
        // The dialog appears only after the backend answers, so the looper is idled until the
        // latest dialog shows the refusal message.
        idleUntil { ShadowDialog.getLatestDialog()?.let { refusal in shownTexts(it.window!!.decorView) } == true }
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains(app.getString(R.string.signUpFailedTitle)))
        assertFalse(accounts.hasClientSecret())
    }

    @Test
    fun `a malformed QR code ends in the registration error`() {
        // This overload is given no backend; the code has a scheme and no host.
        openRegistration().scanQrCode("http://")

        val failure = app.getString(R.string.registerFailedMessage)
        idleUntil { ShadowDialog.getLatestDialog()?.let { failure in shownTexts(it.window!!.decorView) } == true }
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains(failure))
    }
}
