package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.RegulationPacket;

/**
 * Receives the {@link RegulationPacket}s of a device.
 */
public interface RegulationPacketListener extends BaseListener {
    void onRegulationPacketReceived(Device device, RegulationPacket packet);
}
