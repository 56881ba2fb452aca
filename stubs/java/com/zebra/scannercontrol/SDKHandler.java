// Stand-in for the Zebra scanner control SDK (com.zebra.scannercontrol), not served by any registry:
// only what the project calls; the scanners are those the "scanners" setting lists (standin.Simulated).
package com.zebra.scannercontrol;

/** Sessions with the scanners of the "scanners" setting (USB CDC); they read no barcodes by themselves. */
public class SDKHandler {
    private IDcsSdkApiDelegate delegate;
    private int subscribedEvents;
    private final java.util.Set<Integer> sessions = new java.util.HashSet<>();

    public SDKHandler(android.content.Context context) {
    }

    public DCSSDKDefs.DCSSDK_RESULT dcssdkSetDelegate(IDcsSdkApiDelegate delegate) {
        this.delegate = delegate;
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    public DCSSDKDefs.DCSSDK_RESULT dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE mode) {
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    public DCSSDKDefs.DCSSDK_RESULT dcssdkSubsribeForEvents(int events) {
        subscribedEvents |= events;
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    public DCSSDKDefs.DCSSDK_RESULT dcssdkUnsubsribeForEvents(int events) {
        subscribedEvents &= ~events;
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    public java.util.ArrayList<DCSScannerInfo> dcssdkGetAvailableScannersList() {
        java.util.ArrayList<DCSScannerInfo> scanners = new java.util.ArrayList<>();
        dcssdkGetAvailableScannersList(scanners);
        return scanners;
    }

    public DCSSDKDefs.DCSSDK_RESULT dcssdkGetAvailableScannersList(java.util.ArrayList<DCSScannerInfo> scanners) {
        java.util.List<String> serials = standin.Simulated.list("scanners");
        for (int i = 0; i < serials.size(); i++) {
            scanners.add(new DCSScannerInfo(i + 1, DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC, serials.get(i)));
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    public DCSSDKDefs.DCSSDK_RESULT dcssdkStopScanningDevices() {
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    public DCSSDKDefs.DCSSDK_RESULT dcssdkEnableAutomaticSessionReestablishment(boolean enable, int scannerID) {
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    public DCSSDKDefs.DCSSDK_RESULT dcssdkEstablishCommunicationSession(int scannerID) {
        for (DCSScannerInfo scanner : dcssdkGetAvailableScannersList()) {
            if (scanner.getScannerID() == scannerID) {
                sessions.add(scannerID);
                if (delegate != null && (subscribedEvents & DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_ESTABLISHMENT.value) != 0) {
                    delegate.dcssdkEventCommunicationSessionEstablished(scanner);
                }
                return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
            }
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SCANNER_NOT_AVAILABLE;
    }

    public DCSSDKDefs.DCSSDK_RESULT dcssdkTerminateCommunicationSession(int scannerID) {
        if (!sessions.remove(scannerID)) {
            return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SCANNER_NOT_AVAILABLE;
        }
        if (delegate != null && (subscribedEvents & DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_TERMINATION.value) != 0) {
            delegate.dcssdkEventCommunicationSessionTerminated(scannerID);
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    /** Runs a command on the scanner named by the request's scannerID element; it must have a session. */
    public DCSSDKDefs.DCSSDK_RESULT dcssdkExecuteCommandOpCodeInXMLForScanner(DCSSDKDefs.DCSSDK_COMMAND_OPCODE opcode, String inXml, StringBuilder outXml) {
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("<scannerID>\\s*(\\d+)\\s*</scannerID>").matcher(inXml);
        if (!id.find() || !sessions.contains(Integer.parseInt(id.group(1)))) {
            return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SCANNER_NOT_AVAILABLE;
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    public DCSSDKDefs.DCSSDK_RESULT dcssdkClose() {
        sessions.clear();
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }
}
