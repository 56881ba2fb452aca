package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.Packet;

/**
 * Receives every packet of a device, whatever its type.
 */
public interface AnyPacketListener extends BaseListener {
    void onPacketReceived(Device device, Packet packet);
}
