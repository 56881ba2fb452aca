/*
 * Singleton that reads the Android ID from secure settings and builds a DeviceUuid wired to this
 * package's random and name-based UUID functions.
 */
package device;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUuidFactory {
    public static final DeviceUuidFactory INSTANCE = new DeviceUuidFactory();

    private DeviceUuidFactory() {
    }

    private final String readAndroidId(Context context) {
        // Settings.Secure.getString returns null when the setting is absent, which sends
        // DeviceUuid to its random fallback.
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    public final DeviceUuid create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String androidId = readAndroidId(context);
        return new DeviceUuid(androidId, RandomUuidProvider.INSTANCE, PersistentUuidMapper.INSTANCE);
    }
}
