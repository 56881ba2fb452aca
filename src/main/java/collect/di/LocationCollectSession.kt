package collect.di

import app.collect.model.EpcUri
import android.content.Context
import app.disposition2.ActionType
import app.disposition2.EmptyDispositionProviderA
import app.disposition2.EmptyDispositionProviderB
import app.disposition2.EmptyDispositionProviderC
import app.disposition2.OnDisplayCommitCoroutine
import app.disposition2.OnDisplayProvider
import app.disposition2.OnDisplaySyncCoroutine
import app.disposition2.PeakReservedCommitCoroutine
import app.disposition2.PeakReservedSyncCoroutine
import app.disposition2.ReservedCommitCoroutine
import app.disposition2.ReservedSyncCoroutine
import app.disposition2.RetailReservedPeakProvider
import app.disposition2.RetailReservedProvider
import app.rfid.filter.ArticleFilter2
import app.epc.state.StatusRepository
import com.galneto.retail.architecture.util.Stoppable
import com.galneto.retail.domain.collect.CollectPresenter

/**
 * Forwards every CollectPresenter member to the wrapped session, adding only a location id and
 * applying the use case's status to submitted items.
 */
class LocationCollectSession(val useCase: ActionType, private val collectSession: CollectPresenter, private val assignStatusRepository: StatusRepository) : Stoppable, CollectPresenter by collectSession {

    private var locationId: String? = null

    /**
     * Sets the use case's input mode at construction, so the wrapped session is in that mode
     * before any input arrives.
     */
    init {
        collectSession.setInputMode(useCase.inputMode)
    }

    /**
     * Submits the collected items and applies the use case's status to them for the current location.
     */
    suspend fun applyLocationStatus() {
        // The location is read first, so an unset id fails here before submit() takes the
        // collected items.
        val id = getLocationId()
        val statusApplier = useCase.statusApplier
        @Suppress("UNCHECKED_CAST")
        val items = collectSession.submit() as Set<EpcUri>
        statusApplier(assignStatusRepository, items, id)
    }

    override fun stop() {
        (collectSession as? Stoppable)?.stop()
    }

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

/** The collect mode a status-change scan starts in. */
internal val ActionType.inputMode: CollectPresenter.InputMode get() = CollectPresenter.InputMode.IDENTIFY

/**
 * Which items the scan takes: an assigning action takes any item, a releasing one only the items
 * that have the status it releases.
 */
internal val ActionType.filter: (Context) -> ArticleFilter2
    get() = when (this) {
        ActionType.DISPLAY_ADD -> EmptyDispositionProviderA::provide
        ActionType.DISPLAY_REMOVE -> OnDisplayProvider::provide
        ActionType.RESERVED_FOR_PEAK_ASSIGN -> EmptyDispositionProviderB::provide
        ActionType.RESERVED_FOR_PEAK_RELEASE -> RetailReservedPeakProvider::provide
        ActionType.RESERVED_FOR_CUSTOMER_ASSIGN -> EmptyDispositionProviderC::provide
        ActionType.RESERVED_FOR_CUSTOMER_RELEASE -> RetailReservedProvider::provide
    }

/**
 * Sends the status change for the collected items at a location: the commit assigns the status,
 * the sync releases it.
 */
internal val ActionType.statusApplier: suspend (StatusRepository, Set<EpcUri>, String) -> Unit
    get() = when (this) {
        ActionType.DISPLAY_ADD -> ::OnDisplayCommitCoroutine
        ActionType.DISPLAY_REMOVE -> ::OnDisplaySyncCoroutine
        ActionType.RESERVED_FOR_PEAK_ASSIGN -> ::PeakReservedCommitCoroutine
        ActionType.RESERVED_FOR_PEAK_RELEASE -> ::PeakReservedSyncCoroutine
        ActionType.RESERVED_FOR_CUSTOMER_ASSIGN -> ::ReservedCommitCoroutine
        ActionType.RESERVED_FOR_CUSTOMER_RELEASE -> ::ReservedSyncCoroutine
    }
