/*
 * Callback for IndyMacCommandCompletedPacket from the internal packets; the device argument names
 * the sender, so one listener can serve several devices.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.internal.IndyMacCommandCompletedPacket;

/**
 * Receives the {@link IndyMacCommandCompletedPacket}s of a device.
 */
public interface IndyMacCommandCompletedPacketListener extends BaseListener {
    void onIndyMacCommandCompletedPacketReceived(Device device, IndyMacCommandCompletedPacket packet);
}
