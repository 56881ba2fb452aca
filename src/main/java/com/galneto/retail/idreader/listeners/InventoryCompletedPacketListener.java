/*
 * Callback for InventoryCompletedPacket; as a BaseListener it can share an object with the
 * inventory observation listener.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.InventoryCompletedPacket;

/**
 * Receives the {@link InventoryCompletedPacket}s of a device.
 */
public interface InventoryCompletedPacketListener extends BaseListener {
    void onInventoryCompletedPacketReceived(Device device, InventoryCompletedPacket packet);
}
