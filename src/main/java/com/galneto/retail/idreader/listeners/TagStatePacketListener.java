package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.internal.TagStatePacket;

/**
 * Receives the {@link TagStatePacket}s of a device.
 */
public interface TagStatePacketListener extends BaseListener {
    void onTagStatePacketReceived(Device device, TagStatePacket packet);
}
