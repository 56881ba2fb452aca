/*
 * Callback for AvailableBeamsPacket from the internal packets; as a BaseListener one object can
 * combine it with other listener interfaces.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.internal.AvailableBeamsPacket;

/**
 * Receives the {@link AvailableBeamsPacket}s of a device.
 */
public interface AvailableBeamsPacketListener extends BaseListener {
    void onAvailableBeamsPacketReceived(Device device, AvailableBeamsPacket packet);
}
