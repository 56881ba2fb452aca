/*
 * Builds a `DeviceInfoSyncWorkerImpl` and gathers all of its inputs from Android system services,
 * installed packages, settings and app-wide singletons at the moment `provideWorkerImpl` runs.
 * Each `create…` helper reads its source once, so the worker reports that snapshot rather than
 * live values. Missing hardware is reported rather than failing construction. If DataWedge is not
 * installed, or the reader is null, the matching model fields are left null. Locale formatting
 * splits on API level, and memory and disk figures are converted from bytes to MiB before being
 * stored.
 */
package com.galneto.retail.dravavex.db.workers.device

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.LiveData
import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.datawedge.DataWedgeNotInstalledException
import com.galneto.retail.datawedge.DataWedgePackageManager
import com.galneto.retail.domain.checks.diskspace.DiskSpaceChecker
import com.galneto.retail.domain.device.model.BarcodeScannerModel
import com.galneto.retail.domain.device.model.LocaleModel
import com.galneto.retail.domain.device.model.MobileDeviceDetailsModel
import com.galneto.retail.domain.device.model.RfidReaderModel
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.dm.DiskSpaceUsageUtil
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import com.galneto.retail.dravavex.util.getLocale
import com.galneto.retail.dravavex.util.versionOf

object DeviceInfoSyncWorkerModule {

    /**
     * `rfidReader` may be null when no reader is available. The logger and dispatcher are left at
     * their defaults in `DeviceInfoSyncWorkerImpl`.
     */
    @JvmStatic
    fun provideWorkerImpl(
        context: Context,
        rfidReader: RfidReaderV2?
    ) = DeviceInfoSyncWorkerImpl(
        DravaVexApi.getInstance().deviceApi,
        createBarcodeScannerModel(context),
        createRfidReaderModel(rfidReader),
        createLocaleModel(context),
        createMobileDeviceDetailsModel(context),
        appVersion,
        provideSiteRepository()
    )

    /**
     * Returns the manager's `LiveData` without reading its value. `provideWorkerImpl` takes a
     * plain, nullable reader instead, so any current value has to be extracted by the caller.
     */
    fun provideRfidReaderV2(context: Context): LiveData<RfidReaderV2> {
        return RfidReaderManagerModule.get(context).currentRfidReaderV2
    }

    private val appVersion: String get() = "2023.3.1 (1064318) release"

    /**
     * A null reader yields null; otherwise manufacturer and name are joined with a space.
     */
    private fun describeReader(reader: RfidReaderV2?): String? = reader?.let { "${it.manufacturer} ${it.name}" }

    /**
     * Only `DataWedgeNotInstalledException` is turned into null fields; any other exception from
     * the lookup propagates out of `provideWorkerImpl`. With versionName "7.3" and versionCode 42
     * the version field becomes "7.3 (42)".
     */
    private fun createBarcodeScannerModel(context: Context): BarcodeScannerModel {
        val barcodeScannerApp = try {
            DataWedgePackageManager.getOrThrow(context)
        } catch (e: DataWedgeNotInstalledException) {
            null
        }
        return BarcodeScannerModel(
            barcodeScannerApp?.packageName,
            barcodeScannerApp?.let { "${it.versionName} (${it.versionCode})" }
        )
    }

    /**
     * With a null reader all four fields are null. `softwareVersion` is converted with
     * `toString()` because the model stores it as text.
     */
    private fun createRfidReaderModel(rfidReaderV2: RfidReaderV2?) = RfidReaderModel(
        describeReader(rfidReaderV2),
        rfidReaderV2?.serialNumber,
        rfidReaderV2?.softwareVersion?.toString(),
        rfidReaderV2?.modelNumber
    )

    /**
     * API 24 and above have locale lists, so the first list entry is used there. Older releases
     * fall back to the single configured locale.
     */
    private fun createLocaleModel(context: Context): LocaleModel {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> createLocaleModelApi24(context)
            else -> createLegacyLocaleModel(context)
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun createLocaleModelApi24(context: Context): LocaleModel {
        // Index 0 is the top-priority locale of the app's own configuration.
        val appLocale = ConfigurationCompat.getLocales(context.resources.configuration)[0]
        // `Resources.getSystem()` reflects the system configuration without the app's overrides,
        // so `osLocale` and `appLocale` can differ.
        val osLocale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
        return LocaleModel(
            osLocale = osLocale!!.toLanguageTag(),
            appLocale = appLocale!!.toLanguageTag()
        )
    }

    /**
     * Formats as language-country. For example, "en" and "US" give "en-US", and a locale with no
     * country gives "en-".
     */
    @Suppress("DEPRECATION")
    private fun createLegacyLocaleModel(context: Context): LocaleModel {
        val appLocale = getLocale(context.resources)
        val osLocale = getLocale(Resources.getSystem())
        return LocaleModel(
            osLocale = "${osLocale.language}-${osLocale.country}",
            appLocale = "${appLocale.language}-${appLocale.country}"
        )
    }

    /**
     * Each byte count is divided by 1024 twice to give MiB; for example, an `availMem` of
     * 3221225472 bytes is stored as 3072.
     */
    private fun createMobileDeviceDetailsModel(context: Context): MobileDeviceDetailsModel {
        val mgr = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        // `getMemoryInfo` fills the object passed in, so it must run before `availMem`, `totalMem`
        // or `lowMemory` are read.
        mgr.getMemoryInfo(memoryInfo)

        val diskSpaceChecker = DiskSpaceChecker()
        val diskSpaceUsageUtil = DiskSpaceUsageUtil(context.applicationContext)
        val packageManager = context.packageManager
        return MobileDeviceDetailsModel(
            availableDiskSpace = diskSpaceChecker.availableDiskSpace / 1024 / 1024,
            availableMemory = memoryInfo.availMem / 1024 / 1024,
            lowMemoryMode = memoryInfo.lowMemory,
            deviceName = SettingsRepositoryModule.provideRepository(context).get(Settings.DeviceName),
            deviceSerial = Build.SERIAL,
            totalMemory = memoryInfo.totalMem / 1024 / 1024,
            directoryList = diskSpaceUsageUtil.directoryListingJson(),
            googlePlayServicesPackageVersion = packageManager.versionOf("com.google.android.gms"),
            zebraRfidManagerPackageVersion = packageManager.versionOf("com.zebra.rfid.rfidmanager"),
            bluebirdBarcodeLibraryPackageVersion = packageManager.versionOf("kr.co.bluebird.android.bbsettings"),
            bluebirdBBSettingsPackageVersion = packageManager.versionOf("kr.co.bluebird.android.bbapi.barcodelibconnector")
        )
    }

    /**
     * Each call asks the singleton module for a newly created repository.
     */
    private fun provideSiteRepository(): SiteRepository {
        return SiteRepositoryModule.getInstance().createSiteRepository()
    }
}
