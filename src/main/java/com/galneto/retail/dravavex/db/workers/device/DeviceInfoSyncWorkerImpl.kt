/*
 * Collects a snapshot of the app, barcode scanner, RFID reader, locales and device hardware, and
 * posts it to the device API tagged with the current site's id. The injected models are built by
 * the caller before construction, so the request carries the values captured then. The exception
 * are the `Build` fields, which are read each time a request is built. `doWork` runs the site
 * lookup, request building and API call in that order on `dispatcher`. It turns the outcome into a
 * WorkManager result: success if nothing throws, retry otherwise.
 */
package com.galneto.retail.dravavex.db.workers.device

import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.work.ListenableWorker
import com.galneto.retail.data.device.api.DeviceApi
import com.galneto.retail.data.device.api.model.VersionInfoRequest
import com.galneto.retail.domain.device.model.BarcodeScannerModel
import com.galneto.retail.domain.device.model.LocaleModel
import com.galneto.retail.domain.device.model.MobileDeviceDetailsModel
import com.galneto.retail.domain.device.model.RfidReaderModel
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.log.ReportingLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * `dispatcher` defaults to `Dispatchers.IO`, and `reportingLogger` defaults to the factory
 * instance; either can be replaced when the class is built directly.
 */
class DeviceInfoSyncWorkerImpl(
    private val deviceApi: DeviceApi,
    private val barcodeScanner: BarcodeScannerModel,
    private val rfidReader: RfidReaderModel,
    private val locales: LocaleModel,
    private val mobileDeviceDetails: MobileDeviceDetailsModel,
    private val appVersion: String,
    private val siteRepository: SiteRepository,
    private val reportingLogger: ReportingLogger = ReportingLogger.Factory.get(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Copies fields from the injected models unchanged, so only `locationId` and the `Build`
     * values can differ between calls on the same instance.
     */
    private fun createVersionInfoRequest(locationId: String): VersionInfoRequest {
        // The string fields are plain concatenations. For example, RELEASE "11", SDK_INT 30 and
        // CODENAME "REL" give an `osVersion` of "11-30 (REL)", and `mobileDeviceType` joins
        // manufacturer, brand and model with single spaces.
        return VersionInfoRequest(
            appType = APP_TYPE,
            appVersion = appVersion,
            barcodeScannerName = barcodeScanner.name,
            barcodeScannerVersion = barcodeScanner.version,
            googlePlayServicesVersion = mobileDeviceDetails.googlePlayServicesPackageVersion,
            bluebirdBBSettingsVersion = mobileDeviceDetails.bluebirdBBSettingsPackageVersion,
            bluebirdBarcodeLibVersion = mobileDeviceDetails.bluebirdBarcodeLibraryPackageVersion,
            zebraRfidManagerVersion = mobileDeviceDetails.zebraRfidManagerPackageVersion,
            locationId = locationId,
            mobileDeviceAvailableDiskSpace = mobileDeviceDetails.availableDiskSpace,
            mobileDeviceAvailableMemory = mobileDeviceDetails.availableMemory,
            mobileDeviceDirectoryList = mobileDeviceDetails.directoryList,
            mobileDeviceLowMemoryMode = mobileDeviceDetails.lowMemoryMode,
            mobileDeviceName = mobileDeviceDetails.deviceName,
            mobileDeviceSerial = mobileDeviceDetails.deviceSerial,
            mobileDeviceTotalMemory = mobileDeviceDetails.totalMemory,
            mobileDeviceType = Build.MANUFACTURER + " " + Build.BRAND + " " + Build.MODEL,
            osName = OS_NAME,
            osVersion = Build.VERSION.RELEASE + "-" + Build.VERSION.SDK_INT + " (" + Build.VERSION.CODENAME + ")",
            readerFirmwareVersion = rfidReader.firmwareVersion,
            readerModel = rfidReader.model,
            readerName = rfidReader.name,
            readerSerial = rfidReader.serial,
            systemType = SYSTEM_TYPE,
            osLocale = locales.osLocale,
            appLocale = locales.appLocale
        )
    }

    /**
     * Any `Exception` thrown by the site lookup, the request building or the API call is logged as
     * a warning and mapped to `retry()`, so WorkManager schedules the work again rather than
     * marking it failed.
     */
    @Suppress("TooGenericExceptionCaught") // we want to catch any bugs and crashes gracefully here
    suspend fun doWork(): ListenableWorker.Result = try {
        // `success()` is returned only after `versionInfo` completes without throwing; the
        // response itself is not inspected.
        withContext(dispatcher) {
            // The site is resolved on every run, so a change of current site between runs changes
            // the `locationId` that is sent.
            val site = siteRepository.getCurrentSite()
            val versionInfoRequest = createVersionInfoRequest(site.id)
            deviceApi.versionInfo(versionInfoRequest)
            ListenableWorker.Result.success()
        }
    } catch (e: Exception) {
        reportingLogger.w("Error syncing device info", e)
        ListenableWorker.Result.retry()
    }

    /**
     * These are fixed strings sent in every request, and they are exposed to tests so assertions
     * can compare request fields against them.
     */
    companion object {
        @VisibleForTesting
        const val APP_TYPE = "dravavex"

        @VisibleForTesting
        const val SYSTEM_TYPE = "app"

        @VisibleForTesting
        const val OS_NAME = "Android"
    }
}
