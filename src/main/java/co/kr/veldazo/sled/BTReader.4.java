package co.kr.veldazo.sled;

import android.os.Handler;

import androidx.annotation.RequiresPermission;

/**
 * Reader front end that runs every RF command through the same guard sequence and then dispatches
 * on protocol.getReaderType(). Type 1 goes to the Sd* protocol calls and type 2 to the E710 calls.
 * Any other type returns -1, except in RF_RemoveSelection, where it falls through to the initial
 * -1. Some operations exist for only one type and return -36 on the other.
 */
public class BTReader extends AbstractReader implements IBluetoothManager {

    private static final String logTag;
    private static final Object lock;
    private int deviceId;
    private Handler handler;
    private BTProtocol protocol;
    private InventoryState inventoryState;

    /**
     * This API is used to get the current session.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetSession() {
        Logger2.log(3, true, logTag, "RF_GetSession");

        int session;

        // Guard order shared by most methods, where the first failing check decides the code: -15
        // Bluetooth off, -5 not connected, -7 not ready, -4 blocked or busy, -37 hotswap ready.
        // Reordering these changes which code a caller sees when several conditions fail at once.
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

        // Type 1 answers as a string that has to be converted, while type 2 already returns an
        // int.
        switch (protocol.getReaderType()) {
            case 1 :
                String result1 = protocol.querySdCommand(38);
                // An empty reply is reported as -1 before conversion is attempted, so
                // ConstantMapper.toInt never sees it.
                if("".equals(result1)) {
                    return -1;
                }
                // On success the returned int is the session value itself, not a status code.
                session = ConstantMapper.toInt(result1);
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
                // The type 1 result is returned unchanged. For type 2 it is stored and returned
                // after the switch, which gives the same result.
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
                // The type 1 result is returned unchanged, the same as in
                // RF_GetSingulationControl.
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

        // Unlike the getters, this command also requires RFID mode and returns -6 without it. That
        // check runs after all the connection guards.
        if(!isRfidMode()) {
            return -6;
        }

        switch (protocol.getReaderType()) {
            case 1 :
                // IMPJ M775 authentication is available only on type 2 readers. Type 1 always gets
                // -36.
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
        Logger2.log(3, true, logTag, "RF_KILL");

        // The passwords are checked before any device state, so a malformed password returns -3
        // even when Bluetooth is off or disconnected.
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
                // The selection has to be applied before the kill. If it fails, the kill is not
                // attempted and the initial -1 is returned.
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
        Logger2.log(3, true, logTag, "RF_LOCK");

        // Mask and action must both be exactly four characters, and null counts as invalid. These
        // checks come before any device check, so bad input always gives -3.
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

        if (!protocol.applySelection(useMask0EPC, 12)) {
            return -1;
        }

        // Both codes start at 0. Only the type 2 branch overwrites them, and any mask or action
        // string not listed below keeps the value 0.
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
                    // Mask string to memory code: "0300"→0, "00C0"→1, "0030"→2, "000C"→3,
                    // "0003"→4. The cases are not in code order, so keep each string paired with
                    // its own code when editing.
                    case "0300":
                        commandMask = 0;
                        // For this mask the action strings use the same bits as the mask. For
                        // example, "0300" with action "0200" is sent as mask 0, action 1.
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
                        // The same pattern shifted, so "00C0" with "0080" sends mask 1, action 1
                        // and with "00C0" sends mask 1, action 3.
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
                        // This mask and the next two all accept the same action strings ("0020"→1,
                        // "0010"→2, "0030"→3). These do not follow the mask bits the way the first
                        // two groups do.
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

                // Both codes are in the range 0..4, so the byte casts cannot overflow.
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
        Logger2.log(3, true, logTag, "RF_NXP_DNA_Authenticate_TAM1");

        // Here readiness and busy state are checked before Bluetooth state, and the blocked and
        // hotswap checks are absent. A disconnected reader that is also not ready therefore
        // returns -7, not -5, in these NXP DNA methods.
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
                // The selection code passed here is 48. TAM2 uses 49, key activation and insertion
                // use 14, and verification uses 13.
                if (!protocol.applySelection(false, 48)) {
                    return result;
                }
                result = protocol.authenticateTam1();
                break;

            case 2 :
                // NXP DNA commands run only on type 1 readers. Type 2 always gets -36, and this
                // also holds for the TAM2 and key methods below.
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
        Logger2.log(3, true, logTag, "RF_NXP_DNA_Authenticate_TAM2");

        // Memory type, pointer and length are all checked before any device state, so invalid
        // arguments return -3 regardless of connection.
        if (checkMemType(memType) == -3) {
            return -3;
        }

        if (checkPtrPos(wordPointer) == -3) {
            return -3;
        }

        if (checkPtrLen(bytecount) == -3) {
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
        Logger2.log(3, true, logTag, "RF_NXP_DNA_KeyActivation");

        // The TAM number is checked before the reader state, so an invalid number gives -3 even
        // when the reader is disconnected.
        if (checkTamType(nTamNo) == -3) {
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
        Logger2.log(3, true, logTag, "RF_NXP_DNA_KeyInsertion");

        if (checkTamType(nTamNo) == -3) {
            return -3;
        }

        if (checkKeyData(keyData) == -3) {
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
        Logger2.log(3, true, logTag, "RF_NXP_DNA_KeyVerification");

        if (checkTamType(nTamNo) == -3) {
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
        Logger2.log(3, true, logTag, "RF_PerformInventory");
        // Delegates to the overload with the last flag set to false. The guard chain and its
        // result codes come from that method.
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

        // Cleared before each run so a stop flag left over from an earlier run is not seen by this
        // one. This happens after the guards, so a rejected call leaves the flag untouched.
        protocol.stopRequested = false;

        int errorCode = -1;
        switch (protocol.getReaderType()) {
            case 1 :
                // A result of 7 or less aborts with -12 before the inventory state or the
                // selection is touched.
                if (sendSdByteCommand((byte) 1) <= 7) {
                    return -12;
                }

                // The state is created on first use and reset on later runs, so counts from the
                // previous inventory do not carry over.
                if (inventoryState == null) {
                    inventoryState = new InventoryState();
                } else {
                    inventoryState.reset();
                }

                // The toggle flag is passed into the selection call here. No separate toggle
                // argument reaches the inventory call.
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
                    inventoryState = new InventoryState();
                } else {
                    inventoryState.reset();
                }

                if (!protocol.applySelection(toggle, 18)) {
                    return errorCode;
                }

                // Standard inventories set the E710 inventory mode to false. Only the custom
                // inventory sets it to true, and a failed mode change returns -1 before the
                // inventory starts.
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
        Logger2.log(3, true, logTag, "RF_PerformInventoryCustom");

        // Here the memory bank is checked with checkMemBank, which differs from the checkMemType
        // used by the NXP DNA TAM2 method.
        if (checkMemBank(memType) == -3) {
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
                    inventoryState = new InventoryState();
                } else {
                    inventoryState.reset();
                }

                // Type 1 uses a custom selection with code 47, while type 2 below uses
                // applySelection with code 13. A failure logs a message and returns -1.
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
                    inventoryState = new InventoryState();
                } else {
                    inventoryState.reset();
                }

                if (!protocol.applySelection(useMask0EPC, 13)) {
                    Logger2.log(0, true, logTag, "Please, Set selection");
                    return errorCode;
                }

                // Custom inventory is the only path that switches the E710 into mode true before
                // running.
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
                    inventoryState = new InventoryState();
                } else {
                    inventoryState.reset();
                }

                if (!protocol.applySdInventorySelection(toggle, 18)) {
                    return errorCode;
                }
                protocol.setSdInventoryMode(false);

                // For phase/frequency the last two flags are set to true. The locating variant
                // sets only the fourth flag, and RF_PerformInventoryForLocating sets only the
                // third.
                errorCode = protocol.performInventorySd(singulationControl, searchFlags, false, false, true, true);
                break;

            case 2 :
                if (sendSdE710Command((byte) 1) <= 7) {
                    return -12;
                }

                if (inventoryState == null) {
                    inventoryState = new InventoryState();
                } else {
                    inventoryState.reset();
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
                    inventoryState = new InventoryState();
                } else {
                    inventoryState.reset();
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
                    inventoryState = new InventoryState();
                } else {
                    inventoryState.reset();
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
        Logger2.log(3, true, logTag, "RF_PerformInventoryForLocating");

        // The mask must be a non-empty, even-length string of at most 64 characters. For example,
        // "3000ABCD" passes with 8 characters, while "300" is rejected for odd length.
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

                // Only the type 1 path synchronises settings before building the selection. Any
                // nonzero result is logged and ends with -1.
                int nSyncResult = syncSettings(true);
                if (nSyncResult != 0) {
                    Logger2.log(0, true, logTag, "Error reason 1 = " + nSyncResult);
                    return errorCode;
                }

                SelectionCriterias m_SelectionCriteria = new SelectionCriterias();
                // The length argument is four bits per character. "3000ABCD" gives 32, and the
                // 64-character maximum gives 256.
                int nSelResult = m_SelectionCriteria.makeCriteria(1, mask, 4,
                        mask.length() * 4, 0);
                if (nSelResult != 0) {
                    Logger2.log(0, true, logTag, "Error reason 2 = " + nSelResult);
                    return errorCode;
                }

                nSelResult = RF_SetSelection(m_SelectionCriteria);
                if (nSelResult != 0) {
                    Logger2.log(0, true, logTag, "Error reason 3 = " + nSelResult);
                    return errorCode;
                }

                // For this method the selection is always applied with true, whatever the caller
                // passed to other inventory methods.
                if (!protocol.applySdInventorySelection(true, 18)) {
                    return errorCode;
                }
                protocol.setSdInventoryMode(false);

                // Singulation control is fixed at false and searchFlags at true here, so caller
                // settings for those have no effect on this run.
                errorCode = protocol.performInventorySd(false, true, true, false, false, false);
                break;

            case 2 :
                if (sendSdE710Command((byte) 1) <= 7) {
                    return -12;
                }

                SelectionCriterias selectionCriteria = new SelectionCriterias();
                // nSelResult is the variable declared in case 1. Switch cases share one scope, so
                // wrapping case 1 in its own block would stop this from compiling.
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
        Logger2.log(3, true, logTag, "RF_READ");

        if (checkMemBank(memType) == -3) {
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
        // There is no default branch, so an unknown reader type returns the initial -1 without
        // sending anything.
        switch (protocol.getReaderType()) {
            case 1 :
                // Selection code 27 with "0" and null arguments is what clears the filters on both
                // reader types. Both calls must keep the same arguments.
                errorCode = protocol.setSelectionSd(27, "0", null, "0", "0");
                break;

            case 2 :
                errorCode = protocol.setSelectionE710(27, "0", null, "0", "0");
                break;
        }
        return errorCode;
    }
}
