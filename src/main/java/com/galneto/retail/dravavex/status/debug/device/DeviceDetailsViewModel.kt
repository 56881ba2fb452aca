/*
 * Builds a snapshot of device and app diagnostics and publishes it through `device`, as localized
 * strings from TextProvider. It covers the OS release, the supplied component version strings, CPU
 * cores and architecture, system memory, app heap, memory classes and the large-heap flag. The
 * init block starts a coroutine in viewModelScope that calls refreshDetails over and over. Each
 * call reads the memory figures, posts a new DeviceDetailsModel and then suspends for one second.
 * The loop stops only when viewModelScope is cancelled as the ViewModel is cleared.
 */
package com.galneto.retail.dravavex.status.debug.device

import android.app.ActivityManager
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.dravavex.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The version strings are shown exactly as passed in. Any `device` argument must be a
 * MutableLiveData, because refreshDetails casts it to one before posting.
 */
class DeviceDetailsViewModel(
    private val textProvider: TextProvider,
    private val activityManager: ActivityManager,
    private val useLargeHeap: Boolean,
    private val googlePlayServicesVersion: String,
    private val zebraDataWedgeVersion: String,
    private val zebraRfidManagerVersion: String,
    private val bluebirdBBSettingsVersion: String,
    private val bluebirdBarcodeLibVersion: String,
    private val runtime: Runtime = Runtime.getRuntime(),
    val device: LiveData<DeviceDetailsModel> = MutableLiveData<DeviceDetailsModel>()
) : ViewModel() {

    init {
        viewModelScope.launch {
            // The first snapshot is posted as soon as the ViewModel is built. The delay at the end
            // of refreshDetails is what keeps this loop from spinning without pause.
            while (true) refreshDetails()
        }
    }

    // Publishes the current device details, then waits one second.
    private suspend fun refreshDetails() {
        // getMemoryInfo fills the MemoryInfo in place. Every byte count below is divided by
        // 1048576 (1024 × 1024) with integer division, so 3,221,225,472 bytes becomes 3072 MiB.
        val mi = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(mi)
        val availableMegs = mi.availMem / 1048576L
        // Holds total system memory in MiB, not a ratio, and feeds the device_memory string.
        val percentAvail = mi.totalMem / 1048576L
        // Used memory is total minus available, both truncated after subtracting.
        val systemMemoryUsageMegs = (mi.totalMem - mi.availMem) / 1048576L
        val maxMegs = (runtime.maxMemory() / 1048576L)
        val currentHeapMegs = ((runtime.totalMemory() - runtime.freeMemory()) / 1048576L)
        // This is headroom up to maxMemory, not just the free space inside the current heap. With
        // max 256, total 64 and free 16, current is 48 and this is 208.
        val freeHeapMegs = (maxMegs - currentHeapMegs)
        // The arguments are positional, so their order must match the DeviceDetailsModel
        // constructor.
        val deviceDetailsModel = DeviceDetailsModel(
            textProvider.getString(
                R.string.status_diagnostics_device_details_device_android_version,
                Build.VERSION.RELEASE
            ),
            textProvider.getString(
                R.string.status_diagnostics_device_details_device_google_play_services,
                googlePlayServicesVersion
            ),
            textProvider.getString(
                R.string.status_diagnostics_device_details_device_zebra_datawedge_version,
                zebraDataWedgeVersion
            ),
            textProvider.getString(
                R.string.status_diagnostics_device_details_device_zebra_rfidmanager_version,
                zebraRfidManagerVersion
            ),
            textProvider.getString(
                R.string.status_diagnostics_device_details_device_bluebird_bbsettings_version,
                bluebirdBBSettingsVersion
            ),
            textProvider.getString(
                R.string.status_diagnostics_device_details_device_bluebird_barcodelib_version,
                bluebirdBarcodeLibVersion
            ),
            textProvider.getString(
                R.string.status_diagnostics_device_details_device_cpu_cores,
                runtime.availableProcessors(),
                System.getProperty("os.arch") ?: ""
            ),
            textProvider.getString(R.string.status_diagnostics_device_details_device_memory, percentAvail),
            textProvider.getString(
                R.string.status_diagnostics_device_details_device_memory_usage,
                availableMegs,
                systemMemoryUsageMegs
            ),
            textProvider.getString(R.string.status_diagnostics_device_details_app_heap, maxMegs),
            textProvider.getString(
                R.string.status_diagnostics_device_details_app_heap_usage,
                freeHeapMegs,
                currentHeapMegs
            ),
            textProvider.getString(
                R.string.status_diagnostics_device_details_heap_default,
                activityManager.memoryClass
            ),
            textProvider.getString(
                R.string.status_diagnostics_device_details_heap_large,
                activityManager.largeMemoryClass
            ),
            textProvider.getString(
                R.string.status_diagnostics_device_details_app_use_large_heap,
                useLargeHeap.toString()
            )
        )
        (device as MutableLiveData<DeviceDetailsModel>).postValue(deviceDetailsModel)
        // postValue does not require the main thread. When several posts happen before the main
        // thread runs, only the latest value is delivered.
        delay(1000)
    }
}
