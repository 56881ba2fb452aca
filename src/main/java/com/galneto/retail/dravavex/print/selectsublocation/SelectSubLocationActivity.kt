/*
 * Hosts the sub-location picker in the print flow. It is started through createIntent with a
 * MenuItemType extra, which getMenuItemType reads back for the fragment. Each open* callback
 * receives a LiveData of location ids and observes it with the activity as owner. On every emitted
 * id it starts the matching next screen: load notices, article list, manual barcode, scanner or
 * scan-write-labels. It then finishes, so Back from that screen skips the picker.
 */
package com.galneto.retail.dravavex.print.selectsublocation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.articlelookup.list.LookupArticleFromListActivity
import com.galneto.retail.dravavex.articlelookup.manual.ManualBarcodeActivity
import com.galneto.retail.dravavex.print.destination.PrintArticleDestination
import com.galneto.retail.dravavex.print.menu.PrintMenuViewModel.MenuItemType
import com.galneto.retail.dravavex.print.prepared.PrintScanScanWriteLabelsActivity
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.scan.ScanActivity
import com.galneto.retail.dravavex.scan.ScanType
import com.galneto.retail.dravavex.shipments.incoming.loadnotices.LoadNoticesActivity
import app.article2.ArticleLookupConfig
import app.permission.PermissionActivity
import print.PrintParameters
import com.galneto.retail.dravavex.R
import resources.StringIds
import scanning.CodeType
import scanning.ScannerType
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase as ShipmentAction

class SelectSubLocationActivity : PermissionActivity(), SelectSubLocationFragment.Callbacks {

    companion object {
        /**
         * The same key is used to write the extra in createIntent and to read it in
         * getMenuItemType, so the two must stay the same.
         */
        private const val EXTRA_MENU_ITEM_TYPE = "EXTRA_MENU_ITEM_TYPE"
        /**
         * MenuItemType is stored as a Serializable extra, which is how getMenuItemType reads it
         * back.
         */
        fun createIntent(context: Context, menuItemType: MenuItemType) =
            Intent(context, SelectSubLocationActivity::class.java).apply {
                putExtra(EXTRA_MENU_ITEM_TYPE, menuItemType)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.print_select_sub_location_activity)
    }

    override fun getMenuItemType(): MenuItemType {
        // If the extra is missing, this fails at once with an IllegalStateException rather than
        // falling back to a default.
        if (!intent.hasExtra(EXTRA_MENU_ITEM_TYPE)) {
            throw IllegalStateException("Print SelectSubLocationActivity did not receive a MenuItemType")
        }
        // From API 33 the class-checked getSerializableExtra is used; older versions use the
        // untyped call with a safe cast. Both give null on a type mismatch, and the trailing !!
        // turns that null into a NullPointerException.
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                EXTRA_MENU_ITEM_TYPE,
                MenuItemType::class.java
            )
        } else {
            intent.getSerializableExtra(
                EXTRA_MENU_ITEM_TYPE
            ) as? MenuItemType
        })!!
    }

    override fun openLoadNotices(event: LiveData<String?>) {

        // Every emitted id starts the next screen while the activity is active, and a null id
        // makes it!! throw.
        event.observe(this) {
            startActivity(
                LoadNoticesActivity.createIntent(
                    this,
                    ShipmentAction.PRINT,
                    it!!
                )
            )
            // Finishing after the start removes the picker from the back stack; the other open*
            // methods do the same.
            finish()
        }
    }

    override fun openLookupArticle(event: LiveData<String?>) {
        event.observe(this) {
            LookupArticleFromListActivity.start(
                this,
                PrintArticleDestination::class,
                PrintParameters(it!!)
            )
            finish()
        }
    }

    override fun openScanWriteLabels(event: LiveData<String?>) {
        event.observe(this) {
            startActivity(
                PrintScanScanWriteLabelsActivity.createIntent(
                    this,
                    PrintParameters(it!!)
                )
            )
            finish()
        }
    }

    override fun openManualBarcode(event: LiveData<String?>) {
        event.observe(this) {
            val config =
                ArticleLookupConfig(StringIds.manual_barcode_menu, StringIds.manual_article_menu)
            ManualBarcodeActivity.start(
                this,
                config,
                PrintArticleDestination::class,
                PrintParameters(it!!)
            )
            finish()
        }
    }

    override fun openScanner(event: LiveData<String?>) {
        // Limits scanning to the camera scan methods, with an empty second method set. The config
        // is built once per call, outside the observer, and reused on every emission.
        val barcodeScanType = ScanType.BarcodeScanType(ScanType.cameraScanMethods, ScanType.emptyScanMethods)
        val config = Config(
            title = StringIds.scan_article_title,
            allowedScanTypes = listOf(barcodeScanType),
            preferredInitialScanMethod = ScannerType.BARCODE_SCANNER,
            barcodeResolveStrategy = CodeType.ARTICLE
        )

        event.observe(this) {
            ScanActivity.start(
                this,
                config,
                PrintArticleDestination::class,
                PrintParameters(it!!)
            )
            finish()
        }
    }

}
