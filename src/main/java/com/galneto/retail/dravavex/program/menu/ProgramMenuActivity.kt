/*
 * Hosts the program menu and turns the menu's one-shot events into screen starts. The fragment
 * calls each open method with a LiveData stream, and the activity observes it for its own
 * lifecycle. On each value it starts sub-location selection, the article list, manual barcode
 * entry or the scanner. It passes the program parameters as payload and ProgramArticleDestination
 * as the place the resolved article goes.
 */
package com.galneto.retail.dravavex.program.menu

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import app.article2.ArticleLookupConfig
import com.galneto.retail.dravavex.articlelookup.list.LookupArticleFromListActivity
import com.galneto.retail.dravavex.articlelookup.manual.ManualBarcodeActivity
import tag.EpcTag as ProgramParameters
import com.galneto.retail.dravavex.program.destination.ProgramArticleDestination
import com.galneto.retail.dravavex.program.menu.ProgramMenuViewModel.MenuItemType
import com.galneto.retail.dravavex.program.selectsublocation.SelectSubLocationActivity
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.scan.ScanActivity
import app.permission.PermissionActivity
import resources.R

class ProgramMenuActivity : PermissionActivity(), ProgramMenuFragment.MenuNavigation {
    override fun openSubLocation(event: LiveData<Pair<MenuItemType, ProgramParameters>>) {
        // Passes the same allowed sub-types that the view model returns from getSites, together
        // with the menu item that was picked.
        event.observe(this@ProgramMenuActivity) { (menuItemType, param) ->
            SelectSubLocationActivity.start(this@ProgramMenuActivity, menuItemType, param, ProgramMenuViewModel.allowedSubTypes)
        }
    }

    override fun openArticleList(event: LiveData<ProgramParameters>) {
        event.observe(this) { param ->
            LookupArticleFromListActivity.start(this@ProgramMenuActivity, ProgramArticleDestination::class, param)
        }
    }

    override fun openManualEntry(event: LiveData<ProgramParameters>) {
        // Each value opens manual entry with the program-specific title and hint strings.
        event.observe(this) { param ->
            val config =
                ArticleLookupConfig(R.string.program_manual_title, R.string.program_manual_hint)
            ManualBarcodeActivity.start(
                this@ProgramMenuActivity,
                config,
                ProgramArticleDestination::class,
                param
            )
        }
    }

    /**
     * The payload is typed only as Parcelable here and goes to the scanner unchanged, along with
     * the program destination class.
     */
    override fun openScanner(event: LiveData<Pair<Config, Parcelable>>) {
        event.observe(this) { (config, param) ->
            ScanActivity.startWithDestinationType(this@ProgramMenuActivity, config, ProgramArticleDestination::class, param)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_program_menu)
    }
}
