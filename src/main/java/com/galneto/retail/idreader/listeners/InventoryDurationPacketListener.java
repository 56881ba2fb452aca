/*
 * Callback for InventoryDurationPacket; the device argument names the sender, so one listener can
 * serve several devices.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.InventoryDurationPacket;

/**
 * Receives the {@link InventoryDurationPacket}s of a device.
 */
public interface InventoryDurationPacketListener extends BaseListener {
    void onInventoryDurationPacketReceived(Device device, InventoryDurationPacket packet);
}
