/*
 * Adapts a stock count session for a team count screen. Client difference data is mapped item by
 * item into progress bar inputs by a hand-written Flow wrapper turned into LiveData. Team info is
 * observed forever from init, and resetTrigger fires with null once every client is FINISHED. The
 * observer must be removed in onCleared, since observeForever has no lifecycle to end it.
 */
package teamcount2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.galneto.retail.domain.count.models.CurrentStatus as ClientCountStatus
import app.count.model.TeamInfoModel
import app.countprogress.CountProgressBarWidgetInputModel
import app.expectedstock5.StockCountViewModel
import app.lifecycle.SingleLiveEvent
import app.stockcount.DifferenceListInfoModel
import com.galneto.retail.domain.count.models.ClientModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TeamCountViewModel(teamCountSession: StockCountViewModel) : ViewModel() {

    /**
     * Exposed as read-only; refresh casts it back to SingleLiveEvent to fire it.
     */
    val refreshEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    /**
     * Only the emission matters to observers, because the value set is always null.
     */
    val resetTrigger: LiveData<Any> = MutableLiveData<Any>()

    val teamCounts: LiveData<CountProgressBarWidgetInputModel> =
            ClientsFlow(teamCountSession.flowOfClients()).asLiveData()
    private val teamInfoSource: LiveData<TeamInfoModel> = teamCountSession.teamCountLiveData
    /**
     * Kept in a field so onCleared can remove the same instance that init registered.
     */
    private val teamInfoObserver = Observer<TeamInfoModel> { onTeamInfoChanged(it) }

    init {
        teamInfoSource.observeForever(teamInfoObserver)
    }

    override fun onCleared() {
        teamInfoSource.removeObserver(teamInfoObserver)
        super.onCleared()
    }

    fun refresh() {
        (refreshEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    private fun onTeamInfoChanged(teamInfo: TeamInfoModel) {
        if (allClientsFinished(teamInfo.clients)) {
            (resetTrigger as MutableLiveData<Any>).value = null
        }
    }

    /**
     * A null list gives false, while an empty list gives true because all() holds on no elements;
     * statuses FINISHED and FINISHED give true, and one unfinished client gives false.
     */
    private fun allClientsFinished(clients: List<ClientModel>?): Boolean =
            clients
                    ?.all { client -> client.currentStatus == ClientCountStatus.FINISHED }
                    ?: false

    // Maps every upstream item to a progress bar input model
    private class ClientsFlow(private val upstream: Flow<DifferenceListInfoModel>) : Flow<CountProgressBarWidgetInputModel> {

        /**
         * Each collect subscribes to upstream anew, wrapping the downstream collector so that
         * every item is converted.
         */
        override suspend fun collect(collector: FlowCollector<CountProgressBarWidgetInputModel>) =
                upstream.collect(ClientsFlowCollector(collector))

        private class ClientsFlowCollector(private val down: FlowCollector<CountProgressBarWidgetInputModel>) : FlowCollector<DifferenceListInfoModel> {
            // Emits in the caller's coroutine with no buffering, so each upstream item waits for
            // downstream to finish.
            override suspend fun emit(value: DifferenceListInfoModel) {
                down.emit(CountProgressBarWidgetInputModel(value))
            }
        }
    }
}
