/*
 * Abstract base joining DeviceEvent and Device2, adding no members.
 */
package model;

import app.devices.Device2;
import app.devices.DeviceEvent;

public abstract class AbstractModel implements DeviceEvent, Device2 {
}
