/*
 * Serializes OutgoingMessage objects to JSON text through a per-instance Gson, created lazily from
 * OutgoingJsonMapperInit on first use.
 */
package countjson;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.count.ws.messages.OutgoingMessage;

import com.google.gson.Gson;

public final class OutgoingMessageSerializer {
    private final Lazy jsonMapper = LazyKt.lazy(OutgoingJsonMapperInit.INSTANCE);

    private final Gson getJsonMapper() {
        return (Gson) this.jsonMapper.getValue();
    }

    public final String toJson2(OutgoingMessage outgoingMessage) {
        // A null message is rejected here, and a null result from toJson would also be rejected
        // before returning.
        Intrinsics.checkNotNullParameter(outgoingMessage, "message");
        String r = getJsonMapper().toJson(outgoingMessage);
        Intrinsics.checkNotNullExpressionValue(r, "toJson(...)");
        return r;
    }
}
