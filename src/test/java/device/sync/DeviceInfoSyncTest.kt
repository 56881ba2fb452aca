/*
 * Registers a device with a backend started by StoreBackend, then checks what DeviceInfoSync sends
 * to it. With a selected site, the sync reports the site, the device, the reader and the printer,
 * and succeeds; without one it sends nothing and fails. Property initializers and the init block
 * run in source order on each new test instance. Every test therefore gets its own backend,
 * account repository and sign-up, and stop shuts the backend down afterwards.
 */
package device.sync

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.work.ListenableWorker
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import app.location.LocationRepository
import app.site4.SiteViewModel
import client.ApiClient
import com.galneto.retail.domain.device.model.BarcodeScannerModel
import com.galneto.retail.domain.device.model.LocaleModel
import com.galneto.retail.domain.device.model.MobileDeviceDetailsModel
import com.galneto.retail.domain.device.model.RfidReaderModel
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.printer.Printer
import devicemodel.RfidPrinterModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storebackend.StoreBackend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceInfoSyncTest {

    private val backend = StoreBackend.start(arrayOf("0"))
    private val context = RuntimeEnvironment.getApplication()
    private val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)

    init {
        // ApiClient is created before signing up; sync later takes printersApi from
        // ApiClient.getInstance().
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        // A backend URL with a registration path serves as the QR code from which the base URL is
        // resolved.
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        // The secret returned by sign-up is saved with the system id and QR code before any sync
        // runs.
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
    }

    @After
    fun stop() {
        backend.stop()
    }

    /**
     * Builds the sync from fixed models, and only the selected site varies. The siteRepository
     * proxy answers getSelectedSite with the given site and fails on any other call.
     */
    private fun sync(selected: Site?) = DeviceInfoSync(
        deviceApi = ApiClient.getInstance().printersApi,
        barcodeScanner = BarcodeScannerModel("com.symbol.datawedge", "11.2 (112)"),
        rfidReader = RfidReaderModel("Zebra RFD8500", "R-1", "2.1.0", "RFD8500"),
        rfidPrinter = RfidPrinterModel(Printer.ConnectionType.ZEBRA, "ZT411", 203, "printer.local", 9100, 9200),
        locales = LocaleModel("en-US", "en-GB"),
        mobileDeviceDetails = MobileDeviceDetailsModel(512L, 256L, false, "Till 3", "SER-9", 2048L, "{}", "1", "2", "3", "4"),
        appVersion = "2024.2.1 (1074872) release",
        siteRepository = SiteViewModel(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationRepository::class.java)) { _, m, _ ->
            if (m.name == "getSelectedSite") selected else error("unexpected call ${m.name}")
        } as LocationRepository, Dispatchers.Unconfined),
        dispatcher = Dispatchers.IO,
    )

    @Test
    fun theReportNamesTheSelectedSiteTheReaderAndThePrinter() = runBlocking {
        // The report travels through ApiClient's printersApi to the backend, whose store keeps it
        // under the system id.
        val result = sync(Site().apply { id = "st-0101" }).syncDeviceInfo()

        assertEquals(ListenableWorker.Result.success(), result)
        val report = backend.store.deviceReport(accounts.systemId)!!
        // location_id comes from the id of the selected site.
        assertEquals("st-0101", report["location_id"].asString)
        // app_type and system_type come from none of the models passed to the sync.
        assertEquals("dravavex", report["app_type"].asString)
        assertEquals("app", report["system_type"].asString)
        assertEquals("Till 3", report["mobile_device_name"].asString)
        // reader_serial is the second value given to RfidReaderModel.
        assertEquals("R-1", report["reader_serial"].asString)
        assertEquals("ZT411", report["printer_name"].asString)
        assertEquals(203, report["printer_dpi"].asInt)
        // The status port is the last value given to RfidPrinterModel, 9200, not the 9100 before
        // it.
        assertEquals(9200, report["printer_status_port"].asInt)
    }

    @Test
    fun withoutASelectedSiteNothingIsSentAndTheSyncFails() = runBlocking {
        assertEquals(ListenableWorker.Result.failure(), sync(null).syncDeviceInfo())
        // With no site selected, no report is stored under this system id.
        assertNull(backend.store.deviceReport(accounts.systemId))
    }
}
