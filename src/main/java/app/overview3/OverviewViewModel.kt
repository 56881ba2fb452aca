package app.overview3

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.expectedstock6.SearchListSession
import app.lifecycle.SingleLiveEvent
import java.util.Date

class OverviewViewModel(
    session: SearchListSession,
    private val currentDate: () -> Date,
    private val formatDate: (time: Date) -> String
) : ViewModel() {

    /**
     * Recomputed on each searchListLiveData emission. isUpcoming compares against
     * currentDate() at that moment, so it stays as computed until the list emits again.
     */
    val items: LiveData<PrepareTaskUIModel> = session.searchListLiveData.map { searchList ->
        PrepareTaskUIModel(
            searchList.name,
            searchlist.SearchListType.valueOf(searchList.type.name),
            searchList.description,
            searchList.starts.after(currentDate()),
            formatDate(searchList.starts),
            formatDate(searchList.ends),
            searchList.filteredExpectedItemCount
        )
    }

    val refreshEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * refreshEvent is exposed read-only; it is cast back to the SingleLiveEvent it was created as
     * so that it can emit.
     */
    fun triggerRefresh() {
        (refreshEvent as SingleLiveEvent<Unit>).setNullValue()
    }

}
