package com.galneto.retail.domain.filters

import com.galneto.retail.architecture.util.Stoppable

/**
 * Filter interface that allows for filtering EPCs
 *
 */
interface Filter : Stoppable {

    /**
     * Returns the current loading status of the filter
     */
    val loadingStatus: LoadingState

    /**
     * [true] if a reading is allowed to be read by our application
     * Otherwise [false]
     *
     */
    suspend fun isAllowedThrough(candidateEpcHex: String): Boolean

    /**
     * Loading is the first state. A filter then reports Loaded or Error once its data load ends.
     */
    sealed class LoadingState {
        object Loading : LoadingState()
        object Loaded : LoadingState()
        object Error : LoadingState()
    }
}
