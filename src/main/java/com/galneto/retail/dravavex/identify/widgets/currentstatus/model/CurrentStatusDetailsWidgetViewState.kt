/*
 * Sealed view states for a current-status details widget: success with an optional description
 * resource and date, an unknown state, and two states that each require a text resource.
 */
package com.galneto.retail.dravavex.identify.widgets.currentstatus.model

import androidx.annotation.StringRes

sealed class CurrentStatusDetailsWidgetViewState {
    data class Success(
        @StringRes val description: Int?,
        val date: String?
    ) : CurrentStatusDetailsWidgetViewState()

    data class Unknown(@StringRes val description: Int?): CurrentStatusDetailsWidgetViewState()

    data class NoStatusAssigned(
        @StringRes val text: Int
    ) : CurrentStatusDetailsWidgetViewState()

    data class Error(
        @StringRes val text: Int
    ) : CurrentStatusDetailsWidgetViewState()
}
