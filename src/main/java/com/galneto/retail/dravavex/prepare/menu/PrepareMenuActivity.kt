/*
 * Hosts the prepare menu screen and turns the fragment's event streams into navigation. The
 * fragment hands over LiveData for scan and overview requests. Each emission either launches the
 * scan screen set up to resolve article barcodes or opens the overview list. Where a resolved scan
 * goes is left to the ScanActivityDestination class passed to the scan screen.
 */
package com.galneto.retail.dravavex.prepare.menu

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.prepare.barcode.PrepareArticleActivity
import com.galneto.retail.dravavex.prepare.list.overview.OverviewActivity
import com.galneto.retail.dravavex.prepare.menu.destination.ScanActivityDestination
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.scan.ScanActivity
import com.galneto.retail.dravavex.scan.ScanType
import resources.Layouts
import resources.Strings
import scanning.CodeType
import scanning.ScannerType

class PrepareMenuActivity : AppCompatActivity(), PrepareMenuFragment.PrepareMenuListener {

    /**
     * Observation is bound to this activity's lifecycle, so emissions arrive only while it is at
     * least started, and the observer is dropped when it is destroyed.
     */
    override fun onStartScan(input: LiveData<Unit>) {
        input.observe(this, ::startScanFromEvent)
    }

    /**
     * The emitted Unit carries no data; only the fact that something was emitted matters.
     */
    private fun startScanFromEvent(input: Unit?) {
        startArticleScan()
    }

    override fun onOpenOverview(input: LiveData<Unit>) {
        input.observe(this, ::openOverviewFromEvent)
    }

    private fun openOverviewFromEvent(input: Unit?) {
        startActivity(Intent(this, OverviewActivity::class.java))
    }

    private fun startArticleScan() {
        // The only allowed scan type is a barcode type built from the camera scan methods and an
        // empty second set. PrepareArticleActivity is listed by its canonical name, which is
        // non-null for a named top-level class.
        ScanActivity.startWithDefaultPayload(
            this,
            Config(
                title = Strings.prepareMenuScanButton,
                allowedScanTypes = listOf(ScanType.BarcodeScanType(ScanType.cameraScanMethods, ScanType.emptyScanMethods)),
                preferredInitialScanMethod = ScannerType.BARCODE_SCANNER,
                backgroundScanActivities = setOf(PrepareArticleActivity::class.java.canonicalName!!),
                barcodeResolveStrategy = CodeType.ARTICLE
            ),
            ScanActivityDestination::class
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.prepareMenuLayout)
    }
}
