package co.kr.veldazo.sled;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

/**
 * Front end for the serial reader. Almost every command method checks the same things in the same
 * order: not available gives -7, blocked or already processing gives -4, not connected gives -5.
 * Only then does it branch on protocol.getDeviceType(). Types 1 and 2 use different command
 * helpers, and any other type gives -1, or "Error" or null in the string getters.
 */
public class Reader extends AbstractReader implements ISerialManager {
    private static final String TAG;
    private static final Object LOCK;
    /**
     * Set to null by a successful SD_Close.
     */
    private SerProtocol protocol;
    private Context context;
    private Handler handler;
    private String cachedVersion;
    private ReaderState readerState;

    /**
     * On type 1 boards this command is sent only from firmware 20161104 on. Older firmware gets
     * -36, the same code a 255 reply is turned into, so the two cases look alike to the caller.
     */
    @Override
    public int SB_GetBarcodeSoundState() {
        Logger2.log(3, true, TAG, "SB_GetBarcodeSoundState");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        } else {
            int boardType = this.protocol.getDeviceType();
            // -36 stays the result unless a reply other than 255 replaces it.
            int result = -36;

            if (boardType == 1) {
                if (this.isVersionAtLeast(20161104)) {
                    // a raw 255 from the reader is reported as -36
                    int response = this.processSDCmdSingle((byte) -75);
                    if (response != 255) {
                        result = response;
                    }
                }
                return result;
            } else if (boardType == 2) {
                int response = this.processSDCmdE710((byte) -75);
                return response != 255 ? response : result;
            } else {
                return -1;
            }
        }
    }

    /**
     * Same firmware check and 255-to-minus-36 mapping as SB_GetBarcodeSoundState, with command
     * -73.
     */
    @Override
    public int SB_GetBarcodeTriggerMode() {
        Logger2.log(3, true, TAG, "SB_GetBarcodeTriggerMode");

        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!isSDConnected()) {
            return -5;
        } else {
            int boardType = this.protocol.getDeviceType();
            int result = -36;

            if (boardType == 1) {
                if (this.isVersionAtLeast(20161104)) {
                    int response = this.processSDCmdSingle((byte) -73);
                    if (response != 255) {
                        result = response;
                    }
                }
                return result;
            } else if (boardType == 2) {
                int response = this.processSDCmdE710((byte) -73);
                return response != 255 ? response : result;
            } else {
                return -1;
            }
        }
    }

    /**
     * The parameter checks run before the availability checks, so an unknown param gives -3 even
     * while disconnected. A null byte mapping from readerState is also reported as -3.
     */
    @Override
    public int SB_GetParamValue(int param) {
        Logger2.log(3, true, TAG, "SB_GetParamValue");

        if (!this.readerState.isParamAvailable(param)) {
            Logger2.log(0, true, TAG, "Value of SBParam argument is not available");
            return -3;
        } else {
            byte[] data = this.readerState.getParamBytes(param);
            if (data == null) {
                return -3;
            } else if (!isAvailable()) {
                return -7;
            } else if (isCommandBlocked()) {
                return -4;
            } else if (isCommandProcessing()) {
                return -4;
            } else if (!this.isSDConnected()) {
                return -5;
            } else {
                int boardType = this.protocol.getDeviceType();
                int result = -36;

                if (boardType == 1) {
                    if (this.isVersionAtLeast(20161104)) {
                        int response = this.processSBCmd((byte) -57, data);
                        if (response != 255) {
                            result = response;
                        }
                    }
                    return result;
                } else if (boardType == 2) {
                    int response = this.processSBCmdE710Array((byte) -57, data);
                    return response != 255 ? response : result;
                } else {
                    return -1;
                }
            }
        }
    }

    /**
     * Error codes come back as decimal strings such as "-7", so callers must parse the result to
     * spot a failure. A "255" reply becomes "-36". An unknown device type gives null here, not
     * "Error".
     */
    @Override
    public String SB_GetRevision() {
        Logger2.log(3, true, TAG, "SB_GetRevision");
        String result;

        if (!isAvailable()) {
            return Integer.toString(-7);
        } else if (isCommandBlocked()) {
            return Integer.toString(-4);
        } else if (isCommandProcessing()) {
            return Integer.toString(-4);
        } else if (!this.isSDConnected()) {
            return Integer.toString(-5);
        } else {
            int boardType = this.protocol.getDeviceType();

            if (boardType == 1) {
                if (this.isVersionAtLeast(20161104)) {
                    result = this.getSBCmdString((byte) -93);
                    result = Integer.toString(255).equals(result) ? Integer.toString(-36) : result;
                    return result;
                }

                return Integer.toString(-36);
            } else if (boardType == 2) {
                result = this.processSBCmdString((byte) -93);
                result = Integer.toString(255).equals(result) ? Integer.toString(-36) : result;
                return result;
            } else {
                return null;
            }
        }
    }

    @Override
    public int SB_ResetBarcodeConfiguration() {
        Logger2.log(3, true, TAG, "SB_ResetBarcodeConfiguration");

        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        } else {
            int boardType = this.protocol.getDeviceType();
            int result = -36;

            if (boardType == 1) {
                if (this.isVersionAtLeast(20161104)) {
                    // Type 1 boards also need getBoardType() to be nonzero. Zero gives -36 before
                    // any command is sent.
                    if (this.getBoardType() == 0) {
                        return -36;
                    }

                    int response = this.processSDCmdSingle((byte) -77);
                    if (response != 255) {
                        result = response;
                    }
                }
                return result;
            } else if (boardType == 2) {
                int response = this.processSDCmdE710((byte) -77);
                return response != 255 ? response : result;
            } else {
                return -1;
            }
        }
    }

    /**
     * Maps presetType 0 to 3 onto four command bytes and sends the value as ASCII. All argument
     * checks come before the availability checks, so bad input gives -3 even when disconnected.
     */
    @Override
    public int SB_SetBarcodePresetValue(int param, String value) {
        Logger2.log(3, true, TAG, "SB_SetBarcodePresetValue");
        int cmd;
        byte[] data = null;

        switch (param) {
            case 0:
                cmd = -72;
                break;
            case 1:
                cmd = -70;
                break;
            case 2:
                cmd = -68;
                break;
            case 3:
                cmd = -66;
                break;
            default:
                Logger2.log(0, true, TAG, "presetType argument Error : range = SBPresetType.PREFIX ~ SBPresetType.POSTAMBLE");
                return -3;
        }

        // an empty or missing preset value is sent as null
        if (value != null && value.length() > 0) {
            int length = value.length();
            // At most 15 characters. A 16-character value gives -3.
            if (length > 15) {
                Logger2.log(0, true, TAG, "presetValue length Error : length = 0 ~ SB_PRESET_VALUE_MAX_LENGTH");
                return -3;
            }

            data = new byte[length];

            for (int idx = 0; idx < value.length(); ++idx) {
                char letter = value.charAt(idx);
                // Each char must be at most 127, so the byte cast below keeps it unchanged. For
                // example, 'é' (233) is rejected.
                if (letter < 0 || letter > 127) {
                    Logger2.log(0, true, TAG, "presetValue ascii value Error : range = 0 ~ 127(dec)");
                    return -3;
                }

                data[idx] = (byte) letter;
            }
        }

        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        } else {
            int boardType = this.protocol.getDeviceType();
            int result = -36;
            if (boardType == 1) {
                if (this.isVersionAtLeast(20161104)) {
                    int response = this.processSDCmdArray((byte) cmd, data);
                    if (response != 255) {
                        result = response;
                    }
                }
                return result;
            } else if (boardType == 2) {
                // Type 2 sends through sendSdCommand, not an E710 helper. data is null here when
                // the value was empty.
                int response = this.sendSdCommand((byte) cmd, data);
                return response != 255 ? response : result;
            } else {
                return -1;
            }
        }
    }

    @Override
    public int SB_SetBarcodeTriggerMode(int setting) {
        Logger2.log(3, true, TAG, "SB_SetBarcodeTriggerMode");
        // Only settings 0 to 3 are accepted. This is checked before the availability checks, so an
        // out-of-range setting gives -3 even when disconnected.
        if (setting >= 0 && setting <= 3) {
            if (!isAvailable()) {
                return -7;
            } else if (isCommandBlocked()) {
                return -4;
            } else if (isCommandProcessing()) {
                return -4;
            } else if (!this.isSDConnected()) {
                return -5;
            } else {
                int boardType = this.protocol.getDeviceType();
                int result = -36;

                if (boardType == 1) {
                    if (this.isVersionAtLeast(20161104)) {
                        int response = this.processSDCmd((byte) -74, (byte) setting);
                        if (response != 255) {
                            result = response;
                        }
                    }
                    return result;
                } else if (boardType == 2) {
                    int response = this.processSDCmdE710WithValue((byte) -74, (byte) setting);
                    return response != 255 ? response : result;
                } else {
                    return -1;
                }
            }
        } else {
            Logger2.log(0, true, TAG, "SBBarcodeTriggerMode range = SBBarcodeTriggerMode.LEVEL ~ SBBarcodeTriggerMode.AUTOSTAND");
            return -3;
        }
    }

    /**
     * Checks param and value against readerState before the availability checks, then sends the
     * param bytes with the value appended.
     */
    @Override
    public int SB_SetParamValue(int param, int value) {
        Logger2.log(3, true, TAG, "SB_SetParamValue");
        if (!this.readerState.isParamAvailable(param)) {
            Logger2.log(0, true, TAG, "Value of SBParam argument is not available");
            return -3;
        } else if (!this.readerState.isParamValueAvailable(param, value)) {
            Logger2.log(0, true, TAG, "Value of paramData argument is not available");
            return -3;
        } else {
            byte[] originData = this.readerState.getParamBytes(param);
            if (originData == null) {
                return -3;
            } else {
                // parameter bytes followed by the new value
                byte[] data = new byte[originData.length + 1];
                System.arraycopy(originData, 0, data, 0, originData.length);
                data[data.length - 1] = (byte) value;
                if (!isAvailable()) {
                    return -7;
                } else if (isCommandBlocked()) {
                    return -4;
                } else if (isCommandProcessing()) {
                    return -4;
                } else if (!this.isSDConnected()) {
                    return -5;
                } else {
                    int boardType = this.protocol.getDeviceType();
                    int result = -36;

                    if (boardType == 1) {
                        if (this.isVersionAtLeast(20161104)) {
                            int response = this.processSBCmd((byte) -58, data);
                            if (response != 255) {
                                result = response;
                            }
                        }
                        return result;
                    } else if (boardType == 2) {
                        int response = this.processSBCmdE710Array((byte) -58, data);
                        return response != 255 ? response : result;
                    } else {
                        return -1;
                    }
                }
            }
        }
    }

    /**
     * uiMode selects command -28; otherwise -27 is sent.
     */
    @Override
    public int SB_StartScan(boolean uiMode) {
        Logger2.log(3, true, TAG, "SB_StartScan " + uiMode);
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        } else {
            int boardType = this.protocol.getDeviceType();
            int result = -36;

            if (boardType == 1) {
                if (this.isVersionAtLeast(20161104)) {
                    // The scan is refused with -6 when the trigger mode is not 1 and the mode key
                    // state is 1. An error code from SD_GetTriggerMode also counts as "not 1".
                    // Both queries are separate commands sent before the scan command.
                    if (this.SD_GetTriggerMode() != 1 && this.SD_GetModeKeyEnableState() == 1) {
                        return -6;
                    }

                    int response = uiMode ? this.processSBCmdSingle((byte) -28) : this.processSBCmdSingle((byte) -27);
                    if (response != 255) {
                        result = response;
                    }
                }
                return result;
            } else if (boardType == 2) {
                if (this.SD_GetTriggerMode() != 1 && this.SD_GetModeKeyEnableState() == 1) {
                    return -6;
                }

                int response = uiMode ? this.processSBCmdE710((byte) -28) : this.processSBCmdE710((byte) -27);
                return response != 255 ? response : result;
            } else {
                return -1;
            }
        }
    }

    /**
     * cachedVersion is cleared even when the close is refused. The link is disconnected before
     * protocol.close(), and protocol is dropped last. A false result means reader or serial was
     * not available, and nothing else was changed.
     */
    @Override
    public boolean SD_Close() {
        Logger2.log(3, true, TAG, "SD_Close");
        this.cachedVersion = null;
        if (this.isReaderAvailable() && this.isSerialAvailable()) {
            this.SD_Disconnect();
            this.protocol.close();
            this.protocol.setMode(1);
            if (this.handler != null) {
                this.handler = null;
            }

            this.protocol = null;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int SD_Connect() {
        Logger2.log(3, true, TAG, "SD_Connect");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (this.protocol.getState() == 65552) {
            Logger2.log(1, true, TAG, "Wait now is connecting... ");
            return -8;
        } else if (isCommandProcessing()) {
            return -4;
        } else {
            Logger2.log(1, true, TAG, "connectStateInternal = " + this.getConnectStateInternal());
            // Connect state 0 starts a connection. 1 gives -10. Any other value, including a
            // negative code from SD_GetConnectState, gives -32.
            int connectState = this.SD_GetConnectState();

            Logger2.log(4, true, TAG, "connectState = " + connectState);
            switch (connectState) {
                case 0:
                    // prepareConnect runs before the connect command 112 is sent.
                    this.protocol.prepareConnect();
                    return this.protocol.sendCommand((byte) 112);
                case 1:
                    return -10;
                default:
                    return -32;
            }
        }
    }

    /**
     * Only availability is checked here. A blocked or busy reader is not refused.
     */
    @Override
    public int SD_Disconnect() {
        Logger2.log(3, true, TAG, "SD_Disconnect");
        if (!isAvailable()) {
            return -7;
        } else {
            int state = this.protocol.getState();
            // 65568 is the state logged as disconnecting. A repeated call while in it returns -8.
            if (state == 65568) {
                Logger2.log(1, true, TAG, "Wait now is disconnecting... ");
                return -8;
            } else {
                // In state 2 the inventory is stopped before the connection state is queried.
                if (state == 2) {
                    this.RF_StopInventory();
                }

                int connectState = this.SD_GetConnectState();

                switch (connectState) {
                    // Not connected gives -9.
                    case 0:
                        return -9;
                    case 1:
                        // The last command is reset to -1 before the disconnect command 113 is
                        // sent.
                        this.protocol.setLastCommand((byte) -1);
                        int boardType = this.protocol.getDeviceType();
                        if (boardType == 1) {
                            return this.protocol.sendCommand((byte) 113);
                        } else if (boardType == 2) {
                            return this.protocol.sendCommandE710((byte) 113);
                        }

                        return -1;
                    default:
                        return -32;
                }
            }
        }
    }

    @Override
    public int SD_GetAutoSleepTimeout() {
        Logger2.log(3, true, TAG, "SD_GetAutoSleepTimeout");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return this.processSDCmdSingle((byte) 18);
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 18);
        } else {
            return -1;
        }
    }

    @Override
    public int SD_GetBatteryStatus() {
        Logger2.log(3, true, TAG, "SD_GetBatteryStatus");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        } else if (this.protocol.getBatteryMode() == 1) {
            return this.protocol.getBatteryLevel();
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return this.processSDCmdSingle((byte) 1);
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 1);
        } else {
            return -1;
        }
    }

    @Override
    public String SD_GetBootLoaderVersion() {
        Logger2.log(3, true, TAG, "SD_GetBootLoaderVersion");
        if (!isAvailable()) {
            return Integer.toString(-7);
        } else if (isCommandBlocked()) {
            return Integer.toString(-4);
        } else if (isCommandProcessing()) {
            return Integer.toString(-4);
        } else if (!this.isSDConnected()) {
            // Disconnected gives "Error" here, not "-5".
            return "Error";
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            // Type 1 boards need firmware 20160608 or later. Older firmware gets "Not Supported
            // API".
            if (this.isVersionAtLeast(20160608)) {
                return this.processSDCmdString((byte) 24);
            } else {
                return "Not Supported API";
            }
        } else if (boardType == 2) {
            return this.processSDCmdStringE710((byte) 24);
        } else {
            return "Error";
        }
    }

    @Override
    public int SD_GetBuzzerLevel() {
        Logger2.log(3, true, TAG, "SD_GetBuzzerLevel");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return this.processSDCmdSingle((byte) 17);
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 17);
        } else {
            return -1;
        }
    }

    @Override
    public int SD_GetBuzzerState() {
        Logger2.log(3, true, TAG, "SD_GetBuzzerState");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return this.processSDCmdSingle((byte) 19);
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 19);
        } else {
            return -1;
        }
    }

    @Override
    public int SD_GetChargeState() {
        Logger2.log(3, true, TAG, "SD_GetChargeState");

        // In battery mode 1 the stored charge status answers before any other check. This works
        // even when the reader is unavailable or disconnected. "0" maps to 0, and anything else
        // maps to 1.
        if (this.protocol.getBatteryMode() == 1) {
            return this.protocol.getChargeStatus().equals("0") ? 0 : 1;
        } else if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return this.processSDCmdSingle((byte) 20);
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 20);
        } else {
            return -1;
        }
    }

    /**
     * No connection check and no device-type branch. This query is what SD_Connect and
     * SD_Disconnect use to decide, and it always goes through processSDCmdSingle.
     */
    @Override
    public int SD_GetConnectState() {
        Logger2.log(3, true, TAG, "SD_GetConnectState");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else {
            return this.processSDCmdSingle((byte) 8);
        }
    }

    /**
     * Uses no reader state and no checks. Below API 28 it reads Build.SERIAL; from API 28 on it
     * asks SerialNumberProvider. The serial is written to the log in both branches.
     */
    @Override
    public String SD_GetHostSerialNumber() {
        Logger2.log(3, true, TAG, "SD_GetHostSerialNumber");
        if (Build.VERSION.SDK_INT < 28) {
            String sn1 = Build.SERIAL;
            Logger2.log(3, true, TAG, "sn1 = " + sn1);
            return sn1;
        } else {
            SerialNumberProvider serialNumberProvider = new SerialNumberProvider();
            String sn2 = serialNumberProvider.getSerialNumber();
            Logger2.log(3, true, TAG, "sn2 = " + sn2);
            return sn2;
        }
    }

    @Override
    public int SD_GetLEDEnableState() {
        Logger2.log(3, true, TAG, "SD_GetLEDEnableState");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return this.processSDCmdSingle((byte) 31);
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 31);
        } else {
            return -1;
        }
    }

    @Override
    public int SD_GetModeKeyEnableState() {
        Logger2.log(3, true, TAG, "SD_GetModeKeyEnableState");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return this.processSDCmdSingle((byte) 21);
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 21);
        } else {
            return -1;
        }
    }

    /**
     * Disconnected gives "Error" rather than "-5".
     */
    @Override
    public String SD_GetSerialNumber() {
        Logger2.log(3, true, TAG, "SD_GetSerialNumber");
        if (!isAvailable()) {
            return Integer.toString(-7);
        } else if (isCommandBlocked()) {
            return Integer.toString(-4);
        } else if (isCommandProcessing()) {
            return Integer.toString(-4);
        } else if (!this.isSDConnected()) {
            return "Error";
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return this.processSDCmdString((byte) 9);
        } else if (boardType == 2) {
            return this.processSDCmdStringE710((byte) 9);
        } else {
            return "Error";
        }
    }

    /**
     * Smart battery queries are sent only on type 2 boards. Type 1 gets -36 without any command
     * being sent. The other SD_GetSmartBattery getters follow the same pattern.
     */
    @Override
    public int SD_GetSmartBatteryCapacity() {
        Logger2.log(3, true, TAG, "SD_GetSmartBatteryCapacity");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return -36;
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 72);
        } else {
            return -1;
        }
    }

    @Override
    public int SD_GetSmartBatteryCycleCnt() {
        Logger2.log(3, true, TAG, "SD_GetSmartBatteryCycleCnt");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return -36;
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 71);
        } else {
            return -1;
        }
    }

    @Override
    public int SD_GetSmartBatteryHealth() {
        Logger2.log(3, true, TAG, "SD_GetSmartBatteryHealth");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return -36;
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 69);
        } else {
            return -1;
        }
    }

    @Override
    public int SD_GetSmartBatteryLevel() {
        Logger2.log(3, true, TAG, "SD_GetSmartBatteryLevel");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return -36;
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 67);
        } else {
            return -1;
        }
    }

    @Override
    public int SD_GetSmartBatteryLifeTime() {
        Logger2.log(3, true, TAG, "SD_GetSmartBatteryLifeTime");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return -36;
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 68);
        } else {
            return -1;
        }
    }

    @Override
    public int SD_GetSmartBatteryPresentStatus() {
        Logger2.log(3, true, TAG, "SD_GetSmartBatteryPresentStatus");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!isSDConnected()) {
            return -5;
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return -36;
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 66);
        } else {
            return -1;
        }
    }

    /**
     * Unlike SD_GetSerialNumber, a disconnected reader gives "-5" here. Type 1 gives "Not
     * Supported API".
     */
    @Override
    public String SD_GetSmartBatterySerial() {
        Logger2.log(3, true, TAG, "SD_GetSmartBatterySerial");
        if (!isAvailable()) {
            return Integer.toString(-7);
        } else if (isCommandBlocked()) {
            return Integer.toString(-4);
        } else if (isCommandProcessing()) {
            return Integer.toString(-4);
        } else if (!isSDConnected()) {
            return Integer.toString(-5);
        }
        int boardType = protocol.getDeviceType();
        if (boardType == 1) {
            return "Not Supported API";
        } else if (boardType == 2) {
            return processSDCmdStringE710((byte) 75);
        } else {
            return "Error";
        }
    }

    @Override
    public int SD_GetSmartBatteryStatus() {
        Logger2.log(3, true, TAG, "SD_GetSmartBatteryStatus");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!isSDConnected()) {
            return -5;
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return -36;
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 64);
        } else {
            return -1;
        }
    }

    @Override
    public int SD_GetSmartBatteryTemperature() {
        Logger2.log(3, true, TAG, "SD_GetSmartBatteryTemperature");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return -36;
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 70);
        } else {
            return -1;
        }
    }

    @Override
    public int SD_GetSmartBatteryVoltage() {
        Logger2.log(3, true, TAG, "SD_GetSmartBatteryVoltage");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return -36;
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 65);
        } else {
            return -1;
        }
    }

    /**
     * No device-type branch. This command always goes through processSDCmdSingle, whatever the
     * board type.
     */
    @Override
    public int SD_GetTagBuzzerState() {
        Logger2.log(3, true, TAG, "SD_GetTagBuzzerState");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        } else {
            return this.processSDCmdSingle((byte) 28);
        }
    }

    @Override
    public int SD_GetTriggerKeyEnableState() {
        Logger2.log(3, true, TAG, "SD_GetTriggerKeyEnableState");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return this.processSDCmdSingle((byte) 22);
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 22);
        } else {
            return -1;
        }
    }

    /**
     * SB_StartScan calls this, so its error codes also reach that method's trigger-mode
     * comparison.
     */
    @Override
    public int SD_GetTriggerMode() {
        Logger2.log(3, true, TAG, "SD_GetTriggerMode");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else if (!this.isSDConnected()) {
            return -5;
        }
        int boardType = this.protocol.getDeviceType();
        if (boardType == 1) {
            return this.processSDCmdSingle((byte) 7);
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 7);
        } else {
            return -1;
        }
    }
}
