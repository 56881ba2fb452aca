package countjson;

import Ak.Lazy;
import Ak.LazyKt;

import Ok.DefaultConstructorMarker;
import Ok.Intrinsics;

import com.galneto.retail.data.count.ws.messages.IncomingMessage;

import adapter.Gson;

public final class IncomingMessageParser {
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
    /**
     * The Gson mapper is built on first use and then reused by this parser.
     */
    private final Lazy jsonMapper = LazyKt.lazy(IncomingJsonMapperInit.INSTANCE);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private final Gson getJsonMapper() {
        Object value = this.jsonMapper.getValue();
        Intrinsics.f(value, "getValue(...)");
        return (Gson) value;
    }

    public final IncomingMessage parseIncoming(String str) {
        Intrinsics.g(str, "json");
        // The "action" property chooses the concrete IncomingMessage subtype. The parsed message
        // passes through validated() before it is returned.
        return ((IncomingMessage) getJsonMapper().fromJson(str, IncomingMessage.class)).validated();
    }
}
