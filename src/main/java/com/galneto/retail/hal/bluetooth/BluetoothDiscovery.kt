package com.galneto.retail.hal.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.galneto.retail.hal.DeviceConnector
import timber.log.Timber

/**
 * Offers Bluetooth devices to the connectors: the paired ones, and those found by discovery.
 * Discovery slows a Bluetooth connection down, so it is paused while a reader connects.
 */
@SuppressLint("MissingPermission")
class BluetoothDiscovery(private val context: Context, private val connectors: Set<DeviceConnector>) {

    private val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    private var connecting = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val device: BluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE) ?: return
            offer(device)
        }
    }

    init {
        context.registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_FOUND))
    }

    private fun offer(device: BluetoothDevice) {
        connectors.forEach { it.accept(device) }
    }

    /**
     * A reader is connecting: stop discovery until [onIdle].
     */
    fun onConnecting() {
        connecting = true
        try {
            adapter?.cancelDiscovery()
        } catch (e: SecurityException) {
            Timber.w("No permission to stop Bluetooth discovery: ${e.message}")
        }
    }

    /**
     * No reader is connecting: offer the paired devices and discover others.
     */
    fun onIdle() {
        connecting = false
        val adapter = adapter ?: return
        try {
            if (!adapter.isEnabled) return
            adapter.bondedDevices.orEmpty().forEach { offer(it) }
            if (!connecting && !adapter.isDiscovering) {
                adapter.startDiscovery()
            }
        } catch (e: SecurityException) {
            Timber.w("No permission for Bluetooth discovery: ${e.message}")
        }
    }
}
