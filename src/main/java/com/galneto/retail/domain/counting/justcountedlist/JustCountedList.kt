/*
 * Reads count observations from a channel on a coroutine started at construction and files each
 * into a queue for its location. Each queue is capped at maximumSize, with the oldest entries
 * dropped first. After every add or reset, it posts a model wrapping the live map to LiveData.
 * stop cancels the channel before stopping the scope.
 */
package com.galneto.retail.domain.counting.justcountedlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.counting.countobservation.CountObservation
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ReceiveChannel

class JustCountedList(
    private val newLocalObservations: ReceiveChannel<CountObservation>,
    private val maximumSize: Int = DEFAULT_MAXIMUM_SIZE,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(dispatcher) {

    private val observationsPerLocation: ConcurrentHashMap<String, ConcurrentLinkedQueue<CountObservation>> =
        ConcurrentHashMap()

    private val infoLiveData: LiveData<JustCountedInfoModel> = MutableLiveData()

    val justCountedInfo: LiveData<JustCountedInfoModel> get() = infoLiveData

    init {
        launch {
            consumeObservations()
        }
    }

    /**
     * getOrPut returns the existing queue when the entry is already present.
     */
    private fun getOrCreateQueue(locationId: String): ConcurrentLinkedQueue<CountObservation> {
        if (!observationsPerLocation.containsKey(locationId)) {
            observationsPerLocation[locationId] = ConcurrentLinkedQueue<CountObservation>()
        }

        return observationsPerLocation.getOrPut(locationId) { ConcurrentLinkedQueue<CountObservation>() }
    }

    private suspend fun consumeObservations() {
        // Runs until the channel is cancelled or closed.
        for (observation in newLocalObservations) {
            addObservation(observation)
        }
    }

    private fun publishInfo() {
        // The model shares the live map, so observers also see changes made after it was posted.
        val model = JustCountedInfoModel(observationsPerLocation)
        (infoLiveData as MutableLiveData<JustCountedInfoModel>).postValue(model)
    }

    private fun addObservation(observation: CountObservation) {
        val queue = getOrCreateQueue(observation.locationId)

        queue.add(observation)

        // With a maximumSize of 100, the 101st add removes the head, which is the oldest
        // observation.
        while (queue.size > maximumSize) {
            queue.remove(queue.first())
        }

        publishInfo()
    }

    fun reset() {
        // Because models share the map, models posted earlier also lose their entries.
        observationsPerLocation.clear()
        publishInfo()
    }

    override fun stop() {
        // Cancelling ends the for loop in consumeObservations.
        newLocalObservations.cancel()
        super.stop()
    }

    companion object {
        private const val DEFAULT_MAXIMUM_SIZE = 100
    }
}
