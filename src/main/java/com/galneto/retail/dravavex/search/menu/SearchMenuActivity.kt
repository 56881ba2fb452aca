/*
 * Hosts the search menu screen and turns each navigation event from the menu fragment into
 * starting another screen. The fragment passes each LiveData through the Contract that this
 * activity implements, and the activity observes it with itself as lifecycle owner. Barcode taps
 * go through ScanActivity and then ScanActivityDestination. List and manual taps go through lookup
 * screens that hand the chosen GTIN to SearchArticleDestination. Empty and all taps open
 * ScanTaskActivity directly.
 */
package com.galneto.retail.dravavex.search.menu

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.articlelookup.list.LookupArticleFromListActivity
import com.galneto.retail.dravavex.articlelookup.manual.ManualBarcodeActivity
import com.galneto.retail.dravavex.articlelookup.shared.ArticleLookupConfig
import com.galneto.retail.dravavex.permissions.PermissionsActivity
import com.galneto.retail.dravavex.scan.BarcodeResolveStrategy
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.scan.ScanActivity
import com.galneto.retail.dravavex.scan.ScanMethod
import com.galneto.retail.dravavex.scan.ScanType
import com.galneto.retail.dravavex.search.destination.ScanActivityDestination
import com.galneto.retail.dravavex.search.destination.SearchArticleDestination
import com.galneto.retail.dravavex.search.scan.ScanTaskActivity
import com.galneto.retail.dravavex.search.scan.model.ScanInput

class SearchMenuActivity : PermissionsActivity(), SearchMenuFragment.Contract {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_menu_activity)
    }

    /**
     * The scan config is built once per call, outside the observer, so every later barcode event
     * reuses the same instance.
     */
    override fun onNavigateBarcodeEvent(event: LiveData<Unit>) {
        val config = Config(
            headerTitleResId = R.string.search_general_header_title,
            scanTypes = listOf(
                ScanType.Barcode(
                    scanMethods = ScanType.ALL_SCAN_METHODS,
                    barcodeTypes = ScanType.ALL_BARCODE_TYPES
                )
            ),
            input = ScanMethod.BARCODE_SCANNER,
            strategy = BarcodeResolveStrategy.ARTICLE
        )

        // With the activity as lifecycle owner, the observer fires only while the activity is at
        // least started, and it is removed when the activity is destroyed.
        event.observe(
            this,
            Observer {
                // Only the destination class is passed here. The GTIN resolved by the scanner
                // reaches ScanTaskActivity through ScanActivityDestination, not back to this
                // activity.
                ScanActivity.startAndDeliverToDestination(
                    activity = this,
                    config = config,
                    destinationClass = ScanActivityDestination::class.java
                )
            }
        )
    }

    override fun onNavigateListEvent(event: LiveData<Unit>) {
        event.observe(
            this,
            Observer {
                // The list lookup gets no config and uses the same destination as the manual
                // lookup, so both paths end on the search task screen.
                LookupArticleFromListActivity.startAndDeliverToDestination(
                    activity = this,
                    destination = SearchArticleDestination::class
                )
            }
        )
    }

    override fun onNavigateManualEvent(event: LiveData<Unit>) {
        event.observe(
            this,
            Observer {
                // The manual lookup's header strings come from this screen's search resources
                // rather than the lookup's own.
                ManualBarcodeActivity.startAndDeliverToDestination(
                    activity = this,
                    config = ArticleLookupConfig(
                        headerTitleResId = R.string.search_manual_header_title,
                        headerSubtitleResId = R.string.search_manual_header_subtitle
                    ),
                    destination = SearchArticleDestination::class
                )
            }
        )
    }

    override fun onNavigateEmptyEvent(event: LiveData<Unit>) {
        event.observe(
            this,
            Observer {
                // No GTIN is involved here. The task screen gets the fixed ScanInput.Empty case.
                val taskIntent = ScanTaskActivity.createIntent(ScanInput.Empty, this)
                startActivity(taskIntent)
            }
        )
    }

    override fun onNavigateAllEvent(event: LiveData<Unit>) {
        event.observe(
            this,
            Observer {
                // This mirrors the empty path but passes ScanInput.All.
                val taskIntent = ScanTaskActivity.createIntent(ScanInput.All, this)
                startActivity(taskIntent)
            }
        )
    }
}
