/*
 * Exposes a one-shot event as read-only LiveData, and fire() casts it back to SingleLiveEvent to
 * emit it.
 */
package app.liveevent

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent

class SingleEventViewModel : ViewModel() {
    val events: LiveData<Unit?> = SingleLiveEvent()

    fun fire() = (events as SingleLiveEvent<Unit>).call()
}
