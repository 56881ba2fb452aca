/*
 * Hosts the sub-location selection screen and acts as SubLocationHost for its fragment. start
 * packs the menu item type, the EpcTag and the sub-location types into the intent. menuItemType
 * and SelectSubLocationFragment later read these extras back from this activity's intent, so the
 * keys must match. Each open method observes a LiveData event; on every emission it launches the
 * next screen with ProgramArticleDestination as the target and then finishes this activity.
 */
package com.galneto.retail.dravavex.program.selectsublocation

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.article2.ArticleLookupConfig
import app.permission.PermissionActivity
import app.resources.R
import com.galneto.retail.dravavex.articlelookup.list.LookupArticleFromListActivity
import com.galneto.retail.dravavex.articlelookup.manual.ManualBarcodeActivity
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.program.destination.ProgramArticleDestination
import com.galneto.retail.dravavex.program.menu.ProgramMenuViewModel
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.scan.ScanActivity
import java.io.Serializable
import tag.EpcTag

class SelectSubLocationActivity :
    PermissionActivity(),
    SelectSubLocationFragment.SubLocationHost {
    override val menuItemType: ProgramMenuViewModel.MenuItemType
        get() {
            // Fails with IllegalStateException when the extra is absent, which separates a missing
            // extra from a wrong-typed one handled below.
            check(intent.hasExtra("EXTRA_MENU_ITEM_TYPE")) { "Program SelectSubLocationActivity did not receive a MenuItemType" }
            // API 33 and later use the typed lookup; older versions use the untyped call, where
            // as? turns a value of another type into null.
            val menuItemType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("EXTRA_MENU_ITEM_TYPE", ProgramMenuViewModel.MenuItemType::class.java) else
                intent.getSerializableExtra("EXTRA_MENU_ITEM_TYPE") as? ProgramMenuViewModel.MenuItemType
            // Throws NullPointerException if the extra held something other than a MenuItemType.
            return menuItemType!!
        }

    override fun openArticleLookup(event: LiveData<EpcTag>) {
        // With this activity as the owner, emissions are delivered only while it is at least
        // started, and the observer is dropped when it is destroyed.
        event.observe(this) { epc ->
            LookupArticleFromListActivity.start(this, ProgramArticleDestination::class, epc)
            // Finishing right after the launch keeps this screen out of the back stack, so Back
            // from the next screen skips it.
            finish()
        }
    }

    override fun openScanner(event: LiveData<Pair<Config, Parcelable>>) {
        event.observe(this) { (config, param) ->
            ScanActivity.startWithDestinationType(this, config, ProgramArticleDestination::class, param)
            finish()
        }
    }

    override fun openManualBarcode(event: LiveData<EpcTag>) {
        event.observe(this) { epc ->
            ManualBarcodeActivity.start(this, ArticleLookupConfig(R.string.title_search_article_select, R.string.subtitle_search_article_select), ProgramArticleDestination::class, epc)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.program_selectsublocation_activity)
    }

    companion object {

        fun start(
            activity: AppCompatActivity,
            menuItemType: ProgramMenuViewModel.MenuItemType,
            programParameters: EpcTag,
            subLocationTypes: List<Site.SubType>,
        ) {
            val intent = Intent(activity, SelectSubLocationActivity::class.java).apply {
                putExtra("EXTRA_MENU_ITEM_TYPE", menuItemType)
                // SelectSubLocationFragment reads this key back as an EpcTag and throws if it is
                // missing.
                putExtra("program_parameters", programParameters)
                // The list is converted to an array and cast so that the Serializable overload of
                // putExtra is chosen.
                putExtra("EXTRA_SUB_LOCATION_TYPES", subLocationTypes.toTypedArray() as Serializable)
            }
            activity.startActivity(intent)
        }
    }
}
