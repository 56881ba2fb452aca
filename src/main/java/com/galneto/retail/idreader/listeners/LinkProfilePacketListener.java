package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.LinkProfilePacket;

/**
 * Receives the {@link LinkProfilePacket}s of a device.
 */
public interface LinkProfilePacketListener extends BaseListener {
    void onLinkProfilePacketReceived(Device device, LinkProfilePacket packet);
}
