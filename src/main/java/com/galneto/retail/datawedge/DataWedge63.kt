/*
 * Sends DataWedge commands as broadcast Intents, each with ACTION and one extra. Every command
 * method logs, and the plugin methods first record the requested status in the base class. That
 * record lets restoreScannerPluginState resend the last request. Soft-scan and profile commands
 * leave the status unchanged. Building an instance is itself a side effect, because the
 * constructor sends a registration for SCANNER_STATUS notifications under the app's package name.
 * The createIntent and createBundle functions supply a fresh object for each command, so callers
 * can pass their own.
 */
package com.galneto.retail.datawedge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import timber.log.Timber

/**
 * Used from 6.3 up to, but not including, 6.9: all commands go through the single com.symbol
 * ACTION, and the app registers for scanner status notifications when this is created.
 */
class DataWedge63(
    context: Context,
    version: String,
    createIntent: () -> Intent = { Intent() },
    createBundle: () -> Bundle = { Bundle() },
) : DataWedgeBase(context, version, createIntent) {

    // This runs after the base constructor, so context and createIntent are already set. The
    // registration is sent once per instance.
    init {
        val notificationConfiguration = createBundle()
        notificationConfiguration.putString(EXTRA_APPLICATION_NAME, context.packageName)
        notificationConfiguration.putString(EXTRA_NOTIFICATION_TYPE, "SCANNER_STATUS")
        sendCommand(ACTION, EXTRA_REGISTER_FOR_NOTIFICATION, notificationConfiguration)
    }

    override fun disableScannerPlugin() {
        Timber.i("DataWedge-$version: disable scanner plugin")
        // The status is recorded before the broadcast goes out, because sendBroadcast reports
        // nothing back. The status reflects the request, not a confirmed state.
        setStatus(Status.DISABLED)
        sendCommand(ACTION, EXTRA_SCANNER_INPUT_PLUGIN, "DISABLE_PLUGIN")
    }

    override fun enableScannerPlugin() {
        Timber.i("DataWedge-$version: enable scanner plugin")
        setStatus(Status.WAITING)
        // WAITING is what restoreScannerPluginState maps back to this method, so a restore sends
        // ENABLE_PLUGIN again.
        sendCommand(ACTION, EXTRA_SCANNER_INPUT_PLUGIN, "ENABLE_PLUGIN")
    }

    override fun startSoftScan() {
        Timber.i("DataWedge-$version: start soft scan")
        sendCommand(ACTION, EXTRA_SOFT_SCAN_TRIGGER, "START_SCANNING")
    }

    override fun stopSoftScan() {
        Timber.i("DataWedge-$version: stop soft scan")
        sendCommand(ACTION, EXTRA_SOFT_SCAN_TRIGGER, "STOP_SCANNING")
    }

    override fun switchProfile(profile: String) {
        Timber.i("DataWedge-$version: switch to profile: $profile")
        // The profile name is sent as given, and nothing here checks that such a profile exists.
        sendCommand(ACTION, EXTRA_SWITCH_TO_PROFILE, profile)
    }

    override fun toggleSoftScan() {
        Timber.i("DataWedge-$version: toggle soft scan")
        // Start, stop and toggle all use the SOFT_SCAN_TRIGGER extra and differ only in its value.
        sendCommand(ACTION, EXTRA_SOFT_SCAN_TRIGGER, "TOGGLE_SCANNING")
    }

    // DataWedge69 reuses these keys, so both command sets send Intents with the same action and
    // extras.
    companion object {
        const val ACTION = "com.symbol.datawedge.api.ACTION"
        const val EXTRA_SCANNER_INPUT_PLUGIN = "com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN"
        const val EXTRA_SOFT_SCAN_TRIGGER = "com.symbol.datawedge.api.SOFT_SCAN_TRIGGER"
        const val EXTRA_SWITCH_TO_PROFILE = "com.symbol.datawedge.api.SWITCH_TO_PROFILE"
        const val EXTRA_REGISTER_FOR_NOTIFICATION = "com.symbol.datawedge.api.REGISTER_FOR_NOTIFICATION"
        const val EXTRA_APPLICATION_NAME = "com.symbol.datawedge.api.APPLICATION_NAME"
        const val EXTRA_NOTIFICATION_TYPE = "com.symbol.datawedge.api.NOTIFICATION_TYPE"
    }
}
