/*
 * Turns an outgoing message into a queued message entity holding its JSON text and correlation id,
 * so it can be stored and matched later. It uses the serializer passed in, which createSession
 * shares with the live session.
 */
package app.count.session;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.count.db.entity.QueuedMessageEntity;
import com.galneto.retail.data.count.ws.messages.OutgoingMessage;

import countjson.OutgoingMessageSerializer;

public final class QueuedMessageFactory {
    private final OutgoingMessageSerializer serializer;

    public QueuedMessageFactory(OutgoingMessageSerializer serializer) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        this.serializer = serializer;
    }

    public final QueuedMessageEntity toQueuedMessage(OutgoingMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        String json = serializer.toJson2(message);
        long correlationId = message.getCorrelationId();
        // The leading 0L is the same for every entity; only the correlation id and the JSON vary
        // from message to message.
        return new QueuedMessageEntity(0L, correlationId, json);
    }
}
