package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.ButtonEventPacket;

/**
 * Receives the {@link ButtonEventPacket}s of a device.
 */
public interface ButtonEventPacketListener extends BaseListener {
    void onButtonEventPacketReceived(Device device, ButtonEventPacket packet);
}
