/*
 * Zero-argument Kotlin function that returns a new random version 4 UUID string on each call;
 * DeviceUuid uses it when no Android ID is available.
 */
package device;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.UUID;

final class RandomUuidProvider extends Lambda implements Function0 {
    public static final RandomUuidProvider INSTANCE = new RandomUuidProvider();

    RandomUuidProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        String uUID = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uUID, "toString(...)");
        return uUID;
    }
}
