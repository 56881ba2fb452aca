/*
 * Builds the Gson instance used for reading incoming messages: a lazy initializer whose invoke
 * creates a Gson that picks the concrete IncomingMessage subclass from the JSON "action" field. It
 * starts from the shared ISO-date Gson builder, so dates are handled the same way as in the
 * outgoing mapper.
 */
package countjson;

import com.galneto.retail.data.api.gson.GsonModule;
import com.galneto.retail.data.api.gson.RuntimeTypeAdapterFactory;

import kotlin.jvm.internal.Lambda;

import com.galneto.retail.data.count.ws.messages.Ack;
import com.galneto.retail.data.count.ws.messages.Action;
import com.galneto.retail.data.count.ws.messages.CountDelta;
import com.galneto.retail.data.count.ws.messages.IncomingMessage;
import com.galneto.retail.data.count.ws.messages.Info;

import com.google.gson.Gson;

final class IncomingJsonMapperInit extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final IncomingJsonMapperInit INSTANCE = new IncomingJsonMapperInit();

    IncomingJsonMapperInit() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        // Four subtypes are registered, each keyed by its Action's JSON value: Ack, Info,
        // CountDelta and Error. The same string read from "action" selects which class Gson
        // builds.
        RuntimeTypeAdapterFactory factory = RuntimeTypeAdapterFactory.of(IncomingMessage.class, "action").registerSubtype(Ack.class, Action.ACK.getJsonValue()).registerSubtype(Info.class, Action.INFO.getJsonValue()).registerSubtype(CountDelta.class, Action.COUNT_DELTAS.getJsonValue()).registerSubtype(com.galneto.retail.data.count.ws.messages.Error.class, Action.ERROR.getJsonValue());
        return GsonModule.instance.isoDateGsonBuilder().registerTypeAdapterFactory(factory).create();
    }
}
