package com.galneto.retail.dravavex.refill.load

/**
 * Flow is LoadingRefillOptions, then RefillNoSuggestions or Done. RoomsNotDefined is posted alone,
 * without loading.
 */
sealed class LoadingStatus {

    /**
     * Refill Options are loading from back-end.
     */
    object LoadingRefillOptions : LoadingStatus()

    /**
     * No refill suggestions available, or back-end call failed.
     */
    object RefillNoSuggestions : LoadingStatus()

    /**
     * Refill suggestions loaded and stored.
     */
    object Done : LoadingStatus()

    /**
     * Sales floor or stockroom location is not defined.
     */
    object RoomsNotDefined : LoadingStatus()
}
