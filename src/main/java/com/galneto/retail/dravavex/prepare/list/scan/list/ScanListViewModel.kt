/*
 * Turns a list of scanned items, supplied from outside through scannedItemsInput, into a view
 * state of NoResults or Success. It also derives isReading from the configuration's readerActive
 * flag. User taps are relayed as one-shot events for the parent to act on.
 */
package com.galneto.retail.dravavex.prepare.list.scan.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.configuration.ConfigurationDetails
import app.proximity.ScanListItemUIModel

class ScanListViewModel(configurationDetails: LiveData<ConfigurationDetails>) : ViewModel() {

    /**
     * Private, but handed out as a mutable mediator so outside code can add sources to it.
     */
    private val scannedItems = MediatorLiveData<List<ScanListItemUIModel>>()
    /**
     * Declared as LiveData, but the concrete type is MediatorLiveData. The casts in
     * observeScannedItems and postViewState depend on that.
     */
    val viewState: LiveData<ScanListViewState> = MediatorLiveData<ScanListViewState>()
    val isReading: LiveData<Boolean> = configurationDetails.map { it.readerActive }
    val scannedItemsInput: MediatorLiveData<List<ScanListItemUIModel>>
        get() = scannedItems

    private val onArticleImageTappedEventSource = SingleLiveEvent<String?>()
    val onArticleImageTappedEvent: LiveData<String?>
        get() = onArticleImageTappedEventSource

    private val onListItemTappedEventSource = SingleLiveEvent<String>()
    val onListItemTappedEvent: LiveData<String>
        get() = onListItemTappedEventSource

    /**
     * Registers the source here, so the state tracks the list from the first observer on.
     */
    init {
        observeScannedItems()
    }

    fun onCheckboxTapped(item: ScanListItemUIModel) {
        onListItemTappedEventSource.postValue(item.item)
    }

    private fun observeScannedItems() {
        (viewState as MediatorLiveData<ScanListViewState>).addSource(scannedItems.distinctUntilChanged()) {
            if (it.isEmpty()) {
                postViewState(ScanListViewState.NoResults)
            } else {
                postViewState(ScanListViewState.Success)
            }
        }
    }

    /**
     * postValue works from any thread. Several posts before the main thread runs may collapse to
     * the last one.
     */
    private fun postViewState(viewState: ScanListViewState) {
        (this.viewState as MutableLiveData<ScanListViewState>).postValue(viewState)
    }

    fun onImageTapped(optionCode: String?) {
        onArticleImageTappedEventSource.postValue(optionCode)
    }
}
