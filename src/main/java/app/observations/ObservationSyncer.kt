/*
 * Re-sends stored observations of one type on the shared channel as invalidated batches, then
 * deletes them from the repository.
 */
package app.observations

import com.galneto.retail.domain.counting.countedstock.CountObservationBatch
import com.galneto.retail.domain.counting.countobservation.CountObservation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withContext
import observation.ObservationRepository
import rfid.observation.Observation2
import rfid.observation.ObservationType

class ObservationSyncer(
  private val observationRepository: ObservationRepository,
  private val persistedObservations: Channel<CountObservationBatch>,
  private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

  private suspend fun persistBatch(list: List<Observation2>) {
    // Fills only the invalidated field of the batch, passing epc, rssi, timestamp and locationId
    // to each CountObservation in that order.
    persistedObservations.send(
      CountObservationBatch(
        invalidatedPersistedObservations = list.map {
          CountObservation(it.epc, it.rssi, it.timestamp, it.locationId)
        }
      ))
  }

  suspend fun syncObservations(observationType: ObservationType) {
    withContext(dispatcher) {
      // toList gathers every emitted list first, so nothing is sent until the flow completes; each
      // list is sent before it is deleted, so a failed send leaves that list stored.
      observationRepository.observeByType(observationType).toList().forEach { list ->
        persistBatch(list)
        observationRepository.deleteObservations(list)
      }
    }
  }
}
