/*
 * Pairs two Android string resource ids, a title and a message, as one value.
 */
package com.galneto.retail.dravavex.destroy.target.model

import androidx.annotation.StringRes

data class IdentifyFailedResult(
        @StringRes val title: Int,
        @StringRes val message: Int
)
