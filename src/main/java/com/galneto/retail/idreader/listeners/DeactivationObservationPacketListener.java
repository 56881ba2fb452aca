/*
 * Callback for DeactivationObservationPacket from the internal packets, passed with the sending
 * device so one listener can tell devices apart.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.internal.DeactivationObservationPacket;

/**
 * Receives the {@link DeactivationObservationPacket}s of a device.
 */
public interface DeactivationObservationPacketListener extends BaseListener {
    void onDeactivationObservationPacketReceived(Device device, DeactivationObservationPacket packet);
}
