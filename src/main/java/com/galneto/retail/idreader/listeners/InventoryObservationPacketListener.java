/*
 * Callback for InventoryObservationPacket; as a BaseListener it can share an object with the
 * inventory completed listener.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.InventoryObservationPacket;

/**
 * Receives the {@link InventoryObservationPacket}s of a device.
 */
public interface InventoryObservationPacketListener extends BaseListener {
    void onInventoryObservationPacketReceived(Device device, InventoryObservationPacket packet);
}
