/*
 * Tracks edits to a filter selection store and reports them through one-shot events plus a
 * savedState flag. release() takes a snapshot of the current selections and starts listening for
 * changes. checkChanges() compares the live selections with that snapshot, and save() writes the
 * snapshot back. release() has to run first, because currentFilters stays null until its coroutine
 * runs.
 */
package app.filter.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.filterbuilder.FilterBuilder as FacetStore
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FilterBuilderViewModel(private val filterBuilder: FacetStore) : BaseViewModel() {

    /**
     * Stays null until release() stores a snapshot; while it is null, save() does nothing and
     * checkChanges() compares the live selections against null.
     */
    private var currentFilters: Map<String, List<String>>? = null

    val dismissEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val savedState: LiveData<Boolean> = MutableLiveData<Boolean>()
    val saveFailedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val changedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    // Keeps a snapshot of the selections and flags every later change
    override fun release() {
        viewModelScope.launch {
            currentFilters = filterBuilder.snapshotSelections()
            // Any emission from the store's change flow sets savedState to true; collection runs
            // in viewModelScope and stops when the view model is cleared.
            filterBuilder.changesFlow
                .onEach { (savedState as MutableLiveData<Boolean>).setValue(true) }
                .launchIn(this)
        }
    }

    fun checkChanges() {
        viewModelScope.launch {
            // A differing snapshot fires saveFailedEvent and an equal one fires changedEvent; map
            // equality compares keys and list contents.
            if (currentFilters != filterBuilder.snapshotSelections()) {
                (saveFailedEvent as SingleLiveEvent<Unit>).setNullValue()
            } else {
                (changedEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        }
    }

    fun dismiss() {
        (dismissEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    // Writes the snapshot taken in release() back, even if the view model is cleared meanwhile
    fun save() {
        viewModelScope.launch(NonCancellable) {
            currentFilters?.let {
                filterBuilder.replaceSelections(it)
                (changedEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        }
    }
}
