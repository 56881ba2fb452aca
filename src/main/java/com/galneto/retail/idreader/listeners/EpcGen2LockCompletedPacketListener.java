/*
 * Callback for EpcGen2LockCompletedPacket; the device argument names the sender, letting one
 * listener serve several devices.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.EpcGen2LockCompletedPacket;

/**
 * Receives the {@link EpcGen2LockCompletedPacket}s of a device.
 */
public interface EpcGen2LockCompletedPacketListener extends BaseListener {
    void onEpcGen2LockCompletedPacketReceived(Device device, EpcGen2LockCompletedPacket packet);
}
