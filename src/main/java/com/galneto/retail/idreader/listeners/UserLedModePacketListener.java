package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.UserLedModePacket;

/**
 * Receives the {@link UserLedModePacket}s of a device.
 */
public interface UserLedModePacketListener extends BaseListener {
    void onUserLedModePacketReceived(Device device, UserLedModePacket packet);
}
