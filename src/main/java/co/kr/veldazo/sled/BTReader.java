/*
 * Adapts a Bluetooth-attached reader sled to the AbstractReader and IBluetoothManager interfaces
 * as one process-wide instance that getReader creates once and later rebinds to each new Context
 * and Handler. Nearly every public call runs the same chain of gates (Bluetooth enabled, link
 * connected, reader and protocol object present, protocol not blocked or busy, hotswap state) and
 * returns a negative code at the first failure. It then branches on a type value from BTProtocol
 * (1 or 2) to pick between two command paths. Private helpers wrap single protocol commands,
 * validate arguments, cap RF power per region and save or restore inventory parameters around
 * locating. SD_Open must run first, because it builds the BTProtocol that every gate and command
 * reads; SD_Close releases it and sets it back to null.
 */
package co.kr.veldazo.sled;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Handler;

import androidx.annotation.RequiresPermission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.view.KeyEvent;
import com.bluebird.keymapper.KeyMapperManager;
import com.bluebird.keymapper.data.KeyMapperData;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import app.rfid5.ReaderConfig;
import java.util.Set;
/**
 * One shared object serves every caller; its fields outlive individual getReader calls because a
 * later call rebinds this object instead of replacing it, so state such as the inventory snapshot
 * and the cached version string can carry over between callers.
 */
public class BTReader extends AbstractReader implements IBluetoothManager {
    /**
     * For logging
     */
    private static final String logTag = "BTReader";

    /**
     * The shared reader, created by the first getReader call with non-null arguments and returned
     * by every later valid call; nothing in this class sets it back to null.
     */
    private static BTReader instance = null;
    /**
     * Held while a later getReader call stops a running inventory and rebinds; getReader is itself
     * static synchronized, so this is an inner lock on top of the class lock.
     */
    private static final Object lock = new Object();

    /**
     * Command and transport layer. It is null until SD_Open builds it and null again after
     * SD_Close, which is why BT_IsEnabled returns false without it and the readiness gate checks
     * it through isBtObjectAvailable before any command dereferences it.
     */
    private BTProtocol protocol;
    /**
     * Snapshot of inventory parameters that syncSettings(true) saves before overwriting them for
     * locating. Its enabled flag tells RF_StopInventory whether a restore is owed; every inventory
     * start either creates it or calls resetDefaults on it.
     */
    private ReaderConfig inventoryState;
    /**
     * Holds the result of DeviceIdCodec.parse on the id passed to SD_Open(String).
     */
    private int deviceId;
    /**
     * True only after the constructor or reinitialize received a non-null Context and Handler.
     * isReaderAvailable reports it, so a rebind with a null argument makes every gated command
     * fail with -7 until a valid rebind.
     */
    private boolean available = false;
    /**
     * Used for the host battery broadcast, the key-mapper system service, the content resolver for
     * Uri firmware files and the key-format broadcast; SD_Close leaves it set.
     */
    private Context context;
    /**
     * Passed to BTProtocol on creation or reinitialization; SD_Close sets it to null, and SD_Open
     * will not build a protocol without it.
     */
    private Handler handler;
    /**
     * Caches the string returned by SD_GetVersion for isVersionAtLeast. It is cleared on open,
     * close and rebind, and whenever it is too short to parse, so the next version check queries
     * the device again.
     */
    private String deviceAddress;
    /**
     * Parameter table consulted by SB_GetParamValue and SB_SetParamValue to validate a parameter
     * type and value and to obtain the command bytes sent for it; it is created once and kept
     * across rebinds.
     */
    private ParamStore sbParams;

    /**
     * Returns the shared reader, or null when either argument is null. On calls after the first, a
     * protocol whose state is 2 is first told to stop through RF_StopInventory, then reinitialize
     * installs the new Context and Handler, so the caller receives the same object bound to its
     * own environment.
     */
    @RequiresPermission("android.permission.BLUETOOTH")
    public static synchronized BTReader getReader(Context context, Handler handler) {
        Logger2.log(3, true, logTag, "getReader");

        // This check applies on every call, so a null argument yields null even when an instance
        // already exists, and that instance is left untouched.
        if (context == null || handler == null) {
            Logger2.log(0, true, logTag, "getReader argument Error");

            return null;
        }

        // The first valid call only stores the environment; no BTProtocol exists yet, so SD_Open
        // is still required before any command works.
        if (instance == null) {
            instance = new BTReader(context, handler);

        } else {
            synchronized (lock) {
                if (null != instance.protocol) {
                    // Only protocol state 2 triggers the stop; in any other state the reader goes
                    // straight to the rebind. A missing protocol skips both checks safely through
                    // the null test above.
                    if (instance.protocol.getState() == 2) {
                        instance.RF_StopInventory();
                    }
                }
                // Runs under lock after the optional stop, so the stop still goes out with the old
                // handler and context in place.
                instance.reinitialize(context, handler);
            }
        }

        return instance;
    }

    /**
     * Mirrors the constructor but keeps the existing parameter table and protocol object. A
     * protocol reporting isActive receives the new Context and Handler as well, so it holds the
     * same pair as this object; an inactive one is left for SD_Open to reinitialize.
     */
    private void reinitialize(Context context, Handler handler) {
        Logger2.log(3, true, logTag, "reInit");

        if (context == null || handler == null) {
            Logger2.log(0, true, logTag, "Error, Create Reader Failed. context or handler is null");

            // A failed rebind keeps the previous context and handler but marks the reader
            // unavailable, so isReadyForCommand fails every gated command until a valid rebind.
            available = false;
            return;
        }

        this.context = context;
        this.handler = handler;

        available = true;
        // Clearing the cache forces isVersionAtLeast to query SD_GetVersion again, since the new
        // caller may be talking to a different device.
        deviceAddress = null;

        if (sbParams == null) {
            sbParams = new ParamStore();
        }

        // isActive decides whether the protocol is updated now; an inactive protocol keeps its old
        // pair until SD_Open calls reinitialize on it.
        if (protocol != null && protocol.isActive()) {
            protocol.updateContextHandler(this.context, this.handler);
        }
    }

    /**
     * Private so instances come only from getReader, which has already rejected null arguments;
     * the constructor repeats the check and leaves available false if it fails.
     */
    private BTReader(Context context, Handler handler) {
        Logger2.log(3, true, logTag, "BTReader");

        if (context == null || handler == null) {
            Logger2.log(0, true, logTag, "Error, Create Reader Failed. context or handler is null");

            available = false;
            return;
        }

        this.context = context;
        this.handler = handler;

        available = true;
        deviceAddress = null;

        sbParams = new ParamStore();
    }

    /**
     * True only when SD_GetTriggerMode returns exactly 0. Negative error codes from that call also
     * give false, so inventory starts report -6 when the trigger mode cannot be read.
     */
    private boolean isRfidMode() {
        Logger2.log(3, true, logTag, "isRFIDMode");

        return (SD_GetTriggerMode() == 0);
    }

    /**
     * Compares a number embedded in the device version string against compareVersion. The cached
     * string (fetched through SD_GetVersion when absent) is cut to 15 characters and characters 7
     * through 14 are parsed as a decimal integer. For example, if those eight characters were
     * "00012345", commitVersion would be 12345, and a compareVersion of 12000 would return true.
     */
    private boolean isVersionAtLeast(int compareVersion) {
        if (deviceAddress == null) {
            deviceAddress = SD_GetVersion();
        }

        // Short replies such as "Error" or "-15" from SD_GetVersion fail here; the cache is
        // cleared so the next call asks the device again instead of reusing the error text.
        if (deviceAddress == null || deviceAddress.length() < 15) {
            deviceAddress = null;

            return false;
        }

        try {
            String temp = deviceAddress.substring(0, 15);

            // temp is exactly 15 characters, so this slice is always the eight characters at
            // indices 7 to 14. Non-digits make parseInt throw, which is caught below and yields
            // false while keeping the cache.
            int commitVersion = Integer.parseInt(temp.substring(7, temp.length()));

            if (commitVersion >= compareVersion)
                return true;

        } catch (NumberFormatException nfe) {
            Logger2.log(0, true, logTag, "NumberFormatException");
        }

        return false;
    }

    // Saves the current settings and applies fixed ones, or restores the saved settings
    private int syncSettings(boolean isSettingForce) {
        // Returns 0 when every step succeeds. Otherwise it returns the first negative read or
        // nonzero write result at once, leaving any parameters already rewritten on the reader in
        // their new state.
        int result = 0;

        int value;

        // Force branch: each parameter's current value is saved into inventoryState immediately
        // before that parameter is overwritten. The restore branch below writes the saved values
        // back in the same parameter order.
        if (isSettingForce) {
            if (inventoryState == null) {
                inventoryState = new ReaderConfig();
            }

            // Parameter 33 is read as one value and saved as the inventory mode; on restore it is
            // written back together with the Q value and session read from parameters 26 and 28.
            value = protocol.getIntParam(33);
            if (value < 0) {
                return value;
            }
            else {
                inventoryState.setInventoryMode(value);
            }

            value = protocol.getIntParam(26);
            if (value < 0) {
                return value;
            }
            else {
                inventoryState.setQValue(value);
            }

            value = protocol.getIntParam(28);
            if (value < 0) {
                return value;
            }
            else {
                inventoryState.setSession(value);
            }

            // The write for parameter 33 comes after the reads of 26 and 28, so the saved Q value
            // and session are the ones in force before locating changed anything.
            result = protocol.setParams(33, Integer.toString(1), Integer.toString(0), Integer.toString(15), "0");
            if (result != 0) {
                return result;
            }

            // An empty string reply becomes -1 and returns through the negative check below,
            // because NumberUtil.toInt is not given an empty string; the same handling is repeated
            // for parameter 39.
            String mRespString = protocol.getStringParam(52);
            int mResMemType;

            if ("".equals(mRespString)) {
                mResMemType = -1;
            }
            else {
                mResMemType = NumberUtil.toInt(mRespString);
            }

            if (mResMemType < 0) {
                return mResMemType;
            }
            else {
                inventoryState.setTarget(mResMemType);
            }

            // Parameter 52 is written through the string setter, matching how it was read; a
            // nonzero result stops the sequence with the earlier changes still applied.
            result = protocol.setStringParam(52, Integer.toString(0));

            if (result != 0) {
                return result;
            }

            value = protocol.getIntParam(19);

            if (value < 0) {
                return value;
            }
            else {
                inventoryState.setSortMode(value);
            }

            result = protocol.setParams(19, Integer.toString(50), null, null, "0");
            if (result != 0) {
                return result;
            }


            value = protocol.getIntParam(31);

            if (value < 0) {
                return value;
            }
            else {
                inventoryState.setFilter(value);
            }

            // The value saved from parameter 31 is written back multiplied by 10 in the restore
            // branch, so a saved 30 is restored as 300.
            result = protocol.setParams(31, Integer.toString(300), null, null, "0");
            if (result != 0) {
                return result;
            }

            value = protocol.getIntParam(40);

            if (value < 0) {
                return value;
            }
            else {
                inventoryState.setMinQ(value);
            }

            result = protocol.setParams(40, Integer.toString(1), null, null, "0");
            if (result != 0) {
                return result;
            }

            mRespString = protocol.getStringParam(39);

            if ("".equals(mRespString)) {
                mResMemType = -1;
            }
            else {
                mResMemType = NumberUtil.toInt(mRespString);
            }

            if (mResMemType < 0) {
                return mResMemType;
            }
            else {
                inventoryState.setMaxRetries(mResMemType);
            }

            result = protocol.setStringParam(39, Integer.toString(3));
            if (result != 0) {
                return result;
            }

            // Marks that a restore is owed; RF_StopInventory checks this flag after a successful
            // type-1 stop and calls syncSettings(false).
            inventoryState.setEnabled(true);
        }
        else {
            // Nothing was saved, so a restore request is a no-op that reports success.
            if (inventoryState == null) {
                return 0;
            }

            // Rebuilds parameter 33 from three saved values; the fourth argument is the same "0"
            // the force branch used.
            result = protocol.setParams(33, Integer.toString(inventoryState.getInventoryMode()), Integer.toString(inventoryState.getQValue()), Integer.toString(inventoryState.getSession()), "0");
            if (result != 0) {
                return result;
            }

            result = protocol.setStringParam(52, Integer.toString(inventoryState.getTarget()));

            if (result != 0) {
                return result;
            }

            result = protocol.setParams(19, Integer.toString(inventoryState.getSortMode()), null, null, "0");
            if (result != 0) {
                return result;
            }


            // The filter value is scaled by 10 here, the only restored parameter that is not
            // written back exactly as it was read.
            result = protocol.setParams(31, Integer.toString(inventoryState.getFilter() * 10), null, null, "0");
            if (result != 0) {
                return result;
            }

            result = protocol.setParams(40, Integer.toString(inventoryState.getMinQ()), null, null, "0");
            if (result != 0) {
                return result;
            }

            result = protocol.setStringParam(39, Integer.toString(inventoryState.getMaxRetries()));
            if (result != 0) {
                return result;
            }

            // Clearing the flag keeps RF_StopInventory from restoring twice; resetDefaults then
            // resets the snapshot through ReaderConfig.
            inventoryState.setEnabled(false);
            inventoryState.resetDefaults();
        }

        return result;
    }

    /**
     * Sends command 25 and returns its reply only when the cached version passes the threshold;
     * older versions return 0, which SB_ResetBarcodeConfiguration treats as unsupported.
     */
    private int getBoardType() {
        Logger2.log(3, true, logTag, "getBoardType");

        if (isVersionAtLeast(20161104)) {
            return sendSdByteCommand((byte) 25);
        }

        return 0;
    }

    /**
     * Sets the reader's RF power ceiling after the usual gates. Limits outside 0 to 30 return -3
     * before any Bluetooth check. The write is skipped, returning 0, when parameter 44 already
     * equals the limit.
     */
    private int setRfPowerLimit(int powerLimit) {
        Logger2.log(3, true, logTag, "RF_SetPowerLimitation");

        // Range check runs before the link gates, so a bad limit returns -3 even while
        // disconnected.
        if (powerLimit > 30 || powerLimit < 0) {
            Logger2.log(0, true, logTag, "RFPower range = 0 ~ SDConsts.RFPower.MAX_POWER");

            return -3;
        }

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        // The limit is scaled per transport type: times 10 for type 1 and times 100 for type 2, so
        // a limit of 26 is sent as "260" or "2600". Any other type returns -1.
        switch (protocol.getTrType()) {
            case 1:
                if (protocol.getIntParamTr1(44) == powerLimit) {
                    return 0;
                }
                else {
                    return protocol.setParamTr1(43, Integer.toString(powerLimit * 10));
                }
            case 2:
                if (protocol.getIntParamTr2(44) == powerLimit) {
                    return 0;
                }
                else {
                    return protocol.setParamTr2(43, Integer.toString(powerLimit * 100));
                }
        }
        return -1;
    }

    /**
     * Accepts only 0 or 1 as the word pointer for the TAM2 call; anything else logs and returns
     * -3.
     */
    private int check_ND_PtrPos(int ptrPos) {
        Logger2.log(3, true, logTag, "check_ND_PtrPos");

        if (ptrPos > 1 || ptrPos < 0) {
            Logger2.log(0, true, logTag, "RFBlockStartPos range = SDConsts.RFTamBlockPtr.PTR_0WORD ~ SDConsts.RFTamBlockPtr.PTR_4WORD");

            return -3;
        }

        return 0;
    }

    /**
     * Accepts only 0 or 1 as the length selector for the TAM2 call; anything else logs and returns
     * -3.
     */
    private int check_ND_PtrLen(int ptrLen) {
        Logger2.log(3, true, logTag, "check_ND_PtrLen");

        if (ptrLen > 1 || ptrLen < 0) {
            Logger2.log(0, true, logTag, "RFNDMemLen range = SDConsts.RFTamBlockLen.BLOCK_4WORD ~ SDConsts.RFTamBlockLen.BLOCK_8WORD");

            return -3;
        }

        return 0;
    }

    /**
     * Only a string of exactly 32 characters passes; any other length, including empty, returns
     * -3. A null argument throws NullPointerException at length().
     */
    private int check_ND_KeyData(String keyData) {
        Logger2.log(3, true, logTag, "check_ND_KeyData");

        int keydata_len = keyData.length();

        if (keydata_len % 8 != 0 || keydata_len != 32) {
            return -3;
        }
        else {
            Logger2.log(3, true, logTag, "RFkeyData length = " + keydata_len);
        }

        return 0;
    }

    /**
     * Accepts key numbers 1 and 2 only; 0 and values above 2 return -3.
     */
    private int check_ND_TamType(int tamType) {
        Logger2.log(3, true, logTag, "check_ND_TamType");

        if (tamType > 2 || tamType < 1) {
            Logger2.log(0, true, logTag, "RFTamType range = SDConsts.RFTamType.TAM1 ~ SDConsts.RFTamType.TAM2");

            return -3;
        }

        return 0;
    }

    /**
     * Accepts memory bank 1 to 3 for the TAM2 call; bank 0, which checkMemType allows elsewhere,
     * is rejected here.
     */
    private int check_ND_MemType(int memType) {
        Logger2.log(3, true, logTag, "check_ND_MemType");

        if (memType > 3 || memType < 1) {
            Logger2.log(0, true, logTag, "RFNDMemType range = SDConsts.RFNDMemType.EPC ~ SDConsts.RFMemType.USER");

            return -3;
        }

        return 0;
    }

    /**
     * Accepts memory banks 0 to 3 for read, write, erase and custom inventory; values outside that
     * range return -3.
     */
    private int checkMemType(int memType) {
        Logger2.log(3, true, logTag, "checkMemType");

        if (memType > 3 || memType < 0) {
            Logger2.log(0, true, logTag, "RFMemType range = SDConsts.RFMemType.RESERVED ~ SDConsts.RFMemType.USER");

            return -3;
        }

        return 0;
    }

    /**
     * A null password or one whose length is not exactly 8 returns -3; the characters themselves
     * are not checked.
     */
    private int checkAccessPassword(String accessPassword) {
        Logger2.log(3, true, logTag, "checkAccessPassword");

        if (accessPassword == null || accessPassword.length() != 8) {
            Logger2.log(0, true, logTag, "accessPassword length error. Correct length = SDConsts.ACCESS_PASSWORD_LENGTH");

            return -3;
        }

        return 0;
    }

    /**
     * Same rule as checkAccessPassword: null or any length other than 8 returns -3.
     */
    private int checkKillPassword(String killPassword) {
        Logger2.log(3, true, logTag, "checkKillPassword");

        if (killPassword == null || killPassword.length() != 8) {
            Logger2.log(0, true, logTag, "killPassword length error. Correct length = SDConsts.KILL_PASSWORD_LENGTH");

            return -3;
        }

        return 0;
    }

    /**
     * Reads the host device's sticky battery broadcast (registerReceiver with a null receiver only
     * returns the last sticky Intent) and returns its EXTRA_LEVEL, or 0 if the extra is missing;
     * the BC_ calls treat a level of 4 or below as too low to scan.
     */
    private int getBatteryLevel() {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        return batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
    }

    /**
     * Only logs and reports the available flag; it does not look at the protocol, which
     * isBtObjectAvailable covers.
     */
    private boolean isReaderAvailable() {
        Logger2.log(3, true, logTag, "isReaderAvailable");

        if (!available) {
            Logger2.log(0, true, logTag, "Reader is not available. Retry GetReader.");
        }

        return available;
    }

    /**
     * Connected means BT_GetConnectState() is 2; that call returns 0 when Bluetooth is off or no
     * protocol exists, so those cases count as disconnected.
     */
    private boolean isBtConnected() {
        Logger2.log(3, true, logTag, "isBTConnected");

        return (BT_GetConnectState() == 2);
    }

    /**
     * The only null test on protocol inside isReadyForCommand; commands that pass it may
     * dereference protocol freely.
     */
    private boolean isBtObjectAvailable() {
        Logger2.log(3, true, logTag, "isBTObjectAvailable");

        if (protocol == null) {
            Logger2.log(0, true, logTag, "Bluetooth object is not exist");

            return false;
        }

        return true;
    }

    /**
     * Delegates to protocol.checkHotswapState; gated commands refuse with -37 when it returns
     * true. Every caller reaches it after isReadyForCommand, so protocol is not null here.
     */
    private boolean isHotswapReady() {
        Logger2.log(3, true, logTag, "checkHotswapState");

        return protocol.checkHotswapState();
    }

    /**
     * Combines the availability flag and the protocol null check; most public calls map a false
     * result to -7.
     */
    private boolean isReadyForCommand() {
        Logger2.log(3, true, logTag, "checkCondition");

        return (isReaderAvailable() && isBtObjectAvailable());
    }

    /**
     * Any protocol state other than 0 counts as busy. A missing protocol also counts as busy, so a
     * caller that skipped isReadyForCommand still stops before dereferencing it.
     */
    private boolean isCommandBusy() {
        if (protocol == null) {
            return true;
        }

        int state = protocol.getState();

        // getState is called up to three times here, so the logged values may differ from the
        // tested one if the state changes in between.
        if (state != 0) {
            Logger2.log(0, true, logTag, "Can't process command. Other command is processing." + protocol.getState());
            Logger2.log(0, true, logTag, "Current state = " + protocol.getState());

            return true;
        }

        return false;
    }

    /**
     * Unlike isCommandBusy, a missing protocol is reported as not blocked, leaving isCommandBusy
     * or the readiness check to reject that case.
     */
    private boolean isCommandBlocked() {
        if (protocol == null) {
            return false;
        }

        if (protocol.isBlocked()) {
            Logger2.log(0, true, logTag, "Can't process command. blocked. Other command is processing.");
            Logger2.log(0, true, logTag, "Current state = " + protocol.getState());

            return true;
        }

        return false;
    }

    /**
     * Decides from a model string whether the reader may use a converted region index. Models
     * outside this family, and family models whose prefix is followed by '-', pass every region.
     * Other models pass only when they carry the region's variant letters, with or without an
     * extra 'S' after the prefix. Unknown indices only log and still return true.
     */
    private boolean checkRfr900Region(int oldRegion, String model) {
        if (model.contains("RFR900")) {
            if (model.contains("RFR900-")) {
                return true;
            }

            // Index 0 needs variant N, 1 needs W, 2 needs J1, 3 needs J2, 4 needs C, 5 EG, 6 DZ, 7
            // MA, 8 CL and 9 IL, each also accepted in the S-prefixed spelling.
            switch (oldRegion) {
                case 0:
                    if (!model.contains("RFR900N") && !model.contains("RFR900SN")) {
                        Logger2.log(0, true, logTag, "This RFR900 can't change to FCC");
                        return false;
                    }
                    break;
                case 1:
                    if (!model.contains("RFR900W") && !model.contains("RFR900SW")) {
                        Logger2.log(0, true, logTag, "This RFR900 can't change to EU");
                        return false;
                    }
                    break;
                case 2:
                    if (!model.contains("RFR900J1") && !model.contains("RFR900SJ1")) {
                        Logger2.log(0, true, logTag, "This RFR900 can't change to JAPAN_1");
                        return false;
                    }
                    break;
                case 3:
                    if (!model.contains("RFR900J2") && !model.contains("RFR900SJ2")) {
                        Logger2.log(0, true, logTag, "This RFR900 can't change to JAPAN_2");
                        return false;
                    }
                    break;
                case 4:
                    // With Java precedence this reads (not C and not SC) or CL: a model carrying
                    // CL contains the C marker too, so it is explicitly refused for index 4 and
                    // only passes for index 8.
                    if (!model.contains("RFR900C") && !model.contains("RFR900SC") || model.contains("RFR900CL")) {
                        Logger2.log(0, true, logTag, "This RFR900 can't change to CHINA");
                        return false;
                    }
                    break;
                case 5:
                    if (!model.contains("RFR900EG") && !model.contains("RFR900SEG")) {
                        Logger2.log(0, true, logTag, "This RFR900 can't change to EGYPT");
                        return false;
                    }
                    break;
                case 6:
                    if (!model.contains("RFR900DZ") && !model.contains("RFR900SDZ")) {
                        Logger2.log(0, true, logTag, "This RFR900 can't change to ALGERIA");
                        return false;
                    }
                    break;
                case 7:
                    if (!model.contains("RFR900MA") && !model.contains("RFR900SMA")) {
                        Logger2.log(0, true, logTag, "This RFR900 can't change to MOROCCO");
                        return false;
                    }
                    break;
                case 8:
                    if (!model.contains("RFR900CL") && !model.contains("RFR900SCL")) {
                        Logger2.log(0, true, logTag, "This RFR900 can't change to CHILE");
                        return false;
                    }
                    break;
                case 9:
                    if (!model.contains("RFR900IL") && !model.contains("RFR900SIL")) {
                        Logger2.log(0, true, logTag, "This RFR900 can't change to other region except IL.");
                        return false;
                    }
                    break;
                default:
                    Logger2.log(0, true, logTag, "This device has abnormal serial number");
                    break;
            }
        }
        else {
            return true;
        }

        return true;
    }

    /**
     * Same rule as checkRfr900Region for the other module family, with two differences: index 9
     * has no case, so it logs and passes, and one specific W-variant model string is treated as
     * belonging to index 0 instead of index 1.
     */
    private boolean checkRfr901Region(int oldRegion, String model) {
        if (model.contains("RFR901")) {
            if (model.contains("RFR901-")) {
                return true;
            }

            switch (oldRegion) {
                case 0:
                    // Index 0 also accepts that one W-variant model string in addition to the N
                    // variants.
                    if (!model.contains("RFR901N") && !model.contains("RFR901SN") && !model.contains("RFR901WLAUNBA011")) {
                        Logger2.log(0, true, logTag, "This RFR901 can't change to FCC");
                        return false;
                    }
                    break;
                case 1:
                    // Read as (not W and not SW) or that specific model: the specific W-variant
                    // string is refused for index 1 even though it contains the W marker.
                    if (!model.contains("RFR901W") && !model.contains("RFR901SW") || model.contains("RFR901WLAUNBA011")) {
                        Logger2.log(0, true, logTag, "This RFR901 can't change to EU");
                        return false;
                    }
                    break;
                case 2:
                    if (!model.contains("RFR901J1") && !model.contains("RFR901SJ1")) {
                        Logger2.log(0, true, logTag, "This RFR901 can't change to JAPAN_1");
                        return false;
                    }
                    break;
                case 3:
                    if (!model.contains("RFR901J2") && !model.contains("RFR901SJ2")) {
                        Logger2.log(0, true, logTag, "This RFR901 can't change to JAPAN_2");
                        return false;
                    }
                    break;
                case 4:
                    if (!model.contains("RFR901C") && !model.contains("RFR901SC") || model.contains("RFR901CL")) {
                        Logger2.log(0, true, logTag, "This RFR901 can't change to CHINA");
                        return false;
                    }
                    break;
                case 5:
                    if (!model.contains("RFR901EG") && !model.contains("RFR901SEG")) {
                        Logger2.log(0, true, logTag, "This RFR901 can't change to EGYPT");
                        return false;
                    }
                    break;
                case 6:
                    if (!model.contains("RFR901DZ") && !model.contains("RFR901SDZ")) {
                        Logger2.log(0, true, logTag, "This RFR901 can't change to ALGERIA");
                        return false;
                    }
                    break;
                case 7:
                    if (!model.contains("RFR901MA") && !model.contains("RFR901SMA")) {
                        Logger2.log(0, true, logTag, "This RFR901 can't change to MOROCCO");
                        return false;
                    }
                    break;
                case 8:
                    if (!model.contains("RFR901CL") && !model.contains("RFR901SCL")) {
                        Logger2.log(0, true, logTag, "This RFR901 can't change to CHILE");
                        return false;
                    }
                    break;
                default:
                    Logger2.log(0, true, logTag, "This device has abnormal serial number");
                    break;
            }
        }
        else {
            return true;
        }

        return true;
    }

    /**
     * Accepts a firmware file path only when the file exists, is longer than 15 bytes, and its
     * last 15 bytes, turned into characters by bytesToHex, contain the family prefix. Missing
     * files, read exceptions and short files all return false.
     */
    private boolean hasRfr900File(String rfr900FileName) {
        File inputFile = new File(rfr900FileName);

        if (!inputFile.exists()) {
            return false;
        }

        InputStream is;

        // The length is cast to int and a single read call is used to fill the buffer of that
        // size.
        int size = (int) inputFile.length();
        byte[] buffer = new byte[size];
        byte[] last15Bytes = new byte[15];

        try {
            is = new FileInputStream(inputFile);
            is.read(buffer);
            is.close();

        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }

        // Needs strictly more than 15 bytes; a file of exactly 15 bytes is rejected even though it
        // could hold the trailer.
        if (buffer.length > last15Bytes.length) {
            System.arraycopy(buffer, buffer.length  - last15Bytes.length, last15Bytes, 0, last15Bytes.length);

            String last15 = bytesToHex(last15Bytes);

            if (last15 != null && last15.contains("RFR900")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same trailer test as hasRfr900File for a content Uri. The stream is copied in 4096-byte
     * chunks until read returns -1 and closed in finally; for a 100-byte stream, bytes 85 through
     * 99 become the trailer.
     */
    private boolean hasRfr900Firmware(Uri uri) {
        InputStream is = null;

        try {
            is = context.getContentResolver().openInputStream(uri);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // openInputStream failures are only printed; a null stream, whether from that exception or
        // from the resolver itself, means no file and returns false.
        if (is == null) {
            return false;
        }

        int size;
        byte[] buffer;

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = is.read(chunk)) != -1) {
                bos.write(chunk, 0, n);
            }
            buffer = bos.toByteArray();
            size = buffer.length;

        } catch (Exception e) {
            e.printStackTrace();

            return false;
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // size counts the bytes actually copied, so the trailer is taken from the real end of the
        // stream rather than a reported length.
        if (size > 15) {
            byte[] last15Bytes = new byte[15];

            System.arraycopy(buffer, size - last15Bytes.length, last15Bytes, 0, last15Bytes.length);

            String last15 = bytesToHex(last15Bytes);

            if (last15 != null && last15.contains("RFR900")) {
                return true;
            }
        }

        return  false;
    }

    /**
     * Turns each byte into one char: the byte is formatted as two uppercase hex digits and those
     * digits are parsed back with radix 16 through NumberUtil.parseInt, so byte 0x52 passes
     * through as "52". The result holds one char per byte, not a hex string.
     */
    private String bytesToHex(byte[] bytes) {
        char returnChar;

        StringBuilder returnStr = new StringBuilder();

        for (int i = 0; i < bytes.length; i++) {
            // String.format with %02X on a Byte prints its two's-complement value, so byte -1 is
            // formatted as "FF" before parsing.
            returnChar = (char) NumberUtil.parseInt(String.format("%02X", Byte.valueOf(bytes[i])), 16);

            returnStr.append(returnChar);
        }

        return returnStr.toString();
    }

    /**
     * The sb* wrappers below are used by the SB_ scanner calls and the sd* wrappers by the SD_ and
     * RF_ device calls; each only logs and forwards to the matching BTProtocol method.
     */
    private int sendSbByteCommand(byte sbCmd) {
        Logger2.log(3, true, logTag, "processSBCmd b");

        return protocol.sbCommand(sbCmd);
    }

    /**
     * Returns the protocol's string reply unchanged; SB_GetBarcodePresetValue and SB_GetRevision
     * interpret the reply themselves.
     */
    private String sendSbStringResult(byte sbCmd) {
        Logger2.log(3, true, logTag, "processSBCmdString b");

        return protocol.sbCommandString(sbCmd);
    }

    /**
     * data may be null; SB_EnableIllumination and SB_SetBarcodePresetValue pass null for commands
     * without a payload.
     */
    private int sendSbCommand(byte sbCmd, byte[] data) {
        Logger2.log(3, true, logTag, "processSBCmd b b[]");

        return protocol.sbCommandArray(sbCmd, data);
    }

    /**
     * Forwards to sbCommandHexString; the reply format is whatever that protocol call produces.
     */
    private String sendSbHexString(byte sbCmd) {
        Logger2.log(3, true, logTag, "processSBCmdString b");

        return protocol.sbCommandHexString(sbCmd);
    }

    /**
     * Used by SD_SetBTName to send the name bytes as the command payload.
     */
    private int sendSdArrayCommand(byte sdCmd, byte[] params) {
        Logger2.log(3, true, logTag, "processSDCmd b b[]");

        return protocol.sdCommandArray(sdCmd, params);
    }


    /**
     * Trigger mode names
     */
    private static final String[] TRIGGER_MODE_NAMES = { "Level", "Pulse", "Edge", "Autostand" };

    /**
     * Sends a command plus one value byte; the SD_Set calls use it for type-1 modules with the
     * value already range-checked.
     */
    private int sendSdCommand(byte sdCmd, byte tagType) {
        Logger2.log(3, true, logTag, "processSDCmd b b");

        return protocol.sdCommandPair(sdCmd, tagType);
    }

    /**
     * Single-byte device command returning an int reply; command 1 here is what
     * SD_GetBatteryStatus and the inventory battery checks read.
     */
    private int sendSdByteCommand(byte sdCmd) {
        Logger2.log(3, true, logTag, "processSDCmd b");

        return protocol.sdCommand(sdCmd);
    }

    /**
     * Turns the reply "-1" into "Error" and "-32" into "Timeout error"; any other reply, including
     * null, passes through, which is why model-string callers still test for null.
     */
    private String sendSdStringCommand(byte sdCmd) {
        Logger2.log(3, true, logTag, "processSDCmdString b");

        String result = protocol.sdCommandString(sdCmd);

        if (Integer.toString(-1).equals(result)) {
            result = "Error";
        }
        else if (Integer.toString(-32).equals(result)) {
            result = "Timeout error";
        }

        return result;
    }

    /**
     * Checks that the model may use a region and then caps RF power for it. The region is first
     * converted with convertRegion, the model string comes from command 9, and a refused model
     * returns -1 before any power change. A null model skips the check. The return value is
     * setRfPowerLimit's result, which callers compare with 0 before writing the region itself.
     */
    private int setRfRegion(int oldRegion) {
        int convertedRegion = protocol.convertRegion(oldRegion);

        String model = sendSdStringCommand((byte) 9);

        // The model check runs on the converted index, while the power table below also looks at
        // the caller's original index.
        if (model != null) {
            if (!checkRfr900Region(convertedRegion, model)) {
                return -1;
            }
        }

        // morocco
        if (convertedRegion == 7) {
            // Index 7 is capped at 26 regardless of the original index.
            return setRfPowerLimit(26);
        }

        // fcc
        if (convertedRegion == 0) {
            // Inside index 0 the cap depends on the original index: 35 gives 14, 33 gives 20, 28,
            // 22 and 10 give 26, 34 gives 27, 19 gives 22, and every other original index gives
            // 30.
            if (oldRegion == 35) {
                return setRfPowerLimit(14);
            }
            else if (oldRegion == 33) {
                return setRfPowerLimit(20);
            }
            else if (oldRegion == 28
                    || oldRegion == 22
                    || oldRegion == 10) {
                return setRfPowerLimit(26);
            }
            else if (oldRegion == 34) {
                return setRfPowerLimit(27);
            }
            else if (oldRegion == 19) {
                return setRfPowerLimit(22);
            }
            else {
                return setRfPowerLimit(30);
            }
        }

        // eu
        else if (convertedRegion == 1) {
            // Inside index 1, originals 36 and 37 are capped at 26 and all others at 30.
            if (oldRegion == 36 || oldRegion == 37) {
                return setRfPowerLimit(26);
            }
            else {
                return setRfPowerLimit(30);
            }
        }

        // japan_2
        if (convertedRegion == 3) {
            return setRfPowerLimit(24);
        }

        // algeria
        if (convertedRegion == 6) {
            return setRfPowerLimit(17);
        }

        // chile
        if (convertedRegion == 8) {
            return setRfPowerLimit(27);
        }

        // Indices without an entry above, including 2 and 4, get the full 30.
        return setRfPowerLimit(30);
    }

    /**
     * Type-2 counterparts of the wrappers above; each logs and forwards to the protocol method
     * with the E710 suffix.
     */
    private int sendSbE710Command(byte sbCmd) {
        Logger2.log(3, true, logTag, "processSBCmdE710 b");

        return protocol.sbCommandE710(sbCmd);
    }

    private int sendSdE710Command(byte sdCmd) {
        Logger2.log(3, true, logTag, "processSDCmdE710 b");

        return protocol.sdCommandE710(sdCmd);
    }

    /**
     * Applies the same "-1" to "Error" and "-32" to "Timeout error" translation as
     * sendSdStringCommand.
     */
    private String sendSdStringE710Command(byte sdCmd) {
        Logger2.log(3, true, logTag, "processSDCmdStringE710 b");

        String result = protocol.sdCommandStringE710(sdCmd);

        if (Integer.toString(-1).equals(result)) {
            result = "Error";
        }
        else if (Integer.toString(-32).equals(result)) {
            result = "Timeout error";
        }

        return result;
    }

    private int sendSdE710Pair(byte sdCmd, byte tagType) {
        Logger2.log(3, true, logTag, "processSDCmdE710 b b");

        return protocol.sdCommandPairE710(sdCmd, tagType);
    }

    private int sendSdE710Array(byte sdCmd, byte[] params) {
        Logger2.log(3, true, logTag, "processSDCmdE710 b b[]");

        return protocol.sdCommandArrayE710(sdCmd, params);
    }

    private int sendSbE710Array(byte sbCmd, byte[] params) {
        Logger2.log(3, true, logTag, "processSBCmdE710 b[]");

        return protocol.sbCommandArrayE710(sbCmd, params);
    }

    private int sendSbPairCommand(byte sbCmd, byte value) {
        Logger2.log(3, true, logTag, "processSBCmd b b");

        return protocol.sbCommandPair(sbCmd, value);
    }

    private int sendSbE710Pair(byte sbCmd, byte value) {
        Logger2.log(3, true, logTag, "processSBCmdE710 b b");

        return protocol.sbCommandPairE710(sbCmd, value);
    }

    /**
     * Returns the raw reply; callers turn "255" into "-36" themselves.
     */
    private String sendSbStringE710Command(byte sbCmd) {
        Logger2.log(3, true, logTag, "processSBCmdStringE710 b");

        return protocol.sbCommandStringE710(sbCmd);
    }

    /**
     * Same power table as setRfRegion, but the region is converted with convertRegionE710, the
     * model string is read through the type-2 command path and checked with checkRfr901Region. A
     * refused model returns -1; a null model skips the check.
     */
    private int setRfRegionRfr901(int oldRegion) {
        int converted_region = protocol.convertRegionE710(oldRegion);

        String model = sendSdStringE710Command((byte) 9);

        if (model != null) {
            if (!checkRfr901Region(converted_region, model)) {
                return -1;
            }
        }

        // morocco
        if (converted_region == 7) {
            return setRfPowerLimit(26);
        }

        // fcc
        if (converted_region == 0) {
            if (oldRegion == 35) {
                return setRfPowerLimit(14);
            }
            else if (oldRegion == 33) {
                return setRfPowerLimit(20);
            }
            else if (oldRegion == 28
                    || oldRegion == 22
                    || oldRegion == 10) {
                return setRfPowerLimit(26);
            }
            else if (oldRegion == 34) {
                return setRfPowerLimit(27);
            }
            else if (oldRegion == 19) {
                return setRfPowerLimit(22);
            }
            else {
                return setRfPowerLimit(30);
            }
        }

        // eu
        else if (converted_region == 1) {
            if (oldRegion == 36 || oldRegion == 37) {
                return setRfPowerLimit(26);
            }
            else {
                return setRfPowerLimit(30);
            }
        }

        // japan_2
        if (converted_region == 3) {
            return setRfPowerLimit(24);
        }

        // algeria
        if (converted_region == 6) {
            return setRfPowerLimit(17);
        }

        // chile
        if (converted_region == 8) {
            return setRfPowerLimit(27);
        }

        return setRfPowerLimit(30);
    }

	/**
	 * Reports how the two PTT scan keys are remapped. With the key-mapper service: 0 when neither
	 * key is mapped, 1 when each maps to the other, 2 when only the right key maps to the left,
	 * and 3 for every other combination. Service errors return -36. If the key-mapper class is
	 * missing, the value comes from a system property read by reflection, defaulting to "0".
	 */
	@Override
	public int BC_GetBarcodeKeyFormat() {
		Logger2.log(3, true, logTag, "BC_GetBarcodeKeyFormat");

		int pttScanL = KeyEvent.keyCodeFromString("KEYCODE_PTT_SCAN_L");
		int pttScanR = KeyEvent.keyCodeFromString("KEYCODE_PTT_SCAN_R");

		try {
			// A missing key-mapper class surfaces as NoClassDefFoundError from this cast or call
			// and is caught by the outer handler, which falls through to the property path.
			KeyMapperManager keyMapperManager = (KeyMapperManager)context.getSystemService("keymapper");

			if (keyMapperManager != null) {
				try {
					KeyMapperData mapDataL = keyMapperManager.getKeyMapping(pttScanL);
					KeyMapperData mapDataR = keyMapperManager.getKeyMapping(pttScanR);

					// The tests run in order, so the first matching pattern wins; a left key
					// mapped to something other than the right key falls to the final 3.
					if (mapDataL == null && mapDataR == null) {
						return 0;
					}
					if (mapDataL != null && mapDataL.getTargetKey() == pttScanR
							&& mapDataR != null && mapDataR.getTargetKey() == pttScanL) {
						return 1;
					}
					if (mapDataL != null && mapDataL.getTargetKey() == pttScanR
							&& mapDataR == null) {
						return 3;
					}
					if (mapDataL == null
							&& mapDataR != null && mapDataR.getTargetKey() == pttScanL) {
						return 2;
					}
					// Covers the left-to-right-only case and any pairing not listed above, so
					// BC_SetBarcodeKeyFormat(3) reads back as 3.
					return 3;
				} catch(NoSuchMethodError e) {
					Logger2.log(0, true, logTag,"not supported API.");
				} catch(NoClassDefFoundError e) {
					Logger2.log(0, true, logTag,"not supported Class.");
				} catch(NullPointerException e) {
					Logger2.log(0, true, logTag,"NullPointerException");
				}
				return -36;
			} else {
				return -36;
			}
		} catch (NoClassDefFoundError e) {
			Logger2.log(0, true, logTag,"Can't find KeyMapper class");
		}

		// Without KeyMapper, read the key format from the system property
		Class<?> systemPropClass = null;
		try {
			systemPropClass = Class.forName("android.os.SystemProperties");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
			return -36;
		}
		Method systemProp_get = null;
		try {
			systemProp_get = systemPropClass.getMethod("get", String.class, String.class);
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
			return -36;
		}

		String val = null;
		try {
			val = (String) systemProp_get.invoke(systemPropClass, "persist.bluebird.key_custom", "0");
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
			return -36;
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
			return -36;
		} catch (InvocationTargetException e1) {
			e1.printStackTrace();
			return -36;
		}

		// Method.invoke on a static method ignores its receiver, so passing the Class object
		// works; a null result maps to -36.
		if(val == null)
			return -36;

		// Integer.parseInt throws NumberFormatException if the property holds non-numeric text.
		return Integer.parseInt(val);
	}

	/**
	 * BC_ gates start with the host battery level rather than Bluetooth state: at 4 or below
	 * scanning is paused and -12 returned. The hotswap test applies only while connected. Setting
	 * 573 comes back as text: null gives -1, "-36" and "-35" pass through as numbers, and anything
	 * else is parsed as the count.
	 */
	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BC_GetBarcodeMultiScanNumber() {
		Logger2.log(3, true, logTag, "BC_SetBarcodeMultiScanNumber");

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		// Hotswap is only consulted with a live link, so a disconnected reader reaches the
		// protocol call instead of failing with -37.
		if(isBtConnected() && isHotswapReady())
			return -37;

		String ret = protocol.getSetting(573, "value");
		if(ret == null)
			return -1;
		if("-36".equals(ret))
			return -36;
		else if("-35".equals(ret))
			return -35;
		else
			return Integer.parseInt(ret);
	}

	/**
	 * Same gates as BC_GetBarcodeMultiScanNumber; reads setting 572 as an int, which
	 * BC_SetBarcodeMultiScan writes.
	 */
	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BC_GetBarcodeMultiScanState() {
		Logger2.log(3, true, logTag, "BC_GetBarcodeMultiScanState");

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		if(isBtConnected() && isHotswapReady())
			return -37;

		return protocol.getSettingInt(572, "value");
	}

	/**
	 * Same gates again; reads setting 574 as an int, which BC_SetBarcodeMultiScanType writes.
	 */
	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BC_GetBarcodeMultiScanType() {
		Logger2.log(3, true, logTag, "BC_GetBarcodeMultiScanType");

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		if(isBtConnected() && isHotswapReady())
			return -37;

		return protocol.getSettingInt(574, "value");
	}

	/**
	 * Error codes are returned as decimal strings to fit the String return type; this call has no
	 * hotswap or connection check.
	 */
	@Override
	public String BC_GetBarcodeParam(int type) {
		Logger2.log(3, true, logTag, "BC_GetBarcodeParam");

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return Integer.toString(-12);
		}

		if(!isReadyForCommand())
			return Integer.toString(-7);

		if(isCommandBlocked())
			return Integer.toString(-4);

		if(isCommandBusy())
			return Integer.toString(-4);

		return protocol.getBarcodeParam(type);
	}

	/**
	 * Reports 0 while the protocol holds a barcode session, 1 when it does not or when the host
	 * battery is at 4 or below, and 2 when no protocol exists. No Bluetooth gates apply.
	 */
	@Override
	public int BC_GetBarcodeState() {
		Logger2.log(3, true, logTag, "BC_GetBarcodeState");

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return 1;
		}

		if(protocol != null) {
			if(protocol.barcodeSession != null) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return 2;
		}
	}

	/**
	 * Maps the text of setting 503 back to its index in TRIGGER_MODE_NAMES, so "Edge" gives 2.
	 * Text matching no name becomes -36 or -35 when it equals those codes and -1 otherwise.
	 * BC_SetBarcodeTriggerMode writes the same names, so the two stay consistent.
	 */
	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BC_GetBarcodeTriggerMode() {
		Logger2.log(3, true, logTag, "BC_GetBarcodeTriggerMode");

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		if(isBtConnected() && isHotswapReady())
			return -37;

		String ret = protocol.getSetting(503, "value");

		for(int i = 0; i < TRIGGER_MODE_NAMES.length; ++i)
		{
			if(TRIGGER_MODE_NAMES[i].equals(ret))
				return i;
		}

		if("-36".equals(ret))
			return -36;
		else if("-35".equals(ret))
			return -35;
		else
			return -1;
	}

	/**
	 * pauseScanning's boolean result maps to 0 or -34; the low-battery path also pauses but
	 * reports -12.
	 */
	@Override
	public int BC_PauseBarcode() {
		Logger2.log(3, true, logTag, "BC_PauseBarcode");

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		return (protocol.pauseScanning() ? 0 : -34);
	}

	/**
	 * On success the call sleeps 500 ms before returning 0, so it completes half a second after a
	 * successful resume; failure returns -33 without waiting.
	 */
	@Override
	public int BC_ResumeBarcode() {
		Logger2.log(3, true, logTag, "BC_ResumeBarcode");

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		int ret;

		if(protocol.resumeScanning(null))
			ret = 0;
		else
			ret = -33;

		if(ret == 0) NumberUtil.sleep(500L);

		return ret;
	}

	/**
	 * Accepts 0 to 3 and applies the same table BC_GetBarcodeKeyFormat reads: 0 removes both
	 * mappings, 1 maps each key to the other, 2 maps only right to left, 3 maps only left to
	 * right. Without the key-mapper class it broadcasts the mode to the system, waits 20 ms and
	 * returns 0 without confirmation.
	 */
	@Override
	public int BC_SetBarcodeKeyFormat(int type) {
		final String methodName = "BC_SetBarcodeKeyFormat";
		Logger2.log(3, true, logTag, methodName);

		if(type > 3 || type < 0) {
			Logger2.log(0, true, logTag, methodName + " range = SDConsts.BCKeyFormat.PTT_SCAN ~ SDConsts.BCKeyFormat.SCAN_SCAN");
			return -3;
		}

		int pttScanL = KeyEvent.keyCodeFromString("KEYCODE_PTT_SCAN_L");
		int pttScanR = KeyEvent.keyCodeFromString("KEYCODE_PTT_SCAN_R");

		Logger2.log(0, true, logTag, "BCKeyFormat = " + type);

		// Service errors inside the switch return -36 at once; with a mapping removed and the
		// second call failing, the keys are left half changed.
		try {
			KeyMapperManager keyMapperManager = (KeyMapperManager)context.getSystemService("keymapper");
			if(keyMapperManager != null) {
				try {
					switch(type) {
						case 0:
							keyMapperManager.removeKeyMapSetting(pttScanL);
							keyMapperManager.removeKeyMapSetting(pttScanR);
							break;
						case 1:
							keyMapperManager.setKeyMapping(pttScanL, pttScanR);
							keyMapperManager.setKeyMapping(pttScanR, pttScanL);
							break;
						case 2:
							keyMapperManager.removeKeyMapSetting(pttScanL);
							keyMapperManager.setKeyMapping(pttScanR, pttScanL);
							break;
						case 3:
							keyMapperManager.setKeyMapping(pttScanL, pttScanR);
							keyMapperManager.removeKeyMapSetting(pttScanR);
							break;
						default:
							break;
					}
				} catch(NoSuchMethodError e) {
					Logger2.log(0, true, logTag,"not supported API.");
					return -36;
				} catch(NoClassDefFoundError e) {
					Logger2.log(0, true, logTag,"not supported Class.");
					return -36;
				} catch(NullPointerException e) {
					Logger2.log(0, true, logTag,"NullPointerException");
					return -36;
				}
			} else {
				return -36;
			}
		} catch (NoClassDefFoundError e) {
			Logger2.log(0, true, logTag,"Can't find KeyMapper class");

			String foundModel = Build.DEVICE;
			String foundProd = Build.PRODUCT;
			String foundDevice = Build.MODEL;

			// Without KeyMapper, ask the system to switch the key format by broadcast
			Intent intent = new Intent();
			// Fallback path: the mode number is sent as the "mode" extra of this broadcast action,
			// and the result is not checked.
			intent.setAction("com.bluebird.action.key_custom.switch");
			intent.putExtra("mode", type);
			context.sendBroadcast(intent);
			NumberUtil.sleep(20L);
		}

		return 0;
	}

	/**
	 * Writes 0 or 1 as text to setting 572, the value BC_GetBarcodeMultiScanState reads back.
	 */
	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BC_SetBarcodeMultiScan(int state) {
		final String methodName = "BC_SetBarcodeMultiScan";
		Logger2.log(3, true, logTag, methodName);

		if(state != 0
			&& state != 1
			) {
			Logger2.log(0, true, logTag, methodName
				+ " range = SDConsts.BCMultiScanState.DISABLE or SDConsts.BCMultiScanState.ENABLE");
			return -3;
		}

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		if(isBtConnected() && isHotswapReady())
			return -37;

		return protocol.setSetting(572, "value", Integer.toString(state));
	}

	/**
	 * Accepts 1 to 10 and writes the count as text to setting 573, read back by
	 * BC_GetBarcodeMultiScanNumber.
	 */
	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BC_SetBarcodeMultiScanNumber(int val) {
		final String methodName = "BC_SetBarcodeMultiScanNumber";
		Logger2.log(3, true, logTag, methodName);

		if(val > 10 || val < 1) {
			Logger2.log(0, true, logTag, methodName
				+ " range = SDConsts.BCBarcodeMultiNumber.MIN ~ SDConsts.BCBarcodeMultiNumber.MAX");
			return -3;
		}

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		if(isBtConnected() && isHotswapReady())
			return -37;

		return protocol.setSetting(573, "value", Integer.toString(val));
	}

	/**
	 * Accepts 0 or 1 and writes it as text to setting 574, read back by
	 * BC_GetBarcodeMultiScanType.
	 */
	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BC_SetBarcodeMultiScanType(int type) {
		final String methodName = "BC_SetBarcodeMultiScanType";
		Logger2.log(3, true, logTag, methodName);

		if(type != 0 && type != 1) {
			Logger2.log(0, true, logTag, methodName
				+ " range = SDConsts.BCMultiScanType.DISABLE or SDConsts.BCMultiScanType.ENABLE");
			return -3;
		}

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		if(isBtConnected() && isHotswapReady())
			return -37;

		return protocol.setSetting(574, "value", Integer.toString(type));
	}

	/**
	 * type and val go to setBarcodeParam unchecked; there is no hotswap or connection gate here.
	 */
	@Override
	public int BC_SetBarcodeParam(int type, String val) {
		Logger2.log(3, true, logTag, "BC_SetBarcodeParamStr");

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		return protocol.setBarcodeParam(type, val);
	}

	/**
	 * Writes the mode's name rather than its index, so mode 3 stores "Autostand"; the range check
	 * keeps the array index valid.
	 */
	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BC_SetBarcodeTriggerMode(int mode) {
		final String methodName = "BC_SetBarcodeTriggerMode";
		Logger2.log(3, true, logTag, methodName);

		if(mode > 3 || mode < 0) {
			Logger2.log(0, true, logTag, methodName
				+ " range = SDConsts.BCBarcodeTriggerMode.LEVEL ~ SDConsts.BCBarcodeTriggerMode.AUTOSTAND");
			return -3;
		}

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		if(isBtConnected() && isHotswapReady())
			return -37;

		return protocol.setSetting(503, "value", TRIGGER_MODE_NAMES[mode]);
	}

	/**
	 * While connected, also refuses with -6 when the device trigger mode is not 1 and the mode key
	 * is enabled (SD_GetModeKeyEnableState() is 1). true starts the trigger and false clears it;
	 * either failing reports -35.
	 */
	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BC_SetTriggerState(boolean state) {
		Logger2.log(3, true, logTag, "BC_SetTriggerState");

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		if(isBtConnected()) {
			if(isHotswapReady())
				return -37;

			// These two queries run their own gates, so an error code from either (negative)
			// changes the outcome: a negative mode-key reply is not 1 and lets the call proceed.
			if(SD_GetTriggerMode() != 1 && SD_GetModeKeyEnableState() == 1)
				return -6;
		}

		if(state)
		{
			return (protocol.startTrigger() ? 0 : -35);
		}
		else
		{
			return (protocol.setTrigger(false) ? 0 : -35);
		}
	}

	/**
	 * Delegates with a null device type, which the two-argument overload treats as the empty
	 * default.
	 */
	@Override
	@RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
	public int BT_Connect(String deviceAddress) {
		Logger2.log(3, true, logTag, "BT_Connect");
		return BT_Connect(deviceAddress, null);
	}

	/**
	 * Returns true when Bluetooth is already off. Because BT_IsEnabled is false whenever protocol
	 * is null, this also returns true before SD_Open or after SD_Close. Otherwise it returns the
	 * protocol's disableBluetooth result.
	 */
	@Override
	@RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
	public boolean BT_Disable() {
		Logger2.log(3, true, logTag, "BT_Disable");
		if(BT_IsEnabled())
		{
			if(protocol != null)
			{
				return protocol.disableBluetooth();
			}
		}
		else
		{
			Logger2.log(2, true, logTag, "Bluetooth is already disabled");
			return true;
		}
		return false;
	}

	/**
	 * Returns 0 after requesting a disconnect (the request's result is not checked), -9 when the
	 * connect state is already 0, and -40 when Bluetooth is off or no protocol exists.
	 */
	@RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
	@Override
	public int BT_Disconnect() {
		Logger2.log(3, true, logTag, "BT_Disconnect");

		if(BT_IsEnabled())
		{
			if(protocol != null)
			{
				if(protocol.getConnectState() != 0)
				{
					protocol.disconnect();
					return 0;
				}
				else
				{
					return -9;
				}
			}
		}

		return -40;
	}

	/**
	 * Without a protocol BT_IsEnabled is false and there is nothing to call, so this returns
	 * false; Bluetooth can only be enabled after SD_Open.
	 */
	@RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
	@Override
	public boolean BT_Enable() {
		Logger2.log(3, true, logTag, "BT_Enable");
		if(!BT_IsEnabled())
		{
			if(protocol != null)
			{
				return protocol.enableBluetooth();
			}
		}
		else
		{
			Logger2.log(2, true, logTag, "Bluetooth is already enabled");
			return true;
		}
		return false;
	}

	/**
	 * Returns 0 when Bluetooth is off or no protocol exists; 2 is the state isBtConnected treats
	 * as connected.
	 */
	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BT_GetConnectState() {
		Logger2.log(3, true, logTag, "BT_GetConnectState");

		if(BT_IsEnabled())
		{
			if(protocol != null)
			{
				return protocol.getConnectState();
			}
		}

		return 0;
	}

	/**
	 * State 2 implies a non-null protocol, so the address is only read with a live link; otherwise
	 * null.
	 */
	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public String BT_GetConnectedDeviceAddr() {
		Logger2.log(3, true, logTag, "BT_GetConnectedDeviceAddr");

		if(BT_GetConnectState() == 2)
		{
			return protocol.getConnectedAddress();
		}

		return null;
	}

	/**
	 * Same condition as BT_GetConnectedDeviceAddr; returns null without a connected device.
	 */
	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public String BT_GetConnectedDeviceName() {
		Logger2.log(3, true, logTag, "BT_GetConnectedDeviceName");

		if(BT_GetConnectState() == 2)
		{
			return protocol.getConnectedName();
		}

		return null;
	}

	/**
	 * null both when Bluetooth is off (including a missing protocol) and when the protocol returns
	 * null.
	 */
	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public Set<BluetoothDevice> BT_GetPairedDevices() {
		Logger2.log(3, true, logTag, "BT_GetPairedDevices");

		if(BT_IsEnabled())
		{
			if(protocol != null)
			{
				return protocol.getPairedDevices();
			}
		}
		else
		{
			Logger2.log(2, true, logTag, "Bluetooth is not enable state");
			return null;
		}
		return null;
	}

	/**
	 * Every gate chain starts here, so a null protocol makes commands fail with -15 before the
	 * readiness check ever runs.
	 */
	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public boolean BT_IsEnabled() {
		Logger2.log(3, true, logTag, "BT_IsEnabled");
		if(protocol != null)
		{
			return protocol.isEnabled();
		}
		return false;
	}

	/**
	 * Refuses while the connect state is nonzero, so a scan cannot start during or after
	 * connection; startScan's own outcome is not reported.
	 */
	@RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
	@Override
	public boolean BT_StartScan() {
		Logger2.log(3, true, logTag, "BT_StartScan");

		if(!BT_IsEnabled()) {
			return false;
		}

		if(protocol != null)
		{
			if(protocol.getConnectState() != 0)
			{
				Logger2.log(2, true, logTag, "Can't execute Bluetooth scanning in Bluetooth connected state");
				return false;
			}

			protocol.startScan();
			return true;
		}
		else
			return false;
	}

	/**
	 * Stops unconditionally once Bluetooth is on and a protocol exists; true only means the
	 * request was issued.
	 */
	@RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
	@Override
	public boolean BT_StopScan() {
		Logger2.log(3, true, logTag, "BT_StopScan");

		if(!BT_IsEnabled()) {
			return false;
		}

		if(protocol != null)
		{
			protocol.stopScan();
			return true;
		}
		else
			return false;
	}

	/**
	 * true only means unpairAll was called; its outcome is not reported.
	 */
	@RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
	@Override
	public boolean BT_UnpairAllDevices() {
		Logger2.log(3, true, logTag, "BT_UnpairAllDevices");

		if(!BT_IsEnabled()) {
			return false;
		}

		if(protocol != null)
		{
			protocol.unpairAll();
			return true;
		}
		else
			return false;
	}

	/**
	 * A null address returns false without calling the protocol; otherwise the protocol's result
	 * is returned.
	 */
	@RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
	@Override
	public boolean BT_UnpairDevice(String s) {
		Logger2.log(3, true, logTag, "BT_UnpairDevice");

		if(!BT_IsEnabled()) {
			return false;
		}

		if(protocol != null && s != null)
		{
			return protocol.unpairDevice(s);
		}

		return false;
	}

	/**
	 * Argument checks run before the link gates, so bad input returns -3 even when disconnected.
	 * The erase is chosen by getRfMode: 1 uses blockEraseLegacy, 2 uses blockErase, and any other
	 * mode returns -1.
	 */
	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int RF_BlockErase(int memBank, int offset, int len, String password) {
		Logger2.log(3, true, logTag, "RF_BlockErase");

		if(checkMemType(memBank) == -3)
			return -3;

		if(checkAccessPassword(password) == -3)
			return -3;

		if(!BT_IsEnabled())
			return -15;

		if(!isBtConnected())
			return -5;

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		// From here on the RF_ calls test hotswap unconditionally, unlike the BC_ calls that only
		// do so while connected.
		if(isHotswapReady())
			return -37;

		int version = protocol.getRfMode();
		switch(version) {
			case 1:
				return protocol.blockEraseLegacy(memBank, offset, len, password);

			case 2:
				return protocol.blockErase(memBank, offset, len, password);

			default:
				break;
		}

		return -1;
	}

    /**
     * Only the password is validated; memBank, blockPointer and blockRange go to the protocol
     * unchecked. Both module types receive 3 as the first argument.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_BlockPermalock(int memBank, int blockPointer, int blockRange, String password) {
        Logger2.log(3, true, logTag, "RF_BlockPermalock");
        if (this.checkAccessPassword(password) == -3) {
            return -3;
        } else if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.blockPermalock(3, memBank, blockPointer, blockRange, password);
                case 2:
                    return this.protocol.blockPermalockE710(3, memBank, blockPointer, blockRange, password);
                default:
                    return -1;
            }
        }
    }

    /**
     * Validates bank and password, then writes through blockWrite or blockWriteE710 depending on
     * the module type; data is passed unchecked.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_BlockWrite(int memBank, int offset, String data, String password) {
        Logger2.log(3, true, logTag, "RF_BlockWrite");
        if (this.checkMemType(memBank) == -3) {
            return -3;
        } else if (this.checkAccessPassword(password) == -3) {
            return -3;
        } else if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.blockWrite(memBank, offset, data, password);
                case 2:
                    return this.protocol.blockWriteE710(memBank, offset, data, password);
                default:
                    return -1;
            }
        }
    }

    /**
     * Type 1 reads parameter 51 as text, so an empty reply becomes -1 and other text goes through
     * NumberUtil.toInt; type 2 reads the int directly.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetAccessTimeout() {
        Logger2.log(3, true, logTag, "RF_GetAccessTimeout");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    String value = this.protocol.getStringValue(51);
                    return "".equals(value) ? -1 : NumberUtil.toInt(value);
                case 2:
                    return this.protocol.getIntValueE710(51);
                default:
                    return -1;
            }
        }
    }

    /**
     * Builds a fixed "RFRegion:NAME=index;" list from the module's model string. Variant markers
     * are tested in order J1, J2, W, C (with CL giving CHILE), DZ, MA, EG, IL, then N; a model
     * matching none, a null model, or an unknown module type falls through to
     * "RFRegion:UNKNOWN=-1;". Type 2's N list also carries ETSI_UPPER=38.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public String RF_GetAvailableRegionAtThisDevice() {
        Logger2.log(3, true, logTag, "RF_GetAvailableRegionAtThisDevice");
        if (!this.BT_IsEnabled()) {
            return Integer.toString(-15);
        } else if (!this.isBtConnected()) {
            return Integer.toString(-5);
        } else if (!this.isReadyForCommand()) {
            return Integer.toString(-7);
        } else if (this.isCommandBlocked()) {
            return Integer.toString(-4);
        } else if (this.isCommandBusy()) {
            return Integer.toString(-4);
        } else if (this.isHotswapReady()) {
            return Integer.toString(-37);
        } else {
            String moduleName;
            // The labeled breaks leave the whole switch and reach the UNKNOWN reply.
            label104:
            switch(this.protocol.getModuleType()) {
                case 1:
                    moduleName = this.sendSdStringCommand((byte)9);
                    if (moduleName != null) {
                        if (!moduleName.contains("RFR900J1") && !moduleName.contains("RFR900SJ1")) {
                            // J1 is tested before J2, and the C test comes after W, so each model
                            // matches the earliest marker in this order.
                            if (moduleName.contains("RFR900J2") || moduleName.contains("RFR900SJ2")) {
                                return "RFRegion:JAPAN_2=14;";
                            }

                            if (!moduleName.contains("RFR900W") && !moduleName.contains("RFR900SW")) {
                                if (!moduleName.contains("RFR900C") && !moduleName.contains("RFR900SC")) {
                                    if (moduleName.contains("RFR900DZ") || moduleName.contains("RFR900SDZ")) {
                                        return "RFRegion:ALGERIA=30;";
                                    }

                                    if (!moduleName.contains("RFR900MA") && !moduleName.contains("RFR900SMA")) {
                                        if (!moduleName.contains("RFR900EG") && !moduleName.contains("RFR900SEG")) {
                                            if (moduleName.contains("RFR900IL") || moduleName.contains("RFR900SIL")) {
                                                return "RFRegion:ISRAEL=12;";
                                            }

                                            if (moduleName.contains("RFR900N") || moduleName.contains("RFR900SN")) {
                                                return "RFRegion:KOREA=0;FCC=2;AUSTRALIA=3;BANGLADESH=4;BRAZIL=5;BRUNEI=6;HONGKONG=8;INDONESIA=10;MALAYSIA=16;NEW_ZEALAND=18;PAKISTAN=19;PERU=20;PHILIPPINES=21;SINGAPORE=22;SOUTH_AFRICA=23;TAIWAN=24;THAILAND=25;URUGUAY=26;VENEZUELA=27;VIETNAM=28;GUATEMALA=33;MACAO=34;NICARAGUA=35;";
                                            }
                                            break label104;
                                        }

                                        return "RFRegion:EGYPT=31;";
                                    }

                                    return "RFRegion:MOROCCO=17;";
                                }

                                if (!moduleName.contains("RFR900CL") && !moduleName.contains("RFR900SCL")) {
                                    return "RFRegion:CHINA=7;";
                                }

                                return "RFRegion:CHILE=32;";
                            }

                            return "RFRegion:ETSI=1;INDIA=9;IRAN=11;JORDAN=15;RUSSIA=29;CAMBODIA=36;MYANMAR=37;";
                        }

                        return "RFRegion:JAPAN_1=13;";
                    }
                    break;
                case 2:
                    moduleName = this.sendSdStringE710Command((byte)9);
                    if (moduleName != null) {
                        if (!moduleName.contains("RFR901J1") && !moduleName.contains("RFR901SJ1")) {
                            if (moduleName.contains("RFR901J2") || moduleName.contains("RFR901SJ2")) {
                                return "RFRegion:JAPAN_2=14;";
                            }

                            // For type 2 the W test excludes one specific W-variant model string,
                            // which later matches the N list instead.
                            if ((moduleName.contains("RFR901W") || moduleName.contains("RFR901SW")) && !moduleName.contains("RFR901WLAUNBA011")) {
                                return "RFRegion:ETSI=1;INDIA=9;IRAN=11;JORDAN=15;RUSSIA=29;CAMBODIA=36;MYANMAR=37;";
                            }

                            if (!moduleName.contains("RFR901C") && !moduleName.contains("RFR901SC")) {
                                if (moduleName.contains("RFR901DZ") || moduleName.contains("RFR901SDZ")) {
                                    return "RFRegion:ALGERIA=30;";
                                }

                                if (!moduleName.contains("RFR901MA") && !moduleName.contains("RFR901SMA")) {
                                    if (!moduleName.contains("RFR901EG") && !moduleName.contains("RFR901SEG")) {
                                        if (moduleName.contains("RFR901IL") || moduleName.contains("RFR901SIL")) {
                                            return "RFRegion:ISRAEL=12;";
                                        }

                                        if (moduleName.contains("RFR901N") || moduleName.contains("RFR901SN") || moduleName.contains("RFR901WLAUNBA011")) {
                                            return "RFRegion:KOREA=0;FCC=2;AUSTRALIA=3;BANGLADESH=4;BRAZIL=5;BRUNEI=6;HONGKONG=8;INDONESIA=10;MALAYSIA=16;NEW_ZEALAND=18;PAKISTAN=19;PERU=20;PHILIPPINES=21;SINGAPORE=22;SOUTH_AFRICA=23;TAIWAN=24;THAILAND=25;URUGUAY=26;VENEZUELA=27;VIETNAM=28;GUATEMALA=33;MACAO=34;NICARAGUA=35;ETSI_UPPER=38;";
                                        }
                                        break label104;
                                    }

                                    return "RFRegion:EGYPT=31;";
                                }

                                return "RFRegion:MOROCCO=17;";
                            }

                            if (!moduleName.contains("RFR901CL") && !moduleName.contains("RFR901SCL")) {
                                return "RFRegion:CHINA=7;";
                            }

                            return "RFRegion:CHILE=32;";
                        }

                        return "RFRegion:JAPAN_1=13;";
                    }
            }

            return "RFRegion:UNKNOWN=-1;";
        }
    }

    /**
     * Reads parameter 72 for type 1; type 2 does not support it and returns -36.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetDYNModeMinMaxMode() {
        Logger2.log(3, true, logTag, "RF_GetDYNModeMinMaxMode");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntValue(72);
                case 2:
                    return -36;
                default:
                    return -1;
            }
        }
    }

    /**
     * Reads parameter 71 for type 1; type 2 returns -36.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetDYNModeSquence() {
        Logger2.log(3, true, logTag, "RF_GetDYNModeSquence");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntValue(71);
                case 2:
                    return -36;
                default:
                    return -1;
            }
        }
    }

    /**
     * Reads parameter 69 for type 1; type 2 returns -36.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetDYNRFMode() {
        Logger2.log(3, true, logTag, "RF_GetDYNRFMode");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntValue(69);
                case 2:
                    return -36;
                default:
                    return -1;
            }
        }
    }

    /**
     * Reads parameter 70 for type 1; type 2 returns -36.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetDYNStartQ() {
        Logger2.log(3, true, logTag, "RF_GetDYNStartQ");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntValue(70);
                case 2:
                    return -36;
                default:
                    return -1;
            }
        }
    }

    /**
     * Only isReadyForCommand gates this call. The region setting is read and converted to an
     * index; null is returned when the model check refuses that region, while a null model skips
     * the check. Type 2's channel list takes no region argument.
     */
    @Override
    public String[] RF_GetDefaultChannels() {
        Logger2.log(3, true, logTag, "RF_GetDefaultChannels");
        if (!this.isReadyForCommand()) {
            return null;
        } else {
            String moduleName;
            int region;
            int regionIndex;
            switch(this.protocol.getModuleType()) {
                case 1:
                    region = this.protocol.getIntSetting(11);
                    regionIndex = this.protocol.toRegionIndex(region);
                    moduleName = this.sendSdStringCommand((byte)9);
                    return moduleName != null && !this.checkRfr900Region(regionIndex, moduleName) ? null : this.protocol.getDefaultChannels(region);
                case 2:
                    region = this.protocol.getIntSettingE710(11);
                    regionIndex = this.protocol.toRegionIndexE710(region);
                    moduleName = this.sendSdStringE710Command((byte)9);
                    return moduleName != null && !this.checkRfr901Region(regionIndex, moduleName) ? null : this.protocol.getDefaultChannelsE710();
                default:
                    return null;
            }
        }
    }

    /**
     * Parameter 52 is read as text for type 1 (empty becomes -1) and as an int for type 2.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetDutyCycle() {
        Logger2.log(3, true, logTag, "RF_GetDutyCycle");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    String value = this.protocol.getStringValue(52);
                    return "".equals(value) ? -1 : NumberUtil.toInt(value);
                case 2:
                    return this.protocol.getIntValueE710(52);
                default:
                    return -1;
            }
        }
    }

    /**
     * Parameter 19 is read as an int on both module types.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetDwelltime() {
        Logger2.log(3, true, logTag, "RF_GetDwelltime");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntValue(19);
                case 2:
                    return this.protocol.getIntValueE710(19);
                default:
                    return -1;
            }
        }
    }

    /**
     * Only isReadyForCommand gates this call. For type 2, entries longer than four characters that
     * end in "00" are cut to their first four characters, so "920000" becomes "9200"; shorter
     * entries, or ones not ending in "00", are left as they are.
     */
    @Override
    public String[] RF_GetEnableChannels() {
        Logger2.log(3, true, logTag, "RF_GetEnableChannels");
        if (!this.isReadyForCommand()) {
            return null;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getEnableChannels();
                case 2:
                    String[] channels = this.protocol.getEnableChannelsE710();

                    // Trim a trailing "00" from channel values longer than four characters
                    for(int index = 0; index < channels.length; ++index) {
                        if (channels[index].length() > 4 && channels[index].endsWith("00")) {
                            channels[index] = channels[index].substring(0, 4);
                        }
                    }

                    return channels;
                default:
                    return null;
            }
        }
    }

    /**
     * Reads parameter 50 through the type-1 string path without a module-type switch; empty text
     * becomes -1.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetINVTimeout() {
        Logger2.log(3, true, logTag, "RF_GetINVTimeout");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            String value = this.protocol.getStringValue(50);
            return "".equals(value) ? -1 : NumberUtil.toInt(value);
        }
    }

    /**
     * Parameter 25 is read as text for type 1 (empty becomes -1) and as an int for type 2.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetInventorySessionTarget() {
        Logger2.log(3, true, logTag, "RF_GetInventorySessionTarget");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            String value;
            switch(this.protocol.getModuleType()) {
                case 1:
                    value = this.protocol.getStringValue(25);
                    return "".equals(value) ? -1 : NumberUtil.toInt(value);
                case 2:
                    return this.protocol.getIntValueE710(25);
                default:
                    return -1;
            }
        }
    }

    /**
     * Reads setting 68 on both module types through their setting getters.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetLBTSValue() {
        Logger2.log(3, true, logTag, "RF_GetLBTSValue");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntSetting(68);
                case 2:
                    return this.protocol.getIntSettingE710(68);
                default:
                    return -1;
            }
        }
    }

    /**
     * A disconnected link returns "Error" rather than the numeric code the other gates use; an
     * unknown module type returns null.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public String RF_GetLibVersion() {
        Logger2.log(3, true, logTag, "RF_GetLibVersion");
        if (!this.BT_IsEnabled()) {
            return Integer.toString(-15);
        } else if (!this.isBtConnected()) {
            return "Error";
        } else if (!this.isReadyForCommand()) {
            return Integer.toString(-7);
        } else if (this.isCommandBlocked()) {
            return Integer.toString(-4);
        } else if (this.isCommandBusy()) {
            return Integer.toString(-4);
        } else if (this.isHotswapReady()) {
            return Integer.toString(-37);
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getStringValue(21);
                case 2:
                    return this.protocol.getStringValueE710(21);
                default:
                    return null;
            }
        }
    }

    /**
     * Reads parameter 28 as an int on both module types.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetMaxSingulationControl() {
        Logger2.log(3, true, logTag, "RF_GetMaxSingulationControl");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntValue(28);
                case 2:
                    return this.protocol.getIntValueE710(28);
                default:
                    return -1;
            }
        }
    }

    /**
     * Reads parameter 26 as an int on both module types.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetMinSingulationControl() {
        Logger2.log(3, true, logTag, "RF_GetMinSingulationControl");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntValue(26);
                case 2:
                    return this.protocol.getIntValueE710(26);
                default:
                    return -1;
            }
        }
    }

    /**
     * Converts the int reply for parameter 22 to text; a disconnected link or unknown type yields
     * "Error".
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public String RF_GetRFIDVersion() {
        Logger2.log(3, true, logTag, "RF_GetRFIDVersion");
        if (!this.BT_IsEnabled()) {
            return Integer.toString(-15);
        } else if (!this.isBtConnected()) {
            return "Error";
        } else if (!this.isReadyForCommand()) {
            return Integer.toString(-7);
        } else if (this.isCommandBlocked()) {
            return Integer.toString(-4);
        } else if (this.isCommandBusy()) {
            return Integer.toString(-4);
        } else if (this.isHotswapReady()) {
            return Integer.toString(-37);
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return Integer.toString(this.protocol.getIntValue(22));
                case 2:
                    return Integer.toString(this.protocol.getIntValueE710(22));
                default:
                    return "Error";
            }
        }
    }

    /**
     * Type 1 returns setting 24 directly. Type 2 stores its own mode numbers, which are mapped
     * back to the shared indices (13 to 0, 5 to 1, 7 to 2, 11 to 3), the inverse of RF_SetRFMode's
     * table; any other raw value gives -1.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetRFMode() {
        Logger2.log(3, true, logTag, "RF_GetRFMode");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntSetting(24);
                case 2:
                    // Map the E710 mode value to the common RF mode numbering
                    switch(this.protocol.getIntSettingE710(24)) {
                        case 5:
                            return 1;
                        case 7:
                            return 2;
                        case 11:
                            return 3;
                        case 13:
                            return 0;
                        default:
                            return -1;
                    }
                default:
                    return -1;
            }
        }
    }

    /**
     * Reads parameter 31 as an int for both module types; RF_SetRadioPowerState writes this
     * parameter scaled by 10 or 100.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetRadioPowerState() {
        Logger2.log(3, true, logTag, "RF_GetRadioPowerState");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntValue(31);
                case 2:
                    return this.protocol.getIntValueE710(31);
                default:
                    return -1;
            }
        }
    }

    /**
     * Reads setting 11, the same setting RF_SetRegion writes and RF_checkRegionISO compares
     * against.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetRegion() {
        Logger2.log(3, true, logTag, "RF_GetRegion");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntSetting(11);
                case 2:
                    return this.protocol.getIntSettingE710(11);
                default:
                    return -1;
            }
        }
    }

    /**
     * An unknown module type leaves value null; null and empty replies both return -1.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetRssiTrackingState() {
        Logger2.log(3, true, logTag, "RF_GetRssiTrackingState");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            String value = null;
            switch(this.protocol.getModuleType()) {
                case 1:
                    value = this.protocol.getStringValue(17);
                    break;
                case 2:
                    value = this.protocol.getStringValueE710(17);
            }

            if (value != null && !"".equals(value)) {
                return NumberUtil.toInt(value);
            } else {
                return -1;
            }
        }
    }

    /**
     * Every gate failure returns null, so a null result does not say which check failed.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public SelectionCriterias RF_GetSelection() {
        Logger2.log(3, true, logTag, "RF_GetSelection");
        if (!this.BT_IsEnabled()) {
            return null;
        } else if (!this.isBtConnected()) {
            return null;
        } else if (!this.isReadyForCommand()) {
            return null;
        } else if (this.isCommandBlocked()) {
            return null;
        } else if (this.isCommandBusy()) {
            return null;
        } else if (this.isHotswapReady()) {
            return null;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getSelection(30);
                case 2:
                    return this.protocol.getSelectionE710(30);
                default:
                    return null;
            }
        }
    }

    /**
     * Parameter 39 is read as text for type 1 (empty becomes -1) and as an int for type 2.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetSelectionFlag() {
        Logger2.log(3, true, logTag, "RF_GetSelectionFlag");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.isBtConnected()) {
            return -5;
        } else if (!this.isReadyForCommand()) {
            return -7;
        } else if (this.isCommandBlocked()) {
            return -4;
        } else if (this.isCommandBusy()) {
            return -4;
        } else if (this.isHotswapReady()) {
            return -37;
        } else {
            String value;
            switch(this.protocol.getModuleType()) {
                case 1:
                    value = this.protocol.getStringValue(39);
                    return "".equals(value) ? -1 : NumberUtil.toInt(value);
                case 2:
                    return this.protocol.getIntValueE710(39);
                default:
                    return -1;
            }
        }
    }

    /**
     * This API is used to get the current session.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetSession() {
        // Dispatches on getReaderType instead of getModuleType; type 1 queries parameter 38 as
        // text and type 2 returns an int.
        Logger2.log(3, true, logTag, "RF_GetSession");

        int session;

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        if(!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBlocked()) {
            return -4;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(isHotswapReady()) {
            return -37;
        }

        switch (protocol.getReaderType()) {
            case 1 :
                String result1 = protocol.querySdCommand(38);
                // An empty reply is reported as -1 before conversion is attempted, so
                // NumberUtil.toInt never sees it.
                if("".equals(result1)) {
                    return -1;
                }
                session = NumberUtil.toInt(result1);
                break;

            case 2 :
                session = protocol.runE710Command(38);
                break;

            default :
                return -1;
        }
        return session;
    }

    /**
     * This API is used to get the current singulation control setting.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetSingulationControl() {
        // Type 1 returns runSdCommand(33)'s result directly; type 2 goes through runE710Command
        // with the same parameter.
        Logger2.log(3, true, logTag, "RF_GetSingulationControl");

        int singulationControl;

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        if(!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBlocked()) {
            return -4;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(isHotswapReady()) {
            return -37;
        }

        switch (protocol.getReaderType()) {
            case 1 :
                return protocol.runSdCommand(33);

            case 2 :
                singulationControl = protocol.runE710Command(33);
                break;

            default :
                return -1;
        }
        return singulationControl;
    }

    /**
     * This API is used to get the current toggle setting.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetToggle() {
        // Reads parameter 40 through the same two paths as RF_GetSingulationControl.
        Logger2.log(3, true, logTag, "RF_GetToggle");

        int toggle;

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        if(!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBlocked()) {
            return -4;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(isHotswapReady()) {
            return -37;
        }

        switch (protocol.getReaderType()) {
            case 1 :
                return protocol.runSdCommand(40);

            case 2 :
                toggle = protocol.runE710Command(40);
                break;

            default :
                return -1;
        }
        return toggle;
    }

    /**
     * This API is used to authenticate an IMPJ M775 tag.
     *
     * @param secretKey A secret key input parameter.
     */
    public int RF_IMPJ_M775_Authenticate(String secretKey) {
        // Requires RFID trigger mode, otherwise -6. Only type 2 supports it; type 1 returns -36.
        // secretKey is passed on without validation.
        Logger2.log(3, true, logTag, "RF_IMPJ_M775_Authenticate");

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        if(!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBlocked()) {
            return -4;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(isHotswapReady()) {
            return -37;
        }

        if(!isRfidMode()) {
            return -6;
        }

        switch (protocol.getReaderType()) {
            case 1 :
                return -36;

            case 2 :
                return protocol.authenticateImpjM775(secretKey);

            default :
                return -1;
        }
    }

    /**
     * This API is used to kill a tag.
     *
     * @param killPassword   Kill Password
     * @param accessPassword Access Password
     * @param useMask0EPC    whether process masking 0EPC
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_KILL(String killPassword, String accessPassword, boolean useMask0EPC) {
        // Both passwords must be exactly 8 characters. A selection step with code 10 must succeed
        // first; if it fails the method returns -1 and logs a request to set a selection.
        Logger2.log(3, true, logTag, "RF_KILL");

        int nKillCheck = checkKillPassword(killPassword);
        if (nKillCheck == -3) {
            return -3;
        }

        int nAccessCheck = checkAccessPassword(accessPassword);
        if (nAccessCheck == -3) {
            return -3;
        }

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        if(!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBlocked()) {
            return -4;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(isHotswapReady()) {
            return -37;
        }

        int errorCode = -1;
        switch (protocol.getReaderType()) {
            case 1 :
                if(!protocol.applySdSelection(useMask0EPC, 10)) {
                    Logger2.log(0, true, logTag, "Please, Set selection");
                    return errorCode;
                }
                errorCode = protocol.killTagSd(killPassword, accessPassword);
                break;

            case 2 :
                if(!protocol.applySelection(useMask0EPC, 10)) {
                    Logger2.log(0, true, logTag, "Please, Set selection");
                    return errorCode;
                }
                errorCode = protocol.killTagE710(killPassword, accessPassword);
                break;

            default :
                return -1;
        }
        return errorCode;
    }

    /**
     * This API is used to lock or unlock a tag.
     *
     * @param mask           Lock Mask
     * @param action         Lock Action
     * @param accessPassword Access Password
     * @param useMask0EPC    whether process masking 0EPC
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_LOCK(String mask, String action, String accessPassword, boolean useMask0EPC) {
        // mask and action must each be exactly 4 characters. For type 2 the mask picks a code
        // (0300 to 0, 00C0 to 1, 0030 to 2, 000C to 3, 0003 to 4) and the action a value 0 to 3
        // within it, so mask "00C0" with action "0080" sends 1 and 1. Unlisted strings leave the
        // code at 0.
        Logger2.log(3, true, logTag, "RF_LOCK");

        if (mask == null || mask.length() != 4) {
            Logger2.log(0, true, logTag, "Mask error. Correct length = SDConsts.LOCK_MASK_LENGTH");
            return -3;
        }

        if (action == null || action.length() != 4) {
            Logger2.log(0, true, logTag, "Action error. Correct length = SDConsts.LOCK_ACTION_LENGTH");
            return -3;
        }

        int nAccessCheck = checkAccessPassword(accessPassword);
        if (nAccessCheck == -3) {
            return -3;
        }

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        if(!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBlocked()) {
            return -4;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(isHotswapReady()) {
            return -37;
        }

        // This selection runs for every reader type before the switch; each branch then applies
        // its own selection with the same code 12.
        if (!protocol.applySelection(useMask0EPC, 12)) {
            return -1;
        }

        int commandMask = 0x00;
        int commandAction = 0x00;

        int errorCode = -1;
        switch (protocol.getReaderType()) {
            case 1 :
                if(!protocol.applySdSelection(useMask0EPC, 12)) {
                    return errorCode;
                }
                errorCode = protocol.lockTagSd(mask, action, accessPassword);
                break;

            case 2 :
                if (!protocol.applySelection(useMask0EPC, 12)) {
                    return -1;
                }

                // Map the mask and action strings to the reader's memory and action codes
                switch (mask) {
                    case "0300":
                        commandMask = 0;
                        switch (action) {
                            case "0000":
                                commandAction = 0;
                                break;
                            case "0200":
                                commandAction = 1;
                                break;
                            case "0100":
                                commandAction = 2;
                                break;
                            case "0300":
                                commandAction = 3;
                                break;
                        }
                        break;
                    case "00C0":
                        commandMask = 1;
                        switch (action) {
                            case "0000":
                                commandAction = 0;
                                break;
                            case "0080":
                                commandAction = 1;
                                break;
                            case "0040":
                                commandAction = 2;
                                break;
                            case "00C0":
                                commandAction = 3;
                                break;
                        }
                        break;
                    case "0003":
                        commandMask = 4;
                        switch (action) {
                            case "0000":
                                commandAction = 0;
                                break;
                            case "0020":
                                commandAction = 1;
                                break;
                            case "0010":
                                commandAction = 2;
                                break;
                            case "0030":
                                commandAction = 3;
                                break;
                        }
                        break;
                    case "0030":
                        commandMask = 2;
                        switch (action) {
                            case "0000":
                                commandAction = 0;
                                break;
                            case "0020":
                                commandAction = 1;
                                break;
                            case "0010":
                                commandAction = 2;
                                break;
                            case "0030":
                                commandAction = 3;
                                break;
                        }
                        break;
                    case "000C":
                        commandMask = 3;
                        switch (action) {
                            case "0000":
                                commandAction = 0;
                                break;
                            case "0020":
                                commandAction = 1;
                                break;
                            case "0010":
                                commandAction = 2;
                                break;
                            case "0030":
                                commandAction = 3;
                                break;
                        }
                        break;
                }

                // The codes are narrowed to bytes; they are at most 4 and 3, so the casts keep
                // their values.
                errorCode = protocol.lockTagE710((byte) commandMask, (byte) commandAction, accessPassword);
                break;

            default :
                return -1;
        }
        return errorCode;
    }

    /**
     * This API is used to reboot the Module.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_ModuleReboot() {
        // Parameter 36 goes through the run call for each reader type; the reply is returned
        // unchanged.
        Logger2.log(3, true, logTag, "RF_ModuleReboot");

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        if(!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBlocked()) {
            return -4;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(isHotswapReady()) {
            return -37;
        }

        switch (protocol.getReaderType()) {
            case 1 :
                return protocol.runSdCommand(36);

            case 2 :
                return protocol.runE710Command(36);

            default :
                return -1;
        }
    }

    /**
     * This API is used to Authenticate NXP DNA tag.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_NXP_DNA_Authenticate_TAM1() {
        // The gate order differs here: readiness and busy state come first, Bluetooth state after,
        // and there is no blocked or hotswap check. Only reader type 1 supports it, after
        // selection code 48 succeeds; type 2 returns -36.
        Logger2.log(3, true, logTag, "RF_NXP_DNA_Authenticate_TAM1");

        if (!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        int result = -1;
        switch (protocol.getReaderType()) {
            case 1 :
                if (!protocol.applySelection(false, 48)) {
                    return result;
                }
                result = protocol.authenticateTam1();
                break;

            case 2 :
                result = -36;
                break;

            default :
                return -1;
        }
        return result;
    }

    /**
     * This API is used to Authenticate NXP DNA tag.
     *
     * @param memType       memory bank
     * @param wordPointer   starting Pointer
     * @param bytecount     no of bytes
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_NXP_DNA_Authenticate_TAM2(int memType, int wordPointer, int bytecount) {
        // memType must be 1 to 3 and wordPointer and bytecount 0 or 1, all checked before the link
        // gates. Type 1 needs selection code 49 to succeed; type 2 returns -36.
        Logger2.log(3, true, logTag, "RF_NXP_DNA_Authenticate_TAM2");

        if (check_ND_MemType(memType) == -3) {
            return -3;
        }

        if (check_ND_PtrPos(wordPointer) == -3) {
            return -3;
        }

        if (check_ND_PtrLen(bytecount) == -3) {
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        int result = -1;
        switch (protocol.getReaderType()) {
            case 1 :
                if (!protocol.applySelection(false, 49)) {
                    return result;
                }
                result = protocol.authenticateTam2(memType, wordPointer, bytecount);
                break;

            case 2 :
                result = -36;
                break;

            default :
                return -1;
        }
        return result;
    }

    /**
     * This API is used to activate the key
     *
     * @param nTamNo key number to be activated
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_NXP_DNA_KeyActivation(int nTamNo) {
        // nTamNo must be 1 or 2. Type 1 applies selection code 14 before activation; type 2
        // returns -36.
        Logger2.log(3, true, logTag, "RF_NXP_DNA_KeyActivation");

        if (check_ND_TamType(nTamNo) == -3) {
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        int result = -1;
        switch (protocol.getReaderType()) {
            case 1 :
                if (!protocol.applySelection(false, 14)) {
                    return result;
                }
                result = protocol.activateKey(nTamNo);
                break;

            case 2 :
                result = -36;
                break;

            default :
                return -1;
        }
        return result;
    }

    /**
     * This API is used to insert the key.
     *
     * @param nTamNo  key number to be inserted
     * @param keyData key value
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_NXP_DNA_KeyInsertion(int nTamNo, String keyData) {
        // nTamNo must be 1 or 2 and keyData exactly 32 characters. Type 1 applies selection code
        // 14 before insertion; type 2 returns -36.
        Logger2.log(3, true, logTag, "RF_NXP_DNA_KeyInsertion");

        if (check_ND_TamType(nTamNo) == -3) {
            return -3;
        }

        if (check_ND_KeyData(keyData) == -3) {
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        int result = -1;
        switch (protocol.getReaderType()) {
            case 1 :
                if (!protocol.applySelection(false, 14)) {
                    return result;
                }
                result = protocol.insertKey(nTamNo, keyData);
                break;

            case 2 :
                result = -36;
                break;

            default :
                return -1;
        }
        return result;
    }

    /**
     * This API is used to verify the key
     *
     * @param nTamNo key number to be verified
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_NXP_DNA_KeyVerification(int nTamNo) {
        // nTamNo must be 1 or 2. Type 1 applies selection code 13 before verification; type 2
        // returns -36.
        Logger2.log(3, true, logTag, "RF_NXP_DNA_KeyVerification");

        if (check_ND_TamType(nTamNo) == -3) {
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        int result = -1;
        switch (protocol.getReaderType()) {
            case 1 :
                if (!protocol.applySelection(false, 13)) {
                    return result;
                }
                result = protocol.verifyKey(nTamNo);
                break;

            case 2 :
                result = -36;
                break;

            default :
                return -1;
        }
        return result;
    }

    /**
     * This API is used to rf inventory; runs the four-flag variant with the last flag off.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_PerformInventory(boolean singulationControl, boolean toggle, boolean searchFlags) {
        // The three flags are passed positionally into the four-flag overload's isSelect,
        // isOnetime and reportRepeated parameters, with autoStop false.
        Logger2.log(3, true, logTag, "RF_PerformInventory");
        return RF_PerformInventory(singulationControl, toggle, searchFlags, false);
    }

    /**
     * This API is used to rf inventory with an RSSI limit.
     *
     * @param rssiLimit RSSI filter
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_PerformInventoryWithRssiLimitation(boolean singulationControl, boolean toggle, boolean searchFlags, int rssiLimit) {
        // Clears protocol.stopRequested before starting. The reply to command 1, the value
        // SD_GetBatteryStatus returns, must exceed 7, otherwise -12. The inventory snapshot is
        // created or reset before each start. Type 2 also passes false to setE710InventoryMode,
        // where the custom inventory passes true.
        Logger2.log(3, true, logTag, "RF_PerformInventory");

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        if(!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBlocked()) {
            return -4;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(isHotswapReady()) {
            return -37;
        }

        if(!isRfidMode()) {
            return -6;
        }

        // Reset before the battery check, so even a start refused for low battery clears a pending
        // stop request.
        protocol.stopRequested = false;

        int errorCode = -1;
        switch (protocol.getReaderType()) {
            case 1 :
                if (sendSdByteCommand((byte) 1) <= 7) {
                    return -12;
                }

                if (inventoryState == null) {
                    inventoryState = new ReaderConfig();
                } else {
                    inventoryState.resetDefaults();
                }

                if (!protocol.applySdInventorySelection(toggle, 18)) {
                    return errorCode;
                }

                errorCode = protocol.performRssiInventorySd(singulationControl, searchFlags, rssiLimit);
                break;

            case 2 :
                if (sendSdE710Command((byte) 1) <= 7) {
                    return -12;
                }

                if (inventoryState == null) {
                    inventoryState = new ReaderConfig();
                } else {
                    inventoryState.resetDefaults();
                }

                if (!protocol.applySelection(toggle, 18)) {
                    return errorCode;
                }

                if (!protocol.setE710InventoryMode(false)) {
                    return errorCode;
                }

                errorCode = protocol.performRssiInventoryE710(singulationControl, searchFlags, rssiLimit);
                break;

            default :
                return -1;
        }
        return errorCode;
    }

    /**
     * This API is used to RF inventory (Custom Protocol)
     *
     * @param memType        memory bank
     * @param wordPointer    starting Pointer
     * @param byteCount      no of bytes
     * @param accessPassword Access Password
     * @param useMask0EPC    whether process masking 0EPC
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_PerformInventoryCustom(int memType, int wordPointer, int byteCount, String accessPassword, boolean useMask0EPC) {
        // There is no trigger-mode check here, unlike the other inventory starts. Selection codes
        // differ by reader type: 47 for type 1 and 13 for type 2. Type 1 ignores
        // setSdInventoryMode's result; type 2 aborts with -1 when setE710InventoryMode(true)
        // fails.
        Logger2.log(3, true, logTag, "RF_PerformInventoryCustom");

        // Here the memory bank is checked with checkMemType, which differs from the check_ND_MemType
        // used by the NXP DNA TAM2 method.
        if (checkMemType(memType) == -3) {
            return -3;
        }

        if (checkAccessPassword(accessPassword) == -3) {
            return -3;
        }

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        if(!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBlocked()) {
            return -4;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(isHotswapReady()) {
            return -37;
        }

        protocol.stopRequested = false;

        int errorCode = -1;
        switch (protocol.getReaderType()) {
            case 1 :
                if (sendSdByteCommand((byte) 1) <= 7) {
                    return -12;
                }

                // Clear inventory State
                if (inventoryState == null) {
                    inventoryState = new ReaderConfig();
                } else {
                    inventoryState.resetDefaults();
                }

                if (!protocol.applySdCustomSelection(useMask0EPC, 47)) {
                    Logger2.log(0, true, logTag, "Please, Set selection");
                    return errorCode;
                }

                protocol.setSdInventoryMode(false);

                errorCode = protocol.performCustomInventorySd(memType, wordPointer, byteCount, accessPassword);
                break;

            case 2 :
                if (sendSdE710Command((byte) 1) <= 7) {
                    return -12;
                }

                if (inventoryState == null) {
                    inventoryState = new ReaderConfig();
                } else {
                    inventoryState.resetDefaults();
                }

                if (!protocol.applySelection(useMask0EPC, 13)) {
                    Logger2.log(0, true, logTag, "Please, Set selection");
                    return errorCode;
                }

                if (!protocol.setE710InventoryMode(true)) {
                    return errorCode;
                }

                errorCode = protocol.performCustomInventoryE710(memType, wordPointer, byteCount, accessPassword);
                break;

            default :
                return -1;
        }
        return errorCode;
    }

    /**
     * This API is used to rf inventory with phase and frequency.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_PerformInventoryWithPhaseFreq(boolean singulationControl, boolean toggle, boolean searchFlags) {
        // Same preparation as the RSSI variant. The trailing flags passed to the inventory call
        // are false, false, true, true here, against false, true, false, false for the locating
        // variant.
        Logger2.log(3, true, logTag, "RF_PerformInventoryWithPhaseFreq");

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        if(!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBlocked()) {
            return -4;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(isHotswapReady()) {
            return -37;
        }

        if(!isRfidMode()) {
            return -6;
        }

        protocol.stopRequested = false;

        int errorCode = -1;
        switch (protocol.getReaderType()) {
            case 1 :
                if (sendSdByteCommand((byte) 1) <= 7) {
                    return -12;
                }

                if (inventoryState == null) {
                    inventoryState = new ReaderConfig();
                } else {
                    inventoryState.resetDefaults();
                }

                if (!protocol.applySdInventorySelection(toggle, 18)) {
                    return errorCode;
                }
                protocol.setSdInventoryMode(false);

                errorCode = protocol.performInventorySd(singulationControl, searchFlags, false, false, true, true);
                break;

            case 2 :
                if (sendSdE710Command((byte) 1) <= 7) {
                    return -12;
                }

                if (inventoryState == null) {
                    inventoryState = new ReaderConfig();
                } else {
                    inventoryState.resetDefaults();
                }

                if (!protocol.applySelection(toggle, 18)) {
                    return errorCode;
                }

                if (!protocol.setE710InventoryMode(false)) {
                    return errorCode;
                }

                errorCode = protocol.performInventoryE710(singulationControl, searchFlags, false, false, true, true);
                break;

            default :
                return -1;
        }
        return errorCode;
    }

    /**
     * This API is used to enable Inventory with Locating
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_PerformInventoryWithLocating(boolean singulationControl, boolean toggle, boolean searchFlags) {
        // Same preparation as the phase variant; only the trailing flags of the inventory call
        // differ.
        Logger2.log(3, true, logTag, "RF_PerformInventoryWithLocating");

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        if(!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBlocked()) {
            return -4;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(isHotswapReady()) {
            return -37;
        }

        if(!isRfidMode()) {
            return -6;
        }

        protocol.stopRequested = false;

        int errorCode = -1;
        switch (protocol.getReaderType()) {
            case 1 :
                if (sendSdByteCommand((byte) 1) <= 7) {
                    return -12;
                }

                if (inventoryState == null) {
                    inventoryState = new ReaderConfig();
                } else {
                    inventoryState.resetDefaults();
                }

                if (!protocol.applySdInventorySelection(toggle, 18)) {
                    return errorCode;
                }
                protocol.setSdInventoryMode(false);

                errorCode = protocol.performInventorySd(singulationControl, searchFlags, false, true, false, false);
                break;

            case 2 :
                if (sendSdE710Command((byte) 1) <= 7) {
                    return -12;
                }

                if (inventoryState == null) {
                    inventoryState = new ReaderConfig();
                } else {
                    inventoryState.resetDefaults();
                }

                if (!protocol.applySelection(toggle, 18)) {
                    return errorCode;
                }

                if (!protocol.setE710InventoryMode(false)) {
                    return errorCode;
                }

                errorCode = protocol.performInventoryE710(singulationControl, searchFlags, false, true, false, false);
                break;

            default :
                return -1;
        }
        return errorCode;
    }

    /**
     * This API is used to Select TAGS for locating
     *
     * @param mask Mask to locate tags
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_PerformInventoryForLocating(String mask) {
        // mask must be non-empty, of even length and at most 64 characters. For type 1, the
        // current parameters are first saved and replaced through syncSettings(true), so
        // RF_StopInventory restores them later; type 2 skips that step. The criterion's fourth
        // argument is mask.length() * 4, so a 4-character mask gives 16.
        Logger2.log(3, true, logTag, "RF_PerformInventoryForLocating");

        if (mask == null || mask.length() == 0 || (mask.length() % 2) != 0 || mask.length() > 64) {
            return -3;
        }

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        if(!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBlocked()) {
            return -4;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(isHotswapReady()) {
            return -37;
        }

        if(!isRfidMode()) {
            return -6;
        }

        protocol.stopRequested = false;

        int errorCode = -1;
        switch (protocol.getReaderType()) {
            case 1 :
                if (sendSdByteCommand((byte) 1) <= 7) {
                    return -12;
                }

                // Once this succeeds, the snapshot stays enabled even if a later step fails, so
                // the next successful RF_StopInventory still writes the saved parameters back.
                int nSyncResult = syncSettings(true);
                if (nSyncResult != 0) {
                    Logger2.log(0, true, logTag, "Error reason 1 = " + nSyncResult);
                    return errorCode;
                }

                SelectionCriterias m_SelectionCriteria = new SelectionCriterias();
                int nSelResult = m_SelectionCriteria.makeCriteria(1, mask, 4,
                        mask.length() * 4, 0);
                if (nSelResult != 0) {
                    Logger2.log(0, true, logTag, "Error reason 2 = " + nSelResult);
                    return errorCode;
                }

                // RF_SetSelection repeats the full gate chain and the 1-to-8 criteria check before
                // writing parameter 37.
                nSelResult = RF_SetSelection(m_SelectionCriteria);
                if (nSelResult != 0) {
                    Logger2.log(0, true, logTag, "Error reason 3 = " + nSelResult);
                    return errorCode;
                }

                if (!protocol.applySdInventorySelection(true, 18)) {
                    return errorCode;
                }
                protocol.setSdInventoryMode(false);

                errorCode = protocol.performInventorySd(false, true, true, false, false, false);
                break;

            case 2 :
                if (sendSdE710Command((byte) 1) <= 7) {
                    return -12;
                }

                SelectionCriterias selectionCriteria = new SelectionCriterias();
                nSelResult = selectionCriteria.makeCriteria(1, mask, 4,
                        mask.length() * 4, 0);
                if (nSelResult != 0) {
                    Logger2.log(0, true, logTag, "Error reason 2 = " + nSelResult);
                    return errorCode;
                }

                nSelResult = RF_SetSelection(selectionCriteria);
                if (nSelResult != 0) {
                    Logger2.log(0, true, logTag, "Error reason 3 = " + nSelResult);
                    return errorCode;
                }

                if (!protocol.applySelection(true, 18)) {
                    return errorCode;
                }

                if (!protocol.setE710InventoryMode(false)) {
                    return errorCode;
                }

                errorCode = protocol.performInventoryE710(false, true, true, false, false, false);
                break;

            default :
                return -1;
        }
        return errorCode;
    }

    /**
     * This API is used to read tag data
     *
     * @param memType        memory bank
     * @param offset         starting Pointer
     * @param wordCount      no of word
     * @param accessPassword Access Password
     * @param useMask0EPC    whether process masking 0EPC
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_READ(int memType, int offset, int wordCount, String accessPassword, boolean useMask0EPC) {
        // Bank and password are validated first; both reader types then apply selection code 13
        // before reading.
        Logger2.log(3, true, logTag, "RF_READ");

        if (checkMemType(memType) == -3) {
            return -3;
        }

        if (checkAccessPassword(accessPassword) == -3) {
            return -3;
        }

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        if(!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBlocked()) {
            return -4;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(isHotswapReady()) {
            return -37;
        }

        int errorCode = -1;
        switch (protocol.getReaderType()) {
            case 1 :
                if(!protocol.applySdSelection(useMask0EPC, 13)) {
                    return errorCode;
                }
                errorCode = protocol.readTagSd(memType, offset, wordCount, accessPassword);
                break;

            case 2 :
                if (!protocol.applySelection(useMask0EPC, 13)) {
                    return errorCode;
                }
                errorCode = protocol.readTagE710(memType, offset, wordCount, accessPassword);
                break;

            default :
                return -1;
        }
        return errorCode;
    }

    /**
     * This API is used to remove all active selection filters.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_RemoveSelection() {
        // Writes parameter 27 with "0", null, "0", "0" to clear filters; an unknown reader type
        // leaves errorCode at -1.
        Logger2.log(3, true, logTag, "RF_RemoveSelection");

        if(!BT_IsEnabled()) {
            return -15;
        }

        if(!isBtConnected()) {
            return -5;
        }

        if(!isReadyForCommand()) {
            return -7;
        }

        if(isCommandBlocked()) {
            return -4;
        }

        if(isCommandBusy()) {
            return -4;
        }

        if(isHotswapReady()) {
            return -37;
        }

        int errorCode = -1;
        switch (protocol.getReaderType()) {
            case 1 :
                errorCode = protocol.setSelectionSd(27, "0", null, "0", "0");
                break;

            case 2 :
                errorCode = protocol.setSelectionE710(27, "0", null, "0", "0");
                break;
        }
        return errorCode;
    }
    /**
     * Returns 0 only when a reset reports success; unknown protocol types leave -1. Blocked and
     * busy are tested together here and both give -4.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_ResetConfigToFactoryDefaults() {
        Logger2.log(3, true, logTag, "RF_ResetConfigToFactoryDefaults");
        int retVal = -1;
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1:
                if (protocol.resetFactoryDefaultsSpp()) {
                    retVal = 0;
                    break;
                }
                // when the first reset fails, the second one is tried
            case 2:
                retVal = protocol.resetFactoryDefaultsNyx() ? 0 : -1;
                break;
        }
        return retVal;
    }
    /**
     * Accepts 100 to 10000. From here on dispatch uses getProtocolType; type 2 passes the value
     * with three null extras.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetAccessTimeout(int value) {
        Logger2.log(3, true, logTag, "RF_SetAccessTimeout");
        if(value > 10000 || value < 100) {
            Logger2.log(0, true, logTag, "RFAccessTimeout range = SDConsts.RFAccessTimeout.MIN_ACCESS_TIMEOUT ~ SDConsts.RFAccessTimeout.MAX_ACCESS_TIMEOUT milliseconds");
            return -3;
        }
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigSpp(51, Integer.toString(value));
            case 2:
                return protocol.setConfigParamsNyx(51, Integer.toString(value),null, null, null);
            default:
                return -1;
        }
    }
    /**
     * Type 1 writes parameter 72 without a range check; type 2 returns -36.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetDYNModeMinMaxMode(int value) {
        Logger2.log(3, true, logTag, "RF_SetDYNModeMinMaxMode");
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigParamsSpp(72,Integer.toString(value),null,null, "0" );
            case 2:
                return -36;
            default:
                return -1;
        }
    }
    /**
     * Type 1 writes parameter 71 without a range check; type 2 returns -36.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetDYNModeSquence(int value) {
        Logger2.log(3, true, logTag, "RF_SetDYNModeSquence");
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigParamsSpp(71,Integer.toString(value),null,null, "0" );
            case 2:
                return -36;
            default:
                return -1;
        }
    }
    /**
     * Accepts 0 or 1 and writes it to parameter 69 on type 1; type 2 returns -36.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetDYNRFMode(int value) {
        Logger2.log(3, true, logTag, "RF_SetDYNMode");
        if(value > 1 || value < 0)
        {
            Logger2.log(0, true, logTag, "DYN RFmode range = SDConsts.DYNMode.NO_DYNAMIC_MODE ~ SDConsts.DYNMode.INIT_DYNAMIC_MODE");
            return -3;
        }
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigParamsSpp(69,Integer.toString(value),null,null, "0" );
            case 2:
                return -36;
            default:
                return -1;
        }
    }
    /**
     * Type 1 writes parameter 70 without a range check; type 2 returns -36.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetDYNStartQ(int value) {
        Logger2.log(3, true, logTag, "RF_SetDYNStartQ");
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigParamsSpp(70,Integer.toString(value),null,null, "0" );
            case 2:
                return -36;
            default:
                return -1;
        }
    }
    /**
     * Accepts 0 to 1000 and writes parameter 52 through each type's config setter.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetDutyCycle(int value) {
        Logger2.log(3, true, logTag, "RF_SetDutyCycle");
        if(value > 1000 || value < 0)
        {
            Logger2.log(0, true, logTag, "Dutycycle range = SDConsts.RFDutyCycle.MIN_DUTY ~ SDConsts.RFDutyCycle.MAX_DUTY millisecond");
            return -3;
        }
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigSpp(52, Integer.toString(value));
            case 2:
                return protocol.setConfigParamsNyx(52, Integer.toString(value),null, null, null);
            default:
                return -1;
        }
    }
    /**
     * Accepts 50 to 400 and writes parameter 19 on both protocol types with the trailing "0".
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetDwelltime(int value) {
        Logger2.log(3, true, logTag, "RF_GetDwelltime");
        if(value > 400 || value < 50)
        {
            Logger2.log(0, true, logTag, "RFDwell range = SDConsts.RFDwell.MIN_DWELL ~ SDConsts.RFDwell.MAX_DWELL");
            return -3;
        }
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigParamsSpp(19,Integer.toString(value),null,null, "0" );
            case 2:
                return protocol.setConfigParamsNyx(19,Integer.toString(value),null,null,"0");
            default:
                return -1;
        }
    }
    /**
     * value is treated as a region index. The region's power cap is applied first through
     * setRfRegion or setRfRegionRfr901, and any nonzero result returns -1 before channels are
     * written. Unknown protocol types return -16; channels is passed unchecked.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetEnableChannels(int value, String[] channels) {
        Logger2.log(3, true, logTag, "RF_SetEnableChannels");
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                if (setRfRegion(value) != 0)return -1;
                return protocol.setChannelsSpp(65,value,channels);
            case 2:
                if (setRfRegionRfr901(value) != 0)return -1;
                return protocol.setChannelsNyx(65,value,channels);
            default:
                return -16;
        }
    }
    /**
     * Accepts 6000 to 600000 ms. It checks only readiness and busy state and always writes through
     * the type-1 config path.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetINVTimeout(int value) {
        Logger2.log(3, true, logTag, "RF_SetINVTimeout");
        if(value > 600000 || value < 6000)
        {
            Logger2.log(0, true, logTag, "RFINVTimeout range = 6000 ~ 600000 milliseconds");
            return -3;
        }
        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBusy()) {
            return -4;
        }
        return protocol.setConfigSpp(50,Integer.toString(value));
    }
    /**
     * Accepts 0 or 1 and writes parameter 25 through each type's config setter.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetInventorySessionTarget(int value) {
        Logger2.log(3, true, logTag, "RF_SetInventorySessionTarget");
        if(value > 1 || value < 0)
        {
            Logger2.log(0, true, logTag, "RFInvSessionTarget range = SDConsts.RFInvSessionTarget.TARGET_A ~ SDConsts.RFInvSessionTarget.TARGET_B");
            return -3;
        }
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigSpp(25,Integer.toString(value));
            case 2:
                return protocol.setConfigParamsNyx(25,Integer.toString(value),null,null, null);
            default:
                return -1;
        }
    }
    /**
     * Accepts 0, 1 or 3 only; 2 is rejected with -3. Setting 68 is written through the radio
     * config setter.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetLBTValue(int value) {
        Logger2.log(3, true, logTag, "RF_SetLBTValue");
        if(value != 0 && value != 1 && value != 3)
        {
            Logger2.log(0, true, logTag, "LBT value = 0 or 1 or 3 ");
            return -3;
        }
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setRadioConfigSpp(68, Integer.toString(value));
            case 2:
                return protocol.setRadioConfigNyx(68, Integer.toString(value));
            default:
                return -1;
        }
    }
    /**
     * Type 1 skips the write when parameter 24 already equals the index. Type 2 translates the
     * index (0 to 13, 1 to 5, 2 to 7, 3 to 11) before writing; the range check guarantees one of
     * these cases, so modelValue is never sent as -1.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetRFMode(int radioModeIndex) { //RF Mode
        Logger2.log(3, true, logTag, "RF_SetRFMode");
        if(radioModeIndex > 3 || radioModeIndex < 0)
        {
            Logger2.log(0, true, logTag, "RFmode range = SDConsts.RFMode.DSB_ASK_1 ~ SDConsts.RFMode.DSB_ASK_2");
            return -3;
        }
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        int modelValue = -1;
        switch (protocol.getProtocolType())
        {
            case 1 :
                if (protocol.getConfigSpp(24) == radioModeIndex)
                {
                    return 0;
                } else {
                    return protocol.setRadioConfigSpp(24, Integer.toString(radioModeIndex));
                }
            case 2:
                // this protocol takes its own mode values
                switch (radioModeIndex) {
                    case 0:
                        modelValue = 13;
                        break;
                    case 1:
                        modelValue = 5;
                        break;
                    case 2:
                        modelValue = 7;
                        break;
                    case 3:
                        modelValue = 11;
                        break;
                }
                return protocol.setRadioConfigNyx(24, Integer.toString(modelValue));
            default:
                return -1;
        }
    }
    /**
     * Accepts 5 to 30 and scales by 10 for type 1 and by 100 for type 2, so 20 is written as "200"
     * or "2000". This path does not consult the region cap applied by setRfPowerLimit.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetRadioPowerState(int value) {
        Logger2.log(3, true, logTag, "RF_SetRadioPowerState");
        if(value > 30 || value < 5)
        {
            Logger2.log(0, true, logTag, "RadioPower range = SDConsts.RFPower.MIN_POWER ~ SDConsts.RFPower.MAX_POWER");
            return -3;
        }
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigParamsSpp(31,Integer.toString(value*10),null,null, "0" );
            case 2:
                return protocol.setConfigParamsNyx(31,Integer.toString(value*100),null,null, "0");
            default:
                return -1;
        }
    }
    /**
     * Accepts 0 to 38. The region's power cap is applied first; if that step fails, including when
     * the model may not use the region, -1 is returned and setting 11 is not written.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetRegion(int value) {
        Logger2.log(3, true, logTag, "RF_SetRegion");
        if(value > 38 || value < 0)
        {
            Logger2.log(0, true, logTag, "RFRegion range = SDConsts.RFRegion.KOREA ~ SDConsts.RFRegion.ETSI_UPPER");
            return -3;
        }
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                if (setRfRegion(value) != 0)return -1;
                return protocol.setRadioConfigSpp(11,Integer.toString(value));
            case 2:
                if (setRfRegionRfr901(value) != 0)return -1;
                return protocol.setRadioConfigNyx(11,Integer.toString(value));
            default:
                return -1;
        }
    }
    /**
     * Converts the ISO text with getRegionIndexFromIso and range-checks the result inside each
     * branch. There is no hotswap check here, and unknown protocol types return -16 without
     * validating.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetRegionISO(String region) {
        Logger2.log(3, true, logTag, "RF_SetRegionISO");
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        int nativeId = protocol.getRegionIndexFromIso(region);
        switch (protocol.getProtocolType())
        {
            case 1 :
                if(nativeId > 38 || nativeId < 0)
                {
                    Logger2.log(0, true, logTag, "RFRegion range = SDConsts.RFRegion.KOREA ~ SDConsts.RFRegion.ETSI_UPPER");
                    return -3;
                }
                if (setRfRegion(nativeId) != 0)return -1;
                return protocol.setRadioConfigSpp(11,Integer.toString(nativeId));
            case 2:
                if(nativeId > 38 || nativeId < 0)
                {
                    Logger2.log(0, true, logTag, "RFRegion range = SDConsts.RFRegion.KOREA ~ SDConsts.RFRegion.ETSI_UPPER");
                    return -3;
                }
                if (setRfRegionRfr901(nativeId) != 0)return -1;
                return protocol.setRadioConfigNyx(11,Integer.toString(nativeId));
            default:
                return -16;
        }
    }
    /**
     * Accepts 0 or 1 and writes parameter 17; type 2 uses setConfigNyx instead of the params
     * variant.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetRssiTrackingState(int value) {
        Logger2.log(3, true, logTag, "RF_SetRssiTrackingState");
        if(value > 1 || value < 0)
        {
            Logger2.log(0, true, logTag, "RFRssi range = SDConsts.RFRssi.ON or SDConsts.RFRssi.OFF");
            return -3;
        }
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigSpp(17,Integer.toString(value));
            case 2:
                return protocol.setConfigNyx(17,Integer.toString(value));
            default:
                return -1;
        }
    }
    /**
     * Accepts 1 to 8 criteria; a null argument is rejected with -3 before getCriteria is called.
     * Also used internally by RF_PerformInventoryForLocating.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetSelection(SelectionCriterias criterias) {
        Logger2.log(3, true, logTag, "RF_SetSelection");
        if(criterias == null || criterias.getCriteria().size() < 1 || criterias.getCriteria().size() > 8)
        {
            Logger2.log(0, true, logTag, "selectionCriteria is null or selectionCriteria's size < SelectionCriterias.CRITERIA_MIN_COUNT or size > SelectionCriterias.CRITERIA_MAX_COUNT");
            return -3; // invalid parameter
        }
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setSelectionSpp(37,criterias);
            case 2:
                return protocol.setSelectionNyx(37,criterias);
            default:
                return -1;
        }
    }
    /**
     * Accepts 1 to 3 and writes parameter 39, the value RF_GetSelectionFlag reads.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetSelectionFlag(int value) {
        Logger2.log(3, true, logTag, "RF_SetSelectionFlag");
        if(value > 3 || value < 1)
        {
            Logger2.log(0, true, logTag, "RFSelectionType range = SDConsts.RFSelectionFlag.ALL ~ SDConsts.RFSelectionFlag.ASSERTED");
            return -3; // invalid parameter
        }
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigSpp(39,Integer.toString(value));
            case 2:
                return protocol.setConfigParamsNyx(39,Integer.toString(value),null,null, null);
            default:
                return -1;
        }
    }
    /**
     * Accepts 0 to 3 and writes parameter 38, the value RF_GetSession reads.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetSession(int value) { //RF Session
        Logger2.log(3, true, logTag, "RF_SetSession");
        if(value > 3 || value < 0)
        {
            Logger2.log(0, true, logTag, "RFSession range = SDConsts.RFSession.SESSION_S0 ~ SDConsts.RFSession.SESSION_S3");
            return -3; // invalid parameter
        }
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigSpp(38,Integer.toString(value));
            case 2:
                return protocol.setConfigParamsNyx(38,Integer.toString(value),null,null, null);
            default:
                return -1;
        }
    }
    /**
     * maxQ of 0 is read as 15. msa must lie between minQ and that maximum and within 0 to 15, and
     * minQ must not exceed the maximum, so (4, 0, 0) is sent as 4, 0, 15. Type 2 always sends "0"
     * and "15" as the bounds, using only msa.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetSingulationControl(int msa, int minQ, int maxQ) {
        Logger2.log(3, true, logTag, "RF_SetSingulationControl");
        int maxQuantity = maxQ==0?15:maxQ;
        if(msa < minQ || msa > maxQuantity)
        {
            Logger2.log(0, true, logTag, "RFSingulation range = SDConsts.RFSingulation.MIN_SINGULATION ~ SDConsts.RFSingulation.MAX_SINGULATION");
            return -3;
        }

        if(msa > 15 || msa < 0)
        {
            Logger2.log(0, true, logTag, "RFSingulation range = SDConsts.RFSingulation.MIN_SINGULATION ~ SDConsts.RFSingulation.MAX_SINGULATION");
            return -3;
        }
        if(  minQ > 15 || minQ < 0 ||
                maxQuantity > 15 || maxQuantity < 0 ||
                minQ > maxQuantity)
        {
            Logger2.log(0, true, logTag, "RFSingulation range = SDConsts.RFSingulation.MIN_SINGULATION ~ SDConsts.RFSingulation.MAX_SINGULATION");
            return -3;
        }
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigParamsSpp(33,Integer.toString(msa),Integer.toString(minQ),Integer.toString(maxQuantity), "0" );
            case 2:
                return protocol.setConfigParamsNyx(33,Integer.toString(msa),"0","15", "0");
            default:
                return -1;
        }
    }
    /**
     * Accepts 0 or 1 and writes parameter 40 on both protocol types.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetToggle(int value) {
        Logger2.log(3, true, logTag, "RF_SetToggle");
        if(value > 1 || value < 0)
        {
            Logger2.log(0, true, logTag, "RFToggle range = SDConsts.RFToggle.ON or SDConsts.RFToggle.OFF");
            return -3;
        }
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigParamsSpp(40,Integer.toString(value),null,null, "0" );
            case 2:
                return protocol.setConfigParamsNyx(40,Integer.toString(value),null,null, "0");
            default:
                return -1;
        }
    }

    /**
     * Returns -1 for every failed precondition and skips the blocked, busy and hotswap checks, so
     * it can be issued while the protocol state is nonzero. After a successful type-1 stop,
     * parameters saved for locating are written back through syncSettings(false) when the snapshot
     * is enabled; that restore's result is not returned. Type 2 has no restore step.
     */
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_StopInventory() {
        Logger2.log(3, true, logTag, "RF_StopInventory");
        int retVal = -1;
        if (!BT_IsEnabled()) {
            return retVal;
        }
        if (!isReaderAvailable()) {
            return retVal;
        }
        if (!isBtObjectAvailable()) {
            return retVal;
        }
        if (!isBtConnected()) {
            return retVal;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                retVal = this.protocol.stopInventorySpp();
                if (retVal == 0) {
                    if (inventoryState != null){
                        if (inventoryState.isEnabled()) {
                            syncSettings(false);
                        }
                    }
                }
                break;
            case 2 :
                retVal = this.protocol.stopInventoryNyx();
                break;
        }
        return retVal;
    }

  /**
   * A null path returns -3 before any Bluetooth check. Only module type 1 updates; type 2 returns
   * -36 and other types -1.
   */
  @Override
  @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
      "android.permission.READ_EXTERNAL_STORAGE"})
  public int RF_UpdateDYNProfile(String paramString)
  {
    Logger2.log(3, true, logTag, "RF_UpdateDYNProfile");
    int i;
    if (paramString == null)
    {
      i = -3;
    }
    else
    {
      if (BT_IsEnabled())
      {
        if (!isBtConnected())
        {
          i = -5;
        }
        else if (!isReadyForCommand())
        {
          i = -7;
        }
        else if (isCommandBlocked())
        {
          i = -4;
        }
        else if (isCommandBusy())
        {
          i = -4;
        }
        else if (isHotswapReady())
        {
          i = -37;
        }
        else
        {
          switch (protocol.getModuleType())
          {
          default: 
            i = -1;
            break;
          case 2: 
            i = -36;
            break;
          case 1: 
            i = protocol.updateDynProfile(paramString);
          }
        }
      }
      else {
        i = -15;
      }
    }
    return i;
  }

  /**
   * Requires charge state 1, otherwise -14; there is no hotswap check. Type 2 uses
   * updateRfidFirmwareV2.
   */
  @Override
  @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
      "android.permission.READ_EXTERNAL_STORAGE"})
  public int RF_UpdateRFIDFirmware(String paramString)
  {
    Logger2.log(3, true, logTag, "RF_UpdateRFIDFirmware");
    int i;
    if (!BT_IsEnabled()) {
      i = -15;
    } else if (!isBtConnected()) {
      i = -5;
    } else if (paramString == null) {
      i = -3;
    } else if (!isReadyForCommand()) {
      i = -7;
    } else if (isCommandBlocked()) {
      i = -4;
    } else if (isCommandBusy()) {
      i = -4;
    } else if (SD_GetChargeState() != 1) {
      i = -14;
    } else {
      switch (protocol.getModuleType())
      {
      case 2:
        i = protocol.updateRfidFirmwareV2(paramString);
        break;
      case 1:
        i = protocol.updateRfidFirmware(paramString);
        break;
      default: 
        i = -1;
      }
    }
    return i;
  }

  /**
   * autoReadError and code 14 go to the prepare step; if preparation fails, -1 is returned without
   * writing.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int RF_WRITE(int memBank, int wordPointer, String data, String password, boolean autoReadError)
  {
    Logger2.log(3, true, logTag, "RF_WRITE");
    if (checkMemType(memBank) == -3) {
      return -3;
    }
    if (checkAccessPassword(password) == -3) {
      return -3;
    }
    int i;
    if (!BT_IsEnabled())
    {
      i = -15;
    }
    else if (!isBtConnected())
    {
      i = -5;
    }
    else if (!isReadyForCommand())
    {
      i = -7;
    }
    else if (isCommandBlocked())
    {
      i = -4;
    }
    else if (isCommandBusy())
    {
      i = -4;
    }
    else if (isHotswapReady())
    {
      i = -37;
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        i = -1;
        break;
      case 2: 
        i = -1;
        if (!protocol.prepareAccessV2(autoReadError, 14)) {
          break;
        }
        i = protocol.writeMemoryV2(memBank, wordPointer, data, password, 14);
        break;
      case 1: 
        i = -1;
        if (!protocol.prepareAccess(autoReadError, 14)) {
          break;
        }
        i = protocol.writeMemory(memBank, wordPointer, data, password, 14);
      }
    }
    return i;
  }

  /**
   * Writes password into bank 0 at word 2 with temp_password as the access password; only
   * temp_password is length-checked. Code 15 is used for preparation and writing.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int RF_WriteAccessPassword(String password, String temp_password, boolean autoReadError)
  {
    Logger2.log(3, true, logTag, "RF_WriteAccessPassword");
    if (checkAccessPassword(temp_password) == -3)
    {
      return -3;
    }
    else if (!BT_IsEnabled())
    {
      return -15;
    }
    else if (!isBtConnected())
    {
      return -5;
    }
    else if (!isReadyForCommand())
    {
      return -7;
    }
    else if (isCommandBlocked())
    {
      return -4;
    }
    else if (isCommandBusy())
    {
      return -4;
    }
    else if (isHotswapReady())
    {
      return -37;
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        return -1;
      case 2: 
        if (!protocol.prepareAccessV2(autoReadError, 15)) {
          return -1;
        }
        return protocol.writeMemoryV2(0, 2, password, temp_password, 15);
      case 1: 
        if (!protocol.prepareAccess(autoReadError, 15)) {
          return -1;
        }
        return protocol.writeMemory(0, 2, password, temp_password, 15);
      }
    }
  }

  /**
   * Writes password into bank 0 at word 0 using code 16; ccpassword is checked with the
   * access-password rule and password is passed unchecked.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int RF_WriteKillPassword(String password, String ccpassword, boolean autoReadError)
  {
    Logger2.log(3, true, logTag, "RF_WriteKillPassword");
    if (checkAccessPassword(ccpassword) == -3)
    {
      return -3;
    }
    else if (!BT_IsEnabled())
    {
      return -15;
    }
    else if (!isBtConnected())
    {
      return -5;
    }
    else if (!isReadyForCommand())
    {
      return -7;
    }
    else if (isCommandBlocked())
    {
      return -4;
    }
    else if (isCommandBusy())
    {
      return -4;
    }
    else if (isHotswapReady())
    {
      return -37;
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        return -1;
      case 2: 
        if (!protocol.prepareAccessV2(autoReadError, 16)) {
          return -1;
        }
        return protocol.writeMemoryV2(0, 0, password, ccpassword, 16);
      case 1: 
        if (!protocol.prepareAccess(autoReadError, 16)) {
          return -1;
        }
        return protocol.writeMemory(0, 0, password, ccpassword, 16);
      }
    }
  }

  /**
   * Writes data into bank 1 starting at startAddr, using code 20 for preparation and writing.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int RF_WriteTagID(int startAddr, String data, String password, boolean autoReadError)
  {
    Logger2.log(3, true, logTag, "RF_WriteTagID");
    if (checkAccessPassword(password) == -3) {
      return -3;
    }
    int i;
    if (!BT_IsEnabled())
    {
      i = -15;
    }
    else if (!isBtConnected())
    {
      i = -5;
    }
    else if (!isReadyForCommand())
    {
      i = -7;
    }
    else if (isCommandBlocked())
    {
      i = -4;
    }
    else if (isCommandBusy())
    {
      i = -4;
    }
    else if (isHotswapReady())
    {
      i = -37;
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        i = -1;
        break;
      case 1: 
        i = -1;
        if (!protocol.prepareAccess(autoReadError, 20)) {
          break;
        }
        i = protocol.writeMemory(1, startAddr, data, password, 20);
        break;
      case 2: 
        i = -1;
        if (!protocol.prepareAccessV2(autoReadError, 20)) {
          break;
        }
        i = protocol.writeMemoryV2(1, startAddr, data, password, 20);
      }
    }
    return i;
  }

  /**
   * No gates at all: protocol is dereferenced directly, so this must follow SD_Open. It returns
   * true only when the index converted from the ISO text equals the region the module reports for
   * parameter 11.
   */
  @Override
  public boolean RF_checkRegionISO(String region)
  {
    Logger2.log(3, true, logTag, "RF_GetRegion");
    int i = protocol.regionFromIso(region);
    if ((i > 38) || (i < 0))
    {
      Logger2.log(0, true, logTag, "RFRegion range = SDConsts.RFRegion.KOREA ~ SDConsts.RFRegion.ETSI_UPPER");
      return false;
    }
    switch (protocol.getModuleType())
    {
    default: 
      return false;
    case 2: 
      return i == protocol.readRegionV2(11);
    case 1: 
      return i == protocol.readRegion(11);
    }
  }

  /**
   * A reply of 255 becomes -36. Type 1 also needs the version threshold; below it, -36 is returned
   * without sending.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_EnableAim(boolean enabled)
  {
    Logger2.log(3, true, logTag, "SB_EnableAim " + enabled);
    int i;
    if (!BT_IsEnabled())
    {
      i = -15;
    }
    else if (!isBtConnected())
    {
      i = -5;
    }
    else if (!isReadyForCommand())
    {
      i = -7;
    }
    else if (isCommandBlocked())
    {
      i = -4;
    }
    else if (isCommandBusy())
    {
      i = -4;
    }
    else if (isHotswapReady())
    {
      i = -37;
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        i = -1;
        break;
      case 2: 
        if (enabled) {
          i = sendSbE710Command((byte)-59);
        } else {
          i = sendSbE710Command((byte)-60);
        }
        if (i == 255) {
          i = -36;
        }
        break;
      case 1: 
        i = -36;
        if (!isVersionAtLeast(20161104)) {
          break;
        }
        if (enabled) {
          i = sendSbByteCommand((byte)-59);
        } else {
          i = sendSbByteCommand((byte)-60);
        }
        if (i == 255) {
          i = -36;
        }
      }
    }
    return i;
  }

  /**
   * Same structure as SB_EnableAim with a different command pair; type 1 also needs the version
   * threshold.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_EnableBarcodeScanner(boolean enabled)
  {
    Logger2.log(3, true, logTag, "SB_EnableBarcodeScanner " + enabled);
    int i;
    if (!BT_IsEnabled())
    {
      i = -15;
    }
    else if (!isBtConnected())
    {
      i = -5;
    }
    else if (!isReadyForCommand())
    {
      i = -7;
    }
    else if (isCommandBlocked())
    {
      i = -4;
    }
    else if (isCommandBusy())
    {
      i = -4;
    }
    else if (isHotswapReady())
    {
      i = -37;
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        i = -1;
        break;
      case 2: 
        if (enabled) {
          i = sendSbE710Command((byte)-23);
        } else {
          i = sendSbE710Command((byte)-22);
        }
        if (i == 255) {
          i = -36;
        }
        break;
      case 1: 
        i = -36;
        if (!isVersionAtLeast(20161104)) {
          break;
        }
        if (enabled) {
          i = sendSbByteCommand((byte)-23);
        } else {
          i = sendSbByteCommand((byte)-22);
        }
        if (i == 255) {
          i = -36;
        }
      }
    }
    return i;
  }

  /**
   * Sends one command with 1 or 0 as its value byte; no version check on either module type.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_EnableBarcodeSound(boolean enabled)
  {
    Logger2.log(3, true, logTag, "SB_EnableBarcodeSound");
    int i;
    if (!BT_IsEnabled())
    {
      i = -15;
    }
    else if (!isBtConnected())
    {
      i = -5;
    }
    else if (!isReadyForCommand())
    {
      i = -7;
    }
    else if (isCommandBlocked())
    {
      i = -4;
    }
    else if (isCommandBusy())
    {
      i = -4;
    }
    else if (isHotswapReady())
    {
      i = -37;
    }
    else
    {
        byte value = (byte) (enabled ? 1 : 0);
        switch (protocol.getModuleType())
        {
        default: 
            i = -1;
            break;
        case 2: 
            i = sendSbE710Pair((byte)-76, value);
            if (i == 255) {
                i = -36;
            }
            break;
        case 1: 
            i = sendSbPairCommand((byte)-76, value);
            if (i == 255) {
                i = -36;
            }
            break;
        }
    }
    return i;
  }

  /**
   * Type 1 needs the version threshold; both types send the command with a null payload.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_EnableIllumination(boolean enabled)
  {
    Logger2.log(3, true, logTag, "SB_EnableIllumination " + enabled);
    int i;
    if (!BT_IsEnabled())
    {
      i = -15;
    }
    else if (!isBtConnected())
    {
      i = -5;
    }
    else if (!isReadyForCommand())
    {
      i = -7;
    }
    else if (isCommandBlocked())
    {
      i = -4;
    }
    else if (isCommandBusy())
    {
      i = -4;
    }
    else if (isHotswapReady())
    {
      i = -37;
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        i = -1;
        break;
      case 2: 
        if (enabled) {
          // Illumination goes out as a data command with a null payload rather than through
          // sendSbE710Command.
          i = sendSbE710Array((byte)-63, null);
        } else {
          i = sendSbE710Array((byte)-64, null);
        }
        if (i == 255) {
          i = -36;
        }
        break;
      case 1: 
        i = -36;
        if (!isVersionAtLeast(20161104)) {
          break;
        }
        if (enabled) {
          i = sendSbCommand((byte)-63, null);
        } else {
          i = sendSbCommand((byte)-64, null);
        }
        if (i == 255) {
          i = -36;
        }
      }
    }
    return i;
  }

  /**
   * The preset type picks the read command before any gate, so a bad type returns "-3" even when
   * disconnected. Type 1 replies longer than 15 characters, the preset length limit of
   * SB_SetBarcodePresetValue, are reported as "-36"; type 2 reports "255" as "-36".
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public String SB_GetBarcodePresetValue(int presetType)
  {
    Logger2.log(3, true, logTag, "SB_GetBarcodePresetValue");
    byte b;
    switch (presetType)
    {
    default: 
      Logger2.log(0, true, logTag, "presetType argument Error : range = SBPresetType.PREFIX ~ SBPresetType.POSTAMBLE");
      return Integer.toString(-3);
    case 2: 
      b = -67;
      break;
    case 1: 
      b = -69;
      break;
    case 3: 
        b = -65;
        break;
    case 0:
        b = -71;
    }
    String presetValue;
    if (!BT_IsEnabled())
    {
      presetValue = Integer.toString(-15);
    }
    else if (!isBtConnected())
    {
      presetValue = Integer.toString(-5);
    }
    else if (!isReadyForCommand())
    {
      presetValue = Integer.toString(-7);
    }
    else if (isCommandBlocked())
    {
      presetValue = Integer.toString(-4);
    }
    else if (isCommandBusy())
    {
      presetValue = Integer.toString(-4);
    }
    else if (isHotswapReady())
    {
      presetValue = Integer.toString(-37);
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        presetValue = null;
        break;
      case 2: 
        presetValue = sendSbStringE710Command(b);
        if (Integer.toString(255).equals(presetValue)) {
          presetValue = Integer.toString(-36);
        }
        break;
      case 1: 
        presetValue = sendSbStringResult(b);
        if ((presetValue != null) && (presetValue.length() > 15)) {
          presetValue = Integer.toString(-36);
        }
        break;
      }
    }
    return presetValue;
  }

  /**
   * Reads the sound state with the same single-byte command on both types; 255 becomes -36.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_GetBarcodeSoundState()
  {
    Logger2.log(3, true, logTag, "SB_GetBarcodeSoundState");
    int i;
    if (!BT_IsEnabled())
    {
      i = -15;
    }
    else if (!isBtConnected())
    {
      i = -5;
    }
    else if (!isReadyForCommand())
    {
      i = -7;
    }
    else if (isCommandBlocked())
    {
      i = -4;
    }
    else if (isCommandBusy())
    {
      i = -4;
    }
    else if (isHotswapReady())
    {
      i = -37;
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        i = -1;
        break;
      case 2: 
        i = sendSbE710Command((byte)-75);
        if (i == 255) {
          i = -36;
        }
        break;
      case 1: 
        i = sendSbByteCommand((byte)-75);
        if (i == 255) {
          i = -36;
        }
        break;
      }
    }
    return i;
  }

  /**
   * Same pattern as SB_GetBarcodeSoundState with a different command; no version check.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_GetBarcodeTriggerMode()
  {
    Logger2.log(3, true, logTag, "SB_GetBarcodeTriggerMode");
    int i;
    if (!BT_IsEnabled())
    {
      i = -15;
    }
    else if (!isBtConnected())
    {
      i = -5;
    }
    else if (!isReadyForCommand())
    {
      i = -7;
    }
    else if (isCommandBlocked())
    {
      i = -4;
    }
    else if (isCommandBusy())
    {
      i = -4;
    }
    else if (isHotswapReady())
    {
      i = -37;
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        i = -1;
        break;
      case 2: 
        i = sendSbE710Command((byte)-73);
        if (i == 255) {
          i = -36;
        }
        break;
      case 1: 
        i = sendSbByteCommand((byte)-73);
        if (i == 255) {
          i = -36;
        }
        break;
      }
    }
    return i;
    }

  /**
   * Checks Bluetooth and the parameter table before the link gates. The command bytes come from
   * sbParams.getParamCode and are sent unchanged; type 1 also needs the version threshold.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_GetParamValue(int paramType)
  {
      int i;
    Logger2.log(3, true, logTag, "SB_GetParamValue");
    if (!BT_IsEnabled()) {
      return -15;
    }
    if (!sbParams.isParamSupported(paramType))
    {
        Logger2.log(0, true, logTag, "Value of SBParam argument is not available");
        return -3;
    }
    byte[] data = sbParams.getParamCode(paramType);
    if (data == null) {
        return -3;
    }
    if (isBtConnected()) {
        if (isReadyForCommand()) {
            if (!isCommandBlocked()) {
                if (!isCommandBusy()) {
                    if (!isHotswapReady()) {
                        switch (protocol.getModuleType()) {
                            default:
                                i = -1;
                                break;
                            case 1:
                                i = -36;
                                if (isVersionAtLeast(20161104)) {
                                    i = sendSbCommand((byte)-57, data);
                                    if (i == 255) {
                                        i = -36;
                                    }
                                }
                                break;
                            case 2:
                                i = sendSbE710Array((byte)-57, data);
                                if (i == 255) {
                                    i = -36;
                                }
                                break;
                        }
                    } else {
                        i = -37;
                    }
                } else {
                    i = -4;
                }
            } else {
                i = -4;
            }
        } else {
            i = -7;
        }
    } else {
        i = -5;
    }
    return i;
  }

  /**
   * Type 1 below the version threshold reports "-36" without sending; both types turn "255" into
   * "-36".
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public String SB_GetRevision()
  {
    String revision;
    Logger2.log(3, true, logTag, "SB_GetRevision");
    if (!BT_IsEnabled()) {
      return Integer.toString(-15);
    }
    if (!isBtConnected()) {
        return Integer.toString(-5);
    }
    if (!isReadyForCommand()) {
        return Integer.toString(-7);
    }
    if (isCommandBlocked()) {
        return Integer.toString(-4);
    }
    if (isCommandBusy()) {
        return Integer.toString(-4);
    }
    if (isHotswapReady()) {
        return Integer.toString(-37);
    }
    switch (protocol.getModuleType())
    {
    default: 
      revision = null;
      break;
    case 2: 
      revision = sendSbStringE710Command((byte)-93);
      if (Integer.toString(255).equals(revision)) {
        revision = Integer.toString(-36);
      }
      break;
    case 1: 
      revision = Integer.toString(-36);
      if (isVersionAtLeast(20161104))
      {
        revision = sendSbStringResult((byte)-93);
        if (Integer.toString(255).equals(revision)) {
          revision = Integer.toString(-36);
        }
      }
      break;
    }
    return revision;
  }

  /**
   * Type 1 requires a nonzero board type from getBoardType, which itself needs the version
   * threshold; otherwise -36.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_ResetBarcodeConfiguration()
  {
    Logger2.log(3, true, logTag, "SB_ResetBarcodeConfiguration");
    int i;
    if (!BT_IsEnabled()) {
        i = -15;
    } else if (!isBtConnected()) {
        i = -5;
    } else if (!isReadyForCommand()) {
        i = -7;
    } else if (isCommandBlocked()) {
        i = -4;
    } else if (isCommandBusy()) {
        i = -4;
    } else if (isHotswapReady()) {
        i = -37;
    } else {
      switch (protocol.getModuleType())
      {
      default: 
        i = -1;
        break;
      case 2: 
        i = sendSbE710Command((byte)-77);
        if (i == 255) {
          i = -36;
        }
        break;
      case 1: 
        if (getBoardType() == 0)
        {
          i = -36;
          break;
        }
        i = sendSbByteCommand((byte)-77);
        if (i == 255) {
          i = -36;
        }
      }
    }
    return i;
  }

  /**
   * An empty or null value is sent as a null payload. Otherwise 1 to 15 characters, each 0 to 127,
   * are sent as bytes, so "AB" becomes 65, 66. The preset type is checked before Bluetooth, so a
   * bad type returns -3 even when disconnected.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_SetBarcodePresetValue(int presetType, String temp_presetValue)
  {
    Logger2.log(3, true, logTag, "SB_SetBarcodePresetValue");
    byte b;
    byte[] presetValue;
    switch (presetType)
    {
    default: 
      Logger2.log(0, true, logTag, "presetType argument Error : range = SBPresetType.PREFIX ~ SBPresetType.POSTAMBLE");
      return -3;
    case 2: 
      b = -68;
      break;
    case 1: 
      b = -70;
      break;
    case 3: 
        b = -66;
        break;
    case 0:
        b = -72;
    }
    if ((temp_presetValue != null) && (temp_presetValue.length() > 0))
    {
      int length = temp_presetValue.length();
      if (length > 15)
      {
        Logger2.log(0, true, logTag, "presetValue length Error : length = 0 ~ SB_PRESET_VALUE_MAX_LENGTH");
        return -3;
      }
      presetValue = new byte[length];
      // Only 7-bit ASCII characters are accepted as preset bytes
      for (int j = 0; j < temp_presetValue.length(); j++)
      {
        char c = temp_presetValue.charAt(j);
        if ((c < 0) || (c > 127))
        {
          Logger2.log(0, true, logTag, "presetValue ascii value Error : range = 0 ~ 127(dec)");
          return -3;
        }
        presetValue[j] = (byte)c;
      }
    }
    else {
      presetValue = null;
    }
    if (!BT_IsEnabled()) {
        return -15;
    }
    if (!isBtConnected()) {
        return -5;
    }
    if (!isReadyForCommand()) {
        return -7;
    }
    if (isCommandBlocked()) {
        return -4;
    }
    if (isCommandBusy()) {
        return -4;
    }
    if (isHotswapReady()) {
        return -37;
    }
    int i;
    switch (protocol.getModuleType())
    {
      case 2:
            i = sendSbE710Array(b, presetValue);
            if (i == 255) {
                i = -36;
            }
            break;
      case 1:
            i = sendSbCommand(b, presetValue);
            if (i == 255) {
                i = -36;
            }
            break;
      default:
            i = -1;
    }
    return i;
  }

  /**
   * Accepts 0 to 3 and sends it as the value byte on both module types.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_SetBarcodeTriggerMode(int triggerMode)
  {
    Logger2.log(3, true, logTag, "SB_SetBarcodeTriggerMode");
    int i;
    if ((triggerMode < 0) || (triggerMode > 3))
    {
      Logger2.log(0, true, logTag, "SBBarcodeTriggerMode range = SBBarcodeTriggerMode.LEVEL ~ SBBarcodeTriggerMode.AUTOSTAND");
      i = -3;
    }
    else
    {
      if (!BT_IsEnabled())
      {
        i = -15;
      }
      else if (!isBtConnected())
      {
        i = -5;
      }
      else if (!isReadyForCommand())
      {
        i = -7;
      }
      else if (isCommandBlocked())
      {
        i = -4;
      }
      else if (isCommandBusy())
      {
        i = -4;
      }
      else if (isHotswapReady())
      {
        i = -37;
      }
      else
      {
        switch (protocol.getModuleType())
        {
        default: 
          i = -1;
          break;
        case 2: 
          i = sendSbE710Pair((byte)-74, (byte)triggerMode);
          if (i == 255) {
            i = -36;
          }
          break;
        case 1: 
          i = sendSbPairCommand((byte)-74, (byte)triggerMode);
          if (i == 255) {
            i = -36;
          }
        }
      }
    }
    return i;
  }

  /**
   * Builds the payload as the parameter's code bytes followed by paramData cast to a byte; a
   * two-byte code with paramData 3 becomes three bytes ending in 3. The cast keeps only the low 8
   * bits, so 200 would be sent as -56.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_SetParamValue(int paramType, int paramData)
  {
      int i;
    Logger2.log(3, true, logTag, "SB_SetParamValue");
    byte[] data;
    if (!BT_IsEnabled()) {
        return -15;
    }
    if (!sbParams.isParamSupported(paramType))
    {
        Logger2.log(0, true, logTag, "Value of SBParam argument is not available");
        return -3;
    }
    if (!sbParams.isValueSupported(paramType, paramData))
    {
        Logger2.log(0, true, logTag, "Value of paramData argument is not available");
        return -3;
    }
    data = sbParams.getParamCode(paramType);
    if (data == null) {
        return -3;
    }
    int length = data.length + 1;
    byte[] command = new byte[length];
    System.arraycopy(data, 0, command, 0, data.length);
    command[length - 1] = (byte)paramData;
    if (isBtConnected()) {
        if (isReadyForCommand()) {
            if (!isCommandBlocked()) {
                if (!isCommandBusy()) {
                    if (!isHotswapReady()) {
                        switch (protocol.getModuleType()) {
                            default:
                                i = -1;
                                break;
                            case 1:
                                i = -36;
                                if (!isVersionAtLeast(20161104)) {
                                    break;
                                }
                                i = sendSbCommand((byte)-58, command);
                                if (i == 255) {
                                    i = -36;
                                }
                                break;
                            case 2:
                                i = sendSbE710Array((byte)-58, command);
                                if (i == 255) {
                                    i = -36;
                                }
                                break;
                        }
                    } else {
                        i = -37;
                    }
                } else {
                    i = -4;
                }
            } else {
                i = -4;
            }
        } else {
            i = -7;
        }
    } else {
        i = -5;
    }
    return i;
  }

  /**
   * Refuses with -6 when the device trigger mode is not 1 and the mode key is enabled, the same
   * rule BC_SetTriggerState uses. true sends the start command and false the stop one; type 1 also
   * needs the version threshold.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_StartScan(boolean start)
    {
        Logger2.log(3, true, logTag, "SB_StartScan " + start);
        int result;
        if (BT_IsEnabled()) {
            if (isBtConnected()) {
                if (isReadyForCommand()) {
                    if (!isCommandBlocked()) {
                        if (!isCommandBusy()) {
                            if (!isHotswapReady()) {
                                switch (protocol.getModuleType())
                                {
                                default:
                                    result = -1;
                                    break;
                                case 2:
                                    if ((SD_GetTriggerMode() != 1) && (1 == SD_GetModeKeyEnableState())) {
                                        result = -6;
                                        break;
                                    }
                                    if (start) {
                                        result = sendSbE710Command((byte)-28);
                                    } else {
                                        result = sendSbE710Command((byte)-27);
                                    }
                                    if (result == 255) {
                                        result = -36;
                                    }
                                    break;
                                case 1:
                                    result = -36;
                                    if (!isVersionAtLeast(20161104)) {
                                        break;
                                    }
                                    if ((SD_GetTriggerMode() != 1) && (1 == SD_GetModeKeyEnableState())) {
                                        result = -6;
                                        break;
                                    }
                                    if (start) {
                                        result = sendSbByteCommand((byte)-28);
                                    } else {
                                        result = sendSbByteCommand((byte)-27);
                                    }
                                    if (result == 255) {
                                        result = -36;
                                    }
                                }
                            } else {
                                result = -37;
                            }
                        } else {
                            result = -4;
                        }
                    } else {
                        result = -4;
                    }
                } else {
                    result = -7;
                }
            } else {
                result = -5;
            }
        }
        else {
            result = -15;
        }
        return result;
    }

  /**
   * Clears the version cache, disconnects, releases the protocol and drops both protocol and
   * handler, so every command fails until SD_Open runs again. Because SD_Open needs a handler to
   * build a protocol, a new getReader call must supply one first. Returns false when the reader
   * was unavailable or already closed.
   */
  @Override
  @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN"})
  public boolean SD_Close()
  {
    Logger2.log(3, true, logTag, "SD_Close");
    this.deviceAddress = null;
    if ((isReaderAvailable()) && (isBtObjectAvailable()))
    {
      BT_Disconnect();
      this.protocol.release();
      if (this.handler != null) {
        this.handler = null;
      }
      this.protocol = null;
      return true;
    }
    return false;
  }

    /**
     * Returns the reply to command 18 on both module types.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetAutoSleepTimeout() {
        Logger2.log(3, true, logTag, "SD_GetAutoSleepTimeout");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 18);
            case 2:
                return sendSdE710Command((byte) 18);
            default:
                return -1;
        }
    }

    /**
     * A disconnected link returns "Error" instead of a numeric code, like the other string getters
     * here.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public String SD_GetBTName() {
        Logger2.log(3, true, logTag, "SD_GetBTName");
        if (!BT_IsEnabled()) return Integer.toString(-15);
        if (!isBtConnected()) return "Error";
        if (!isReadyForCommand()) return Integer.toString(-7);
        if (isCommandBlocked()) return Integer.toString(-4);
        if (isCommandBusy()) return Integer.toString(-4);
        if (isHotswapReady()) return Integer.toString(-37);
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdStringCommand((byte) 6);
            case 2:
                return sendSdStringE710Command((byte) 6);
            default:
                return null;
        }
    }

    /**
     * Returns the reply to command 23, translated by the string wrapper.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public String SD_GetBTVersion() {
        Logger2.log(3, true, logTag, "SD_GetBTVersion");
        if (!BT_IsEnabled()) return Integer.toString(-15);
        if (!isBtConnected()) return "Error";
        if (!isReadyForCommand()) return Integer.toString(-7);
        if (isCommandBlocked()) return Integer.toString(-4);
        if (isCommandBusy()) return Integer.toString(-4);
        if (isHotswapReady()) return Integer.toString(-37);
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdStringCommand((byte) 23);
            case 2:
                return sendSdStringE710Command((byte) 23);
            default:
                return null;
        }
    }

    /**
     * Returns the reply to command 1, the value the inventory starts require to be above 7 and the
     * firmware update compares with 30.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetBatteryStatus() {
        Logger2.log(3, true, logTag, "SD_GetBatteryStatus");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 1);
            case 2:
                return sendSdE710Command((byte) 1);
            default:
                return -1;
        }
    }

    /**
     * Type 1 needs the version to reach a lower threshold than the other version-gated calls;
     * older devices get "Not Supported API".
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public String SD_GetBootLoaderVersion() {
        Logger2.log(3, true, logTag, "SD_GetBootLoaderVersion");
        if (!BT_IsEnabled()) return Integer.toString(-15);
        if (!isBtConnected()) return "Error";
        if (!isReadyForCommand()) return Integer.toString(-7);
        if (isCommandBlocked()) return Integer.toString(-4);
        if (isCommandBusy()) return Integer.toString(-4);
        if (isHotswapReady()) return Integer.toString(-37);
        switch (protocol.getModuleType()) {
            case 1:
                if (isVersionAtLeast(20160608))
                    return sendSdStringCommand((byte) 24);
                else
                    return "Not Supported API";
            case 2:
                return sendSdStringE710Command((byte) 24);
            default:
                return "Error";
        }
    }

    /**
     * Returns the reply to command 17 on both module types.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetBuzzerLevel() {
        Logger2.log(3, true, logTag, "SD_GetBuzzerLevel");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 17);
            case 2:
                return sendSdE710Command((byte) 17);
            default:
                return -1;
        }
    }

    /**
     * Returns the reply to command 19 on both module types.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetBuzzerState() {
        Logger2.log(3, true, logTag, "SD_GetBuzzerState");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 19);
            case 2:
                return sendSdE710Command((byte) 19);
            default:
                return -1;
        }
    }

    /**
     * The firmware updates require this to return 1 before flashing.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetChargeState() {
        Logger2.log(3, true, logTag, "SD_GetChargeState");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 20);
            case 2:
                return sendSdE710Command((byte) 20);
            default:
                return -1;
        }
    }

    /**
     * Reads the host's serial, not the sled's: Build.SERIAL below Android P, SerialNumberProvider
     * from P on; no Bluetooth gates apply.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public String SD_GetHostSerialNumber() {
        Logger2.log(3, true, logTag, "SD_GetHostSerialNumber");
        String sn;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            sn = Build.SERIAL;
            Logger2.log(3, true, logTag, "sn1 = " + sn);
        } else {
            SerialNumberProvider serialNumberProvider = new SerialNumberProvider();
            sn = serialNumberProvider.getSerialNumber();
        }
        return sn;
    }

    /**
     * Returns the reply to command 31 on both module types.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetLEDEnableState() {
        Logger2.log(3, true, logTag, "SD_GetLEDEnableState");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 31);
            case 2:
                return sendSdE710Command((byte) 31);
            default:
                return -1;
        }
    }

    /**
     * Returns 1 when the mode key is enabled, as BC_SetTriggerState and SB_StartScan test; errors
     * come back as negative codes.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetModeKeyEnableState() {
        Logger2.log(3, true, logTag, "SD_GetModeKeyEnableState");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 21);
            case 2:
                return sendSdE710Command((byte) 21);
            default:
                return -1;
        }
    }

    /**
     * Command 9 is the same model query the region checks use.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public String SD_GetSerialNumber() {
        Logger2.log(3, true, logTag, "SD_GetSerialNumber");
        if (!BT_IsEnabled()) return Integer.toString(-15);
        if (!isBtConnected()) return "Error";
        if (!isReadyForCommand()) return Integer.toString(-7);
        if (isCommandBlocked()) return Integer.toString(-4);
        if (isCommandBusy()) return Integer.toString(-4);
        if (isHotswapReady()) return Integer.toString(-37);
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdStringCommand((byte) 9);
            case 2:
                return sendSdStringE710Command((byte) 9);
            default:
                return "Error";
        }
    }

    /**
     * The smart battery calls below are available only on module type 2; type 1 returns -36 (or
     * "Not Supported API" for the serial).
     */
    @Override
    public int SD_GetSmartBatteryCapacity() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatteryCapacity");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return -36;
            case 2:
                return sendSdE710Command((byte) 72);
            default:
                return -1;
        }
    }

    /**
     * Returns the reply to command 71 on type 2 modules.
     */
    @Override
    public int SD_GetSmartBatteryCycleCnt() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatteryCycleCnt");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return -36;
            case 2:
                return sendSdE710Command((byte) 71);
            default:
                return -1;
        }
    }

    /**
     * Returns the reply to command 69 on type 2 modules.
     */
    @Override
    public int SD_GetSmartBatteryHealth() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatteryHealth");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return -36;
            case 2:
                return sendSdE710Command((byte) 69);
            default:
                return -1;
        }
    }

    /**
     * Returns the reply to command 67 on type 2 modules.
     */
    @Override
    public int SD_GetSmartBatteryLevel() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatteryLevel");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return -36;
            case 2:
                return sendSdE710Command((byte) 67);
            default:
                return -1;
        }
    }

    /**
     * Returns the reply to command 68 on type 2 modules.
     */
    @Override
    public int SD_GetSmartBatteryLifeTime() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatteryLifeTime");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return -36;
            case 2:
                return sendSdE710Command((byte) 68);
            default:
                return -1;
        }
    }

    /**
     * Returns the reply to command 66 on type 2 modules.
     */
    @Override
    public int SD_GetSmartBatteryPresentStatus() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatteryPresentStatus");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return -36;
            case 2:
                return sendSdE710Command((byte) 66);
            default:
                return -1;
        }
    }

    /**
     * Returns text from command 75 on type 2 modules; type 1 returns "Not Supported API".
     */
    @Override
    public String SD_GetSmartBatterySerial() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatterySerial");
        if (!BT_IsEnabled()) return Integer.toString(-15);
        if (!isBtConnected()) return "Error";
        if (!isReadyForCommand()) return Integer.toString(-7);
        if (isCommandBlocked()) return Integer.toString(-4);
        if (isCommandBusy()) return Integer.toString(-4);
        if (isHotswapReady()) return Integer.toString(-37);
        switch (protocol.getModuleType()) {
            case 1:
                return "Not Supported API";
            case 2:
                return sendSdStringE710Command((byte) 75);
            default:
                return "Error";
        }
    }

    /**
     * Returns the reply to command 64 on type 2 modules.
     */
    @Override
    public int SD_GetSmartBatteryStatus() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatteryStatus");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return -36;
            case 2:
                return sendSdE710Command((byte) 64);
            default:
                return -1;
        }
    }

    /**
     * Returns the reply to command 70 on type 2 modules.
     */
    @Override
    public int SD_GetSmartBatteryTemperature() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatteryTemperature");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return -36;
            case 2:
                return sendSdE710Command((byte) 70);
            default:
                return -1;
        }
    }

    /**
     * Returns the reply to command 65 on type 2 modules.
     */
    @Override
    public int SD_GetSmartBatteryVoltage() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatteryVoltage");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return -36;
            case 2:
                return sendSdE710Command((byte) 65);
            default:
                return -1;
        }
    }

    /**
     * Returns the reply to command 28 on both module types.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetTagBuzzerState() {
        Logger2.log(3, true, logTag, "SD_GetTagBuzzerState");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 28);
            case 2:
                return sendSdE710Command((byte) 28);
            default:
                return -1;
        }
    }

    /**
     * Returns the reply to command 22 on both module types.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetTriggerKeyEnableState() {
        Logger2.log(3, true, logTag, "SD_GetTriggerKeyEnableState");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 22);
            case 2:
                return sendSdE710Command((byte) 22);
            default:
                return -1;
        }
    }

    /**
     * isRfidMode treats 0 as RFID mode, and the scan calls compare the reply with 1.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetTriggerMode() {
        Logger2.log(3, true, logTag, "SD_GetTriggerMode");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 7);
            case 2:
                return sendSdE710Command((byte) 7);
            default:
                return -1;
        }
    }

    /**
     * isVersionAtLeast caches this reply and slices characters 7 to 14; "Error" and the short
     * numeric codes fail that slice's length check.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public String SD_GetVersion() {
        Logger2.log(3, true, logTag, "SD_GetVersion");
        if (!BT_IsEnabled()) return Integer.toString(-15);
        if (!isBtConnected()) return "Error";
        if (!isReadyForCommand()) return Integer.toString(-7);
        if (isCommandBlocked()) return Integer.toString(-4);
        if (isCommandBusy()) return Integer.toString(-4);
        if (isHotswapReady()) return Integer.toString(-37);
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdStringCommand((byte) 0);
            case 2:
                return sendSdStringE710Command((byte) 0);
            default:
                return "Error";
        }
    }

    /**
     * Delegates with the fixed id "default".
     */
    @Override
    public boolean SD_Open() {
        Logger2.log(3, true, logTag, "SD_Open");
        return SD_Open("default");
    }

    /**
     * Sends command -96 on both module types and returns the reply.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_ResetConfiguration() {
        Logger2.log(3, true, logTag, "SD_ResetConfiguration");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) -96);
            case 2:
                return sendSdE710Command((byte) -96);
            default:
                return -1;
        }
    }

    /**
     * Accepts 0 to 6, converted with NumberUtil.toByte for the value byte.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetAutoSleepTimeout(int timeout) {
        Logger2.log(3, true, logTag, "SD_SetAutoSleepTimeout int");
        if (timeout > 6 || timeout < 0) {
            Logger2.log(0, true, logTag, "SDSleepTimeout range = SDConsts.SDSleepTimeout.NO_SLEEP ~ SDConsts.SDSleepTimeout.MIN_10");
            return -3;
        }
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdCommand((byte) -122, NumberUtil.toByte(timeout));
            case 2:
                return sendSdE710Pair((byte) -122, NumberUtil.toByte(timeout));
            default:
                return -1;
        }
    }

    /**
     * Accepts 1 to 9 characters, otherwise -19. The name is sent as getBytes() output, which uses
     * the platform default charset.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetBTName(String name) {
        Logger2.log(3, true, logTag, "SD_SetBTName");
        if (name == null || name.length() <= 0 || name.length() > 9) {
            Logger2.log(0, true, logTag, "SD_SetBTName::SledBluetoothDeviceName.length() = " + (name == null ? "null" : name.length()));
            Logger2.log(0, true, logTag, "SledBluetoothDeviceName length range = 1 ~ SDConsts.BT_NAME_MAX_LENGTH");
            return -19;
        }
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdArrayCommand((byte) -125, name.getBytes());
            case 2:
                return sendSdE710Array((byte) -125, name.getBytes());
            default:
                return -1;
        }
    }

    /**
     * Accepts 0 or 1 as the value byte.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetBuzzerEnable(int state) {
        Logger2.log(3, true, logTag, "SD_SetBuzzerEnable");
        if (state < 0 || state > 1) {
            Logger2.log(0, true, logTag, "SDBuzzerState range = SDConsts.SDBuzzerState.MUTE or SDConsts.SDBuzzerState.NOISY");
            return -3;
        }
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdCommand((byte) -119, (byte) state);
            case 2:
                return sendSdE710Pair((byte) -119, (byte) state);
            default:
                return -1;
        }
    }

    /**
     * Accepts 0 to 2 as the value byte.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetBuzzerLevel(int level) {
        Logger2.log(3, true, logTag, "SD_SetBuzzerLevel int");
        if (level > 2 || level < 0) {
            Logger2.log(0, true, logTag, "SDBuzzerLevel range = SDConsts.SDBuzzerLevel.LOW ~ SDConsts.SDBuzzerLevel.HIGH");
            return -3;
        }
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdCommand((byte) -123, NumberUtil.toByte(level));
            case 2:
                return sendSdE710Pair((byte) -123, NumberUtil.toByte(level));
            default:
                return -1;
        }
    }


    /**
     * Constant 0 for this reader class; no device query.
     */
    @Override
    public int SD_GetType() {
        return 0;
    }

    /**
     * No gates: protocol is dereferenced directly, so this must follow SD_Open.
     */
    @Override
    public int SD_GetModel() {
        return protocol.getModel();
    }

    /**
     * Requires charge state 1. Only model 1 updates, passing false and true as the two flags;
     * model 2 returns -36.
     */
    @Deprecated
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_UpdateSLEDBootloader(Uri fileName) {
        Logger2.log(3, true, logTag, "SD_UpdateSLEDBootloader");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (fileName == null || fileName.toString() == null) {
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        } else if (isHotswapReady()) {
            return -37;
        }

        if (SD_GetChargeState() != 1) {
            return -14;
        }

        int model = protocol.getModel();
        switch (model) {
            case 2: {
                return -36;
            }

            case 1: {
                return protocol.updateFirmwareUri(fileName, false, true);
            }

            default: {
                return -1;
            }
        }
    }


    /**
     * The battery rule here is looser: it refuses only when the battery reply is below 30 and
     * charge state is not 1. There is no model switch.
     */
    @Override
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_UpdateSLEDFirmware(Uri fileName) {
        Logger2.log(3, true, logTag, "SD_UpdateSLEDFirmware");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (fileName == null || fileName.toString() == null) {
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        if (SD_GetBatteryStatus() < 30 && SD_GetChargeState() != 1) {
            return -14;
        }

        return protocol.updateFirmwareUri(fileName, false, false);
    }

    /**
     * Checks the file trailer with hasRfr900Firmware before the link gates, so an unsuitable file
     * returns -3. Model 1 updates with flags true and false.
     */
    @Override
    @Deprecated
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_SmartUpdateSLEDFirmware(Uri fileName) {
        Logger2.log(3, true, logTag, "SD_SmartUpdateSLEDFirmware");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (fileName == null || fileName.toString() == null) {
            return -3;
        }

        if (!hasRfr900Firmware(fileName)) {
            Logger2.log(0, true, logTag, "File is not available");
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        if (SD_GetChargeState() != 1) {
            return -14;
        }

        int model = protocol.getModel();

        switch (model) {
            case 2: {
                return -36;
            }

            case 1: {
                return protocol.updateFirmwareUri(fileName, true, false);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Same trailer and charge checks as the smart update; model 1 uses updateFirmwareAndDynUri.
     */
    @Override
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_UpdateSLEDFirmwareAndDYN(Uri fileName) {
        Logger2.log(3, true, logTag, "SD_UpdateSLEDFirmwareAndDYN");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (fileName == null || fileName.toString() == null) {
            return -3;
        }

        if (!hasRfr900Firmware(fileName)) {
            Logger2.log(0, true, logTag, "File is not available");
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        if (SD_GetChargeState() != 1) {
            return -14;
        }

        int model = protocol.getModel();

        switch (model) {
            case 2: {
                return -36;
            }

            case 1: {

                return protocol.updateFirmwareAndDynUri(fileName, false, false);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Only model 1 updates the profile; model 2 returns -36.
     */
    @Override
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int RF_UpdateDYNProfile() {
        Logger2.log(3, true, logTag, "RF_UpdateDYNProfile");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        int model = protocol.getModel();

        switch (model) {
            case 2: {
                return -36;
            }

            case 1: {
                return protocol.updateDynProfile();
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Requires charge state 1 and has no hotswap check; model 2 uses updateRfidFirmwareE710.
     */
    @Override
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int RF_UpdateRFIDFirmware(Uri filename) {
        Logger2.log(3, true, logTag, "RF_UpdateRFIDFirmware");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (filename == null || filename.toString() == null) {
            return -3;
        }
        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (SD_GetChargeState() != 1) {
            return -14;
        }

        int model = protocol.getModel();

        switch (model) {
            case 2: {
                return protocol.updateRfidFirmwareE710(filename);
            }

            case 1: {
                return protocol.updateRfidFirmware(filename);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Path variant of the Uri bootloader update with the same checks and flags.
     */
    @Deprecated
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_UpdateSLEDBootloader(String fileName) {
        Logger2.log(3, true, logTag, "SD_UpdateSLEDBootloader");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (fileName == null) {
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        } else if (isHotswapReady()) {
            return -37;
        }

        if (SD_GetChargeState() != 1) {
            return -14;
        }

        int model = protocol.getModel();

        switch (model) {
            case 2: {
                return -36;
            }

            case 1: {
                return protocol.updateFirmwareFile(fileName, false, true);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Path variant with the same battery rule as the Uri form.
     */
    @Override
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_UpdateSLEDFirmware(String fileName) {
        Logger2.log(3, true, logTag, "SD_UpdateSLEDFirmware");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (fileName == null) {
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        } else if (isHotswapReady()) {
            return -37;
        }

        if (SD_GetBatteryStatus() < 30 && SD_GetChargeState() != 1) {
            return -14;
        }
        return protocol.updateFirmwareFile(fileName, false, false);
    }

    /**
     * Checks the file with hasRfr900File before the link gates; model 1 updates with flags true
     * and false.
     */
    @Override
    @Deprecated
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_SmartUpdateSLEDFirmware(String fileName) {
        Logger2.log(3, true, logTag, "SD_SmartUpdateSLEDFirmware");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (fileName == null) {
            return -3;
        }

        if (!hasRfr900File(fileName)) {
            Logger2.log(0, true, logTag, "File is not available");
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        if (SD_GetChargeState() != 1) {
            return -14;
        }

        int model = protocol.getModel();

        switch (model) {
            case 2: {
                return -36;
            }

            case 1: {
                return protocol.updateFirmwareFile(fileName, true, false);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Path variant of the combined update with the same trailer and charge checks.
     */
    @Override
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_UpdateSLEDFirmwareAndDYN(String fileName) {
        Logger2.log(3, true, logTag, "SD_UpdateSLEDFirmwareAndDYN");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (fileName == null) {
            return -3;
        }

        if (!hasRfr900File(fileName)) {
            Logger2.log(0, true, logTag, "File is not available");
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        if (SD_GetChargeState() != 1) {
            return -14;
        }

        int model = protocol.getModel();

        switch (model) {
            case 2: {
                return -36;
            }

            case 1: {
                return protocol.updateFirmwareAndDynFile(fileName, false, false);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Forwards to SB_StartScan and returns its result unchanged.
     */
    @Deprecated
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_StartScanSLEDBarcode(boolean enable) {
        Logger2.log(1, true, logTag, "This api is deprecated, use SB_StartScan");
        return SB_StartScan(enable);
    }

    /**
     * Checks readiness before the link state. For model 1, parameter 77 is compared with two known
     * ids, each mapped to a module name; any other id, and model 2, give "Not Supported API", and
     * unknown models "Error".
     */
    public String getModuleName() {
        Logger2.log(3, true, logTag, "getModuleName");

        if (!isReadyForCommand()) {
            return Integer.toString(-7);
        }

        if (isCommandBlocked()) {
            return Integer.toString(-4);
        }

        if (isCommandBusy()) {
            return Integer.toString(-4);
        }

        if (!isBtConnected()) {
            return Integer.toString(-5);
        }

        int model = protocol.getModel();

        switch (model) {
            case 1: {
                int moduleId = protocol.readParameter(77);
                if (moduleId == 4326160) {
                    return "BURM900";
                }
                if (moduleId == 5374732) {
                    return "IDRO900";
                }
                break;
            }

            case 2: {
                break;
            }

            default: {
                return "Error";
            }
        }

        return "Not Supported API";
    }


    /**
     * The device type must be empty, "01", "02" or "03"; null counts as empty. A connection state
     * other than 0 or 1 returns -10, and state 1 is cancelled before a new connect. Returns 0 once
     * the connect is requested, not when the link is up; -40 when Bluetooth is off, protocol is
     * missing or deviceId is null.
     */
    @Override
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN"})
    public int BT_Connect(String deviceId, String bluetoothDeviceType) {
        Logger2.log(3, true, logTag, "BT_Connect");

        if(bluetoothDeviceType == null){
            bluetoothDeviceType = "";
        }

        if(!bluetoothDeviceType.equals("")
                && !bluetoothDeviceType.equals("01")
                && !bluetoothDeviceType.equals("02")
                && !bluetoothDeviceType.equals("03")){
            Logger2.log(0, true, logTag, "BT_Connect :: deviceType ARGUMENT_ERROR");
            return -3;
        }


        if (BT_IsEnabled() && protocol != null && deviceId != null) {
            int state = protocol.getConnectionState();
            if (state != 0 && state != 1) {
                return -10;
            } else if (state == 1) {
                protocol.cancelConnection();
            }
            protocol.connect(deviceId, bluetoothDeviceType);
        }
        else {
            return -40;
        }

        return 0;
    }

    /**
     * Parses the id, clears the version cache, and builds or reinitializes the protocol from the
     * stored context and handler. If either is null and no protocol exists, it returns false;
     * otherwise it returns openDevice's result.
     */
    @Override
    public boolean SD_Open(String deviceId) {
        Logger2.log(3, true, logTag, "SD_Open with Id");

        this.deviceId = DeviceIdCodec.parse(deviceId);
        this.deviceAddress = null;

        if (context != null && handler != null) {
            if (protocol == null) {
                protocol = new BTProtocol(context, handler);
            } else {
                protocol.reinitialize(context, handler);
            }
        }

        if (protocol != null) {
            return protocol.openDevice();
        }

        return false;
    }

    /**
     * Accepts 0 or 1. For 0 the protocol's RFID trigger flag is set before the command goes out,
     * even if the command then fails.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetTriggerMode(int triggerMode) {
        Logger2.log(3, true, logTag, "SD_SetTriggerMode");

        if (triggerMode < 0 ||
                triggerMode > 1) {
            Logger2.log(0, true, logTag, "SDTriggerMode range = SDConsts.SDTriggerMode.RFID ~ SDConsts.SDTriggerMode.BARCODE");
            return -3;
        }

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        if (triggerMode == 0) {
            protocol.setTriggerRfid(true);
        }

        int model = protocol.getModel();
        switch (model) {
            case 2: {
                return sendSdE710Pair((byte) -112, NumberUtil.toByte(triggerMode));
            }

            case 1: {

                return sendSdCommand((byte) -112, NumberUtil.toByte(triggerMode));
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Accepts 0 or 1 as the value byte.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetLEDEnable(int ledEnable) {
        Logger2.log(3, true, logTag, "SD_SetLEDEnable");

        if (ledEnable < 0 || ledEnable > 1) {
            Logger2.log(0, true, logTag, "SD_SetLEDEnable range = SDConsts.SDLEDState.DISABLE or SDConsts.SDLEDState.ENABLE");
            return -3;
        }

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        int model = protocol.getModel();
        switch (model) {
            case 2: {
                return sendSdE710Pair((byte) -117, (byte) ledEnable);
            }

            case 1: {

                return sendSdCommand((byte) -117, (byte) ledEnable);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Accepts 0 or 1, converted with NumberUtil.toByte.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetModeKeyEnable(int modeKeyEnable) {
        Logger2.log(3, true, logTag, "SD_SetModeKeyEnable");

        if (modeKeyEnable > 1 || modeKeyEnable < 0) {
            Logger2.log(0, true, logTag, "SDModeKeyState range = SDConsts.SDModeKeyState.DISABLE ~ SDConsts.SDModeKeyState.ENABLE");
            return -3;
        }

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        int model = protocol.getModel();
        switch (model) {
            case 2: {

                return sendSdE710Pair((byte) -109, NumberUtil.toByte(modeKeyEnable));
            }

            case 1: {

                return sendSdCommand((byte) -109, NumberUtil.toByte(modeKeyEnable));
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Accepts 0 or 1, converted with NumberUtil.toByte.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetTriggerKeyEnable(int triggerKeyEnable) {
        Logger2.log(3, true, logTag, "SD_SetTriggerKeyEnable");

        if (triggerKeyEnable > 1 || triggerKeyEnable < 0) {
            Logger2.log(0, true, logTag, "SDTriggerKeyState range = SDConsts.SDTriggerKeyState.DISABLE ~ SDConsts.SDTriggerKeyState.ENABLE");
            return -3;
        }

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        int model = protocol.getModel();
        switch (model) {
            case 2: {

                return sendSdE710Pair((byte) -108, NumberUtil.toByte(triggerKeyEnable));
            }

            case 1: {

                return sendSdCommand((byte) -108, NumberUtil.toByte(triggerKeyEnable));
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Accepts 0 or 1 as the value byte.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetTagBuzzerEnable(int tagBuzzerEnable) {
        Logger2.log(3, true, logTag, "SD_SetTagBuzzerEnable");

        if (tagBuzzerEnable < 0 ||
                tagBuzzerEnable > 1) {
            Logger2.log(0, true, logTag, "SD_SetTagBuzzerEnable range = SDConsts.SD_SetTagBuzzerEnable.DISABLE or SDConsts.SD_SetTagBuzzerEnable.ENABLE");
            return -3;
        }

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        int model = protocol.getModel();
        switch (model) {
            case 2: {

                return sendSdE710Pair((byte) -106, (byte) tagBuzzerEnable);
            }

            case 1: {

                return sendSdCommand((byte) -106, (byte) tagBuzzerEnable);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Sends command 29 with no argument and no log line.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetTagBuzzerSound() {
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        int model = protocol.getModel();

        switch (model) {
            case 2: {

                return sendSdE710Command((byte) 29);
            }

            case 1: {

                return sendSdByteCommand((byte) 29);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Reports through the listener instead of a return value; a null listener returns silently.
     * Failures are delivered through onCompleted at once; on success nothing is reported here,
     * because protocol.resumeBarcode already has the listener. Low battery calls abortBarcode, not
     * pauseScanning.
     */
    @Override
    public void BC_ResumeBarcode(BCResumeListener responseListener) {
        Logger2.log(3, true, logTag, "BC_ResumeBarcode BCResumeListener");

        int error = 0;

        if (responseListener == null) {
            Logger2.log(0, true, logTag, "BCResumeListener is null");
            return;
        }

        int batteryLebel = getBatteryLevel();

        if(batteryLebel <= 4 ) {
            protocol.abortBarcode();
            responseListener.onCompleted(-12); // battery too low to resume scanning
            return;
        }

        if (!isReadyForCommand()) {
            responseListener.onCompleted(-7);
            return;
        }

        if (isCommandBlocked()) {
            responseListener.onCompleted(-4);
            return;
        }

        if (isCommandBusy()) {
            responseListener.onCompleted(-4);
            return;
        }

        if (!protocol.resumeBarcode(responseListener)) {
            error = -33;
        }

        if (error != 0) {
            responseListener.onCompleted(error);
        }
    }

    /**
     * timing may be null or up to 251 bytes and is passed through as given. A 0xFF reply becomes
     * -36; type 1 below the version threshold returns -36 without sending.
     */
    @RequiresPermission("android.permission.BLUETOOTH")
    @Override
    public int SB_EnableIllumination(boolean enable, byte[] timing) {
        Logger2.log(3, true, logTag, "SB_EnableIllumination " + enable);

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (timing != null && (timing.length < 0 || timing.length > 251)) {
            Logger2.log(0, true, logTag, "imageData length range = 0 ~ SB_ILLUMINATION_DATA_MAX_SIZE");
            return -3;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        int model = protocol.getModel();
        switch (model) {
            case 2: {
                int result;
                if (enable) {
                    result = sendSbE710Array((byte) -63, timing);
                } else {
                    result = sendSbE710Array((byte) -64, timing);
                }

                if (result == 0xFF) {
                    return -36;
                } else {
                    return result;
                }
            }

            case 1: {
                int result = -36;
                if (isVersionAtLeast(20161104)) {
                    int sent;
                    if (enable) {
                        sent = sendSbCommand((byte) -63, timing);
                    } else {
                        sent = sendSbCommand((byte) -64, timing);
                    }
                    if (sent != 0xFF) {
                        result = sent;
                    }
                }
                return result;
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Stores autoStop on the protocol before dispatch. isOnetime goes to the parameter step with
     * code 18, and isSelect and reportRepeated go to the start call. Type 2 returns -1 when
     * prepareInventoryE710 fails; type 1 calls prepareInventory without checking a result.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_PerformInventory(boolean isSelect, boolean isOnetime, boolean reportRepeated, boolean autoStop) {
        Logger2.log(3, true, logTag, "RF_PerformInventoryWithEPCDecoder");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        if (!isRfidMode()) {
            return -6;
        }

        protocol.autoStop = autoStop;

        int model = protocol.getModel();

        switch (model) {
            case 2: {

                if (sendSdE710Command((byte) 1) <= 7) {
                    return -12;
                }

                if (inventoryState == null) {
                    inventoryState = new ReaderConfig();
                } else {
                    inventoryState.resetDefaults();
                }

                if (!protocol.setInventoryParamsE710(isOnetime, 18))
                    return -1;

                if (!protocol.prepareInventoryE710(false))
                    return -1;
                
                return protocol.startInventoryE710(isSelect, reportRepeated, false, false, false, false);
            }

            case 1: {
                if (sendSdByteCommand((byte) 1) <= 7) {
                    return -12;
                }

                if (inventoryState == null) {
                    inventoryState = new ReaderConfig();
                } else {
                    inventoryState.resetDefaults();
                }

                if (!protocol.setInventoryParams(isOnetime, 18))
                    return -1;

                protocol.prepareInventory(false);

                return protocol.startInventory(isSelect, reportRepeated, false, false, false, false);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Parses the region text with protocol.parseRegion, applies that region's power cap, then
     * writes the channels for parameter 65. A failed cap returns -1 and unknown models -16.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_SetEnableChannels(String region, String[] channels) {
        Logger2.log(3, true, logTag, "RF_SetEnableChannels");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        int regionCode = protocol.parseRegion(region);
        int model = protocol.getModel();

        switch (model) {
            case 2: {
                if (setRfRegionRfr901(regionCode) != 0) {
                    return -1;
                }

                return protocol.setEnableChannelsE710(65, regionCode, channels);
            }

            case 1: {
                if (setRfRegion(regionCode) != 0) {
                    return -1;
                }

                return protocol.setEnableChannels(65, regionCode, channels);
            }

            default: {
                return -16;
            }
        }
    }
}
