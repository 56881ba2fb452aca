package app.devices

/** A source of device events that a connector hands to [AbstractDeviceConnector.handleEvent]. */
interface DeviceEvent
