/*
 * Callback for EpcGen2ReadObservationPacket; as a BaseListener it can share an object with the
 * read completed listener.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.EpcGen2ReadObservationPacket;

/**
 * Receives the {@link EpcGen2ReadObservationPacket}s of a device.
 */
public interface EpcGen2ReadObservationPacketListener extends BaseListener {
    void onEpcGen2ReadObservationPacketReceived(Device device, EpcGen2ReadObservationPacket packet);
}
