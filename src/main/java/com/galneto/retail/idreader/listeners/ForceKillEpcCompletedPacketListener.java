/*
 * Callback for ForceKillEpcCompletedPacket; the device argument names the sender, so one listener
 * can serve several devices.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.ForceKillEpcCompletedPacket;

/**
 * Receives the {@link ForceKillEpcCompletedPacket}s of a device.
 */
public interface ForceKillEpcCompletedPacketListener extends BaseListener {
    void onForceKillEpcCompletedPacketReceived(Device device, ForceKillEpcCompletedPacket packet);
}
