/*
 * Acts as a one-argument Kotlin lambda handed to the Json factory by MdidLookup; invoke casts its
 * argument to JsonBuilder, applies configure and returns Unit.
 */
package country;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonBuilder;

final class JsonConfig extends Lambda implements Function1 {

    public static final JsonConfig INSTANCE = new JsonConfig();

    JsonConfig() {
        super(1);
    }

    // Lets the MDID list carry keys the model does not read
    public void configure(JsonBuilder builder) {
        builder.setIgnoreUnknownKeys(true);
    }

    @Override
    public Object invoke(Object obj) {
        configure((JsonBuilder) obj);
        return Unit.INSTANCE;
    }
}
