/*
 * Drives DataWedge from 5.0 up to, but not including, 6.3. It uses the same commands and status
 * steps as DataWedge30, but with the com.symbol action and extra names, which differ from the
 * older ones only in prefix. Each call logs, optionally records a status, then hands one action
 * and one string extra to sendCommand.
 */
package com.galneto.retail.datawedge

import android.content.Context
import android.content.Intent
import timber.log.Timber

class DataWedge50(context: Context, version: String, createIntent: () -> Intent = { Intent() }) :
    DataWedgeBase(context, version, createIntent) {
    override fun disableScannerPlugin() {
        Timber.i("DataWedge-$version: disable scanner plugin")
        setStatus(Status.DISABLED)
        sendCommand(
            ACTION_SCANNER_INPUT_PLUGIN,
            EXTRA_PARAMETER,
            "DISABLE_PLUGIN"
        )
    }

    override fun enableScannerPlugin() {
        Timber.i("DataWedge-$version: enable scanner plugin")
        // WAITING is recorded before the enable command is broadcast, in the same order as
        // DataWedge30.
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

    override fun switchProfile(profile: String) {
        Timber.i("DataWedge-$version: switch to profile: $profile")
        sendCommand(
            ACTION_SWITCH_PROFILE,
            EXTRA_PROFILE_NAME,
            profile
        )
    }

    // Toggle sends TOGGLE_SCANNING on the soft-scan action, and nothing in this class tracks
    // whether scanning is currently running.
    override fun toggleSoftScan() {
        Timber.i("DataWedge-$version: toggle soft scan")
        sendCommand(
            ACTION_SOFT_SCAN_TRIGGER,
            EXTRA_PARAMETER,
            "TOGGLE_SCANNING"
        )
    }

    companion object {
        const val ACTION_SCANNER_INPUT_PLUGIN = "com.symbol.datawedge.api.ACTION_SCANNERINPUTPLUGIN"
        const val ACTION_SOFT_SCAN_TRIGGER = "com.symbol.datawedge.api.ACTION_SOFTSCANTRIGGER"
        const val ACTION_SWITCH_PROFILE = "com.symbol.datawedge.api.ACTION_SWITCHTOPROFILE"
        const val EXTRA_PARAMETER = "com.symbol.datawedge.api.EXTRA_PARAMETER"
        const val EXTRA_PROFILE_NAME = "com.symbol.datawedge.api.EXTRA_PROFILENAME"
    }
}
