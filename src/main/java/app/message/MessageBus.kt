/*
 * Keeps at most one message per message class in a map held by the companion object, so every
 * MessageBus instance shares it, and publishes the visible messages through one LiveData. Posting
 * stores a message, hides it if a class it is subordinate to is already present, and hides stored
 * messages that are subordinate to its class. Removing a class can show those subordinates again.
 * Both mutations run under a lock on the companion object.
 */
package app.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * synchronized Publish Subscribe to all message items.
 */
class MessageBus @JvmOverloads constructor(private val timeoutMillis: Long = 5000) {

    /**
     * All observers should observe on this LiveData.
     */
    val lifecycle: LiveData<List<MessageBarItem>> = liveMessages

    fun unregister(messageType: Class<*>) {
        removeType(messageType)
    }

    fun post(message: MessageBarItem, removeAfterTimeout: Boolean = false) {
        putMessage(message)
        if (removeAfterTimeout) {
            // After the delay, whatever entry of this class is present is removed, including a
            // newer message of the same class posted in the meantime.
            GlobalScope.launch {
                delay(timeoutMillis)
                removeType(message.javaClass)
            }
        }
    }

    companion object {

        private data class MessageEntry(val message: MessageBarItem, var visible: Boolean)

        private val messageEntries: HashMap<Class<*>, MessageEntry> = HashMap()
        private val liveMessages = MutableLiveData<List<MessageBarItem>>()

        private fun putMessage(message: MessageBarItem) = synchronized(this) {
            val visible = shouldShow(message)
            /**
             * A message of a class already present replaces the old entry.
             */
            messageEntries[message.javaClass] = MessageEntry(message, visible)
            hideMessagesOf(message.javaClass)
            publishVisible()
        }

        private fun hideMessagesOf(type: Class<*>) {
            messageEntries.values.forEach {
                entry ->
                if (entry.message.subordinateTo.contains(type)) {
                    entry.visible = false
                }
            }
        }

        /**
         * If any subordinate is there: do not show this message type.
         * Any message type that is not in the entries list, will never be shown.
         * @param message message that is posted.
         * @return visibility status.
         */
        private fun shouldShow(message: MessageBarItem): Boolean {
            messageEntries.keys.forEach {
                if (message.subordinateTo.contains(it)) {
                    //hide message since it's subordinate;
                    return false
                }
            }
            return true
        }

        private fun publishVisible() {
            val visibleMessages = messageEntries.values
                .filter { it.visible }
                .map { it.message }

            // postValue hands the list over asynchronously, so observers see the latest state
            // rather than every change.
            liveMessages.postValue(visibleMessages.toList())
        }

        private fun removeType(type: Class<*>) = synchronized(this) {
            // This runs before the removal, so the removed class is still a key; that is why the
            // check below skips it explicitly.
            showMessagesOf(type)
            messageEntries.remove(type)
            publishVisible()
        }

        private fun showMessagesOf(type: Class<*>) {
            messageEntries.values.forEach {
                entry ->
                if (entry.message.subordinateTo.contains(type)) {
                    // An entry subordinate to A and B stays hidden when A is removed while B is
                    // still present.
                    entry.visible = entry.message.subordinateTo.none { it != type && messageEntries.containsKey(it) }
                }
            }
        }
    }
}
