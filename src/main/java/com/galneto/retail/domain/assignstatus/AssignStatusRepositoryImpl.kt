/*
 * Lets status widgets watch, set and release a tag's status. Each flow from getCurrentStatus
 * follows one shared refresh counter, and each change of the counter runs loadStatus again,
 * emitting Loading and then the result. applyStatusForItem and releaseStatusForItem both go
 * through send, which has post pick the transaction call for the status, checks the response and
 * only then bumps the counter, so every open flow reloads after a successful change. toItemStatus
 * checks the fetched state against the configured statuses to decide what the widget may offer.
 */
package com.galneto.retail.domain.assignstatus

import app.epc.state.ObservedEpcUri
import app.text.IsoDateFormat
import com.galneto.retail.data.capture.shared.CaptureIdentifierDataType
import com.galneto.retail.data.transaction.api.TransactionApi
import com.galneto.retail.data.transaction.api.model.AssignCustomizeStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignHoldStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignInspectStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignLendStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignOnDisplayStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignReserveStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignReturnStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignSellStatusRequest
import com.galneto.retail.domain.assignstatus.mapper.DispositionExtensions.toAssignableStatus
import com.galneto.retail.domain.assignstatus.model.AssignableStatusType
import com.galneto.retail.domain.assignstatus.model.CurrentStatus
import com.galneto.retail.domain.assignstatus.model.ItemStatus
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.synetor.SyneTorException
import com.galneto.retail.domain.synetor.SyneTorRepository
import rfid.stock.EpcState
import com.galneto.retail.dravavex.domain.model.EPCIS
import java.util.Date
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Reads a tag's status from the stock service and sends status changes as item transactions. The
 * statuses the store may assign come from the AssignableStatuses setting.
 */
class AssignStatusRepositoryImpl(
    private val syneTorRepository: SyneTorRepository,
    private val transactionApi: TransactionApi,
    private val settingsRepository: SettingsRepository,
    private val getDate: () -> Date = { Date() },
) : AssignStatusRepository {

    // The counter's value means nothing; it only has to change. A MutableStateFlow skips a value
    // equal to the current one, so incrementing always triggers a reload, and a new collector gets
    // the current value at once and loads once.
    private val refreshes = MutableStateFlow(0)
    private val dateFormat = IsoDateFormat()

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getCurrentStatus(epcUri: ObservedEpcUri): Flow<ItemStatus> = refreshes.flatMapLatest {
        flow {
            emit(ItemStatus.Loading)
            emit(loadStatus(epcUri.value))
        }
    }

    override fun requestRefresh() {
        // For example 3 becomes 4; every flow collecting refreshes reloads its tag.
        refreshes.value = refreshes.value + 1
    }

    // Set and release share one path; the boolean tells each request whether to turn the status on
    // or off.
    override suspend fun applyStatusForItem(locationId: String, epcUri: String, status: AssignableStatusType) {
        send(locationId, epcUri, status, true)
    }

    override suspend fun releaseStatusForItem(locationId: String, epcUri: String, status: AssignableStatusType) {
        send(locationId, epcUri, status, false)
    }

    // The specific SyneTorException cases are caught before the general Exception, which would
    // otherwise turn them all into Error.Other.
    private suspend fun loadStatus(epcUri: String): ItemStatus {
        // Only an EPC URI has a status; a barcode-identified item has none.
        if (!epcUri.startsWith(EPC_URI_PREFIX)) return ItemStatus.Error.NotAssignableForNonEpcUri
        return try {
            toItemStatus(syneTorRepository.fetchEpcState(epcUri))
        } catch (e: SyneTorException.ItemEpcStateUnknown) {
            ItemStatus.Error.Unknown
        } catch (e: SyneTorException.ItemEpcStateNotRetrievable) {
            ItemStatus.Error.NotRetrievable
        } catch (e: SyneTorException.RemoteLoadingFailedException) {
            ItemStatus.Error.Offline
        } catch (e: Exception) {
            ItemStatus.Error.Other
        }
    }

    /**
     * A default disposition can take any configured status; a configured status can be released;
     * anything else is read-only, and not actionable when no status is configured at all.
     */
    private fun toItemStatus(state: EpcState): ItemStatus {
        // The setting is read again on each load, so a change to it shows from the next refresh
        // on.
        val assignable = settingsRepository.get(Settings.AssignableStatuses).map { AssignableStatusType.fromString(it) }
        val assigned = state.disposition.toAssignableStatus()
        // "-" stands in for a missing last-changed time in the shown status.
        val current = CurrentStatus(state.epcUri, state.locationId, state.disposition, assigned, state.dispositionLastChanged ?: "-")
        val isDefault = state.disposition.isDefaultDisposition
        return when {
            // For example, a default disposition with LENT and HELD configured gives Assignable
            // with both; a non-default one whose status is HELD gives Releasable; a default
            // disposition with nothing configured gives Readonly with false.
            isDefault && assignable.isNotEmpty() -> ItemStatus.Success.Assignable(current, assignable)
            assigned in assignable -> ItemStatus.Success.Releasable(current)
            else -> ItemStatus.Success.Readonly(current, !(isDefault && assignable.isEmpty()))
        }
    }

    private suspend fun send(locationId: String, epcUri: String, status: AssignableStatusType, set: Boolean) {
        val response = try {
            // The date is taken when sending. Any exception from building, validating or posting,
            // including the one thrown for UNKNOWN, reaches the caller as AssignStatusException.
            post(locationId, dateFormat.format(getDate()), listOf(epcUri), status, set)
        } catch (e: Exception) {
            throw AssignStatusException("Failed to send status", e)
        }
        // An error status code comes back as a response rather than an exception, so it is checked
        // here.
        if (!response.isSuccessful) {
            throw AssignStatusException("Server responded with non-success code ${response.code()}")
        }
        // The refresh comes only after success, so open widgets show the new status.
        requestRefresh()
    }

    private suspend fun post(
        locationId: String,
        timestamp: String,
        ids: List<String>,
        status: AssignableStatusType,
        set: Boolean,
    ): Response<ResponseBody> {
        // Each request names its items by EPC URI; send always passes exactly one.
        val type = CaptureIdentifierDataType.EPC_URI
        return when (status) {
            // Statuses that share a request type differ in which flag gets set: that flag carries
            // set and the others are false, as with ON_DISPLAY and IN_SHOWCASE here.
            AssignableStatusType.ON_DISPLAY -> transactionApi.displayItem(AssignOnDisplayStatusRequest(locationId, timestamp, ids, type, set, false).also { it.validate() })
            AssignableStatusType.IN_SHOWCASE -> transactionApi.displayItem(AssignOnDisplayStatusRequest(locationId, timestamp, ids, type, false, set).also { it.validate() })
            AssignableStatusType.LENT -> transactionApi.lendItem(AssignLendStatusRequest(locationId, timestamp, ids, type, set))
            AssignableStatusType.DAMAGED -> transactionApi.inspectItem(AssignInspectStatusRequest(locationId, timestamp, ids, type, set, false, false).also { it.validate() })
            AssignableStatusType.FAULTY -> transactionApi.inspectItem(AssignInspectStatusRequest(locationId, timestamp, ids, type, false, set, false).also { it.validate() })
            AssignableStatusType.MISSING_ARTICLE -> transactionApi.inspectItem(AssignInspectStatusRequest(locationId, timestamp, ids, type, false, false, set).also { it.validate() })
            AssignableStatusType.CUSTOMIZED -> transactionApi.customizeItem(AssignCustomizeStatusRequest(locationId, timestamp, ids, type, set, false).also { it.validate() })
            AssignableStatusType.HEMMING -> transactionApi.customizeItem(AssignCustomizeStatusRequest(locationId, timestamp, ids, type, false, set).also { it.validate() })
            AssignableStatusType.RESERVED -> transactionApi.reserveItem(AssignReserveStatusRequest(locationId, timestamp, ids, type, set, false))
            // Both flags carry set, so setting this marks the item reserved and for-peak together,
            // and releasing clears both.
            AssignableStatusType.RESERVED_FOR_PEAK -> transactionApi.reserveItem(AssignReserveStatusRequest(locationId, timestamp, ids, type, set, set))
            AssignableStatusType.HELD -> transactionApi.holdItem(AssignHoldStatusRequest(locationId, timestamp, ids, type, set, false).also { it.validate() })
            AssignableStatusType.RECEIVED_ORDER -> transactionApi.holdItem(AssignHoldStatusRequest(locationId, timestamp, ids, type, false, set).also { it.validate() })
            // Setting online-sold sells the item online; taking it off returns it.
            AssignableStatusType.ONLINE_SOLD -> if (set) {
                transactionApi.sellItem(AssignSellStatusRequest(locationId, timestamp, EPCIS.Disposition.ONLINE_SOLD.definition, ids, type, true).also { it.validate() })
            } else {
                transactionApi.returnItem(AssignReturnStatusRequest(locationId, timestamp, null, ids, type).also { it.validate() })
            }
            AssignableStatusType.UNKNOWN -> throw IllegalArgumentException("Unsupported status")
        }
    }

    private companion object {
        /**
         * loadStatus uses this with startsWith; an identifier such as "urn:epc:id:sgtin:..." has a
         * status, anything else gets NotAssignableForNonEpcUri.
         */
        const val EPC_URI_PREFIX = "urn:epc:id:"
    }
}
