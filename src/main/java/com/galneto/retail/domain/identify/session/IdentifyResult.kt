/*
 * Defines the parcelable outcomes of one label identification: five payload-free objects for the
 * non-success cases and a Success carrying the tag's hex value.
 */
package com.galneto.retail.domain.identify.session

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Result of identifying a label
 */
sealed class IdentifyResult : Parcelable {

    @Parcelize
    object NoLabels : IdentifyResult()

    @Parcelize
    object TooManyLabels : IdentifyResult()

    @Parcelize
    object FailedNotProgrammed : IdentifyResult()

    @Parcelize
    object FailedToTranslateToGtin : IdentifyResult()

    @Parcelize
    object FailedUnknownReason : IdentifyResult()

    /**
     * The EPC URI and GTIN may be null, and the timestamp defaults to null; IdentifySession sets
     * it through copy from the time passed to startReadingAtTime.
     */
    @Parcelize
    data class Success(
        val hex: String,
        val epcUri: String?,
        val gtin: String?,
        val timestamp: Long? = null
    ) : IdentifyResult()
}
