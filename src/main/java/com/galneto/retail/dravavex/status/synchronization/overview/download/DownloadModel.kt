/*
 * Bundles an icon resource, a text resource and a task count describing download status.
 */
package com.galneto.retail.dravavex.status.synchronization.overview.download

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class DownloadModel(
    @DrawableRes val image: Int,
    @StringRes val text: Int,
    val taskCount: Int
)
