/*
 * Exposes two one-shot events as read-only LiveData; each fire method casts its field back to
 * SingleLiveEvent to emit through setNullValue.
 */
package app.events2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent

class EventsViewModel : ViewModel() {
    val firstEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val secondEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    fun fireSecondEvent() {
        (secondEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun fireFirstEvent() {
        (firstEvent as SingleLiveEvent<Unit>).setNullValue()
    }
}
