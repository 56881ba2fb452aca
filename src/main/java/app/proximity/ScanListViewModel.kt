/*
 * Exposes the scan list rows and derives a view state from them: an empty row list yields Active
 * and any non-empty list yields Inactive. It also maps configuration to the reader-active flag and
 * forwards row taps as one-off item and option-code events.
 */
package app.proximity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.configuration.ConfigurationDetails
import app.lifecycle.SingleLiveEvent

class ScanListViewModel(configurationDetails: LiveData<ConfigurationDetails>) : ViewModel() {
    val mutableViewState = MediatorLiveData<List<ScanListItemUIModel>>()
    val viewState: LiveData<ScanListViewState> = MediatorLiveData()
    val configurationDetails = configurationDetails.map { it.readerActive }
    val optionCodeEvent = SingleLiveEvent<String?>()
    val itemEvent = SingleLiveEvent<String>()

    init {
        observeItems()
    }

    /**
     * distinctUntilChanged compares lists using the rows' own equals, so an update that changes
     * only fields left out of that equality does not emit a new view state.
     */
    private fun observeItems() {
        (viewState as MediatorLiveData<ScanListViewState>).addSource(mutableViewState.distinctUntilChanged()) { items ->
            if (items.isEmpty()) {
                dispatchViewState(ScanListViewState.Active)
            } else {
                dispatchViewState(ScanListViewState.Inactive)
            }
        }
    }

    private fun dispatchViewState(viewState: ScanListViewState) {
        (this.viewState as MutableLiveData<ScanListViewState>).value = viewState
    }

    fun postItemEvent(item: ScanListItemUIModel) {
        itemEvent.value = item.item
    }

    fun postOptionCodeEvent(optionCode: String?) {
        optionCodeEvent.value = optionCode
    }
}
