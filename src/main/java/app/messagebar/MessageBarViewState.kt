package app.messagebar

import app.message.MessageBarItem

/**
 * What the message bar shows: the message types the screen asked for (null shows every type) and
 * the messages on the bus.
 */
data class MessageBarViewState(
    val currentMessages: List<Class<*>>?,
    val previousMessages: List<MessageBarItem>
)
