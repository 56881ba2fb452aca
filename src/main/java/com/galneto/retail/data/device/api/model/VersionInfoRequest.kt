/*
 * Carries a snapshot of the app, installed runtimes, device storage and memory, OS and locales, an
 * RFID reader and a printer as one JSON body. Its keys come from the SerializedName annotations
 * rather than the Kotlin property names. Most values are required by the constructor. The public
 * var fields, such as reader details, location and directory list, can still be filled in after
 * construction.
 */
package com.galneto.retail.data.device.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class and its fields, which Gson finds
 * by reflection. Private properties are still written, because Gson reads the backing fields
 * directly rather than going through getters. Nullable properties default to null, and with Gson's
 * default settings a null field is left out of the JSON. For example, a request built without
 * printer details sends no printer_name or printer_port keys at all.
 */
@Keep
data class VersionInfoRequest (
        @SerializedName("app_type")
        private val appType: String,
        @SerializedName("app_version")
        private val appVersion: String,
        @SerializedName("barcodescanner_runtime_name")
        var barcodeScannerName: String? = null,
        @SerializedName("barcodescanner_runtime_version")
        var barcodeScannerVersion: String? = null,
        @SerializedName("google_play_services_version")
        private val googlePlayServicesVersion: String,
        @SerializedName("bluebird_bbsettings_version")
        private val bluebirdBBSettingsVersion: String,
        @SerializedName("bluebird_barcodelib_version")
        private val bluebirdBarcodeLibVersion: String,
        @SerializedName("zebra_rfid_manager_version")
        private val zebraRfidManagerVersion: String,
        @SerializedName("location_id")
        var locationId: String? = null,
        @SerializedName("mobile_device_available_disk_space")
        private val mobileDeviceAvailableDiskSpace: Long,
        @SerializedName("mobile_device_available_memory")
        private val mobileDeviceAvailableMemory: Long,
        @SerializedName("mobile_device_directory_list")
        var mobileDeviceDirectoryList: String,
        @SerializedName("mobile_device_low_memory_mode")
        private val mobileDeviceLowMemoryMode: Boolean,
        @SerializedName("mobile_device_name")
        private val mobileDeviceName: String,
        @SerializedName("mobile_device_serial")
        private var mobileDeviceSerial: String,
        @SerializedName("mobile_device_total_memory")
        private val mobileDeviceTotalMemory: Long,
        @SerializedName("mobile_device_type")
        private val mobileDeviceType: String,
        @SerializedName("os_name")
        private val osName: String,
        @SerializedName("os_version")
        private val osVersion: String,
        @SerializedName("reader_firmware_version")
        var readerFirmwareVersion: String? = null,
        @SerializedName("reader_model")
        var readerModel: String? = null,
        @SerializedName("reader_name")
        var readerName: String? = null,
        @SerializedName("reader_serial")
        var readerSerial: String? = null,
        @SerializedName("system_type")
        private val systemType: String,
        @SerializedName("os_locale")
        private val osLocale: String,
        @SerializedName("app_locale")
        private val appLocale: String,
        @SerializedName("printer_name")
        private val printerName: String? = null,
        @SerializedName("printer_dpi")
        private val printerDpi: Int? = null,
        @SerializedName("printer_address")
        private val printerAddress: String? = null,
        @SerializedName("printer_port")
        private val printerPort: Int? = null,
        @SerializedName("printer_status_port")
        private val printerStatusPort: Int? = null
)
