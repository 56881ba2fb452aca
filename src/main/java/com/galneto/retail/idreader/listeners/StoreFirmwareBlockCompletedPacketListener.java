/*
 * Callback for StoreFirmwareBlockCompletedPacket; the device argument names the sender, so one
 * listener can follow several devices at once.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.StoreFirmwareBlockCompletedPacket;

/**
 * Receives the {@link StoreFirmwareBlockCompletedPacket}s of a device.
 */
public interface StoreFirmwareBlockCompletedPacketListener extends BaseListener {
    void onStoreFirmwareBlockCompletedPacketReceived(Device device, StoreFirmwareBlockCompletedPacket packet);
}
