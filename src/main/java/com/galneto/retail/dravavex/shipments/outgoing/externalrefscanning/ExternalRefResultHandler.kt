/*
 * Checks a scanned external reference and either passes it on to shipment preparation or shows an
 * error dialog. handleBarcodeResult first checks the barcode's length and characters, then asks
 * the repository whether an outgoing shipment already uses the value. Only a
 * NoOutgoingShipmentException lets the flow continue: the reference is then stored in the
 * CreateShipmentContext and Navigator replaces this screen with the prepared-shipment screen.
 * Otherwise DialogHandler posts to LiveData whose observers, registered on the activity at
 * construction, replace any open dialog with the matching error.
 */
package com.galneto.retail.dravavex.shipments.outgoing.externalrefscanning

import android.app.Activity
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule
import com.galneto.retail.hal.barcode.Barcode
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.dialog.TopActivityAlertDialogFactory
import com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentActivity

class ExternalRefResultHandler(
    private val activity: AppCompatActivity,
    private val onErrorDialogDismissed: () -> Unit,
    private val dialogHandler: DialogHandler = DialogHandler(activity, onErrorDialogDismissed),
    private val navigator: Navigator = Navigator(activity),
    private val shipmentRepository: ShipmentRepository = ShipmentRepositoryModule.provideShipmentRepository(activity)
) {

    companion object {
        /**
         * Kept as a Set so each character check is a lookup; it has no space, so a value like "AB
         * 123" is rejected.
         */
        private val allowedCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!\"%&'()*+,-./:;<=>?_".toSet()
    }

    /**
     * Throws IllegalArgumentException if the payload is not a CreateShipmentContext; repository
     * exceptions other than NoOutgoingShipmentException propagate to the caller.
     */
    suspend fun handleBarcodeResult(barcode: Barcode, payload: Parcelable?) {
        val createShipmentContext = payload as? CreateShipmentContext
            ?: throw IllegalArgumentException("Payload has to be the CreateShipmentContext!")

        val value = barcode.value
        // Bounds are inclusive: 6 and 40 characters pass, while "AB12" (4) fails on length.
        if (value.length < 6 || value.length > 40 || value.any { it !in allowedCharacters }) {
            dialogHandler.showInvalid()
            return
        }

        // No existing outgoing shipment with this reference means the reference is free to use
        try {
            // Runs before the lookup, so a reference held only by an unconfirmed shipment is not
            // reported as in use.
            shipmentRepository.deleteUnconfirmedShipments()
            shipmentRepository.getOutgoingShipment(ShipmentIdentifier(externalRef = barcode.value))
        } catch (e: ShipmentException.NoOutgoingShipmentException) {
            createShipmentContext.externalRef = barcode.value
            navigator.navigateToPreparedShipment(createShipmentContext)
            return
        }
        // Reached only when getOutgoingShipment returned normally, meaning a shipment with this
        // reference exists.
        dialogHandler.showAlreadyInUse()
    }

    /**
     * Must be built while the activity can still register LiveData observers, because the
     * observers are attached in init.
     */
    class DialogHandler(private val activity: AppCompatActivity, private val onErrorDialogDismissed: () -> Unit) {

        /**
         * Holds the single visible error dialog, so a new error dismisses the previous one instead
         * of stacking.
         */
        private var dialog: AlertDialog? = null

        private val invalidLiveData: MutableLiveData<Unit> = MutableLiveData()

        private val alreadyInUseLiveData: MutableLiveData<Unit> = MutableLiveData()

        init {
            // Runs on the main thread while the activity is at least started; the OK button calls
            // onErrorDialogDismissed.
            invalidLiveData.observe(activity) {

                dialog?.dismiss()

                dialog = TopActivityAlertDialogFactory.builder(activity)
                    .setView(
                        LayoutInflater.from(activity)
                            .inflate(R.layout.dialog_barcode_notfound, activity.findViewById(R.id.content), false)
                    )
                    .setTitle(R.string.shipments_externalref_alert_label_not_accepted_title)
                    .setMessage(R.string.shipments_externalref_alert_label_not_accepted_text)
                    .setPositiveButton(R.string.general_ok) { _, _ -> onErrorDialogDismissed() }
                    .show()
            }
            alreadyInUseLiveData.observe(activity) {

                dialog?.dismiss()

                // Unlike the invalid-reference dialog, this one cannot be cancelled, so it closes
                // only through OK.
                dialog = TopActivityAlertDialogFactory.builder(activity)
                    .setView(
                        LayoutInflater.from(activity)
                            .inflate(R.layout.dialog_barcode_notfound, activity.findViewById(R.id.content), false)
                    )
                    .setTitle(R.string.shipments_externalref_alert_duplicate_reference_title)
                    .setMessage(R.string.shipments_externalref_alert_duplicate_reference_text)
                    .setCancelable(false)
                    .setPositiveButton(R.string.general_ok) { _, _ -> onErrorDialogDismissed() }
                    .show()
            }
        }

        fun showAlreadyInUse() {
            // postValue is safe to call off the main thread; several posts before delivery
            // collapse into one dialog.
            alreadyInUseLiveData.postValue(Unit)
        }

        fun showInvalid() {
            invalidLiveData.postValue(Unit)
        }
    }

    class Navigator(private val activity: Activity) {

        fun navigateToPreparedShipment(createShipmentContext: CreateShipmentContext) {
            activity.startActivity(PreparedShipmentActivity.createIntent(createShipmentContext, activity))
            // Finishing removes the scanning screen from the back stack after the next screen is
            // started.
            activity.finish()
        }
    }
}
