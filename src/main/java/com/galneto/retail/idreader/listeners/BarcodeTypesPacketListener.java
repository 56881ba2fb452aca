package com.galneto.retail.idreader.listeners;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.packets.BarcodeTypesPacket;

/**
 * Receives the {@link BarcodeTypesPacket}s of a device.
 */
public interface BarcodeTypesPacketListener extends BaseListener {
    void onBarcodeTypesPacketReceived(Device device, BarcodeTypesPacket packet);
}
