/*
 * Callback for BarcodeReaderStartedPacket; a BaseListener, so one object may implement it together
 * with the matching stopped listener.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.BarcodeReaderStartedPacket;

/**
 * Receives the {@link BarcodeReaderStartedPacket}s of a device.
 */
public interface BarcodeReaderStartedPacketListener extends BaseListener {
    void onBarcodeReaderStartedPacketReceived(Device device, BarcodeReaderStartedPacket packet);
}
