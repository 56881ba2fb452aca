package device;

import Nk.l_2;

import Ok.o_2;
import Ok.q_2;

import hm.d_2;

import java.util.UUID;

final class PersistentUuidMapper extends q_2 implements l_2 {
    public static final PersistentUuidMapper INSTANCE = new PersistentUuidMapper();

    PersistentUuidMapper() {
        super(1);
    }

    public final String toPersistentUuid(String id) {
        o_2.g(id, "id");
        // The charset is part of the result: changing it changes the UUID derived from every ID.
        byte[] bytes = id.getBytes(d_2.b);
        o_2.f(bytes, "getBytes(...)");
        // nameUUIDFromBytes is deterministic: the same ID bytes always give the same UUID.
        String uUID = UUID.nameUUIDFromBytes(bytes).toString();
        o_2.f(uUID, "toString(...)");
        return uUID;
    }

    @Override
    public Object j(Object o) {
        return toPersistentUuid((String) o);
    }
}
