/*
 * Holds the tutorial to summarize and turns a start tap into a one-off navigation event carrying
 * that tutorial.
 */
package com.galneto.retail.dravavex.tutorial.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.tutorial.Tutorial

class TutorialSummaryViewModel(val tutorial: Tutorial) : ViewModel() {
    val navigateStartTutorialEvent: LiveData<Tutorial>
        get() {
            return _navigateStartTutorialEvent

        }
    private val _navigateStartTutorialEvent =
        SingleLiveEvent<Tutorial>()

    fun onStartTutorialTapped() {
        // postValue can be called from any thread and delivers the value on the main thread.
        _navigateStartTutorialEvent.postValue(tutorial)
    }

}
