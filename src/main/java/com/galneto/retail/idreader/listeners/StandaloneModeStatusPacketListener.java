/*
 * Callback for StandaloneModeStatusPacket; the device argument names the sender, so one listener
 * can serve several devices.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.StandaloneModeStatusPacket;

/**
 * Receives the {@link StandaloneModeStatusPacket}s of a device.
 */
public interface StandaloneModeStatusPacketListener extends BaseListener {
    void onStandaloneModeStatusPacketReceived(Device device, StandaloneModeStatusPacket packet);
}
