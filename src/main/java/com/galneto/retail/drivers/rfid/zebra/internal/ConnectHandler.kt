/*
 * Opens a connection to a Zebra RFID reader with retries, and tears one down. connect holds the
 * shared mutex for the whole attempt loop. Each attempt resolves the device, connects its RFID
 * reader and, for supported models, a DcsSdkHandler, then returns both as a ConnectionResult. A
 * reader reporting no configured region gets the first settable supported region before the next
 * attempt, while other failures disconnect both parts. reboot only waits on the same mutex.
 */
package com.galneto.retail.drivers.rfid.zebra.internal

import android.content.Context
import com.galneto.retail.drivers.rfid.zebra.internal.dcssdk.DcsSdkHandler
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.RFIDResults
import com.zebra.rfid.api3.ReaderDevice
import com.zebra.rfid.api3.RegulatoryConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The mutex comes from the caller, so connect and reboot serialize with any other holder of that
 * lock.
 */
internal class ConnectHandler(private val context: Context, private val mutex: Mutex) {

    /**
     * Pairs the device and handler built in the same successful attempt, which callers pass back
     * to disconnect.
     */
    data class ConnectionResult(
        val readerDevice: ReaderDevice,
        val dcsSdkHandler: DcsSdkHandler
    )

    /**
     * Four region failures in a row allow a fifth attempt, and any failure there throws.
     */
    suspend fun connect(connection: Connection): ConnectionResult = withContext(Dispatchers.IO) {
        mutex.withLock {
            val maxRetries = 4
            var retries = 0
            var connected = false
            var newZebraDeviceReader: ReaderDevice? = null
            var dcsSdkHandler: DcsSdkHandler? = null
            val startTime = System.currentTimeMillis()
            // With maxRetries = 4, failures 1 to 3 disconnect and loop again, and the fourth
            // non-region failure, or any failure after it, disconnects and rethrows.
            while (retries <= maxRetries && !connected) {
                supervisorScope {
                    try {
                        // Resolved again on every attempt, so the variables hold the latest device
                        // and handler, which the catch block disconnects.
                        newZebraDeviceReader = connection.resolveDevice()
                        dcsSdkHandler = DcsSdkHandler(context = context, connection = connection)
                        val reader: RFIDReader = newZebraDeviceReader!!.getRFIDReader()
                        Timber.i("Connecting to ${newZebraDeviceReader?.name} at ${newZebraDeviceReader?.address}")
                        var start = System.currentTimeMillis()
                        reader.connect()
                        Timber.d("reader.connect() -> ${System.currentTimeMillis() - start}ms")

                        start = System.currentTimeMillis()
                        reader.PostConnectReaderUpdate()
                        Timber.d("reader.PostConnectReaderUpdate() -> ${System.currentTimeMillis() - start}ms")

                        // For models isSupportedDevice rejects, the result still carries a handler
                        // that was never connected.
                        if (isSupportedDevice(newZebraDeviceReader!!)) {
                            start = System.currentTimeMillis()
                            dcsSdkHandler!!.connect()
                            Timber.d("dcsSdkHandler.connect() -> ${System.currentTimeMillis() - start}ms")
                        }
                        // Set only after every step, so a failed DCS connect also counts as a
                        // failed attempt and disconnects the reader.
                        connected = true
                    } catch (e: Exception) {
                        val rfidException = e.wrapException()
                        Timber.e("Failed connecting (failures:$retries) -> ${rfidException.message}, retrying...")
                        ++retries
                        // A missing region before the last attempt keeps the reader connected so a
                        // region can be set before the next attempt, and it still counts as a retry.
                        if (e is OperationFailureException && e.results == RFIDResults.RFID_READER_REGION_NOT_CONFIGURED && retries <= maxRetries) {
                            newZebraDeviceReader?.getRFIDReader()?.forceRegulation()
                        } else {
                            // Skipped when nothing was built yet, such as resolveDevice failing on
                            // the first attempt.
                            if (newZebraDeviceReader != null && dcsSdkHandler != null) disconnect(newZebraDeviceReader!!, dcsSdkHandler!!)
                            if (retries >= maxRetries) throw rfidException
                        }
                    }
                }
            }
            Timber.i("Connected in ${System.currentTimeMillis() - startTime}ms")
            // Both are non-null because the loop ends only by setting connected after assigning
            // them, or by throwing.
            ConnectionResult(newZebraDeviceReader!!, dcsSdkHandler!!)
        }
    }

    /**
     * Walks the supported regions in the reader's order and applies the first one whose regulatory
     * config is accepted. Errors for a region are logged and the next is tried. If none succeed it
     * returns without throwing, and connect retries anyway.
     */
    private fun RFIDReader.forceRegulation() {
        Timber.i("Setting the first region available before retrying...")
        val regions = this.ReaderCapabilities.SupportedRegions
        for (i in 0 until regions.length()) {
            try {
                val regionInfo = regions.getRegionInfo(i)
                val rInfo = this.Config.getRegionInfo(regionInfo)
                this.Config.setRegulatoryConfig(RegulatoryConfig().apply {
                    setRegion(rInfo.regionCode)
                    setIsHoppingOn(rInfo.isHoppingConfigurable)
                    setEnabledChannels(rInfo.supportedChannels)
                })
                Timber.i("Successfully forced regulation [${rInfo.regionCode}], retrying to connect...")
                return
            } catch (e: Exception) {
                val rfidException = e.wrapException()
                Timber.v("Failed to force regulation[$i]: ${rfidException.message}, trying next one (if any)")
            }
        }
        Timber.e("Forcing any regulation failed")
    }

    /**
     * Returns false when no model name is reported, the model starts with RFD8500-1, or the device
     * name starts with RFD2000.
     */
    private fun isSupportedDevice(connectedZebraDeviceReader: ReaderDevice): Boolean {
        val model = connectedZebraDeviceReader.rfidReader?.ReaderCapabilities?.modelName
        return !(model == null
                || model.startsWith("RFD8500-1")
                || connectedZebraDeviceReader.name.startsWith("RFD2000"))
    }

    /**
     * Each step has its own try, so a failed handler close still lets the reader disconnect and
     * dispose. No lock is taken, which lets connect call it while holding the non-reentrant mutex.
     */
    suspend fun disconnect(connectedZebraDeviceReader: ReaderDevice, dcsSdkHandler: DcsSdkHandler) =
        withContext(Dispatchers.IO) {
            Timber.i("disconnect()")
            try {
                dcsSdkHandler.close()
            } catch (e: Exception) {
                Timber.w(e.localizedMessage)
            } finally {
                Timber.i("Zebra DcsSdkHandler closed")
            }
            try {
                connectedZebraDeviceReader.rfidReader.disconnect()
            } catch (e: Exception) {
                Timber.w(e.localizedMessage)
            } finally {
                Timber.i("Zebra RFIDReader disconnected")
            }
            try {
                connectedZebraDeviceReader.rfidReader.Dispose()
            } catch (e: Exception) {
                Timber.w(e.localizedMessage)
            } finally {
                Timber.i("Zebra RFIDReader disposed")
            }
        }

    @Suppress("MISSING_DEPENDENCY_SUPERCLASS")
    suspend fun reboot() = withContext(Dispatchers.IO) {
        // Only waits for the connection lock; no reboot command is sent.
        try {
            mutex.withLock {
            }
        } catch (e: OperationFailureException) {
            throw e.wrapException()
        }
    }
}
