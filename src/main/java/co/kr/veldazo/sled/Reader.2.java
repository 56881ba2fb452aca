package co.kr.veldazo.sled;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;

import com.bluebird.keymapper.KeyMapperManager;
import com.bluebird.keymapper.data.KeyMapperData;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Public calls return 0 or a value on success and negative codes on failure. Across the calls
 * shown, -3 is a bad argument, -4 busy, -5 SD not connected, -7 unavailable, -12 low battery and
 * -36 unsupported.
 */
public class Reader extends AbstractReader implements ISerialManager {
    private static final String TAG;
    private static final String[] SETTING_NAMES;
    private SerProtocol protocol;
    private int status;
    private ReadBuffer inventory;
    private Context context;
    private Handler handler;
    private String cachedVersion;

    /**
     * Serials without "RFR901", or with "RFR901-", always pass. For region codes 0 to 8 the serial
     * must contain one of the listed markers. Any other code only logs and still returns true.
     */
    private boolean checkRegionCompatibility(final int regionCode, final String deviceSerial) {
        if (!deviceSerial.contains("RFR901")) {
            return true;
        }
        if (deviceSerial.contains("RFR901-")) {
            return true;
        }
        switch (regionCode) {
            case 0: {
                if (!deviceSerial.contains("RFR901N") && !deviceSerial.contains("RFR901SN") && !deviceSerial.contains("RFR901WLAUNBA011")) {
                    Logger2.log(0, true, Reader.TAG, "This RFR901 can't change to FCC");
                    return false;
                }
                break;
            }
            case 1: {
                if (!deviceSerial.contains("RFR901W") && !deviceSerial.contains("RFR901SW")) {
                    Logger2.log(0, true, Reader.TAG, "This RFR901 can't change to EU");
                    return false;
                }
                // "RFR901WLAUNBA011" also contains "RFR901W", so it is rejected here, but case 0
                // accepts it.
                if (deviceSerial.contains("RFR901WLAUNBA011")) {
                    Logger2.log(0, true, Reader.TAG, "This RFR901 can't change to EU");
                    return false;
                }
                break;
            }
            case 2: {
                if (!deviceSerial.contains("RFR901J1") && !deviceSerial.contains("RFR901SJ1")) {
                    Logger2.log(0, true, Reader.TAG, "This RFR901 can't change to JAPAN_1");
                    return false;
                }
                break;
            }
            case 3: {
                if (!deviceSerial.contains("RFR901J2") && !deviceSerial.contains("RFR901SJ2")) {
                    Logger2.log(0, true, Reader.TAG, "This RFR901 can't change to JAPAN_2");
                    return false;
                }
                break;
            }
            case 4: {
                if (!deviceSerial.contains("RFR901C") && !deviceSerial.contains("RFR901SC")) {
                    Logger2.log(0, true, Reader.TAG, "This RFR901 can't change to CHINA");
                    return false;
                }
                // "RFR901CL" also contains "RFR901C", so this exclusion is what keeps the CHILE
                // units (case 8) out of the CHINA case.
                if (deviceSerial.contains("RFR901CL")) {
                    Logger2.log(0, true, Reader.TAG, "This RFR901 can't change to CHINA");
                    return false;
                }
                break;
            }
            case 5: {
                if (!deviceSerial.contains("RFR901EG") && !deviceSerial.contains("RFR901SEG")) {
                    Logger2.log(0, true, Reader.TAG, "This RFR901 can't change to EGYPT");
                    return false;
                }
                break;
            }
            case 6: {
                if (!deviceSerial.contains("RFR901DZ") && !deviceSerial.contains("RFR901SDZ")) {
                    Logger2.log(0, true, Reader.TAG, "This RFR901 can't change to ALGERIA");
                    return false;
                }
                break;
            }
            case 7: {
                if (!deviceSerial.contains("RFR901MA") && !deviceSerial.contains("RFR901SMA")) {
                    Logger2.log(0, true, Reader.TAG, "This RFR901 can't change to MOROCCO");
                    return false;
                }
                break;
            }
            case 8: {
                if (!deviceSerial.contains("RFR901CL") && !deviceSerial.contains("RFR901SCL")) {
                    Logger2.log(0, true, Reader.TAG, "This RFR901 can't change to CHILE");
                    return false;
                }
                break;
            }
            default: {
                Logger2.log(0, true, Reader.TAG, "This device has abnormal serial number");
                break;
            }
        }
        return true;
    }

    /**
     * Returns false if the file is missing, cannot be read, or is 15 bytes or shorter. Only the
     * hex form of the last 15 bytes is searched for the model strings.
     */
    private boolean isRfrFirmwareFile(final String path) {
        final File f = new File(path);
        if (!f.exists()) {
            return false;
        }
        // Assumes the file length fits in an int, since the whole file is read into one array.
        final int size = (int) f.length();
        final byte[] bytes = new byte[size];
        try {
            final InputStream in = new FileInputStream(f);
            in.read(bytes);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (size > 15) {
            final byte[] buff = new byte[15];
            System.arraycopy(bytes, size - 15, buff, 0, 15);
            final String firmwareVersion = this.bytesToHex(buff);
            if (firmwareVersion != null && (firmwareVersion.contains("RFR900") || firmwareVersion.contains("RFR901"))) {
                return true;
            }
        }
        return false;
    }

    private int sendSdCommand(final byte cmd, final byte[] b) {
        Logger2.log(3, true, Reader.TAG, "processSDCmdE710 b b[]");
        int state = this.protocol.processSdCommand(cmd, b);
        // On chip type 1, a 22 from the protocol is reported as -36, the same code this class
        // returns for an unsupported API.
        if (this.protocol.getChipType() == 1 && state == 22) {
            state = -36;
        }
        return state;
    }

    /**
     * Returns the result of the last setPowerLimitation call, not the region code. Example: a mode
     * that maps to region 0 with mode 35 ends with setPowerLimitation(14).
     */
    private int mapModeToState(final int mode) {
        int state = this.protocol.toRegionCode(mode);
        // The string from command 9 is used as the device serial. When it is null the region check
        // is skipped and the power limit is still applied.
        final String devSN = this.processSDCmdStringE710((byte) 9);
        if (devSN != null && !this.checkRegionCompatibility(state, devSN)) {
            return -1;
        }
        if (state == 7) {
            this.setPowerLimitation(26);
        }
        if (state == 0) {
            if (mode == 35) {
                state = this.setPowerLimitation(14);
            } else if (mode == 33) {
                state = this.setPowerLimitation(20);
            } else if (mode == 28 || mode == 22 || mode == 10) {
                state = this.setPowerLimitation(26);
            } else if (mode == 34) {
                state = this.setPowerLimitation(27);
            } else if (mode == 19) {
                state = this.setPowerLimitation(22);
            } else {
                state = this.setPowerLimitation(30);
            }
        } else if (state == 1) {
            if (mode == 36 || mode == 37) {
                state = this.setPowerLimitation(26);
            } else {
                state = this.setPowerLimitation(30);
            }
        } else if (state == 3) {
            state = this.setPowerLimitation(24);
        } else if (state == 6) {
            state = this.setPowerLimitation(17);
        } else if (state == 8) {
            state = this.setPowerLimitation(27);
        } else {
            state = this.setPowerLimitation(30);
        }
        return state;
    }

    @Override
    public int BC_GetBarcodeKeyFormat() {
        Logger2.log(3, true, Reader.TAG, "BC_GetBarcodeKeyFormat");
        final int key_scan_left = KeyEvent.keyCodeFromString("KEYCODE_PTT_SCAN_L");
        final int key_scan_right = KeyEvent.keyCodeFromString("KEYCODE_PTT_SCAN_R");
        try {
            // A NoClassDefFoundError thrown here, outside the inner try, is handled by the
            // system-property fallback below.
            final KeyMapperManager mKeyMapperManager = (KeyMapperManager) this.context.getSystemService("keymapper");
            if (mKeyMapperManager != null) {
                try {
                    final KeyMapperData mData = mKeyMapperManager.getKeyMapping(key_scan_left);
                    final KeyMapperData mData2 = mKeyMapperManager.getKeyMapping(key_scan_right);
                    if (mData == null && mData2 == null) {
                        return 0;
                    }
                    if (mData != null && mData.getTargetKey() == key_scan_right && mData2 != null && mData2.getTargetKey() == key_scan_left) {
                        return 1;
                    }
                    if (mData != null && mData.getTargetKey() == key_scan_right && mData2 == null) {
                        return 3;
                    }
                    if (mData == null && mData2 != null && mData2.getTargetKey() == key_scan_left) {
                        return 2;
                    }
                    return 3;
                } catch (NoSuchMethodError noSuchMethodError) {
                    Logger2.log(0, true, Reader.TAG, "not supported API.");
                    return -36;
                } catch (NoClassDefFoundError noClassDefFoundError) {
                    Logger2.log(0, true, Reader.TAG, "not supported Class.");
                    return -36;
                } catch (NullPointerException e) {
                    Logger2.log(0, true, Reader.TAG, "NullPointerException");
                    return -36;
                }
            }
            return -36;
        } catch (NoClassDefFoundError e2) {
            // Without the KeyMapper service, read the key setting from the system property instead
            Logger2.log(0, true, Reader.TAG, "Can't find KeyMapper class");
            Class<?> clazz;
            try {
                clazz = Class.forName("android.os.SystemProperties");
            } catch (ClassNotFoundException e6) {
                e6.printStackTrace();
                return -36;
            }
            Method mGetStringMethod;
            try {
                mGetStringMethod = clazz.getMethod("get", String.class, String.class);
            } catch (NoSuchMethodException e7) {
                e7.printStackTrace();
                return -36;
            }
            String mValue;
            try {
                // SystemProperties.get is static, so the receiver passed to invoke is ignored. The
                // default "0" yields key format 0 when the property is unset.
                mValue = (String) mGetStringMethod.invoke(clazz, "persist.bluebird.key_custom", "0");
            } catch (IllegalAccessException e8) {
                e8.printStackTrace();
                return -36;
            } catch (IllegalArgumentException e9) {
                e9.printStackTrace();
                return -36;
            } catch (InvocationTargetException e10) {
                e10.printStackTrace();
                return -36;
            }
            if (mValue == null) {
                return -36;
            }
            // A non-numeric property value throws NumberFormatException to the caller.
            return Integer.parseInt(mValue);
        }
    }

    @Override
    public int BC_GetBarcodeMultiScanNumber() {
        Logger2.log(3, true, Reader.TAG, "BC_GetBarcodeMultiScanNumber");
        // Shared guard order: a battery level of 4 or below pauses the barcode and returns -12.
        // Then come -7 when unavailable and -4 when blocked or busy, all before any barcode
        // setting is touched.
        if (this.getBatteryLevel() <= 4) {
            this.protocol.pauseBarcode();
            return -12;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandBlocked()) {
            return -4;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        final String value = this.protocol.getBarcodeSettingString(573, "value");
        if (value == null) {
            return -1;
        }
        // The protocol reports its errors as the strings "-36" and "-35". Any other non-numeric
        // value makes parseInt throw.
        if ("-36".equals(value)) {
            return -36;
        }
        if ("-35".equals(value)) {
            return -35;
        }
        return Integer.parseInt(value);
    }

    @Override
    public int BC_GetBarcodeMultiScanState() {
        Logger2.log(3, true, Reader.TAG, "BC_GetBarcodeMultiScanState");
        if (this.getBatteryLevel() <= 4) {
            this.protocol.pauseBarcode();
            return -12;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandBlocked()) {
            return -4;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        return this.protocol.getBarcodeSettingInt(572, "value");
    }

    @Override
    public int BC_GetBarcodeMultiScanType() {
        Logger2.log(3, true, Reader.TAG, "BC_GetBarcodeMultiScanType");
        if (this.getBatteryLevel() <= 4) {
            this.protocol.pauseBarcode();
            return -12;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandBlocked()) {
            return -4;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        return this.protocol.getBarcodeSettingInt(574, "value");
    }

    @Override
    public String BC_GetBarcodeParam(final int i) {
        Logger2.log(3, true, Reader.TAG, "BC_GetBarcodeParam");
        if (this.getBatteryLevel() <= 4) {
            this.protocol.pauseBarcode();
            return Integer.toString(-12);
        }
        if (!this.isAvailable()) {
            return Integer.toString(-7);
        }
        if (this.isCommandBlocked()) {
            return Integer.toString(-4);
        }
        if (this.isCommandProcessing()) {
            return Integer.toString(-4);
        }
        return this.protocol.getBarcodeParam(i);
    }

    /**
     * Returns 0 when a barcode handle is open, 1 when there is none or the battery is at 4 or
     * below, and 2 when there is no protocol. This is the only barcode call here that checks
     * protocol for null.
     */
    @Override
    public int BC_GetBarcodeState() {
        Logger2.log(3, true, Reader.TAG, "BC_GetBarcodeState");
        final int batlevel = this.getBatteryLevel();
        if (batlevel <= 4) {
            if (this.protocol != null) {
                this.protocol.pauseBarcode();
            }
            return 1;
        }
        final ReaderSession2 mSession = this.protocol;
        if (mSession != null) {
            if (mSession.barcodeHandle != null) {
                return 0;
            }
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int BC_GetBarcodeTriggerMode() {
        Logger2.log(3, true, Reader.TAG, "BC_GetBarcodeTriggerMode");
        if (this.getBatteryLevel() <= 4) {
            this.protocol.pauseBarcode();
            return -12;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandBlocked()) {
            return -4;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        final String value = this.protocol.getBarcodeSettingString(503, "value");
        if (value == null) {
            return -1;
        }
        // The trigger mode is the index of the value in SETTING_NAMES. A name match is checked
        // before the error strings.
        for (int i = 0; i < Reader.SETTING_NAMES.length; ++i) {
            if (Reader.SETTING_NAMES[i].equals(value)) {
                return i;
            }
        }
        if ("-36".equals(value)) {
            return -36;
        }
        if ("-35".equals(value)) {
            return -35;
        }
        return -1;
    }

    @Override
    public int BC_PauseBarcode() {
        Logger2.log(3, true, Reader.TAG, "BC_PauseBarcode");
        if (this.getBatteryLevel() <= 4) {
            this.protocol.pauseBarcode();
            return -12;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandBlocked()) {
            return -4;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        // -34 means the protocol reported that the pause failed.
        if (this.protocol.pauseBarcode()) {
            return 0;
        }
        return -34;
    }

    @Override
    public int BC_ResumeBarcode() {
        Logger2.log(3, true, Reader.TAG, "BC_ResumeBarcode");
        if (this.getBatteryLevel() <= 4) {
            this.protocol.pauseBarcode();
            return -12;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandBlocked()) {
            return -4;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        // Returns -33 if resume fails. On success it waits 500 ms before returning 0.
        int status = -33;
        if (this.protocol.resumeBarcode(null)) {
            status = 0;
        }
        if (status == 0) {
            NumberUtil.sleep(500L);
        }
        return status;
    }

    @Override
    public int BC_SetBarcodeKeyFormat(final int param) {
        String logmsg = "";
        Logger2.log(3, true, Reader.TAG, "BC_SetBarcodeKeyFormat");
        // Only 0 to 3 are accepted, the same values BC_GetBarcodeKeyFormat returns.
        if (param > 3 || param < 0) {
            logmsg = "BC_SetBarcodeKeyFormat range = SDConsts.BCKeyFormat.PTT_SCAN ~ SDConsts.BCKeyFormat.SCAN_SCAN";
            Logger2.log(0, true, Reader.TAG, logmsg);
            return -3;
        }
        final int key_scan_left = KeyEvent.keyCodeFromString("KEYCODE_PTT_SCAN_L");
        final int key_scan_right = KeyEvent.keyCodeFromString("KEYCODE_PTT_SCAN_R");
        logmsg = "BCKeyFormat = ";
        logmsg += param;
        Logger2.log(0, true, Reader.TAG, logmsg);
        try {
            // If the KeyMapper class is absent, the change is sent as a broadcast instead. That
            // path reports 0 without any confirmation that it was applied.
            final KeyMapperManager mKeyMapperManager = (KeyMapperManager) this.context.getSystemService("keymapper");
            if (mKeyMapperManager != null) {
                try {
                    switch (param) {
                        case 0: {
                            mKeyMapperManager.removeKeyMapSetting(key_scan_left);
                            mKeyMapperManager.removeKeyMapSetting(key_scan_right);
                            break;
                        }
                        case 1: {
                            mKeyMapperManager.setKeyMapping(key_scan_left, key_scan_right);
                            mKeyMapperManager.setKeyMapping(key_scan_right, key_scan_left);
                            break;
                        }
                        case 2: {
                            mKeyMapperManager.removeKeyMapSetting(key_scan_left);
                            mKeyMapperManager.setKeyMapping(key_scan_right, key_scan_left);
                            break;
                        }
                        case 3: {
                            mKeyMapperManager.setKeyMapping(key_scan_left, key_scan_right);
                            mKeyMapperManager.removeKeyMapSetting(key_scan_right);
                            break;
                        }
                    }
                } catch (NoSuchMethodError noSuchMethodError) {
                    Logger2.log(0, true, Reader.TAG, "not supported API.");
                    return -36;
                } catch (NoClassDefFoundError noClassDefFoundError) {
                    Logger2.log(0, true, Reader.TAG, "not supported Class.");
                    return -36;
                } catch (NullPointerException e) {
                    Logger2.log(0, true, Reader.TAG, "NullPointerException");
                    return -36;
                }
                return 0;
            }
            return -36;
        } catch (NoClassDefFoundError e2) {
            Logger2.log(0, true, Reader.TAG, "Can't find KeyMapper class");
            final String model = Build.DEVICE;
            final String device = Build.PRODUCT;
            final String product = Build.MODEL;
            final String action = "com.bluebird.action.key_custom.switch";
            final int key = param;
            final Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtra("mode", key);
            this.context.sendBroadcast(intent);
            // A short pause after the broadcast, before returning to the caller.
            NumberUtil.sleep(20L);
            return 0;
        }
    }

    @Override
    public int BC_SetBarcodeMultiScan(final int param) {
        String logmsg = "";
        Logger2.log(3, true, Reader.TAG, "BC_SetBarcodeMultiScan");
        // Only 0 and 1 are accepted. The value is stored as its decimal string under setting 572.
        if (param != 0 && param != 1) {
            logmsg = "BCMultiScanState range = SDConsts.BCMultiScanState.DISABLE or SDConsts.BCMultiScanState.ENABLE";
            Logger2.log(0, true, Reader.TAG, logmsg);
            return -3;
        }
        if (this.getBatteryLevel() <= 4) {
            this.protocol.pauseBarcode();
            return -12;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandBlocked()) {
            return -4;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        return this.protocol.setBarcodeSetting(572, "value", Integer.toString(param));
    }

    @Override
    public int BC_SetBarcodeMultiScanNumber(final int param) {
        String logmsg = "";
        Logger2.log(3, true, Reader.TAG, "BC_SetBarcodeMultiScanNumber");
        // Accepted scan counts are 1 to 10 inclusive, checked before the battery and state guards.
        if (param > 10 || param < 1) {
            logmsg = "BCBarcodeMultiNumber range = SDConsts.BCBarcodeMultiNumber.MIN ~ SDConsts.BCBarcodeMultiNumber.MAX";
            Logger2.log(0, true, Reader.TAG, logmsg);
            return -3;
        }
        if (this.getBatteryLevel() <= 4) {
            this.protocol.pauseBarcode();
            return -12;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandBlocked()) {
            return -4;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        return this.protocol.setBarcodeSetting(573, "value", Integer.toString(param));
    }

    @Override
    public int BC_SetBarcodeMultiScanType(final int param) {
        String logmsg = "";
        Logger2.log(3, true, Reader.TAG, "BC_SetBarcodeMultiScanType");
        // Only 0 and 1 are accepted, stored as a string under setting 574.
        if (param != 0 && param != 1) {
            logmsg = "BCMultiScanType range = SDConsts.BCMultiScanType.DISABLE or SDConsts.BCMultiScanType.ENABLE";
            Logger2.log(0, true, Reader.TAG, logmsg);
            return -3;
        }
        if (this.getBatteryLevel() <= 4) {
            this.protocol.pauseBarcode();
            return -12;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandBlocked()) {
            return -4;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        return this.protocol.setBarcodeSetting(574, "value", Integer.toString(param));
    }

    @Override
    public int BC_SetBarcodeParam(final int param, final String value) {
        Logger2.log(3, true, Reader.TAG, "BC_SetBarcodeParamStr");
        if (this.getBatteryLevel() <= 4) {
            this.protocol.pauseBarcode();
            return -12;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandBlocked()) {
            return -4;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        return this.protocol.setBarcodeParam(param, value);
    }

    @Override
    public int BC_SetBarcodeTriggerMode(final int param) {
        Logger2.log(3, true, Reader.TAG, "BC_SetBarcodeTriggerMode");
        if (param > 3 || param < 0) {
            final String logmsg = "BCBarcodeTriggerMode range = SDConsts.BCBarcodeTriggerMode.LEVEL ~ SDConsts.BCBarcodeTriggerMode.AUTOSTAND";
            Logger2.log(0, true, Reader.TAG, logmsg);
            return -3;
        }
        if (this.getBatteryLevel() <= 4) {
            this.protocol.pauseBarcode();
            return -12;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandBlocked()) {
            return -4;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        // param has already been limited to 0 to 3, so SETTING_NAMES must hold at least four
        // entries.
        return this.protocol.setBarcodeSetting(503, "value", Reader.SETTING_NAMES[param]);
    }

    @Override
    public int BC_SetTriggerState(final boolean param) {
        Logger2.log(3, true, Reader.TAG, "BC_SetTriggerState");
        if (this.getBatteryLevel() <= 4) {
            this.protocol.pauseBarcode();
            return -12;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandBlocked()) {
            return -4;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        // Returns -6 when the SD is connected, its trigger mode is not 1 and its mode key is
        // enabled. Changing the barcode trigger is refused in that case.
        if (this.isSDConnected() && this.SD_GetTriggerMode() != 1 && this.SD_GetModeKeyEnableState() == 1) {
            return -6;
        }
        boolean doResult = false;
        if (param) {
            doResult = this.protocol.startBarcodeTrigger();
        } else {
            doResult = this.protocol.stopBarcodeTrigger(false);
        }
        if (doResult) {
            return 0;
        }
        // -35 means the protocol did not start or stop the trigger.
        return -35;
    }

    @Override
    public int RF_BlockErase(final int memoryBank, final int blockAddr, final int blockCnt, final String accessPassword) {
        Logger2.log(3, true, Reader.TAG, "RF_BlockErase");
        if (this.checkRFMemType(memoryBank) == -3) {
            return -3;
        }
        if (this.checkAccessPassword(accessPassword) == -3) {
            return -3;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandBlocked()) {
            return -4;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        if (!this.isSDConnected()) {
            return -5;
        }
        // The interface type picks which protocol variant runs. Both variants take the same
        // arguments.
        final int nInterface = this.protocol.getRfInterfaceType();
        if (nInterface == 1) {
            return this.protocol.blockEraseOnInterface1(memoryBank, blockAddr, blockCnt, accessPassword);
        }
        if (nInterface != 2) {
            return -1;
        }
        return this.protocol.blockEraseOnInterface2(memoryBank, blockAddr, blockCnt, accessPassword);
    }

    @Override
    public int RF_BlockPermalock(final int startBlock, final int maskBank, final int maskBlock, final String AP) {
        Logger2.log(3, true, Reader.TAG, "RF_BlockPermalock");
        if (this.checkAccessPassword(AP) == -3) {
            return -3;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandBlocked()) {
            return -4;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        if (!this.isSDConnected()) {
            return -5;
        }
        final int nInterface = this.protocol.getRfInterfaceType();
        if (nInterface == 1) {
            // Both interface variants receive the constant 3 as their first argument.
            return this.protocol.blockPermalockOnInterface1(3, startBlock, maskBank, maskBlock, AP);
        }
        if (nInterface != 2) {
            return -1;
        }
        return this.protocol.blockPermalockOnInterface2(3, startBlock, maskBank, maskBlock, AP);
    }

    @Override
    public int RF_BlockWrite(final int memoryBank, final int blockAddr, String WD, final String accessPassword) {
        Logger2.log(3, true, Reader.TAG, "RF_BlockWrite");
        if (this.checkRFMemType(memoryBank) == -3) {
            return -3;
        }
        if (this.checkAccessPassword(accessPassword) == -3) {
            return -3;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandBlocked()) {
            return -4;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        if (!this.isSDConnected()) {
            return -5;
        }
        final int nInterface = this.protocol.getRfInterfaceType();
        if (nInterface == 1) {
            return this.protocol.blockWriteOnInterface1(memoryBank, blockAddr, WD, accessPassword);
        }
        if (nInterface != 2) {
            return -1;
        }
        return this.protocol.blockWriteOnInterface2(memoryBank, blockAddr, WD, accessPassword);
    }

    @Deprecated
    public boolean RF_Close() {
        Logger2.log(1, true, Reader.TAG, "This api is deprecated, SD_Close");
        return this.SD_Close();
    }

    @Override
    public int RF_GetAccessTimeout() {
        Logger2.log(3, true, Reader.TAG, "RF_GetAccessTimeout");
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandBlocked()) {
            return -4;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        if (!this.isSDConnected()) {
            return -5;
        }
        final int nInterface = this.protocol.getRfInterfaceType();
        if (nInterface == 1) {
            final String value = this.protocol.readConfigOnInterface1(51);
            // An empty string from interface 1 is reported as -1 rather than parsed.
            if ("".equals(value)) {
                return -1;
            }
            return NumberUtil.parseInt(value);
        } else {
            if (nInterface != 2) {
                return -1;
            }
            return this.protocol.readConfigOnInterface2(51);
        }
    }
}
