// Stand-in for the Zebra scanner control SDK (com.zebra.scannercontrol), not served by any registry:
// only what the project calls; the scanners are those the "scanners" setting lists (standin.Simulated).
package com.zebra.scannercontrol;

public class DCSScannerInfo {
    private final int scannerID;
    private final DCSSDKDefs.DCSSDK_CONN_TYPES connectionType;
    private final String serialNumber;

    public DCSScannerInfo(int scannerID, DCSSDKDefs.DCSSDK_CONN_TYPES connectionType, String serialNumber) {
        this.scannerID = scannerID;
        this.connectionType = connectionType;
        this.serialNumber = serialNumber;
    }

    public int getScannerID() {
        return scannerID;
    }

    public DCSSDKDefs.DCSSDK_CONN_TYPES getConnectionType() {
        return connectionType;
    }

    public String getScannerHWSerialNumber() {
        return serialNumber;
    }

    public String getScannerName() {
        return serialNumber;
    }

    public String getScannerModel() {
        return serialNumber;
    }

    @Override
    public String toString() {
        return "DCSScannerInfo{id=" + scannerID + ", " + connectionType + ", " + serialNumber + "}";
    }
}
