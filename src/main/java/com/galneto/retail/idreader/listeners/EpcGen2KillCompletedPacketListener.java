/*
 * Callback for EpcGen2KillCompletedPacket; the device argument names the sender, letting one
 * listener serve several devices.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.EpcGen2KillCompletedPacket;

/**
 * Receives the {@link EpcGen2KillCompletedPacket}s of a device.
 */
public interface EpcGen2KillCompletedPacketListener extends BaseListener {
    void onEpcGen2KillCompletedPacketReceived(Device device, EpcGen2KillCompletedPacket packet);
}
