package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.internal.AntennaPacket;

/**
 * Receives the {@link AntennaPacket}s of a device.
 */
public interface AntennaPacketListener extends BaseListener {
    void onAntennaPacketReceived(Device device, AntennaPacket packet);
}
