/*
 * Hosts the search menu and turns each button event that MenuFragment passes in as LiveData into a
 * navigation. Both search options open LoadActivity and differ only in the LabelSearch they send.
 * The article lookup options (from a list, by typed barcode or by camera scan) each get
 * LoadSearchDestination as the target once an article is chosen. Every event is observed with this
 * activity's lifecycle, so each emission starts one screen.
 */
package com.galneto.retail.dravavex.search.menu

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.article2.ArticleLookupConfig
import com.galneto.retail.dravavex.articlelookup.list.LookupArticleFromListActivity
import com.galneto.retail.dravavex.articlelookup.manual.ManualBarcodeActivity
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.scan.ScanActivity
import com.galneto.retail.dravavex.scan.ScanType
import com.galneto.retail.dravavex.search.load.LoadActivity
import com.galneto.retail.dravavex.search.menu.destination.LoadSearchDestination
import app.scanner.NoValueLabelSearch
import app.permission.PermissionActivity
import resources.R
import scanning.CodeType
import scanning.ScannerType

/**
 * Search menu content
 */
class MenuActivity : PermissionActivity(), MenuFragment.Listener {

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(R.layout.search_menu)
    }

    override fun onSearchClicked(event: LiveData<Unit>) {
        event.observe(this) {
            // A plain search sends the all-labels input.
            startActivity(LoadActivity.createIntent(NoValueLabelSearch.AllLabels.INSTANCE, this))
        }
    }

    override fun onRadarSearchClicked(event: LiveData<Unit>) {
        event.observe(this) {
            // A radar search sends the empty-labels input instead of the all-labels one.
            startActivity(LoadActivity.createIntent(NoValueLabelSearch.EmptyLabels.INSTANCE, this))
        }
    }

    override fun onLookupFromListClicked(event: LiveData<Unit>) {
        event.observe(this) {
            LookupArticleFromListActivity.start(this, LoadSearchDestination::class)
        }
    }

    override fun onManualBarcodeClicked(event: LiveData<Unit>) {
        event.observe(this) {
            ManualBarcodeActivity.start(
                this,
                ArticleLookupConfig(
                    R.string.article_lookup_manual_barcode_title,
                    R.string.article_lookup_manual_barcode_hint
                ),
                LoadSearchDestination::class
            )
        }
    }

    /**
     * The config is built once when the event is wired and reused for every scan launch. It offers
     * only barcode scanning by camera methods, starts on the barcode scanner and resolves codes as
     * articles.
     */
    override fun onScanClicked(event: LiveData<Unit>) {
        val config = Config(
            title = R.string.scan_barcode_title,
            allowedScanTypes = listOf(
                ScanType.BarcodeScanType(
                    ScanType.cameraScanMethods,
                    ScanType.emptyScanMethods
                )
            ),
            preferredInitialScanMethod = ScannerType.BARCODE_SCANNER,
            barcodeResolveStrategy = CodeType.ARTICLE
        )
        event.observe(this) {
            // ScanActivity takes the destination as a Java class, unlike the KClass the other
            // lookup screens receive.
            ScanActivity.start(
                this,
                config,
                LoadSearchDestination::class.java
            )
        }
    }
}
