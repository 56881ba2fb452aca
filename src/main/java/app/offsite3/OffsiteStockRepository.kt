/*
 * Turns locally stored RFID observations into offsite count, receive and send captures, and builds
 * an expected-stock summary for an offsite location from remote stock. Each submit method collects
 * one observation type from the observation repository and converts each hex EPC to an EPC URI
 * through tdt. It then passes the URIs to captureAt with the matching capture type and deletes
 * what it submitted. The summary fetches stock limited to offsite storage types and stock
 * dispositions, maps each EPC URI to a GTIN and counts per GTIN. Every public method runs on the
 * injected dispatcher, and the summary date comes from the injectable clock.
 */
package app.offsite3

import app.capture2.CaptureType
import app.expectedstock3.ExpectedStockListModel
import app.expectedstock3.ExpectedStockModel
import app.expectedstock3.GroupingBy
import app.expectedstock3.GtinQuantity
import app.tdt.TdtModule
import capture.CaptureRepository
import com.galneto.retail.domain.offsite.repository.OffsiteException
import com.galneto.retail.domain.synetor.SyneTorException
import com.galneto.retail.domain.synetor.SyneTorRepository
import com.galneto.retail.dravavex.domain.model.EPCIS.Disposition
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import observation.ObservationRepository
import rfid.observation.Observation2
import rfid.observation.ObservationType
import rfid.stock.SyneTorList
import java.util.Date

/**
 * Submits the offsite observations as captures and builds the offsite stock summary.
 */
class OffsiteStockRepository(
    private val tdt: TdtModule,
    private val observationRepository: ObservationRepository,
    private val syneTorRepository: SyneTorRepository,
    private val captureRepository: CaptureRepository,
    private val getCurrentTime: () -> Date = { Date() },
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    companion object {
        /**
         * The only location type passed to fetchStock, so the summary covers offsite storage stock
         * alone.
         */
        private val OFFSITE_STORAGE_TYPES = listOf("OFFSITE_STORAGE")
        private val DISPOSITIONS = Disposition.stockDispositions()
    }

    suspend fun submitOffsiteCount(offsiteLocationId: String) = withContext(dispatcher) {
        val observations = mutableListOf<Observation2>()
        // Gathers every emitted list until the flow completes, so the capture below runs only
        // after collection ends.
        observationRepository.observeByType(ObservationType.OFFSITE_COUNT).collect {
            observations.addAll(it)
        }
        //if there are no observations, we do not need to set the timestamp
        val observationDate = observations.firstOrNull()?.run { Date(timestamp) }
        val epcUris = observations.map { tdt.hexToEpcUri(it.epc) }
        val capture = captureRepository.captureAt(
            locationId = offsiteLocationId,
            epcUris = epcUris,
            captureType = CaptureType.OFFSITE_COUNT,
            timestamp = observationDate,
        )
        // Reached only when captureAt returns normally, so a failed capture leaves the count
        // observations stored; on success it removes every OFFSITE_COUNT observation.
        observationRepository.deleteByType(ObservationType.OFFSITE_COUNT)
        return@withContext capture
    }

    // Wraps a single ExpectedStockModel total; for example EPCs mapping to GTINs A, A and B give
    // quantities A=2 and B=1, totalItems 3 and totalProductsGs1 2.
    suspend fun buildStockSummary(offsiteLocationId: String) = withContext(dispatcher) {
        val syneTor = loadSyneTor(offsiteLocationId)
        val gtinQuantities = syneTor.groupCountsByLocation()
        ExpectedStockListModel(
            groupingBy = GroupingBy.GTIN,
            total = listOf(
                ExpectedStockModel(
                    locationId = offsiteLocationId,
                    date = getCurrentTime(),
                    totalItems = gtinQuantities.sumOf { it.quantity },
                    totalProductsGs1 = gtinQuantities.size,
                    gtinQuantitiesGs1 = gtinQuantities,
                )
            ),
        )
    }

    // Unlike the count, no timestamp is passed to captureAt here, and only observations whose
    // locationId equals offsiteStorageId are submitted.
    suspend fun submitOffsiteReceive(offsiteStorageId: String) = withContext(dispatcher) {
        val observations = mutableListOf<Observation2>()
        // Emits the observations one by one so they can be filtered by location
        flow {
            observationRepository.observeByType(ObservationType.OFFSITE_RECEIVE).collect { list ->
                list.forEach { emit(it) }
            }
        }
            .filter { it.locationId == offsiteStorageId }
            .collect {
                observations.add(it)
            }
        val epcUris = observations.map { tdt.hexToEpcUri(it.epc) }
        val capture = captureRepository.captureAt(
            locationId = offsiteStorageId,
            epcUris = epcUris,
            captureType = CaptureType.OFFSITE_RECEIVE,
        )
        // Runs only after captureAt returns and deletes only the captured observations, so those of
        // other storage locations stay for their own submit.
        observationRepository.deleteObservations(observations)
        return@withContext capture
    }

    // Takes all OFFSITE_SEND observations whatever their location and tags the capture with
    // offsiteStorageId alone.
    suspend fun submitOffsiteSend(offsiteStorageId: String) = withContext(dispatcher) {
        val observations = mutableListOf<Observation2>()
        observationRepository.observeByType(ObservationType.OFFSITE_SEND)
            .collect {
                observations.addAll(it)
            }
        val epcUris = observations.map { tdt.hexToEpcUri(it.epc) }
        val capture = captureRepository.captureAt(
            locationId = offsiteStorageId,
            epcUris = epcUris,
            captureType = CaptureType.OFFSITE_SEND,
        )
        // Runs only after captureAt returns, and clears the whole type, including observations
        // that arrived after collection finished.
        observationRepository.deleteByType(ObservationType.OFFSITE_SEND)
        return@withContext capture
    }

    /**
     * Calls [SyneTorRepository.fetchStock] and wraps a [SyneTorException] in an [OffsiteException].
     */
    private suspend fun loadSyneTor(offsiteLocationId: String): SyneTorList = try {
        syneTorRepository.fetchStock(
            locationId = offsiteLocationId,
            types = OFFSITE_STORAGE_TYPES,
            dispositions = DISPOSITIONS,
        )
    } catch (e: SyneTorException) {
        // Keeps the SyneTorException as the cause.
        throw OffsiteException("Unable to load RFID stock for location $offsiteLocationId", e)
    }

    /**
     * Groups the EPCs of the stock by GTIN and counts them.
     */
    private fun SyneTorList.groupCountsByLocation(): List<GtinQuantity> {
        // EPC URIs from all stock entries are merged without removing duplicates, so a URI listed
        // twice is counted twice; no stocks gives an empty list and a total of 0.
        return stocks.flatMap { syneTor ->
            syneTor.epcUris
        }.map { epcUri ->
            tdt.epcUriToGtin(epcUri)
        }.groupBy {
            // Keys by the GTIN itself; groupBy keeps first-appearance order, so the result lists
            // GTINs in the order they first occur.
            it
        }.map {
            GtinQuantity(gtin = it.key, quantity = it.value.size)
        }
    }
}
