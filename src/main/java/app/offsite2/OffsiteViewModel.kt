/*
 * Gives one event stream that each emit method sets to a different OffsiteUseCase value.
 */
package app.offsite2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.inventory.sync.OffsiteUseCase

class OffsiteViewModel() : ViewModel() {

    /**
     * Exposed as read-only LiveData, and the emit methods cast it back to SingleLiveEvent to write
     * to it.
     */
    val events: LiveData<OffsiteUseCase> = SingleLiveEvent<OffsiteUseCase>()

    fun emitCount() {
        (events as SingleLiveEvent<OffsiteUseCase>).value = OffsiteUseCase.COUNT
    }

    fun emitReceive() {
        (events as SingleLiveEvent<OffsiteUseCase>).value = OffsiteUseCase.RECEIVE
    }

    fun emitSend() {
        (events as SingleLiveEvent<OffsiteUseCase>).value = OffsiteUseCase.SEND
    }
}
