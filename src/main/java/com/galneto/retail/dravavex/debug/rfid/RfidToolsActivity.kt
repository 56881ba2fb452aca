/*
 * Provides a debug screen for reading and reprogramming RFID tag EPCs, and for showing results
 * that come back from a scan activity. Startup gets the scanner coordinator and collects its
 * reader list, then collects the first reader's local store. Each time that store emits, the
 * screen waits for one tag from the reader client and shows its EPC and RSSI. A write button sends
 * the edited EPC to that reader. An AtomicBoolean shared between the write and read coroutines
 * suppresses reads while a write runs, and one IO scope owns every job until the activity is
 * destroyed.
 */
package com.galneto.retail.dravavex.debug.rfid

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.flow3.runInIo
import com.galneto.retail.domain.identify.session.IdentifyResult.Success as IdentifiedObjects
import app.permission.PermissionActivity
import app.resources.ResourceIds
import app.resources.ResourceIdsBlockOne
import app.tagging.DataSource
import camera.ScannerCoordinator
import com.galneto.retail.dravavex.hal.legacy.LegacyHalProvider
import com.galneto.retail.dravavex.scan.ScanResult2
import com.galneto.retail.dravavex.view.TypeFacedTextView
import io.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@SuppressLint("SetTextI18n")
class RfidToolsActivity : PermissionActivity() {
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Set by the write coroutine and checked by the read collector, which may run at the same time
     * on IO threads, hence the atomic type.
     */
    private val isWriting = AtomicBoolean(false)
    /**
     * Holds only the current reader's collector, so switching readers can cancel the old one.
     */
    private var readerJob: Job? = null

    private lateinit var currentReaderText: TypeFacedTextView
    private lateinit var tagResultText: TextView
    private lateinit var tagWriteTargetEpc: TextView
    private lateinit var tagWriteNewEpc: EditText

    private lateinit var deviceManager: ScannerCoordinator

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log("Result: $data")

        val resultText = findViewById<TextView>(ResourceIds.resultText)
        // Cancelled or empty results leave the result text untouched.
        if (data != null && resultCode == RESULT_OK) {
            val result =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("EXTRA_RESULT", ScanResult2::class.java)
                } else {
                    data.getParcelableExtra<Parcelable>("EXTRA_RESULT") as? ScanResult2
                }

            when (result) {
                is ScanResult2.RfidScanResult -> {
                    (result.identifyResult as? IdentifiedObjects)?.let { objects ->
                        resultText.append("${objects.hex}\n")
                    }
                }

                is ScanResult2.BarcodeScanResult -> resultText.append("${result.barcode.value}\n")
                is ScanResult2.EmptyScanResult -> resultText.append("no result\n")
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsBlockOne.activityRfidTools)

        currentReaderText = findViewById(ResourceIds.currentReaderText)
        tagResultText = findViewById(ResourceIds.tagResultText)
        tagWriteTargetEpc = findViewById(ResourceIds.tagWriteTargetEpc)
        tagWriteNewEpc = findViewById(ResourceIds.tagWriteNewEpc)

        // Must run before observeReaders, which reads the lateinit deviceManager.
        deviceManager = LegacyHalProvider.factory.getInstance(applicationContext).component
        observeReaders()
    }

    override fun onDestroy() {
        // Cancelling the scope stops the reader collectors and any write still waiting for the
        // trigger.
        scope.cancel()
        super.onDestroy()
    }

    fun onWriteEpcButton(view: View) {
        val targetHex = tagWriteTargetEpc.text.toString()
        val newHex = tagWriteNewEpc.text.toString()

        // Without a reader the tap does nothing and shows no message.
        val reader = deviceManager.readersFlow.value.firstOrNull() ?: return
        scope.launch {
            try {
                isWriting.set(true)
                appendTagResult("Press trigger to program...")
                // The new EPC is passed first and the target second; the result line prints them
                // as target > new.
                reader.writeTag(newHex, targetHex)
                appendTagResult("$targetHex > $newHex")
            } catch (e: Exception) {
                val message = "Write: FAILED (${e.message})"
                appendTagResult(message)
            } finally {
                // Cleared in finally so a failed or cancelled write does not leave reads
                // suppressed for good.
                isWriting.set(false)
            }
        }
    }

    private fun observeReaders() {
        scope.launch {
            // Every emission of the reader list re-observes its first reader, replacing any
            // earlier reader job.
            deviceManager.readersFlow.collect { readers ->
                runInIo {
                    if (readers.isEmpty()) {
                        currentReaderText.text = "No RFID reader"
                    } else {
                        readers.first().let { reader ->
                            currentReaderText.text = reader.name
                            observeReader(reader)
                        }
                    }
                }
            }
        }
    }

    private fun observeReader(reader: DataSource) {
        // Cancelling first keeps a single collector, so tags from a previous reader stop being
        // reported.
        readerJob?.cancel()
        readerJob = scope.launch {
            val localStore = reader.localStore?.open()!!
            localStore.collect {
                // Reads are ignored while a write is in progress
                if (isWriting.get()) {
                    return@collect
                }

                // Waits at most 5000 ms for one tag; on timeout tag is null and the fields are
                // reset to their placeholder text.
                val tag = withTimeoutOrNull(5000) { reader.client.first() }
                runInIo {
                    if (tag != null) {
                        appendTagResult("${tag.epcHex}, ${tag.rssi.toInt()}")
                        tagWriteTargetEpc.text = tag.epcHex
                        tagWriteNewEpc.setText(tag.epcHex)
                    } else {
                        appendTagResult("No tag")
                        tagWriteTargetEpc.text = "Target EPC"
                        tagWriteNewEpc.setText("New EPC")
                    }
                }
            }
        }
    }

    private suspend fun appendTagResult(text: String) {
        runInIo {
            // Keeps the log short: once the view reports 16 lines, the next call empties it first,
            // so that entry starts a new page.
            if (tagResultText.lineCount > 15) {
                tagResultText.text = ""
            }
            tagResultText.append("$text\n")
        }
    }
}
