/*
 * Turns Bluebird sled attach and detach broadcasts into a flow of Event values that all carry one
 * serial driver. The receiver is registered at construction, so broadcasts can arrive before start
 * is called. start runs the driver's connect on a single-thread scope and, if it succeeds, emits
 * ATTACHED. Every event is sent from a coroutine on that same scope, so stop also cancels
 * emissions that have not finished.
 */
package com.galneto.retail.drivers.bluebird.rfid.serial

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.galneto.retail.drivers.bluebird.firmware.BluebirdFlashableFirmwareVersion
import com.galneto.retail.drivers.bluebird.rfid.BluebirdReaderDeviceConnector.Event
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import timber.log.Timber

@ExperimentalCoroutinesApi
class SerialReaderDeviceConnector(
        context: Context,
        suppliedFirmwares: Set<BluebirdFlashableFirmwareVersion>
) {

    private val driver = SerialReaderDeviceDriver(context, suppliedFirmwares)
    /**
     * One thread runs the connect job and every emission coroutine, so they never run in parallel.
     */
    private val scope = CoroutineScope(newSingleThreadContext("bluebird-serial-connector"))
    private val filter = IntentFilter().apply {
        addAction("kr.co.bluebird.android.sled.action.SLED_ATTACHED")
        addAction("kr.co.bluebird.android.sled.action.SLED_DETACHED")
    }
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "kr.co.bluebird.android.sled.action.SLED_ATTACHED" -> this@SerialReaderDeviceConnector.onSledAttached()
                "kr.co.bluebird.android.sled.action.SLED_DETACHED" -> this@SerialReaderDeviceConnector.onSledDetached()
            }
        }
    }

    /**
     * This has no replay or buffer, so events emitted while nobody collects are lost; emitEvent
     * casts back to MutableSharedFlow, which depends on this backing type.
     */
    val events: Flow<Event> = MutableSharedFlow<Event>()

    init {
        context.registerReceiver(receiver, filter)
    }

    private fun onSledAttached() {
        Timber.i("Bluebird sled reader attached")
        emitEvent(Event(driver, Event.State.ATTACHED))
    }

    private fun onSledDetached() {
        Timber.i("Bluebird sled reader detached")
        emitEvent(Event(driver, Event.State.DETACHED))
    }

    /**
     * On success this reuses the broadcast path, so collectors see the same ATTACHED event either
     * way; a failed connect is only logged and emits no event.
     */
    private fun launchConnect(scope: CoroutineScope) = scope.launch {
        try {
            driver.connect()
            onSledAttached()
        } catch (e: RFIDReaderDeviceDriverException) {
            Timber.e(e.message)
        }
    }

    /**
     * Emitting from a launched coroutine lets the broadcast callback return without suspending
     * while collectors catch up.
     */
    private fun emitEvent(event: Event) = scope.launch {
        (events as MutableSharedFlow<Event>).emit(event)
    }

    fun start() {
        launchConnect(scope)
    }

    fun stop() {
        // Only child jobs are cancelled, not the scope itself, so start can launch a new connect
        // later.
        scope.coroutineContext.cancelChildren()
    }

}
