package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.EventPacket;

/**
 * Receives the {@link EventPacket}s of a device.
 */
public interface EventPacketListener extends BaseListener {
    void onEventPacketReceived(Device device, EventPacket packet);
}
