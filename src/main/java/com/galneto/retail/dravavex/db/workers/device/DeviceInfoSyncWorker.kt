/*
 * Background job that syncs device info. It observes reader info and printer LiveData sources from
 * construction and waits one second in doWork so values can arrive. It then builds a sync object
 * with DeviceInfoCollector.create from whatever was captured and returns that sync's result.
 * Failure to build the sync object ends in Result.failure after logging.
 */
package com.galneto.retail.dravavex.db.workers.device

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.galneto.retail.dravavex.printer.RfidPrinter
import app.crashreporting.Logger.LoggerHolder as CrashLogger
import device.sync.DeviceInfoCollector
import device.sync.DeviceInfoSync as DeviceInfoSyncWorkerImpl
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import app.lifecycle.observeOnMainAsync
import app.lifecycle.removeObserverOnMain
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo

class DeviceInfoSyncWorker constructor(private val appContext: Context, workerParameters: WorkerParameters) : CoroutineWorker(appContext, workerParameters) {

    /**
     * Latest reader info seen; it stays null if the source has not emitted, and null is passed on
     * to create as is.
     */
    private var deviceData: RfidReaderInfo? = null
    private var printer: RfidPrinter? = null

    private val deviceDataObserver = Observer<RfidReaderInfo?> { newValue ->
        deviceData = newValue
    }

    private val deviceDataSource: LiveData<RfidReaderInfo?> = DeviceInfoCollector.getRemoteConfigLiveData(appContext)

    private val printerObserver = Observer<RfidPrinter> { newValue ->
        printer = newValue
    }

    private val printerSource: LiveData<RfidPrinter> = DeviceInfoCollector.getSettingsLiveData(appContext)

    init {
        // Observing starts here, not in doWork, so values can already be captured during the
        // delay.
        deviceDataSource.observeOnMainAsync(deviceDataObserver)
        printerSource.observeOnMainAsync(printerObserver)
    }

    override suspend fun doWork(): Result = try { coroutineScope {
        try {
            // The one-second wait is the only window the observers get before their values are
            // read.
            delay(1000L)
        } catch (e: Exception) {
            CrashLogger.getInstance().error("Error syncing device info. Unable to gather all device data while creating DeviceInfoSyncWorkerImpl", e)
            return@coroutineScope Result.failure() }

        val syncImpl: DeviceInfoSyncWorkerImpl = try {
            DeviceInfoCollector.create(appContext, deviceData, printer)
        } catch (e: Exception) {
            CrashLogger.getInstance().error("Error syncing device info. Unable to gather all device data while creating DeviceInfoSyncWorkerImpl", e)
            return@coroutineScope Result.failure()
        }
        // If the worker was stopped, the sync is skipped and the code falls through to success.
        if (!isStopped) {
            // The sync's result becomes the worker result; observers are removed on every exit path.
            syncImpl.syncDeviceInfo().also { result ->
                return@coroutineScope result
            }
        }
        return@coroutineScope Result.success()
    } } finally {
        deviceDataSource.removeObserverOnMain(deviceDataObserver)
        printerSource.removeObserverOnMain(printerObserver)
    }

    companion object
}
