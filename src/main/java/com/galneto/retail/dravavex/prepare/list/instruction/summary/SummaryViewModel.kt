package com.galneto.retail.dravavex.prepare.list.instruction.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.prepare.session.PrepareSession
import com.galneto.retail.domain.searchlists.model.SearchListModel
import java.util.Date

internal class SummaryViewModel(
    session: PrepareSession,
    private val currentDate: () -> Date,
    private val formatDate: (Date) -> String
) : ViewModel() {

    /**
     * Re-mapped on every searchList emission. It only receives values while it has an active
     * observer.
     */
    val prepareTask: LiveData<PrepareTaskUIModel> =
        session.searchList.map(PrepareTaskMapper())

    private val startTappedEvent = SingleLiveEvent<Unit>()
    val onStartTappedEvent: LiveData<Unit>
        get() = startTappedEvent

    fun onStartTapped() {
        startTappedEvent.call()
    }

    /** Maps a domain SearchList to a PrepareTaskUIModel for the view */
    private inner class PrepareTaskMapper : (SearchListModel) -> PrepareTaskUIModel {
        override fun invoke(searchList: SearchListModel) = searchList.toUiModel()

        /**
         * isUpcoming is true only when starts is strictly after the current time; an
         * equal instant gives false. Both dates go through the same formatDate.
         */
        private fun SearchListModel.toUiModel() = PrepareTaskUIModel(
            name = name,
            type = type,
            description = description,
            isUpcoming = starts.after(currentDate()),
            starts = formatDate(starts),
            ends = formatDate(ends),
            filteredExpectedItemCount = filteredExpectedItemCount
        )
    }
}
