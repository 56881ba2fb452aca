/*
 * Hosts the refill loading step and routes onward depending on which view-model event fires. A
 * cancelled load goes to barcode scanning or straight to a fixed article, a started load opens the
 * shipments list, and a failed load opens the refill store screen; each route finishes this
 * activity. The refill parameters are read from the current intent, and a new intent on the reused
 * instance replaces them and pushes them into the view model.
 */
package com.galneto.retail.dravavex.refill.load

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.refill.article.RefillArticleActivity
import com.galneto.retail.dravavex.refill.destination.RefillArticleDestination
import com.galneto.retail.dravavex.refill.shipments.list.ListActivity
import com.galneto.retail.dravavex.refill.store.RefillStoreActivity
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.scan.ScanActivity
import com.galneto.retail.dravavex.scan.ScanType
import app.permission.PermissionActivity
import refill3.RefillParameters
import scanning.CodeType
import scanning.ScannerType
import app.bindings.list.FeatureStub
import app.bindings.list.overrideTransition

class LoadActivity : PermissionActivity(), LoadFragment.LoadHost {

    /**
     * Observes with the activity as lifecycle owner, so the redirect only runs while it is at
     * least started; the custom transition is applied after finish.
     */
    override fun onLoadCancelled(event: LiveData<Unit>) = with(event) {
        observe(this@LoadActivity) {
            startRefillFlow(
                activity = this@LoadActivity,
                parameters = loadViewModel,
                skipBarcodeScanEmulateDevice = FeatureStub.isEnabled()
            )
            finish()
            overrideTransition(enterAnim = R.anim.enter, exitAnim = R.anim.exit)
        }
    }

    /**
     * The navigation model carried by the event is handed straight to the shipments list.
     */
    override fun onLoadStarted(event: LiveData<LoadViewModel.ShipmentsNavigationModel>) = event.observe(this) {
        startActivity(ListActivity.createIntent(it, this))
        finish()
    }

    override fun onLoadFailed(event: LiveData<Unit>) = event.observe(this) {
        startActivity(RefillStoreActivity.createIntent(loadViewModel, this))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.refill_activity_load)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A null intent leaves both the stored intent and the view model untouched.
        if (intent != null) {
            // setIntent must come first, because loadViewModel reads the current intent and would
            // otherwise return the old parameters.
            setIntent(intent)

            LoadBinder.obtainViewModel(this).updateParameters(parameters = loadViewModel)
        }
    }

    /**
     * Re-read from the intent on each access rather than cached; check throws
     * IllegalStateException when the extra is missing, and the !! throws when it is present but
     * not RefillParameters.
     */
    override val loadViewModel: RefillParameters
        get() {
            check(intent.hasExtra(EXTRA_REFILL_PARAMETERS)) { "No parameters passed!" }
            // API 33 and later use the typed overload; older versions use the deprecated untyped
            // call plus a safe cast.
            val parameters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_REFILL_PARAMETERS, RefillParameters::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(EXTRA_REFILL_PARAMETERS) as? RefillParameters
            }
            return parameters!!
        }

    private fun startRefillFlow(activity: AppCompatActivity, parameters: RefillParameters, skipBarcodeScanEmulateDevice: Boolean) {
        if (skipBarcodeScanEmulateDevice) {
            // Skips the barcode scan and opens a fixed article directly
            startActivity(RefillArticleActivity.createIntent(loadViewModel.copy(loadViewModel.locations, loadViewModel.useCase, "08715642029679", loadViewModel.isFromIncomingShipments), this))
        } else {
            launchBarcodeScan(activity, parameters)
        }
    }

    private fun launchBarcodeScan(activity: AppCompatActivity, parameters: RefillParameters) {
        // Camera scan methods are allowed with an empty second method set, the barcode scanner is
        // preferred initially, and codes resolve as articles.
        val config = Config(
            title = R.string.res_bundel_code,
            allowedScanTypes = listOf(
                ScanType.BarcodeScanType(
                    ScanType.cameraScanMethods,
                    ScanType.emptyScanMethods
                )
            ),
            preferredInitialScanMethod = ScannerType.BARCODE_SCANNER,
            backgroundScanActivities = setOf(
                LoadActivity::class.qualifiedName!!,
                RefillArticleActivity::class.qualifiedName!!
            ),
            barcodeResolveStrategy = CodeType.ARTICLE
        )
        // RefillArticleDestination receives the resolved result with these parameters as payload,
        // which it requires to be RefillParameters.
        ScanActivity.start(activity, config, RefillArticleDestination::class, parameters)
    }

    companion object IntentFactory {

        private const val EXTRA_REFILL_PARAMETERS = "extra_refill_parameters"

        fun createIntent(parameters: RefillParameters, context: Context): Intent = Intent(
            context,
            LoadActivity::class.java
        ).apply {

            // CLEAR_TOP with SINGLE_TOP reuses an existing instance on the stack and delivers the
            // intent to onNewIntent instead of creating a new one.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            putExtra(EXTRA_REFILL_PARAMETERS, parameters)
        }
    }
}
