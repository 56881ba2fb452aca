// Stand-in for the Zebra scanner control SDK (com.zebra.scannercontrol), not served by any registry:
// only what the project calls; the scanners are those the "scanners" setting lists (standin.Simulated).
package com.zebra.scannercontrol;

import com.zebra.barcode.sdk.BarcodeDataEventArgs.BarcodeType;

/**
 * Sessions with the scanners of the "scanners" setting (USB CDC). While it has a session, each scan
 * of the simulated scanner (standin.Scanner: the sled's trigger, or a pull-trigger command) comes to
 * the delegate as a barcode event, when it subscribed to them.
 */
public class SDKHandler {
    private IDcsSdkApiDelegate delegate;
    private int subscribedEvents;
    private final java.util.Set<Integer> sessions = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final standin.Scanner.Listener scanner = this::scanned;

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
                standin.Scanner.removeListener(this.scanner);
                standin.Scanner.addListener(this.scanner);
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
        if (sessions.isEmpty()) {
            standin.Scanner.removeListener(scanner);
        }
        if (delegate != null && (subscribedEvents & DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_TERMINATION.value) != 0) {
            delegate.dcssdkEventCommunicationSessionTerminated(scannerID);
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    /**
     * Runs a command on the scanner named by the request's scannerID element; it must have a session.
     * Pulling the trigger scans.
     */
    public DCSSDKDefs.DCSSDK_RESULT dcssdkExecuteCommandOpCodeInXMLForScanner(DCSSDKDefs.DCSSDK_COMMAND_OPCODE opcode, String inXml, StringBuilder outXml) {
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("<scannerID>\\s*(\\d+)\\s*</scannerID>").matcher(inXml);
        if (!id.find() || !sessions.contains(Integer.parseInt(id.group(1)))) {
            return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SCANNER_NOT_AVAILABLE;
        }
        if (opcode == DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_DEVICE_PULL_TRIGGER) {
            standin.Scanner.scan();
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    public DCSSDKDefs.DCSSDK_RESULT dcssdkClose() {
        sessions.clear();
        standin.Scanner.removeListener(scanner);
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    /**
     * The scanner read {@code seen}, "CODE[:TYPE]" (TYPE a BarcodeType name; without it, the type
     * its form tells: 13, 8 or 12 digits are EAN-13, EAN-8 or UPC-A, anything else Code 128).
     */
    private void scanned(String seen) {
        IDcsSdkApiDelegate delegate = this.delegate;
        if (delegate == null || (subscribedEvents & DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BARCODE.value) == 0) {
            return;
        }
        String code = seen;
        BarcodeType type = seen.matches("\\d{13}") ? BarcodeType.EAN_13 : seen.matches("\\d{8}") ? BarcodeType.EAN_8
                : seen.matches("\\d{12}") ? BarcodeType.UPCA : BarcodeType.CODE_128;
        int colon = seen.lastIndexOf(':');
        for (BarcodeType named : BarcodeType.values()) {
            if (colon > 0 && named.name().equals(seen.substring(colon + 1))) {
                code = seen.substring(0, colon);
                type = named;
            }
        }
        for (int scannerID : sessions) {
            delegate.dcssdkEventBarcode(code.getBytes(java.nio.charset.StandardCharsets.UTF_8), type.value, scannerID);
        }
    }
}
