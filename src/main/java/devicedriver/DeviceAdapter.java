package devicedriver;

import app.devices.Device2;

import Ok.o_2;

import mm.g_2;

/**
 * Exposes a DeviceDriver as a Device2. The owner is kept as given, and the name is read from the
 * driver on every call.
 */
public final class DeviceAdapter implements Device2 {
    private final DeviceDriver driver;
    // Taken from the driver when the adapter is created; not read here.
    private final g_2 flow;
    private final Object owner;

    public DeviceAdapter(Object owner, DeviceDriver driver) {
        o_2.g(owner, "owner");
        o_2.g(driver, "driver");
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
