/*
 * Lazy initializer for the outgoing-message Gson, which simply returns the shared ISO-date Gson
 * with no extra type adapters.
 */
package countjson;

import com.galneto.retail.data.api.gson.GsonModule;

import kotlin.jvm.internal.Lambda;

import com.google.gson.Gson;

final class OutgoingJsonMapperInit extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final OutgoingJsonMapperInit INSTANCE = new OutgoingJsonMapperInit();

    OutgoingJsonMapperInit() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        return GsonModule.instance.isoDateGson();
    }
}
