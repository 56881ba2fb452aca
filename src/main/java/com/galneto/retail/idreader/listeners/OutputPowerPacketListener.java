package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.OutputPowerPacket;

/**
 * Receives the {@link OutputPowerPacket}s of a device.
 */
public interface OutputPowerPacketListener extends BaseListener {
    void onOutputPowerPacketReceived(Device device, OutputPowerPacket packet);
}
