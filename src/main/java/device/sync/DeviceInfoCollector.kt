/*
 * Gathers a snapshot of the app, the device, the barcode scanner and the RFID peripherals, and
 * packs it into a DeviceInfoSync. create runs each private builder once, reading from the Context,
 * system services and module singletons, so the returned object holds values frozen at that
 * moment. A later change on the device shows up only in a new create call. The two LiveData
 * accessors return the printer and reader streams, whose element types match the rfidPrinter and
 * rfidReader parameters of create.
 */
package device.sync

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.os.Build
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.bindings.list.PackageVersions
import app.datawedge.DataWedgePackageFinder
import app.diskspace.DiskSpaceModule
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import app.settings2.SettingsModule
import app.site4.SiteRepositoryProvider
import app.site4.SiteViewModel
import app.storage2.StorageChecker
import client.ApiClient
import com.galneto.retail.components.hal.pda.barcode.zebra.datawedge.DataWedgeNotInstalledException
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.printer.NoRfidPrinter
import com.galneto.retail.dravavex.printer.RfidPrinter
import com.galneto.retail.domain.device.model.BarcodeScannerModel
import com.galneto.retail.domain.device.model.LocaleModel
import com.galneto.retail.domain.device.model.MobileDeviceDetailsModel
import devicemodel.RfidPrinterModel
import com.galneto.retail.domain.device.model.RfidReaderModel
import printerstatus.PrinterStatusComponentProvider
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo

object DeviceInfoCollector {
    /**
     * Returned as a fixed literal; nothing here reads it from the package manager.
     */
    private fun getAppVersion(): String = "2024.2.1 (1074872) release"

    /**
     * If the finder throws DataWedgeNotInstalledException, the scanner model gets a null name and
     * version instead of failing the whole collection. Otherwise the version joins versionName and
     * versionCode, so 8.2 with code 41 becomes "8.2 (41)".
     */
    private fun Context.readPackageInfo(): BarcodeScannerModel {
        val packageInfo: PackageInfo? = try {
            DataWedgePackageFinder.INSTANCE.getDataWedgePackageInfo(this)
        } catch (_: DataWedgeNotInstalledException) {
            null
        }

        return BarcodeScannerModel(
            name = packageInfo?.packageName,
            version = packageInfo?.let { "${it.versionName} (${it.versionCode})" },
        )
    }

    private fun Context.getLocales(): LocaleModel {
        return buildLocales()
    }

    /**
     * Takes the first locale of the app's own configuration and the first of the system
     * configuration. Both lists must have an entry, or the !! throws. LocaleModel receives the OS
     * tag first, then the app tag.
     */
    private fun Context.buildLocales(): LocaleModel {
        val appLocale = ConfigurationCompat.getLocales(resources.configuration)[0]
        val osLocale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
        return LocaleModel(osLocale!!.toLanguageTag(), appLocale!!.toLanguageTag())
    }

    /**
     * getMemoryInfo must fill memoryInfo before its fields are read below. The DeviceName setting
     * must hold a String, or the cast throws. Four package version labels are looked up by fixed
     * package name.
     */
    private fun Context.buildDeviceMetrics(): MobileDeviceDetailsModel {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val storageChecker = StorageChecker()
        val directoryLister = DiskSpaceModule.provideRepository(DiskSpaceModule.instance, applicationContext)
        val packageManager = packageManager
        // Byte counts are divided by this with integer division, so 1,572,864 bytes becomes 1 MiB
        // and any remainder is dropped.
        val bytesInMebibyte = 1024L * 1024

        return MobileDeviceDetailsModel(
            availableDiskSpace = storageChecker.availableBytes / bytesInMebibyte,
            availableMemory = (memoryInfo.availMem / bytesInMebibyte),
            lowMemoryMode = memoryInfo.lowMemory,
            deviceName = SettingsModule.createSettingsRepository(this).get(Settings.DeviceName) as String,
            deviceSerial = Build.SERIAL,
            directoryList = directoryLister.toJsonListing(),
            totalMemory = (memoryInfo.totalMem / bytesInMebibyte),
            googlePlayServicesPackageVersion = PackageVersions.getPackageVersionLabel(packageManager, "com.google.android.gms"),
            zebraRfidManagerPackageVersion = PackageVersions.getPackageVersionLabel(packageManager, "com.zebra.rfid.rfidmanager"),
            bluebirdBBSettingsPackageVersion = PackageVersions.getPackageVersionLabel(packageManager, "kr.co.bluebird.android.bbsettings"),
            bluebirdBarcodeLibraryPackageVersion = PackageVersions.getPackageVersionLabel(packageManager, "kr.co.bluebird.android.bbapi.barcodelibconnector"),
        )
    }

    /**
     * A NoRfidPrinter maps to the default RfidPrinterModel(). A null printer goes through the safe
     * calls and yields a model with all six fields null.
     */
    private fun buildPrinterInfo(printer: RfidPrinter?): RfidPrinterModel {
        return if (printer is NoRfidPrinter) {
            RfidPrinterModel()
        } else {
            RfidPrinterModel(
                printer?.connectionType,
                printer?.name,
                printer?.dpi,
                printer?.address,
                printer?.port,
                printer?.statusPort,
            )
        }
    }

    private fun buildRfidReaderInfo(reader: RfidReaderInfo?): RfidReaderModel {
        return RfidReaderModel(
            name(reader),
            reader?.serialNumber,
            reader?.softwareVersion?.toString(),
            reader?.modelNumber,
        )
    }

    /**
     * Joins manufacturer and name with one space, for example "Acme R5". A null reader gives null,
     * not a string containing "null".
     */
    private fun name(reader: RfidReaderInfo?): String? =
        if (reader != null) "${reader.manufacturer} ${reader.name}" else null

    /**
     * Each call asks the provider for a new repository, so each created DeviceInfoSync holds its
     * own.
     */
    private fun getSiteRepository(): SiteViewModel {
        return SiteRepositoryProvider.getInstance().createSiteRepository()
    }

    @JvmStatic
    fun create(
        context: Context,
        rfidReader: RfidReaderInfo?,
        rfidPrinter: RfidPrinter?,
    ): DeviceInfoSync {
        return DeviceInfoSync(
            deviceApi = ApiClient.getInstance().printersApi,
            barcodeScanner = context.readPackageInfo(),
            rfidReader = buildRfidReaderInfo(rfidReader),
            rfidPrinter = buildPrinterInfo(rfidPrinter),
            locales = context.getLocales(),
            mobileDeviceDetails = context.buildDeviceMetrics(),
            appVersion = getAppVersion(),
            siteRepository = getSiteRepository(),
        )
    }

    /**
     * asLiveData collects printerFlow only while the LiveData has active observers.
     */
    fun getSettingsLiveData(context: Context): LiveData<RfidPrinter> {
        return PrinterStatusComponentProvider.getInstance(context).printerFlow.asLiveData()
    }

    fun getRemoteConfigLiveData(context: Context): LiveData<RfidReaderInfo?> {
        return RfidReaderManagerModule
            .get(context)
            .currentRfidReaderV2
    }
}
