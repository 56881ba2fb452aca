package co.kr.veldazo.sled;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemProperties;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Singleton front end to the serial reader module. Every command is first gated by the ready flag,
 * the protocol state and the connection checks below, and module type 1 and type 2 (E710) use
 * separate command and parameter paths.
 */
public class Reader extends AbstractReader implements ISerialManager {

    private static final String TAG = Reader.class.getSimpleName();

    private final static String[] SETTING_NAMES = { "Level", "Pulse", "Edge",
            "Autostand" };

    private Context context;
    private Handler handler;
    private ReaderState readerState;
    private SerProtocol protocol;
    private InventoryState inventory;

    private String cachedVersion;

    private boolean ready = false;
    private static Reader instance = null;

    private int status;

    private static final Object LOCK = new Object();

    /**
     * Returns null when either argument is null, and never creates an instance in that case. A
     * second call reuses the existing instance and rebinds it to the new context and handler
     * instead of building a new one.
     */
    public static synchronized Reader getReader(Context context, Handler handler) {
        Logger2.log(3, true, TAG, "getReader");
        if (null != context && null != handler) {
            if (null == instance) {
                instance = new Reader(context, handler);

            } else {
                synchronized (LOCK) {
                    if (instance.protocol != null) {
                        // State 2: an inventory is running
                        if (instance.protocol.getState() == 2) {
                            // A running inventory is stopped before the rebind, so the new handler
                            // does not receive tag events that were started under the old one.
                            instance.RF_StopInventory();
                        }
                    }
                    // The rebind runs under LOCK as well as the class monitor, so it cannot
                    // interleave with other code holding LOCK.
                    instance.reInit(context, handler);
                }
            }
            return instance;

        } else {
            Logger2.log(0, true, TAG, "getReader argument Error");
            return null;
        }
    }

    private Reader(Context context, Handler handler) {
        Logger2.log(3, true, TAG, "Reader");
        if (null == context || null == handler) {
            Logger2.log(0, true, TAG, "Error, Create Reader Failed."
                    + " context or handler is null");
            ready = false;
            return;
        }
        this.context = context;
        this.handler = handler;
        this.ready = true;
        this.cachedVersion = null;
        this.readerState = new ReaderState();
    }

    private void reInit(Context context, Handler handler) {
        Logger2.log(3, true, TAG, "reInit");
        if (null == context || null == handler) {
            Logger2.log(0, true, TAG, "Error, Create Reader Failed."
                    + " context or handler is null");
            ready = false;
            return;
        }

        this.context = context;
        this.handler = handler;
        this.ready = true;
        // Clearing the cached version forces the next firmware version check to query the module
        // again.
        this.cachedVersion = null;

        if (readerState == null) {
            this.readerState = new ReaderState();
        }
        // The existing protocol object is kept across rebinds. Only an opened connection gets the
        // new context and handler; a closed one keeps the old ones until it is reopened.
        if (protocol != null) {
            if (protocol.isOpened()) {
                protocol.updateContext(this.context, this.handler);
            }
        }

    }

    /**
     * This method verifies a RF key data. RF key data length is 32 characters.
     *
     * @param keyData
     *            The string to validate.
     * @return 0 if a RF key data is valid (32 characters), otherwise -3.
     */
    private int checkKeyData(String keyData) {
        Logger2.log(3, true, TAG, "check_ND_KeyData");
        int keyDataLen = keyData.length();
        // Only a length of exactly 32 passes; the modulo test cannot reject anything the length
        // test would let through.
        if ((keyDataLen % 8) != 0
                || keyDataLen != 32) {
            return -3;
        }
        Logger2.log(3, true, TAG, "RFkeyData length = " + keyDataLen);

        return 0;
    }

    private int checkKillPassword(String killPassword) {
        Logger2.log(3, true, TAG, "checkKillPassword");
        // A null password is rejected with -3, the same result as a wrong length.
        if (killPassword == null
                || killPassword.length() != 8) {
            Logger2.log(0, true, TAG, "killPassword length error."
                    + " Correct length = SDConsts.KILL_PASSWORD_LENGTH");
            return -3;
        }
        return 0;
    }

    private int checkAccessPassword(String accessPassword) {
        Logger2.log(3, true, TAG, "checkAccessPassword");
        if (accessPassword == null
                || accessPassword.length() != 8) {
            Logger2.log(0, true, TAG, "accessPassword length error."
                    + " Correct length = SDConsts.ACCESS_PASSWORD_LENGTH");
            return -3;
        }
        return 0;
    }

    private int checkRFMemType(int memType) {
        Logger2.log(3, true, TAG, "checkMemType");
        // Accepts 0 to 3 inclusive.
        if (memType > 3 || memType < 0) {
            Logger2.log(0, true, TAG, "RFMemType range ="
                    + " SDConsts.RFMemType.RESERVED ~ SDConsts.RFMemType.USER");
            return -3;
        }
        return 0;
    }

    private int checkNDMemType(int memType) {
        Logger2.log(3, true, TAG, "check_ND_MemType");
        // Accepts 1 to 3, so 0 is rejected here although checkRFMemType accepts it.
        if (memType > 3
                || memType < 1) {
            Logger2.log(0, true, TAG, "RFNDMemType range ="
                    + " SDConsts.RFNDMemType.EPC ~ SDConsts.RFMemType.USER");
            return -3;
        }
        return 0;
    }

    private int checkTamType(int tamType) {
        Logger2.log(3, true, TAG, "check_ND_TamType");
        if (tamType > 2
                || tamType < 1) {
            Logger2.log(0, true, TAG, "RFTamType range ="
                    + " SDConsts.RFTamType.TAM1 ~ SDConsts.RFTamType.TAM2");
            return -3;
        }
        return 0;
    }

    private int checkPtrPos(int ptrPos) {
        Logger2.log(3, true, TAG, "check_ND_PtrPos");
        // Only 0 and 1 are valid.
        if (ptrPos > 1
                || ptrPos < 0) {
            Logger2.log(
                    0,
                    true,
                    TAG,
                    "RFBlockStartPos range ="
                            + " SDConsts.RFTamBlockPtr.PTR_0WORD ~ SDConsts.RFTamBlockPtr.PTR_4WORD");

            return -3;
        }

        return 0;
    }

    private int checkNDPtrLen(int ptrLen) {
        Logger2.log(3, true, TAG, "check_ND_PtrLen");
        // Only 0 and 1 are valid.
        if (ptrLen > 1
                || ptrLen < 0) {
            Logger2.log(
                    0,
                    true,
                    TAG,
                    "RFNDMemLen range ="
                            + " SDConsts.RFTamBlockLen.BLOCK_4WORD ~ SDConsts.RFTamBlockLen.BLOCK_8WORD");
            return -3;
        }
        return 0;
    }

    private boolean checkRFR900Region(int region, String serialNumber) {

        boolean ret = true;
        // Serials without "RFR900", or with "RFR900-", may switch to any region, so they return
        // true before the region is looked at.
        if (!serialNumber.contains("RFR900")) {
            return ret;
        }

        if (serialNumber.contains("RFR900" + "-")) {
            return ret;
        }

        switch (region) {
            case 0:
                if (!serialNumber.contains("RFR900" + "N")
                        && !serialNumber.contains("RFR900" + "S"
                        + "N")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This RFR900 can't"
                            + " change to FCC");
                }
                break;
            case 1:
                if (!serialNumber.contains("RFR900" + "W")
                        && !serialNumber.contains("RFR900"
                        + "S" + "W")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This RFR900 can't"
                            + " change to EU");
                }
                break;
            case 2:
                if (!serialNumber.contains("RFR900" + "J1")
                        && !serialNumber.contains("RFR900"
                        + "S" + "J1")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This RFR900 can't"
                            + " change to JAPAN_1");
                }
                break;
            case 3:
                if (!serialNumber.contains("RFR900" + "J2")
                        && !serialNumber.contains("RFR900"
                        + "S" + "J2")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This RFR900 can't"
                            + " change to JAPAN_2");
                }
                break;
            // "RFR900CL" also contains "RFR900C", so it has to be excluded explicitly, or region 8
            // serials would pass the region 4 check.
            case 4:

                if ((!serialNumber.contains("RFR900" + "C")
                        && !serialNumber.contains("RFR900"
                        + "S" + "C"))
                        || serialNumber.contains("RFR900"
                        + "CL")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This RFR900 can't"
                            + " change to CHINA");
                }
                break;
            case 5:
                if (!serialNumber.contains("RFR900" + "EG")
                        && !serialNumber.contains("RFR900"
                        + "S" + "EG")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This RFR900 can't"
                            + " change to EGYPT");
                }
                break;
            case 6:
                if (!serialNumber.contains("RFR900" + "DZ")
                        && !serialNumber.contains("RFR900"
                        + "S" + "DZ")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This RFR900 can't"
                            + " change to ALGERIA");
                }
                break;
            case 7:
                if (!serialNumber.contains("RFR900" + "MA")
                        && !serialNumber.contains("RFR900"
                        + "S" + "MA")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This RFR900 can't"
                            + " change to MOROCCO");
                }
                break;
            case 8:
                if (!serialNumber.contains("RFR900" + "CL")
                        && !serialNumber.contains("RFR900"
                        + "S" + "CL")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This RFR900 can't"
                            + " change to CHILE");
                }
                break;
            case 9:
                if (!serialNumber.contains("RFR900" + "IL")
                        && !serialNumber.contains("RFR900"
                        + "S" + "IL")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This RFR900 can't"
                            + " change to other region except IL.");
                }

                break;
            // An unknown region code is logged but still returns true.
            default:
                Logger2.log(0, true, TAG,
                        "This device has abnormal serial number");
        }

        return ret;
    }

    private boolean checkHF550XRegion(int region, String serialNumber) {

        boolean ret = true;

        // There is no prefix shortcut as in the RFR900 check. A serial without the "HF550X" prefix
        // fails every region from 0 to 9 and passes only unknown codes through the default branch.
        switch (region) {
            case 0:
                if (!serialNumber.contains("HF550X" + "RN")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This HF550X can't"
                            + " change to FCC");
                }
                break;
            case 1:
                if (!serialNumber.contains("HF550X" + "RW")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This HF550X can't"
                            + " change to EU");
                }
                break;
            case 2:
                if (!serialNumber.contains("HF550X" + "RJ1")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This HF550X can't"
                            + " change to JAPAN_1");
                }
                break;
            case 3:
                if (!serialNumber.contains("HF550X" + "RJ2")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This HF550X can't"
                            + " change to JAPAN_2");
                }
                break;
            case 4:

                if (!serialNumber.contains("HF550X" + "RC")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This HF550X can't"
                            + " change to CHINA");
                }
                break;
            case 5:
                if (!serialNumber.contains("HF550X" + "REG")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This HF550X can't"
                            + " change to EGYPT");
                }
                break;
            case 6:
                if (!serialNumber.contains("HF550X" + "RDZ")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This HF550X can't"
                            + " change to ALGERIA");
                }
                break;
            case 7:
                if (!serialNumber.contains("HF550X" + "RMA")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This HF550X can't"
                            + " change to MOROCCO");
                }
                break;
            case 8:
                if (!serialNumber.contains("HF550X" + "RCL")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This HF550X can't"
                            + " change to CHILE");
                }
                break;
            case 9:
                if (!serialNumber.contains("HF550X" + "RIL")) {
                    ret = false;
                    Logger2.log(0, true, TAG, "This HF550X can't"
                            + " change to other region except IL.");
                }

                break;
            default:
                Logger2.log(0, true, TAG,
                        "This device has abnormal serial number");
        }

        return ret;
    }

    private boolean isCommandBlocked() {

        if (protocol != null) {
            if (protocol.isBlocked()) {
                Logger2.log(0, true, TAG,
                        "Can't process command. blocked."
                                + " Other command is processing.");
                Logger2.log(0, true, TAG,
                        "Current state = " + protocol.getState());
                return true;
            }
        }
        return false;
    }

    private boolean isCommandProcessing() {
        if(protocol != null) {
            // State 0: idle
            if(protocol.getState() != 0) {
                Logger2.log(0, true, TAG,
                        "Can't process command. "
                                + "Other command is processing. " + protocol.getState());
                Logger2.log(0, true, TAG,
                        "Current state = " + protocol.getState());
                return true;
            }
        }
        else {
            return true;
        }
        return false;
    }

    private boolean isReaderAvailable() {
        if (!ready) {
            Logger2.log(0, true, TAG,
                    "Reader is not available. Retry GetReader.");
        }
        return ready;
    }

    private boolean isSerialAvailable() {
        if (protocol == null) {
            Logger2.log(0, true, TAG, "Serial is not exist");
            return false;
        }

        return true;
    }

    private String processSDCmdString(byte cmd) {
        Logger2.log(3, true, TAG, "processSDCmdString b");
        // The protocol reports failures as numeric strings; only "-1" and "-32" are turned into
        // text, and every other string is passed through unchanged.
        String result = protocol.sendSDCommandForString(cmd);
        if (Integer.toString(-1).equals(result)) {
            result = "Error";
        } else if (Integer.toString(-32).equals(result)) {
            result = "Timeout error";
        }
        return result;
    }

    private String processSDCmdStringE710(byte cmd) {
        Logger2.log(3, true, TAG, "processSDCmdStringE710 b");
        String result = protocol.sendSDCommandE710ForString(cmd);
        if (Integer.toString(-1).equals(result)) {
            result = "Error";
        } else if (Integer.toString(-32).equals(result)) {
            result = "Timeout error";
        }
        return result;
    }

    private String processSBCmdString(byte cmd) {
        Logger2.log(3, true, TAG, "processSBCmdString b");
        // The SB string variants return the raw protocol result without the error text mapping.
        return protocol.sendSBCommandForString(cmd);
    }

    private String processSBCmdStringE710(byte cmd) {
        Logger2.log(3, true, TAG, "processSBCmdString b");
        return protocol.sendSBCommandE710ForString(cmd);
    }

    private int processSDCmd(byte cmd) {
        Logger2.log(3, true, TAG, "processSDCmd b");
        int result = protocol.sendSDCommand(cmd);
        // Result 22 on connection type 1 is reported as -36
        return protocol.getConnectionType() == 1 && result == 22 ? -36 : result;
    }

    private int processSDCmd(byte cmd, byte param) {
        Logger2.log(3, true, TAG, "processSDCmd b b");
        int result = protocol.sendSDCommand(cmd, param);
        return protocol.getConnectionType() == 1 && result == 22 ? -36 : result;
    }

    private int processSDCmd(byte cmd, byte[] params) {
        Logger2.log(3, true, TAG, "processSDCmd b b[]");
        int result = protocol.sendSDCommand(cmd, params);
        return protocol.getConnectionType() == 1 && result == 22 ? -36 : result;
    }

    private int processSDCmdE710(byte cmd) {
        Logger2.log(3, true, TAG, "processSDCmdE710 b");
        int result = protocol.sendSDCommandE710(cmd);
        return protocol.getConnectionType() == 1 && result == 22 ? -36 : result;
    }

    private int processSDCmdE710(byte cmd, byte param) {
        Logger2.log(3, true, TAG, "processSDCmdE710 b b");
        int result = protocol.sendSDCommandE710(cmd, param);
        return protocol.getConnectionType() == 1 && result == 22 ? -36 : result;
    }

    private int processSBCmd(byte cmd) {
        Logger2.log(3, true, TAG, "processSBCmd b");
        return protocol.sendSBCommand(cmd);
    }

    private int processSBCmd(byte cmd, byte[] params) {
        Logger2.log(3, true, TAG, "processSBCmd b[]");
        return protocol.sendSBCommand(cmd, params);
    }

    private int processSBCmdE710(byte cmd) {
        Logger2.log(3, true, TAG, "processSBCmdE710 b");
        int result = protocol.sendSBCommandE710(cmd);
        return protocol.getConnectionType() == 1 && result == 22 ? -36 : result;
    }

    private int processSBCmdE710(byte cmd, byte[] params) {
        Logger2.log(3, true, TAG, "processSBCmdE710 b[]");
        int result = protocol.sendSBCommandE710(cmd, params);
        return protocol.getConnectionType() == 1 && result == 22 ? -36 : result;
    }

    private boolean isSDConnected() {
        Logger2.log(3, true, TAG, "isSDConnected");
        int moduleType = protocol.getModuleType();
        int state;
        // An unknown module type counts as not connected, and no command is sent.
        if (moduleType == 1) {
            state = processSDCmd((byte) 8);
        } else if (moduleType == 2) {
            state = processSDCmdE710((byte) 8);
        } else {
            state = 0;
        }
        return state == 1;
    }

    private boolean isRFIDMode() {
        Logger2.log(3, true, TAG, "isRFIDMode");
        return SD_GetTriggerMode() == 0;
    }

    /**
     * Compares the date part of the firmware version (characters 7 to 15)
     * with the given value.
     */
    private boolean isFirmwareVersionAtLeast(int minVersion) {
        if (cachedVersion == null) {
            cachedVersion = SD_GetVersion();
        }
        String version = cachedVersion;
        // Versions shorter than 15 characters drop the cache, so the next call queries again. A
        // parse failure keeps the cached value and returns false.
        if (version != null && version.length() >= 15) {
            String head = version.substring(0, 15);
            try {
                // Reads the 8 characters at indexes 7 to 14. For example, if those characters are
                // "20170101", then 20170101 >= 20161104 and the method returns true.
                if (Integer.parseInt(head.substring(7, head.length())) >= minVersion) {
                    return true;
                }
            } catch (NumberFormatException e) {
                Logger2.log(0, true, TAG, "NumberFormatException");
            }
        } else {
            cachedVersion = null;
        }
        return false;
    }

    private int getBoardType() {
        Logger2.log(3, true, TAG, "getBoardType");
        // Firmware older than 20161104, or an unreadable version, gives board type 0 and no query
        // is sent.
        if (isFirmwareVersionAtLeast(20161104)) {
            return processSDCmd((byte) 25);
        }
        return 0;
    }

    private int setPowerLimitation(int power) {
        Logger2.log(3, true, TAG, "RF_SetPowerLimitation");
        // The range check runs before any availability check, so an out-of-range power returns -3
        // even when the reader is not connected.
        if (power > 30 || power < 0) {
            Logger2.log(0, true, TAG, "RFPower range = 0 ~ SDConsts.RFPower.MAX_POWER");
            return -3;
        }
        if (!isAvailable()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandProcessing()) {
            return -4;
        }
        if (!isSDConnected()) {
            return -5;
        }
        int moduleType = protocol.getModuleType();
        if (moduleType == 1) {
            // Parameter 44 is compared in the caller's units, and nothing is written when the
            // value already matches.
            if (protocol.getIntParam(44) == power) {
                return 0;
            }
            // Module type 1 takes power in tenths: 26 is written as "260".
            return protocol.setParam(43, Integer.toString(power * 10));
        } else if (moduleType == 2) {
            if (protocol.getE710IntParam(44) == power) {
                return 0;
            }
            // E710 takes power in hundredths: 26 is written as "2600".
            return protocol.setE710Param(43, Integer.toString(power * 100));
        }
        // Any other module type returns -1.
        return -1;
    }

    private boolean checkHotswapState() {
        Logger2.log(3, true, TAG, "checkHotswapState");
        return protocol.checkHotswapState();
    }

    private int getConnectStateInternal() {
        Logger2.log(2, true, TAG, "SD_GetConnectStateInternal");
        int state = processSDCmd((byte) 8);
        // Only a timeout triggers the fallback. It reopens the port once with the other model
        // name, and then re-sends command 8 after a 100 ms pause.
        if (state == -32) {
            Logger2.log(1, true, TAG, "ACCESS_TIMEOUT");
            FileUtil.init(context);
            if (FileUtil.hasModelFile()) {
                FileUtil.init(context);
                // Retry with the other module model
                String model;
                if (FileUtil.readModelName().equals("RFR901")) {
                    model = "RFR900";
                } else {
                    model = "RFR901";
                }
                // Switching to RFR901 is skipped on system images that are too old, and the
                // original timeout is returned.
                if (model.equals("RFR901") && !isRFR901Supported()) {
                    return state;
                }
                if (protocol.reopen(model)) {
                    Logger2.log(4, true, TAG, "reOpen Success with " + model);
                    CommonUtil.sleep(100L);
                    return processSDCmd((byte) 8);
                }
                Logger2.log(0, true, TAG, "reOpen Failed");
                // When the reopen fails, the stored model file is cleared.
                FileUtil.init(context);
                FileUtil.clear();
            }
        }
        return state;
    }

    private boolean isRFR901Supported() {
        // The first 8 characters of the display id are read as a yyyymmdd number. The id must be
        // at least 8 characters long, because substring runs before the SDK check.
        String buildDate = SystemProperties.get("ro.build.display.id").substring(0, 8);
        int sdk = Build.VERSION.SDK_INT;
        // SDK 26 and up is always accepted. SDK 23 and 25 need a build date after their cut-off,
        // and any other SDK is refused.
        if (sdk >= 26) {
            return true;
        }
        if (sdk == 23 && Integer.parseInt(buildDate) > 20180130) {
            return true;
        }
        if (sdk == 25 && Integer.parseInt(buildDate) > 20180208) {
            return true;
        }
        Logger2.log(0, true, TAG,
                "RFR901 is not available with current image version. Please update the version to use RFR901.");
        return false;
    }

    private int getBatteryLevel() {
        // A null receiver returns the current sticky battery intent without registering anything.
        // The level defaults to 0 when the extra is absent.
        return context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"))
                .getIntExtra("level", 0);
    }

    /**
     * When apply is true, saves the current values of several module settings
     * and replaces them with fixed values; when false, restores the saved values.
     */
    private int applyOrRestoreSettings(boolean apply) {
        int result;
        if (apply) {
            // The saved values live in inventory so that a later call with false can write them
            // back.
            if (inventory == null) {
                inventory = new InventoryState();
            }
            int value33First = protocol.getConfigValue(33);
            // Each read or write stops at the first negative or non-zero result and returns it.
            // Settings already changed by then stay changed, and the saved flag stays unset.
            if (value33First < 0) {
                return value33First;
            }
            inventory.setSetting33First(value33First);
            int value33Second = protocol.getConfigValue(26);
            if (value33Second < 0) {
                return value33Second;
            }
            inventory.setSetting33Second(value33Second);
            int value33Third = protocol.getConfigValue(28);
            if (value33Third < 0) {
                return value33Third;
            }
            inventory.setSetting33Third(value33Third);
            // Setting 33 is read from three sources (33, 26 and 28) and written as one group with
            // the fixed values 1, 0 and 15.
            int setResult33 = protocol.setConfigValues(33, Integer.toString(1), Integer.toString(0),
                    Integer.toString(15), "0");
            if (setResult33 != 0) {
                return setResult33;
            }
            String text52 = protocol.getConfigString(52);
            int value39 = -1;
            int value52;
            // An empty reply becomes -1, so it aborts the sequence like a failed read.
            if ("".equals(text52)) {
                value52 = -1;
            } else {
                value52 = CommonUtil.toInt(text52);
            }
            if (value52 < 0) {
                return value52;
            }
            inventory.setSetting52(value52);
            int setResult52 = protocol.setConfigValue(52, Integer.toString(0));
            if (setResult52 != 0) {
                return setResult52;
            }
            int value19 = protocol.getConfigValue(19);
            if (value19 < 0) {
                return value19;
            }
            inventory.setSetting19(value19);
            int setResult19 = protocol.setConfigValues(19, Integer.toString(50), null, null, "0");
            if (setResult19 != 0) {
                return setResult19;
            }
            int value31 = protocol.getConfigValue(31);
            if (value31 < 0) {
                return value31;
            }
            inventory.setSetting31(value31);
            int setResult31 = protocol.setConfigValues(31, Integer.toString(300), null, null, "0");
            if (setResult31 != 0) {
                return setResult31;
            }
            int value40 = protocol.getConfigValue(40);
            if (value40 < 0) {
                return value40;
            }
            inventory.setSetting40(value40);
            int setResult40 = protocol.setConfigValues(40, Integer.toString(1), null, null, "0");
            if (setResult40 != 0) {
                return setResult40;
            }
            String text39 = protocol.getConfigString(39);
            if (!"".equals(text39)) {
                value39 = CommonUtil.toInt(text39);
            }
            if (value39 < 0) {
                return value39;
            }
            inventory.setSetting39(value39);
            result = protocol.setConfigValue(39, Integer.toString(3));
            if (result != 0) {
                return result;
            }
            inventory.setSaved(true);
        } else {
            InventoryState saved = inventory;
            if (saved == null) {
                // Restoring with nothing saved succeeds without touching the module.
                return 0;
            }
            int setResult33 = protocol.setConfigValues(33, Integer.toString(saved.getSetting33First()),
                    Integer.toString(inventory.getSetting33Second()),
                    Integer.toString(inventory.getSetting33Third()), "0");
            if (setResult33 != 0) {
                return setResult33;
            }
            int setResult52 = protocol.setConfigValue(52, Integer.toString(inventory.getSetting52()));
            if (setResult52 != 0) {
                return setResult52;
            }
            int setResult19 = protocol.setConfigValues(19, Integer.toString(inventory.getSetting19()), null, null, "0");
            if (setResult19 != 0) {
                return setResult19;
            }
            // The saved value for 31 is written back multiplied by 10. For example, a stored 30 is
            // written as "300", which matches the fixed value written on apply.
            int setResult31 = protocol.setConfigValues(31, Integer.toString(inventory.getSetting31() * 10), null, null,
                    "0");
            if (setResult31 != 0) {
                return setResult31;
            }
            int setResult40 = protocol.setConfigValues(40, Integer.toString(inventory.getSetting40()), null, null, "0");
            if (setResult40 != 0) {
                return setResult40;
            }
            result = protocol.setConfigValue(39, Integer.toString(inventory.getSetting39()));
            if (result != 0) {
                return result;
            }
            inventory.setSaved(false);
            // The saved values are cleared only after every restore write has succeeded; an
            // earlier failure keeps them for a retry.
            inventory.clear();
        }
        return result;
    }

    /**
     * Turns each byte into the character whose code is the byte's unsigned value.
     */
    private String bytesToAsciiString(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < data.length; index++) {
            // Hex formatting of a Byte yields its unsigned value, so 0x41 becomes "41", then 65,
            // then 'A', and -1 becomes "FF", then 255.
            builder.append((char) CommonUtil.parseWithRadix(String.format("%02X", data[index]), 16));
        }
        return builder.toString();
    }

    /**
     * Checks that the file ends with a 15-byte tag naming an RFR900 or RFR901 module.
     */
    private boolean isValidFirmwareFile(Uri uri) {
        InputStream stream;
        try {
            stream = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            stream = null;
        }
        if (stream == null) {
            return false;
        }
        int available;
        byte[] content;
        try {
            // available() is taken as the file size and a single read() fills the buffer.
            available = stream.available();
            content = new byte[available];
            stream.read(content);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The file must be longer than 15 bytes. The module name may appear anywhere inside the
        // last 15 bytes.
        if (available > 15) {
            byte[] tail = new byte[15];
            System.arraycopy(content, available - 15, tail, 0, 15);
            String tag = bytesToAsciiString(tail);
            if (tag != null && (tag.contains("RFR900") || tag.contains("RFR901"))) {
                return true;
            }
        }
        return false;
    }

    // Limits the output power according to the region of the given region code (HF550X)
    private int applyHF550XRegionPowerLimit(int regionCode) {
        int region = protocol.getRegion(regionCode);
        String serialNumber = SD_GetHostSerialNumber();
        // The serial check runs before any power change: a mismatch returns -1 with the power
        // untouched, and a null serial skips the check.
        if (serialNumber != null && !checkHF550XRegion(region, serialNumber)) {
            return -1;
        }
        // Region 7 uses 26. Region 0 depends on the code: 35 gives 14, 33 gives 20, codes 28, 22
        // and 10 give 26, 34 gives 27, 19 gives 22, and all other codes give 30. Region 1 uses 26
        // for codes 36 and 37 and 30 for the rest. Region 3 uses 24, region 6 uses 17, region 8
        // uses 27, and every other region uses 30.
        return region == 7 ? setPowerLimitation(26)
                : region == 0
                ? regionCode == 35 ? setPowerLimitation(14)
                : regionCode == 33 ? setPowerLimitation(20)
                : regionCode != 28 && regionCode != 22 && regionCode != 10
                ? regionCode == 34 ? setPowerLimitation(27)
                : regionCode == 19 ? setPowerLimitation(22) : setPowerLimitation(30)
                : setPowerLimitation(26)
                : region == 1 ? regionCode != 36 && regionCode != 37 ? setPowerLimitation(30) : setPowerLimitation(26)
                : region == 3 ? setPowerLimitation(24) : region == 6 ? setPowerLimitation(17)
                : region == 8 ? setPowerLimitation(27) : setPowerLimitation(30);
    }

    // Limits the output power according to the region of the given region code (RFR900)
    private int applyRFR900RegionPowerLimit(int regionCode) {
        int region = protocol.getRegion(regionCode);
        // Unlike the HF550X path, the serial here comes from SD command 9 and is checked with the
        // RFR900 rules; the power table below is identical.
        String serialNumber = processSDCmdString((byte) 9);
        if (serialNumber != null && !checkRFR900Region(region, serialNumber)) {
            return -1;
        }
        return region == 7 ? setPowerLimitation(26)
                : region == 0
                ? regionCode == 35 ? setPowerLimitation(14)
                : regionCode == 33 ? setPowerLimitation(20)
                : regionCode != 28 && regionCode != 22 && regionCode != 10
                ? regionCode == 34 ? setPowerLimitation(27)
                : regionCode == 19 ? setPowerLimitation(22) : setPowerLimitation(30)
                : setPowerLimitation(26)
                : region == 1 ? regionCode != 36 && regionCode != 37 ? setPowerLimitation(30) : setPowerLimitation(26)
                : region == 3 ? setPowerLimitation(24) : region == 6 ? setPowerLimitation(17)
                : region == 8 ? setPowerLimitation(27) : setPowerLimitation(30);
    }
}
