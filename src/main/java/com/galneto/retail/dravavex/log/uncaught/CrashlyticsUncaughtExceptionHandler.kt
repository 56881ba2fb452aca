/*
 * Wraps the current default uncaught-exception handler so that, before a crash is passed on, app,
 * reader and barcode scanner info is written to Crashlytics as string custom keys. install does
 * nothing unless another default handler is already set.
 */
package com.galneto.retail.dravavex.log.uncaught

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galneto.retail.dravavex.log.DeviceInfoProvider

class CrashlyticsUncaughtExceptionHandler private constructor(
    private val deviceInfoProvider: DeviceInfoProvider,
    private val previousHandler: Thread.UncaughtExceptionHandler,
    private val crashlytics: FirebaseCrashlytics
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            val infos = hashMapOf<String, Any>()
            deviceInfoProvider.apply {
                infos.putAll(getAppInfo())
                infos.putAll(getReaderInfo())
                infos.putAll(getBarcodeScannerInfo())
            }
            infos.forEach { (key, value) ->
                crashlytics.setCustomKey(key, value.toString())
            }
        } catch (t: Throwable) {
        }

        previousHandler.uncaughtException(thread, throwable)

        deviceInfoProvider.shutdown()
    }

    companion object {
        @JvmStatic
        fun install(deviceInfoProvider: DeviceInfoProvider, crashlytics: FirebaseCrashlytics) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()

            // Skipping an existing instance stops the handler from wrapping itself.
            if (handler != null && handler !is CrashlyticsUncaughtExceptionHandler) {
                Thread.setDefaultUncaughtExceptionHandler(CrashlyticsUncaughtExceptionHandler(deviceInfoProvider, handler, crashlytics))
            }
        }
    }
}
