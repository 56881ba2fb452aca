/*
 * Turns an optional Android ID into a device UUID string through two injected Kotlin functions:
 * the one-argument function maps an ID that is present, and when the ID is null an error is logged
 * and the zero-argument function supplies the value.
 */
package device;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceUuid {
    private final String androidId;
    private final Function0 randomUuidProvider;
    private final Function1 persistentUuidProvider;

    public DeviceUuid(String androidId, Function0 getRandomUUID,
                      Function1 getPersistentUUID) {
        Intrinsics.checkNotNullParameter(getRandomUUID, "getRandomUUID");
        Intrinsics.checkNotNullParameter(getPersistentUUID, "getPersistentUUID");
        this.androidId = androidId;
        this.randomUuidProvider = getRandomUUID;
        this.persistentUuidProvider = getPersistentUUID;
    }

    /** Derives the UUID from the Android ID, or falls back to a random one when it is missing. */
    public final String getUuid() {
        String id = (String) this.androidId;
        if (id == null) {
            timber.log.Timber.e("Could not use androidId to generate Device UUID, generated random UUID");
            // Nothing is stored, so while the ID is null each call runs this function again and
            // may return a different value.
            return (String) this.randomUuidProvider.invoke();
        }
        return (String) this.persistentUuidProvider.invoke(id);
    }
}
