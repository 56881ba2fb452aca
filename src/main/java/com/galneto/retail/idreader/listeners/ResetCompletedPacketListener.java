package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.ResetCompletedPacket;

/**
 * Receives the {@link ResetCompletedPacket}s of a device.
 */
public interface ResetCompletedPacketListener extends BaseListener {
    void onResetCompletedPacketReceived(Device device, ResetCompletedPacket packet);
}
