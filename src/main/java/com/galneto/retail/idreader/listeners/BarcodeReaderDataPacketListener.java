/*
 * Callback for BarcodeReaderDataPacket; being a BaseListener, it can sit beside other listener
 * interfaces on one listener object.
 */
package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.BarcodeReaderDataPacket;

/**
 * Receives the {@link BarcodeReaderDataPacket}s of a device.
 */
public interface BarcodeReaderDataPacketListener extends BaseListener {
    void onBarcodeReaderDataPacketReceived(Device device, BarcodeReaderDataPacket packet);
}
