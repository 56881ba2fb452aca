/*
 * Callback for PeripheralResponsePacket from the internal packets; one object can combine it with
 * other listener interfaces.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.internal.PeripheralResponsePacket;

/**
 * Receives the {@link PeripheralResponsePacket}s of a device.
 */
public interface PeripheralResponsePacketListener extends BaseListener {
    void onPeripheralResponsePacketReceived(Device device, PeripheralResponsePacket packet);
}
