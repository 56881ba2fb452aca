package teamcount

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.count.model.TeamInfoModel
import app.countprogress.CountProgressBarWidgetInputModel
import app.expectedstock5.StockCountViewModel
import app.observation2.CountInfoModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class TeamCountViewModel(
    private val teamCountSession: StockCountViewModel,
    countInfo: LiveData<CountInfoModel>,
    teamInfo: LiveData<TeamInfoModel>,
    val teamCountVisible: LiveData<Boolean>,
    locationId: String
) : ViewModel() {

    /**
     * Emits once per requestClear. requestClear casts it back to SingleLiveEvent, so it must stay
     * one.
     */
    val clearEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    val count = countInfo.map { it.getCountForLocation(locationId) }
    /**
     * Each of these two properties collects its own flow from infoFor. asLiveData
     * collects only while the LiveData has active observers.
     */
    val teamCount = teamCountSession.infoFor(locationId).asLiveData()
    val teamCountState = teamCountSession.infoFor(locationId).map { CountProgressBarWidgetInputModel(it) }.asLiveData()

    //display only team count information for this location
    val locationTeamInfo = teamInfo.map { teamInfo ->
        teamInfo.clients.filter { item -> item.countLocationId == locationId }
    }

    val visibility = teamCountSession.getDifferenceLiveData()

    init {
        // submit the expected stock for this location
        viewModelScope.launch {
            // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it
            // finishes.
            teamCountSession.submitExpectedStock(locationId)
        }
    }

    override fun onCleared() {
        // Stops the reader so it does not keep running once this ViewModel is gone.
        teamCountSession.stopReader()
        super.onCleared()
    }

    fun requestClear() {
        // refreshes the team info in viewModelScope without blocking the calling thread
        viewModelScope.launch {
            // The refresh completes before the clear event fires, so observers react to refreshed
            // team info.
            teamCountSession.refreshTeamInfo()
            (clearEvent as SingleLiveEvent<Unit>).setNullValue()
        }
    }

    fun startSession() = teamCountSession.startReader()

    fun stopSession() = teamCountSession.stopReader()
}
