/*
 * Callback for EpcGen2WriteCompletedPacket; as a BaseListener it can share an object with the
 * write observation listener.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.EpcGen2WriteCompletedPacket;

/**
 * Receives the {@link EpcGen2WriteCompletedPacket}s of a device.
 */
public interface EpcGen2WriteCompletedPacketListener extends BaseListener {
    void onEpcGen2WriteCompletedPacketReceived(Device device, EpcGen2WriteCompletedPacket packet);
}
