/*
 * Checks a scanned external reference and then either shows an error dialog or opens the
 * prepared-shipment screen with that reference. createShipment checks the payload type, then the
 * barcode's length and characters, then clears unconfirmed shipments and looks the value up as a
 * shipment id. ErrorDialogHandler turns each error into a LiveData event, so dialogs are built on
 * the main thread and only while the activity is started. ShipmentNavigator replaces the current
 * activity on success. The dismiss callback passed in runs when the user presses OK on either
 * dialog.
 */
package com.galneto.retail.dravavex.shipments.outgoing.externalrefscanning

import android.app.Activity
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentActivity
import resources.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import scanner.barcode.Barcode2
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule

/**
 * Each collaborator defaults to an instance built from the activity, and any of them can be passed
 * in to replace it.
 */
class CreateShipmentHandler(
    private val activity: AppCompatActivity,
    private val onErrorDialogDismissed: () -> Unit,
    private val dialogHandler: ErrorDialogHandler = ErrorDialogHandler(activity, onErrorDialogDismissed),
    private val navigator: ShipmentNavigator = ShipmentNavigator(activity),
    private val shipmentRepository: ShipmentRepository = ShipmentRepositoryModule.provideShipmentRepository(activity)
) {
    /**
     * Suspends for the repository calls. A wrong payload type, and any exception other than
     * NoOutgoingShipmentException, propagates to the caller.
     */
    suspend fun createShipment(barcode: Barcode2, payload: Parcelable?) {
        val createShipmentContext = payload as? CreateShipmentContext
            ?: throw IllegalArgumentException("Payload has to be the CreateShipmentContext!")

        val scanned: String = barcode.value
        // A value passes only if it has 6 to 40 characters inclusive and every one is in
        // VALID_REF_CHARS. For example, "AB12" (4 characters) or "ABC 123" (contains a space)
        // leads to the invalid-reference dialog.
        if (
            scanned.length !in 6..40
            || scanned.any { it !in VALID_REF_CHARS }
        ) {
            dialogHandler.showInvalidRefDialog()
            return
        }

        try {
            // Unconfirmed shipments are removed before every lookup, whatever the lookup then
            // finds.
            shipmentRepository.deleteUnconfirmedShipments()
            shipmentRepository.getOutgoingShipment(ShipmentIdentifier(shipmentId = scanned))
            // A lookup that returns normally leads to this dialog. Only the
            // NoOutgoingShipmentException path stores the reference and navigates.
            dialogHandler.showNotFoundDialog()
        } catch (e: ShipmentException.NoOutgoingShipmentException) {
            // The scanned value is written into the context object that is then passed on through
            // the intent.
            createShipmentContext.externalRef = scanned
            navigator.openPreparedShipment(createShipmentContext)
        }

    }

    class ErrorDialogHandler(
        private val activity: AppCompatActivity,
        private val onErrorDialogDismissed: () -> Unit
    ) {
        /**
         * Holds the dialog currently shown, so each new event dismisses it first and at most one
         * error dialog is on screen.
         */
        private var dialog: AlertDialog? = null
        /**
         * postValue can be called from any thread. Several posts before the main thread runs
         * deliver only the latest one, and each value is Unit.
         */
        private val notFoundEvent = MutableLiveData<Unit>()
        private val invalidRefEvent = MutableLiveData<Unit>()

        /**
         * The observers are bound to the activity lifecycle, so they fire only while it is at
         * least started and are removed when it is destroyed.
         */
        init {
            invalidRefEvent.observe(activity, Observer {
                dialog?.dismiss()
                dialog = MaterialAlertDialogBuilder(activity)
                    .setView(
                        LayoutInflater.from(activity).inflate(
                            R.layout.dialog_noscanline_emailgif, activity.findViewById<ViewGroup>(R.id.container), false
                        )
                    )
                    .setTitle(R.string.shipment_create_invalidref_title)
                    .setMessage(R.string.shipment_create_invalidref_message)
                    .setPositiveButton(R.string.action_ok) { _, _ -> onErrorDialogDismissed() }
                    .show()
            })
            notFoundEvent.observe(activity, Observer {
                dialog?.dismiss()
                dialog = MaterialAlertDialogBuilder(activity)
                    .setView(
                        LayoutInflater.from(activity).inflate(
                            R.layout.dialog_noscanline_emailgif, activity.findViewById<ViewGroup>(R.id.container), false
                        )
                    )
                    .setTitle(R.string.shipment_cancel_nonconfirmed_title)
                    .setMessage(R.string.shipment_cancel_nonconfirmed_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.action_ok) { _, _ -> onErrorDialogDismissed() }
                    .show()
            })
        }

        fun showNotFoundDialog() {
            notFoundEvent.postValue(Unit)
        }

        fun showInvalidRefDialog() {
            invalidRefEvent.postValue(Unit)
        }
    }

    class ShipmentNavigator(private val activity: Activity) {
        fun openPreparedShipment(createShipmentContext: CreateShipmentContext) {
            activity.startActivity(PreparedShipmentActivity.createIntent(createShipmentContext, activity))
            // Finishing removes the scanning activity, so going back from the prepared-shipment
            // screen does not return to it.
            activity.finish()
        }
    }

    companion object {
        /**
         * Holds ASCII letters, digits and a fixed set of punctuation. Stored as a Set, so each
         * character check in createShipment is a hash lookup.
         */
        private val VALID_REF_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!\"%&'()*+,-./:;<=>?_"
                .toCharArray()
                .toSet()
    }
}
