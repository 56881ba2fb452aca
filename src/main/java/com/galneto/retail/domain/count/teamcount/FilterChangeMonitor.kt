/*
 * Posts an event when another client in the team changes the count's filter. Each handleNewInfo
 * call compares the snapshot's filter hash with the previous one; the first call only seeds that
 * hash, so it never posts. Posting also needs the author to be a client other than this user's,
 * with this user's client listed.
 */
package com.galneto.retail.domain.count.teamcount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galneto.retail.domain.count.models.TeamInfoModel

class FilterChangeMonitor(
    private val currentTimeMillis: () -> Long = { System.currentTimeMillis() }
) {
    private var lastFilterHash: String? = null
    // The hash may be null, so null cannot mark an unseeded state.
    private var hashSeeded = false
    private val filterChangedLiveData = MutableLiveData<FilterChangedModel>()

    val filterChangedEvent: LiveData<FilterChangedModel>
        get() = filterChangedLiveData

    fun handleNewInfo(info: TeamInfoModel) {
        if (!hashSeeded) {
            lastFilterHash = info.filterHash
            hashSeeded = true
        }
        if (filterHashChanged(info) && isFilterAuthorRemote(info) && hasThisUserClient(info)) {
            postFilterChange(info)
        }
        // This updates even when no event is posted, so this user's own change is not reported
        // later.
        lastFilterHash = info.filterHash
    }

    private fun filterHashChanged(info: TeamInfoModel) =
        lastFilterHash != info.filterHash

    private fun isFilterAuthorRemote(info: TeamInfoModel) =
        info.clients.any { it.id == info.filterAuthorClientId && !it.isThisUser }

    private fun hasThisUserClient(info: TeamInfoModel) =
        info.clients.any { it.isThisUser }

    private fun postFilterChange(info: TeamInfoModel) {
        val model = info.clients.firstOrNull { it.id == info.filterAuthorClientId } ?: return
        filterChangedLiveData.postValue(
            FilterChangedModel(
                currentTimeMillis(),
                info.filterHash,
                info.teamCountId,
                model
            )
        )
    }
}
