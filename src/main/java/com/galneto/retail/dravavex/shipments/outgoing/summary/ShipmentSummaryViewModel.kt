/*
 * Drives the summary screen of a single outgoing shipment. It loads the shipment once, then routes
 * the user's close and delete taps to confirmation dialogs and runs the matching repository call:
 * close, sync while open, mark as pending, or delete. Dialog requests are exposed as read-only
 * LiveData and cast back to SingleLiveEvent or MutableLiveData inside the class to fire them.
 * loadOutgoingShipment must finish before any other handler runs, because every handler reads the
 * lateinit shipment, and Kotlin throws if it is read before assignment.
 */
package com.galneto.retail.dravavex.shipments.outgoing.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.connection.ConnectionRepository
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentStatus
import com.galneto.retail.domain.shipments.outgoing.model.closedShipmentStatuses
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository
import com.galneto.retail.dravavex.log.ReportingLogger

import kotlinx.coroutines.launch

import timber.log.Timber

class ShipmentSummaryViewModel(
    private val shipmentRepository: ShipmentRepository,
    private val shipmentTypeRepository: ShipmentTypeRepository,
    private val connectionRepository: ConnectionRepository,
    private val shipmentIdentifier: ShipmentIdentifier
) : ViewModel() {

    private lateinit var outgoingShipment: ShipmentModel
    /**
     * Stays false until the shipment's type has been looked up, and also when the shipment has no
     * type.
     */
    private var requiresDescription = false
    /**
     * Set to true by loadOutgoingShipment only when the loaded status is CREATED.
     */
    private val finishVisible = MutableLiveData(false)
    private val deleteEnabled = MutableLiveData(false)
    // Dialog events
    val showCloseShipmentWhileOnlineDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showCloseShipmentWhileOfflineDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showDescriptionRequiredDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showDeleteEmptyShipmentDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showDeleteShipmentFailedDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showSendProgressDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showDeleteProgressDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showCloseShipmentFailedDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showDeleteShipmentDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showCloseShipmentSuccessDialogEvent: LiveData<Unit> = MutableLiveData()
    val showSyncOpenShipmentSuccessDialogEvent: LiveData<Unit> = MutableLiveData()
    val showOpenShipmentStoredLocallyDialogEvent: LiveData<Unit> = MutableLiveData()
    val showSyncOpenShipmentFailedDialogEvent: LiveData<Unit> = MutableLiveData()
    val closeEvent: LiveData<Unit> = SingleLiveEvent()

    val isFinishVisible: LiveData<Boolean>
        get() = finishVisible

    val isDeleteEnabled: LiveData<Boolean>
        get() = deleteEnabled

    /**
     * Delete stays enabled while the status is not in closedShipmentStatuses, so a closed shipment
     * cannot be deleted from this screen.
     */
    private fun updateDeleteEnabled() {
        val enabled = closedShipmentStatuses.contains(outgoingShipment.status).not()
        deleteEnabled.postValue(enabled)
    }

    /**
     * Looks up the shipment type by its name and copies that type's description rule. If
     * shipmentType is null, the flag keeps its earlier value.
     */
    private suspend fun updateRequiresDescription() {
        outgoingShipment.shipmentType?.let {
            requiresDescription =
                shipmentTypeRepository.getShipmentTypeByName(it).requiresDescription
        }
    }

    /**
     * The progress dialog fires before the coroutine starts, so it shows while the close request
     * runs. Success is posted as a null Unit value. A ShipmentException is logged and switches to
     * the failure dialog.
     */
    fun onCloseShipmentConfirmed() {
        (showSendProgressDialogEvent as SingleLiveEvent<Unit>).call()
        viewModelScope.launch {
            try {
                shipmentRepository.closeShipment(outgoingShipment)
                (showCloseShipmentSuccessDialogEvent as MutableLiveData<Unit>).postValue(null)
            } catch (e: ShipmentException) {
                Timber.e("Could not close shipment: ${e.message}")
                (showCloseShipmentFailedDialogEvent as SingleLiveEvent<Unit>).call()
            }
        }
    }

    /**
     * Checks run in a fixed order and only the first match opens a dialog. For example, a shipment
     * whose type requires a description, with description "" and no sgtins, gets the description
     * dialog, not the empty-shipment one. An empty shipment is offered for deletion instead of
     * closing. Only a shipment that passes both checks reaches the online or offline choice.
     */
    fun onCloseTapped() {
        val connected = connectionRepository.isConnected()

        if (requiresDescription && outgoingShipment.description.isNullOrEmpty()) {
            (showDescriptionRequiredDialogEvent as SingleLiveEvent<Unit>).call()
        } else if (outgoingShipment.sgtins.isNullOrEmpty()) {
            (showDeleteEmptyShipmentDialogEvent as SingleLiveEvent<Unit>).call()
        } else if (connected) {
            (showCloseShipmentWhileOnlineDialogEvent as SingleLiveEvent<Unit>).call()
        } else {
            (showCloseShipmentWhileOfflineDialogEvent as SingleLiveEvent<Unit>).call()
        }
    }

    /**
     * An empty shipment gets its own delete dialog. Any shipment with sgtins gets the general
     * delete confirmation.
     */
    fun onDeleteTapped() {
        if (outgoingShipment.sgtins.isNullOrEmpty()) {
            (showDeleteEmptyShipmentDialogEvent as SingleLiveEvent<Unit>).call()
        } else {
            (showDeleteShipmentDialogEvent as SingleLiveEvent<Unit>).call()
        }
    }

    /**
     * Sends the shipment while leaving it open. Success and failure each post their own dialog
     * value, and the progress dialog fires before the call.
     */
    fun onKeepShipmentOpenConfirmed() {
        (showSendProgressDialogEvent as SingleLiveEvent<Unit>).call()

        viewModelScope.launch {
            try {
                shipmentRepository.syncOpenShipment(outgoingShipment)
                (showSyncOpenShipmentSuccessDialogEvent as MutableLiveData<Unit>).postValue(null)
            } catch (e: ShipmentException) {
                Timber.e(e, "Could not sync open shipment: ${e.message}")
                (showSyncOpenShipmentFailedDialogEvent as MutableLiveData<Unit>).postValue(null)
            }
        }
    }

    /**
     * Steps run in order inside one coroutine. The shipment is assigned first, because both update
     * helpers read it. The suspend type lookup finishes before the delete and finish flags are
     * posted.
     */
    fun loadOutgoingShipment() {
        viewModelScope.launch {
            outgoingShipment = shipmentRepository.getOutgoingShipment(shipmentIdentifier)
            updateRequiresDescription()
            updateDeleteEnabled()
            finishVisible.postValue(outgoingShipment.status == ShipmentStatus.CREATED)
        }
    }

    /**
     * Confirming either close result, failure or success, ends the screen through closeEvent.
     */
    fun onCloseShipmentFailedConfirmed() {
        (closeEvent as SingleLiveEvent<Unit>).call()
    }

    fun onCloseShipmentSuccessConfirmed() {
        (closeEvent as SingleLiveEvent<Unit>).call()
    }

    /**
     * Offline path: marks the shipment as pending by its identifier. A failure is only reported
     * through the logger, and no dialog is shown.
     */
    fun onCloseShipmentWhileOfflineNotPossibleConfirmed() {
        viewModelScope.launch {
            try {
                shipmentRepository.markShipmentAsPendingAndSync(outgoingShipment.shipmentIdentifier)
                (showOpenShipmentStoredLocallyDialogEvent as MutableLiveData<Unit>).postValue(null)
            } catch (e: ShipmentException) {
                ReportingLogger.get().w("Could not update shipment status to PENDING!", e)
            }
        }
    }

    /**
     * The progress dialog is requested inside the coroutine, just before the delete call. Success
     * closes the screen, and a ShipmentException opens the failure dialog instead.
     */
    fun onDeleteShipmentConfirmed() {
        viewModelScope.launch {
            try {
                (showDeleteProgressDialogEvent as SingleLiveEvent<Unit>).call()
                shipmentRepository.deleteShipment(outgoingShipment)
                (closeEvent as SingleLiveEvent<Unit>).call()
            } catch (e: ShipmentException) {
                ReportingLogger.get().w("Couldn't delete shipment!", e)
                (showDeleteShipmentFailedDialogEvent as SingleLiveEvent<Unit>).call()
            }
        }
    }

    fun onOpenShipmentSendSuccessfullyConfirmed() {
        (closeEvent as SingleLiveEvent<Unit>).call()
    }

    fun onShipmentRemainsOpenBecauseOfflineConfirmed() {
        (closeEvent as SingleLiveEvent<Unit>).call()
    }

    /**
     * Like the confirmations above it, this one only fires closeEvent.
     */
    fun onSyncOpenShipmentFailedConfirmed() {
        (closeEvent as SingleLiveEvent<Unit>).call()
    }
}
