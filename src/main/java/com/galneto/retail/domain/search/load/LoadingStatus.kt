/*
 * Progress states posted by the loading coordinator; Done holds the resolved GTINs and image.
 */
package com.galneto.retail.domain.search.load

sealed class LoadingStatus {
    object Loading : LoadingStatus()
    object LoadingFiltersFailed : LoadingStatus()
    data class Done(val gtins: Set<String>, val imageUrl: String? = null) : LoadingStatus()
}
