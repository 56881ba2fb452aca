package app.device3

import android.app.ActivityManager
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources.AppIds
import app.resources5.StringResources
import com.galneto.retail.dravavex.status.debug.device.DeviceDetailsModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Stateful view helper for showing details statistics about the app environment, such as memory and installed package versions.
 * @param textProvider resource string formatter
 * @param activityManager service provided by Android
 * @param isTablet if the tablet resources are shown
 * @param googlePlayServicesVersion the version of the Google Play Services package
 * @param zebraDataWedgeVersion the version number of the installed DataWedge app
 * @param zebraRfidManagerVersion the version number of Zebra's RFID Manager
 * @param bluebirdBBSettingsVersion the version number of Bluebird's BBSettings software
 * @param bluebirdBarcodeLibVersion the version number of Bluebird's BarcodeLib software
 * @param runtime the Java virtual machine in which the application is running
 * @param device the shown details, refreshed every second
 */
class DeviceDetailsViewModel(private val textProvider: StringResources, private val activityManager : ActivityManager, private val isTablet : Boolean,
                             private val googlePlayServicesVersion: String, private val zebraDataWedgeVersion: String,
                             private val zebraRfidManagerVersion: String, private val bluebirdBBSettingsVersion: String,
                             private val bluebirdBarcodeLibVersion: String, private val runtime : Runtime = Runtime.getRuntime(), val device : LiveData<DeviceDetailsModel> =
        MutableLiveData()
) : ViewModel() {

    companion object {}

    /**
     * The refresh loop starts at construction and runs until viewModelScope is cancelled when the
     * ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            while (true) updateMetrics()
        }
    }

    /**
     * Each pass reads memory figures, formats fourteen strings, publishes them, waits one second
     * and repeats.
     */
    private suspend fun updateMetrics() {
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // 1048576 bytes make one MiB, and integer division truncates, so 3221225472 bytes gives
        // 3072.
        val totalMemory =  memoryInfo.totalMem.div(1048576)
        // Used memory is total minus available, for example 3072 - 1024 = 2048 MiB.
        val usedMemory =  memoryInfo.totalMem.minus(memoryInfo.availMem).div(1048576)
        val availableMemory = memoryInfo.availMem.div(1048576)
        val maximumJvmMemory = runtime.maxMemory().div(1048576)
        // JVM heap in use is the allocated heap minus its free part. For example, total 64 MiB and
        // free 24 MiB give 40 MiB used.
        val usedJvmMemory =  runtime.totalMemory().minus(runtime.freeMemory()).div(1048576)
        // Measured against the heap ceiling, not the current heap, so max 256 MiB and used 40 MiB
        // give 216 MiB.
        val availableJvmMemory = maximumJvmMemory.minus(usedJvmMemory)

        // Arguments are positional and must stay in DeviceDetailsModel's constructor order. A
        // missing os.arch becomes "".
        val data = DeviceDetailsModel(textProvider.getString(AppIds.ResourceIds2.resourceId2131888173, Build.VERSION.RELEASE),
        textProvider.getString(AppIds.ResourceIds2.resourceId2131888177, googlePlayServicesVersion),
        textProvider.getString(AppIds.ResourceIds2.resourceId2131888180, zebraDataWedgeVersion),
        textProvider.getString(AppIds.ResourceIds2.resourceId2131888181, zebraRfidManagerVersion),
        textProvider.getString(AppIds.ResourceIds2.resourceId2131888175, bluebirdBBSettingsVersion),
        textProvider.getString(AppIds.ResourceIds2.resourceId2131888174, bluebirdBarcodeLibVersion),
        textProvider.getString(AppIds.ResourceIds2.resourceId2131888176, runtime.availableProcessors(), System.getProperty("os.arch")?:""),
        textProvider.getString(AppIds.ResourceIds2.resourceId2131888178, totalMemory),
        textProvider.getString(AppIds.ResourceIds2.resourceId2131888179, availableMemory, usedMemory),
        textProvider.getString(AppIds.ResourceIds2.resourceId2131888170, maximumJvmMemory),
        textProvider.getString(AppIds.ResourceIds2.resourceId2131888171, availableJvmMemory, usedJvmMemory),
        textProvider.getString(AppIds.ResourceIds2.resourceId2131888182, activityManager.memoryClass),
        textProvider.getString(AppIds.ResourceIds2.resourceId2131888183, activityManager.largeMemoryClass),
        textProvider.getString(AppIds.ResourceIds2.resourceId2131888172, isTablet.toString())
        )
        (device as MutableLiveData<DeviceDetailsModel>).setValue(data)
        // delay is cancellable, so clearing the ViewModel ends the loop here.
        delay(1000)
    }
}
