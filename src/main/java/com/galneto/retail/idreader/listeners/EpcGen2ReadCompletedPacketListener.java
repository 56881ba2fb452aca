/*
 * Callback for EpcGen2ReadCompletedPacket; the device argument names the sender, letting one
 * listener serve several devices.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.EpcGen2ReadCompletedPacket;

/**
 * Receives the {@link EpcGen2ReadCompletedPacket}s of a device.
 */
public interface EpcGen2ReadCompletedPacketListener extends BaseListener {
    void onEpcGen2ReadCompletedPacketReceived(Device device, EpcGen2ReadCompletedPacket packet);
}
