/*
 * Presents a DeviceDriver as a Device2 paired with an owner object. The owner is returned as
 * given, and the name is read from the driver on each call, so it follows any change in the
 * driver.
 */
package devicedriver;

import app.devices.Device2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class DeviceAdapter implements Device2 {
    private final DeviceDriver driver;
    // Taken from the driver when the adapter is created; not read here.
    private final Flow flow;
    private final Object owner;

    public DeviceAdapter(Object owner, DeviceDriver driver) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(driver, "driver");
        this.owner = owner;
        this.driver = driver;
        this.flow = driver.getFlow();
    }

    @Override
    public Object getOwner() {
        return this.owner;
    }

    @Override
    public String getName() {
        return this.driver.getName();
    }
}
