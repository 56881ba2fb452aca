/*
 * Maps button callbacks to TriggerEvents: code 41 emits PRESSED, code 42 emits RELEASED, and other
 * codes are ignored. Each emit is launched in its own coroutine, so onCode1 returns without
 * waiting for collectors.
 */
package app.battery2

import events.NamedEvent
import events.TriggerEvent
import events.TriggerEvent.TriggerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ButtonController(private val events: MutableSharedFlow<NamedEvent>,
                       private val scope: CoroutineScope): CallbackDispatcher() {
    override fun onCode1(code: Int, value1: Int, value2: Any?) {
        when (code) {
            41 -> emitEvent(TriggerEvent(TriggerState.PRESSED, 0))
            42 -> emitEvent(TriggerEvent(TriggerState.RELEASED, 0))
        }
    }

    private fun emitEvent(triggerEvent: NamedEvent) = scope.launch {
        events.emit(triggerEvent)
    }
}
