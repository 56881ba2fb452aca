package app.teamcount4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.count.models.CurrentStatus as ClientCountStatus
import app.count.model.TeamInfoModel
import app.countprogress.CountProgressBarWidgetInputModel
import app.expectedstock5.StockCountViewModel
import app.lifecycle.SingleLiveEvent
import app.teamcount.TeamCountSession.ConnectionState
import com.galneto.retail.domain.count.models.ClientModel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Handle team counting for a stock count.
 */
class TeamCountViewModel(
        private val teamCountSession: StockCountViewModel,
        teamInfo: LiveData<TeamInfoModel>,
        connectionStatus: LiveData<ConnectionState>
) : ViewModel() {

    /** Fires when a count has been submitted. */
    val clearEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /** Restart a count. */
    val resetSignal: LiveData<Any> = MutableLiveData<Any>()

    /** Fires when all team members have finished. */
    val teamMembers = teamInfo.switchMap {
        // A new LiveData is created for each `teamInfo` emission. It gets a value only when every
        // client is finished; otherwise it stays without a value.
        MutableLiveData<Unit>().apply {
            if (allTeamsFinished(it.clients)) {
                value = null
            }
        }
    }

    /** Counts for display. */
    val counts = teamCountSession.infoFor(null).map {
        // Wraps each count scope emission for the progress bar widget.
        CountProgressBarWidgetInputModel(it)
    }.asLiveData()

    /** Check if there is a valid connection. */
    val connectedState = connectionStatus.map { it == ConnectionState.CONNECTED }

    /** Publish count reset. */
    fun triggerReset() {
        (resetSignal as MutableLiveData<Any>).value = null
    }

    /** Submit current count state. */
    fun startCollecting() {
        viewModelScope.launch {
            // `clearEvent` fires only after submission returns. A thrown exception skips it.
            teamCountSession.submitCountedStock()
            (clearEvent as SingleLiveEvent<Unit>).setNullValue()
        }
    }

    /**
     * A null client list gives false. An empty list gives true, because `all` holds on no
     * elements.
     */
    private fun allTeamsFinished(teamInfo: List<ClientModel>?) =
            teamInfo?.all { it.currentStatus == ClientCountStatus.FINISHED }
                    ?: false
}
