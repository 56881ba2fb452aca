package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.ByePacket;

/**
 * Receives the {@link ByePacket}s of a device.
 */
public interface ByePacketListener extends BaseListener {
    void onByePacketReceived(Device device, ByePacket packet);
}
