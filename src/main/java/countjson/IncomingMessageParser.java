/*
 * Turns a JSON text into a validated IncomingMessage. Each parser holds its own lazily created
 * Gson from IncomingJsonMapperInit, built on the first parse and reused after that.
 */
package countjson;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.count.ws.messages.IncomingMessage;

import com.google.gson.Gson;

public final class IncomingMessageParser {
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
    private final Lazy jsonMapper = LazyKt.lazy(IncomingJsonMapperInit.INSTANCE);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private final Gson getJsonMapper() {
        // The first call to getValue runs IncomingJsonMapperInit.invoke; later calls return the
        // same Gson.
        Object value = this.jsonMapper.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Gson) value;
    }

    public final IncomingMessage parseIncoming(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        // Gson reads the "action" field to choose the subclass, and validated() runs on the
        // result. Whatever validated() returns is what the caller gets, and a null json is
        // rejected before any parsing.
        return ((IncomingMessage) getJsonMapper().fromJson(json, IncomingMessage.class)).validated();
    }
}
