/*
 * Defines the scanner-control contract and a process-wide singleton that picks an implementation
 * from the installed DataWedge package version. getInstance reads the version once, builds the
 * matching class, stores it and registers a lifecycle observer for it on the process lifecycle.
 * Later calls return the stored instance. A missing package becomes DataWedgeNotInstalledException
 * and nothing is stored, so the next call tries again.
 */
package com.galneto.retail.datawedge

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ProcessLifecycleOwner
import app.datawedge.DataWedgePackageFinder
import app.datawedge.DataWedgeVersion
import com.galneto.retail.components.hal.pda.barcode.zebra.datawedge.DataWedgeNotInstalledException
import timber.log.Timber

interface DataWedge {
    val version: String
    fun disableScannerPlugin()
    fun enableScannerPlugin()
    fun restoreScannerPluginState()
    fun startSoftScan()
    fun stopSoftScan()
    fun toggleSoftScan()
    fun switchProfile(profile: String)

    companion object {
        @Volatile
        private var sharedInstance: DataWedge? = null

        @Throws(DataWedgeNotInstalledException::class)
        fun getInstance(context: Context): DataWedge {
            // DataWedge here names the companion object, which is the same lock setInstance takes.
            // Creation and replacement therefore cannot interleave, and concurrent first calls
            // build only one instance.
            return synchronized(DataWedge) {
                if (sharedInstance == null) {
                    try {
                        val dataWedgeVersion =
                            DataWedgeVersion(DataWedgePackageFinder.INSTANCE.getDataWedgePackageInfo(context).versionName)
                        Timber.i("DataWedge version $dataWedgeVersion found")

                        val dataWedge = createDataWedge(context, dataWedgeVersion)
                        sharedInstance = dataWedge
                        ProcessLifecycleOwner.get().lifecycle
                            .observeLifecycle(DataWedgeLifeCycleObserver(dataWedge))
                        dataWedge
                    } catch (e: PackageManager.NameNotFoundException) {
                        throw DataWedgeNotInstalledException()
                    }
                } else sharedInstance!!
            }
        }

        @VisibleForTesting
        fun setInstance(instance: DataWedge?) {
            synchronized(this@Companion) {
                sharedInstance = instance
            }
        }

        // Ranges are checked in ascending order, so the first upper bound the version falls below
        // wins. A version at or above 6.3 but below 6.9 gives DataWedge63, and 6.9 or later falls
        // through to DataWedge69.
        private fun createDataWedge(context: Context, version: DataWedgeVersion): DataWedge =
            when {
                version < DataWedgeConstants.VERSION_5_0 -> DataWedge30(context, version.toString())
                version < DataWedgeConstants.VERSION_6_3 -> DataWedge50(context, version.toString())
                version < DataWedgeConstants.VERSION_6_9 -> DataWedge63(context, version.toString())
                else -> DataWedge69(context, version.toString())
            }
    }
}
