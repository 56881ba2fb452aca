/*
 * Once release() starts the collector, combines the selected message classes with the message bus
 * lifecycle into a MessageBarViewState.
 */
package app.messagebar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.message.MessageBarItem
import app.message.MessageBus
import app.lifecycle.BaseViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class MessageBarViewModel(private val messageBarRepository: MessageBus) : BaseViewModel() {
    val messages: MediatorLiveData<List<Class<*>>> = MediatorLiveData()
    val viewState: LiveData<MessageBarViewState> = MediatorLiveData()

    override fun release() {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared. combine
        // emits only after both sources have a value, and each later change on either side pushes
        // a new state. The cast works because MediatorLiveData extends MutableLiveData.
        viewModelScope.launch {
            messages.asFlow().combine(messageBarRepository.lifecycle.asFlow()) { currentMessages, previousMessages ->
                MessageBarViewState(currentMessages, previousMessages)
            }.collect {
                (viewState as MutableLiveData<MessageBarViewState>).setValue(it)
            }
        }
    }
}
