/*
 * Callback for IndyMacOemDataPacket from the internal packets; one object can combine it with
 * other listener interfaces.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.internal.IndyMacOemDataPacket;

/**
 * Receives the {@link IndyMacOemDataPacket}s of a device.
 */
public interface IndyMacOemDataPacketListener extends BaseListener {
    void onIndyMacOemDataPacketReceived(Device device, IndyMacOemDataPacket packet);
}
