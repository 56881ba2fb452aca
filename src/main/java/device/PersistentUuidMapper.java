/*
 * Kotlin one-argument function that maps an ID string to a name-based UUID: the string's UTF-8
 * bytes go to UUID.nameUUIDFromBytes, which yields a version 3 MD5-based UUID, so the same ID
 * always gives the same string.
 */
package device;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.Charsets;

import java.util.UUID;

final class PersistentUuidMapper extends Lambda implements Function1 {
    public static final PersistentUuidMapper INSTANCE = new PersistentUuidMapper();

    PersistentUuidMapper() {
        super(1);
    }

    public final String toPersistentUuid(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        byte[] bytes = id.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        String uUID = UUID.nameUUIDFromBytes(bytes).toString();
        Intrinsics.checkNotNullExpressionValue(uUID, "toString(...)");
        return uUID;
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a String fails here with a ClassCastException.
        return toPersistentUuid((String) o);
    }
}
