/*
 * Connects a Bluebird PDA's built-in barcode scanner. start checks the brand and model, confirms
 * that the Bluebird settings package is installed, builds a driver over BluebirdApi, adds it
 * wrapped in a BarcodeScanner and attaches a lifecycle observer for it to the process lifecycle.
 * If any check fails with a DriverException, it is logged as a warning and start adds no device.
 * stop detaches the observer before calling remove and the superclass stop.
 */
package com.galneto.retail.bluebird.barcode

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.galneto.retail.hal.AbstractDeviceConnector
import com.galneto.retail.hal.DriverException
import com.galneto.retail.hal.barcode.BarcodeScanner
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Bluebird PDA barcode scanner connector
 *
 * @constructor Create new connector instance
 */
class BluebirdPDABarcodeScannerConnector(
    private val context: Context,
    private val brand: String = Build.BRAND,
    private val model: String = Build.MODEL
) : AbstractDeviceConnector("BluebirdPDABarcodeScannerConnector") {

    companion object {
        const val BRAND = "Bluebird"
        const val PACKAGE_BBSETTINGS = "kr.co.bluebird.android.bbsettings"
    }

    private val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
    private var observer: BluebirdBarcodeScannerLifeCycleObserver? = null

    private fun validateDevice() {
        when {
            brand != BRAND -> throw DriverException("Device is not a Bluebird device")
            // The brand must equal "Bluebird" exactly, case included, and the model must start
            // with EF or HF: for example, "EF500" passes but "XF1" throws.
            !model.startsWith("EF") && !model.startsWith("HF") -> throw DriverException("Bluebird model '$model' is not supported")
        }
    }

    /**
     * Calls getPackageInfo with flags 0 only to test that the package exists, turning
     * NameNotFoundException into a DriverException that start catches.
     */
    private fun checkPackageInstalled(context: Context, packageName: String) {
        try {
            val info = context.packageManager.getPackageInfo(packageName, 0)
            Timber.i("Bluebird package '$packageName' [${info.versionName}] is installed")
        } catch (e: PackageManager.NameNotFoundException) {
            throw DriverException("Bluebird package '$packageName' is not installed")
        }
    }

    private fun createDriver(context: Context): BluebirdPDABarcodeScannerDriver {
        validateDevice()
        checkPackageInstalled(context, PACKAGE_BBSETTINGS)
        return BluebirdPDABarcodeScannerDriver(
            context,
            BluebirdApi(context),
        )
    }

    override fun accept(device: Any) {
    }

    override fun start() {
        super.start()

        try {
            val driver = createDriver(context)
            addConnectedDevice(BarcodeScanner(context, driver))
            // observer is set only after the device was added, so stop finds it null when start
            // failed.
            observer = BluebirdBarcodeScannerLifeCycleObserver(driver)
            registerObserver(observer!!)
        } catch (e: DriverException) {
            Timber.w(e.message)
        }
    }

    override fun stop() {
        observer?.let { unregisterObserver(it) }
        observer = null

        remove(context)

        super.stop()
    }

    private fun registerObserver(observer: BluebirdBarcodeScannerLifeCycleObserver) {
        // Lifecycle observers must be changed on the main thread, so the change runs in
        // lifecycleScope on the main dispatcher and, when called from another thread, happens
        // after this method returns.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.addObserver(observer)
        }
    }

    private fun unregisterObserver(observer: BluebirdBarcodeScannerLifeCycleObserver) {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
