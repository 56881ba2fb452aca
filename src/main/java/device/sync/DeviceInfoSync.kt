/*
 * Sends one snapshot of device details to the server per call and turns the outcome into a
 * WorkManager Result. syncDeviceInfo loads the selected site, uses its id as the location, builds
 * the request from the injected models and Build values, calls fetchVersionInfo and ignores the
 * returned value. Any Exception on that path is logged and becomes Result.failure(), never a
 * retry. All fields are read-only, so repeated calls resend the same collected values, and only
 * the site is reloaded each time.
 */
package device.sync

import android.os.Build
import androidx.work.ListenableWorker.Result
import app.crashreporting.Logger
import app.site4.SiteViewModel
import com.galneto.retail.data.device.api.model.VersionInfoRequest
import com.galneto.retail.domain.device.model.BarcodeScannerModel
import com.galneto.retail.domain.device.model.LocaleModel
import com.galneto.retail.domain.device.model.MobileDeviceDetailsModel
import devicemodel.RfidPrinterModel
import com.galneto.retail.domain.device.model.RfidReaderModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import versionapi.VersionInfoApi

/**
 * The logger and dispatcher have defaults, the shared Logger instance and Dispatchers.IO, and can
 * be replaced through the constructor.
 */
class DeviceInfoSync(
    private val deviceApi: VersionInfoApi,
    private val barcodeScanner: BarcodeScannerModel,
    private val rfidReader: RfidReaderModel,
    private val rfidPrinter: RfidPrinterModel,
    private val locales: LocaleModel,
    private val mobileDeviceDetails: MobileDeviceDetailsModel,
    private val appVersion: String,
    private val siteRepository: SiteViewModel,
    private val reportingLogger: Logger = Logger.LoggerHolder.getInstance(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * The try encloses withContext, so exceptions thrown on the dispatcher are caught here.
     * Because CancellationException is an Exception, a cancelled caller also ends up logged and
     * returned as failure.
     */
    suspend fun syncDeviceInfo(): Result {
        return try {
            withContext(dispatcher) {
                val site = siteRepository.loadSelectedSite()
                // The site id is the receiver of the extension below and becomes locationId.
                val request = site.id.buildVersionInfoRequest()
                deviceApi.fetchVersionInfo(request)
                Result.success()
            }
        } catch (e: Exception) {
            reportingLogger.warning("Error syncing device info", e)
            Result.failure()
        }
    }

    /**
     * Maps the injected models field by field, with appType, osName and systemType fixed. Device
     * type joins manufacturer, brand and model, so "Acme", "Acme", "X1" gives "Acme Acme X1". The
     * OS version reads release-SDK (codename), for example "13-33 (REL)".
     */
    private fun String.buildVersionInfoRequest(): VersionInfoRequest {
        return VersionInfoRequest(
            appType = "dravavex",
            appVersion = appVersion,
            barcodeScannerName = barcodeScanner.name,
            barcodeScannerVersion = barcodeScanner.version,
            googlePlayServicesVersion = mobileDeviceDetails.googlePlayServicesPackageVersion,
            bluebirdBBSettingsVersion = mobileDeviceDetails.bluebirdBBSettingsPackageVersion,
            bluebirdBarcodeLibVersion = mobileDeviceDetails.bluebirdBarcodeLibraryPackageVersion,
            zebraRfidManagerVersion = mobileDeviceDetails.zebraRfidManagerPackageVersion,
            locationId = this,
            mobileDeviceAvailableDiskSpace = mobileDeviceDetails.availableDiskSpace,
            mobileDeviceAvailableMemory = mobileDeviceDetails.availableMemory,
            mobileDeviceDirectoryList = mobileDeviceDetails.directoryList,
            mobileDeviceLowMemoryMode = mobileDeviceDetails.lowMemoryMode,
            mobileDeviceName = mobileDeviceDetails.deviceName,
            mobileDeviceSerial = mobileDeviceDetails.deviceSerial,
            mobileDeviceTotalMemory = mobileDeviceDetails.totalMemory,
            mobileDeviceType = "${Build.MANUFACTURER} ${Build.BRAND} ${Build.MODEL}", // full name of the model
            osName = "Android",
            osVersion = "${Build.VERSION.RELEASE}-${Build.VERSION.SDK_INT} (${Build.VERSION.CODENAME})", // API version
            readerFirmwareVersion = rfidReader.firmwareVersion,
            readerModel = rfidReader.model,
            readerName = rfidReader.name,
            readerSerial = rfidReader.serial,
            systemType = "app",
            osLocale = locales.osLocale,
            appLocale = locales.appLocale,
            printerName = rfidPrinter.name,
            printerDpi = rfidPrinter.dpi,
            printerAddress = rfidPrinter.address,
            printerPort = rfidPrinter.port,
            printerStatusPort = rfidPrinter.statusPort,
        )
    }

    companion object
}
