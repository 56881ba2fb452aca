/*
 * Exposes confirm and dismiss as read-only LiveData events; fireConfirm and fireDismiss trigger
 * each event through the SingleLiveEvent's setNullValue.
 */
package ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent

internal class SingleEventViewModel : ViewModel() {

    val confirmEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val dismissEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    fun fireConfirm() = (confirmEvent as SingleLiveEvent<Unit>).setNullValue()
    fun fireDismiss() = (dismissEvent as SingleLiveEvent<Unit>).setNullValue()
}
