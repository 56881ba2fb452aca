/*
 * Sends the same broadcast commands as DataWedge63, taking the action and every extra key from
 * that class's constants. Registration, soft scan and profile switching therefore produce
 * identical Intents in both classes. The only difference is in the two plugin methods. They record
 * DISABLED and WAITING in the base class just as DataWedge63 does, so restoreScannerPluginState
 * resends the suspend or resume value.
 */
package com.galneto.retail.datawedge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import timber.log.Timber

/**
 * Used from 6.9 on: like DataWedge63, but the scanner plugin is suspended and resumed rather
 * than disabled and enabled.
 */
class DataWedge69(
    context: Context,
    version: String,
    createIntent: () -> Intent = { Intent() },
    createBundle: () -> Bundle = { Bundle() },
) : DataWedgeBase(context, version, createIntent) {

    // As in DataWedge63, constructing an instance sends the SCANNER_STATUS registration once,
    // after the base constructor has run.
    init {
        val notificationConfiguration = createBundle()
        notificationConfiguration.putString(DataWedge63.EXTRA_APPLICATION_NAME, context.packageName)
        notificationConfiguration.putString(DataWedge63.EXTRA_NOTIFICATION_TYPE, "SCANNER_STATUS")
        sendCommand(DataWedge63.ACTION, DataWedge63.EXTRA_REGISTER_FOR_NOTIFICATION, notificationConfiguration)
    }

    override fun disableScannerPlugin() {
        Timber.i("DataWedge-$version: disable scanner plugin")
        // The status is DISABLED even though the plugin is only suspended. A restore maps DISABLED
        // back to this method, so it sends SUSPEND_PLUGIN again.
        setStatus(Status.DISABLED)
        sendCommand(DataWedge63.ACTION, DataWedge63.EXTRA_SCANNER_INPUT_PLUGIN, "SUSPEND_PLUGIN")
    }

    override fun enableScannerPlugin() {
        Timber.i("DataWedge-$version: enable scanner plugin")
        setStatus(Status.WAITING)
        // WAITING maps back to this method on restore, so the resend is RESUME_PLUGIN.
        sendCommand(DataWedge63.ACTION, DataWedge63.EXTRA_SCANNER_INPUT_PLUGIN, "RESUME_PLUGIN")
    }

    override fun startSoftScan() {
        Timber.i("DataWedge-$version: start soft scan")
        sendCommand(DataWedge63.ACTION, DataWedge63.EXTRA_SOFT_SCAN_TRIGGER, "START_SCANNING")
    }

    override fun stopSoftScan() {
        Timber.i("DataWedge-$version: stop soft scan")
        sendCommand(DataWedge63.ACTION, DataWedge63.EXTRA_SOFT_SCAN_TRIGGER, "STOP_SCANNING")
    }

    override fun switchProfile(profile: String) {
        Timber.i("DataWedge-$version: switch to profile: $profile")
        // The profile name is passed through unchanged, with no check that it exists.
        sendCommand(DataWedge63.ACTION, DataWedge63.EXTRA_SWITCH_TO_PROFILE, profile)
    }

    override fun toggleSoftScan() {
        Timber.i("DataWedge-$version: toggle soft scan")
        sendCommand(DataWedge63.ACTION, DataWedge63.EXTRA_SOFT_SCAN_TRIGGER, "TOGGLE_SCANNING")
    }
}
