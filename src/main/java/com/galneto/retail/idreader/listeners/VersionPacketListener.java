package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.VersionPacket;

/**
 * Receives the {@link VersionPacket}s of a device.
 */
public interface VersionPacketListener extends BaseListener {
    void onVersionPacketReceived(Device device, VersionPacket packet);
}
