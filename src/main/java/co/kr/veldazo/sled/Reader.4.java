package co.kr.veldazo.sled;

/**
 * Validates arguments, then checks reader state, then dispatches on protocol.getModuleType(): type
 * 2 takes the E710 calls, type 1 the R900 calls, and any other type fails. Codes used below: -3
 * bad argument, -7 not available, -4 blocked or processing, -5 not connected, -6 not in RFID mode,
 * -12 battery level 7 or below. R900-only calls return -36 on module type 2.
 */
public class Reader extends AbstractReader implements ISerialManager
{
    private static final String TAG;
    private static final Object LOCK;
    private SerProtocol protocol;
    /**
     * Created by the first inventory that needs it and reused afterwards.
     */
    private InventoryState inventory;
    private ReaderState readerState;
    
    @Override
    public int RF_LOCK(final String mask, final String action, final String accessPassword, final boolean setAccessPass) {
        Logger2.log(3, true, Reader.TAG, "RF_LOCK");
        // Arguments are validated before reader state, so a malformed mask or action returns -3
        // even when the reader is disconnected or busy. Only the length is checked here.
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
        switch (this.protocol.getModuleType()) {
            case 2: {
                // As with reads, E710 uses beginAccess and R900 uses beginCommand, here with code
                // 12. A failed begin step returns -1.
                if (this.protocol.beginAccess(setAccessPass, 12)) {
                    // Translate the lock mask/action pair into a memory code and an action code
                    byte mem_mask = 0;
                    byte act_mask = 0;
                    // Only these five masks are translated, and each selects one two-bit field.
                    // The match is case-sensitive, so "00c0" or a mask covering several fields
                    // falls to the final else and yields memory code 0 with action code 0.
                    if (mask.equals("0300")) {
                        // Within a field, the lower bit alone gives action code 2, the upper bit
                        // alone 1, and both bits 3. Any other action, including "0000", gives 0.
                        // Example: mask "00C0" with action "0080" becomes memory code 1 and action
                        // code 1.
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
                        mem_mask = 0;
                        act_mask = 0;
                    }
                    return this.protocol.lockE710(mem_mask, act_mask, accessPassword);
                }
                return -1;
            }
            case 1: {
                if (this.protocol.beginCommand(setAccessPass, 12)) {
                    // The R900 path passes the mask and action strings through unchanged. Only the
                    // E710 path uses the translation above.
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
                // Reboot is sent with no beginAccess or beginCommand step before it.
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
        Logger2.log(3, true, Reader.TAG, "RF_NXP_DNA_Authenticate_TAM1");
        if (!this.isAvailable()) {
            return -7;
        }
        // The NXP DNA calls check only isCommandProcessing, not isCommandBlocked.
        if (this.isCommandProcessing()) {
            return -4;
        }
        if (!this.isSDConnected()) {
            return -5;
        }
        switch (this.protocol.getModuleType()) {
            case 2: {
                // Module type 2 returns -36 for every NXP DNA call without contacting the module.
                return -36;
            }
            case 1: {
                // TAM1 starts with beginCommand, while TAM2 starts with beginAccess.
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
        Logger2.log(3, true, Reader.TAG, "RF_NXP_DNA_Authenticate_TAM2");
        // Memory bank, pointer and length are all checked before any reader state, so a bad
        // argument returns -3 even when disconnected.
        if (this.checkNDMemType(memory_bank) == -3) {
            return -3;
        }
        if (this.checkPtrPos(pointer) == -3) {
            return -3;
        }
        if (this.checkDataLength(pLen) == -3) {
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
        Logger2.log(3, true, Reader.TAG, "RF_NXP_DNA_KeyActivation");
        // The password argument goes through checkTamType, and a -3 result is returned as is.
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
                // Key insertion and activation begin with code 14, and verification with 13.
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
        // Returns whatever SD_Open returns.
        Logger2.log(1, true, Reader.TAG, "This api is deprecated, use SD_Open");
        return this.SD_Open();
    }
    
    @Override
    public int RF_PerformInventory(final boolean fastid, final boolean reportRssi, final boolean tagPhase) {
        Logger2.log(3, true, Reader.TAG, "RF_PerformInventory");
        // The three-flag overload passes false as the fourth flag.
        return this.RF_PerformInventory(fastid, reportRssi, tagPhase, false);
    }
    
    @Override
    public int RF_PerformInventoryCustom(final int bank, final int offset, final int wordCount, final String accessPassword, final boolean tagPhase) {
        Logger2.log(3, true, Reader.TAG, "RF_PerformInventoryCustom");
        if (this.checkRFMemType(bank) == -3) {
            return -3;
        }
        if (this.checkAccessPassword(accessPassword) == -3) {
            return -3;
        }
        // Custom inventory checks neither isCommandBlocked nor isRFIDMode, unlike the locating,
        // phase and RSSI inventories.
        if (!this.isAvailable()) {
            return -7;
        }
        if (this.isCommandProcessing()) {
            return -4;
        }
        if (!this.isSDConnected()) {
            return -5;
        }
        // stopRequested is cleared before any module-specific check, so it stays false even when
        // this call then returns -12 or -1.
        this.protocol.stopRequested = false;
        switch (this.protocol.getModuleType()) {
            case 2: {
                // Over connection type 1 the battery level is read from protocol; otherwise it is
                // queried with processSDCmdE710. In both cases a value of 7 or below rejects the
                // inventory with -12.
                if (this.protocol.getConnectionType() == 1) {
                    if (this.protocol.getBatteryLevel() <= 7) {
                        return -12;
                    }
                }
                else if (this.processSDCmdE710((byte)1) <= 7) {
                    return -12;
                }
                // One InventoryState is created on first use and reset on later runs rather than
                // replaced, so existing references to it remain the live object.
                if (this.inventory == null) {
                    this.inventory = new InventoryState();
                }
                else {
                    this.inventory.reset();
                }
                // A failed begin step is logged as a missing selection and returns -1.
                if (!this.protocol.beginAccess(tagPhase, 13)) {
                    Logger2.log(0, true, Reader.TAG, "Please, Set selection");
                    return -1;
                }
                // The custom E710 inventory prepares the session with true, while the other E710
                // inventories here pass false.
                if (!this.protocol.prepareSession(true)) {
                    return -1;
                }
                return this.protocol.customInventoryE710(bank, offset, wordCount, accessPassword);
            }
            case 1: {
                if (this.protocol.getConnectionType() == 1) {
                    if (this.protocol.getBatteryLevel() <= 7) {
                        return -12;
                    }
                }
                else if (this.processSDCmdSingle((byte)1) <= 7) {
                    return -12;
                }
                if (this.inventory == null) {
                    this.inventory = new InventoryState();
                }
                else {
                    this.inventory.reset();
                }
                if (!this.protocol.beginCustomInventory(tagPhase, 47)) {
                    Logger2.log(0, true, Reader.TAG, "Please, Set selection");
                    return -1;
                }
                // R900 inventories call configureInventory(false) between the begin step and the
                // inventory call, where E710 calls prepareSession.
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
        // The EPC must be non-empty, of even length and at most 64 characters. Anything else
        // returns -3 before any reader state is checked.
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
                // InventoryState.
                final SelectionCriterias cri = new SelectionCriterias();
                // The criterion length is given in bits, four per character. A 24-character EPC
                // gives 96, and the 64-character maximum gives 256.
                final int result_cri = cri.makeCriteria(1, epc, 4, epc.length() * 4, 0);
                if (result_cri != 0) {
                    Logger2.log(0, true, Reader.TAG, "Error reason 2 = " + result_cri);
                    return -1;
                }
                // RF_SetSelection is called from inside this method, after the busy checks above
                // have passed. Each failing stage logs its own reason number (1 settings, 2
                // criterion, 3 selection) and returns -1.
                final int result_sel = this.RF_SetSelection(cri);
                if (result_sel != 0) {
                    Logger2.log(0, true, Reader.TAG, "Error reason 3 = " + result_sel);
                    return -1;
                }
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
                else if (this.processSDCmdSingle((byte)1) <= 7) {
                    return -12;
                }
                // Only the R900 path syncs settings before building the selection.
                final int result_settings = this.syncSettings(true);
                if (result_settings != 0) {
                    Logger2.log(0, true, Reader.TAG, "Error reason 1 = " + result_settings);
                    return -1;
                }
                final SelectionCriterias cri = new SelectionCriterias();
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
                return this.protocol.inventoryR900(false, true, true, false, false, false);
            }
            default: {
                return -1;
            }
        }
    }
    
    @Override
    public int RF_PerformInventoryWithLocating(final boolean fastid, final boolean tagPhase, final boolean readTag) {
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
                    this.inventory = new InventoryState();
                }
                else {
                    this.inventory.reset();
                }
                if (!this.protocol.beginAccess(tagPhase, 18)) {
                    return -1;
                }
                if (!this.protocol.prepareSession(false)) {
                    return -1;
                }
                return this.protocol.inventoryE710(fastid, readTag, false, true, false, false);
            }
            case 1: {
                if (this.protocol.getConnectionType() == 1) {
                    if (this.protocol.getBatteryLevel() <= 7) {
                        return -12;
                    }
                }
                else if (this.processSDCmdSingle((byte)1) <= 7) {
                    return -12;
                }
                if (this.inventory == null) {
                    this.inventory = new InventoryState();
                }
                else {
                    this.inventory.reset();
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
    
    /**
     * Same sequence as RF_PerformInventoryWithLocating. Only the flag pattern passed to
     * inventoryE710 and inventoryR900 differs.
     */
    @Override
    public int RF_PerformInventoryWithPhaseFreq(final boolean fastid, final boolean tagPhase, final boolean readTag) {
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
                    this.inventory = new InventoryState();
                }
                else {
                    this.inventory.reset();
                }
                if (!this.protocol.beginAccess(tagPhase, 18)) {
                    return -1;
                }
                if (!this.protocol.prepareSession(false)) {
                    return -1;
                }
                return this.protocol.inventoryE710(fastid, readTag, false, false, true, true);
            }
            case 1: {
                if (this.protocol.getConnectionType() == 1) {
                    if (this.protocol.getBatteryLevel() <= 7) {
                        return -12;
                    }
                }
                else if (this.processSDCmdSingle((byte)1) <= 7) {
                    return -12;
                }
                if (this.inventory == null) {
                    this.inventory = new InventoryState();
                }
                else {
                    this.inventory.reset();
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
                // This method always queries the battery over the SD command, whatever the
                // connection type. It also skips the prepareSession and configureInventory steps
                // the other inventories take. rssiLimit is forwarded without a range check.
                if (this.processSDCmdE710((byte)1) <= 7) {
                    return -12;
                }
                if (this.inventory == null) {
                    this.inventory = new InventoryState();
                }
                else {
                    this.inventory.reset();
                }
                if (!this.protocol.beginAccess(tagPhase, 18)) {
                    return -1;
                }
                return this.protocol.rssiInventoryE710(fastid, readTag, rssiLimit);
            }
            case 1: {
                if (this.processSDCmdSingle((byte)1) <= 7) {
                    return -12;
                }
                if (this.inventory == null) {
                    this.inventory = new InventoryState();
                }
                else {
                    this.inventory.reset();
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
        switch (this.protocol.getModuleType()) {
            case 2: {
                // E710 reads begin with beginAccess and R900 reads with beginCommand, both with
                // code 13. Offset and wordCount are not range-checked here.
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
                // Removing the selection reuses config item 27 with "0" values on both modules.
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
            case 1: {
                // R900 tries resetConfigR900 first and falls back to resetConfig. Success on
                // either returns 0.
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
        Logger2.log(3, true, Reader.TAG, "RF_SetAccessTimeout");
        // The accepted range is 100 to 10000 ms inclusive.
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
                // E710 takes the timeout as config item 51, and R900 takes it as a parameter with
                // the same number.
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
        // The min/max value is forwarded without a range check, and only the R900 accepts it.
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
        // The sequence value is forwarded without a range check, and only the R900 accepts it.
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
        Logger2.log(3, true, Reader.TAG, "RF_SetDYNRFMode");
        // Only 0 and 1 are accepted.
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
        // Start Q is forwarded without a range check, and only the R900 accepts it.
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
        Logger2.log(3, true, Reader.TAG, "RF_SetDutyCycle");
        // Duty cycle is accepted from 0 to 1000 inclusive. It uses the same config/parameter split
        // as the access timeout, with number 52.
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
        Logger2.log(3, true, Reader.TAG, "RF_SetDwelltime");
        // Dwell time is accepted from 50 to 400 inclusive. Both modules take it as config item 19.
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
        Logger2.log(3, true, Reader.TAG, "RF_SetEnableChannels");
        if (!this.isAvailable()) {
            return -7;
        }
        // Only isCommandProcessing is checked here; isCommandBlocked is not consulted.
        if (this.isCommandProcessing()) {
            return -4;
        }
        if (!this.isSDConnected()) {
            return -5;
        }
        switch (this.protocol.getModuleType()) {
            case 2: {
                // Region mapping runs first, and a nonzero result returns -1 before any channel is
                // set. R900 uses setRegionRFR900 for the same step.
                if (this.mapModeToState(mode) != 0) {
                    return -1;
                }
                return this.protocol.setChannelsE710(65, mode, userdefine);
            }
            case 1: {
                if (this.setRegionRFR900(mode) != 0) {
                    return -1;
                }
                return this.protocol.setChannelsR900(65, mode, userdefine);
            }
            // An unknown module type gives -16 here, not -1 as in the other methods.
            default: {
                return -16;
            }
        }
    }
}
