/*
 * Turns each of the three menu taps into a one-shot navigation event carrying the matching use
 * case. The event is exposed as read-only LiveData and cast back to its mutable type to post, and
 * postValue delivers on the main thread whichever thread posts.
 */
package com.galneto.retail.dravavex.offsite.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.offsite.UseCase

class OffsiteMenuViewModel : ViewModel() {
    val navigateToSelectLocationEvent: LiveData<UseCase> =
        SingleLiveEvent<UseCase>()

    fun onCountTapped() {
        (navigateToSelectLocationEvent as SingleLiveEvent<UseCase>).postValue(UseCase.COUNT)
    }

    fun onReceiveTapped() {
        (navigateToSelectLocationEvent as SingleLiveEvent<UseCase>).postValue(UseCase.RECEIVE)
    }

    fun onSendTapped() {
        (navigateToSelectLocationEvent as SingleLiveEvent<UseCase>).postValue(UseCase.SEND)
    }
}
