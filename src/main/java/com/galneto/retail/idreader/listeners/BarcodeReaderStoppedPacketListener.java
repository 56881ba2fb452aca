/*
 * Callback for BarcodeReaderStoppedPacket; a BaseListener, so one object may implement it together
 * with the matching started listener.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.BarcodeReaderStoppedPacket;

/**
 * Receives the {@link BarcodeReaderStoppedPacket}s of a device.
 */
public interface BarcodeReaderStoppedPacketListener extends BaseListener {
    void onBarcodeReaderStoppedPacketReceived(Device device, BarcodeReaderStoppedPacket packet);
}
