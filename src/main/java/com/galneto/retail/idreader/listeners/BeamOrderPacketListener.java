package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.internal.BeamOrderPacket;

/**
 * Receives the {@link BeamOrderPacket}s of a device.
 */
public interface BeamOrderPacketListener extends BaseListener {
    void onBeamOrderPacketReceived(Device device, BeamOrderPacket packet);
}
