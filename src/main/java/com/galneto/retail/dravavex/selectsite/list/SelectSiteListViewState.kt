/*
 * Lists the states of a site-selection list; only ChooseSite and Done carry sites.
 */
package com.galneto.retail.dravavex.selectsite.list

import com.galneto.retail.dravavex.domain.model.Site

/**
 * Sealed, so a when over these states can cover each one without an else branch.
 */
sealed class SelectSiteListViewState {
    data class ChooseSite(val sites: List<Site>) : SelectSiteListViewState()
    data class Done(val sites: List<Site>) : SelectSiteListViewState()
    object Loading : SelectSiteListViewState()
    object Error : SelectSiteListViewState()
    object NoResults : SelectSiteListViewState()

}
