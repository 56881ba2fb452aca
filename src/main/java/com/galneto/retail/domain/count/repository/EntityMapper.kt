/*
 * Turns an outgoing message into a queued message entity whose body is the message's JSON from the
 * injected serializer.
 */
package com.galneto.retail.domain.count.repository

import com.galneto.retail.data.count.db.entity.QueuedMessageEntity
import com.galneto.retail.data.count.ws.messages.MessageSerializer
import com.galneto.retail.data.count.ws.messages.OutgoingMessage

class EntityMapper (private val serializer:MessageSerializer) {
    fun mapTo(message:OutgoingMessage): QueuedMessageEntity {
        val data = serializer.toJson(message)
        // The entity keeps the message's own correlation id next to the serialized body.
        return QueuedMessageEntity(
            correlationId = message.correlationId,
            body = data
        )
    }
}
