/*
 * Hosts the label print-and-scan screen: it inflates its layout, ties printer auto-discovery to
 * its own lifecycle, and serves as the PrintScanHost for the fragment inside it. The fragment
 * reads the print parameters from this activity's launch intent and hands it the event that opens
 * the print queue.
 */
package com.galneto.retail.dravavex.print.prepared

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.print.queue.PrintQueueActivity
import print.PrintParameters
import app.print4.PrintOption
import app.printer.PrinterAutoDiscoverProvider
import resources.AppIds

/**
 * Gateway to the print and scan flow for labels
 *
 *
 */
class PrintScanScanWriteLabelsActivity: AppCompatActivity(), PrintScanScanWriteLabelsFragment.PrintScanHost {
    /**
     * Each emission opens the print queue with PrintOption.NONE, and PrintQueueActivity then skips
     * its auto-discovery observer. A LiveData that already holds a value fires as soon as this
     * activity starts.
     */
    override fun openPrintQueue(event: LiveData<Unit>) {
        event.observe(this) {
            startActivity(PrintQueueActivity.createIntent(this, PrintOption.NONE))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppIds.activity_print_scan_scan_write_labels)
        lifecycle.addObserver(PrinterAutoDiscoverProvider.create(this))
    }

    /**
     * Needs an intent built by createIntent. If the extra is missing or has another type, the !!
     * throws a NullPointerException on both API branches.
     */
    override fun getPrintParameters(): PrintParameters {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_PRINT_PARAMETERS, PrintParameters::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            (intent.getParcelableExtra<Parcelable>(EXTRA_PRINT_PARAMETERS) as? PrintParameters)!!
        }
    }

    companion object {
        private const val EXTRA_PRINT_PARAMETERS = "extra_parameters"

        fun createIntent(context: Context, printParameters: PrintParameters): Intent {
            val intent = Intent(context, PrintScanScanWriteLabelsActivity::class.java)
            intent.putExtra(EXTRA_PRINT_PARAMETERS, printParameters)
            return intent
        }
    }
}
