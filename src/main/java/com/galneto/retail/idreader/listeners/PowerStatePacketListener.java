package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.PowerStatePacket;

/**
 * Receives the {@link PowerStatePacket}s of a device.
 */
public interface PowerStatePacketListener extends BaseListener {
    void onPowerStatePacketReceived(Device device, PowerStatePacket packet);
}
