/*
 * Callback for EpcGen2WriteObservationPacket; as a BaseListener it can share an object with the
 * write completed listener.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.EpcGen2WriteObservationPacket;

/**
 * Receives the {@link EpcGen2WriteObservationPacket}s of a device.
 */
public interface EpcGen2WriteObservationPacketListener extends BaseListener {
    void onEpcGen2WriteObservationPacketReceived(Device device, EpcGen2WriteObservationPacket packet);
}
