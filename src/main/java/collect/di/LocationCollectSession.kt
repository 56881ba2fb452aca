package collect.di

import app.disposition2.ActionType
import app.epc.state.AssignStatusRepository
import com.galneto.retail.domain.collect.ActionSession
import scanner.barcode.Barcode2

/**
 * Forwards every ActionSession member to the wrapped session, adding only a location id and
 * applying the use case's status to submitted items.
 */
class LocationCollectSession(val useCase: ActionType, private val collectSession: ActionSession, private val assignStatusRepository: AssignStatusRepository) : ActionSession {

    private var locationId: String? = null

    /**
     * Sets the use case's input mode at construction, so the wrapped session is in that mode
     * before any input arrives.
     */
    init {
        collectSession.setInputMode(useCase.getInputMode())
    }

    /**
     * Submits the collected items and applies the use case's status to them for the current location.
     */
    suspend fun applyLocationStatus() {
        // The location is read first, so an unset id fails here before submit() takes the
        // collected items.
        val id = getLocationId()
        val statusApplier = useCase.getStatusApplier()
        val items = collectSession.submit()
        statusApplier(assignStatusRepository, items, id)
    }

    override val itemsState get() = collectSession.itemsState

    override val remaining get() = collectSession.remaining

    override val count get() = collectSession.count

    override val inputState get() = collectSession.inputState

    override val events get() = collectSession.events

    override fun confirm() = collectSession.confirm()

    override fun undo() = collectSession.undo()

    override fun onBarcodeScanned(barcode: Barcode2) = collectSession.onBarcodeScanned(barcode)

    override fun stop() = collectSession.stop()

    override fun startIdentify() = collectSession.startIdentify()

    override fun stopIdentify() = collectSession.stopIdentify()

    override fun addItem(epcUri: String) = collectSession.addItem(epcUri)

    override fun setInputMode(newType: ActionSession.InputMode) = collectSession.setInputMode(newType)

    override fun showIdentifier(epcUri: String) = collectSession.showIdentifier(epcUri)

    override fun clear() = collectSession.clear()

    override suspend fun submit() = collectSession.submit()

    override fun removeItem(gtin: String) = collectSession.removeItem(gtin)

    /**
     * Throws IllegalArgumentException until setLocationId has been called; there is no default
     * location.
     */
    fun getLocationId(): String {
        return locationId ?: throw IllegalArgumentException("Location ID is not set yet!")
    }

    fun setLocationId(locationId: String) {
        this.locationId = locationId
    }
}
