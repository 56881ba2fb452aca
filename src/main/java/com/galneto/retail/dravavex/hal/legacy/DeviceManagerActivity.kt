/*
 * Lists the scanners, readers and cameras reported by the legacy HAL component, and prints each
 * scanner's barcode reads into a log view. onCreate collects the component's three device flows on
 * mainScope to redraw the lists. It also splits each scanner set into single devices and gives
 * each newly seen one its own collecting coroutine, recorded in collectJobs. The composite switch
 * and the scan button act only on the scanner set current at that moment. onDestroy cancels both
 * scopes and every recorded job.
 */
package com.galneto.retail.dravavex.hal.legacy

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.Logger
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import bibs.BibsSource as Device

class DeviceManagerActivity : AppCompatActivity() {

    /**
     * UI collection runs here. With SupervisorJob, one failing child does not cancel its siblings.
     */
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Runs the updateConfig calls from setCompositeScanning off the main thread.
     */
    private val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Keyed by device, so the filter in onCreate relies on Device equality. Entries are cleared
     * only in onDestroy, so a device already seen is not collected again while the activity lives.
     */
    private val collectJobs = mutableMapOf<Device, Job>()

    fun onClearButtonClick(@Suppress("unused") view: View) {
        findViewById<TextView>(R.id.dm_barcodes).text = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_manager)
        val readerTextView = findViewById<TextView>(R.id.dm_readers)
        val cameraTextView = findViewById<TextView>(R.id.dm_cameras)
        val scannerTextView = findViewById<TextView>(R.id.dm_scanners)
        val scannerSwitch = findViewById<Switch>(R.id.dm_composite_switch)

        val component = LegacyHalProvider.factory.getInstance(applicationContext).component
        val devicesFlow = component.devicesFlow
        val camerasFlow = component.cameraFlow
        val readersFlow = component.readersFlow
        scannerSwitch.setOnCheckedChangeListener { _, isChecked ->
            setCompositeScanning(isChecked, devicesFlow)
        }
        // Each emission rebuilds the text from scratch. For example, a set of A and B gives
        // "Scanners:\nA\nB\n", and an empty set gives "No scanners".
        devicesFlow.onEach { devices ->
            if (devices.isEmpty()) {
                scannerTextView.setText("No scanners")
            } else {
                scannerTextView.setText("Scanners:\n")
                devices.forEach { scannerTextView.append("${it.name}\n") }
            }
        }.launchIn(mainScope)
        readersFlow.onEach { readers ->
            if (readers.isEmpty()) {
                readerTextView.setText("No readers")
            } else {
                readerTextView.setText("Readers:\n")
                readers.forEach { readerTextView.append("${it.name}\n") }
            }
        }.launchIn(mainScope)
        camerasFlow.onEach { cameras ->
            if (cameras.isEmpty()) {
                cameraTextView.setText("No cameras")
            } else {
                cameraTextView.setText("Cameras:\n")
                cameras.forEach { cameraTextView.append("${it.name}\n") }
            }
        }.launchIn(mainScope)
        // Start one collecting job per scanner that is not tracked yet
        devicesFlow.flatMapMerge {
            // flatMapMerge keeps earlier inner flows running, so every device from every emitted
            // set reaches the filter.
            it.asFlow()
        }.filter {
            !collectJobs.containsKey(it)
        }.onEach { device ->
            collectJobs[device] = CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                try {
                    device.fetchBibs()
                        .onStart {
                            findViewById<TextView>(R.id.dm_barcodes).append("[${device.name}]: CONNECTED\n")
                        }.onCompletion {
                            Logger.log("[${device.name}]: DISCONNECTED")
                            findViewById<TextView>(R.id.dm_barcodes).append("[${device.name}]: DISCONNECTED\n")
                        }.catch {
                            Logger.log("[${device.name}]: Exception: $it")
                            if (it is IOException) throw it
                        }.collect {
                            findViewById<TextView>(R.id.dm_barcodes).append("[${device.name}]: ${it.value} (${it.type.label})\n")
                        }
                } catch (ex: IOException) {
                    showError(ex)
                }
            }
        }.launchIn(mainScope)
    }

    override fun onDestroy() {
        mainScope.cancel()
        backgroundScope.cancel()
        // These jobs are not children of either scope, so they need their own cancellation.
        collectJobs.forEach { it.value.cancel() }
        collectJobs.clear()
        super.onDestroy()
    }

    fun onScanButtonClick(@Suppress("unused") view: View) {
        Logger.log("Scan button clicked")
        val component = LegacyHalProvider.factory.getInstance(applicationContext).component
        // take(1) uses only the current scanner set and then completes. fetchState is then called
        // on each device in turn on the main thread.
        component.devicesFlow
            .take(1)
            .flatMapLatest { devices ->
                devices.asFlow()
            }.onEach {
                it.fetchState()
            }.launchIn(mainScope)
        Logger.log("Scan button done")
    }

    private fun setCompositeScanning(checked: Boolean, devicesFlow: Flow<Set<Device>>) {
        Logger.log("Enable/disable composite barcode scanning")
        devicesFlow
            .take(1)
            .flatMapLatest { scanners ->
                scanners.asFlow()
            }.onEach {
                // Both branches set the same key: ALWAYS_LINKED when the switch is checked, AUTO
                // when it is not.
                if (checked) {
                    Logger.log("Enable composite barcode scanning for $it")
                    it.updateConfig(mapOf("CONFIG_COMPOSITE_AB_UCC_LINK_MODE" to "ALWAYS_LINKED"))
                } else {
                    Logger.log("Disable composite barcode scanning for $it")
                    it.updateConfig(mapOf("CONFIG_COMPOSITE_AB_UCC_LINK_MODE" to "AUTO"))
                }
            }.launchIn(backgroundScope)
        Logger.log("Scan button done")
    }

    private fun showError(exception: IOException) {
        // The dialog cannot be dismissed by tapping outside it. The OK listener is empty, so OK
        // only closes the dialog.
        MaterialAlertDialogBuilder(this)
            .setTitle("Device Manager")
            .setMessage(exception.message)
            .setCancelable(false)
            .setPositiveButton(
                R.string.ok
            ) { _: DialogInterface?, _: Int -> }
            .setView(R.layout.dialog_error)
            .show()
    }
}
