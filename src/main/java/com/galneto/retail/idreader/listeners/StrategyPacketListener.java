package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.StrategyPacket;

/**
 * Receives the {@link StrategyPacket}s of a device.
 */
public interface StrategyPacketListener extends BaseListener {
    void onStrategyPacketReceived(Device device, StrategyPacket packet);
}
