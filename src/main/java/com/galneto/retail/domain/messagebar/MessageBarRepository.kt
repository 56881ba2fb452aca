package com.galneto.retail.domain.messagebar

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Communicator between the messagebar and other parts of the application.
 * Clients can post messages on the repository by using [post].
 * Messages can be dismissed by using [dismiss].
 * The messagebar itself observes the messages LiveData property.
 */
class MessageBarRepository(private val autoDismissTimeoutMs: Long = 5000) {

    /**
     * visible is mutable so subordination can hide and reshow an entry without removing it.
     */
    private data class MessageEntry(val message: Message, var visible: Boolean)

    /**
     * State lives in the companion, so every repository instance shares one message map and one
     * LiveData.
     */
    companion object {
        private val messageMap = HashMap<Class<out Message>, MessageEntry>()
        private val messagesData = MutableLiveData<List<Message>>()

        /**
         * Adds the passed message to the MessageBar. This should not be used by clients,
         * instead they should use the MessageBarRepository instance.
         */
        internal fun putMessage(message: Message) = synchronized(this) {
            val canBeShown = canBeShown(message)

            // Keyed by class: posting a message of an already posted type replaces the previous
            // one.
            messageMap[message.javaClass] = MessageEntry(message, canBeShown)

            // Runs after insertion; entries whose subordinateTo contains the new type are hidden.
            hideSubordinateMessages(message.javaClass)

            postVisibleMessages()
        }

        private fun hideSubordinateMessages(newMessage: Class<out Message>) = messageMap.values.forEach {
            if (it.message.subordinateTo.contains(newMessage)) {
                it.visible = false
            }
        }

        private fun canBeShown(newMessage: Message) = !messageMap.any { (messageType, _) -> newMessage.subordinateTo.contains(messageType) }

        private fun postVisibleMessages() {
            // postValue is used since callers, including the auto-dismiss coroutine, may be off
            // the main thread.
            messagesData.postValue(messageMap.values.filter { it.visible }.map { it.message }.toList())
        }

        /**
         * Removes a message from the MessageBar. This should not be used by clients,
         * instead they should use the MessageBarRepository instance.
         */
        internal fun removeMessage(messageType: Class<out Message>) = synchronized(this) {
            messageMap.remove(messageType)
            showSubordinateMessages(messageType)

            postVisibleMessages()
        }

        // A subordinate shows again only when none of the types it yields to is still posted.
        private fun showSubordinateMessages(messageType: Class<out Message>) = messageMap.values.forEach {
            if (it.message.subordinateTo.contains(messageType)) {
                it.visible = canBeShown(it.message)
            }
        }

        @VisibleForTesting
        internal fun clear() = synchronized(this) {
            messageMap.clear()
        }
    }

    /**
     * Messages which are posted to the repository
     */
    val messages: LiveData<List<Message>> = messagesData

    fun post(message: Message, autoDismiss: Boolean = false) {
        putMessage(message)

        if (autoDismiss) {
            GlobalScope.launch {
                delay(autoDismissTimeoutMs)
                // Removes by type after the delay, so whatever message of that type is posted then
                // is dismissed.
                removeMessage(message::class.java)
            }
        }
    }

    fun dismiss(messageType: Class<out Message>) = removeMessage(messageType)
}
