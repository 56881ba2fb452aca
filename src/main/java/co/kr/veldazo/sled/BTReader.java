package co.kr.veldazo.sled;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Handler;

import androidx.annotation.RequiresPermission;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Single shared reader that sends every device command through protocol. Obtain it with getReader.
 */
public class BTReader extends AbstractReader implements IBluetoothManager {
    /**
     * For logging
     */
    private static final String logTag = "BTReader";

    /**
     * Created and replaced only inside getReader. lock also wraps the stop-and-reinitialize step.
     */
    private static BTReader instance = null;
    private static final Object lock = new Object();

    private BTProtocol protocol;
    /**
     * Holds settings saved by syncSettings(true) until syncSettings(false) writes them back.
     */
    private ReadBuffer inventoryState;
    private int deviceId;
    private boolean available = false;
    private Context context;
    private Handler handler;
    /**
     * Caches the reply of SD_GetVersion for isVersionAtLeast. Null means not yet read.
     */
    private String deviceAddress;
    private ParamStore sbParams;

    @RequiresPermission("android.permission.BLUETOOTH")
    public static synchronized BTReader getReader(Context context, Handler handler) {
        Logger2.log(3, true, logTag, "getReader");

        if (context == null || handler == null) {
            Logger2.log(0, true, logTag, "getReader argument Error");

            return null;
        }

        if (instance == null) {
            instance = new BTReader(context, handler);

        } else {
            synchronized (lock) {
                if (null != instance.protocol) {
                    if (instance.protocol.getState() == 2) {
                        instance.RF_StopInventory();
                    }
                }
                // Keeps the existing protocol and parameter store. Only context, handler and the
                // cached version change.
                instance.reinitialize(context, handler);
            }
        }

        return instance;
    }

    private void reinitialize(Context context, Handler handler) {
        Logger2.log(3, true, logTag, "reInit");

        if (context == null || handler == null) {
            Logger2.log(0, true, logTag, "Error, Create Reader Failed. context or handler is null");

            available = false;
            return;
        }

        this.context = context;
        this.handler = handler;

        available = true;
        // Makes the next version check query the device again.
        deviceAddress = null;

        if (sbParams == null) {
            sbParams = new ParamStore();
        }

        // An inactive protocol keeps its old context and handler.
        if (protocol != null && protocol.isActive()) {
            protocol.updateContextHandler(this.context, this.handler);
        }
    }

    /**
     * Does not create the protocol. Until it exists, isReadyForCommand returns false.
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
     * Trigger mode 0 counts as RFID mode. Each call queries the device.
     */
    private boolean isRfidMode() {
        Logger2.log(3, true, logTag, "isRFIDMode");

        return (SD_GetTriggerMode() == 0);
    }

    /**
     * Parses the eight characters at index 7 to 14 of the version string as a number. If they are
     * "20170301", a check against 20161104 returns true. The string is cached in deviceAddress.
     */
    private boolean isVersionAtLeast(int compareVersion) {
        if (deviceAddress == null) {
            deviceAddress = SD_GetVersion();
        }

        if (deviceAddress == null || deviceAddress.length() < 15) {
            // A missing or short reply clears the cache, so the next call asks the device again.
            deviceAddress = null;

            return false;
        }

        try {
            String temp = deviceAddress.substring(0, 15);

            int commitVersion = Integer.parseInt(temp.substring(7, temp.length()));

            if (commitVersion >= compareVersion)
                return true;

        } catch (NumberFormatException nfe) {
            // Non-digits in that range make the check return false rather than throw.
            Logger2.log(0, true, logTag, "NumberFormatException");
        }

        return false;
    }

    // Saves the current settings and applies fixed ones, or restores the saved settings
    private int syncSettings(boolean isSettingForce) {
        int result = 0;

        int value;

        // Each parameter is read and saved before its fixed value is written, so a restore puts
        // back what the device had. A negative read or a non-zero write returns at once.
        // Parameters handled before that point stay changed, and the initialized flag stays unset.
        if (isSettingForce) {
            if (inventoryState == null) {
                inventoryState = new ReadBuffer();
            }

            value = protocol.getIntParam(33);
            if (value < 0) {
                return value;
            }
            else {
                inventoryState.setRegulation(value);
            }

            value = protocol.getIntParam(26);
            if (value < 0) {
                return value;
            }
            else {
                inventoryState.setFrequencyChannel(value);
            }

            value = protocol.getIntParam(28);
            if (value < 0) {
                return value;
            }
            else {
                inventoryState.setPowerLimit(value);
            }

            // Forced values are regulation 1, channel 0 and power limit 15. The restore branch
            // writes the three saved values back through the same parameter 33.
            result = protocol.setParams(33, Integer.toString(1), Integer.toString(0), Integer.toString(15), "0");
            if (result != 0) {
                return result;
            }

            String mRespString = protocol.getStringParam(52);
            int mResMemType;

            // An empty reply counts as -1 and aborts the save.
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
                inventoryState.setKeyCommand(mResMemType);
            }

            result = protocol.setStringParam(52, Integer.toString(0));

            if (result != 0) {
                return result;
            }

            value = protocol.getIntParam(19);

            if (value < 0) {
                return value;
            }
            else {
                inventoryState.setInventoryTime(value);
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
                inventoryState.setLbtTime(value);
            }

            result = protocol.setParams(31, Integer.toString(300), null, null, "0");
            if (result != 0) {
                return result;
            }

            value = protocol.getIntParam(40);

            if (value < 0) {
                return value;
            }
            else {
                inventoryState.setLinkProfile(value);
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
                inventoryState.setMemBank(mResMemType);
            }

            result = protocol.setStringParam(39, Integer.toString(3));
            if (result != 0) {
                return result;
            }

            inventoryState.setInitialized(true);
        }
        else {
            // With nothing saved there is nothing to restore, so this reports success.
            if (inventoryState == null) {
                return 0;
            }

            result = protocol.setParams(33, Integer.toString(inventoryState.getRegulation()), Integer.toString(inventoryState.getFrequencyChannel()), Integer.toString(inventoryState.getPowerLimit()), "0");
            if (result != 0) {
                return result;
            }

            result = protocol.setStringParam(52, Integer.toString(inventoryState.getKeyCommand()));

            if (result != 0) {
                return result;
            }

            result = protocol.setParams(19, Integer.toString(inventoryState.getInventoryTime()), null, null, "0");
            if (result != 0) {
                return result;
            }


            // The saved Lbt time is written back multiplied by ten, so a saved 30 goes out as
            // "300". The forced branch writes "300" directly.
            result = protocol.setParams(31, Integer.toString(inventoryState.getLbtTime() * 10), null, null, "0");
            if (result != 0) {
                return result;
            }

            result = protocol.setParams(40, Integer.toString(inventoryState.getLinkProfile()), null, null, "0");
            if (result != 0) {
                return result;
            }

            result = protocol.setStringParam(39, Integer.toString(inventoryState.getMemBank()));
            if (result != 0) {
                return result;
            }

            // Runs only after all six groups have been written back. Any earlier failure keeps the
            // saved values.
            inventoryState.setInitialized(false);
            inventoryState.reset();
        }

        return result;
    }

    /**
     * Devices below version 20161104 are not asked and report 0.
     */
    private int getBoardType() {
        Logger2.log(3, true, logTag, "getBoardType");

        if (isVersionAtLeast(20161104)) {
            return sendSdByteCommand((byte) 25);
        }

        return 0;
    }

    /**
     * Accepts 0 to 30. Checks run in a fixed order, so the first failing one picks the code: -3
     * out of range, -15 Bluetooth off, -5 not connected, -7 not ready, -4 blocked or busy, -1
     * unknown Tr type.
     */
    private int setRfPowerLimit(int powerLimit) {
        Logger2.log(3, true, logTag, "RF_SetPowerLimitation");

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

        // Nothing is written when parameter 44 already equals the request. Otherwise the value is
        // scaled by Tr type, so 26 is sent as "260" for type 1 and "2600" for type 2.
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
     * Only 0 or 1 pass.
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
     * Only 0 or 1 pass.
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
     * keyData must not be null. Only a length of exactly 32 passes.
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
     * Only 1 or 2 pass.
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
     * Accepts 1 to 3. Unlike checkMemType, 0 is rejected.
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
     * Accepts 0 to 3.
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
     * Null, or any length other than 8, is rejected.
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
     * Null, or any length other than 8, is rejected.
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
     * A null receiver returns the current sticky battery intent. The raw level extra is returned
     * without scaling, and is 0 when absent.
     */
    private int getBatteryLevel() {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        return batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
    }

    private boolean isReaderAvailable() {
        Logger2.log(3, true, logTag, "isReaderAvailable");

        if (!available) {
            Logger2.log(0, true, logTag, "Reader is not available. Retry GetReader.");
        }

        return available;
    }

    private boolean isBtConnected() {
        Logger2.log(3, true, logTag, "isBTConnected");

        return (BT_GetConnectState() == 2);
    }

    private boolean isBtObjectAvailable() {
        Logger2.log(3, true, logTag, "isBTObjectAvailable");

        if (protocol == null) {
            Logger2.log(0, true, logTag, "Bluetooth object is not exist");

            return false;
        }

        return true;
    }

    private boolean isHotswapReady() {
        Logger2.log(3, true, logTag, "checkHotswapState");

        return protocol.checkHotswapState();
    }

    private boolean isReadyForCommand() {
        Logger2.log(3, true, logTag, "checkCondition");

        return (isReaderAvailable() && isBtObjectAvailable());
    }

    /**
     * A missing protocol counts as busy. Any state other than 0 rejects new commands.
     */
    private boolean isCommandBusy() {
        if (protocol == null) {
            return true;
        }

        int state = protocol.getState();

        if (state != 0) {
            Logger2.log(0, true, logTag, "Can't process command. Other command is processing." + protocol.getState());
            Logger2.log(0, true, logTag, "Current state = " + protocol.getState());

            return true;
        }

        return false;
    }

    /**
     * A missing protocol counts as not blocked. setRfPowerLimit checks isCommandBusy next, which
     * rejects that case.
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
     * Models without "RFR900", and generic "RFR900-" models, may take any region. Otherwise the
     * model string must contain the code for the converted region. Unknown region numbers are
     * logged but still allowed.
     */
    private boolean checkRfr900Region(int oldRegion, String model) {
        if (model.contains("RFR900")) {
            if (model.contains("RFR900-")) {
                return true;
            }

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
                    // "RFR900CL" also contains "RFR900C", so Chile models are excluded here. The
                    // condition groups as (!a && !b) || c.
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

    private boolean checkRfr901Region(int oldRegion, String model) {
        if (model.contains("RFR901")) {
            if (model.contains("RFR901-")) {
                return true;
            }

            // Region 9 has no case here. It falls to the default, which logs and still allows it.
            switch (oldRegion) {
                case 0:
                    if (!model.contains("RFR901N") && !model.contains("RFR901SN") && !model.contains("RFR901WLAUNBA011")) {
                        Logger2.log(0, true, logTag, "This RFR901 can't change to FCC");
                        return false;
                    }
                    break;
                case 1:
                    // RFR901WLAUNBA011 contains "RFR901W" but is accepted for FCC above, so it is
                    // kept out of EU.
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
     * Reports whether the last 15 bytes of the file, taken one character per byte, contain
     * "RFR900". A missing file or a read failure returns false.
     */
    private boolean hasRfr900File(String rfr900FileName) {
        File inputFile = new File(rfr900FileName);

        if (!inputFile.exists()) {
            return false;
        }

        InputStream is;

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

        // Strictly greater, so a file of exactly 15 bytes never matches.
        if (buffer.length > last15Bytes.length) {
            System.arraycopy(buffer, buffer.length  - last15Bytes.length, last15Bytes, 0, last15Bytes.length);

            String last15 = bytesToHex(last15Bytes);

            if (last15 != null && last15.contains("RFR900")) {
                return true;
            }
        }

        return false;
    }

    private boolean hasRfr900Firmware(Uri uri) {
        InputStream is = null;

        try {
            is = context.getContentResolver().openInputStream(uri);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (is == null) {
            return false;
        }

        int size;
        byte[] buffer;

        try {
            size = is.available();
            buffer = new byte[size];

            is.read(buffer);

        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }

        // Same test as hasRfr900File. A stream that cannot be opened, or 15 bytes or fewer, gives
        // false.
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
     * Returns one character per byte, not hex digits. Each byte is formatted as two hex digits and
     * parsed back, so 0x52 becomes 'R' and -1 becomes the character with code 255.
     */
    private String bytesToHex(byte[] bytes) {
        char returnChar;

        StringBuilder returnStr = new StringBuilder();

        for (int i = 0; i < bytes.length; i++) {
            returnChar = (char) NumberUtil.parseInt(String.format("%02X", Byte.valueOf(bytes[i])), 16);

            returnStr.append(returnChar);
        }

        return returnStr.toString();
    }

    /**
     * The sendSb and sendSd helpers forward straight to protocol with no state checks, so protocol
     * must already be set.
     */
    private int sendSbByteCommand(byte sbCmd) {
        Logger2.log(3, true, logTag, "processSBCmd b");

        return protocol.sbCommand(sbCmd);
    }

    private String sendSbStringResult(byte sbCmd) {
        Logger2.log(3, true, logTag, "processSBCmdString b");

        return protocol.sbCommandString(sbCmd);
    }

    private int sendSbCommand(byte sbCmd, byte[] data) {
        Logger2.log(3, true, logTag, "processSBCmd b b[]");

        return protocol.sbCommandArray(sbCmd, data);
    }

    private String sendSbHexString(byte sbCmd) {
        Logger2.log(3, true, logTag, "processSBCmdString b");

        return protocol.sbCommandHexString(sbCmd);
    }

    private int sendSdArrayCommand(byte sdCmd, byte[] params) {
        Logger2.log(3, true, logTag, "processSDCmd b b[]");

        return protocol.sdCommandArray(sdCmd, params);
    }


    /**
     * Trigger mode names
     */
    private static final String[] TRIGGER_MODE_NAMES = { "Level", "Pulse", "Edge", "Autostand" };

    private int sendSdCommand(byte sdCmd, byte tagType) {
        Logger2.log(3, true, logTag, "processSDCmd b b");

        return protocol.sdCommandPair(sdCmd, tagType);
    }

    private int sendSdByteCommand(byte sdCmd) {
        Logger2.log(3, true, logTag, "processSDCmd b");

        return protocol.sdCommand(sdCmd);
    }

    /**
     * Turns the numeric replies "-1" and "-32" into readable text. Every other reply, null
     * included, passes through unchanged.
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
     * Checks the model against the converted region, then only sets the power cap for it. Within
     * FCC the unconverted value picks the cap: 35 gives 14, 33 gives 20, 19 gives 22, and unlisted
     * values give 30. The result is -1 for a disallowed model, otherwise the result of
     * setRfPowerLimit.
     */
    private int setRfRegion(int oldRegion) {
        int convertedRegion = protocol.convertRegion(oldRegion);

        // Error replies come back as "Error" or "Timeout error". Neither contains a model name, so
        // the region check then passes.
        String model = sendSdStringCommand((byte) 9);

        if (model != null) {
            if (!checkRfr900Region(convertedRegion, model)) {
                return -1;
            }
        }

        // morocco
        if (convertedRegion == 7) {
            return setRfPowerLimit(26);
        }

        // fcc
        if (convertedRegion == 0) {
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

        return setRfPowerLimit(30);
    }

    private int sendSbE710Command(byte sbCmd) {
        Logger2.log(3, true, logTag, "processSBCmdE710 b");

        return protocol.sbCommandE710(sbCmd);
    }

    private int sendSdE710Command(byte sdCmd) {
        Logger2.log(3, true, logTag, "processSDCmdE710 b");

        return protocol.sdCommandE710(sdCmd);
    }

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

    /**
     * Same rules as setRfRegion, but through the E710 commands and the RFR901 model check.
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
}
