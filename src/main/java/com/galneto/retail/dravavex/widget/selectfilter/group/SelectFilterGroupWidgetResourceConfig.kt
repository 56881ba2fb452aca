package com.galneto.retail.dravavex.widget.selectfilter.group

import androidx.annotation.StringRes

/**
 * What the host screen sets for the group widget's info bar: whether it shows, and its text
 * outside and inside edit mode.
 */
data class SelectFilterGroupWidgetResourceConfig(
    val infoBarVisible: Boolean,
    @StringRes val infoText: Int,
    @StringRes val infoTextEditMode: Int,
)
