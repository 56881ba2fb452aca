/*
 * Turns reader triggers, team membership and count data into LiveData state and one-shot events
 * for a team count screen. On construction it observes the current reader without a lifecycle
 * owner and starts a trigger collector for each reader it receives. It also derives hasCountedData
 * from team and count info. The public actions mostly fire SingleLiveEvents. stopAndFinish also
 * calls startCounting between its stop and finish events. onCleared unregisters the reader
 * observer.
 */
package app.teamcount3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.countprogress.CountProgressBarWidgetInputModel
import app.expectedstock5.StockCountViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import app.count.model.TeamInfoModel
import app.observation2.CountInfoModel
import reader2.ReaderConstants
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo
import app.teamcount.TeamCountSession

class TeamCountViewModel(
        private val currentReader: LiveData<RfidReaderInfo>,
        private val teamInfo: LiveData<TeamInfoModel>,
        private val countInfo: LiveData<CountInfoModel>,
        val teamCountVisible: LiveData<Boolean>,
        private val teamCountSession: StockCountViewModel,
        private val teamCountStatus: LiveData<TeamCountSession.ConnectionState>,
) : ViewModel() {

    private var currentJob: Job? = null

    val dialogEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    val teamMembers = teamInfo.map { teamInfo -> teamInfo.clients }

    val hasCountedData: LiveData<Boolean> = MediatorLiveData<Boolean>()

    val sessionStatus = teamCountSession.differenceLiveData

    val countFlow = teamCountSession.differenceListFlow().map { CountProgressBarWidgetInputModel(it) }.asLiveData()

    val singleMemberEvent: LiveData<Any> = SingleLiveEvent<Any>()

    val multiMemberEvent: LiveData<Any> = SingleLiveEvent<Any>()

    val disconnectedEvent: LiveData<Any> = SingleLiveEvent<Any>()

    val failureEvent: LiveData<Any> = SingleLiveEvent<Any>()

    val stopEvent: LiveData<Any> = SingleLiveEvent<Any>()

    val finishEvent: LiveData<Any> = SingleLiveEvent<Any>()

    val reloadEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * Kept as a field so the same instance can be passed to removeObserver in onCleared.
     */
    private val sourceObserver = Observer<RfidReaderInfo> { reader -> observeReader(reader) }

    init {
        // The observer field is initialized above this block, because initializers run in
        // declaration order, so it is already set when registered here.
        currentReader.observeForever(sourceObserver)
        observeCountState()
    }

    /**
     * True only when team info is present and has at least two clients; a missing value gives
     * false.
     */
    private val hasMultipleMembers get() = teamInfo.value?.clients?.run { 1 < size } ?: false

    /**
     * A status that has no value yet counts as not connected.
     */
    private val isConnected get() = teamCountStatus.value?.let { it == TeamCountSession.ConnectionState.CONNECTED } ?: false

    private fun observeReader(source: RfidReaderInfo) {
        // Cancels the previous reader's collector so that triggers are only collected from the
        // newest reader.
        with(currentJob) {
            this?.cancel()
        }
        currentJob = viewModelScope.launch {
            // A reader trigger without a current location counts as a failure
            source.triggerEvents().collect {
                // The location is checked at the moment of each trigger, not when collection
                // starts.
                if (null == teamCountSession.currentLocation.value) {
                    (failureEvent as SingleLiveEvent<Any>).setNullValue()
                    source.playSound(ReaderConstants.NotificationSound.Failure)
                }
            }
        }
    }

    private fun observeCountState() {
        (hasCountedData as MediatorLiveData<Boolean>).value = false
        // Team info overwrites the value with this user's hasCounted flag; if the user is not in
        // the list, the value becomes null.
        hasCountedData.addSource(teamInfo) {
            val state = it.clients.firstOrNull { x -> x.isThisUser }
            hasCountedData.value = state?.hasCounted
        }
        hasCountedData.addSource(countInfo) {
            // Count info can only raise the value to true and never lowers it; a null value counts
            // as false here.
            if (!(hasCountedData.value ?: false) && it.hasLocalStock) {
                hasCountedData.value = true
            }
        }
    }

    fun reload() {
        (reloadEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun showDialog() {
        (dialogEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun stopAndFinish() {
        // Runs in order: stop event, then startCounting, then finish event; clearing the view
        // model cancels the coroutine along with viewModelScope.
        viewModelScope.launch {
            (stopEvent as SingleLiveEvent<Any>).setNullValue()
            teamCountSession.startCounting()
            (finishEvent as SingleLiveEvent<Any>).setNullValue()
        }
    }

    fun onCountRequested() {
        // Connection is checked first: a disconnected session fires disconnectedEvent whatever the
        // team size, and if connected, three clients give multiMemberEvent while one gives
        // singleMemberEvent.
        when {
            !isConnected -> (disconnectedEvent as SingleLiveEvent<Any>).setNullValue()
            hasMultipleMembers -> (multiMemberEvent as SingleLiveEvent<Any>).setNullValue()
            else -> (singleMemberEvent as SingleLiveEvent<Any>).setNullValue()
        }
    }

    override fun onCleared() {
        // Required because observeForever is not removed by any lifecycle.
        currentReader.removeObserver(sourceObserver)
        super.onCleared()
    }

}
