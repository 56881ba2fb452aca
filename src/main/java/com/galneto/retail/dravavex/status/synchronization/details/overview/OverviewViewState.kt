/*
 * Display values for the overview screen: three optional run time strings, a status text and a
 * drawable resource.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview

import androidx.annotation.DrawableRes

data class OverviewViewState(
    val lastSuccessfulRun: String? = null,
    val lastRun: String?,
    val nextRun: String?,
    val status: String,
    @DrawableRes
    val image: Int
)
