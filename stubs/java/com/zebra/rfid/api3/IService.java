// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: an
// internal class the in-tree API3 internals (API3SystemService, API3TransportWrapper, TransportFX) need.
package com.zebra.rfid.api3;

/** A transport through a device service. */
interface IService {
    void setgeneric(API3Service.SerialDataHandler generic);

    void setgeneric(API3UsbService.SerialDataHandler generic);

    boolean Connect(String name);

    void DeInit();

    void Disconnect();

    java.util.ArrayList<String> GetAvailableReaders();

    void SetLedBlinkEnable(boolean blink);

    boolean doFirmwareUpdate(String filePath, boolean persist);

    int getRfidPowerEnable();

    String getServiceConfig(String key);

    void ledblink();

    void setRfidPowerEnable(int mode);

    boolean setServiceConfig(String key, String value);

    void write(byte[] data);
}
