/*
 * Groups device details: disk and memory figures, a low-memory flag, device name and serial, a
 * directory listing as one string, and version strings for several named packages.
 */
package com.galneto.retail.domain.device.model

data class MobileDeviceDetailsModel(
    val availableDiskSpace: Long,
    val availableMemory: Long,
    val lowMemoryMode: Boolean,
    val deviceName: String,
    val deviceSerial: String,
    val totalMemory: Long,
    val directoryList: String,
    val googlePlayServicesPackageVersion: String,
    val zebraRfidManagerPackageVersion: String,
    val bluebirdBBSettingsPackageVersion: String,
    val bluebirdBarcodeLibraryPackageVersion: String
)
