// Stand-in for the Zebra scanner control SDK (com.zebra.scannercontrol), not served by any registry:
// only what the project calls; the scanners are those the "scanners" setting lists (standin.Simulated).
package com.zebra.scannercontrol;

public class FirmwareUpdateEvent {
    private final DCSScannerInfo scannerInfo;
    private final DCSSDKDefs.DCSSDK_FU_EVENT_TYPE eventType;
    private final DCSSDKDefs.DCSSDK_RESULT status;
    private final int currentRecord;
    private final int maxRecords;

    public FirmwareUpdateEvent(DCSScannerInfo scannerInfo, DCSSDKDefs.DCSSDK_FU_EVENT_TYPE eventType,
                               DCSSDKDefs.DCSSDK_RESULT status, int currentRecord, int maxRecords) {
        this.scannerInfo = scannerInfo;
        this.eventType = eventType;
        this.status = status;
        this.currentRecord = currentRecord;
        this.maxRecords = maxRecords;
    }

    public DCSScannerInfo getScannerInfo() {
        return scannerInfo;
    }

    public DCSSDKDefs.DCSSDK_FU_EVENT_TYPE getEventType() {
        return eventType;
    }

    public DCSSDKDefs.DCSSDK_RESULT getStatus() {
        return status;
    }

    public int getCurrentRecord() {
        return currentRecord;
    }

    public int getMaxRecords() {
        return maxRecords;
    }
}
