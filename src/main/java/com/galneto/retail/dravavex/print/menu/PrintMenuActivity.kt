/*
 * Turns print menu events into navigation. For each menu action the fragment side hands the
 * activity a LiveData, and the activity observes it with itself as owner. Every emitted value
 * starts the matching screen. Most String events are wrapped in PrintParameters and passed on. The
 * lookup, manual entry and scan paths also name PrintArticleDestination, which later opens the
 * print article screen for the chosen article.
 */
package com.galneto.retail.dravavex.print.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.article2.ArticleLookupConfig
import app.print4.PrintOption
import app.resources.R
import com.galneto.retail.dravavex.articlelookup.list.LookupArticleFromListActivity
import com.galneto.retail.dravavex.articlelookup.manual.ManualBarcodeActivity
import com.galneto.retail.dravavex.print.article.PrintArticleActivity
import com.galneto.retail.dravavex.print.destination.PrintArticleDestination
import com.galneto.retail.dravavex.print.prepared.PrintScanScanWriteLabelsActivity
import com.galneto.retail.dravavex.print.queue.PrintQueueActivity
import com.galneto.retail.dravavex.print.selectsublocation.SelectSubLocationActivity
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.scan.ScanActivity
import com.galneto.retail.dravavex.scan.ScanType
import com.galneto.retail.dravavex.shipments.incoming.loadnotices.LoadNoticesActivity
import print.PrintParameters
import scanning.CodeType
import scanning.ScannerType
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase as ShipmentAction

class PrintMenuActivity : AppCompatActivity(), PrintMenuFragment.MenuListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.print_menu_activity)
    }

    /**
     * Each call adds a new observer, so each listener method must be called once per activity
     * instance. Otherwise every emission starts its screen more than once.
     */
    override fun onQueueRequested(event: LiveData<Unit>) {
        event.observe(this) {
            startActivity(PrintQueueActivity.createIntent(this, PrintOption.NONE));
        }
    }

    override fun onLookupRequested(event: LiveData<String>) {
        event.observe(this) {
            // The emitted string becomes the PrintParameters payload, which
            // PrintArticleDestination casts back when it opens the print article screen.
            LookupArticleFromListActivity.start(this, PrintArticleDestination::class, PrintParameters(it))
        }
    }

    override fun onWriteLabelsRequested(event: LiveData<String>) {
        event.observe(this) {
            startActivity(PrintScanScanWriteLabelsActivity.createIntent(this, PrintParameters(it)))
        }
    }

    override fun onSubLocationRequested(event: LiveData<PrintMenuViewModel.MenuItemType>) {
        event.observe(this) {
            // Here the event carries the menu item type itself, not a string, and it is passed
            // straight to the sub-location screen.
            startActivity(SelectSubLocationActivity.createIntent(this, it))
        }
    }

    override fun onManualEntryRequested(event: LiveData<String>) {
        event.observe(this) {
            ManualBarcodeActivity.start(
                this,
                ArticleLookupConfig(R.string.print_manual_entry_title, R.string.print_manual_entry_subtitle),
                PrintArticleDestination::class,
                PrintParameters(it)
            )
        }
    }

    override fun onScanRequested(event: LiveData<String>) {
        event.observe(this) {
            // This scan allows only barcode scanning, with the camera methods and an empty second
            // method set. The hardware barcode scanner is preferred at start. Barcodes resolve as
            // articles, which feeds the ArticleResolution check in PrintArticleDestination.
            val config = Config(
                title = R.string.print_scan_menu,
                allowedScanTypes =
                listOf(ScanType.BarcodeScanType(ScanType.cameraScanMethods, ScanType.emptyScanMethods)),
                preferredInitialScanMethod = ScannerType.BARCODE_SCANNER,
                backgroundScanActivities = setOf(PrintArticleActivity::class.java.canonicalName!!),
                barcodeResolveStrategy = CodeType.ARTICLE
            )

            ScanActivity.startWithDestinationType(
                this,
                config,
                PrintArticleDestination::class,
                PrintParameters(it)
            )
        }

    }

    override fun onLoadNoticesRequested(event: LiveData<String>) {
        event.observe(this) {
            // The load notices screen is opened for the PRINT use case, with the event string as
            // its third argument.
            startActivity(
                LoadNoticesActivity.createIntent(
                    this,
                    ShipmentAction.PRINT,
                    it))
        }
    }

    companion object factory {
        fun createIntent(context: Context) : Intent {
            return Intent(context, PrintMenuActivity::class.java)
        }
    }
}
