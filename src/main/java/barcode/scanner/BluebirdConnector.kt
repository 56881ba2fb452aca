/*
 * Connects a handheld's built-in barcode scanner to the device-connector framework, but only when
 * the hardware and a settings package pass checks. start() checks the brand and model and that the
 * package is installed, then builds a BluebirdScanner over an AccessResponseThread. It registers
 * that scanner as a ReaderConnection and attaches a ScannerLifecycleObserver to the process
 * lifecycle. A DriverException from any check is only logged, so the connector stays started with
 * no device. stop() detaches and clears the observer, removes the device and then runs the base
 * stop.
 */
package barcode.scanner

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.devices.AbstractDeviceConnector
import com.galneto.retail.components.hal.DriverException
import io.Logger
import kotlinx.coroutines.launch
import scanner.barcode.ReaderConnection

/**
 * brand and model default to the running device's Build values and can be passed in, so the checks
 * can run against other values.
 */
class BluebirdConnector(
    private val context: Context,
    private val brand: String = Build.BRAND,
    private val model: String = Build.MODEL
) : AbstractDeviceConnector(TAG) {

    /**
     * Set only after start builds a scanner; it stays null when a check failed or after stop, and
     * stop then skips removing the observer.
     */
    private var scanner: ScannerLifecycleObserver? = null

    private val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()

    @Suppress("UNUSED_PARAMETER")
    override fun deliver(device: Any) {
    }

    /**
     * Success only logs the version name; a missing package becomes a DriverException, which start
     * catches and logs.
     */
    private fun checkPackageInstalled(context: Context, packageName: String) {
        try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            Logger.info("Bluebird package '$packageName' [${packageInfo.versionName}] is installed")
        } catch (err: PackageManager.NameNotFoundException) {
            throw DriverException("Bluebird package '$packageName' is not installed")
        }
    }

    /**
     * The base start runs first. Nothing is added until every check in createScanner passes, so a
     * failed check leaves neither a device nor an observer behind.
     */
    override fun start() {
        super.start()
        try {
            val scanner = createScanner(context)
            addDevice(ReaderConnection(context, scanner))
            this.scanner = ScannerLifecycleObserver(scanner).also {
                addListener(it)
            }
        } catch (err: DriverException) {
            Logger.warn(err.message)
        }
    }

    /**
     * The observer removal is launched rather than run in place, so it may finish after stop
     * returns when stop is called off the main thread.
     */
    override fun stop() {
        this.scanner?.let {
            removeListener(it)
        }
        this.scanner = null

        removeDevice(context)
        super.stop()
    }

    private fun addListener(scannerLifecycleObserver: ScannerLifecycleObserver) {
        // The process lifecycleScope dispatches on the main thread, where Lifecycle.addObserver
        // must be called, so this works from any calling thread.
        lifecycleOwner.lifecycleScope.launch { lifecycleOwner.lifecycle.addObserver(scannerLifecycleObserver) }
    }

    private fun removeListener(scannerLifecycleObserver: ScannerLifecycleObserver) {
        lifecycleOwner.lifecycleScope.launch { lifecycleOwner.lifecycle.removeObserver(scannerLifecycleObserver) }
    }

    private fun checkDevice() {
        // The brand must match "Bluebird" exactly, with case counted. The model only has to
        // contain "EF" or "HF", so a model such as "X-EF1" passes and "X10" throws.
        if (brand != "Bluebird") throw DriverException("Device is not a Bluebird device")
        if ("EF" !in model && "HF" !in model) throw DriverException("Bluebird model '$model' is not supported")
    }

    /**
     * Every check runs before any object is built, so a failed check leaves nothing to clean up.
     */
    private fun createScanner(context: Context): BluebirdScanner {
        checkDevice()
        checkPackageInstalled(context, "kr.co.bluebird.android.bbsettings")
        return AccessResponseThread(context).let { api -> BluebirdScanner(context, api) }
    }

    companion object {
        private const val TAG = "BluebirdPDABarcodeScannerConnector"
    }
}
