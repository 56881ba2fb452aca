/*
 * Turns list taps into a one-shot event carrying the list id. Only the first tap gets through
 * until onResume re-arms it, so rapid repeated taps post a single event.
 */
package com.galneto.retail.dravavex.prepare.list.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import java.util.concurrent.atomic.AtomicBoolean

class OverviewViewModel : ViewModel() {

    private val listTappedEvent: SingleLiveEvent<String> = SingleLiveEvent()
    private val tapHandled = AtomicBoolean(false)

    val onListTappedEvent: LiveData<String> = listTappedEvent

    fun onItemTapped(selectedListId: String) {
        if (tapHandled.get()) { return }
        tapHandled.set(true)
        listTappedEvent.postValue(selectedListId)
    }

    fun onResume() {
        tapHandled.set(false)
    }
}
