package device.sync

import android.os.Build
import androidx.work.ListenableWorker.Result
import app.crashreporting.Logger
import app.site4.SiteViewModel
import com.galneto.retail.data.device.api.model.VersionInfoRequest
import devicemodel.BarcodeScannerModel
import devicemodel.LocaleModel
import devicemodel.MobileDeviceDetailsModel
import devicemodel.RfidPrinterModel
import devicemodel.RfidReaderModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import versionapi.VersionInfoApi

/**
 * Sends one version-info report for the selected site. Every device value comes from models fixed
 * when this instance was built.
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
    private val reportingLogger: Logger = Logger.CrashLogger.get(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Any exception, including one from loading the site, is logged and returned as
     * Result.failure(), which WorkManager does not retry.
     */
    suspend fun syncDeviceInfo(): Result {
        return try {
            // Site loading and the request both run on the dispatcher, which is IO unless a test
            // supplies another.
            withContext(dispatcher) {
                val site = siteRepository.loadSelectedSite()
                // The site id is the receiver and becomes siteId in the request.
                val request = site.id.buildVersionInfoRequest()
                // The response is discarded. Reaching the server without an exception is what
                // counts as success.
                deviceApi.fetchVersionInfo(request)
                Result.success()
            }
        } catch (e: Exception) {
            reportingLogger.warning("Error syncing device info", e)
            Result.failure()
        }
    }

    /**
     * The values reflect device state when this instance was created, not when the sync runs.
     */
    private fun String.buildVersionInfoRequest(): VersionInfoRequest {
        return VersionInfoRequest(
            source = "dravavex",
            applicationVersion = appVersion,
            scannerApplicationName = barcodeScanner.name,
            scannerApplicationVersion = barcodeScanner.version,
            googlePlayServicesVersion = mobileDeviceDetails.googlePlayServicesPackageVersion,
            bbSettingsVersion = mobileDeviceDetails.bluebirdBBSettingsPackageVersion,
            barcodeLibraryVersion = mobileDeviceDetails.bluebirdBarcodeLibraryPackageVersion,
            rfidManagerVersion = mobileDeviceDetails.zebraRfidManagerPackageVersion,
            siteId = this,
            availableDiskSpace = mobileDeviceDetails.availableDiskSpace,
            availableMemory = mobileDeviceDetails.availableMemory,
            directoryListing = mobileDeviceDetails.directoryList,
            isLowMemoryState = mobileDeviceDetails.lowMemoryMode,
            deviceName = mobileDeviceDetails.deviceName,
            deviceSerial = mobileDeviceDetails.deviceSerial,
            totalMemory = mobileDeviceDetails.totalMemory,
            deviceManufacturerAndModel = "${Build.MANUFACTURER} ${Build.BRAND} ${Build.MODEL}", // full name of the model
            osType = "Android",
            osVersion = "${Build.VERSION.RELEASE}-${Build.VERSION.SDK_INT} (${Build.VERSION.CODENAME})", // API version
            firmwareVersion = rfidReader.firmwareVersion,
            firmwareModel = rfidReader.model,
            firmwareName = rfidReader.name,
            firmwareSerial = rfidReader.serial,
            dataSource = "app",
            osLocale = locales.osLocale,
            appLocale = locales.appLocale,
            printerTypeName = rfidPrinter.name,
            printerTypeDpi = rfidPrinter.dpi,
            printerIpAddress = rfidPrinter.address,
            printerPort = rfidPrinter.port,
            printerStatusPort = rfidPrinter.statusPort,
        )
    }

    companion object
}
