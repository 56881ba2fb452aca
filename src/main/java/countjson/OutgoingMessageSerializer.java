package countjson;

import Ak.Lazy;
import Ak.LazyKt;

import Ok.Intrinsics;

import com.galneto.retail.data.count.ws.messages.OutgoingMessage;

import adapter.Gson;

public final class OutgoingMessageSerializer {
    /**
     * The mapper is resolved on the first serialization and reused afterwards.
     */
    private final Lazy jsonMapper = LazyKt.lazy(OutgoingJsonMapperInit.INSTANCE);

    private final Gson getJsonMapper() {
        return (Gson) this.jsonMapper.getValue();
    }

    public final String toJson2(OutgoingMessage outgoingMessage) {
        Intrinsics.g(outgoingMessage, "message");
        // Uses the shared Gson, with no subtype adapter registered for outgoing messages.
        String r = getJsonMapper().toJson(outgoingMessage);
        Intrinsics.f(r, "toJson(...)");
        return r;
    }
}
