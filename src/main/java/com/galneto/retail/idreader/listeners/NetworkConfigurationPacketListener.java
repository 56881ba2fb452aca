/*
 * Callback for NetworkConfigurationPacket; the device argument names the sender, so one listener
 * can serve several devices.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.NetworkConfigurationPacket;

/**
 * Receives the {@link NetworkConfigurationPacket}s of a device.
 */
public interface NetworkConfigurationPacketListener extends BaseListener {
    void onNetworkConfigurationPacketReceived(Device device, NetworkConfigurationPacket packet);
}
