/*
 * The outcome of picking one tag: a clear winner with its decoded data, too many close candidates,
 * or no reads.
 */
package com.galneto.retail.tagscorer.model

sealed class TagObservationResult {
    data class Success(
        val hex: String,
        val rssi: Short,
        val epcUri: String?,
        val gtin: String?
    ) : TagObservationResult()
    object TooManyTags : TagObservationResult()
    object None : TagObservationResult()
}
