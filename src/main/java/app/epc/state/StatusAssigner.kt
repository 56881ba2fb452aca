/*
 * Sends item status changes to the transaction API and keeps one shared state flow holding the
 * status of the EPC that a caller last asked to observe. Each assign call maps a DisplayStatus to
 * one request type and puts the boolean flag in that status's own field. The epc string goes out
 * as locationId. A non-success reply or any send failure reaches the caller as
 * AssignStatusException. After a successful send, the flow is set to Unassigned, and after
 * delayMillis the current EPC's status is reloaded through syneTorRepository and
 * EpcStatusResolver.
 */
package app.epc.state

import app.disposition.DisplayStatus
import app.disposition.StatusAssignment
import app.settings2.SettingsRepository
import app.text.IsoDateFormat
import app.transaction.TransactionApi
import com.galneto.retail.data.capture.shared.CaptureIdentifierDataType
import com.galneto.retail.data.transaction.api.model.AssignCustomizeStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignHoldStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignInspectStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignLendStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignOnDisplayStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignReserveStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignReturnStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignSellStatusRequest
import com.galneto.retail.domain.assignstatus.AssignStatusException
import com.galneto.retail.domain.synetor.SyneTorException
import com.galneto.retail.domain.synetor.SyneTorRepository
import com.galneto.retail.dravavex.domain.model.EPCIS
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * getDate is called once per request to stamp its timestamp. delayMillis is how long Unassigned
 * stays in the flow after a successful send, before the reload. dispatcher runs every coroutine
 * launched on scope.
 */
class StatusAssigner(
    private val syneTorRepository: SyneTorRepository,
    settingsRepository: SettingsRepository,
    private val transactionApi: TransactionApi,
    private val getDate: () -> Date = { Date() },
    private val delayMillis: Long = 1000,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : StatusRepository {

    // The EPC whose status was last written to statusFlow. It is set only in updateEpcState and
    // stays null until the first load lands; while it is null, reloadEpc does nothing.
    @Volatile
    private var currentEpc: ObservedEpcUri? = null
    // The EPC most recently passed to getStatusFlow. Loads for any other EPC are dropped.
    @Volatile
    private var requestedEpc: ObservedEpcUri? = null
    // One flow is returned for every EPC, so observers of an earlier EPC see a newer EPC's status
    // once it lands. It starts as Unassigned.
    private val statusFlow = MutableStateFlow<StatusAssignment>(StatusAssignment.Unassigned.INSTANCE)
    private val dateFormat = IsoDateFormat()
    // Turns the state fetched from syneTorRepository into a StatusAssignment inside loadStatus.
    private val settingsSource = EpcStatusResolver(settingsRepository)
    // SupervisorJob keeps one failed background load or reload from cancelling the others launched
    // on this scope.
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    // Does not reset the flow. It refetches the current EPC's status in the background and returns
    // at once; with no current EPC the launched work ends immediately.
    override fun clear() {
        scope.launch {
            reloadEpc()
        }
    }

    // The four resolve methods differ only in whether ids come as a set or as one id, and in the
    // allowCatalog value. assignStatus uses that value as the set-or-clear flag of the chosen
    // status field.
    override suspend fun resolveItemStatuses(epc: String, itemId: Set<String>, status: DisplayStatus) {
        assignStatusesInternal(epc, itemId, status, allowCatalog = false)
    }

    override suspend fun resolveAssignableStatuses(epc: String, epcs: Set<String>, status: DisplayStatus) {
        assignStatusesInternal(epc, epcs, status, allowCatalog = true)
    }

    // Single-id forms wrap the id with setOf and share assignStatusesInternal's error and reload
    // behavior.
    override suspend fun resolveDispositionStatus(epc: String, itemId: String, status: DisplayStatus) {
        assignStatusesInternal(epc, setOf(itemId), status, allowCatalog = false)
    }

    override suspend fun resolveEpcStatus(epc: String, itemId: String, status: DisplayStatus) {
        assignStatusesInternal(epc, setOf(itemId), status, allowCatalog = true)
    }

    private suspend fun assignStatusesInternal(
        epc: String,
        itemIds: Set<String>,
        status: DisplayStatus,
        allowCatalog: Boolean
    ) {
        // Send failures already arrive here as AssignStatusException from assignStatus. The check
        // below adds the case where the server answered with a non-2xx code.
        val response = assignStatus(epc, itemIds.toList(), status, allowCatalog)

        if (!response.isSuccessful) {
            throw AssignStatusException("Server responded with non-success code ${response.code()}")
        }

        // Show the unassigned state briefly, then reload the status of the current EPC.
        scope.launch {
            // This runs after the method has returned, so callers see success before the reload.
            // The emit is not filtered by requestedEpc.
            statusFlow.emit(StatusAssignment.Unassigned.INSTANCE)
            delay(delayMillis)
            // Reloads whatever currentEpc holds when the delay ends, not the epc passed to this
            // method.
            reloadEpc()
        }
    }

    private suspend fun assignStatus(
        epc: String,
        itemIds: List<String>,
        status: DisplayStatus,
        catalog: Boolean
    ): Response<ResponseBody> = try {
        // Each status picks one endpoint and puts catalog only in its own field, leaving sibling
        // fields false. For example, FAULTY with catalog true calls assignInspect(damaged=false,
        // faulty=true, missingArticle=false); with catalog false all three are false.
        when (status) {
            DisplayStatus.ON_DISPLAY -> assignOnDisplay(epc, itemIds, catalog)
            DisplayStatus.IN_SHOWCASE -> showInShowcase(epc, itemIds, catalog)
            DisplayStatus.LENT -> assignLend(epc, itemIds, catalog)
            DisplayStatus.DAMAGED -> assignInspect(epc, itemIds, catalog, false, false)
            DisplayStatus.FAULTY -> assignInspect(epc, itemIds, false, catalog, false)
            DisplayStatus.MISSING_ARTICLE -> assignInspect(epc, itemIds, false, false, catalog)
            DisplayStatus.CUSTOMIZED -> assignCustomized(epc, itemIds, catalog, false)
            DisplayStatus.HEMMING -> assignCustomized(epc, itemIds, false, catalog)
            DisplayStatus.RESERVED -> reserve(epc, itemIds, catalog)
            DisplayStatus.RESERVED_FOR_PEAK -> reserveForPeak(epc, itemIds, catalog)
            DisplayStatus.HELD -> assignHold(epc, itemIds, catalog, false)
            DisplayStatus.RECEIVED_ORDER -> assignHold(epc, itemIds, false, catalog)
            // With catalog true, ONLINE_SOLD posts a sell with onlineSold true; with catalog false
            // it posts a return instead.
            DisplayStatus.ONLINE_SOLD -> if (catalog) {
                assignOnlineSold(epc, itemIds)
            } else {
                returnItem(epc, itemIds)
            }
            // This throw is inside the try, so callers receive it wrapped in AssignStatusException
            // like any send failure.
            DisplayStatus.UNKNOWN -> throw IllegalArgumentException("Unsupported status")
        }
    } catch (e: Exception) {
        throw AssignStatusException("Failed to send status", e)
    }

    // The lock covers only recording the requested EPC and launching. The EPC comparison and load
    // run on the scope later, and the
    // flow can still hold the previous EPC's status until that load emits.
    @Synchronized
    override fun getStatusFlow(epcUri: ObservedEpcUri): Flow<StatusAssignment> {
        requestedEpc = epcUri
        scope.launch {
            // currentEpc is read when the coroutine runs. Two quick calls with the same EPC, made
            // before the first load lands, both start a load; once the load has landed, repeat
            // calls load nothing.
            if (epcUri != currentEpc) {
                syncEpcStatus(epcUri)
            }
        }
        return statusFlow
    }

    private suspend fun syncEpcStatus(epcUri: ObservedEpcUri) {
        // An empty EPC value skips the fetch and reports Accepted directly.
        val status = if (epcUri.value.isEmpty()) StatusAssignment.Outcome.Accepted.INSTANCE else loadStatus(epcUri.value)

        updateEpcState(epcUri, status)
    }

    private suspend fun updateEpcState(epcUri: ObservedEpcUri, status: StatusAssignment) {
        // Uses the same monitor as getStatusFlow, so requestedEpc cannot change between the check
        // and the two writes.
        synchronized(this) {
            // Example: getStatusFlow(A) is called, then getStatusFlow(B) before A's fetch returns.
            // A's result arrives while requestedEpc is B and is discarded, leaving currentEpc and
            // the flow untouched.
            if (epcUri != requestedEpc) return
            currentEpc = epcUri
            statusFlow.value = status
        }
    }

    private suspend fun reloadEpc() {
        // Goes through syncEpcStatus, so a reload is also dropped if another EPC was requested in
        // the meantime.
        val epc = currentEpc ?: return

        syncEpcStatus(epc)
    }

    // Exceptions from fetching or resolving end up as a status instead of propagating into the
    // launched coroutine.
    private suspend fun loadStatus(epc: String): StatusAssignment = try {
        settingsSource.resolveStatus(syneTorRepository.fetchEpcState(epc))
    } catch (e: Exception) {
        mapError(e)
    }

    private fun mapError(e: Exception): StatusAssignment {
        // Three SyneTor failure kinds each get their own outcome. Every other exception, including
        // any from resolveStatus, becomes Expired.
        return when (e) {
            is SyneTorException.ItemEpcStateUnknown -> StatusAssignment.Outcome.Conflicted.INSTANCE

            is SyneTorException.ItemEpcStateNotRetrievable -> StatusAssignment.Outcome.Rejected.INSTANCE

            is SyneTorException.RemoteLoadingFailedException -> StatusAssignment.Outcome.Pending.INSTANCE

            else -> StatusAssignment.Outcome.Expired.INSTANCE

        }
    }

    // Always sends forPeak=false, unlike reserveForPeak, which sets reserved and forPeak
    // to the same flag on the same endpoint.
    private suspend fun reserve(epc: String, itemIds: List<String>, isSet: Boolean): Response<ResponseBody> {
        // The timestamp comes from getDate at request time, formatted by the shared IsoDateFormat.
        val date = dateFormat.format(getDate())
        val idType = CaptureIdentifierDataType.EPC_URI

        return transactionApi.postReserve(
            AssignReserveStatusRequest(
                locationId = epc,
                timestamp = date,
                identifiers = itemIds,
                identifiersType = idType,
                reserved = isSet,
                forPeak = false
            )
        )
    }

    private suspend fun reserveForPeak(epc: String, itemIds: List<String>, isSet: Boolean): Response<ResponseBody> {
        val date = dateFormat.format(getDate())
        val idType = CaptureIdentifierDataType.EPC_URI

        // isSet true sends reserved and forPeak both true, and false sends both false.
        return transactionApi.postReserve(
            AssignReserveStatusRequest(
                locationId = epc,
                timestamp = date,
                identifiers = itemIds,
                identifiersType = idType,
                reserved = isSet,
                forPeak = isSet
            )
        )
    }

    private suspend fun returnItem(epc: String, itemIds: List<String>): Response<ResponseBody> {
        val date = dateFormat.format(getDate())
        val idType = CaptureIdentifierDataType.EPC_URI

        // Built positionally: location, timestamp, null as the third argument, then the ids and
        // the id type.
        val request = AssignReturnStatusRequest(
            epc,
            date,
            null,
            itemIds,
            idType
        )

        // Any exception from validate happens before the post and is wrapped by assignStatus's
        // catch.
        request.validate()

        return transactionApi.postReturn(request)
    }

    // Mirror of assignOnDisplay: IN_SHOWCASE travels in showcased with displayed false, and
    // both go to postDisplay.
    private suspend fun showInShowcase(epc: String, itemIds: List<String>, showcase: Boolean): Response<ResponseBody> {
        val date = dateFormat.format(getDate())
        val idType = CaptureIdentifierDataType.EPC_URI
        val request = AssignOnDisplayStatusRequest(
            locationId = epc,
            timestamp = date,
            identifiers = itemIds,
            identifiersType = idType,
            displayed = false,
            showcased = showcase
        )

        request.validate()

        return transactionApi.postDisplay(request)
    }

    private suspend fun assignCustomized(
        epc: String,
        itemIds: List<String>,
        custom: Boolean,
        set: Boolean,
    ): Response<ResponseBody> {
        val date = dateFormat.format(getDate())
        val idType = CaptureIdentifierDataType.EPC_URI

        // CUSTOMIZED passes the flag as custom and HEMMING passes it as set, so it lands in
        // customized or hemming while the other stays false.
        val request = AssignCustomizeStatusRequest(
            locationId = epc,
            timestamp = date,
            identifiers = itemIds,
            identifiersType = idType,
            customized = custom,
            hemming = set,
        )

        request.validate()

        return transactionApi.postCustomize(request)
    }

    // ON_DISPLAY travels in displayed with showcased false.
    private suspend fun assignOnDisplay(
        epc: String,
        itemIds: List<String>,
        exper: Boolean,
    ): Response<ResponseBody> {
        val date = dateFormat.format(getDate())
        val idType = CaptureIdentifierDataType.EPC_URI

        val request = AssignOnDisplayStatusRequest(
            locationId = epc,
            timestamp = date,
            identifiers = itemIds,
            identifiersType = idType,
            displayed = exper,
            showcased = false,
        )

        request.validate()

        return transactionApi.postDisplay(request)
    }

    // The first flag goes to held and the second to receivedOrder, so HELD sets held and
    // RECEIVED_ORDER sets receivedOrder.
    private suspend fun assignHold(
        epc: String,
        itemIds: List<String>,
        clear: Boolean,
        verified: Boolean
    ): Response<ResponseBody> {
        val date = dateFormat.format(getDate())
        val idType = CaptureIdentifierDataType.EPC_URI

        val request = AssignHoldStatusRequest(
            locationId = epc,
            timestamp = date,
            identifiers = itemIds,
            identifiersType = idType,
            held = clear,
            receivedOrder = verified,
        )

        request.validate()

        return transactionApi.postHold(request)
    }

    private suspend fun assignInspect(
        epc: String,
        itemIds: List<String>,
        damaged: Boolean,
        faulty: Boolean,
        missingArticle: Boolean
    ): Response<ResponseBody> {
        val date = dateFormat.format(getDate())
        val idType = CaptureIdentifierDataType.EPC_URI

        // From the shown callers, at most one of the three flags is true per call. assignStatus
        // chooses which one by DAMAGED, FAULTY or MISSING_ARTICLE.
        val request = AssignInspectStatusRequest(
            locationId = epc,
            timestamp = date,
            identifiers = itemIds,
            identifiersType = idType,
            damaged = damaged,
            faulty = faulty,
            missingArticle = missingArticle,
        )

        request.validate()

        return transactionApi.postInspect(request)
    }

    private suspend fun assignLend(
        epc: String,
        itemIds: List<String>,
        lent: Boolean,
    ): Response<ResponseBody> {
        val date = dateFormat.format(getDate())
        val idType = CaptureIdentifierDataType.EPC_URI

        // lent is sent as given, so clearing is the same call with false.
        return transactionApi.postLend(
            params = AssignLendStatusRequest(
                locationId = epc,
                timestamp = date,
                identifiers = itemIds,
                identifiersType = idType,
                lent = lent
            )
        )
    }

    private suspend fun assignOnlineSold(
        epc: String,
        itemIds: List<String>,
    ): Response<ResponseBody> {
        val date = dateFormat.format(getDate())
        // The disposition string comes from EPCIS's ONLINE_SOLD definition and is sent alongside
        // onlineSold.
        val disposition = EPCIS.Disposition.ONLINE_SOLD.definition
        val idType = CaptureIdentifierDataType.EPC_URI

        // onlineSold is always true here, because the catalog-false case of ONLINE_SOLD goes to
        // returnItem instead.
        val request = AssignSellStatusRequest(
            locationId = epc,
            timestamp = date,
            disposition = disposition,
            identifiers = itemIds,
            identifiersType = idType,
            onlineSold = true,
        )

        request.validate()

        return transactionApi.postSell(request)
    }
}
