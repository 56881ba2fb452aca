/*
 * Bundles an icon resource, a text resource and a task count describing upload status.
 */
package com.galneto.retail.dravavex.status.synchronization.overview.upload

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class UploadModel(
    @DrawableRes val image: Int,
    @StringRes val text: Int,
    val taskCount: Int
)
