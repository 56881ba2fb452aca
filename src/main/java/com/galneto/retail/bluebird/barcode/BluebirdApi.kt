/*
 * Drives the scanner only through broadcast intents. Each method takes a fresh Intent from the
 * factory, sets a fixed action and a command value in EXTRA_INT_DATA3, adds its own extras and the
 * handle, then logs the call and sends the Intent. No reply is read, so a call confirms only that
 * the broadcast went out, and callers decide the order of open, enable, disable and close.
 */
package com.galneto.retail.bluebird.barcode

import android.content.Context
import android.content.Intent
import timber.log.Timber

/**
 * The factory runs once per call, so each broadcast gets its own Intent.
 */
class BluebirdApi(private val context: Context, private val intent: () -> Intent = { Intent() }) {
    fun setScannerParameter(handle: Int?, param: ScannerParameter) {
        val intent = this.intent().apply {
            action = "kr.co.bluebird.android.bbapi.action.BARCODE_SET_PARAMETER"
            putExtra("EXTRA_INT_DATA3", 601)
            // A parameter travels as its string value in EXTRA_STR_DATA1 plus its numeric id in
            // EXTRA_INT_DATA2.
            putExtra("EXTRA_STR_DATA1", param.value)
            putExtra("EXTRA_INT_DATA2", param.id)
            putExtra("EXTRA_HANDLE", handle)
        }
        Timber.i("Set scanner parameter")
        context.sendBroadcast(intent)
    }

    fun openScanner(handle: Int? = null) {
        val intent = this.intent().apply {
            action = "kr.co.bluebird.android.bbapi.action.BARCODE_OPEN"
            putExtra("EXTRA_INT_DATA3", 101)
            // Only this method skips the handle extra when the handle is null; the other methods
            // put it even when it is null.
            handle?.let { putExtra("EXTRA_HANDLE", it) }
        }
        Timber.i("Open scanner")
        context.sendBroadcast(intent)
    }


    fun enableScanner(handle: Int?) {
        val intent = this.intent().apply {
            action = "kr.co.bluebird.android.bbapi.action.BARCODE_SET_TRIGGER"
            putExtra("EXTRA_INT_DATA3", 401)
            // Enable and disable share the trigger action. They differ in EXTRA_INT_DATA2, which
            // is 1 here and 0 in disable, and in their command value.
            putExtra("EXTRA_INT_DATA2", 1)
            putExtra("EXTRA_HANDLE", handle)
        }
        Timber.i("Enable scanner")
        context.sendBroadcast(intent)
    }

    fun disableScanner(handle: Int?) {
        val intent = this.intent().apply {
            action = "kr.co.bluebird.android.bbapi.action.BARCODE_SET_TRIGGER"
            putExtra("EXTRA_INT_DATA3", 501)
            putExtra("EXTRA_INT_DATA2", 0)
            putExtra("EXTRA_HANDLE", handle)
        }
        Timber.i("Disable scanner")
        context.sendBroadcast(intent)
    }

    fun closeScanner(handle: Int?) {
        val intent = this.intent().apply {
            action = "kr.co.bluebird.android.bbapi.action.BARCODE_CLOSE"
            putExtra("EXTRA_INT_DATA3", 201)
            putExtra("EXTRA_HANDLE", handle)
        }
        Timber.i("Close scanner")
        context.sendBroadcast(intent)
    }
}
