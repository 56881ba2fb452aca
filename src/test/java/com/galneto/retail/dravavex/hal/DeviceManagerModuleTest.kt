package com.galneto.retail.dravavex.hal

import android.content.Context
import android.net.ConnectivityManager
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import client.ApiClient
import com.galneto.retail.hal.DeviceConnector
import com.galneto.retail.hal.rfid.driver.Transport
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storebackend.StoreBackend

/**
 * The HAL start picks the driver for each device. The IDHand connector's package is instrumented
 * so that Robolectric skips its JNI library load, which this JVM doesn't have.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"])
class DeviceManagerModuleTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    /** Registers with the stand-in store backend first: the driver settings come from its API. */
    @Before
    fun setUp() {
        System.setProperty("dravavex.simulated.readers", "RFD4031-G10B00-E0")
        // The manager and its connectors are static singletons: those an earlier test built know no simulated reader.
        dropDeviceManager()
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
    }

    @After
    fun tearDown() {
        System.clearProperty("dravavex.simulated.readers")
        backend.stop()
        // Its connectors, started here, would otherwise take the simulated reader in later tests.
        dropDeviceManager()
    }

    private fun dropDeviceManager() {
        com.galneto.retail.hal.DeviceManagerModule::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        @Suppress("UNCHECKED_CAST")
        (DeviceManagerModule::class.java.getDeclaredField("deviceConnectors").apply { isAccessible = true }.get(null) as MutableSet<DeviceConnector>)
            .apply { forEach { it.stop() } }.clear()
    }

    @Test
    fun aWiredZebraReaderIsOfferedThroughTheZebraDriverWhenItsSettingIsOn() = runBlocking {
        val deviceManager = DeviceManagerModule.instance(context)

        // The Zebra driver setting is on by default; its connector starts once the SDK reader is released.
        val readers = withTimeout(20_000) {
            deviceManager.discoveredRfidReaders.first { it.isNotEmpty() }
        }

        val reader = readers.single()
        assertEquals(
            listOf("RFD4031-G10B00-E0", "Zebra Tech Inc", Transport.DIRECT),
            listOf(reader.name, reader.manufacturer, reader.transport)
        )
    }
}
