/*
 * Lists the states the current status bar widget can show. Each state fixes chevronVisible: data
 * states take it from showChevron, while Loading and Offline always pass false.
 */
package com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model

import androidx.annotation.StringRes

sealed class CurrentStatusBarWidgetViewState(val chevronVisible: Boolean) {
    /**
     * Only the two status states carry text, as a string resource id for the disposition name; all
     * other states carry no text.
     */
    data class DefaultStatus(@StringRes val dispositionName: Int, val showChevron: Boolean): CurrentStatusBarWidgetViewState(showChevron)
    data class AssignedStatus(@StringRes val dispositionName: Int, val showChevron: Boolean): CurrentStatusBarWidgetViewState(showChevron)

    data class CanBeAssigned(val showChevron: Boolean): CurrentStatusBarWidgetViewState(showChevron)

    data class NotAssignableForNonEpc(val showChevron: Boolean): CurrentStatusBarWidgetViewState(showChevron)
    data class NotRetrievable(val showChevron: Boolean): CurrentStatusBarWidgetViewState(showChevron)

    data class OtherError(val showChevron: Boolean): CurrentStatusBarWidgetViewState(showChevron)
    data class Unknown(val showChevron: Boolean): CurrentStatusBarWidgetViewState(showChevron)
    object Loading: CurrentStatusBarWidgetViewState(false)
    object Offline: CurrentStatusBarWidgetViewState(false)

}
