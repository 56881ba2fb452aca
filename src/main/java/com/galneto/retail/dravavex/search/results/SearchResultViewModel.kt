package com.galneto.retail.dravavex.search.results

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Tells the search results screen when the current reader's button is pressed.
 */
class SearchResultViewModel(private val currentReader: LiveData<RfidReaderV2?>) : ViewModel() {

    private val buttonPressedEventData = SingleLiveEvent<Unit>()
    val buttonPressedEvent: LiveData<Unit> get() = buttonPressedEventData

    private var buttonJob: Job? = null

    private val readerObserver = Observer { reader: RfidReaderV2? ->
        // One collector at a time: a new reader replaces the one before.
        buttonJob?.cancel()
        buttonJob = reader?.let {
            viewModelScope.launch {
                it.buttonUp().collect { buttonPressedEventData.postValue(Unit) }
            }
        }
    }

    init {
        currentReader.observeForever(readerObserver)
    }

    override fun onCleared() {
        currentReader.removeObserver(readerObserver)
        super.onCleared()
    }
}
