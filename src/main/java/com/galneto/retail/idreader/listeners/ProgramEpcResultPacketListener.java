/*
 * Callback for ProgramEpcResultPacket; the device argument names the sender, so one listener can
 * serve several devices.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.ProgramEpcResultPacket;

/**
 * Receives the {@link ProgramEpcResultPacket}s of a device.
 */
public interface ProgramEpcResultPacketListener extends BaseListener {
    void onProgramEpcResultPacketReceived(Device device, ProgramEpcResultPacket packet);
}
