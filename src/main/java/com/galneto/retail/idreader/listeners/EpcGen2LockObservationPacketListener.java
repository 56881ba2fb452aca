/*
 * Callback for EpcGen2LockObservationPacket; as a BaseListener it can share an object with the
 * lock completed listener.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.EpcGen2LockObservationPacket;

/**
 * Receives the {@link EpcGen2LockObservationPacket}s of a device.
 */
public interface EpcGen2LockObservationPacketListener extends BaseListener {
    void onEpcGen2LockObservationPacketReceived(Device device, EpcGen2LockObservationPacket packet);
}
