/*
 * Entry screen for scanning items in a move or refill flow, driven by a ScanInput parcel from the
 * launching intent. onCreate leaves at once when no TransferLauncher instance exists. Otherwise it
 * may open the camera straight away, then attach ScanFragment. ScanFragment works through the
 * ScanActions callbacks: it sends events to open the camera or end the flow, and a
 * camera-permission result that ties the reader observer to the lifecycle. A scanned GTIN opens
 * the identify screen, and onDestroy stops the reader observer.
 */
package com.galneto.retail.dravavex.move.scan

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import app.bindings.list.overrideTransition
import app.collect.camera.CollectAction
import app.collect.camera.CollectCameraConfig
import app.collect3.ScanMode
import app.identify3.IdentifyStateFactory
import app.move.ScanInput
import app.move2.RefillType
import app.move2.TransferLauncher
import app.permission.PermissionActivity
import app.resources.ResourceIds
import app.resources.ResourceIdsBlockOne
import app.rfid.connection.ReaderObserverFactory
import com.galneto.retail.dravavex.collect.camera.CollectCameraActivity
import com.galneto.retail.dravavex.identify.IdentifyActivity
import identify.IdentifyInput

class ScanActivity : PermissionActivity(),
    ScanFragment.ScanActions {
    // Made on first use: the reader manager reads the application context, which the activity
    // has only once it is attached.
    private val controller by lazy { ReaderObserverFactory.create(this) }

    companion object {
        fun createIntent(input: ScanInput, context: Context): Intent {
            return Intent(context, ScanActivity::class.java).apply {
                putExtra("EXTRA_SCAN_INPUT", input)
            }
        }
    }

    private fun launchCamera() {
        // The when is an expression, so it must cover every RefillType. A new value won't compile
        // until it is mapped here. Only REFILL_FROM_SHIPMENT leads to FROM_SHIPMENTS.
        val config =
            CollectCameraConfig(
                ResourceIds.basketIcon,
                ResourceIds.cameraInstructionsMove,
                ResourceIds.titleGtinScanner,
                when (getInput().useCase) {
                    RefillType.MOVE -> CollectAction.MOVE
                    RefillType.REFILL_FROM_BARCODE -> CollectAction.MOVE
                    RefillType.REFILL_IN_STORE,
                    -> CollectAction.MOVE
                    RefillType.REFILL_FROM_SHIPMENT,
                    -> CollectAction.FROM_SHIPMENTS
                }
            )
        startActivity(
            CollectCameraActivity.createIntent(
                this,
                config
            )
        )
        // Zero for both animations makes the camera appear with no transition.
        overrideTransition(enterAnim = 0, exitAnim = 0)
    }

    override fun observeFinish(event: LiveData<Unit>) {
        event.observe(this) {
            // finishAffinity closes this activity and every activity below it in the task that
            // shares its affinity, which ends the whole flow.
            this.finishAffinity()
        }
    }

    override fun observeOpenCamera(event: LiveData<Unit>) {
        event.observe(this) {
            launchCamera()
        }
    }

    // The typed extra lookup only exists from API 33 on.
    @Suppress("DEPRECATION")
    override fun getInput(): ScanInput {
        val input = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("EXTRA_SCAN_INPUT", ScanInput::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("EXTRA_SCAN_INPUT") as? ScanInput
        }
        // As with the use case elsewhere, a missing or wrongly typed extra throws. Launch through
        // createIntent.
        return input ?: throw IllegalStateException("input must not be null")
    }

    override fun observeCameraPermission(event: LiveData<Boolean>) {
        event.observe(this) {
            // Only follow the lifecycle with the reader while the permission is granted
            if (it) {
                controller.resetObserving()
                // Lifecycle ignores adding an observer that is already registered, so a repeated
                // grant does not register it twice. A newly added observer is brought up to the
                // current lifecycle state.
                lifecycle.addObserver(controller)
            } else {
                // Removing an observer that was never added has no effect.
                lifecycle.removeObserver(controller)
            }
        }
    }

    override fun onGtinScanned(gtin: String) {
        startActivity(
            IdentifyActivity.createIntent(
                this,
                IdentifyInput(gtin),
                IdentifyStateFactory.INSTANCE.createWhitelistedState(ResourceIds.basketIcon)
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!TransferLauncher.hasInstance()) {
            // Closes the flow and returns before the layout is set and before any input is read.
            finishAffinity()
            return
        }
        val input = getInput()
        // The camera opens only when camera mode is enabled and the input asks to start with it.
        // This activity still finishes creating underneath.
        if (input.enabledModes.contains(ScanMode.CAMERA) && input.isStartWithCamera) {
            launchCamera()
        }
        setContentView(ResourceIdsBlockOne.scanLayout)
        // Added to the window's content frame: the fragment puts its compose dialog in as the
        // activity's content, which replaces the layout set above.
        if (savedInstanceState == null) {
            // After recreation the fragment manager restores ScanFragment itself, so adding it
            // again would stack a second one.
            supportFragmentManager.beginTransaction().add(android.R.id.content, ScanFragment()).commit()
        }
    }

    override fun onDestroy() {
        // The controller is lazy. If the permission event never fired, this access builds it just
        // to stop it.
        controller.stopObserving()
        super.onDestroy()
    }
}
