/*
 * Pairs a non-null device id with a non-null display name and exposes the name through NamedItem.
 * toString renders the name followed by the id, for example "Front [A1]". equals is not
 * overridden, so labels compare by identity.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceLabel
        implements NamedItem
{
    private final String deviceId;

    private final String name;

    public DeviceLabel(String deviceId, String name) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(name, "name");
        this.deviceId = deviceId; this.name = name; } public String getDeviceId() {
        return this.deviceId;
    }

    @Override
    public String getName() {
        return this.name;
    }


    @Override
    public String toString() {
        return getName() + " [" + getDeviceId() + ']';
    }
}
