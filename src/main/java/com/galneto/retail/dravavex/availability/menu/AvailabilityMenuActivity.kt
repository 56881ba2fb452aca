/*
 * Hosts the availability menu and turns its three navigation events into article lookups that all
 * deliver to AvailabilityArticleDestination: manual barcode entry, a barcode scan, or picking an
 * article from a list. The fragment passes each event as a LiveData. This activity observes it
 * with its own lifecycle, so a screen is started for each value emitted while the activity is at
 * least started, and observation ends when the activity is destroyed.
 */
package com.galneto.retail.dravavex.availability.menu

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.article2.ArticleLookupConfig
import app.resources.R
import com.galneto.retail.dravavex.articlelookup.list.LookupArticleFromListActivity
import com.galneto.retail.dravavex.articlelookup.manual.ManualBarcodeActivity
import com.galneto.retail.dravavex.availability.article.AvailabilityArticleActivity
import com.galneto.retail.dravavex.availability.destination.AvailabilityArticleDestination
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.scan.ScanActivity
import com.galneto.retail.dravavex.scan.ScanType
import scanning.CodeType
import scanning.ScannerType

class AvailabilityMenuActivity : AppCompatActivity(), AvailabilityMenuFragment.MenuNavigator {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_availability_menu)
    }

    /**
     * Despite its name, this opens manual barcode entry, titled with the availability menu and
     * article info strings.
     */
    override fun onOpenStores(event: LiveData<*>) {
        event.observe(this) {
            ManualBarcodeActivity.start(
                this,
                ArticleLookupConfig(
                    R.string.activity_availability_menu_detail_title,
                    R.string.activity_availability_article_info_title
                ),
                AvailabilityArticleDestination::class
            )
        }
    }

    /**
     * Opens the scanner with camera barcode methods, starts on the hardware barcode scanner and
     * resolves codes as articles. AvailabilityArticleActivity is listed by canonical name among
     * backgroundScanActivities.
     */
    override fun onOpenSettings(event: LiveData<*>) {
        event.observe(this) {
            ScanActivity.startWithDefaultPayload(
                this,
                Config(
                    title = R.string.activity_availability_menu_detail_title,
                    allowedScanTypes = listOf(
                        ScanType.BarcodeScanType(
                            ScanType.cameraScanMethods,
                            ScanType.emptyScanMethods
                        )
                    ),
                    preferredInitialScanMethod = ScannerType.BARCODE_SCANNER,
                    backgroundScanActivities = setOf(AvailabilityArticleActivity::class.java.canonicalName!!),
                    barcodeResolveStrategy = CodeType.ARTICLE
                ),
                AvailabilityArticleDestination::class
            )
        }
    }

    /**
     * Opens article selection from a list, and the chosen article again goes to
     * AvailabilityArticleDestination.
     */
    override fun onClose(event: LiveData<*>) {
        event.observe(this) {
            LookupArticleFromListActivity.start(this, AvailabilityArticleDestination::class)
        }
    }
}
