/*
 * Exposes the team's client count, derived from the given team info, and a one-shot close event
 * for the screen.
 */
package app.team.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.galneto.retail.domain.count.models.TeamInfoModel
import app.lifecycle.SingleLiveEvent

class TeamInfoViewModel(teamInfo: LiveData<TeamInfoModel>): ViewModel() {
    val teamSize: LiveData<Int> = teamInfo.map { teamInfo -> teamInfo.clients.size }
    val closeEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * Fires closeEvent with a null payload.
     */
    fun close() {
        (closeEvent as SingleLiveEvent<Unit>).setNullValue()
    }
}
