/*
 * Callback for ReturnTagMetadataPacket; as a BaseListener one object can combine it with other
 * listener interfaces.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.ReturnTagMetadataPacket;

/**
 * Receives the {@link ReturnTagMetadataPacket}s of a device.
 */
public interface ReturnTagMetadataPacketListener extends BaseListener {
    void onReturnTagMetadataPacketReceived(Device device, ReturnTagMetadataPacket packet);
}
