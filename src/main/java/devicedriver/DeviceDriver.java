/*
 * Extends DeviceEvent with a Flow accessor and a name accessor, both read by DeviceAdapter.
 */
package devicedriver;

import app.devices.DeviceEvent;

import kotlinx.coroutines.flow.Flow;

public interface DeviceDriver extends DeviceEvent {
    Flow getFlow();

    String getName();
}
