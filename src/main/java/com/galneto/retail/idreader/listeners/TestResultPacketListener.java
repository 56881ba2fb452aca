package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.internal.TestResultPacket;

/**
 * Receives the {@link TestResultPacket}s of a device.
 */
public interface TestResultPacketListener extends BaseListener {
    void onTestResultPacketReceived(Device device, TestResultPacket packet);
}
