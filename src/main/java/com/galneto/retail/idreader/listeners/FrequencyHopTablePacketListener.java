/*
 * Callback for FrequencyHopTablePacket; as a BaseListener one object can combine it with other
 * listener interfaces.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.FrequencyHopTablePacket;

/**
 * Receives the {@link FrequencyHopTablePacket}s of a device.
 */
public interface FrequencyHopTablePacketListener extends BaseListener {
    void onFrequencyHopTablePacketReceived(Device device, FrequencyHopTablePacket packet);
}
