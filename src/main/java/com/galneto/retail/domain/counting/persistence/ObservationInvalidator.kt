/*
 * Deletes stored observations from the repository, first sending each group it deletes as one
 * batch of count observations on a channel. The work runs on the given dispatcher. Because send
 * can suspend, a batch is not deleted until the channel has taken its announcement.
 */
package com.galneto.retail.domain.counting.persistence

import com.galneto.retail.domain.counting.countedstock.CountObservationBatch
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.observation.ObservationException
import com.galneto.retail.domain.observation.ObservationRepository
import com.galneto.retail.domain.observation.model.Observation
import com.galneto.retail.domain.observation.model.ObservationType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withContext

class ObservationInvalidator(
    private val observationRepository: ObservationRepository,
    private val persistedObservations: Channel<CountObservationBatch>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    /**
     * Copies the epc, rssi, timestamp and location of each observation into a CountObservation and
     * wraps the whole list as a single batch.
     */
    private suspend fun sendBatch(batch: List<Observation>) {
        persistedObservations.send(
            CountObservationBatch(
                invalidatedPersistedObservations = batch.map { observation ->
                    CountObservation(
                        observation.epc,
                        observation.rssi,
                        observation.timestamp,
                        observation.locationId
                    )
                }
            )
        )
    }

    @Throws(ObservationException::class)
    suspend fun invalidateAllObservations(type: ObservationType) {
        withContext(dispatcher) {
            // All batches are retrieved first, then each is announced and deleted
            for (batch in observationRepository.retrieveByType(type).toList()) {
                sendBatch(batch)
                // Delete comes after send, so a batch that fails to delete has still been
                // announced.
                observationRepository.delete(batch)
            }
        }
    }

    @Throws(ObservationException::class)
    suspend fun invalidateObservations(observations: List<Observation>) {
        withContext(dispatcher) {
            // An empty list still sends an empty batch and passes it to delete.
            sendBatch(observations)
            observationRepository.delete(observations)
        }
    }
}
