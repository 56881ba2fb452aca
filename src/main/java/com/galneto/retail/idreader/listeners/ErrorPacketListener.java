package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.ErrorPacket;

/**
 * Receives the {@link ErrorPacket}s of a device.
 */
public interface ErrorPacketListener extends BaseListener {
    void onErrorPacketReceived(Device device, ErrorPacket packet);
}
