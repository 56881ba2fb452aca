/*
 * Title resource and visibility flags that IdentifyViewModel derives for the identify screen.
 */
package com.galneto.retail.dravavex.identify

import androidx.annotation.StringRes

data class IdentifyViewState(
    @StringRes val title: Int = 0,
    val showLocationBar: Boolean,
    val showMessageBar: Boolean,
    val showTechnicalDetailsButton: Boolean,
    val showSearchButton: Boolean
)
