package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.SerialNumberPacket;

/**
 * Receives the {@link SerialNumberPacket}s of a device.
 */
public interface SerialNumberPacketListener extends BaseListener {
    void onSerialNumberPacketReceived(Device device, SerialNumberPacket packet);
}
