package devicedriver;

import app.devices.DeviceEvent;

import mm.g_2;

/**
 * A device event source that also supplies getFlow and a display name.
 */
public interface DeviceDriver extends DeviceEvent {
    g_2 getFlow();

    String getName();
}
