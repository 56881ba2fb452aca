/*
 * States LoadingCoordinator posts: Loading first, then filter progress, then Done or failure.
 */
package com.galneto.retail.domain.move.load

sealed class LoadingStatus {
    object Loading : LoadingStatus()
    object Done : LoadingStatus()
    object LoadingArticleFilter : LoadingStatus()
    object LoadingArticleFilterFailed : LoadingStatus()
}
