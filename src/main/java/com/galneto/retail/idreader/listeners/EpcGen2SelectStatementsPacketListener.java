/*
 * Callback for EpcGen2SelectStatementsPacket; the device argument names the sender, so one
 * listener can serve several devices.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.EpcGen2SelectStatementsPacket;

/**
 * Receives the {@link EpcGen2SelectStatementsPacket}s of a device.
 */
public interface EpcGen2SelectStatementsPacketListener extends BaseListener {
    void onEpcGen2SelectStatementsPacketReceived(Device device, EpcGen2SelectStatementsPacket packet);
}
