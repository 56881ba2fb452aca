/*
 * Checks that both location ids are present, then fetches refill suggestions from the stockroom to
 * the sales floor on a coroutine and keeps a non-empty result in the memory store, reporting each
 * stage through currentLoadingStatus. startLoading must come first, as it sets the ids that every
 * later step reads.
 */
package com.galneto.retail.dravavex.refill.load

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.refill.RefillException
import com.galneto.retail.domain.refill.RefillRepository
import com.galneto.retail.domain.refill.RefillSuggestionMemoryStore
import com.galneto.retail.domain.refill.model.RefillSuggestionModel
import com.galneto.retail.dravavex.refill.model.LocationIdModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class LoadingCoordinator(
    private val refillRepository: RefillRepository,
    private val refillSuggestionMemoryStore: RefillSuggestionMemoryStore,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CoroutineScopedStoppable(defaultDispatcher) {

    /**
     * Set only by startLoading; reading it before that call throws.
     */
    private lateinit var locationId: LocationIdModel

    /**
     * Carries current state of rooms dravavex status.
     *
     * @see LoadingStatus for possible state transitions flows.
     */
    val currentLoadingStatus: LiveData<LoadingStatus> = MutableLiveData()

    fun startLoading(locationId: LocationIdModel) {
        this.locationId = locationId
        validateRoomsAndLoad()
    }

    private fun validateRoomsAndLoad() {
        if (locationId.salesFloorLocationID != null && locationId.stockroomLocationID != null) {
            fetchRefillSuggestions()
        } else {
            postStatus(LoadingStatus.RoomsNotDefined)
        }
    }

    private fun handleSuggestions(suggestions: RefillSuggestionModel?) {
        // A null result and an empty options list both end as RefillNoSuggestions, and the store
        // is written only when at least one option exists.
        if (suggestions == null || suggestions.options.isEmpty()) {
            postStatus(LoadingStatus.RefillNoSuggestions)
        } else {
            refillSuggestionMemoryStore.setRefillSuggestion(suggestions)
            postStatus(LoadingStatus.Done)
        }
    }

    private fun fetchRefillSuggestions() {
        // Posted before the launch, so observers see the loading state first; with postValue, a
        // quick Done can replace it before it is dispatched.
        postStatus(LoadingStatus.LoadingRefillOptions)

        launch {
            try {
                val suggestions = refillRepository.fetchRefillOptions(
                    idFrom = locationId.stockroomLocationID!!, // nullability checked in parent
                    idTo = locationId.salesFloorLocationID!!, // nullability checked in parent
                )

                handleSuggestions(suggestions)

            } catch (ex: RefillException) {
                Timber.e(ex, "Failed to fetch refill suggestions")
                postStatus(LoadingStatus.RefillNoSuggestions)
            }
        }
    }

    /**
     * postValue lets both the caller's thread and the coroutine report status.
     */
    private fun postStatus(newValue: LoadingStatus) {
        (currentLoadingStatus as MutableLiveData).postValue(newValue)
    }

}
