/*
 * Exposes the selected group's name and the session's difference list info to the UI as LiveData,
 * once raw and once mapped into progress bar input.
 */
package com.galneto.retail.dravavex.solvotra2.checkdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.galneto.retail.domain.count.session.TeamCountSession
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import app.countprogress.CountProgressBarWidgetInputModel
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel
import kotlinx.coroutines.flow.map

class CheckDetailsViewModel(
    selectedGroup: DifferenceListSelectedGroupModel,
    teamCountSession: TeamCountSession
) : ViewModel() {

    val selectedGroupName: String = selectedGroup.groupName

    /**
     * asLiveData collects the flow only while this LiveData has active observers.
     */
    val differenceListInfo: LiveData<DifferenceListInfoModel> = teamCountSession.getDifferenceListInfoFlow()
        .asLiveData()

    /**
     * Collected separately from differenceListInfo; each emission is wrapped in a
     * CountProgressBarWidgetInputModel.
     */
    val countProgress: LiveData<CountProgressBarWidgetInputModel> =
        teamCountSession.getDifferenceListInfoFlow()
            .map { differenceListInfo -> CountProgressBarWidgetInputModel(differenceListInfo) }
            .asLiveData()

}
