package com.galneto.retail.dravavex.status.debug.device

/**
 * The formatted lines of the device details screen, in the order the screen shows them.
 */
data class DeviceDetailsModel(
    val androidVersion: String,
    val googlePlayServicesVersion: String,
    val zebraDataWedgeVersion: String,
    val zebraRfidManagerVersion: String,
    val bluebirdBBSettingsVersion: String,
    val bluebirdBarcodeLibVersion: String,
    val deviceCpuCores: String,
    val deviceMemory: String,
    val deviceMemoryUsage: String,
    val appHeap: String,
    val appHeapUsage: String,
    val heapDefault: String,
    val heapLarge: String,
    val heapUseLarge: String,
)
