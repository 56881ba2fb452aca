package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.EnabledEventsPacket;

/**
 * Receives the {@link EnabledEventsPacket}s of a device.
 */
public interface EnabledEventsPacketListener extends BaseListener {
    void onEnabledEventsPacketReceived(Device device, EnabledEventsPacket packet);
}
