package countjson;

import json.GsonProvider;

import Ok.Lambda;

import adapter.Gson;

final class OutgoingJsonMapperInit extends Lambda implements Nk.Function0 {
    public static final OutgoingJsonMapperInit INSTANCE = new OutgoingJsonMapperInit();

    OutgoingJsonMapperInit() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        // Returns the provider's shared Gson unchanged. Unlike the incoming mapper, no adapter is
        // added.
        return GsonProvider.Companion.getInstance().getGson();
    }
}
