/*
 * The screen shows exactly one of these at a time; only Result carries rows.
 */
package com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models

/** What the lobby's sub-location list shows. */
sealed class SelectSubLocationViewState {
    object Loading : SelectSubLocationViewState()
    object EmptyList : SelectSubLocationViewState()
    data class Result(val listItems: List<ListItem>) : SelectSubLocationViewState()
}
