package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.FilterPacket;

/**
 * Receives the {@link FilterPacket}s of a device.
 */
public interface FilterPacketListener extends BaseListener {
    void onFilterPacketReceived(Device device, FilterPacket packet);
}
