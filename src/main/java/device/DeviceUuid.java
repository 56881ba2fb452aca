package device;

import Nk.a_2;
import Nk.l_2;

import Ok.o_2;

public final class DeviceUuid {
    private final String androidId;
    private final a_2 randomUuidProvider;
    private final l_2 persistentUuidProvider;

    public DeviceUuid(String androidId, a_2 getRandomUUID,
                      l_2 getPersistentUUID) {
        o_2.g(getRandomUUID, "getRandomUUID");
        o_2.g(getPersistentUUID, "getPersistentUUID");
        this.androidId = androidId;
        this.randomUuidProvider = getRandomUUID;
        this.persistentUuidProvider = getPersistentUUID;
    }

    /** Derives the UUID from the Android ID, or falls back to a random one when it is missing. */
    public final String getUuid() {
        // Only null takes the fallback; an empty string goes to the persistent provider. The
        // random provider runs on every call and nothing is cached, so results can differ between
        // calls.
        String id = (String) this.androidId;
        if (id == null) {
            io.a_2.a.c("Could not use androidId to generate Device UUID, generated random UUID");
            return (String) this.randomUuidProvider.invoke();
        }
        return (String) this.persistentUuidProvider.j(id);
    }
}
