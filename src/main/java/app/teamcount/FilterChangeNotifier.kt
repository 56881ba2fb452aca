/*
 * Emits a FilterChangedModel when a team count's filterHash changes, the change's author is
 * another client, and this user is in the client list. update should be called with each new
 * TeamInfoModel in order, because it compares against the previous hash.
 */
package app.teamcount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.count.model.TeamInfoModel

class FilterChangeNotifier(
    private val currentTimeMillis: () -> Long = { System.currentTimeMillis() }
) {
    private var lastTeamCountId: String? = null
    private var hashSeeded = false
    private val filterChanged: LiveData<FilterChangedModel> = MutableLiveData<FilterChangedModel>()

    fun getFilterChanged(): LiveData<FilterChangedModel> = filterChanged

    private fun isTeamCountIdChanged(info: TeamInfoModel): Boolean =
        lastTeamCountId != info.filterHash

    private fun hasOtherClientWithId(info: TeamInfoModel): Boolean =
        info.clients.find { it.id == info.filterAuthorClientId && !it.isThisUser } != null

    private fun containsThisUser(info: TeamInfoModel): Boolean =
        info.clients.find { it.isThisUser } != null

    private fun notifyFilterChanged(info: TeamInfoModel) {
        // Setting value rather than posting it means update has to run on the main thread.
        info.clients.find { it.id == info.filterAuthorClientId }?.also {
            (filterChanged as MutableLiveData<FilterChangedModel>).value =
                FilterChangedModel(currentTimeMillis(), info.filterHash, info.teamCountId, it)
        }
    }

    fun update(info: TeamInfoModel) {
        // The first update only seeds the stored hash, so it never triggers a notification.
        if (!hashSeeded) {
            lastTeamCountId = info.filterHash
            hashSeeded = true
        }

        if (isTeamCountIdChanged(info) && hasOtherClientWithId(info) && containsThisUser(info)) {
            notifyFilterChanged(info)
        }

        // Stored even when nothing is emitted, so each hash change is reported at most once.
        lastTeamCountId = info.filterHash
    }
}
