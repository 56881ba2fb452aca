/*
 * Holds the string resource ids for the title and message of a failed-identification dialog.
 */
package com.galneto.retail.dravavex.identify

import androidx.annotation.StringRes

data class FailedToIdentifyTagDialogModel(
    @StringRes val title: Int,
    @StringRes val message: Int
)
