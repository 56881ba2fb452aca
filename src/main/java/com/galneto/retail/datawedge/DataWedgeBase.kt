package com.galneto.retail.datawedge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import timber.log.Timber

/**
 * Shared part of the version-specific DataWedge command sets: keeps the scanner plugin status the
 * app last asked for and sends each command as a broadcast Intent.
 */
abstract class DataWedgeBase(
    private val context: Context,
    override val version: String,
    private val createIntent: () -> Intent,
) : DataWedge {

    enum class Status {
        UNKNOWN,
        WAITING,
        DISABLED,
    }

    var status: Status = Status.UNKNOWN
        private set

    protected fun setStatus(status: Status) {
        this.status = status
    }

    /**
     * Sends the last requested plugin state again, e.g. after DataWedge was reset while the app
     * was in the background. Nothing is sent while no state was ever requested.
     */
    override fun restoreScannerPluginState() {
        when (status) {
            Status.DISABLED -> disableScannerPlugin()
            Status.WAITING -> enableScannerPlugin()
            Status.UNKNOWN -> Timber.i("DataWedge-$version: no scanner plugin state to restore")
        }
    }

    protected fun sendCommand(action: String, extraKey: String, extraValue: String) {
        val intent = createIntent()
        intent.action = action
        intent.putExtra(extraKey, extraValue)
        context.sendBroadcast(intent)
    }

    protected fun sendCommand(action: String, extraKey: String, extraValue: Bundle) {
        val intent = createIntent()
        intent.action = action
        intent.putExtra(extraKey, extraValue)
        context.sendBroadcast(intent)
    }
}
