package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.EpcGen2SessionPacket;

/**
 * Receives the {@link EpcGen2SessionPacket}s of a device.
 */
public interface EpcGen2SessionPacketListener extends BaseListener {
    void onEpcGen2SessionPacketReceived(Device device, EpcGen2SessionPacket packet);
}
