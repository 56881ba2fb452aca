/*
 * Turns locally stored offsite observations into capture submissions, and loads the expected RFID
 * stock of an offsite location grouped by GTIN. Each capture method runs on the injected
 * dispatcher. It collects stored observations of one type and converts their hex EPCs to pure EPC
 * URIs through the TDT. It then hands the URIs to the capture repository and deletes the consumed
 * observations, returning the capture's progress LiveData. Expected stock is fetched from the
 * SyneTor repository, and its EPC URIs are counted per GTIN.
 */
package com.galneto.retail.domain.offsite.repository

import androidx.lifecycle.LiveData
import com.galneto.retail.domain.capture.repository.CaptureRepository
import app.capture2.CaptureType
import com.galneto.retail.domain.expectedstock.model.ExpectedStockListModel
import com.galneto.retail.domain.expectedstock.model.ExpectedStockModel
import com.galneto.retail.domain.expectedstock.model.GtinQuantity
import com.galneto.retail.domain.expectedstock.model.StockGroupType
import com.galneto.retail.domain.observation.ObservationRepository
import com.galneto.retail.domain.observation.model.Observation
import com.galneto.retail.domain.observation.model.ObservationType
import com.galneto.retail.domain.synetor.SyneTorException
import com.galneto.retail.domain.synetor.SyneTorRepository
import rfid.stock.SyneTorList as RfidStocksList
import com.galneto.retail.domain.work.watcher.WorkProgressState
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.domain.model.EPCIS
import com.galneto.retail.dravavex.domain.model.Site
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.transform

/**
 * The clock and dispatcher are constructor parameters with defaults; the clock is read only when
 * building the expected stock model.
 */
class OffsiteRepository(
    private val tdt: TDT,
    private val observationRepository: ObservationRepository,
    private val syneTorRepository: SyneTorRepository,
    private val captureRepository: CaptureRepository,
    private val getCurrentTime: () -> Date = { Date() },
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    companion object {
        /**
         * Limits the stock fetch to locations of the offsite storage subtype, passed by enum name.
         */
        internal val locationTypes = listOf(Site.SubType.OFFSITE_STORAGE.name)
        internal val dispositionsWithoutUnknown = EPCIS.Disposition.getAllExceptUnknown()
    }

    // Counts EPCs per GTIN in first-seen order: EPCs a and b for GTIN X and c for GTIN Y give
    // [X:2, Y:1]. Empty stocks give an empty list.
    private fun RfidStocksList.toGtinQuantities(): List<GtinQuantity> {
        return stocks
            .flatMap { it.epcUris }
            .map { tdt.gtinFromEpcUri(it) }
            .groupBy { it }
            .map { (gtin, gtins) -> GtinQuantity(gtin, gtins.size) }
    }

    private suspend fun loadLocationStock(location: String): RfidStocksList {
        return try {
            syneTorRepository.fetchStock(location, locationTypes, dispositionsWithoutUnknown)
        } catch (e: SyneTorException) {
            // Only SyneTorException is wrapped; any other exception passes through unchanged.
            throw OffsiteException("Unable to load RFID stock for location $location", e)
        }
    }

    suspend fun captureCount(location: String): LiveData<WorkProgressState> {
        return withContext(dispatcher) {
            val observations = mutableListOf<Observation>()
            // Each emission is a list of observations; flatten it into single observations
            observationRepository.retrieveByType(ObservationType.OFFSITE_COUNT)
                .transform { list -> list.forEach { emit(it) } }
                .collect {
                    observations.add(it)
                }

            // The first collected observation's timestamp anchors the capture's start time; with
            // no observations it is null.
            val anchorDate = observations.firstOrNull()?.run { Date(timestamp) }

            val epcUris = observations.map { tdt.pureEpcUriFromHex(it.epc) }

            val liveData = captureRepository.captureItems(location, epcUris, CaptureType.OFFSITE_COUNT, startTime = anchorDate)

            // Deletion runs only after captureItems returns, so if collection or capture throws,
            // the observations stay stored.
            observationRepository.deleteAllOfType(ObservationType.OFFSITE_COUNT)

            liveData
        }
    }

    // Only SyneTor failures surface as OffsiteException, via loadLocationStock.
    @Throws(OffsiteException::class)
    suspend fun getExpectedStockFor(location: String): ExpectedStockListModel {
        return withContext(dispatcher) {
            val stockForLocation = loadLocationStock(location)
            val quantityList = stockForLocation.toGtinQuantities()

            // One model per location: the third argument is the total item count and the fourth
            // the number of distinct GTINs, so [X:2, Y:1] gives 3 and 2.
            ExpectedStockListModel(
                StockGroupType.GTIN,
                listOf(
                    ExpectedStockModel(
                        location,
                        getCurrentTime(),
                        quantityList.sumBy { it.quantity },
                        quantityList.size,
                        quantityList
                    )
                )
            )
        }
    }

    suspend fun receiveFromOffsite(location: String): LiveData<WorkProgressState> {
        return withContext(dispatcher) {
            val observations = mutableListOf<Observation>()

            // Unlike the count and send paths, only observations recorded for the requested
            // location are taken.
            observationRepository.retrieveByType(ObservationType.OFFSITE_RECEIVE)
                .transform { list -> list.forEach { emit(it) } }
                .filter { it.locationId == location }
                .collect {
                    observations.add(it)
                }

            val epcUris = observations.map { tdt.pureEpcUriFromHex(it.epc) }

            val liveData = captureRepository.captureItems(location, epcUris, CaptureType.OFFSITE_RECEIVE)

            // Deletes just the matched observations, so those stored for other locations are kept.
            observationRepository.delete(observations)

            liveData
        }
    }

    suspend fun sendToOffsite(location: String): LiveData<WorkProgressState> {
        return withContext(dispatcher) {
            val observations = mutableListOf<Observation>()

            // Same flow as captureCount, but without a start time, and every send observation is
            // consumed regardless of location.
            observationRepository.retrieveByType(ObservationType.OFFSITE_SEND)
                .transform { list -> list.forEach { emit(it) } }
                .collect {
                    observations.add(it)
                }

            val epcUris = observations.map { tdt.pureEpcUriFromHex(it.epc) }

            val liveData = captureRepository.captureItems(location, epcUris, CaptureType.OFFSITE_SEND)

            observationRepository.deleteAllOfType(ObservationType.OFFSITE_SEND)

            liveData
        }
    }
}
