package app.searchlist2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent
import java.util.concurrent.atomic.AtomicBoolean

class SelectedListViewModel : ViewModel() {

    private var sent = AtomicBoolean(false)

    /**
     * Exposed as read-only LiveData; postSelectedList casts it back to SingleLiveEvent to set the
     * value.
     */
    val selectedListEvent: LiveData<String> = SingleLiveEvent<String>()

    /**
     * When the selection changes, post an event to the observers.
     */
    fun postSelectedList(selectedListId: String) {
        // Only a single update is posted until reset() is called.
        if (!sent.get()) {
            sent.set(true) // update first.
            (selectedListEvent as SingleLiveEvent<String>).value = selectedListId
        }
    }

    /**
     * Until this runs, later postSelectedList calls are dropped, not queued.
     */
    fun reset() {
        // Reset back to original state for re-use
        sent.set(false)
    }
}
