// Stand-in for the Zebra scanner control SDK (com.zebra.scannercontrol), not served by any registry:
// only what the project calls; the scanners are those the "scanners" setting lists (standin.Simulated).
package com.zebra.scannercontrol;

public interface IDcsSdkApiDelegate {
    void dcssdkEventScannerAppeared(DCSScannerInfo scannerInfo);

    void dcssdkEventScannerDisappeared(int scannerID);

    void dcssdkEventCommunicationSessionEstablished(DCSScannerInfo scannerInfo);

    void dcssdkEventCommunicationSessionTerminated(int scannerID);

    void dcssdkEventBarcode(byte[] barcodeData, int barcodeType, int scannerID);

    void dcssdkEventImage(byte[] imageData, int scannerID);

    void dcssdkEventVideo(byte[] videoFrame, int scannerID);

    void dcssdkEventBinaryData(byte[] binaryData, int scannerID);

    void dcssdkEventFirmwareUpdate(FirmwareUpdateEvent event);

    void dcssdkEventAuxScannerAppeared(DCSScannerInfo newTopology, DCSScannerInfo auxScanner);
}
