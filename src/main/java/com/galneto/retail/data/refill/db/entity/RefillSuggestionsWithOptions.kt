/*
 * Groups one refill suggestion entity with its list of RefillOptionWithSkus entries.
 */
package com.galneto.retail.data.refill.db.entity

import androidx.annotation.Keep

@Keep
data class RefillSuggestionsWithOptions(
    val suggestion: RefillSuggestionEntity,
    val options: List<RefillOptionWithSkus>

)
