// Stand-in for the Zebra scanner control SDK (com.zebra.scannercontrol), not served by any registry:
// only what the project calls; the scanners are those the "scanners" setting lists (standin.Simulated).
package com.zebra.scannercontrol;

public class DCSSDKDefs {

    /**
     * Only three results exist in this stub, fewer than the SDK's enum, which also has codes such
     * as DCSSDK_RESULT_INVALID_PARAMS.
     */
    public enum DCSSDK_RESULT {
        DCSSDK_RESULT_SUCCESS, DCSSDK_RESULT_FAILURE, DCSSDK_RESULT_SCANNER_NOT_AVAILABLE
    }

    public enum DCSSDK_MODE {
        DCSSDK_OPMODE_BT_NORMAL, DCSSDK_OPMODE_USB_CDC
    }

    public enum DCSSDK_CONN_TYPES {
        DCSSDK_CONNTYPE_BT_NORMAL, DCSSDK_CONNTYPE_USB_CDC
    }

    public enum DCSSDK_EVENT {
        DCSSDK_EVENT_SCANNER_APPEARANCE(1),
        DCSSDK_EVENT_SCANNER_DISAPPEARANCE(2),
        DCSSDK_EVENT_SESSION_ESTABLISHMENT(4),
        DCSSDK_EVENT_SESSION_TERMINATION(8),
        DCSSDK_EVENT_BARCODE(16),
        DCSSDK_EVENT_IMAGE(32),
        DCSSDK_EVENT_VIDEO(64),
        DCSSDK_EVENT_BINARY_DATA(128);

        public final int value;

        DCSSDK_EVENT(int value) {
            this.value = value;
        }
    }

    public enum DCSSDK_FU_EVENT_TYPE {
        SCANNER_UF_SESS_START, SCANNER_UF_DL_START, SCANNER_UF_DL_PROGRESS, SCANNER_UF_DL_END, SCANNER_UF_SESS_END
    }

    public enum DCSSDK_COMMAND_OPCODE {
        DCSSDK_DEVICE_PULL_TRIGGER,
        DCSSDK_DEVICE_RELEASE_TRIGGER,
        DCSSDK_DEVICE_SCAN_ENABLE,
        DCSSDK_DEVICE_SCAN_DISABLE,
        DCSSDK_RSM_ATTR_STORE,
        DCSSDK_SET_ACTION,
        DCSSDK_UPDATE_FIRMWARE,
        DCSSDK_ABORT_UPDATE_FIRMWARE,
        DCSSDK_START_NEW_FIRMWARE
    }
}
