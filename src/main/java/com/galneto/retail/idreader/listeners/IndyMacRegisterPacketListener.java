/*
 * Callback for IndyMacRegisterPacket from the internal packets; one object can combine it with
 * other listener interfaces.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.internal.IndyMacRegisterPacket;

/**
 * Receives the {@link IndyMacRegisterPacket}s of a device.
 */
public interface IndyMacRegisterPacketListener extends BaseListener {
    void onIndyMacRegisterPacketReceived(Device device, IndyMacRegisterPacket packet);
}
