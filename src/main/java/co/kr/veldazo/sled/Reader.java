/*
 * Implements the reader API as one shared instance that checks arguments, confirms the reader is
 * available, idle and connected, and then passes most calls to a SerProtocol, choosing one of two
 * command families by the module type the protocol reports. getReader creates the instance or
 * rebinds it to a new context and handler. SD_Open must then create and open the SerProtocol, and
 * SD_Close releases it; while no protocol exists, guarded calls return -7. Region changes pass
 * through serial-number checks and a per-region transmit power limit before the region is written.
 * Locating inventories save several module settings into a ReaderConfig that RF_StopInventory
 * later restores. Barcode key mapping uses the KeyMapper service when present and otherwise a
 * system property or broadcast.
 */
package co.kr.veldazo.sled;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemProperties;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

import android.content.Intent;
import android.view.KeyEvent;
import com.bluebird.keymapper.KeyMapperManager;
import com.bluebird.keymapper.data.KeyMapperData;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import androidx.annotation.RequiresPermission;
import app.rfid5.ReaderConfig;
public class Reader extends AbstractReader implements ISerialManager {

    private static final String TAG = Reader.class.getSimpleName();

    /**
     * Index i is barcode trigger mode value i, so the range 0–3 matches the four entries.
     * BC_SetBarcodeTriggerMode sends the name at that index as setting 503, and
     * BC_GetBarcodeTriggerMode turns a returned name back into its index. Reordering or inserting
     * entries would change which mode each stored name stands for.
     */
    private final static String[] SETTING_NAMES = { "Level", "Pulse", "Edge",
            "Autostand" };

    private Context context;
    private Handler handler;
    /**
     * Barcode parameter table. SB_GetParamValue and SB_SetParamValue ask it whether a parameter
     * and value are accepted and which byte code to send. The constructor creates it, and reInit
     * recreates it only if it is missing.
     */
    private ParamStore readerState;
    /**
     * Null until SD_Open creates it, and null again after SD_Close. isAvailable fails while it is
     * null, so nearly every public call depends on SD_Open having run.
     */
    private SerProtocol protocol;
    /**
     * Saved module settings plus an enabled flag. applyOrRestoreSettings(true) stores the original
     * values here, and RF_StopInventory restores them only while isEnabled() is true. Inventory
     * methods create it lazily or reset it at the start of a run.
     */
    private ReaderConfig inventory;

    /**
     * Version string read once by isFirmwareVersionAtLeast. The constructor, reInit, SD_Open and
     * SD_Close clear it, so the next version-dependent call reads it from the newly bound module.
     */
    private String cachedVersion;

    /**
     * True only after the constructor or reInit received a non-null context and handler;
     * isReaderAvailable reports it and isAvailable requires it.
     */
    private boolean ready = false;
    /**
     * The single shared Reader; it is created and replaced only inside the synchronized getReader.
     */
    private static Reader instance = null;

    /**
     * Holds DeviceIdCodec.parse(deviceID) from the most recent SD_Open call.
     */
    private int status;

    /**
     * Held while getReader stops a running inventory and rebinds the existing instance, so the two
     * steps run as one unit.
     */
    private static final Object LOCK = new Object();

    /**
     * Returns null and leaves any existing instance untouched when either argument is null. The
     * first valid call builds the Reader. Later calls keep the same object and its SerProtocol and
     * only rebind the context and handler. Because the method is static synchronized, two threads
     * cannot both see instance as null and build two Readers.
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
                            // The inventory is stopped first, so reInit rebinds a protocol that is
                            // no longer inventorying.
                            instance.RF_StopInventory();
                        }
                    }
                    instance.reInit(context, handler);
                }
            }
            return instance;

        } else {
            Logger2.log(0, true, TAG, "getReader argument Error");
            return null;
        }
    }

    /**
     * Private, so getReader is the only way to get a Reader. With a null argument the object keeps
     * ready false and has no ParamStore, and every guarded call then fails isReaderAvailable with
     * -7.
     */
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
        this.readerState = new ParamStore();
    }

    /**
     * Rebinds the existing instance. It resets ready and the version cache and keeps readerState
     * and protocol. The new context and handler reach the protocol only if it is already open;
     * otherwise SD_Open later updates it or creates a new one.
     */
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
        this.cachedVersion = null;

        // readerState can be missing if the constructor returned early on null arguments, so it is
        // built here on first successful rebind.
        if (readerState == null) {
            this.readerState = new ParamStore();
        }
        if (protocol != null) {
            // A null or closed protocol is not updated here; SD_Open calls updateContext on it
            // instead.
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
        // The effective rule is a length of exactly 32; any other length returns -3. For example,
        // a 31-character key fails and a 32-character key returns 0. The characters themselves are
        // not examined.
        Logger2.log(3, true, TAG, "check_ND_KeyData");
        int keyDataLen = keyData.length();
        if ((keyDataLen % 8) != 0
                || keyDataLen != 32) {
            return -3;
        }
        Logger2.log(3, true, TAG, "RFkeyData length = " + keyDataLen);

        return 0;
    }

    /**
     * A null password or one that is not exactly eight characters returns -3. The content is not
     * checked, so any eight characters pass.
     */
    private int checkKillPassword(String killPassword) {
        Logger2.log(3, true, TAG, "checkKillPassword");
        if (killPassword == null
                || killPassword.length() != 8) {
            Logger2.log(0, true, TAG, "killPassword length error."
                    + " Correct length = SDConsts.KILL_PASSWORD_LENGTH");
            return -3;
        }
        return 0;
    }

    /**
     * Applied before every tag access call. A null password counts as invalid and returns -3
     * rather than being passed on to the protocol.
     */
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

    /**
     * Accepts memory banks 0 through 3. For example, 4 or -1 return -3 before any device check
     * runs.
     */
    private int checkRFMemType(int memType) {
        Logger2.log(3, true, TAG, "checkMemType");
        if (memType > 3 || memType < 0) {
            Logger2.log(0, true, TAG, "RFMemType range ="
                    + " SDConsts.RFMemType.RESERVED ~ SDConsts.RFMemType.USER");
            return -3;
        }
        return 0;
    }

    /**
     * Accepts 1 through 3. Bank 0, which checkRFMemType accepts, is refused here for the
     * authentication call.
     */
    private int checkNDMemType(int memType) {
        Logger2.log(3, true, TAG, "check_ND_MemType");
        if (memType > 3
                || memType < 1) {
            Logger2.log(0, true, TAG, "RFNDMemType range ="
                    + " SDConsts.RFNDMemType.EPC ~ SDConsts.RFMemType.USER");
            return -3;
        }
        return 0;
    }

    /**
     * Only TAM numbers 1 and 2 pass; the key insertion, activation and verification calls all use
     * this check.
     */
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

    /**
     * Only 0 and 1 pass. The value is sent as is to the TAM2 authentication call.
     */
    private int checkPtrPos(int ptrPos) {
        Logger2.log(3, true, TAG, "check_ND_PtrPos");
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

    /**
     * Only 0 and 1 pass, the same range as checkPtrPos.
     */
    private int checkNDPtrLen(int ptrLen) {
        Logger2.log(3, true, TAG, "check_ND_PtrLen");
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

    /**
     * Returns false only when the serial carries the model prefix without a following hyphen and
     * lacks the letters required for the requested region. Each region accepts two forms: the
     * prefix followed directly by the letters, or by "S" and then the letters. A serial without
     * the prefix passes every region. Unknown regions log an error but still return true.
     */
    private boolean checkRFR900Region(int region, String serialNumber) {

        boolean ret = true;
        if (!serialNumber.contains("RFR900")) {
            return ret;
        }

        // A hyphen right after the model prefix exempts the serial from every regional
        // restriction.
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
            case 4:

                // contains is a substring test, so a serial with the "CL" letters also matches the
                // "C" test. The extra clause keeps such serials out of region 4. For example,
                // prefix + "CL…" fails region 4 and passes region 8.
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
            // Region values other than 0–9 only log; ret stays true, so the caller goes on to
            // apply the power limit.
            default:
                Logger2.log(0, true, TAG,
                        "This device has abnormal serial number");
        }

        return ret;
    }

    /**
     * Unlike checkRFR900Region, this check has no early pass for serials without the model prefix.
     * Each region 0–9 requires the prefix plus "R" and that region's letters, so any serial
     * lacking them is refused for that region. Regions outside 0–9 log and return true.
     */
    private boolean checkHF550XRegion(int region, String serialNumber) {

        boolean ret = true;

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

    /**
     * True only when a protocol exists and reports itself blocked. A missing protocol returns
     * false here and is caught by isAvailable, which every caller checks first.
     */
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

    /**
     * Any nonzero protocol state counts as busy, and a missing protocol also counts as busy.
     * Callers map both cases to -4.
     */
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

    /**
     * Reports the ready flag set by the constructor or reInit; only the log line is added here.
     */
    private boolean isReaderAvailable() {
        if (!ready) {
            Logger2.log(0, true, TAG,
                    "Reader is not available. Retry GetReader.");
        }
        return ready;
    }

    /**
     * False only when SD_Open has not created the protocol yet or SD_Close has released it.
     */
    private boolean isSerialAvailable() {
        if (protocol == null) {
            Logger2.log(0, true, TAG, "Serial is not exist");
            return false;
        }

        return true;
    }

    /**
     * The protocol reports failures as numeric strings. "-1" becomes "Error" and "-32" becomes
     * "Timeout error"; other strings, including other negative codes, pass unchanged. A null reply
     * also passes through, because equals is called on the constant rather than on result.
     */
    private String processSDCmdString(byte cmd) {
        Logger2.log(3, true, TAG, "processSDCmdString b");
        String result = protocol.sendSDCommandForString(cmd);
        if (Integer.toString(-1).equals(result)) {
            result = "Error";
        } else if (Integer.toString(-32).equals(result)) {
            result = "Timeout error";
        }
        return result;
    }

    /**
     * Same translation as processSDCmdString, applied to the E710 command family's string reply.
     */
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

    /**
     * Returns the raw string. Callers such as SB_GetRevision turn a "255" reply into "-36"
     * themselves.
     */
    private String processSBCmdString(byte cmd) {
        Logger2.log(3, true, TAG, "processSBCmdString b");
        return protocol.sendSBCommandForString(cmd);
    }

    /**
     * Raw E710 string reply with no translation, for the same caller-side "255" handling.
     */
    private String processSBCmdStringE710(byte cmd) {
        Logger2.log(3, true, TAG, "processSBCmdString b");
        return protocol.sendSBCommandE710ForString(cmd);
    }

    /**
     * Every processSDCmd and processSDCmdE710 overload applies this remap, as do the
     * processSBCmdE710 overloads. The two plain processSBCmd overloads do not.
     */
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

    /**
     * Returns the raw result. Unlike the other wrappers, it leaves a 22 on connection type 1 as 22
     * instead of turning it into -36.
     */
    private int processSBCmd(byte cmd) {
        Logger2.log(3, true, TAG, "processSBCmd b");
        return protocol.sendSBCommand(cmd);
    }

    private int processSBCmd(byte cmd, byte[] params) {
        Logger2.log(3, true, TAG, "processSBCmd b[]");
        return protocol.sendSBCommand(cmd, params);
    }

    /**
     * Unlike the plain processSBCmd, the E710 form applies the connection-type-1 remap of 22 to
     * -36.
     */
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

    /**
     * Sends command 8 through the family that matches the module type and treats only a reply of 1
     * as connected. Other module types send nothing, report false, and make callers return -5.
     * Every guarded public call pays this round trip before doing its own work.
     */
    private boolean isSDConnected() {
        Logger2.log(3, true, TAG, "isSDConnected");
        int moduleType = protocol.getModuleType();
        int state;
        if (moduleType == 1) {
            state = processSDCmd((byte) 8);
        } else if (moduleType == 2) {
            state = processSDCmdE710((byte) 8);
        } else {
            state = 0;
        }
        return state == 1;
    }

    /**
     * Trigger mode 0 counts as RFID. Error codes from SD_GetTriggerMode, such as -4 or -5, are
     * nonzero, so they also make inventory calls return -6.
     */
    private boolean isRFIDMode() {
        Logger2.log(3, true, TAG, "isRFIDMode");
        return SD_GetTriggerMode() == 0;
    }

    /**
     * Compares the date part of the firmware version (characters 7 to 15)
     * with the given value.
     */
    private boolean isFirmwareVersionAtLeast(int minVersion) {
        // The version is read only when not cached. A reply of at least 15 characters is kept and
        // characters 7 to 14 are parsed. For example, characters 7–14 reading 12345678 pass for
        // minVersion 12345000 and fail for 12345679. A shorter reply, such as "Error" or "-4",
        // clears the cache so the next call asks again. A non-numeric slice logs, returns false
        // and stays cached.
        if (cachedVersion == null) {
            cachedVersion = SD_GetVersion();
        }
        String version = cachedVersion;
        if (version != null && version.length() >= 15) {
            String head = version.substring(0, 15);
            try {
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

    /**
     * Sends command 25 only when the firmware passes the threshold and otherwise reports 0.
     * SB_ResetBarcodeConfiguration treats 0 as unsupported and returns -36.
     */
    private int getBoardType() {
        Logger2.log(3, true, TAG, "getBoardType");
        if (isFirmwareVersionAtLeast(20161104)) {
            return processSDCmd((byte) 25);
        }
        return 0;
    }

    /**
     * Accepts 0–30. Unlike the public setters, it runs its own full guard sequence, including the
     * connection probe, every time a region call reaches it. An unknown module type returns -1,
     * which region callers turn into failure.
     */
    private int setPowerLimitation(int power) {
        Logger2.log(3, true, TAG, "RF_SetPowerLimitation");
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
            // Parameter 44 is compared with the unscaled power. A match returns 0 without writing,
            // so reapplying the current limit costs only the read.
            if (protocol.getIntParam(44) == power) {
                return 0;
            }
            // The write is scaled by 10 for module type 1 and by 100 for type 2; for example, 26
            // is sent as "260" or "2600".
            return protocol.setParam(43, Integer.toString(power * 10));
        } else if (moduleType == 2) {
            if (protocol.getE710IntParam(44) == power) {
                return 0;
            }
            return protocol.setE710Param(43, Integer.toString(power * 100));
        }
        return -1;
    }

    /**
     * Used only for module type 2 in RF_SetRFMode, which returns -37 while this reports true.
     */
    private boolean checkHotswapState() {
        Logger2.log(3, true, TAG, "checkHotswapState");
        return protocol.checkHotswapState();
    }

    /**
     * Probes with command 8. On a -32 timeout with a stored module name, it reopens the port as
     * the other model and probes again. If the other model is the one gated by isRFR901Supported
     * and the image fails that test, the timeout is returned unchanged. If the reopen fails, the
     * stored module name is cleared.
     */
    private int getConnectStateInternal() {
        Logger2.log(2, true, TAG, "SD_GetConnectStateInternal");
        int state = processSDCmd((byte) 8);
        if (state == -32) {
            Logger2.log(1, true, TAG, "ACCESS_TIMEOUT");
            FileUtil.init(context);
            if (FileUtil.hasModuleInfo()) {
                FileUtil.init(context);
                // Retry with the other module model
                String model;
                // Any stored name other than the second model selects the second model, so only a
                // stored second-model name switches back to the first model.
                if (FileUtil.getModuleInfo().equals("RFR901")) {
                    model = "RFR900";
                } else {
                    model = "RFR901";
                }
                if (model.equals("RFR901") && !isRFR901Supported()) {
                    return state;
                }
                if (protocol.reopen(model)) {
                    Logger2.log(4, true, TAG, "reOpen Success with " + model);
                    // A short pause separates the reopen from the repeated probe; the probe's
                    // result replaces the timeout as the return value.
                    NumberUtil.sleep(100L);
                    return processSDCmd((byte) 8);
                }
                // The stored name is cleared after a failed reopen, and the original timeout is
                // still returned.
                Logger2.log(0, true, TAG, "reOpen Failed");
                FileUtil.init(context);
                FileUtil.clear();
            }
        }
        return state;
    }

    /**
     * SDK 26 and later always qualify. SDK 23 and 25 qualify only when the first eight characters
     * of the build display id, read as an integer, exceed a fixed threshold for that level. Every
     * other SDK level is refused. SD_Open and getConnectStateInternal both depend on this answer.
     */
    private boolean isRFR901Supported() {
        String buildDate = SystemProperties.get("ro.build.display.id").substring(0, 8);
        int sdk = Build.VERSION.SDK_INT;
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

    /**
     * registerReceiver with a null receiver only returns the sticky battery broadcast and
     * registers nothing. A missing "level" extra yields 0, which the barcode calls treat as low
     * battery (4 or less).
     */
    private int getBatteryLevel() {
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
            // A missing ReaderConfig is created here. An existing one keeps its old values until
            // each is overwritten below.
            if (inventory == null) {
                inventory = new ReaderConfig();
            }
            // Each original value is read before its replacement is written, and any negative read
            // or nonzero write returns that code at once. A failure partway leaves the earlier
            // settings changed while isEnabled() stays false.
            int value33First = protocol.getConfigValue(33);
            if (value33First < 0) {
                return value33First;
            }
            inventory.setInventoryMode(value33First);
            int value33Second = protocol.getConfigValue(26);
            if (value33Second < 0) {
                return value33Second;
            }
            inventory.setQValue(value33Second);
            int value33Third = protocol.getConfigValue(28);
            if (value33Third < 0) {
                return value33Third;
            }
            inventory.setSession(value33Third);
            // Setting 33 takes three values. The current first value of 33 and the values of 26
            // and 28 are saved as its three parts, and restore writes them back together in one
            // call.
            int setResult33 = protocol.setConfigValues(33, Integer.toString(1), Integer.toString(0),
                    Integer.toString(15), "0");
            if (setResult33 != 0) {
                return setResult33;
            }
            String text52 = protocol.getConfigString(52);
            int value39 = -1;
            int value52;
            // Settings 52 and 39 arrive as strings. An empty reply becomes -1, so the following
            // negative check returns it as the error.
            if ("".equals(text52)) {
                value52 = -1;
            } else {
                value52 = NumberUtil.toInt(text52);
            }
            if (value52 < 0) {
                return value52;
            }
            inventory.setTarget(value52);
            int setResult52 = protocol.setConfigValue(52, Integer.toString(0));
            if (setResult52 != 0) {
                return setResult52;
            }
            int value19 = protocol.getConfigValue(19);
            if (value19 < 0) {
                return value19;
            }
            inventory.setSortMode(value19);
            int setResult19 = protocol.setConfigValues(19, Integer.toString(50), null, null, "0");
            if (setResult19 != 0) {
                return setResult19;
            }
            int value31 = protocol.getConfigValue(31);
            if (value31 < 0) {
                return value31;
            }
            inventory.setFilter(value31);
            int setResult31 = protocol.setConfigValues(31, Integer.toString(300), null, null, "0");
            if (setResult31 != 0) {
                return setResult31;
            }
            int value40 = protocol.getConfigValue(40);
            if (value40 < 0) {
                return value40;
            }
            inventory.setMinQ(value40);
            int setResult40 = protocol.setConfigValues(40, Integer.toString(1), null, null, "0");
            if (setResult40 != 0) {
                return setResult40;
            }
            String text39 = protocol.getConfigString(39);
            if (!"".equals(text39)) {
                value39 = NumberUtil.toInt(text39);
            }
            if (value39 < 0) {
                return value39;
            }
            inventory.setMaxRetries(value39);
            result = protocol.setConfigValue(39, Integer.toString(3));
            if (result != 0) {
                return result;
            }
            // The flag is set only after every replacement succeeded. RF_StopInventory checks it
            // to decide whether a restore is owed.
            inventory.setEnabled(true);
        } else {
            // Returns 0 when nothing was ever saved. Otherwise it writes the saved values back in
            // the same order, stops at the first failure, and on success clears the flag and
            // resets the saved values.
            ReaderConfig saved = inventory;
            if (saved == null) {
                return 0;
            }
            int setResult33 = protocol.setConfigValues(33, Integer.toString(saved.getInventoryMode()),
                    Integer.toString(inventory.getQValue()),
                    Integer.toString(inventory.getSession()), "0");
            if (setResult33 != 0) {
                return setResult33;
            }
            int setResult52 = protocol.setConfigValue(52, Integer.toString(inventory.getTarget()));
            if (setResult52 != 0) {
                return setResult52;
            }
            int setResult19 = protocol.setConfigValues(19, Integer.toString(inventory.getSortMode()), null, null, "0");
            if (setResult19 != 0) {
                return setResult19;
            }
            int setResult31 = protocol.setConfigValues(31, Integer.toString(inventory.getFilter() * 10), null, null,
                    "0");
            if (setResult31 != 0) {
                return setResult31;
            }
            int setResult40 = protocol.setConfigValues(40, Integer.toString(inventory.getMinQ()), null, null, "0");
            if (setResult40 != 0) {
                return setResult40;
            }
            result = protocol.setConfigValue(39, Integer.toString(inventory.getMaxRetries()));
            if (result != 0) {
                return result;
            }
            inventory.setEnabled(false);
            inventory.resetDefaults();
        }
        return result;
    }

    /**
     * Turns each byte into the character whose code is the byte's unsigned value.
     */
    private String bytesToAsciiString(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < data.length; index++) {
            // Each byte is formatted as two hex digits and parsed back, which yields its unsigned
            // value. For example, 0x41 gives "41", 65, 'A', and -1 gives "FF", 255, the character
            // U+00FF.
            builder.append((char) NumberUtil.parseInt(String.format("%02X", data[index]), 16));
        }
        return builder.toString();
    }

    /**
     * Checks that the file ends with a 15-byte tag naming an RFR900 or RFR901 module.
     */
    private boolean isValidFirmwareFile(Uri uri) {
        // An unopenable Uri, a null stream or any read error returns false. A file of 15 bytes or
        // fewer also returns false, because the size test below is strict.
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
            // The stream is read to its end, and the number of bytes read is taken as the file size.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int count;
            while ((count = stream.read(chunk)) != -1) {
                buffer.write(chunk, 0, count);
            }
            stream.close();
            content = buffer.toByteArray();
            available = content.length;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Only the last 15 bytes are decoded, one character per byte. Either model name may appear
        // anywhere within that tail.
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
        // Uses the host device serial rather than the module serial. getRegion groups the region
        // code; group 7 gets 26. Group 0 depends on the code: 35→14, 33→20, 28/22/10→26, 34→27,
        // 19→22, otherwise 30. Group 1 gives 26 for codes 36 and 37 and 30 otherwise. Group 3 gets
        // 24, 6 gets 17, 8 gets 27, and any other group 30. For example, code 19 in group 0 ends
        // at setPowerLimitation(22).
        int region = protocol.getRegion(regionCode);
        // A null serial skips the region check, and the limit is still applied.
        String serialNumber = SD_GetHostSerialNumber();
        if (serialNumber != null && !checkHF550XRegion(region, serialNumber)) {
            return -1;
        }
        // The result is setPowerLimitation's code. 0 means the limit was written or already in
        // place, and -1 from the serial check means the region is refused.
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
        // Same table as applyHF550XRegionPowerLimit, but the serial comes from module command 9
        // and is checked with checkRFR900Region. When that command fails, processSDCmdString
        // returns "Error"; it lacks the model prefix, so the check passes and the limit is
        // applied.
        int region = protocol.getRegion(regionCode);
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

    /**
     * Serial check for the second module family. Serials without its prefix, or with a hyphen
     * after it, pass. One specific W-form serial counts as region 0 and is refused for region 1.
     * Region codes above 8 fall to the default branch, which logs but returns true.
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
                // The "CL" letters also contain "C", so they are refused here and accepted only
                // for region 8.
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
     * last 15 bytes, read as text, are searched for the model strings.
     */
    private boolean isRfrFirmwareFile(final String path) {
        // A missing file returns false at once. Otherwise the whole file is read with one read
        // call into a buffer sized by File.length() cast to int, and any exception returns false.
        final File f = new File(path);
        if (!f.exists()) {
            return false;
        }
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
            final String firmwareVersion = this.bytesToAsciiString(buff);
            if (firmwareVersion != null && (firmwareVersion.contains("RFR900") || firmwareVersion.contains("RFR901"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends through processSdCommand and remaps 22 to -36 when getChipType reports 1, where the
     * other wrappers test getConnectionType. SB_SetBarcodePresetValue uses it for module type 2.
     */
    private int sendSdCommand(final byte cmd, final byte[] b) {
        Logger2.log(3, true, Reader.TAG, "processSDCmdE710 b b[]");
        int state = this.protocol.processSdCommand(cmd, b);
        if (this.protocol.getChipType() == 1 && state == 22) {
            state = -36;
        }
        return state;
    }

    /**
     * Returns a status, not a state. The region code is grouped by toRegionCode and checked
     * against the module serial from E710 command 9. It is then turned into a transmit limit with
     * the same table as applyRFR900RegionPowerLimit. A serial mismatch gives -1; otherwise
     * setPowerLimitation's result is returned, and callers treat anything but 0 as failure. For
     * example, code 36 in group 1 leads to setPowerLimitation(26).
     */
    private int mapModeToState(final int mode) {
        int state = this.protocol.toRegionCode(mode);
        final String devSN = this.processSDCmdStringE710((byte) 9);
        if (devSN != null && !this.checkRegionCompatibility(state, devSN)) {
            return -1;
        }
        // From here on state holds setPowerLimitation's return code, not the region group.
        if (state == 7) {
            state = this.setPowerLimitation(26);
        } else if (state == 0) {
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
        // Both scan keys are looked up by name. keyCodeFromString returns KEYCODE_UNKNOWN for a
        // name the platform does not define.
        final int key_scan_left = KeyEvent.keyCodeFromString("KEYCODE_PTT_SCAN_L");
        final int key_scan_right = KeyEvent.keyCodeFromString("KEYCODE_PTT_SCAN_R");
        try {
            // A null keymapper service returns -36. Only a missing KeyMapper class at runtime
            // takes the system-property path in the outer catch.
            final KeyMapperManager mKeyMapperManager = (KeyMapperManager) this.context.getSystemService("keymapper");
            if (mKeyMapperManager != null) {
                try {
                    final KeyMapperData mData = mKeyMapperManager.getKeyMapping(key_scan_left);
                    final KeyMapperData mData2 = mKeyMapperManager.getKeyMapping(key_scan_right);
                    // The mapping pair decides the format. None mapped is 0; both keys swapped is
                    // 1; only right mapped to left is 2; only left mapped to right is 3. These are
                    // the cases BC_SetBarcodeKeyFormat writes. Any other combination, such as a
                    // key mapped to a third key, also reports 3.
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
            // SystemProperties is reached through reflection with a default of "0", and each
            // reflective failure returns -36. A null value also returns -36; any other value is
            // parsed as the format number.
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
            return Integer.parseInt(mValue);
        }
    }

    @Override
    public int BC_GetBarcodeMultiScanNumber() {
        Logger2.log(3, true, Reader.TAG, "BC_GetBarcodeMultiScanNumber");
        // At a battery level of 4 or less, the barcode engine is paused and -12 is returned before
        // any other check. The same low-battery step opens most BC_ methods.
        if (this.getBatteryLevel() <= 4) {
            if (this.protocol != null) {
                this.protocol.pauseBarcode();
            }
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
        // Setting 573 is read as a string. The literal codes "-36" and "-35" come back as numbers,
        // null becomes -1, and any other string is parsed as the count.
        final String value = this.protocol.getBarcodeSettingString(573, "value");
        if (value == null) {
            return -1;
        }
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
        // Reads barcode setting 572, the same key BC_SetBarcodeMultiScan writes as "0" or "1".
        Logger2.log(3, true, Reader.TAG, "BC_GetBarcodeMultiScanState");
        if (this.getBatteryLevel() <= 4) {
            if (this.protocol != null) {
                this.protocol.pauseBarcode();
            }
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
        // Reads barcode setting 574, the same key BC_SetBarcodeMultiScanType writes.
        Logger2.log(3, true, Reader.TAG, "BC_GetBarcodeMultiScanType");
        if (this.getBatteryLevel() <= 4) {
            if (this.protocol != null) {
                this.protocol.pauseBarcode();
            }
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
        // Every error is returned as a numeric string such as "-12", "-7" or "-4". Callers must
        // tell an error from a parameter value by its content.
        Logger2.log(3, true, Reader.TAG, "BC_GetBarcodeParam");
        if (this.getBatteryLevel() <= 4) {
            if (this.protocol != null) {
                this.protocol.pauseBarcode();
            }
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
     * below, and 2 when there is no protocol. Unlike the other barcode calls, it reports a
     * missing protocol as a state rather than an error code.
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
        final SerProtocol mSession = this.protocol;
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
        // Setting 503 holds a mode name, and its index in SETTING_NAMES is returned; for example,
        // "Edge" gives 2. The "-36" and "-35" checks run after the name search, and any unmatched
        // string returns -1.
        Logger2.log(3, true, Reader.TAG, "BC_GetBarcodeTriggerMode");
        if (this.getBatteryLevel() <= 4) {
            if (this.protocol != null) {
                this.protocol.pauseBarcode();
            }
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
        // Linear search over the four names; the first equal entry wins.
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
        // A pause request that the protocol reports as failed is returned as -34.
        Logger2.log(3, true, Reader.TAG, "BC_PauseBarcode");
        if (this.getBatteryLevel() <= 4) {
            if (this.protocol != null) {
                this.protocol.pauseBarcode();
            }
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
        if (this.protocol.pauseBarcode()) {
            return 0;
        }
        return -34;
    }

    @Override
    public int BC_ResumeBarcode() {
        // A failed resume returns -33 at once. A successful one waits 500 through NumberUtil.sleep
        // before returning 0, so callers see the engine after that delay.
        Logger2.log(3, true, Reader.TAG, "BC_ResumeBarcode");
        if (this.getBatteryLevel() <= 4) {
            if (this.protocol != null) {
                this.protocol.pauseBarcode();
            }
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
        int status = -33;
        if (this.protocol.resumeBarcode(null)) {
            status = 0;
        }
        // The wait follows only a successful resume.
        if (status == 0) {
            NumberUtil.sleep(500L);
        }
        return status;
    }

    @Override
    public int BC_SetBarcodeKeyFormat(final int param) {
        // Accepts 0–3 and writes the mapping that BC_GetBarcodeKeyFormat reads back. 0 removes
        // both mappings, 1 swaps the keys, 2 maps only right to left, and 3 maps only left to
        // right. No battery or reader checks apply, since only the key mapping changes.
        String logmsg = "";
        Logger2.log(3, true, Reader.TAG, "BC_SetBarcodeKeyFormat");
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
            NumberUtil.sleep(20L);
            return 0;
        }
    }

    @Override
    public int BC_SetBarcodeMultiScan(final int param) {
        String logmsg = "";
        Logger2.log(3, true, Reader.TAG, "BC_SetBarcodeMultiScan");
        // Only 0 or 1 pass, written to setting 572 as a decimal string after the usual battery and
        // guard checks.
        if (param != 0 && param != 1) {
            logmsg = "BCMultiScanState range = SDConsts.BCMultiScanState.DISABLE or SDConsts.BCMultiScanState.ENABLE";
            Logger2.log(0, true, Reader.TAG, logmsg);
            return -3;
        }
        if (this.getBatteryLevel() <= 4) {
            if (this.protocol != null) {
                this.protocol.pauseBarcode();
            }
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
        // The count must be 1–10 and is written to setting 573, which BC_GetBarcodeMultiScanNumber
        // parses back.
        if (param > 10 || param < 1) {
            logmsg = "BCBarcodeMultiNumber range = SDConsts.BCBarcodeMultiNumber.MIN ~ SDConsts.BCBarcodeMultiNumber.MAX";
            Logger2.log(0, true, Reader.TAG, logmsg);
            return -3;
        }
        if (this.getBatteryLevel() <= 4) {
            if (this.protocol != null) {
                this.protocol.pauseBarcode();
            }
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
        // Only 0 or 1 pass, written to setting 574.
        if (param != 0 && param != 1) {
            logmsg = "BCMultiScanType range = SDConsts.BCMultiScanType.DISABLE or SDConsts.BCMultiScanType.ENABLE";
            Logger2.log(0, true, Reader.TAG, logmsg);
            return -3;
        }
        if (this.getBatteryLevel() <= 4) {
            if (this.protocol != null) {
                this.protocol.pauseBarcode();
            }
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
        // Neither param nor value is range-checked here; both go straight to the protocol after
        // the guards.
        Logger2.log(3, true, Reader.TAG, "BC_SetBarcodeParamStr");
        if (this.getBatteryLevel() <= 4) {
            if (this.protocol != null) {
                this.protocol.pauseBarcode();
            }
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
        // Mode 0–3 selects a name from SETTING_NAMES. For example, 3 writes "Autostand" to setting
        // 503.
        if (param > 3 || param < 0) {
            final String logmsg = "BCBarcodeTriggerMode range = SDConsts.BCBarcodeTriggerMode.LEVEL ~ SDConsts.BCBarcodeTriggerMode.AUTOSTAND";
            Logger2.log(0, true, Reader.TAG, logmsg);
            return -3;
        }
        if (this.getBatteryLevel() <= 4) {
            if (this.protocol != null) {
                this.protocol.pauseBarcode();
            }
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
        return this.protocol.setBarcodeSetting(503, "value", Reader.SETTING_NAMES[param]);
    }

    @Override
    public int BC_SetTriggerState(final boolean param) {
        Logger2.log(3, true, Reader.TAG, "BC_SetTriggerState");
        if (this.getBatteryLevel() <= 4) {
            if (this.protocol != null) {
                this.protocol.pauseBarcode();
            }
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
        // A connected module whose trigger mode is not 1 and whose mode key is enabled refuses
        // with -6. Each of the three tests sends its own device command. SB_StartScan applies the
        // same rule.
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
        return -35;
    }

    @Override
    public int RF_BlockErase(final int memoryBank, final int blockAddr, final int blockCnt, final String accessPassword) {
        Logger2.log(3, true, Reader.TAG, "RF_BlockErase");
        // Bank and password are validated before any device check, so bad arguments return -3 even
        // while the reader is closed. blockAddr and blockCnt are passed on without a range check.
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
        // The access interface type picks the protocol routine. Types other than 1 and 2 return
        // -1.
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
        // Only the password is validated. The constant 3 goes to both interface routines ahead of
        // the caller's block values.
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
            return this.protocol.blockPermalockOnInterface1(3, startBlock, maskBank, maskBlock, AP);
        }
        if (nInterface != 2) {
            return -1;
        }
        return this.protocol.blockPermalockOnInterface2(3, startBlock, maskBank, maskBlock, AP);
    }

    @Override
    public int RF_BlockWrite(final int memoryBank, final int blockAddr, String WD, final String accessPassword) {
        // Bank and password are checked; WD is passed to the protocol unchanged and unchecked.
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
        // Forwards to SD_Close and returns its result.
        Logger2.log(1, true, Reader.TAG, "This api is deprecated, SD_Close");
        return this.SD_Close();
    }

    @Override
    public int RF_GetAccessTimeout() {
        // Interface 1 reads config 51 as text, and an empty reply becomes -1. Interface 2 returns
        // an int directly. RF_SetAccessTimeout writes the same key 51.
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
            if ("".equals(value)) {
                return -1;
            }
            return NumberUtil.toInt(value);
        } else {
            if (nInterface != 2) {
                return -1;
            }
            return this.protocol.readConfigOnInterface2(51);
        }
    }

	// Maps the module's model string to the list of regions it supports.
	@Override
	public String RF_GetAvailableRegionAtThisDevice() {
		Logger2.log(3, true, TAG, "RF_GetAvailableRegionAtThisDevice");
		if (!isAvailable()) {
			return Integer.toString(-7);
		}

		if (isCommandBlocked()) {
			return Integer.toString(-4);
		}

		if (isCommandProcessing()) {
			// not run command
			return Integer.toString(-4);
		}

		if (!isSDConnected()) {
			return Integer.toString(-5);
		}

		switch (protocol.getProtocolType()) {
			case 1:

				// Command 9 returns the module serial. A failed command gives "Error", which
				// matches no branch and ends as UNKNOWN.
				String regionCmd = processSDCmdString((byte) 0x9);

				if (regionCmd == null) {
					return "RFRegion:UNKNOWN=-1;";
				}

				// A region version of 1 returns the full list whatever the serial. Otherwise the
				// first matching region letters decide the list.
				if (protocol.getRegionVersion() == 1) {
					return "RFRegion:KOREA=0;ETSI=1;FCC=2;AUSTRALIA=3;BANGLADESH=4;BRAZIL=5;BRUNEI=6;CHINA=7;HONGKONG=8;INDIA=9;INDONESIA=10;IRAN=11;ISRAEL=12;JAPAN_1=13;JAPAN_2=14;JORDAN=15;MALAYSIA=16;MOROCCO=17;NEW_ZEALAND=18;PAKISTAN=19;PERU=20;PHILIPPINES=21;SINGAPORE=22;SOUTH_AFRICA=23;TAIWAN=24;THAILAND=25;URUGUAY=26;VENEZUELA=27;VIETNAM=28;RUSSIA=29;ALGERIA=30;EGYPT=31;CHILE=32;GUATEMALA=33;MACAO=34;NICARAGUA=35;ETSI_UPPER=38;";
				} else if (regionCmd.contains("RFR900J1") || regionCmd.contains("RFR900SJ1")) {
					return "RFRegion:JAPAN_1=13;";
				} else if (regionCmd.contains("RFR900J2") || regionCmd.contains("RFR900SJ2")) {
					return "RFRegion:JAPAN_2=14;";
				} else if (regionCmd.contains("RFR900W") || regionCmd.contains("RFR900SW")) {
					return "RFRegion:ETSI=1;INDIA=9;IRAN=11;JORDAN=15;RUSSIA=29;CAMBODIA=36;MYANMAR=37;";
				} else if (regionCmd.contains("RFR900C") || regionCmd.contains("RFR900SC")) {
					// The "C" test also matches "CL" serials, so they are sorted out here and get
					// CHILE rather than CHINA.
					if (regionCmd.contains("RFR900CL") || regionCmd.contains("RFR900SCL"))
						return "RFRegion:CHILE=32;";
					return "RFRegion:CHINA=7;";
				} else if (regionCmd.contains("RFR900DZ") || regionCmd.contains("RFR900SDZ")) {
					return "RFRegion:ALGERIA=30;";
				} else if (regionCmd.contains("RFR900MA") || regionCmd.contains("RFR900SMA")) {
					return "RFRegion:MOROCCO=17;";
				} else if (regionCmd.contains("RFR900EG") || regionCmd.contains("RFR900SEG")) {
					return "RFRegion:EGYPT=31;";
				} else if (regionCmd.contains("RFR900IL") || regionCmd.contains("RFR900SIL")) {
					return "RFRegion:ISRAEL=12;";
				} else if (regionCmd.contains("RFR900N") || regionCmd.contains("RFR900SN")) {
					return "RFRegion:KOREA=0;FCC=2;AUSTRALIA=3;BANGLADESH=4;BRAZIL=5;BRUNEI=6;HONGKONG=8;INDONESIA=10;MALAYSIA=16;NEW_ZEALAND=18;PAKISTAN=19;PERU=20;PHILIPPINES=21;SINGAPORE=22;SOUTH_AFRICA=23;TAIWAN=24;THAILAND=25;URUGUAY=26;VENEZUELA=27;VIETNAM=28;GUATEMALA=33;MACAO=34;NICARAGUA=35;";
				} else {
					return "RFRegion:UNKNOWN=-1;";
				}
			case 2:

				// Same lookup for the E710 family. One specific W-form serial is kept out of the W
				// branch and listed with the N regions instead, where ETSI_UPPER is also included.
				String infoCmd = processSDCmdStringE710((byte) 0x9);

				if (infoCmd == null) {
					return "RFRegion:UNKNOWN=-1;";
				}

				if (protocol.getRegionVersion() == 1) {
					return "RFRegion:KOREA=0;ETSI=1;FCC=2;AUSTRALIA=3;BANGLADESH=4;BRAZIL=5;BRUNEI=6;CHINA=7;HONGKONG=8;INDIA=9;INDONESIA=10;IRAN=11;ISRAEL=12;JAPAN_1=13;JAPAN_2=14;JORDAN=15;MALAYSIA=16;MOROCCO=17;NEW_ZEALAND=18;PAKISTAN=19;PERU=20;PHILIPPINES=21;SINGAPORE=22;SOUTH_AFRICA=23;TAIWAN=24;THAILAND=25;URUGUAY=26;VENEZUELA=27;VIETNAM=28;RUSSIA=29;ALGERIA=30;EGYPT=31;CHILE=32;GUATEMALA=33;MACAO=34;NICARAGUA=35;ETSI_UPPER=38;";
				} else if (infoCmd.contains("RFR901J1") || infoCmd.contains("RFR901SJ1")) {
					return "RFRegion:JAPAN_1=13;";
				} else if (infoCmd.contains("RFR901J2") || infoCmd.contains("RFR901SJ2")) {
					return "RFRegion:JAPAN_2=14;";
				} else if ((infoCmd.contains("RFR901W") || infoCmd.contains("RFR901SW"))
						&& !infoCmd.contains("RFR901WLAUNBA011")) {
					return "RFRegion:ETSI=1;INDIA=9;IRAN=11;JORDAN=15;RUSSIA=29;CAMBODIA=36;MYANMAR=37;";
				} else if (infoCmd.contains("RFR901C") || infoCmd.contains("RFR901SC")) {
					if (infoCmd.contains("RFR901CL") || infoCmd.contains("RFR901SCL"))
						return "RFRegion:CHILE=32;";
					return "RFRegion:CHINA=7;";
				} else if (infoCmd.contains("RFR901DZ") || infoCmd.contains("RFR901SDZ")) {
					return "RFRegion:ALGERIA=30;";
				} else if (infoCmd.contains("RFR901MA") || infoCmd.contains("RFR901SMA")) {
					return "RFRegion:MOROCCO=17;";
				} else if (infoCmd.contains("RFR901EG") || infoCmd.contains("RFR901SEG")) {
					return "RFRegion:EGYPT=31;";
				} else if (infoCmd.contains("RFR901IL") || infoCmd.contains("RFR901SIL")) {
					return "RFRegion:ISRAEL=12;";
				} else if (infoCmd.contains("RFR901N") || infoCmd.contains("RFR901SN")
						|| infoCmd.contains("RFR901WLAUNBA011")) {
					return "RFRegion:KOREA=0;FCC=2;AUSTRALIA=3;BANGLADESH=4;BRAZIL=5;BRUNEI=6;HONGKONG=8;INDONESIA=10;MALAYSIA=16;NEW_ZEALAND=18;PAKISTAN=19;PERU=20;PHILIPPINES=21;SINGAPORE=22;SOUTH_AFRICA=23;TAIWAN=24;THAILAND=25;URUGUAY=26;VENEZUELA=27;VIETNAM=28;GUATEMALA=33;MACAO=34;NICARAGUA=35;ETSI_UPPER=38;";
				} else {
					return "RFRegion:UNKNOWN=-1;";
				}
		}

		// Protocol types other than 1 and 2 fall through to the unknown entry.
		return "RFRegion:UNKNOWN=-1;";
	}

	@Override
	public int RF_GetDYNModeMinMaxMode() {
		// Type 1 reads parameter 0x48, the key RF_SetDYNModeMinMaxMode writes as 72. Type 2 has no
		// DYN settings and returns -36.
		Logger2.log(3, true, TAG, "RF_GetDYNModeMinMaxMode");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x48);
			case 2:
				return -36;
		}

		return -1;
	}

	@Override
	public int RF_GetDYNModeSquence() {
		// Reads 0x47, the key RF_SetDYNModeSquence writes as 71. Type 2 returns -36.
		Logger2.log(3, true, TAG, "RF_GetDYNModeSquence");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x47);
			case 2:
				return -36;
		}

		return -1;
	}

	@Override
	public int RF_GetDYNRFMode() {
		// Reads 0x45, the key RF_SetDYNRFMode writes as 69. Type 2 returns -36.
		Logger2.log(3, true, TAG, "RF_GetDYNRFMode");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x45);
			case 2:
				return -36;
		}

		return -1;
	}

	@Override
	public int RF_GetDYNStartQ() {
		// Reads 0x46, the key RF_SetDYNStartQ writes as 70. Type 2 returns -36.
		Logger2.log(3, true, TAG, "RF_GetDYNStartQ");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x46);
			case 2:
				return -36;
		}

		return -1;
	}

	@Override
	public String[] RF_GetDefaultChannels() {
		// Only availability is checked, and every failure returns null rather than an error code.
		// The current region is read, grouped, and checked against the module serial; a mismatch
		// also returns null.
		Logger2.log(3, true, TAG, "RF_GetDefaultChannels");

		if (!isAvailable()) {
			return null;
		}

		int region;
		int regionWithVersion;

		switch (protocol.getProtocolType()) {
			case 1:
				// Type 1 passes the raw region value it read to getDefaultChannels.
				regionWithVersion = protocol.getCodeParam(0x0B);
				region = protocol.toRegion(regionWithVersion);
				String convertedArg = processSDCmdString((byte) 0x9);
				if (convertedArg != null) {
					if (!checkRFR900Region(region, convertedArg)) {
						return null;
					}
				}
				return protocol.getDefaultChannels(regionWithVersion);
			case 2:
				// Type 2 checks against the E710 serial with checkRegionCompatibility, and
				// getDefaultChannelsHid takes no region argument.
				int regionCode = protocol.getCodeParamHid(0x0B);
				region = protocol.toRegionHid(regionCode);
				String argE710 = processSDCmdStringE710((byte) 0x9);
				if (argE710 != null) {
					if (!checkRegionCompatibility(region, argE710)) {
						return null;
					}
				}
				return protocol.getDefaultChannelsHid();
		}

		return null;
	}

	@Override
	public int RF_GetDutyCycle() {
		// Only availability is checked before reading 0x34, the key RF_SetDutyCycle writes as 52.
		// A type-1 empty reply gives -1.
		Logger2.log(3, true, TAG, "RF_GetDutyCycle");
		if (!isAvailable()) {
			return -7;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				String dutyCycleValue = protocol.getStringParam(0x34);
				// An empty answer maps to -1 instead of being passed to NumberUtil.toInt.
				if ("".equals(dutyCycleValue)) {
					return -1;
				}
				return NumberUtil.toInt(dutyCycleValue);
			case 2:
				return protocol.getIntParamHid(0x34);
		}

		return -1;
	}

	@Override
	public int RF_GetDwelltime() {
		// Reads 0x13, the key RF_SetDwelltime writes as 19.
		Logger2.log(3, true, TAG, "RF_GetDwelltime");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x13);
			case 2:
				return protocol.getIntParamHid(0x13);
		}

		return -1;
	}

	@Override
	public String[] RF_GetEnableChannels() {
		// Only availability is checked. Type 1 returns the protocol's array directly; type 2
		// entries are edited in place before the array is returned.
		Logger2.log(3, true, TAG, "RF_GetEnableChannels");
		if (!isAvailable()) {
			return null;
		}

		String[] arrReturn = null;

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getEnabledChannels();
			case 2:
				arrReturn = protocol.getEnabledChannelsHid();
				// Trim a trailing "00" from channel values longer than four characters
				for (int i = 0; i < arrReturn.length; i++) {
					// For example, "922500" becomes "9225". A four-character entry is left alone,
					// and so is a longer one that does not end in "00".
					if (arrReturn[i].length() > 4) {
						if (arrReturn[i].endsWith("00")) {
							arrReturn[i] = arrReturn[i].substring(0, 4);
						}
					}
				}
				break;

			default:
				arrReturn = null;
				break;
		}

		return arrReturn;
	}

	@Override
	public int RF_GetINVTimeout() {
		// Reads 0x32 as text in both families, the key RF_SetINVTimeout writes as 50. An empty
		// reply gives -1.
		Logger2.log(3, true, TAG, "RF_GetINVTimeout");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				String value = protocol.getStringParam(0x32);
				if ("".equals(value)) {
					return -1;
				}
				return NumberUtil.toInt(value);
			case 2:
				String val = protocol.getStringParamHid(0x32);
				if ("".equals(val)) {
					return -1;
				}
				return NumberUtil.toInt(val);
		}

		return -1;
	}

	@Override
	public int RF_GetInventorySessionTarget() {
		// Reads 0x19, the key RF_SetInventorySessionTarget writes as 25. Type 1 parses a string,
		// and an empty reply gives -1.
		Logger2.log(3, true, TAG, "RF_GetInventorySessionTarget");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				String value = protocol.getStringParam(0x19);
				if ("".equals(value)) {
					return -1;
				}
				return NumberUtil.toInt(value);
			case 2:
				return protocol.getIntParamHid(0x19);
		}

		return -1;
	}

	@Override
	public int RF_GetLBTSValue() {
		// Reads 0x44, the key RF_SetLBTValue writes as 68, as a code value in both families.
		Logger2.log(3, true, TAG, "RF_GetLBTSValue");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getCodeParam(0x44);
			case 2:
				return protocol.getCodeParamHid(0x44);
		}

		return -1;
	}

	@Override
	public String RF_GetLibVersion() {
		// Guard failures come back as numeric strings, a failed connection probe as "Error", and
		// an unknown protocol type as null.
		Logger2.log(3, true, TAG, "RF_GetLibVersion");
		if (!isAvailable()) {
			return Integer.toString(-7);
		}

		if (isCommandBlocked()) {
			return Integer.toString(-4);
		}

		if (isCommandProcessing()) {
			// not run command
			return Integer.toString(-4);
		}

		if (!isSDConnected()) {
			return "Error";
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getStringParam(0x15);
			case 2:
				return protocol.getStringParamHid(0x15);
		}

		return null;
	}

	@Override
	public int RF_GetMaxSingulationControl() {
		// Reads 0x1C (28), the key applyOrRestoreSettings saves as the third part of setting 33
		// and RF_SetSingulationControl writes as its maximum.
		Logger2.log(3, true, TAG, "RF_GetMaxSingulationControl");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x1C);
			case 2:
				return protocol.getIntParamHid(0x1C);
		}

		return -1;
	}

	@Override
	public int RF_GetMinSingulationControl() {
		// Reads 0x1A (26), the key applyOrRestoreSettings saves as the second part of setting 33.
		Logger2.log(3, true, TAG, "RF_GetMinSingulationControl");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x1A);
			case 2:
				return protocol.getIntParamHid(0x1A);
		}
		return -1;
	}

	@Override
	public String RF_GetRFIDVersion() {
		// Every failure, including an unknown protocol type, is the string "Error". Otherwise the
		// integer read from 0x16 is returned as text.
		Logger2.log(3, true, TAG, "RF_GetRFIDVersion");
		if (!isAvailable()) {
			return "Error";
		}

		if (isCommandBlocked()) {
			return "Error";
		}

		if (isCommandProcessing()) {
			// not run command
			return "Error";
		}

		if (!isSDConnected()) {
			return "Error";
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return Integer.toString(protocol.getIntParam(0x16));
			case 2:
				return Integer.toString(protocol.getIntParamHid(0x16));
		}

		return "Error";
	}

	@Override
	public int RF_GetRFMode() {
		// Type 1 returns the stored code directly. Type 2 maps module codes back to the indexes
		// RF_SetRFMode accepts.
		Logger2.log(3, true, TAG, "RF_GetRFMode");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getCodeParam(0x18);
			case 2:
				int mode = protocol.getCodeParamHid(0x18);
				int result;
				// Inverse of RF_SetRFMode's translation: 0x0D→0, 0x05→1, 0x07→2, 0x0B→3. Any other
				// code gives -1.
				switch (mode) {
					case 0x05:
						result = 1;
						break;
					case 0x07:
						result = 2;
						break;
					case 0x0B:
						result = 3;
						break;
					case 0x0D:
						result = 0;
						break;
					default:
						result = -1;
				}

				return result;
		}

		return -1;
	}

	@Override
	public int RF_GetRadioPowerState() {
		// Reads 0x1F, the key RF_SetRadioPowerState writes as 31.
		Logger2.log(3, true, TAG, "RF_GetRadioPowerState");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x1F);
			case 2:
				return protocol.getIntParamHid(0x1F);
		}

		return -1;
	}

	@Override
	public int RF_GetRegion() {
		// Reads 0x0B, the key RF_SetRegion writes as 11 after its power-limit step.
		Logger2.log(3, true, TAG, "RF_GetRegion");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getCodeParam(0x0B);
			case 2:
				return protocol.getCodeParamHid(0x0B);
		}

		return -1;
	}

	@Override
	public int RF_GetRssiTrackingState() {
		// Reads 0x11, the key RF_SetRssiTrackingState writes as 17. An unknown protocol type
		// leaves mode null, and null or empty gives -1.
		Logger2.log(3, true, TAG, "RF_GetRssiTrackingState");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		String mode = null;

		switch (protocol.getProtocolType()) {
			case 1:
				mode = protocol.getStringParam(0x11);
				break;
			case 2:
				mode = protocol.getStringParamHid(0x11);
				break;
		}

		// Both a null mode and an empty reply fall through to -1.
		if (mode != null && !"".equals(mode)) {
			return NumberUtil.toInt(mode);
		}

		return -1;
	}

	@Override
	public SelectionCriterias RF_GetSelection() {
		// Every failure returns null, so callers cannot tell a guard failure from a missing
		// selection.
		Logger2.log(3, true, TAG, "RF_GetSelection");

		if (!isAvailable()) {
			return null;
		}

		if (isCommandBlocked()) {
			return null;
		}

		if (isCommandProcessing()) {
			// not run command
			return null;
		}

		if (!isSDConnected()) {
			return null;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getSelection(0x1E);
			case 2:
				return protocol.getSelectionHid(0x1E);
		}

		return null;
	}

	@Override
	public int RF_GetSelectionFlag() {
		// Reads 0x27, the key RF_SetSelectionFlag writes as 39.
		Logger2.log(3, true, TAG, "RF_GetSelectionFlag");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				String value = protocol.getStringParam(0x27);
				if ("".equals(value)) {
					return -1;
				}
				return NumberUtil.toInt(value);
			case 2:
				return protocol.getIntParamHid(0x27);
		}

		return -1;
	}

	@Override
	public int RF_GetSession() {
		// Only availability is checked before reading 0x26, the key RF_SetSession writes as 38.
		Logger2.log(3, true, TAG, "RF_GetSession");
		if (!isAvailable()) {
			return -7;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				String value = protocol.getStringParam(0x26);
				if ("".equals(value)) {
					return -1;
				}
				return NumberUtil.toInt(value);
			case 2:
				return protocol.getIntParamHid(0x26);
		}

		return -1;
	}

	public boolean RF_GetSettingWriteInfo() {
		// Requests the LBT key 0x44 and the three DYN keys 0x45–0x47 without checking the replies,
		// and reports true whenever the reader is available.
		Logger2.log(3, true, TAG, "start RF_GetSettingWriteInfo");
		if (!isAvailable()) {
			return false;
		}
		protocol.requestSetting(0x44);
		protocol.requestSetting(0x45);
		protocol.requestSetting(0x46);
		protocol.requestSetting(0x47);
		Logger2.log(3, true, TAG, "end RF_GetSettingWriteInfo");
		return true;
	}

	@Override
	public int RF_GetSingulationControl() {
		// Reads 0x21 (33), the setting RF_SetSingulationControl writes with its three values.
		Logger2.log(3, true, TAG, "RF_GetSingulationControl");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x21);
			case 2:
				return protocol.getIntParamHid(0x21);
		}

		return -1;
	}

	@Override
	public int RF_GetToggle() {
		// Reads 0x28, the key RF_SetToggle writes as 40.
		Logger2.log(3, true, TAG, "RF_GetToggle");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x28);
			case 2:
				return protocol.getIntParamHid(0x28);
		}

		return -1;
	}

	public int RF_IMPJ_M775_Authenticate(String crpc) {
		// Checks availability, idle state and connection. Only protocol type 2 supports the call;
		// type 1 returns -36.
		Logger2.log(3, true, TAG, "RF_IMPJ_M775_Authenticate");

		if (!isAvailable()) {
			return -7;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return -36;
			case 2:
				return protocol.authenticateM775(crpc);
		}

		return -1;
	}

	@Override
	public int RF_KILL(String killPwd, String accessPwd, boolean autoDelRfTag) {
		// Both passwords must be exactly eight characters before any device check runs.
		Logger2.log(3, true, TAG, "RF_KILL");
		int ret = checkKillPassword(killPwd);
		if (ret == -3)
			return -3;
		ret = checkAccessPassword(accessPwd);
		if (ret == -3)
			return -3;

		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				// The selection step must succeed before the kill is sent. When it fails, the call
				// logs a request to set a selection and returns -1.
				if (!protocol.prepareSelection(autoDelRfTag, 10)) {
					Logger2.log(0, true, TAG, "Please, Set selection");
					return -1;
				}

				return protocol.kill(killPwd, accessPwd);
			case 2:
				if (!protocol.prepareSelectionHid(autoDelRfTag, 10)) {
					Logger2.log(0, true, TAG, "Please, Set selection");
					return -1;
				}

				return protocol.killHid(killPwd, accessPwd);
		}

		return -1;
	}
    
    @Override
    public int RF_LOCK(final String mask, final String action, final String accessPassword, final boolean setAccessPass) {
        // Mask and action must each be four characters long. Module type 2 turns the pair into a
        // memory index and an action code, while type 1 sends the strings unchanged.
        Logger2.log(3, true, Reader.TAG, "RF_LOCK");
        if (mask == null || mask.length() != 4) {
            Logger2.log(0, true, Reader.TAG, "Mask error. Correct length = SDConsts.LOCK_MASK_LENGTH");
            return -3;
        }
        if (action == null || action.length() != 4) {
            Logger2.log(0, true, Reader.TAG, "Action error. Correct length = SDConsts.LOCK_ACTION_LENGTH");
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
        // Module type 2 is handled first; type 1 and unknown types follow.
        switch (this.protocol.getModuleType()) {
            case 2: {
                if (this.protocol.beginAccess(setAccessPass, 12)) {
                    // Translate the lock mask/action pair into a memory code and an action code
                    byte mem_mask = 0;
                    byte act_mask = 0;
                    // Each recognised mask selects a memory index from 0 to 4. Within it, an
                    // action equal to the mask's lower bit gives 2, the upper bit gives 1, both
                    // bits give 3, and anything else gives 0. For example, mask "00C0" with action
                    // "0080" yields index 1 and action 1.
                    if (mask.equals("0300")) {
                        switch (action) {
                            case "0100": {
                                mem_mask = 0;
                                act_mask = 2;
                                break;
                            }
                            case "0200": {
                                mem_mask = 0;
                                act_mask = 1;
                                break;
                            }
                            case "0300": {
                                mem_mask = 0;
                                act_mask = 3;
                                break;
                            }
                            default: {
                                mem_mask = 0;
                                act_mask = 0;
                                break;
                            }
                        }
                    }
                    else if (mask.equals("00C0")) {
                        switch (action) {
                            case "0040": {
                                mem_mask = 1;
                                act_mask = 2;
                                break;
                            }
                            case "0080": {
                                mem_mask = 1;
                                act_mask = 1;
                                break;
                            }
                            case "00C0": {
                                mem_mask = 1;
                                act_mask = 3;
                                break;
                            }
                            default: {
                                mem_mask = 1;
                                act_mask = 0;
                                break;
                            }
                        }
                    }
                    else if (mask.equals("0030")) {
                        switch (action) {
                            case "0010": {
                                mem_mask = 2;
                                act_mask = 2;
                                break;
                            }
                            case "0020": {
                                mem_mask = 2;
                                act_mask = 1;
                                break;
                            }
                            case "0030": {
                                mem_mask = 2;
                                act_mask = 3;
                                break;
                            }
                            default: {
                                mem_mask = 2;
                                act_mask = 0;
                                break;
                            }
                        }
                    }
                    else if (mask.equals("000C")) {
                        switch (action) {
                            case "0004": {
                                mem_mask = 3;
                                act_mask = 2;
                                break;
                            }
                            case "0008": {
                                mem_mask = 3;
                                act_mask = 1;
                                break;
                            }
                            case "000C": {
                                mem_mask = 3;
                                act_mask = 3;
                                break;
                            }
                            default: {
                                mem_mask = 3;
                                act_mask = 0;
                                break;
                            }
                        }
                    }
                    else if (mask.equals("0003")) {
                        switch (action) {
                            case "0001": {
                                mem_mask = 4;
                                act_mask = 2;
                                break;
                            }
                            case "0002": {
                                mem_mask = 4;
                                act_mask = 1;
                                break;
                            }
                            case "0003": {
                                mem_mask = 4;
                                act_mask = 3;
                                break;
                            }
                            default: {
                                mem_mask = 4;
                                act_mask = 0;
                                break;
                            }
                        }
                    }
                    else {
                        // An unrecognised mask falls back to index 0 with action 0 instead of
                        // returning an error.
                        mem_mask = 0;
                        act_mask = 0;
                    }
                    return this.protocol.lockE710(mem_mask, act_mask, accessPassword);
                }
                return -1;
            }
            case 1: {
                // Type 1 prepares with beginCommand rather than beginAccess and passes the mask
                // and action text directly.
                if (this.protocol.beginCommand(setAccessPass, 12)) {
                    return this.protocol.lockR900(mask, action, accessPassword);
                }
                return -1;
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_ModuleReboot() {
        // Both families pass the same argument, 36, to their reboot routine.
        Logger2.log(3, true, Reader.TAG, "RF_ModuleReboot");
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
        switch (this.protocol.getModuleType()) {
            case 2: {
                return this.protocol.rebootE710(36);
            }
            case 1: {
                return this.protocol.rebootR900(36);
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_NXP_DNA_Authenticate_TAM1() {
        // Checks availability, idle state and connection. Only module type 1 performs the
        // authentication; type 2 returns -36.
        Logger2.log(3, true, Reader.TAG, "RF_NXP_DNA_Authenticate_TAM1");
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        if (!this.isSDConnected()) {
            return -5;
        }
        switch (this.protocol.getModuleType()) {
            case 2: {
                return -36;
            }
            case 1: {
                if (this.protocol.beginCommand(false, 48)) {
                    return this.protocol.authenticateTam1();
                }
                return -1;
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_NXP_DNA_Authenticate_TAM2(final int memory_bank, final int pointer, final int pLen) {
        // Memory bank 1–3, pointer 0–1 and length 0–1 are validated before the reader is touched.
        // Only module type 1 is supported.
        Logger2.log(3, true, Reader.TAG, "RF_NXP_DNA_Authenticate_TAM2");
        if (this.checkNDMemType(memory_bank) == -3) {
            return -3;
        }
        if (this.checkPtrPos(pointer) == -3) {
            return -3;
        }
        if (this.checkNDPtrLen(pLen) == -3) {
            return -3;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        if (!this.isSDConnected()) {
            return -5;
        }
        switch (this.protocol.getModuleType()) {
            case 2: {
                return -36;
            }
            case 1: {
                if (this.protocol.beginAccess(false, 49)) {
                    return this.protocol.authenticateTam2(memory_bank, pointer, pLen);
                }
                return -1;
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_NXP_DNA_KeyActivation(final int password) {
        // password is a TAM number, 1 or 2, as checkTamType requires. Only module type 1 is
        // supported.
        Logger2.log(3, true, Reader.TAG, "RF_NXP_DNA_KeyActivation");
        if (this.checkTamType(password) == -3) {
            return -3;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        if (!this.isSDConnected()) {
            return -5;
        }
        switch (this.protocol.getModuleType()) {
            case 2: {
                return -36;
            }
            case 1: {
                if (this.protocol.beginCommand(false, 14)) {
                    return this.protocol.activateKey(password);
                }
                return -1;
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_NXP_DNA_KeyInsertion(final int password, final String keyInfo) {
        // Needs TAM number 1 or 2 and a key of exactly 32 characters. keyInfo is passed as is once
        // its length is right.
        Logger2.log(3, true, Reader.TAG, "RF_NXP_DNA_KeyInsertion");
        if (this.checkTamType(password) == -3) {
            return -3;
        }
        if (this.checkKeyData(keyInfo) == -3) {
            return -3;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        if (!this.isSDConnected()) {
            return -5;
        }
        switch (this.protocol.getModuleType()) {
            case 2: {
                return -36;
            }
            case 1: {
                if (this.protocol.beginCommand(false, 14)) {
                    return this.protocol.insertKey(password, keyInfo);
                }
                return -1;
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_NXP_DNA_KeyVerification(final int password) {
        // Same TAM number rule as activation. The preparation step uses 13 here, where activation
        // and insertion use 14.
        Logger2.log(3, true, Reader.TAG, "RF_NXP_DNA_KeyVerification");
        if (this.checkTamType(password) == -3) {
            return -3;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        if (!this.isSDConnected()) {
            return -5;
        }
        switch (this.protocol.getModuleType()) {
            case 2: {
                return -36;
            }
            case 1: {
                if (this.protocol.beginCommand(false, 13)) {
                    return this.protocol.verifyKey(password);
                }
                return -1;
            }
            default: {
                return -1;
            }
        }
    }
    
    @Deprecated
    public boolean RF_Open() {
        // Forwards to SD_Open() and its "default" client id.
        Logger2.log(1, true, Reader.TAG, "This api is deprecated, use SD_Open");
        return this.SD_Open();
    }
    
    @Override
    public int RF_PerformInventory(final boolean fastid, final boolean reportRssi, final boolean tagPhase) {
        // Passes the three flags by position to the four-argument overload, whose parameters are
        // named LBTEnable, toggleTarget and targetAB, with extendedMode false.
        Logger2.log(3, true, Reader.TAG, "RF_PerformInventory");
        return this.RF_PerformInventory(fastid, reportRssi, tagPhase, false);
    }
    
    @Override
    public int RF_PerformInventoryCustom(final int bank, final int offset, final int wordCount, final String accessPassword, final boolean tagPhase) {
        // Bank and password are validated first. Availability, idle state and connection are then
        // checked before the battery test.
        Logger2.log(3, true, Reader.TAG, "RF_PerformInventoryCustom");
        if (this.checkRFMemType(bank) == -3) {
            return -3;
        }
        if (this.checkAccessPassword(accessPassword) == -3) {
            return -3;
        }
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        if (!this.isSDConnected()) {
            return -5;
        }
        // The protocol's stop flag is cleared before the new run, so a stop request left over from
        // an earlier run is not carried into this one.
        this.protocol.stopRequested = false;
        switch (this.protocol.getModuleType()) {
            case 2: {
                // On connection type 1 the level comes from the protocol; otherwise it is asked
                // with command 1. A level of 7 or less returns -12, and so does a negative error
                // code from that command.
                if (this.protocol.getConnectionType() == 1) {
                    if (this.protocol.getBatteryLevel() <= 7) {
                        return -12;
                    }
                }
                else if (this.processSDCmdE710((byte)1) <= 7) {
                    return -12;
                }
                // One ReaderConfig is created on first use and reset on later runs rather than
                // replaced, so existing references to it remain the live object.
                if (this.inventory == null) {
                    this.inventory = new ReaderConfig();
                }
                else {
                    this.inventory.resetDefaults();
                }
                if (!this.protocol.beginAccess(tagPhase, 13)) {
                    Logger2.log(0, true, Reader.TAG, "Please, Set selection");
                    return -1;
                }
                // The E710 custom path prepares the session with true, where the locating and
                // phase inventories pass false.
                if (!this.protocol.prepareSession(true)) {
                    return -1;
                }
                // Bank, offset, word count and password go to the E710 custom inventory unchanged.
                return this.protocol.customInventoryE710(bank, offset, wordCount, accessPassword);
            }
            case 1: {
                if (this.protocol.getConnectionType() == 1) {
                    if (this.protocol.getBatteryLevel() <= 7) {
                        return -12;
                    }
                }
                else if (this.processSDCmd((byte)1) <= 7) {
                    return -12;
                }
                if (this.inventory == null) {
                    this.inventory = new ReaderConfig();
                }
                else {
                    this.inventory.resetDefaults();
                }
                if (!this.protocol.beginCustomInventory(tagPhase, 47)) {
                    Logger2.log(0, true, Reader.TAG, "Please, Set selection");
                    return -1;
                }
                // Type 1 configures the inventory with false before starting, as the other type-1
                // inventories do.
                this.protocol.configureInventory(false);
                return this.protocol.customInventoryR900(bank, offset, wordCount, accessPassword);
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_PerformInventoryForLocating(final String epc) {
        Logger2.log(3, true, Reader.TAG, "RF_PerformInventoryForLocating");
        // The EPC must be non-empty, of even length and at most 64 characters. Its selection
        // length is four per character, so a 24-character EPC gives 96.
        if (epc == null || epc.length() == 0 || epc.length() % 2 != 0 || epc.length() > 64) {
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
        if (!this.isRFIDMode()) {
            return -6;
        }
        this.protocol.stopRequested = false;
        switch (this.protocol.getModuleType()) {
            case 2: {
                if (this.protocol.getConnectionType() == 1) {
                    if (this.protocol.getBatteryLevel() <= 7) {
                        return -12;
                    }
                }
                else if (this.processSDCmdE710((byte)1) <= 7) {
                    return -12;
                }
                // Unlike the other inventories, locating neither creates nor resets the
                // ReaderConfig.
                final SelectionCriterias cri = new SelectionCriterias();
                final int result_cri = cri.makeCriteria(1, epc, 4, epc.length() * 4, 0);
                if (result_cri != 0) {
                    Logger2.log(0, true, Reader.TAG, "Error reason 2 = " + result_cri);
                    return -1;
                }
                // RF_SetSelection runs its own full guard sequence and writes the selection before
                // the inventory begins.
                final int result_sel = this.RF_SetSelection(cri);
                if (result_sel != 0) {
                    Logger2.log(0, true, Reader.TAG, "Error reason 3 = " + result_sel);
                    return -1;
                }
                // The preparation step is forced to true here, regardless of any caller flag.
                if (!this.protocol.beginAccess(true, 18)) {
                    return -1;
                }
                if (!this.protocol.prepareSession(false)) {
                    return -1;
                }
                return this.protocol.inventoryE710(false, true, true, false, false, false);
            }
            case 1: {
                if (this.protocol.getConnectionType() == 1) {
                    if (this.protocol.getBatteryLevel() <= 7) {
                        return -12;
                    }
                }
                else if (this.processSDCmd((byte)1) <= 7) {
                    return -12;
                }
                // Only the type 1 path saves and replaces module settings for locating. A failure
                // returns -1 and may leave some settings changed. RF_StopInventory restores them
                // after a successful type-1 stop.
                final int result_settings = this.applyOrRestoreSettings(true);
                if (result_settings != 0) {
                    Logger2.log(0, true, Reader.TAG, "Error reason 1 = " + result_settings);
                    return -1;
                }
                final SelectionCriterias cri = new SelectionCriterias();
                // Same single-entry selection as the type 2 branch, built only after the settings
                // were replaced.
                final int result_cri = cri.makeCriteria(1, epc, 4, epc.length() * 4, 0);
                if (result_cri != 0) {
                    Logger2.log(0, true, Reader.TAG, "Error reason 2 = " + result_cri);
                    return -1;
                }
                final int result_sel = this.RF_SetSelection(cri);
                if (result_sel != 0) {
                    Logger2.log(0, true, Reader.TAG, "Error reason 3 = " + result_sel);
                    return -1;
                }
                if (!this.protocol.beginInventory(true, 18)) {
                    return -1;
                }
                this.protocol.configureInventory(false);
                // The third flag is set only for locating; WithLocating and WithPhaseFreq set
                // other positions.
                return this.protocol.inventoryR900(false, true, true, false, false, false);
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_PerformInventoryWithLocating(final boolean fastid, final boolean tagPhase, final boolean readTag) {
        // Same guards and battery rule as the other inventories. fastid and readTag pass through,
        // and the fourth inventory flag is set.
        Logger2.log(3, true, Reader.TAG, "RF_PerformInventoryWithLocating");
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
        if (!this.isRFIDMode()) {
            return -6;
        }
        this.protocol.stopRequested = false;
        switch (this.protocol.getModuleType()) {
            case 2: {
                if (this.protocol.getConnectionType() == 1) {
                    if (this.protocol.getBatteryLevel() <= 7) {
                        return -12;
                    }
                }
                else if (this.processSDCmdE710((byte)1) <= 7) {
                    return -12;
                }
                if (this.inventory == null) {
                    this.inventory = new ReaderConfig();
                }
                else {
                    this.inventory.resetDefaults();
                }
                if (!this.protocol.beginAccess(tagPhase, 18)) {
                    return -1;
                }
                if (!this.protocol.prepareSession(false)) {
                    return -1;
                }
                // The fourth flag distinguishes this run from a plain or phase-frequency
                // inventory.
                return this.protocol.inventoryE710(fastid, readTag, false, true, false, false);
            }
            case 1: {
                if (this.protocol.getConnectionType() == 1) {
                    if (this.protocol.getBatteryLevel() <= 7) {
                        return -12;
                    }
                }
                else if (this.processSDCmd((byte)1) <= 7) {
                    return -12;
                }
                if (this.inventory == null) {
                    this.inventory = new ReaderConfig();
                }
                else {
                    this.inventory.resetDefaults();
                }
                if (!this.protocol.beginInventory(tagPhase, 18)) {
                    return -1;
                }
                this.protocol.configureInventory(false);
                return this.protocol.inventoryR900(fastid, readTag, false, true, false, false);
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_PerformInventoryWithPhaseFreq(final boolean fastid, final boolean tagPhase, final boolean readTag) {
        // Same as the locating-with-inventory call, except that the last two inventory flags are
        // set instead of the fourth.
        Logger2.log(3, true, Reader.TAG, "RF_PerformInventoryWithPhaseFreq");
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
        if (!this.isRFIDMode()) {
            return -6;
        }
        this.protocol.stopRequested = false;
        switch (this.protocol.getModuleType()) {
            case 2: {
                if (this.protocol.getConnectionType() == 1) {
                    if (this.protocol.getBatteryLevel() <= 7) {
                        return -12;
                    }
                }
                else if (this.processSDCmdE710((byte)1) <= 7) {
                    return -12;
                }
                if (this.inventory == null) {
                    this.inventory = new ReaderConfig();
                }
                else {
                    this.inventory.resetDefaults();
                }
                if (!this.protocol.beginAccess(tagPhase, 18)) {
                    return -1;
                }
                if (!this.protocol.prepareSession(false)) {
                    return -1;
                }
                // Flags five and six are true here; both families use the same six positions.
                return this.protocol.inventoryE710(fastid, readTag, false, false, true, true);
            }
            case 1: {
                if (this.protocol.getConnectionType() == 1) {
                    if (this.protocol.getBatteryLevel() <= 7) {
                        return -12;
                    }
                }
                else if (this.processSDCmd((byte)1) <= 7) {
                    return -12;
                }
                if (this.inventory == null) {
                    this.inventory = new ReaderConfig();
                }
                else {
                    this.inventory.resetDefaults();
                }
                if (!this.protocol.beginInventory(tagPhase, 18)) {
                    return -1;
                }
                this.protocol.configureInventory(false);
                return this.protocol.inventoryR900(fastid, readTag, false, false, true, true);
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_PerformInventoryWithRssiLimitation(final boolean fastid, final boolean tagPhase, final boolean readTag, final int rssiLimit) {
        // Unlike the other inventories, the battery is always read with command 1, whatever the
        // connection type. Neither prepareSession nor configureInventory is called before
        // starting.
        Logger2.log(3, true, Reader.TAG, "RF_PerformInventoryWithRssiLimitation");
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
        if (!this.isRFIDMode()) {
            return -6;
        }
        this.protocol.stopRequested = false;
        switch (this.protocol.getModuleType()) {
            case 2: {
                // A reply of 7 or less, including a negative error code, returns -12.
                if (this.processSDCmdE710((byte)1) <= 7) {
                    return -12;
                }
                if (this.inventory == null) {
                    this.inventory = new ReaderConfig();
                }
                else {
                    this.inventory.resetDefaults();
                }
                if (!this.protocol.beginAccess(tagPhase, 18)) {
                    return -1;
                }
                // rssiLimit is passed on unchecked.
                return this.protocol.rssiInventoryE710(fastid, readTag, rssiLimit);
            }
            case 1: {
                if (this.processSDCmd((byte)1) <= 7) {
                    return -12;
                }
                if (this.inventory == null) {
                    this.inventory = new ReaderConfig();
                }
                else {
                    this.inventory.resetDefaults();
                }
                if (!this.protocol.beginInventory(tagPhase, 18)) {
                    return -1;
                }
                return this.protocol.rssiInventoryR900(fastid, readTag, rssiLimit);
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_READ(final int bank, final int offset, final int wordCount, final String accessPassword, final boolean tagPhase) {
        // Bank and password are validated first. Both families then prepare with code 13, and a
        // failed preparation returns -1.
        Logger2.log(3, true, Reader.TAG, "RF_READ");
        if (this.checkRFMemType(bank) == -3) {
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
        // Module type 2 prepares with beginAccess and type 1 with beginCommand.
        switch (this.protocol.getModuleType()) {
            case 2: {
                if (this.protocol.beginAccess(tagPhase, 13)) {
                    return this.protocol.readE710(bank, offset, wordCount, accessPassword);
                }
                return -1;
            }
            case 1: {
                if (this.protocol.beginCommand(tagPhase, 13)) {
                    return this.protocol.readR900(bank, offset, wordCount, accessPassword);
                }
                return -1;
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_RemoveSelection() {
        // Clears the selection by writing key 27 with "0", null, "0", "0" in both families.
        Logger2.log(3, true, Reader.TAG, "RF_RemoveSelection");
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
        switch (this.protocol.getModuleType()) {
            case 2: {
                return this.protocol.sendConfigE710(27, "0", null, "0", "0");
            }
            case 1: {
                return this.protocol.sendConfigR900(27, "0", null, "0", "0");
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_ResetConfigToFactoryDefaults() {
        // Returns 0 on success and -1 when the reset is refused.
        Logger2.log(3, true, Reader.TAG, "RF_ResetConfigToFactoryDefaults");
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
        switch (this.protocol.getModuleType()) {
            case 2: {
                if (this.protocol.resetConfig()) {
                    return 0;
                }
                return -1;
            }
            // Type 1 tries resetConfigR900 first and falls back to the generic resetConfig; type 2
            // uses only resetConfig.
            case 1: {
                if (this.protocol.resetConfigR900()) {
                    return 0;
                }
                if (this.protocol.resetConfig()) {
                    return 0;
                }
                return -1;
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_SetAccessTimeout(final int accessTimeoutTime) {
        // Accepts 100–10000 and writes key 51, which RF_GetAccessTimeout reads. Type 2 sends the
        // value with null extra fields, and type 1 uses sendParamR900.
        Logger2.log(3, true, Reader.TAG, "RF_SetAccessTimeout");
        if (accessTimeoutTime > 10000 || accessTimeoutTime < 100) {
            Logger2.log(0, true, Reader.TAG, "RFAccessTimeout range = SDConsts.RFAccessTimeout.MIN_ACCESS_TIMEOUT ~ SDConsts.RFAccessTimeout.MAX_ACCESS_TIMEOUT milliseconds");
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
        switch (this.protocol.getModuleType()) {
            case 2: {
                return this.protocol.sendConfigE710(51, Integer.toString(accessTimeoutTime), null, null, null);
            }
            case 1: {
                return this.protocol.sendParamR900(51, Integer.toString(accessTimeoutTime));
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_SetDYNModeMinMaxMode(final int modeMinMode) {
        // There is no range check on the mode. Type 1 writes key 72, and type 2 returns -36.
        Logger2.log(3, true, Reader.TAG, "RF_SetDYNModeMinMaxMode");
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
        switch (this.protocol.getModuleType()) {
            case 2: {
                return -36;
            }
            case 1: {
                return this.protocol.sendConfigR900(72, Integer.toString(modeMinMode), null, null, "0");
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_SetDYNModeSquence(final int modeSquence) {
        // No range check. Type 1 writes key 71, read back through 0x47; type 2 returns -36.
        Logger2.log(3, true, Reader.TAG, "RF_SetDYNModeSquence");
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
        switch (this.protocol.getModuleType()) {
            case 2: {
                return -36;
            }
            case 1: {
                return this.protocol.sendConfigR900(71, Integer.toString(modeSquence), null, null, "0");
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_SetDYNRFMode(final int mode) {
        // Mode must be 0 or 1. Type 1 writes key 69, read back through 0x45.
        Logger2.log(3, true, Reader.TAG, "RF_SetDYNRFMode");
        if (mode > 1 || mode < 0) {
            Logger2.log(0, true, Reader.TAG, "DYN RFmode range = SDConsts.DYNMode.NO_DYNAMIC_MODE ~ SDConsts.DYNMode.INIT_DYNAMIC_MODE");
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
        switch (this.protocol.getModuleType()) {
            case 2: {
                return -36;
            }
            case 1: {
                return this.protocol.sendConfigR900(69, Integer.toString(mode), null, null, "0");
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_SetDYNStartQ(final int startQ) {
        // No range check. Type 1 writes key 70, read back through 0x46.
        Logger2.log(3, true, Reader.TAG, "RF_SetDYNStartQ");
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
        switch (this.protocol.getModuleType()) {
            case 2: {
                return -36;
            }
            case 1: {
                return this.protocol.sendConfigR900(70, Integer.toString(startQ), null, null, "0");
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_SetDutyCycle(final int dutyCycle) {
        // Accepts 0–1000 and writes key 52. applyOrRestoreSettings also writes 52 with 0 while a
        // locating inventory runs.
        Logger2.log(3, true, Reader.TAG, "RF_SetDutyCycle");
        if (dutyCycle > 1000 || dutyCycle < 0) {
            Logger2.log(0, true, Reader.TAG, "Dutycycle range = SDConsts.RFDutyCycle.MIN_DUTY ~ SDConsts.RFDutyCycle.MAX_DUTY millisecond");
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
        switch (this.protocol.getModuleType()) {
            case 2: {
                return this.protocol.sendConfigE710(52, Integer.toString(dutyCycle), null, null, null);
            }
            case 1: {
                return this.protocol.sendParamR900(52, Integer.toString(dutyCycle));
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_SetDwelltime(final int time) {
        // Accepts 50–400 and writes key 19. applyOrRestoreSettings writes 50 here during a
        // locating inventory and restores the saved value afterwards.
        Logger2.log(3, true, Reader.TAG, "RF_SetDwelltime");
        if (time > 400 || time < 50) {
            Logger2.log(0, true, Reader.TAG, "RFDwell range = SDConsts.RFDwell.MIN_DWELL ~ SDConsts.RFDwell.MAX_DWELL");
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
        switch (this.protocol.getModuleType()) {
            case 2: {
                return this.protocol.sendConfigE710(19, Integer.toString(time), null, null, "0");
            }
            case 1: {
                return this.protocol.sendConfigR900(19, Integer.toString(time), null, null, "0");
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_SetEnableChannels(final int mode, final String[] userdefine) {
        // mode is a region code. The blocked check is not applied, but availability, idle state
        // and connection are.
        Logger2.log(3, true, Reader.TAG, "RF_SetEnableChannels");
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        if (!this.isSDConnected()) {
            return -5;
        }
        switch (this.protocol.getModuleType()) {
            case 2: {
                // Region mapping runs first, and a nonzero result returns -1 before any channel is
                // set. R900 uses applyRFR900RegionPowerLimit for the same step.
                if (this.mapModeToState(mode) != 0) {
                    return -1;
                }
                return this.protocol.setChannelsE710(65, mode, userdefine);
            }
            case 1: {
                if (this.applyRFR900RegionPowerLimit(mode) != 0) {
                    return -1;
                }
                return this.protocol.setChannelsR900(65, mode, userdefine);
            }
            default: {
                // Module types other than 1 and 2 return -16, where most setters return -1.
                return -16;
            }
        }
    }

	@Override
	public int RF_SetINVTimeout(int timeout)
	{
		// Accepts 6000–600000 and writes key 50. An unknown SD type leaves the result at -1.
		Logger2.log(3, true, TAG, "RF_SetINVTimeout");
		int nRet = -1;
		if(timeout > 600000 || timeout < 6000) {
			Logger2.log(0, true, TAG, "RFINVTimeout range = 6000 ~ 600000 milliseconds");
			return -3;
		}

		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType())
		{
		case 1:
			nRet = protocol.setR900Option(50, Integer.toString(timeout));
			break;
		case 2:
			nRet = protocol.setE710Option(50, Integer.toString(timeout));
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetInventorySessionTarget(int target)
	{
		// Target must be 0 or 1 and is written to key 25. Type 2 writes it as the first of four
		// values, with the rest null.
		Logger2.log(3, true, TAG, "RF_SetInventorySessionTarget");
		int nRet = -1;
		if(target > 1 || target < 0) {
			Logger2.log(0, true, TAG, "RFInvSessionTarget range = " +
					"SDConsts.RFInvSessionTarget.TARGET_A" +
					" ~ " +
					"SDConsts.RFInvSessionTarget.TARGET_B");
			return -3;
		}
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType())
		{
		case 1:
			nRet = protocol.setR900Option(25, Integer.toString(target));
			break;
		case 2:
			nRet = protocol.setE710Values(25, Integer.toString(target), null, null, null);
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetLBTValue(int value)
	{
		// Only 0, 1 and 3 pass; 2 is refused. The value is written to key 68.
		Logger2.log(3, true, TAG, "RF_SetLBTValue");
		int nRet = -1;
		if (value != 0 && value != 1 && value != 3) {
			Logger2.log(0, true, TAG, "LBT value = 0 or 1 or 3 ");
			return -3;
		}

		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType())
		{
		case 1:
			nRet = protocol.setR900Config(68, Integer.toString(value));
			break;
		case 2:
			nRet = protocol.setE710Config(68, Integer.toString(value));
			break;
		default:
			break;
		}
		return nRet;
	}

	@Override
	public int RF_SetRFMode(int rfMode)
	{
		// Type 1 skips the write when key 24 already holds the requested mode. Type 2 refuses with
		// -37 during a hot swap and sends a translated code that RF_GetRFMode maps back.
		Logger2.log(3, true, TAG, "RF_SetRFMode");
		int nRet = -1;
		if(rfMode > 3 || rfMode < 0) {
			Logger2.log(0, true, TAG, "RFmode range = SDConsts.RFMode.DSB_ASK_1 ~ SDConsts.RFMode.DSB_ASK_2");
			return -3;
		}

		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}

		switch (protocol.getSDType())
		{
		case 1:
			int model_id = protocol.getR900Config(24);
			if (model_id == rfMode)
				return 0;
			nRet = protocol.setR900Config(24, Integer.toString(rfMode));
			break;
		case 2:
			if(checkHotswapState())
				return -37;
			// translate the mode index into the E710 mode code
			switch (rfMode) {
			case 0:
				// For example, index 2 is sent as "7", and RF_GetRFMode turns 0x07 back into 2.
				rfMode = 13;
				break;
			case 1:
				rfMode = 5;
				break;
			case 2:
				rfMode = 7;
				break;
			case 3:
				rfMode = 11;
				break;
			}

			nRet = protocol.setE710Config(24, Integer.toString(rfMode));
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetRadioPowerState(int powerState)
	{
		// Accepts 5–30, narrower than setPowerLimitation's 0–30, and writes key 31.
		Logger2.log(3, true, TAG, "RF_SetRadioPowerState");
		int nRet = -1;
		if(powerState > 30 || powerState < 5) {
			Logger2.log(0, true, TAG, "RadioPower range = SDConsts.RFPower.MIN_POWER ~ SDConsts.RFPower.MAX_POWER");
			return -3;
		}
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}

		switch (protocol.getSDType())
		{
		// For example, 20 is written as "200" for type 1 and "2000" for type 2.
		// applyOrRestoreSettings writes 300 here, the type 1 form of 30.
		case 1:
			nRet = protocol.setR900Values(31, Integer.toString(powerState * 10), // scaled to the device's power unit
					null, null, "0");
			break;
		case 2:
			nRet = protocol.setE710Values(31, Integer.toString(powerState * 100), // scaled to the device's power unit
					null, null, "0");
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetRegion(int region)
	{
		Logger2.log(3, true, TAG, "RF_SetRegion");
		int nRet = -1;
		// Accepts region codes 0–38. The same code is passed to the power-limit step and then
		// written to key 11.
		if(region > 38 || region < 0) {
			Logger2.log(0, true, TAG, "RFRegion range = " +
					"SDConsts.RFRegion.KOREA" +
					" ~ " +
					"SDConsts.RFRegion.ETSI_UPPER");
			return -3;
		}
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}

		switch (protocol.getSDType())
		{
		case 1:
			// When getTypeInternal() is 1, both device types take the applyHF550XRegionPowerLimit path. The
			// power-limitation step must succeed before region config 11 is written. Any nonzero
			// result returns -1 without that write.
			if (getTypeInternal() == 1) {
				Logger2.log(3, true, TAG, "RFR900::setRegionPowerLimitationHostDevE710");
				nRet = applyHF550XRegionPowerLimit(region);
			}
			else {
				Logger2.log(3, true, TAG, "RFR900::setRegionPowerLimitation");
				nRet = applyRFR900RegionPowerLimit(region);
			}
			if (0 != nRet) return -1;
			
			nRet = protocol.setR900Config(11, Integer.toString(region));
			break;
		case 2:
			// The host-device rule applies to type 2 as well; otherwise mapModeToState checks the
			// E710 serial and sets the limit.
			if(getTypeInternal() == 1) {
				Logger2.log(3, true, TAG, "RFR901::setRegionPowerLimitationHostDevE710");
				nRet = applyHF550XRegionPowerLimit(region);
			}
			else {
				Logger2.log(3, true, TAG, "RFR901::setRegionPowerLimitationE710");
				nRet = mapModeToState(region);
			}
			// A refused serial or failed limit returns -1, and the region key is never written.
			if (0 != nRet) return -1;
			nRet = protocol.setE710Config(11, Integer.toString(region));
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetRegionISO(String iso)
	{
		// Skips argument checks until after the guards. The ISO code is converted first, and each
		// family checks the 0–38 range in its own branch, so an unknown module type returns the
		// initial -16 without checking it. The rest follows RF_SetRegion.
		Logger2.log(3, true, TAG, "RF_SetRegionISO");
		int nRet = -16;
		if(!isAvailable())
			return -7;
		if(isCommandBlocked())
			return -4;
		if(isCommandProcessing())
			return -4;
		if(!isSDConnected())
			return -5;

		// getRegionFromISO's result is the region code written to key 11 when every later step
		// succeeds.
		int iRegion = protocol.getRegionFromISO(iso);
		switch (protocol.getSDType())
		{
		case 1:
			if(iRegion > 38 || iRegion < 0) {
				Logger2.log(0, true, TAG, "RFRegion range = " +
						"SDConsts.RFRegion.KOREA" +
						" ~ " +
						"SDConsts.RFRegion.ETSI_UPPER");
				return -3;
			}
			if (getTypeInternal() == 1) {
				Logger2.log(3, true, TAG, "RFR900::setRegionPowerLimitationHostDevE710");
				nRet = applyHF550XRegionPowerLimit(iRegion);
			}
			else {
				Logger2.log(3, true, TAG, "RFR900::setRegionPowerLimitation");
				nRet = applyRFR900RegionPowerLimit(iRegion);
			}
			if (0 != nRet) return -1;
			nRet = protocol.setR900Config(11, Integer.toString(iRegion));
			break;
		case 2:
			if(iRegion > 38 || iRegion < 0) {
				Logger2.log(0, true, TAG, "RFRegion range = " +
						"SDConsts.RFRegion.KOREA" +
						" ~ " +
						"SDConsts.RFRegion.ETSI_UPPER");
				return -3;
			}
			if(getTypeInternal() == 1) {
				Logger2.log(3, true, TAG, "RFR901::setRegionPowerLimitationHostDevE710");
				nRet = applyHF550XRegionPowerLimit(iRegion);
			}
			else {
				Logger2.log(3, true, TAG, "RFR901::setRegionPowerLimitationE710");
				nRet = mapModeToState(iRegion);
			}
			if (0 != nRet) return -1;
			nRet = protocol.setE710Config(11, Integer.toString(iRegion));
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetRssiTrackingState(int rssiTrackingState)
	{
		// Only 0 and 1 pass, written to key 17, which RF_GetRssiTrackingState reads as 0x11.
		Logger2.log(3, true, TAG, "RF_SetRssiTrackingState");
		int nRet = -1;
		if(rssiTrackingState > 1 || rssiTrackingState < 0) {
			Logger2.log(0, true, TAG, "RFRssi range = SDConsts.RFRssi.ON or SDConsts.RFRssi.OFF");
			return -3;
		}
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}

		switch (protocol.getSDType())
		{
		case 1:
			nRet = protocol.setR900Option(17, Integer.toString(rssiTrackingState));
			break;
		case 2:
			nRet = protocol.setE710Option(17, Integer.toString(rssiTrackingState));
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetSelection(SelectionCriterias rfSelection)
	{
		// Needs a non-null set of 1 to 8 criteria; anything else returns -3. Both families write
		// it under key 37.
		Logger2.log(3, true, TAG, "RF_SetSelection");
		int nRet = -1;
		if(rfSelection == null || rfSelection.getCriteria().size() < 1 || rfSelection.getCriteria().size() > 8) {
			Logger2.log(0, true, TAG, "selectionCriteria is null or " +
					"selectionCriteria's size < " +
					"SelectionCriterias.CRITERIA_MIN_COUNT" +
					" or size > " +
					"SelectionCriterias.CRITERIA_MAX_COUNT");
			return -3;
		}
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType())
		{
		case 1:
			nRet = protocol.setR900Selection(37, rfSelection);
			break;
		case 2:
			nRet = protocol.setE710Selection(37, rfSelection);
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetSelectionFlag(int rfSelectionFlag)
	{
		// Only 1–3 pass, written to key 39. applyOrRestoreSettings also saves and rewrites 39
		// during locating.
		Logger2.log(3, true, TAG, "RF_SetSelectionFlag");
		int nRet = -1;
		if(rfSelectionFlag > 3 || rfSelectionFlag < 1) {
			Logger2.log(0, true, TAG, "RFSelectionFlag range = " +
					"SDConsts.RFSelectionFlag.ALL" +
					" ~ " +
					"SDConsts.RFSelectionFlag.ASSERTED");
			return -3;
		}
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType())
		{
		case 1:
			nRet = protocol.setR900Option(39, Integer.toString(rfSelectionFlag));
			break;
		case 2:
			nRet = protocol.setE710Values(39, Integer.toString(rfSelectionFlag), null, null, null);
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetSession(int session)
	{
		// Sessions 0–3 are written to key 38. Type 2 passes the session as the first of four
		// values.
		Logger2.log(3, true, TAG, "RF_SetSession");
		int nRet = -1;
		if(session > 3 || session < 0) {
			Logger2.log(0, true, TAG, "RFSession range = " +
					"SDConsts.RFSession.SESSION_S0" +
					" ~ " +
					"SDConsts.RFSession.SESSION_S3");
			return -3;
		}
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType())
		{
		case 1:
			nRet = protocol.setR900Option(38, Integer.toString(session));
			break;
		case 2:
			nRet = protocol.setE710Values(38, Integer.toString(session), null, null, null);
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetSingulationControl(int value, int minSingulationQ, int maxSingulationQ)
	{
		// No argument check precedes the guards; each family validates in its own branch.
		Logger2.log(3, true, TAG, "RF_SetSingulationQ");
		int nRet = -1;
		if (!isAvailable())
			return -7;
		if (isCommandBlocked())
			return -4;
		if (isCommandProcessing())
			return -4;
		if (!isSDConnected())
			return -5;

		switch (protocol.getSDType()) {
		case 1:
			// For type 1, a max of 0 means 15. Afterwards value must lie between min and max, with
			// all three in 0–15. For example, (4, 0, 0) becomes (4, 0, 15) and is sent, while (4,
			// 5, 15) fails because value is below min.
			if(maxSingulationQ == 0)
				maxSingulationQ = 15;
            if(value > maxSingulationQ || value < minSingulationQ || value > 15 || value < 0
					|| minSingulationQ > maxSingulationQ || minSingulationQ > 15 || minSingulationQ < 0
					|| maxSingulationQ > 15 || maxSingulationQ < 0) {
                Logger2.log(0, true, TAG, "RFSingulation range = SDConsts.RFSingulation.MIN_SINGULATION ~ SDConsts.RFSingulation.MAX_SINGULATION");
                return -3;
            }
			nRet = protocol.setR900Values(33, Integer.toString(value), Integer.toString(minSingulationQ), Integer.toString(maxSingulationQ), "0");
			break;
		case 2:
			// Type 2 checks only value and always sends 0 and 15 as the bounds, whatever min and
			// max the caller gave.
			if(value > 15 || value < 0) {
				Logger2.log(0, true, TAG, "RFSingulation range = SDConsts.RFSingulation.MIN_SINGULATION ~ SDConsts.RFSingulation.MAX_SINGULATION");
				return -3;
			}
			// Setting 33 is the same key applyOrRestoreSettings saves and rewrites as three parts.
			nRet = protocol.setE710Values(33, Integer.toString(value), "0","15", "0");
			break;
		default:
			break;
		}
		return nRet;
	}

	@Override
	public int RF_SetToggle(int toggle)
	{
		// Only 0 and 1 pass, written to key 40. applyOrRestoreSettings writes 1 here during a
		// locating inventory.
		Logger2.log(3, true, TAG, "RF_SetToggle");
		int nRet = -1;


		if(toggle > 1 || toggle < 0) {
			Logger2.log(0, true, TAG, "RFToggle range = SDConsts.RFToggle.ON or SDConsts.RFToggle.OFF");
			return -3;
		}
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType())
		{
		case 1:
			nRet = protocol.setR900Values(40, Integer.toString(toggle), null, null, "0");
			break;
		case 2:
			nRet = protocol.setE710Values(40, Integer.toString(toggle), null, null, "0");
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_StopInventory() {
		// Skips the busy checks so it can interrupt a running inventory; it needs only the ready
		// flag and a protocol.
		Logger2.log(3, true, TAG, "RF_StopInventory");
		if(isReaderAvailable() && isSerialAvailable()) {
			switch (protocol.getSDType()) {
			case 1:
				// Only a successful type 1 stop restores settings saved by applyOrRestoreSettings,
				// and only while the saved set is marked enabled. The restore's own result is not
				// reported.
				int result = protocol.stopR900Inventory();
				if(result == 0) {
					if(inventory != null && inventory.isEnabled()) {
						applyOrRestoreSettings(false);
					}
				}
				return result;
			case 2:
				// The type 2 stop never restores settings; the locating path for type 2 does not
				// save any.
				return protocol.stopE710Inventory();
			default:
				return -1;
			}
		}
		return -1;
	}

	@Override
	@RequiresPermission(allOf = {"android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.READ_EXTERNAL_STORAGE"})
	public int RF_UpdateDYNProfile(String filepath)
	{
		// A null path returns -3 before the guards. Only type 1 updates the profile; type 2 gives
		// -36, and any other type -1.
		Logger2.log(3, true, TAG, "RF_UpdateDYNProfile");
		int nRet = -1;
		if(filepath == null) return -3;
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		int SD_Type = protocol.getSDType();

		switch(SD_Type) {
			case 1:
				nRet = protocol.updateR900DynProfile(filepath);
				break;
			case 2:
				nRet = -36;
				break;
		}
		return nRet;
	}

	@Override
	@RequiresPermission(allOf = {"android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.READ_EXTERNAL_STORAGE"})
	public int RF_UpdateRFIDFirmware(String filepath)
	{
		// A null path returns -3 before the guards.
		Logger2.log(3, true, TAG, "RF_UpdateRFIDFirmware");
		int nRet = -1;
		if(filepath == null)
			return -3;
		if(!isAvailable())
			return -7;
		if(isCommandBlocked())
			return -4;
		if(isCommandProcessing())
			return -4;
		if(!isSDConnected())
			return -5;


		// The charge state must be exactly 1, or -14 is returned. Unlike SD_UpdateSLEDFirmware, a
		// high battery level alone is not enough.
		if(SD_GetChargeState() != 1){
			return -14;
		}else{
			switch (protocol.getSDType())
			{
			case 1:
				nRet = protocol.updateR900Firmware(filepath);
				break;
			case 2:
				nRet = protocol.updateE710Firmware(filepath);
				break;
			default:
				break;
			}
		}
		return nRet;
	}

	@Override
	public int RF_WRITE(int memoryBank, int startWordAddress, String writeData, String accessPassword, boolean autoSelect)
	{
		// Bank 0–3 and the access password are validated. The auto-select step with code 14 must
		// succeed, and the same code goes to the write.
		Logger2.log(3, true, TAG, "RF_WRITE");
		int nRet = -1;

		if(checkRFMemType(memoryBank) == -3) {
			return -3;
		}
		if(checkAccessPassword(accessPassword) == -3) {
			return -3;
		}

		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType())
		{
		case 1:
			// A failed auto-select returns -1 without writing.
			if(!protocol.prepareR900AutoSelect(autoSelect, 14))
				return -1;
			nRet = protocol.writeR900Memory(memoryBank, startWordAddress, writeData, accessPassword, 14);
			break;
		case 2:
			if(!protocol.prepareE710AutoSelect(autoSelect, 14))
				return -1;
			nRet = protocol.writeE710Memory(memoryBank, startWordAddress, writeData, accessPassword, 14);
			break;
		default:
			break;
		}


		return nRet;
	}

	@Override
	public int RF_WriteAccessPassword(String writeAccessPassword, String accessPassword, boolean autoSelect) {
		// Writes bank 0 at word 2 with code 15. Only the current access password is validated; the
		// new one is passed unchecked.
		Logger2.log(3, true, TAG, "RF_WriteAccessPassword");
		int nRet = -1;

		if(checkAccessPassword(accessPassword) == -3) {
			return -3;
		}

		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType()) {
			case 1:
				if (!protocol.prepareR900AutoSelect(autoSelect, 15))
					return -1;
				nRet = protocol.writeR900Memory(0, 2, writeAccessPassword, accessPassword, 15);
				break;
			case 2:
				if (!protocol.prepareE710AutoSelect(autoSelect, 15))
					return -1;
				nRet = protocol.writeE710Memory(0, 2, writeAccessPassword, accessPassword, 15);
				break;
			default:
				break;
		}


		return nRet;
	}

	@Override
	public int RF_WriteKillPassword(String writeKillPassword, String accessPassword, boolean autoSelect) {
		// Writes bank 0 at word 0 with code 16. The new kill password itself is not
		// length-checked.
		Logger2.log(3, true, TAG, "RF_WriteKillPassword");
		int nRet = -1;
		if(checkAccessPassword(accessPassword) == -3) {
			return -3;
		}
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType()) {
			case 1:
				if (!protocol.prepareR900AutoSelect(autoSelect, 16))
					return -1;
				nRet = protocol.writeR900Memory(0, 0, writeKillPassword, accessPassword, 16);
				break;
			case 2:
				if (!protocol.prepareE710AutoSelect(autoSelect, 16))
					return -1;
				nRet = protocol.writeE710Memory(0, 0, writeKillPassword, accessPassword, 16);
				break;
			default:
				break;
		}


		return nRet;
	}

	@Override
	public int RF_WriteTagID(int startWordAddress, String newTagID, String accessPassword, boolean autoSelect) {
		// Writes bank 1 starting at the caller's word address with code 20. newTagID goes through
		// unchecked.
		Logger2.log(3, true, TAG, "RF_WriteTagID");
		int nRet = -1;
		if(checkAccessPassword(accessPassword) == -3) {
			return -3;
		}

		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType()) {
			case 1:
				if (!protocol.prepareR900AutoSelect(autoSelect, 20))
					return -1;
				nRet = protocol.writeR900Memory(1, startWordAddress, newTagID, accessPassword, 20);
				break;
			case 2:
				if (!protocol.prepareE710AutoSelect(autoSelect, 20))
					return -1;
				nRet = protocol.writeE710Memory(1, startWordAddress, newTagID, accessPassword, 20);
				break;
			default:
				break;
		}

		return nRet;
	}

	@Override
	public boolean RF_checkRegionISO(String iso) {
		// Runs no guards. True only when the ISO code converts to a region 0–38 that equals the
		// value stored under key 11, the key RF_SetRegion writes.
		Logger2.log(3, true, TAG, "RF_checkRegionISO");

		int iRegion = protocol.getRegionFromISO(iso);
		if(iRegion > 38 || iRegion < 0) {
			Logger2.log(0, true, TAG, "RFRegion range = " +
					"SDConsts.RFRegion.KOREA" +
					" ~ " +
					"SDConsts.RFRegion.ETSI_UPPER");
			return false;
		}

		switch (protocol.getSDType())
		{
		case 1:
			// Compares with the module's current region code, not with the grouped region used for
			// power limits.
			return iRegion == protocol.getR900Config(11);
		case 2:
			return iRegion == protocol.getE710Config(11);
		default:
			return false;
		}
	}

	@Override
	public int SB_EnableAim(boolean enable)
	{
		// Enable and disable use two different commands. An unknown SD type returns the initial
		// -1.
		Logger2.log(3, true, TAG, "SB_EnableAim " + enable);
		int nRet = -1;
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}

		switch (protocol.getSDType())
		{
		case 1:
			// Type 1 requires isFirmwareVersionAtLeast(20161104); otherwise -36 is returned without
			// sending. A device reply of 255 is also reported as -36.
			if(isFirmwareVersionAtLeast(20161104)) {
				nRet = enable ? processSBCmd((byte) -59) : processSBCmd((byte) -60);
				if(nRet == 255)
					nRet = -36;
			}else
				nRet = -36;
			break;
		// Type 2 sends without a version check; a reply of 255 still becomes -36.
		case 2:
			nRet = enable ? processSBCmdE710((byte) -59) : processSBCmdE710((byte) -60);
			if(nRet == 255)
				nRet = -36;
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int SB_EnableBarcodeScanner(boolean enable)
	{
		// Same pattern as SB_EnableAim: type 1 needs the firmware threshold, and a reply of 255
		// maps to -36.
		Logger2.log(3, true, TAG, "SB_EnableBarcodeScanner " + enable);
		int nRet = -1;
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}

		switch (protocol.getSDType())
		{
		case 1:
			if(isFirmwareVersionAtLeast(20161104)) {
				nRet = enable ? processSBCmd((byte) -23) : processSBCmd((byte) -22);
				if(nRet == 255)
					nRet = -36;
			}else
				nRet = -36;
			break;
		case 2:
			nRet = enable ? processSBCmdE710((byte) -23) : processSBCmdE710((byte) -22);
			if(nRet == 255)
				nRet = -36;
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int SB_EnableBarcodeSound(boolean enable)
	{
		// The flag becomes a one-byte parameter, 1 or 0, sent through the SD command family rather
		// than the SB family.
		Logger2.log(3, true, TAG, "SB_EnableBarcodeSound");
		int nRet = -1;
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		// enable true becomes 0x01 and false 0x00 before either family sends it.
		byte param = (byte) ((enable) ? 0x01 : 0x00);

		switch (protocol.getSDType())
		{
		case 1:
			if(isFirmwareVersionAtLeast(20161104)) {
				nRet = processSDCmd((byte) -76, param);
				if(nRet == 255)
					nRet = -36;
			}else
				nRet = -36;
			break;
		case 2:
			nRet = processSDCmdE710((byte) -76, param);
			if(nRet == 255)
				nRet = -36;
			break;
		}


		return nRet;
	}

	@Override
	public int SB_EnableIllumination(boolean enable)
	{
		// Both commands are sent with null data. A reply of 255 maps to -36, and type 1 below the
		// firmware threshold gives -36 without sending.
		Logger2.log(3, true, TAG, "SB_EnableIllumination " + enable);
		int nRet = -1;
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}

		switch (protocol.getSDType())
		{
		case 1:
			if(isFirmwareVersionAtLeast(20161104)) {
				nRet = enable ? processSBCmd((byte) -63, null) : processSBCmd((byte) -64, null);
				if(nRet == 255)
					nRet = -36;
			}else {
				nRet = -36;
			}
			break;
		case 2:
			nRet = enable ? processSBCmdE710((byte) -63, null) : processSBCmdE710((byte) -64, null);
			if(nRet == 255)
				nRet = -36;
			break;
		default:
			break;
		}


		return nRet;
	}

	@Override
	public String SB_GetBarcodePresetValue(int presetType) {
		// Each preset type 0–3 selects its own read command. The type is checked before
		// availability, so a bad type returns "-3" even while the reader is closed.
		Logger2.log(3, true, TAG, "SB_GetBarcodePresetValue");
		String response = null;
		byte cmd;

		switch (presetType) {
			case 0:
				cmd = (byte) -71;
				break;
			case 1:
				cmd = (byte) -69;
				break;
			case 2:
				cmd = (byte) -67;
				break;
			case 3:
				cmd = (byte) -65;
				break;
			default:
				Logger2.log(0, true, TAG, "presetType argument Error : " +
						"range = " +
						"SBPresetType.PREFIX" +
						" ~ " +
						"SBPresetType.POSTAMBLE");
				return Integer.toString(-3);
		}

		if(!isAvailable()) {
			return Integer.toString(-7);
		}
		if(isCommandBlocked()) {
			return Integer.toString(-4);
		}
		if(isCommandProcessing()) {
			return Integer.toString(-4);
		}
		if(!isSDConnected()) {
			return Integer.toString(-5);
		}

		switch (protocol.getSDType())
		{
		// Type 1 needs the firmware threshold. Both families turn a "255" reply into "-36", and
		// other strings, including "Error", pass through.
		case 1:
			if(isFirmwareVersionAtLeast(20161104)) {
				response = processSDCmdString(cmd);
				if(Integer.toString(255).equals(response)) {
					response = Integer.toString(-36);
				}
			}else {
				// return notsupport
				response = Integer.toString(-36);
			}
			break;
		case 2:
			response = processSDCmdStringE710(cmd);
			if(Integer.toString(255).equals(response)) {
				response = Integer.toString(-36);
			}
			break;
		}

		return response;
	}

    @Override
    public int SB_GetBarcodeSoundState() {
        // getDeviceType picks the family. Type 1 below the firmware threshold, and any reply of
        // 255, leave the -36 default.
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
            int result = -36;

            if (boardType == 1) {
                if (this.isFirmwareVersionAtLeast(20161104)) {
                    // a raw 255 from the reader is reported as -36
                    int response = this.processSDCmd((byte) -75);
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

    @Override
    public int SB_GetBarcodeTriggerMode() {
        // Same shape as SB_GetBarcodeSoundState, with its own command; the value read is what
        // SB_SetBarcodeTriggerMode writes.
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
                if (this.isFirmwareVersionAtLeast(20161104)) {
                    int response = this.processSDCmd((byte) -73);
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

    @Override
    public int SB_GetParamValue(int param) {
        // The parameter must be known to readerState and have a byte code before the reader is
        // touched. That code is then sent as the command data.
        Logger2.log(3, true, TAG, "SB_GetParamValue");

        if (!this.readerState.isParamSupported(param)) {
            Logger2.log(0, true, TAG, "Value of SBParam argument is not available");
            return -3;
        } else {
            // A supported parameter without a code is still refused with -3.
            byte[] data = this.readerState.getParamCode(param);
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
                    if (this.isFirmwareVersionAtLeast(20161104)) {
                        int response = this.processSBCmd((byte) -57, data);
                        if (response != 255) {
                            result = response;
                        }
                    }
                    return result;
                } else if (boardType == 2) {
                    int response = this.processSBCmdE710((byte) -57, data);
                    return response != 255 ? response : result;
                } else {
                    return -1;
                }
            }
        }
    }

    @Override
    public String SB_GetRevision() {
        // Guard failures come back as numeric strings, "255" becomes "-36", and an unknown device
        // type returns null.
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
                if (this.isFirmwareVersionAtLeast(20161104)) {
                    result = this.processSBCmdString((byte) -93);
                    // Only the exact string "255" is replaced; any other reply is returned as is.
                    result = Integer.toString(255).equals(result) ? Integer.toString(-36) : result;
                    return result;
                }

                return Integer.toString(-36);
            } else if (boardType == 2) {
                result = this.processSBCmdStringE710((byte) -93);
                result = Integer.toString(255).equals(result) ? Integer.toString(-36) : result;
                return result;
            } else {
                return null;
            }
        }
    }

    @Override
    public int SB_ResetBarcodeConfiguration() {
        // Type 1 also needs getBoardType to be nonzero, which sends command 25 before the reset
        // command.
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
                if (this.isFirmwareVersionAtLeast(20161104)) {
                    // A board type of 0, including the 0 that getBoardType reports below the
                    // firmware threshold, returns -36.
                    if (this.getBoardType() == 0) {
                        return -36;
                    }

                    int response = this.processSDCmd((byte) -77);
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

    @Override
    public int SB_SetBarcodePresetValue(int param, String value) {
        // The preset type selects one of four write commands, each one below the matching read
        // command in SB_GetBarcodePresetValue.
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
            // At most 15 characters, each in 0–127; for example, "AB" becomes {65, 66}. A
            // character outside that range returns -3 before the reader is touched.
            int length = value.length();
            if (length > 15) {
                Logger2.log(0, true, TAG, "presetValue length Error : length = 0 ~ SB_PRESET_VALUE_MAX_LENGTH");
                return -3;
            }

            data = new byte[length];

            for (int idx = 0; idx < value.length(); ++idx) {
                char letter = value.charAt(idx);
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
                if (this.isFirmwareVersionAtLeast(20161104)) {
                    int response = this.processSDCmd((byte) cmd, data);
                    if (response != 255) {
                        result = response;
                    }
                }
                return result;
            } else if (boardType == 2) {
                // Type 2 goes through sendSdCommand, whose 22 remap depends on getChipType rather
                // than the connection type.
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
        // The setting 0–3 is sent as a single byte; anything else returns -3 before availability
        // is checked.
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
                    if (this.isFirmwareVersionAtLeast(20161104)) {
                        int response = this.processSDCmd((byte) -74, (byte) setting);
                        if (response != 255) {
                            result = response;
                        }
                    }
                    return result;
                } else if (boardType == 2) {
                    int response = this.processSDCmdE710((byte) -74, (byte) setting);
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

    @Override
    public int SB_SetParamValue(int param, int value) {
        Logger2.log(3, true, TAG, "SB_SetParamValue");
        // Both the parameter and the value must be accepted by readerState before any data is
        // built.
        if (!this.readerState.isParamSupported(param)) {
            Logger2.log(0, true, TAG, "Value of SBParam argument is not available");
            return -3;
        } else if (!this.readerState.isValueSupported(param, value)) {
            Logger2.log(0, true, TAG, "Value of paramData argument is not available");
            return -3;
        } else {
            byte[] originData = this.readerState.getParamCode(param);
            if (originData == null) {
                return -3;
            } else {
                // parameter bytes followed by the new value
                byte[] data = new byte[originData.length + 1];
                System.arraycopy(originData, 0, data, 0, originData.length);
                // For example, code {0x01, 0x02} with value 5 becomes {0x01, 0x02, 0x05}. The cast
                // keeps only value's low eight bits.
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
                        if (this.isFirmwareVersionAtLeast(20161104)) {
                            int response = this.processSBCmd((byte) -58, data);
                            if (response != 255) {
                                result = response;
                            }
                        }
                        return result;
                    } else if (boardType == 2) {
                        int response = this.processSBCmdE710((byte) -58, data);
                        return response != 255 ? response : result;
                    } else {
                        return -1;
                    }
                }
            }
        }
    }

    @Override
    public int SB_StartScan(boolean uiMode) {
        // uiMode picks between two start commands. On both families the trigger-mode test, which
        // can return -6, runs before sending.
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
                if (this.isFirmwareVersionAtLeast(20161104)) {
                    // The trigger test sits inside the version branch, so type 1 below the
                    // threshold returns -36 without asking the mode.
                    if (this.SD_GetTriggerMode() != 1 && this.SD_GetModeKeyEnableState() == 1) {
                        return -6;
                    }

                    int response = uiMode ? this.processSBCmd((byte) -28) : this.processSBCmd((byte) -27);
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

    @Override
    public boolean SD_Close() {
        // Clears the version cache even when nothing is open. With no ready reader or no protocol
        // it returns false and changes nothing else.
        Logger2.log(3, true, TAG, "SD_Close");
        this.cachedVersion = null;
        if (this.isReaderAvailable() && this.isSerialAvailable()) {
            // Disconnect runs while the protocol still exists, because it needs the protocol to
            // send its command. Afterwards every guarded call returns -7 until SD_Open creates a
            // new protocol.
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
        // Busy checks use the idle state, so the connecting state is tested by value first.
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
            // The internal probe runs only for its log line and side effects: on a timeout it may
            // reopen the port with the other model before the real state is read.
            Logger2.log(1, true, TAG, "connectStateInternal = " + this.getConnectStateInternal());
            int connectState = this.SD_GetConnectState();

            Logger2.log(4, true, TAG, "connectState = " + connectState);
            // A state of 0 sends the connect command. 1, the reply isSDConnected treats as
            // connected, returns -10. Anything else, including guard error codes, returns -32.
            switch (connectState) {
                case 0:
                    this.protocol.prepareConnect();
                    return this.protocol.sendCommand((byte) 112);
                case 1:
                    return -10;
                default:
                    return -32;
            }
        }
    }

    @Override
    public int SD_Disconnect() {
        // Only availability is checked, so it also runs while busy. The disconnecting state
        // returns -8, and a running inventory (state 2) is stopped first.
        Logger2.log(3, true, TAG, "SD_Disconnect");
        if (!isAvailable()) {
            return -7;
        } else {
            int state = this.protocol.getState();
            if (state == 65568) {
                Logger2.log(1, true, TAG, "Wait now is disconnecting... ");
                return -8;
            } else {
                // The stop runs before SD_GetConnectState because that call applies the busy
                // checks. If the protocol is still not idle, it reports -4, and the switch below
                // turns that into -32.
                if (state == 2) {
                    this.RF_StopInventory();
                }

                // 0 means already disconnected (-9). Only 1 sends the disconnect command through
                // the device type's family.
                int connectState = this.SD_GetConnectState();

                switch (connectState) {
                    case 0:
                        return -9;
                    case 1:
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
        // Command 18 for both families, with no argument.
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
            return this.processSDCmd((byte) 18);
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 18);
        } else {
            return -1;
        }
    }

    @Override
    public int SD_GetBatteryStatus() {
        // After the guards, battery mode 1 returns the protocol's own level without a device
        // command.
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
            return this.processSDCmd((byte) 1);
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 1);
        } else {
            return -1;
        }
    }

    @Override
    public String SD_GetBootLoaderVersion() {
        // Type 1 needs an older firmware threshold than the barcode calls; below it the string
        // "Not Supported API" is returned.
        Logger2.log(3, true, TAG, "SD_GetBootLoaderVersion");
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
            if (this.isFirmwareVersionAtLeast(20160608)) {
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
        // Command 17 through the device type's family.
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
            return this.processSDCmd((byte) 17);
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 17);
        } else {
            return -1;
        }
    }

    @Override
    public int SD_GetBuzzerState() {
        // Command 19 through the device type's family.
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
            return this.processSDCmd((byte) 19);
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 19);
        } else {
            return -1;
        }
    }

    @Override
    public int SD_GetChargeState() {
        // Battery mode 1 answers before any guard, even while busy: a charge status of "0" gives 0
        // and any other string gives 1. The firmware updaters require exactly 1.
        Logger2.log(3, true, TAG, "SD_GetChargeState");

        // The null check keeps this shortcut from running before SD_Open; the guards below then
        // return -7.
        if (this.protocol != null && this.protocol.getBatteryMode() == 1) {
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
            return this.processSDCmd((byte) 20);
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 20);
        } else {
            return -1;
        }
    }

    @Override
    public int SD_GetConnectState() {
        // Sends command 8 through processSDCmd whatever the module type, without the reopen retry
        // of getConnectStateInternal.
        Logger2.log(3, true, TAG, "SD_GetConnectState");
        if (!isAvailable()) {
            return -7;
        } else if (isCommandBlocked()) {
            return -4;
        } else if (isCommandProcessing()) {
            return -4;
        } else {
            return this.processSDCmd((byte) 8);
        }
    }

    @Override
    public String SD_GetHostSerialNumber() {
        // Below Android P the Build.SERIAL field is used; from P on, a SerialNumberProvider
        // supplies it. No reader state is involved, so it works before SD_Open.
        Logger2.log(3, true, TAG, "SD_GetHostSerialNumber");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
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
        // Command 31 through the device type's family.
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
            return this.processSDCmd((byte) 31);
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 31);
        } else {
            return -1;
        }
    }

    @Override
    public int SD_GetModeKeyEnableState() {
        // Command 21. Its result of 1 is what BC_SetTriggerState and SB_StartScan treat as the
        // mode key being enabled.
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
            return this.processSDCmd((byte) 21);
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 21);
        } else {
            return -1;
        }
    }

    @Override
    public String SD_GetSerialNumber() {
        // Returns the module serial from command 9, with "Error" for a failed probe or unknown
        // type.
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

    @Override
    public int SD_GetSmartBatteryCapacity() {
        // Smart battery queries exist only on device type 2; type 1 returns -36 and other types
        // -1.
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
        // Type 2 only, command 71.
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
        // Type 2 only, command 69.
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
        // Type 2 only, command 67. SD_GetBatteryStatus uses command 1 instead.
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
        // Type 2 only, command 68.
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
        // Type 2 only, command 66.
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

    @Override
    public String SD_GetSmartBatterySerial() {
        // Returns strings: numeric guard errors, "Not Supported API" for type 1, and the type 2
        // reply of command 75.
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
        // Type 2 only, command 64.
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
        // Type 2 only, command 70.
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
        // Type 2 only, command 65.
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

    @Override
    public int SD_GetTagBuzzerState() {
        // Sends command 28 through the type-1 wrapper whatever the module type.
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
            return this.processSDCmd((byte) 28);
        }
    }

    @Override
    public int SD_GetTriggerKeyEnableState() {
        // Command 22 through the device type's family.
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
            return this.processSDCmd((byte) 22);
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 22);
        } else {
            return -1;
        }
    }

    @Override
    public int SD_GetTriggerMode() {
        // Command 7's reply. isRFIDMode treats 0 as RFID, and the barcode trigger checks compare
        // it with 1.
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
            return this.processSDCmd((byte) 7);
        } else if (boardType == 2) {
            return this.processSDCmdE710((byte) 7);
        } else {
            return -1;
        }
    }



    @Override
    public String SD_GetBTName() {
        // Constant answer; no reader state is read.
        Logger2.log(3, true, TAG, "SD_GetBTName");
        return "Not Supported API";
    }

    @Override
    public int SD_SetBTName(String btName) {
        Logger2.log(3, true, TAG, "SD_SetBTName");
        return -36;
    }

    @Override
    public String SD_GetBTVersion() {
        Logger2.log(3, true, TAG, "SD_GetBTVersion");
        return "Not Supported API";
    }

    @Override
    public boolean SD_Open() {
        // Uses "default" as the client id for SD_Open(String).
        Logger2.log(3, true, TAG, "SD_Open");
        return SD_Open("default");
    }


    @Override
    public String SD_GetVersion() {
        // isFirmwareVersionAtLeast caches this reply. Its error strings are all shorter than 15
        // characters, so they are never kept.
        Logger2.log(3, true, TAG, "SD_GetVersion");
        if (!isAvailable()) {
            return Integer.toString(-7);
        }

        if (isCommandBlocked()) {
            return Integer.toString(-4);
        }

        if (isCommandProcessing()) {
            return Integer.toString(-4);
        }

        if (!isSDConnected()) {
            return "Error";
        }

        SerProtocol protocol = this.protocol;

        // The version command is 0 in both families, sent through the string wrapper that matches
        // the model.
        switch (protocol.getModel()) {
            default:
                return "Error";

            case 1:
                return processSDCmdString((byte) 0);

            case 2:
                return processSDCmdStringE710((byte) 0);
        }

    }

    @Override
    public int SD_ResetConfiguration() {
        // Type 1 below the firmware threshold breaks out of the switch and returns -36.
        Logger2.log(3, true, TAG, "SD_ResetConfiguration");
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

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                if (isFirmwareVersionAtLeast(20160608)) {
                    return processSDCmd((byte) -96);
                }
                break;

            case 2:
                return processSDCmdE710((byte) -96);
        }
        return -36;
    }


    @Override
    public int SD_SetAutoSleepTimeout(int timeout) {
        Logger2.log(3, true, TAG, "SD_SetAutoSleepTimeout int");
        // Timeout values 0–6 are sent as one byte.
        if (timeout > 6 || timeout < 0) {
            Logger2.log(0, true, TAG, "SDSleepTimeout range = SDConsts.SDSleepTimeout.NO_SLEEP ~ SDConsts.SDSleepTimeout.MIN_10");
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

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                return processSDCmd((byte) -122, NumberUtil.toByte(timeout));

            case 2:
                return processSDCmdE710((byte) -122, NumberUtil.toByte(timeout));
        }
    }

    @Override
    public int SD_SetBuzzerEnable(int buzzerState) {
        // Only 0 or 1, sent as one byte.
        Logger2.log(3, true, TAG, "SD_SetBuzzerEnable");
        if (buzzerState < 0 || buzzerState > 1) {
            Logger2.log(0, true, TAG, "SDBuzzerState range = SDConsts.SDBuzzerState.MUTE or SDConsts.SDBuzzerState.NOISY");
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

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                return processSDCmd((byte) -119, (byte) buzzerState);

            case 2:
                return processSDCmdE710((byte) -119, (byte) buzzerState);
        }
    }

    @Override
    public int SD_SetBuzzerLevel(int buzzerVolume) {
        // Levels 0–2, sent as one byte.
        Logger2.log(3, true, TAG, "SD_SetBuzzerLevel int");
        if (buzzerVolume > 2 || buzzerVolume < 0) {
            Logger2.log(0, true, TAG, "SDBuzzerLevel range = SDConsts.SDBuzzerLevel.LOW ~ SDConsts.SDBuzzerLevel.HIGH");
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

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                return processSDCmd((byte) -123, NumberUtil.toByte(buzzerVolume));

            case 2:
                return processSDCmdE710((byte) -123, NumberUtil.toByte(buzzerVolume));
        }
    }

    @Override
    public int SD_SetLEDEnable(int state) {
        // Only 0 or 1; it changes the state SD_GetLEDEnableState reads with command 31.
        Logger2.log(3, true, TAG, "SD_SetLEDEnable");
        if (state < 0 || state > 1) {
            Logger2.log(0, true, TAG, "SD_SetLEDEnable range = SDConsts.SDLEDState.DISABLE or SDConsts.SDLEDState.ENABLE");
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

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                return processSDCmd((byte) -117, (byte) state);

            case 2:
                return processSDCmdE710((byte) -117, (byte) state);
        }
    }

    @Override
    public int SD_SetModeKeyEnable(int state) {
        // Only 0 or 1. The barcode trigger checks read this state back through
        // SD_GetModeKeyEnableState.
        Logger2.log(3, true, TAG, "SD_SetModeKeyEnable");
        if (state > 1 || state < 0) {
            Logger2.log(0, true, TAG, "SDModeKeyState range = SDConsts.SDModeKeyState.DISABLE ~ SDConsts.SDModeKeyState.ENABLE");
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

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                return processSDCmd((byte) -109, NumberUtil.toByte(state));

            case 2:
                return processSDCmdE710((byte) -109, NumberUtil.toByte(state));
        }
    }

    @Override
    public int SD_SetTagBuzzerEnable(int state) {
        // Only 0 or 1, sent through the type-1 wrapper whatever the module type.
        Logger2.log(3, true, TAG, "SD_SetTagBuzzerEnable");
        if (state < 0 || state > 1) {
            Logger2.log(0, true, TAG, "SD_SetTagBuzzerEnable range = SDConsts.SD_SetTagBuzzerEnable.DISABLE or SDConsts.SD_SetTagBuzzerEnable.ENABLE");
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

        return processSDCmd((byte) -106, (byte) state);
    }

    @Override
    public int SD_SetTagBuzzerSound() {
        // Command 29 through the type-1 wrapper whatever the module type.
        Logger2.log(3, true, TAG, "SD_SetTagBuzzerSound");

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

        return processSDCmd((byte) 29);
    }

    @Override
    public int SD_SetTriggerKeyEnable(int state) {
        // Only 0 or 1, sent as one byte through the model's family.
        Logger2.log(3, true, TAG, "SD_SetTriggerKeyEnable");
        if (state > 1 || state < 0) {
            Logger2.log(0, true, TAG, "SDTriggerKeyState range = SDConsts.SDTriggerKeyState.DISABLE ~ SDConsts.SDTriggerKeyState.ENABLE");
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

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                return processSDCmd((byte) -108, NumberUtil.toByte(state));

            case 2:
                return processSDCmdE710((byte) -108, NumberUtil.toByte(state));
        }
    }

    @Override
    public int SD_SetTriggerMode(int mode) {
        // Only 0 or 1. isRFIDMode and the barcode trigger checks read the result back.
        Logger2.log(3, true, TAG, "SD_SetTriggerMode");
        if (mode > 1 || mode < 0) {
            Logger2.log(0, true, TAG, "SDTriggerMode range = SDConsts.SDTriggerMode.RFID ~ SDConsts.SDTriggerMode.BARCODE");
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

        // Mode 0 also switches the protocol into RFID trigger handling before the command is sent,
        // even if that command then fails. Mode 1 changes nothing locally.
        if (mode == 0) {
            this.protocol.setRfidTriggerMode(true);
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                return processSDCmd((byte) -112, NumberUtil.toByte(mode));

            case 2:
                return processSDCmdE710((byte) -112, NumberUtil.toByte(mode));
        }
    }


    @Override
    @Deprecated
    @RequiresPermission(allOf = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_SmartUpdateSLEDFirmware(String path) {
        // The file tail is checked before availability. The call then needs charge state 1 and, on
        // type 1, a minimum firmware; type 2 returns -36.
        Logger2.log(3, true, TAG, "SD_SmartUpdateSLEDFirmware");
        if (path == null) {
            return -3;
        }

        if (!this.isRfrFirmwareFile(path)) {
            Logger2.log(0, true, TAG, "File is not available");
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

        // Exactly 1 is required; an error code from the charge query also gives -14.
        if (1 != this.SD_GetChargeState()) {
            return -14;
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {

            case 1:
                if (isFirmwareVersionAtLeast(20160523)) {
                    return protocol.updateSledFirmware(path, true, false);
                }
                return -36;

            case 2:
                return -36;

            default:
                return -1;
        }
    }

    @Deprecated
    public int SD_StartScanSLEDBarcode(boolean bStart) {
        Logger2.log(1, true, TAG, "This api is deprecated, use SB_StartScan");
        return SB_StartScan(bStart);
    }

    @Override
    @RequiresPermission(allOf = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_UpdateSLEDFirmware(String path) {
        // Proceeds when SD_GetBatteryStatus is at least 30 or the charge state is 1. A negative
        // battery error leaves the decision to the charge state alone.
        Logger2.log(3, true, TAG, "SD_UpdateSLEDFirmware");
        if (path == null) {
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

        // The two status calls each run their own guard sequence and device command.
        if (30 <= this.SD_GetBatteryStatus() || 1 == this.SD_GetChargeState()) {
            return this.protocol.updateSledFirmware(path, false, false);
        } else {
            return -14;
        }
    }

    @Override
    public int SD_UpdateSLEDFirmwareAndDYN(String path) {
        // Same battery-or-charge rule as SD_UpdateSLEDFirmware; only type 1 updates firmware and
        // DYN together.
        Logger2.log(3, true, TAG, "SD_UpdateSLEDFirmwareAndDYN");
        if (path == null) {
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

        if (30 <= this.SD_GetBatteryStatus() || 1 == this.SD_GetChargeState()) {
            SerProtocol protocol = this.protocol;

            switch (protocol.getModel()) {

                case 1:
                    return protocol.updateSledFirmwareAndDyn(path, false, false);

                case 2:
                    return -36;

                default:
                    return -1;
            }
        }
        return -14;
    }

    @Override
    public int SD_Wakeup() {
        // A nonnegative wake result is followed by one more command with a wait argument of 850.
        // That command's result is ignored, and the wake result is returned.
        Logger2.log(3, true, TAG, "SD_Wakeup");
        if (!isAvailable()) {
            return -7;
        }

        SerProtocol protocol = this.protocol;
        int result = -1;

        if (protocol != null) {
            result = protocol.wakeup();
            if (result >= 0) {
                // SD_WakeupFaster sends the same follow-up with 200 instead.
                protocol.sendCommand(1, 0x2f, 0, null, 850);
            }
        }

        return result;
    }

    @Override
    public int SD_WakeupFaster() {
        // Identical to SD_Wakeup apart from the shorter wait argument.
        Logger2.log(3, true, TAG, "SD_Wakeup 2");
        if (!isAvailable()) {
            return -7;
        }

        SerProtocol protocol = this.protocol;
        int result = -1;

        if (protocol != null) {
            result = protocol.wakeup();
            if (result >= 0) {
                protocol.sendCommand(1, 0x2f, 0, null, 200);
            }
        }

        return result;
    }

    /**
     * Reads the module version with no guards. A version containing either of two markers gives 1;
     * otherwise the result is 2 for model 1 and 3 for model 2. RF_SetRegion and RF_SetRegionISO
     * use 1 to choose the host-serial power-limit path.
     */
    protected int getTypeInternal() {
        Logger2.log(3, true, TAG, "SD_GetTypeInternal");

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                String version = processSDCmdString((byte) 0);
                // The test is a substring search on the full version string, so the markers may
                // appear anywhere in it.
                return version.contains("HF550X") || version.contains("INTERNAL") ? 1 : 2;

            case 2:
                version = processSDCmdStringE710((byte) 0);
                return (version.contains("HF550X") || version.contains("INTERNAL")) ? 1 : 3;
        }
    }

    @Override
    public int SD_GetType() {
        // Same classification as getTypeInternal, after the full guard sequence.
        Logger2.log(3, true, TAG, "SD_GetType");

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

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                String version = processSDCmdString((byte) 0);
                return version.contains("HF550X") || version.contains("INTERNAL") ? 1 : 2;

            case 2:
                version = processSDCmdStringE710((byte) 0);
                return version.contains("HF550X") || version.contains("INTERNAL") ? 1 : 3;
        }
    }

    public String getModuleName() {
        // Only model 1 is identified, by comparing a module id with two fixed values. Any other
        // id, or model 2, gives "Not Supported API".
        Logger2.log(3, true, TAG, "getModuleName");
        if (!isAvailable()) {
            return Integer.toString(-7);
        }

        if (isCommandBlocked()) {
            return Integer.toString(-4);
        }

        if (isCommandProcessing()) {
            return Integer.toString(-4);
        }

        if (!isSDConnected()) {
            return Integer.toString(-5);
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {

            default:
                return "Error";

            case 1:
                int moduleId = protocol.getModuleId(77);
                // The id comes from getModuleId(77); the two constants select the names returned.
                if (moduleId == 4326160) {
                    return "BURM900";
                }
                if (moduleId == 5374732) {
                    return "IDRO900";
                }
                return "Not Supported API";

            case 2:
                return "Not Supported API";
        }
    }

    @Deprecated
    public boolean RF_Open(String deviceID) {
        Logger2.log(1, true, TAG, "This api is deprecated, SD_Open(String clientId)");
        return SD_Open(deviceID);
    }

    @Override
    public int RF_PerformInventory(boolean LBTEnable, boolean toggleTarget, boolean targetAB, boolean extendedMode) {
        // Runs the full guard sequence, including the RFID trigger-mode test that can return -6.
        Logger2.log(3, true, TAG, "RF_PerformInventory 1");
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

        if (!isRFIDMode()) {
            return -6;
        }

        // extendedMode is stored on the protocol before the model is chosen, so it is set even if
        // a later step fails.
        this.protocol.extendedMode = extendedMode;

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                int battery;

                // Connection type 1 uses the protocol's internal battery level; otherwise command
                // 1 is sent. A level of 7 or less, or an error code, returns -12.
                if (this.protocol.getConnectionType() == 1) {
                    battery = this.protocol.getInternalBatteryLevel();
                    if ((battery <= 7)) {
                        return -12;
                    }
                } else {
                    battery = processSDCmd((byte) 1);

                    if (battery <= 7) {
                        return -12;
                    }
                }

                if (inventory == null) {
                    inventory = new ReaderConfig();
                } else {
                    inventory.resetDefaults();
                }

                // toggleTarget and 0x12 go to the query-target step, and a false result returns
                // -1.
                if (!protocol.setQueryTarget(toggleTarget, 0x12)) {
                    return -1;
                }

                // Type 1 ignores setInventoryOption's result, while type 2 below requires it to
                // succeed.
                protocol.setInventoryOption(false);

                return protocol.performInventory(LBTEnable, targetAB, false, false, false, false);

            case 2:
                if (this.protocol.getConnectionType() == 1) {
                    battery = this.protocol.getInternalBatteryLevel();
                    if ((battery <= 7)) {
                        return -12;
                    }
                } else {
                    battery = processSDCmdE710((byte) 1);

                    if (battery <= 7) {
                        return -12;
                    }
                }

                if (inventory == null) {
                    inventory = new ReaderConfig();
                } else {
                    inventory.resetDefaults();
                }

                if (!protocol.setQueryTargetE710(toggleTarget, 0x12)) {
                    return -1;
                }

                // A false result from the E710 option step ends the call with -1.
                if (!protocol.setInventoryOptionE710(false)) {
                    return -1;
                }

                // LBTEnable and targetAB fill the first two inventory flags; the other four are
                // false.
                return protocol.performInventoryE710(LBTEnable, targetAB, false, false, false, false);
        }
    }

    @Override
    public boolean SD_Open(String deviceID) {
        Logger2.log(3, true, TAG, "SD_Open with Id");

        // The id is parsed and the version cache is cleared before anything else, even if the open
        // later fails.
        status = DeviceIdCodec.parse(deviceID);
        cachedVersion = null;

        // A protocol is created on the first open and rebound on later ones. With a null context
        // or handler, an existing protocol is reused as is, and none is created.
        if (context != null && handler != null) {
            if (protocol == null) {
                protocol = new SerProtocol(context, handler);
            } else {
                protocol.updateContext(context, handler);
            }
        }

        if (protocol == null) {
            return false;
        }

        boolean SD_Open;

        // When isRFR901Supported passes, a stored module name naming either model opens that model
        // directly, and no name or any other name uses the integrated open. Otherwise the first
        // model is always opened.
        if (this.isRFR901Supported()) {

            FileUtil.init(context);
            if (!FileUtil.hasModuleInfo()) {
                Logger2.log(4, true, TAG, "openSledIntegrated");
                SD_Open = protocol.openSledIntegrated();
            } else {
                Logger2.log(4, true, TAG, "openSled");

                FileUtil.init(context);
                String info = FileUtil.getModuleInfo();
                if (info.equals("RFR900") || info.equals("RFR901")) {
                    SD_Open = protocol.openSled(info);
                } else {
                    Logger2.log(4, true, TAG, "info is empty : openSledIntegrated");
                    SD_Open = protocol.openSledIntegrated();
                }
            }
        } else {
            Logger2.log(4, true, TAG, "[checkBaudAPISupportVersion]");

            SD_Open = protocol.openSled("RFR900");
        }

        // Every open attempt, successful or not, is followed by a pause of 100 through
        // NumberUtil.sleep.
        NumberUtil.sleep(100L);

        return SD_Open;
    }

    @Override
    @RequiresPermission(allOf = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int RF_UpdateDYNProfile() {
        // Only type 1 updates the profile, without a path argument; type 2 returns -36.
        Logger2.log(3, true, TAG, "RF_UpdateDYNProfile");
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

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {

            case 1:
                return protocol.updateDynProfile();

            case 2:
                return -36;

            default:
                return -1;
        }
    }

    @Override
    public void BC_ResumeBarcode(BCResumeListener listener) {
        // Errors are delivered through listener.onCompleted rather than returned. A null listener
        // only logs, and success is not reported here.
        Logger2.log(3, true, TAG, "BC_ResumeBarcode BCResumeListener");

        if (listener == null) {
            Logger2.log(0, true, TAG, "BCResumeListener is null");
            return;
        }

        int error = 0;

        // At low battery the protocol's command queue is cleared, where the other barcode calls
        // pause the engine instead.
        if (this.getBatteryLevel() <= 4) {
            if (protocol != null) {
                protocol.clearCommandQueue();
            }
            listener.onCompleted(-12);
            return;
        }

        if (!isAvailable()) {
            listener.onCompleted(-7);
            return;
        }

        if (isCommandBlocked()) {
            listener.onCompleted(-4);
            return;
        }

        if (isCommandProcessing()) {
            listener.onCompleted(-4);
            return;
        }

        SerProtocol protocol = this.protocol;

        // Only a refused resume sets an error; a started resume calls nothing on the listener
        // here.
        if (!protocol.resumeBarcode(listener)) {
            error = -33;
        }

        if (error != 0) {
            listener.onCompleted(error);
        }
    }


    @Override
    @RequiresPermission(allOf = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_UpdateSLEDFirmware(Uri uri) {
        // Same battery-or-charge rule as the path overload, with the firmware taken from the Uri.
        Logger2.log(3, true, TAG, "SD_UpdateSLEDFirmware uri");
        if (null == uri || null == uri.toString()) {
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

        // A battery of at least 30, or a charge state of 1, allows the update.
        if (30 <= this.SD_GetBatteryStatus() || 1 == this.SD_GetChargeState()) {
            return this.protocol.updateSledFirmwareFromUri(uri, false, false);
        } else {
            return -14;
        }
    }

    @Override
    public int RF_SetEnableChannels(String channel, String[] channels) {
        // Skips the blocked check.
        Logger2.log(3, true, TAG, "RF_SetEnableChannels");
        int region;

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        SerProtocol protocol = this.protocol;
        // The channel string becomes a region code, which follows the same limit-then-write path
        // as the int overload; key 0x41 is the 65 used there.
        region = protocol.getRegionCode(channel);

        switch (protocol.getModel()) {
            default:
                return -16;

            case 1:

                if (this.applyRFR900RegionPowerLimit(region) != 0) {
                    return -1;
                }

                return protocol.setEnableChannels(0x41, region, channels);

            case 2:

                if (this.mapModeToState(region) != 0) {
                    return -1;
                }

                return protocol.setEnableChannelsE710(0x41, region, channels);
        }
    }

    @Override
    @RequiresPermission(allOf = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int RF_UpdateRFIDFirmware(Uri uri) {
        // The charge state must be exactly 1, as in the path overload. Model 2 uses its own Uri
        // update routine.
        Logger2.log(3, true, TAG, "RF_UpdateRFIDFirmware");
        if (uri == null || uri.toString() == null) {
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

        // A battery level alone does not allow this update.
        if (1 != this.SD_GetChargeState()) {
            return -14;
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                return protocol.updateRfidFirmware(uri);

            case 2:
                return protocol.updateRfidFirmwareE710(uri);
        }
    }

    @Override
    public int SD_UpdateSLEDFirmwareAndDYN(Uri uri) {
        // Only model 1 performs the combined update; model 2 returns -36, and a low battery while
        // not charging gives -14.
        Logger2.log(3, true, TAG, "SD_UpdateSLEDFirmwareAndDYN");
        if (uri == null || uri.toString() == null) {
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

        if (30 <= this.SD_GetBatteryStatus() || 1 == this.SD_GetChargeState()) {
            SerProtocol protocol = this.protocol;

            switch (protocol.getModel()) {
                case 1:
                    return protocol.updateSledFirmwareAndDynFromUri(uri, false, false);

                case 2:
                    return -36;

                default:
                    return -1;
            }
        } else {
            return -14;
        }
    }


    @Override
    public int SB_EnableIllumination(boolean state, byte[] imageData) {
        // imageData may be null or hold up to 251 bytes. 0xC1 and 0xC0 as bytes equal the -63 and
        // -64 used by the one-argument overload.
        Logger2.log(3, true, TAG, "SB_EnableIllumination " + state);

        // A length can never be negative, so the effective rule is at most 251 bytes.
        if (null != imageData && (imageData.length < 0 || imageData.length > 251)) {
            Logger2.log(0, true, TAG, "imageData length range = 0 ~ SB_ILLUMINATION_DATA_MAX_SIZE");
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

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                int result = -36;

                if (isFirmwareVersionAtLeast(20161104)) {

                    if (state) {
                        // Type 1 below the firmware threshold keeps -36 and sends nothing.
                        result = processSBCmd((byte) 0xC1, imageData);
                    } else {
                        result = processSBCmd((byte) 0xC0, imageData);
                    }

                    if (result == 255) {
                        result = -36;
                    }
                }
                return result;

            case 2:

                if (state) {
                    result = processSBCmdE710((byte) 0xC1, imageData);
                } else {
                    result = processSBCmdE710((byte) 0xC0, imageData);
                }

                if (result == 255) {
                    result = -36;
                }

                return result;
        }
    }

    @Override
    @Deprecated
    @RequiresPermission(allOf = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_SmartUpdateSLEDFirmware(Uri uri) {
        // The Uri's tail must name a supported model before availability is checked. Then charge
        // state 1 and, on model 1, a minimum firmware are required.
        Logger2.log(3, true, TAG, "SD_SmartUpdateSLEDFirmware");
        if (null == uri || null == uri.toString()) {
            return -3;
        }

        // The Uri must pass isValidFirmwareFile before availability is checked, so a wrong file gives -3
        // first.
        if (!isValidFirmwareFile(uri)) {
            Logger2.log(0, true, TAG, "File is not available");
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

        // Exactly 1 is required; an error code from the charge query also gives -14.
        if (1 != this.SD_GetChargeState()) {
            return -14;
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {

            case 1:
                if (isFirmwareVersionAtLeast(20160523)) {
                    return protocol.updateSledFirmwareFromUri(uri, true, false);
                }
                return -36;

            case 2:
                return -36;

            default:
                return -1;
        }
    }

    /**
     * Needs both the ready flag and a protocol object. This is the first device guard in nearly
     * every public method, and its failure yields -7.
     */
    private boolean isAvailable() {
        return isReaderAvailable() && isSerialAvailable();
    }

    @Override
    public int SD_GetModel() {
        // Returns the protocol's model with no guard.
        return protocol.getModel();
    }
}
