/*
 * Carries tutorial taps toward navigation: onTutorialTapped posts the tapped tutorial to a
 * SingleLiveEvent, which observers see only as read-only LiveData.
 */
package com.galneto.retail.dravavex.tutorial.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.tutorial.Tutorial

class LanveTixViewModel : ViewModel() {

    private val navigateEvent = SingleLiveEvent<Tutorial>()

    fun onTutorialTapped(tutorial: Tutorial) {
        navigateEvent.postValue(tutorial)
    }

    fun getNavigateTutorialEvent(): LiveData<Tutorial> {
        return navigateEvent
    }
}
