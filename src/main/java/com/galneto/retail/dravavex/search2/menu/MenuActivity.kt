/*
 * Hosts the search menu and turns each navigation event from the menu's view model into the start
 * of another screen. MenuModule passes each event LiveData into the matching Contract method once
 * the fragment's view exists. The activity then observes each event with itself as lifecycle
 * owner. A fired event then opens the scan, list, manual-entry or load screen while the activity
 * is at least started.
 */
package com.galneto.retail.dravavex.search2.menu

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.domain.search.ListType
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
import com.galneto.retail.dravavex.search2.load.LoadActivity
import com.galneto.retail.dravavex.search2.menu.destination.LoadSearchDestination

class MenuActivity : PermissionsActivity(), MenuFragment.Contract {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search2_menu_activity)
    }

    /**
     * The all and empty routes skip article lookup and open the load screen directly, differing
     * only in the ListType they pass.
     */
    override fun onNavigateAllEvent(event: LiveData<Unit>) = event.observe(
        this,
        Observer {
            startActivity(LoadActivity.createIntent(ListType.All(), this))
        }
    )

    override fun onNavigateBarcodeEvent(event: LiveData<Unit>) {
        // The config is built once per call and captured by the observer, so every barcode tap
        // reuses it: the general search title, one barcode scan type covering all scan methods and
        // barcode types, the barcode-scanner method and article resolution.
        val config = Config(
            title = R.string.search_general_header_title,
            scanTypes = listOf(
                ScanType.Barcode(
                    ScanType.ALL_SCAN_METHODS,
                    ScanType.ALL_BARCODE_TYPES
                )
            ),
            scanMethod = ScanMethod.BARCODE_SCANNER,
            resolveStrategy = BarcodeResolveStrategy.ARTICLE
        )

        event.observe(
            this,
            Observer {
                // The scan screen is given LoadSearchDestination as the class to deliver to, the
                // same destination used by the list and manual routes.
                ScanActivity.startAndDeliverToDestination(
                    this,
                    config,
                    LoadSearchDestination::class.java
                )
            }
        )
    }

    override fun onNavigateEmptyEvent(event: LiveData<Unit>) = event.observe(
        this,
        Observer {
            startActivity(
                LoadActivity.createIntent(ListType.Empty(), this)
            )
        }
    )

    override fun onNavigateListEvent(event: LiveData<Unit>) = event.observe(
        this,
        Observer {
            LookupArticleFromListActivity.startAndDeliverToDestination(
                this, LoadSearchDestination::class
            )
        }
    )

    override fun onNavigateManualEvent(event: LiveData<Unit>) = event.observe(
        this,
        Observer {
            // Manual entry gets its own header title and subtitle but the same
            // LoadSearchDestination as the other lookup routes.
            ManualBarcodeActivity.startAndDeliverToDestination(
                this,
                ArticleLookupConfig(
                    title = R.string.search_manual_header_title,
                    subtitle = R.string.search_manual_header_subtitle
                ),
                LoadSearchDestination::class
            )
        }
    )

}
