package com.galneto.retail.data.device.api.model

import androidx.annotation.Keep
import v5.c_2

@Keep
data class VersionInfoRequest (
        @c_2("app_type")
        private val appType: String,
        @c_2("app_version")
        private val appVersion: String,
        @c_2("barcodescanner_runtime_name")
        var barcodeScannerName: String? = null,
        @c_2("barcodescanner_runtime_version")
        var barcodeScannerVersion: String? = null,
        @c_2("google_play_services_version")
        private val googlePlayServicesVersion: String,
        @c_2("bluebird_bbsettings_version")
        private val bluebirdBBSettingsVersion: String,
        @c_2("bluebird_barcodelib_version")
        private val bluebirdBarcodeLibVersion: String,
        @c_2("zebra_rfid_manager_version")
        private val zebraRfidManagerVersion: String,
        @c_2("location_id")
        var locationId: String? = null,
        @c_2("mobile_device_available_disk_space")
        private val mobileDeviceAvailableDiskSpace: Long,
        @c_2("mobile_device_available_memory")
        private val mobileDeviceAvailableMemory: Long,
        @c_2("mobile_device_directory_list")
        var mobileDeviceDirectoryList: String,
        @c_2("mobile_device_low_memory_mode")
        private val mobileDeviceLowMemoryMode: Boolean,
        @c_2("mobile_device_name")
        private val mobileDeviceName: String,
        @c_2("mobile_device_serial")
        private var mobileDeviceSerial: String,
        @c_2("mobile_device_total_memory")
        private val mobileDeviceTotalMemory: Long,
        @c_2("mobile_device_type")
        private val mobileDeviceType: String,
        @c_2("os_name")
        private val osName: String,
        @c_2("os_version")
        private val osVersion: String,
        @c_2("reader_firmware_version")
        var readerFirmwareVersion: String? = null,
        @c_2("reader_model")
        var readerModel: String? = null,
        @c_2("reader_name")
        var readerName: String? = null,
        @c_2("reader_serial")
        var readerSerial: String? = null,
        @c_2("system_type")
        private val systemType: String,
        @c_2("os_locale")
        private val osLocale: String,
        @c_2("app_locale")
        private val appLocale: String,
        @c_2("printer_name")
        private val printerName: String? = null,
        @c_2("printer_dpi")
        private val printerDpi: Int? = null,
        @c_2("printer_address")
        private val printerAddress: String? = null,
        @c_2("printer_port")
        private val printerPort: Int? = null,
        @c_2("printer_status_port")
        private val printerStatusPort: Int? = null
)
