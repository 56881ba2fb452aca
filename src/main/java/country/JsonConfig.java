package country;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class JsonConfig extends Lambda implements Function1 {

    public static final JsonConfig INSTANCE = new JsonConfig();

    JsonConfig() {
        super(1);
    }

    // Enables one option on the JSON builder used for the MDID list
    public void configure(Bm.b_2 builder) {
        builder.c(true);
    }

    @Override
    public Object j(Object obj) {
        configure((Bm.b_2) obj);
        return Unit.INSTANCE;
    }
}
