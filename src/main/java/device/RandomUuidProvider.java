package device;

import Nk.a_2;

import Ok.o_2;
import Ok.q_2;

import java.util.UUID;

final class RandomUuidProvider extends q_2 implements a_2 {
    public static final RandomUuidProvider INSTANCE = new RandomUuidProvider();

    RandomUuidProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        // A new random UUID on every call, in the 36-character hyphenated form.
        String uUID = UUID.randomUUID().toString();
        o_2.f(uUID, "toString(...)");
        return uUID;
    }
}
