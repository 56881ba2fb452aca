/*
 * Connects to a Zebra RFID reader and its companion scanner handler under a shared mutex, retrying
 * a bounded number of times and tearing both down between failed attempts. connect builds a fresh
 * ReaderDevice and ScannerManager from the given RfidDevice on each attempt. It then connects the
 * reader, runs PostConnectReaderUpdate, and connects the scanner handler only for models that
 * isSupported accepts. When the reader reports no configured region, setFirstAvailableRegion
 * applies the first supported region the reader accepts before the next attempt.
 */
package app.rfid8

import android.content.Context
import app.command.ScannerManager
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.RFIDResults
import com.zebra.rfid.api3.ReaderDevice
import com.zebra.rfid.api3.RegulatoryConfig
import io.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Helper class that performs the [connect] operation in a thread safely context.
 *
 */

class ReaderConnector(private val context: Context, private val mutex: Mutex) {

    /**
     * Built only after an attempt finishes without an exception, so both members come from that
     * successful attempt.
     */
    data class ConnectionResult(val readerDevice: ReaderDevice, val dcsSdkHandler: ScannerManager)

    /**
     * Walks the supported regions by index and reads each region's config. It writes a
     * RegulatoryConfig with that region code, hopping set to whether hopping is configurable, and
     * all its supported channels, stopping at the first write that doesn't throw. Every failure is
     * logged and swallowed, and the method returns nothing either way.
     */
    private fun setFirstAvailableRegion(reader: RFIDReader) {
        Logger.info("Setting the first region available before retrying...")
        val length = reader.ReaderCapabilities.SupportedRegions.length()
        var success = false
        // Try each supported region in order and keep the first one that can be applied
        if (length >= 0) {
            // With zero supported regions this loop never runs and the error below is logged.
            for (x in 0 until length) {
                try {
                    val regionInfo = reader.ReaderCapabilities.SupportedRegions.getRegionInfo(x)
                    val tempRegInfo = reader.Config.getRegionInfo(regionInfo)

                    reader.Config.setRegulatoryConfig(
                        RegulatoryConfig().apply {
                            this.region = tempRegInfo.regionCode
                            setIsHoppingOn(tempRegInfo.isHoppingConfigurable)
                            enabledChannels = tempRegInfo.supportedChannels
                        }
                    )
                    Logger.info("Successfully forced regulation [${tempRegInfo.regionCode}], retrying to connect...")
                    success = true
                    break
                } catch (e: Exception) {
                    val ex = e.toDriverException()
                    Logger.warn("Failed to force regulation[$x]: ${ex.message}, trying next one (if any)")
                }
            }
        }
        if (!success) {
            Logger.error("Forcing any regulation failed")
        }
    }

    /**
     * True only when the model name is known and doesn't contain "RFD8500-1". A null reader,
     * capabilities or model name yields null, and null == false is false, so unknown models count
     * as unsupported.
     */
    private fun isSupported(device: ReaderDevice) = device.rfidReader?.ReaderCapabilities?.modelName.let { modelName -> modelName?.contains("RFD8500-1") == false }

    suspend fun connect(rfidDevice: RfidDevice) = withContext(Dispatchers.IO) {
        // The whole retry loop, disconnects included, runs while holding the mutex, so connect
        // calls sharing it run one after another. disconnect doesn't take the mutex, so calling it
        // here doesn't wait on the lock.
        mutex.withLock {

            var connected = false
            var failures = 0
            var readerDevice: ReaderDevice? = null
            var dcsSdkHandler: ScannerManager? = null

            val connectionStart = System.currentTimeMillis()
            // Example: a non-region failure that brings failures to 4 throws, so at most four such
            // attempts happen. A region failure at count 4 still gets one more attempt, and the
            // next failure (count 5) throws. The loop therefore ends only by connecting or by
            // throwing.
            while (failures <= 4 && !connected) {
                try {
                    // Each attempt overwrites the device and handler kept from the previous
                    // attempt.
                    readerDevice = rfidDevice.readerDevice()
                    dcsSdkHandler = ScannerManager(context, rfidDevice)
                    val reader = readerDevice!!.rfidReader


                    Logger.info("Connecting to ${readerDevice?.name} at ${readerDevice?.address}")

                    val connectStart = System.currentTimeMillis()
                    reader.connect()
                    val connectMs = System.currentTimeMillis() - connectStart
                    Logger.debug("reader.connect() -> ${connectMs}ms")

                    val postStart = System.currentTimeMillis()
                    reader.PostConnectReaderUpdate()
                    Logger.debug("reader.PostConnectReaderUpdate() -> ${System.currentTimeMillis() - postStart}ms")

                    // On other models dcsSdkHandler is still created and returned, just never
                    // connected.
                    if (isSupported(readerDevice!!)) {
                        val scannerStart = System.currentTimeMillis()
                        dcsSdkHandler.connect()
                        Logger.debug("dcsSdkHandler.connect() -> ${System.currentTimeMillis() - scannerStart}ms")
                    }
                    connected = true
                } catch (ex: Exception) {

                    val driverException = ex.toDriverException()
                    val message = driverException.message
                    Logger.error("Failed connecting (failures:$failures) -> $message, retrying...")
                    // Incremented before the branch, so the checks below count this failure.
                    failures += 1

                    // A region-not-configured failure before the last attempt forces a region and
                    // retries without disconnecting or throwing, though it still counts toward
                    // failures. Any other failure disconnects first, and from the fourth failure on
                    // it rethrows as the driver exception.
                    if (ex is OperationFailureException && ex.results == RFIDResults.RFID_READER_REGION_NOT_CONFIGURED && failures <= 4) {
                        readerDevice?.rfidReader?.apply {
                            setFirstAvailableRegion(this)
                        }
                    } else if (failures >= 4) {
                        disconnect(readerDevice, dcsSdkHandler)

                        // The caller receives the converted driver exception, not the original ex.
                        throw driverException
                    } else {
                        disconnect(readerDevice, dcsSdkHandler)
                    }
                }
            }

            val totalMs = System.currentTimeMillis() - connectionStart
            Logger.info("Connected in ${totalMs}ms")
            // Both !! hold because the loop exits normally only after connected is set, which
            // follows both assignments in the same attempt.
            ConnectionResult(readerDevice = readerDevice!!, dcsSdkHandler = dcsSdkHandler!!)
        }
    }

    /**
     * Each release step has its own try, so one failing call doesn't skip the rest. The order is
     * scanner shutdown, reader disconnect, then Dispose. Null arguments skip their steps, and
     * errors are logged, never thrown.
     */
    suspend fun disconnect(readerDevice: ReaderDevice?, dcsSdkHandler: ScannerManager?): Unit =
        withContext(Dispatchers.IO) {
            Logger.info("disconnect()")

            try {
                dcsSdkHandler?.shutdown()
            } catch (e: Exception) {
                Logger.logFailure(e.localizedMessage)
            } finally {
                // Logged even when shutdown threw or the handler was null.
                Logger.info("Zebra DcsSdkHandler closed")
            }

            try {
                readerDevice?.rfidReader?.disconnect()
            } catch (e: Exception) {
                Logger.logFailure(e.localizedMessage)
            } finally {
                Logger.info("Zebra RFIDReader disconnected")
            }

            try {
                readerDevice?.rfidReader?.Dispose()
            } catch (e: Exception) {
                Logger.logFailure(e.localizedMessage)
            } finally {
                Logger.info("Zebra RFIDReader disposed")
            }
        }
}
