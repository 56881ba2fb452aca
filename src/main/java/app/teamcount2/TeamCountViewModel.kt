/*
 * Exposes a selected group's name and the session's team count, both raw and converted, as
 * LiveData for a progress widget. A nested flow and collector pair wraps each difference emission
 * unchanged into a progress bar input model.
 */
package app.teamcount2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.countprogress.CountProgressBarWidgetInputModel
import app.expectedstock5.StockCountViewModel
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel as SelectedGroup
import app.stockcount.DifferenceListInfoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TeamCountViewModel(selectedGroup: SelectedGroup, teamCountSession: StockCountViewModel) : ViewModel() {
    val groupName = selectedGroup.groupName
    val teamCount = teamCountSession.teamCountFlow().asLiveData()
    /**
     * Calls teamCountFlow() a second time instead of reusing the flow behind teamCount.
     */
    val teamCountState : LiveData<CountProgressBarWidgetInputModel> = TeamCountFlow(teamCountSession.teamCountFlow()).asLiveData()
    /**
     * Nested rather than inner, so the wrapper holds no reference to the view model.
     */
    private class TeamCountFlow(private val upstream : Flow<DifferenceListInfoModel>): Flow<CountProgressBarWidgetInputModel> {
        override suspend fun collect(collector: FlowCollector<CountProgressBarWidgetInputModel>) {
            upstream.collect(TeamCountFlowCollector(collector))

        }
        private class TeamCountFlowCollector(private val downstream : FlowCollector<CountProgressBarWidgetInputModel>) : FlowCollector<DifferenceListInfoModel> {
            override suspend fun emit(value: DifferenceListInfoModel) {
                downstream.emit( CountProgressBarWidgetInputModel(value))
            }
        }
    }
}
