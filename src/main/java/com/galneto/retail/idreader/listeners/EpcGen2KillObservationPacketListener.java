/*
 * Callback for EpcGen2KillObservationPacket; as a BaseListener it can share an object with the
 * kill completed listener.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.EpcGen2KillObservationPacket;

/**
 * Receives the {@link EpcGen2KillObservationPacket}s of a device.
 */
public interface EpcGen2KillObservationPacketListener extends BaseListener {
    void onEpcGen2KillObservationPacketReceived(Device device, EpcGen2KillObservationPacket packet);
}
