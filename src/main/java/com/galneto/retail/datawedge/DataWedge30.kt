/*
 * Drives DataWedge versions below 5.0 by passing an action plus one string extra to sendCommand,
 * using the com.motorolasolutions action and extra names. Plugin enable and disable also record a
 * status before the command is sent, while soft-scan and profile calls change no status.
 * restoreScannerPluginState is not overridden here, so it comes from DataWedgeBase.
 */
package com.galneto.retail.datawedge

import android.content.Context
import android.content.Intent
import androidx.annotation.VisibleForTesting
import timber.log.Timber

/**
 * createIntent is passed unchanged to DataWedgeBase; by default it yields a fresh empty Intent
 * each time it is invoked.
 */
class DataWedge30(context: Context, version: String, createIntent: () -> Intent = { Intent() }) :
    DataWedgeBase(context, version, createIntent) {
    override fun disableScannerPlugin() {
        Timber.i("DataWedge-$version: disable scanner plugin")
        // The status is recorded before the broadcast is sent; enabling records WAITING rather
        // than an enabled state.
        setStatus(Status.DISABLED)
        sendCommand(
            ACTION_SCANNER_INPUT_PLUGIN,
            EXTRA_PARAMETER,
            "DISABLE_PLUGIN"
        )
    }

    override fun enableScannerPlugin() {
        Timber.i("DataWedge-$version: enable scanner plugin")
        setStatus(Status.WAITING)
        sendCommand(
            ACTION_SCANNER_INPUT_PLUGIN,
            EXTRA_PARAMETER,
            "ENABLE_PLUGIN"
        )
    }

    override fun startSoftScan() {
        Timber.i("DataWedge-$version: start soft scan")
        sendCommand(
            ACTION_SOFT_SCAN_TRIGGER,
            EXTRA_PARAMETER,
            "START_SCANNING"
        )
    }

    override fun stopSoftScan() {
        Timber.i("DataWedge-$version: stop soft scan")
        sendCommand(
            ACTION_SOFT_SCAN_TRIGGER,
            EXTRA_PARAMETER,
            "STOP_SCANNING"
        )
    }

    // Unlike the other commands, the extra here carries the caller's profile name under
    // EXTRA_PROFILE_NAME instead of a fixed parameter string.
    override fun switchProfile(profile: String) {
        Timber.i("DataWedge-$version: switch to profile: $profile")
        sendCommand(
            ACTION_SWITCH_PROFILE,
            EXTRA_PROFILE_NAME,
            profile
        )
    }

    override fun toggleSoftScan() {
        Timber.i("DataWedge-$version: toggle soft scan")
        sendCommand(
            ACTION_SOFT_SCAN_TRIGGER,
            EXTRA_PARAMETER,
            "TOGGLE_SCANNING"
        )
    }

    @VisibleForTesting
    companion object {
        const val ACTION_SCANNER_INPUT_PLUGIN = "com.motorolasolutions.emdk.datawedge.api.ACTION_SCANNERINPUTPLUGIN"
        const val ACTION_SOFT_SCAN_TRIGGER = "com.motorolasolutions.emdk.datawedge.api.ACTION_SOFTSCANTRIGGER"
        const val ACTION_SWITCH_PROFILE = "com.motorolasolutions.emdk.datawedge.api.ACTION_SWITCHTOPROFILE"
        const val EXTRA_PARAMETER = "com.motorolasolutions.emdk.datawedge.api.EXTRA_PARAMETER"
        const val EXTRA_PROFILE_NAME = "com.motorolasolutions.emdk.datawedge.api.EXTRA_PROFILENAME"
    }
}
