/*
 * Drives an outgoing-shipment screen: loadShipment reads the shipment for the injected identifier,
 * and the other methods act on that copy and report back through LiveData. The shipment type
 * decides whether a description is required, and the status decides whether the screen is
 * editable. Close, sync, delete and pending updates run in viewModelScope and catch only
 * ShipmentException. One-shot outcomes go through SingleLiveEvent fields, and finish requests all
 * converge on finishEvent.
 */
package app.outgoing.shipment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.connection.ConnectionRepository
import app.crashreporting.Logger.LoggerHolder as CrashLogger
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentStatus
import com.galneto.retail.domain.shipments.outgoing.model.closedShipmentStatuses
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import kotlinx.coroutines.launch
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import timber.log.Timber

class OutgoingShipmentViewModel(
        private val shipmentRepository: ShipmentRepository,
        private val shipmentTypeRepository: ShipmentTypeRepository,
        private val connectionRepository: ConnectionRepository,
        private val shipmentIdentifier: ShipmentIdentifier
) : ViewModel() {

    /**
     * Set only by loadShipment, true exactly when the loaded status is CREATED.
     */
    val loading: LiveData<Boolean> = MutableLiveData(false)
    /**
     * Stays false until loadShipment runs; after that it is true unless the status is in
     * closedShipmentStatuses.
     */
    val editable: LiveData<Boolean> = MutableLiveData(false)
    val openOnlineEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val openOfflineEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val missingNameEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val noItemsEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val deleteErrorEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val refreshEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val deleteSuccessEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val closeErrorEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val itemsPresentEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * These are plain MutableLiveData, not SingleLiveEvent, so they keep their last null emission
     * and pass it to any observer that attaches later.
     */
    val closeSuccessEvent: LiveData<Unit> = MutableLiveData()
    val syncSuccessEvent: LiveData<Unit> = MutableLiveData()
    val pendingSuccessEvent: LiveData<Unit> = MutableLiveData()
    val syncErrorEvent: LiveData<Unit> = MutableLiveData()
    val finishEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * Assigned only inside loadShipment's coroutine, so any method that reads it before that
     * coroutine has assigned it throws UninitializedPropertyAccessException.
     */
    private lateinit var outgoingShipment: ShipmentModel

    // Set from the shipment type; when true, a shipment needs a description before it can be opened
    private var connected: Boolean = false

    private suspend fun updateConnectedState() {
        // A shipment with no type leaves connected at its previous value, which is false on first
        // load.
        val shipmentTypeCode = outgoingShipment.shipmentType ?: return
        val shipmentType = shipmentTypeRepository.getShipmentTypeByName(shipmentTypeCode)

        connected = shipmentType.requiresDescription
    }

    private fun updateEditable() {
        val statuses = closedShipmentStatuses

        (editable as MutableLiveData<Boolean>).value = !statuses.contains(outgoingShipment.status)
    }

    fun loadShipment() {
        viewModelScope.launch {
            // The following updates run after this suspend call, so connected and editable always
            // reflect the freshly read shipment.
            outgoingShipment = shipmentRepository.getOutgoingShipment(shipmentIdentifier)
            updateConnectedState()
            updateEditable()

            (loading as MutableLiveData<Boolean>).value = outgoingShipment.status == ShipmentStatus.CREATED
        }
    }

    /**
     * refreshEvent fires synchronously, before the repository call starts, so the UI can react
     * while the close is still running.
     */
    fun closeShipment() {
        (refreshEvent as SingleLiveEvent<Unit>).setNullValue()
        viewModelScope.launch {
            try {
                shipmentRepository.closeShipment(outgoingShipment)
                (closeSuccessEvent as MutableLiveData<Unit>).value = null
            } catch (ex: ShipmentException) {
                Timber.i("Could not close shipment: " + ex.message)
                (closeErrorEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        }
    }

    fun onBackPressed() {
        (finishEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun onCancelClicked() {
        (finishEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    /**
     * On failure the shipment is only logged; pendingSuccessEvent is emitted only if the
     * repository call returns normally.
     */
    fun updatePendingStatus() {
        viewModelScope.launch {
            try {
                shipmentRepository.markShipmentAsPendingAndSync(outgoingShipment.shipmentIdentifier)
                (pendingSuccessEvent as MutableLiveData<Unit>).value = null
            } catch (e: ShipmentException) {
                CrashLogger.getInstance().warning("Could not update shipment status to PENDING!", e)
            }
        }
    }

    fun onOpenShipment() {
        // Connectivity is read up front, but it matters only if both validation checks below pass.
        val online = connectionRepository.isConnected()

        // Checks run in a fixed order and stop at the first failure. With connected true, an empty
        // description and no sgtins, only missingNameEvent fires.
        if (connected && outgoingShipment.description.isNullOrEmpty()) {
            (missingNameEvent as SingleLiveEvent<Unit>).setNullValue()
            return
        }

        if (outgoingShipment.sgtins.isNullOrEmpty()) {
            (noItemsEvent as SingleLiveEvent<Unit>).setNullValue()
            return
        }

        // Exactly one of the two open events fires once the shipment has passed both checks.
        if (online) {
            (openOnlineEvent as SingleLiveEvent<Unit>).setNullValue()
        } else {
            (openOfflineEvent as SingleLiveEvent<Unit>).setNullValue()
        }
    }

    /**
     * finishEvent follows only a delete that completed. On ShipmentException, the error is logged
     * and deleteErrorEvent is emitted instead.
     */
    fun deleteShipment() {
        viewModelScope.launch {
            try {
                (deleteSuccessEvent as SingleLiveEvent<Unit>).setNullValue()
                shipmentRepository.deleteShipment(outgoingShipment)
                (finishEvent as SingleLiveEvent<Unit>).setNullValue()
            } catch (ex: ShipmentException) {
                CrashLogger.getInstance().warning("Couldn't delete shipment!", ex)
                (deleteErrorEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        }
    }

    /**
     * A null sgtins list counts as empty and leads to noItemsEvent.
     */
    fun onItemsChecked() {
        if (!outgoingShipment.sgtins.isNullOrEmpty()) {
            (itemsPresentEvent as SingleLiveEvent<Unit>).setNullValue()
        } else {
            (noItemsEvent as SingleLiveEvent<Unit>).setNullValue()
        }
    }

    /**
     * Follows the same pattern as closeShipment: an immediate refreshEvent, then either a success
     * or an error LiveData depending on whether the sync throws ShipmentException.
     */
    fun syncOpenShipment() {
        (refreshEvent as SingleLiveEvent<Unit>).setNullValue()
        viewModelScope.launch {
            try {
                shipmentRepository.syncOpenShipment(outgoingShipment)
                (syncSuccessEvent as MutableLiveData<Unit>).value = null
            } catch (ex: ShipmentException) {
                Timber.e(ex, "Could not sync open shipment: " + ex.message)
                (syncErrorEvent as MutableLiveData<Unit>).value = null
            }
        }
    }

    /**
     * This method, along with onBackPressed, onCancelClicked, onFinishRequested and
     * onExitRequested, emits the same finishEvent with no further checks.
     */
    fun onDoneClicked() {
        (finishEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun onFinishRequested() {
        (finishEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun onExitRequested() {
        (finishEvent as SingleLiveEvent<Unit>).setNullValue()
    }
}
