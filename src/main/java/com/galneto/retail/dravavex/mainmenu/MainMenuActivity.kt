/*
 * Turns menu events from MainMenuFragment into navigation to the app's feature screens. Each open
 * method gets a LiveData<Unit> from the fragment and observes it with this activity as lifecycle
 * owner, so every emission starts one target. Many targets are passed to LoadActivity.createIntent
 * with an icon, a title and a list of SyncType values, and the intent it returns is the one
 * started; others start directly or through a navigator or launcher. The activity also attaches a
 * worker observer at creation, reports a declined Bluetooth request, and disconnects the RFID
 * reader when it is really destroyed.
 */
package com.galneto.retail.dravavex.mainmenu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.bindings.list.overrideTransition
import app.identify3.IdentifyStateFactory
import app.move2.RefillType
import refill6.RefillNavigator
import app.permission.PermissionActivity
import app.refill2.TakeOffSource
import app.resources.R
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import app.settings2.createSettingsRepository
import app.site2.SubLocationLauncher
import app.workers.WorkerObserverFactory
import actions.WorkflowAction
import com.google.android.material.snackbar.Snackbar
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.availability.menu.AvailabilityMenuActivity
import com.galneto.retail.dravavex.barcode2.ScanBarcodeTestActivity
import com.galneto.retail.dravavex.debug.rfid.RfidToolsActivity
import com.galneto.retail.dravavex.destroy.target.TargetLabelActivity
import com.galneto.retail.dravavex.displays.menu.DisplaysMenuActivity
import com.galneto.retail.dravavex.hal.legacy.DeviceManagerActivity
import com.galneto.retail.dravavex.load.LoadActivity
import com.galneto.retail.dravavex.move.loadlocations.LoadLocationsActivity
import com.galneto.retail.dravavex.offsite.checkrequirements.CheckOffsiteRequirementsActivity
import com.galneto.retail.dravavex.prepare.menu.load.LoadMenuActivity as PrepareLoadMenuActivity
import com.galneto.retail.dravavex.print.menu.PrintMenuActivity
import com.galneto.retail.dravavex.printstation.load.LoadActivity as PrintLoadActivity
import com.galneto.retail.dravavex.program.destination.ScanWriteExplicitEpcUriActivityDestination
import com.galneto.retail.dravavex.program.menu.ProgramMenuActivity
import com.galneto.retail.dravavex.refill.menu.MenuActivity as RefillMenuActivity
import com.galneto.retail.dravavex.reserved.menu.ReservedMenuActivity
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.scan.ScanActivity
import com.galneto.retail.dravavex.scan.ScanType
import com.galneto.retail.dravavex.search.menu.MenuActivity
import com.galneto.retail.dravavex.shipments.menu.ShipmentsMenuActivity
import com.galneto.retail.dravavex.status.StatusActivity
import com.galneto.retail.dravavex.solvotra2.loadcount.LoadCountActivity
import com.galneto.retail.dravavex.solvotra2.loadmenu.LoadMenuActivity
import com.galneto.retail.dravavex.tutorial.overview.LanveTixActivity
import scanning.CodeType
import scanning.ScannerType
import sync.SyncType

/**
 * Receives the fragment's menu event streams through MainMenuFragment.MenuEventListener and builds
 * no menu items itself.
 */
class MainMenuActivity : PermissionActivity(),
    MainMenuFragment.MenuEventListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is created for this activity and added before the layout is set, so it
        // follows the whole activity lifecycle.
        lifecycle.addObserver(WorkerObserverFactory.create(this))
        // Clears the window's default background drawable, leaving only what the layout draws
        // behind the content.
        window.setBackgroundDrawable(null)

        setContentView(R.layout.activity_mainmenu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 17185 is handled; any other code is left to the super call above and
        // ignored here.
        when (requestCode) {
            // Result of the request to enable Bluetooth
            17185 -> {
                // Any result other than RESULT_OK, such as RESULT_CANCELED when the user declines,
                // shows the snackbar; success shows nothing.
                if (resultCode != Activity.RESULT_OK) {
                    Snackbar.make(findViewById(R.id.content), "Bluetooth is REQUIRED", Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Observing with this as owner means emissions are delivered only while the activity is at
     * least started, and the observer is removed on destroy. Calling this method again adds a
     * second observer, and each emission would then start the screen twice.
     */
    override fun openTargetLabel(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            startActivity(
                LoadActivity.createIntent(
                    this,
                    Intent(this, TargetLabelActivity::class.java),
                    R.drawable.ic_print_label,
                    R.string.ge_destroy,
                    listOf(SyncType.ARTICLE_SYNC)
                )
            )
        })
    }

    /**
     * The print menu intent is wrapped in LoadActivity with a single ARTICLE_SYNC entry.
     */
    override fun openPrintMenu(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            startActivity(
                LoadActivity.createIntent(
                    this,
                    PrintMenuActivity.createIntent(this),
                    R.drawable.ic_main_print_1,
                    R.string.ge_print,
                    listOf(SyncType.ARTICLE_SYNC)
                )
            )
        })
    }

    /**
     * Started directly, with no LoadActivity wrapper and no sync list.
     */
    override fun openPrintStationLoad(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            startActivity(Intent(this, PrintLoadActivity::class.java))
        })
    }

    /**
     * This is the only wrapped target with two sync types, listed as DATE_TIME_OFFLINE_CHECK and
     * then ARTICLE_SYNC.
     */
    override fun openAvailability(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            startActivity(
                LoadActivity.createIntent(
                    this,
                    Intent(this, AvailabilityMenuActivity::class.java),
                    R.drawable.ic_check_availability,
                    R.string.ge_availability,
                    listOf(SyncType.DATE_TIME_OFFLINE_CHECK, SyncType.ARTICLE_SYNC)
                )
            )
        })
    }

    /**
     * Here MenuActivity is the one from the search.menu package; the refill menu class is imported
     * under the RefillMenuActivity alias.
     */
    override fun openSearch(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            startActivity(
                LoadActivity.createIntent(
                    this,
                    Intent(this, MenuActivity::class.java),
                    R.drawable.ic_menu_magnify,
                    R.string.nfc_offline_search_title,
                    listOf(SyncType.ARTICLE_SYNC)
                )
            )
        })
    }

    override fun openStatus(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            startActivity(Intent(this, StatusActivity::class.java))
            // Called right after startActivity so the custom enter and exit animations apply to
            // this transition.
            overrideTransition(enterAnim = R.anim.enter, exitAnim = R.anim.exit)
        })
    }

    override fun openShipments(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            startActivity(Intent(this, ShipmentsMenuActivity::class.java))
        })
    }

    override fun openReserved(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            startActivity(Intent(this, ReservedMenuActivity::class.java))
        })
    }

    /**
     * The wrapped intent comes from IdentifyStateFactory rather than from a class reference.
     */
    override fun openLoadArticles(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            startActivity(
                LoadActivity.createIntent(
                    this,
                    IdentifyStateFactory.INSTANCE.createScanIntent(this),
                    R.drawable.ic_menu_load,
                    R.string.oo_load_articles_title,
                    listOf(SyncType.ARTICLE_SYNC)
                )
            )
        })
    }

    /**
     * Navigation is left to RefillNavigator with the IN_STORE source; this activity builds no
     * intent for it.
     */
    override fun openInStore(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            RefillNavigator.startLoadFor(this, TakeOffSource.IN_STORE)
        })
    }

    override fun openRefill(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            startActivity(Intent(this, RefillMenuActivity::class.java))
        })
    }

    override fun openDisplays(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            startActivity(Intent(this, DisplaysMenuActivity::class.java))
        })
    }

    override fun openRfidTools(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            startActivity(Intent(this, RfidToolsActivity::class.java))
        })
    }

    override fun openDeviceManager(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            startActivity(Intent(this, DeviceManagerActivity::class.java))
        })
    }

    override fun openOffsiteCheck(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            startActivity(CheckOffsiteRequirementsActivity.createIntent(this))
        })
    }

    /**
     * The program menu is wrapped in LoadActivity with ARTICLE_SYNC, like the print and search
     * menus.
     */
    override fun openProgramMenu(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
                startActivity(
                        LoadActivity.createIntent(
                                this,
                                Intent(this, ProgramMenuActivity::class.java),
                                R.drawable.ic_program_menu_1,
                                R.string.menu_item_program,
                                listOf(SyncType.ARTICLE_SYNC)
                        )
                )

        })
    }

    /**
     * A settings repository is created on every emission, so the partial-count setting is read at
     * tap time and a change applies on the next tap.
     */
    override fun openCount(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
             val settingsRepository = createSettingsRepository(this)

            // When the setting is true, the solvotra2 LoadMenuActivity opens; this is not the
            // prepare menu, which is imported under the PrepareLoadMenuActivity alias. When it is
            // false, LoadCountActivity's own intent factory is used.
            if (settingsRepository.getSettingValue(Settings.IsPartialCountEnabled)) {
                startActivity(Intent(this, LoadMenuActivity::class.java))
            } else {
                startActivity(LoadCountActivity.createIntent(this))
            }
        })
    }

    override fun openPrepareLoad(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            startActivity(Intent(this, PrepareLoadMenuActivity::class.java))
        })
    }

    /**
     * Locations are loaded with RefillType.MOVE, so the shared location loader runs in move mode.
     */
    override fun openMoveLocations(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            startActivity(LoadLocationsActivity.createIntent(RefillType.MOVE, this))
        })
    }

    override fun openBarcodeTest(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            startActivity(Intent(this, ScanBarcodeTestActivity::class.java))
        })
    }

    override fun openTutorial(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            startActivity(Intent(this, LanveTixActivity::class.java))
            // Same transition override as the status screen, applied right after the tutorial
            // starts.
            overrideTransition(enterAnim = R.anim.enter, exitAnim = R.anim.exit)
        })
    }

    /**
     * Help is opened through SubLocationLauncher with this activity as context.
     */
    override fun openHelp(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            SubLocationLauncher.launch(this)
        })
    }

    override fun openBarcodeScanner(event: LiveData<Unit>) {
        event.observe(this, Observer { _ ->
            val readerType = ScannerType.BARCODE_SCANNER
            // Limits scanning to the barcode scanner, accepts every barcode type in
            // ScanType.allBarcodeTypes, resolves codes as GTIN, and uses the program menu string
            // as the title.
            val config = Config(
                R.string.menu_item_program,
                allowedScanTypes = listOf(
                    ScanType.BarcodeScanType(
                        setOf(readerType),
                        ScanType.allBarcodeTypes
                    )
                ),
                preferredInitialScanMethod = readerType,
                barcodeResolveStrategy = CodeType.GTIN,
                helperAnimation = WorkflowAction.SCAN_LABEL_BARCODE
            )
            // ScanActivity gets the destination class and not an intent, so the screen to open
            // after a scan is chosen by class.
            ScanActivity.startWithDestinationClass(
                this,
                config,
                ScanWriteExplicitEpcUriActivityDestination::class.java
            )
        })
    }


    companion object {}

    override fun onDestroy() {
        // isChangingConfigurations is true during recreation, for example on rotation, so the
        // reader stays connected then and is disconnected only when the activity is really going
        // away.
        if (!isChangingConfigurations) {
            RfidReaderManagerModule.get(this).rfidReaderManager.run {
                disconnect()
            }
        }
        // The reader is disconnected before super.onDestroy, while the activity is still a usable
        // context for RfidReaderManagerModule.get.
        super.onDestroy()
    }

}
