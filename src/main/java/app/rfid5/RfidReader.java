/*
 * Turns calls on a single process-wide reader object into commands for a sled controller.
 * getInstance creates the object or re-points it at a new context and handler, and open then
 * creates or reinitialises the SledController. Most public methods run the same guard chain before
 * they branch on connection.getMode(), with modes 1 and 2 calling different controller methods.
 * The guards return -7 when the reader is unavailable or has no controller, -4 when the controller
 * reports isSledReady or a nonzero reader state, and -5 when the sled does not answer connected. A
 * region change first checks the serial pattern, then applies a per-region power cap and only then
 * writes the region. syncInventoryConfig saves inventory registers so that startInventory can
 * write them back after a successful stop.
 */
package app.rfid5;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemProperties;
import co.kr.veldazo.sled.SerialNumberProvider;

public class RfidReader extends BaseReader {
    private static final String TAG = "m";
    private static final String[] triggerModeNames = {"Level", "Pulse", "Edge", "Autostand"};
    /**
     * The shared instance. The first getInstance call with non-null arguments creates it, and
     * later calls reuse it.
     */
    private static RfidReader instance = null;
    /**
     * Held while getInstance stops an active read and reinitialises the existing instance, so
     * those two steps run together.
     */
    private static final Object instanceLock = new Object();
    /**
     * Controller for the attached sled. It is null until open runs with a context and handler, and
     * isBusy sets it back to null. Its getMode() value picks the mode 1 or mode 2 command path in
     * almost every method.
     */
    private SledController connection;
    private Context context;

    private Handler handler;
    private int baudRate;
    /**
     * False when the constructor or reInit got a null context or handler. isReaderAvailable
     * reports this flag, and the guarded methods then return -7.
     */
    private boolean available = false;
    /**
     * Holds inventory register values saved by syncInventoryConfig(true) and written back by
     * syncInventoryConfig(false). It is created lazily, either there or in
     * performInventoryInternal.
     */
    private ReaderConfig inventoryConfig;
    private SbParameterUtils stateHolder;
    /**
     * Cached reply of getSerialNumber, used by isFirmwareVersionAtLeast. It is cleared by open,
     * reInit and isBusy, and whenever the cached text is shorter than 15 characters.
     */
    private String cachedVersion;

    /**
     * Private, so instances come only from getInstance. With a null argument the object is still
     * built but marked unavailable, and context, handler and stateHolder stay null.
     */
    private RfidReader(Context context, Handler handler) {
        SledLogger.log(3, true, TAG, "Reader");
        if (context == null || handler == null) {
            SledLogger.log(0, true, TAG, "Error, Create Reader Failed. context or handler is null");
            this.available = false;
        } else {
            this.context = context;
            this.handler = handler;
            this.available = true;
            this.cachedVersion = null;
            this.stateHolder = new SbParameterUtils();
        }
    }

    /**
     * Sends a two-byte SD command, a type and a parameter, through processSdCommandRead. When the
     * controller's retry count is 1, a reply of 22 is turned into -36. The other single-command
     * wrappers below apply the same mapping, so callers see -36 in that case whatever the mode.
     */
    private int processSdCmd(byte cmdType, byte param) {
        SledLogger.log(3, true, TAG, "processSDCmd b b");
        int ret = this.connection.processSdCommandRead(cmdType, param);
        if (this.connection.getRetryCount() == 1 && ret == 22) {
            ret = -36;
        }
        return ret;
    }
    
    /**
     * Accepts memory types 0 through 3. Anything else, such as 4 or -1, returns -3, and
     * sendCommand then stops before any guard runs.
     */
    private int checkMemType(int memType) {
        SledLogger.log(3, true, TAG, "checkMemType");
        if (memType > 3 || memType < 0) {
            SledLogger.log(0, true, TAG, "RFMemType range = SDConsts.RFMemType.RESERVED ~ SDConsts.RFMemType.USER");
            return -3;
        } else {
            return 0;
        }
    }
    
    /**
     * Only the length is checked: null or any length other than 8 gives -3, whatever the
     * characters are.
     */
    private int checkKillPassword(String killPassword) {
        SledLogger.log(3, true, TAG, "checkKillPassword");
        if (killPassword == null || killPassword.length() != 8) {
            SledLogger.log(0, true, TAG, "killPassword length error. Correct length = SDConsts.KILL_PASSWORD_LENGTH");
            return -3;
        } else {
            return 0;
        }
    }

    // enable: saves the current inventory settings and applies temporary ones; otherwise restores the saved settings
    private int syncInventoryConfig(boolean enable) {
        // Each register is read and stored before it is overwritten, so a restore puts back the
        // value seen at the start. A negative read or a nonzero write returns at once. Registers
        // already written then keep their temporary values and enabled stays unset, so
        // startInventory will not take the restore branch for them.
        if (enable) {
            if (this.inventoryConfig == null) {
                this.inventoryConfig = new ReaderConfig();
            }

            // The values saved from registers 33, 26 and 28 go back on restore as the three fields
            // of a single register 33 write.
            int invMode = this.connection.getRegSetting(33);
            if (invMode < 0) {
                return invMode;
            }
            this.inventoryConfig.setInventoryMode(invMode);

            int qValue = this.connection.getRegSetting(26);
            if (qValue < 0) {
                return qValue;
            }
            this.inventoryConfig.setQValue(qValue);

            int session = this.connection.getRegSetting(28);
            if (session < 0) {
                return session;
            }
            this.inventoryConfig.setSession(session);

            // Writes the temporary fields 1, 0 and 15 into register 33 in one call, after all
            // three originals have been saved.
            int ret = this.connection.setRegSetting(33, Integer.toString(1), Integer.toString(0), Integer.toString(15), "0");
            if (ret != 0) {
                return ret;
            }

            String targetStr = this.connection.getIndySetting(52);
            // An empty reply becomes -1, and the check below returns it as an error. Any other
            // reply goes through parseIntOrMinusOne, and a negative result there is returned the
            // same way.
            int targetValue = "".equals(targetStr) ? -1 : ByteConverter.parseIntOrMinusOne(targetStr);

            if (targetValue < 0) {
                return targetValue;
            }
            this.inventoryConfig.setTarget(targetValue);

            // Setting 52 is forced to 0 only after its original value has been stored in target.
            ret = this.connection.setSetting(52, Integer.toString(0));
            if (ret != 0) {
                return ret;
            }

            int sortMode = this.connection.getRegSetting(19);
            if (sortMode < 0) {
                return sortMode;
            }
            this.inventoryConfig.setSortMode(sortMode);

            // Temporary value 50 for register 19. The original sortMode is written back unchanged
            // on restore.
            ret = this.connection.setRegSetting(19, Integer.toString(50), null, null, "0");
            if (ret != 0) {
                return ret;
            }

            int filterLevel = this.connection.getRegSetting(31);
            if (filterLevel < 0) {
                return filterLevel;
            }
            this.inventoryConfig.setFilter(filterLevel);

            // Temporary value 300 for register 31. On restore the saved reading is multiplied by
            // ten, so a saved 30 goes back as "300".
            ret = this.connection.setRegSetting(31, Integer.toString(300), null, null, "0");
            if (ret != 0) {
                return ret;
            }

            int minQValue = this.connection.getRegSetting(40);
            if (minQValue < 0) {
                return minQValue;
            }
            this.inventoryConfig.setMinQ(minQValue);

            // Register 40 is set to 1 here. setSearchMode writes the same register with the
            // caller's 0 or 1.
            ret = this.connection.setRegSetting(40, Integer.toString(1), null, null, "0");
            if (ret != 0) {
                return ret;
            }

            String retryCountStr = this.connection.getIndySetting(39);
            // Uses the same empty-string rule as setting 52: "" becomes -1 and stops the sequence.
            int retryCount = "".equals(retryCountStr) ? -1 : ByteConverter.parseIntOrMinusOne(retryCountStr);
            if (retryCount < 0) {
                return retryCount;
            }
            this.inventoryConfig.setMaxRetries(retryCount);

            // Setting 39 is forced to 3. setFrequencyMode writes this same setting with 1 to 3.
            ret = this.connection.setSetting(39, Integer.toString(3));
            if (ret != 0) {
                return ret;
            }

            // Set only after every save and write has succeeded. It tells startInventory that a
            // restore is due after a successful stop.
            this.inventoryConfig.setEnabled(true);
            return ret;
        } else if (this.inventoryConfig == null) {
            return 0;
        } else {
            // Rebuilds register 33 from the three saved values. For example, mode 0, Q 4 and
            // session 1 go out as "0", "4" and "1" with "0" in the last field.
            int ret = this.connection.setRegSetting(33, Integer.toString(this.inventoryConfig.getInventoryMode()), Integer.toString(this.inventoryConfig.getQValue()), Integer.toString(this.inventoryConfig.getSession()), "0");
            if (ret != 0) {
                return ret;
            }

            ret = this.connection.setSetting(52, Integer.toString(this.inventoryConfig.getTarget()));
            if (ret != 0) {
                return ret;
            }

            ret = this.connection.setRegSetting(19, Integer.toString(this.inventoryConfig.getSortMode()), null, null, "0");
            if (ret != 0) {
                return ret;
            }

            ret = this.connection.setRegSetting(31, Integer.toString(this.inventoryConfig.getFilter() * 10), null, null, "0");
            if (ret != 0) {
                return ret;
            }

            ret = this.connection.setRegSetting(40, Integer.toString(this.inventoryConfig.getMinQ()), null, null, "0");
            if (ret != 0) {
                return ret;
            }

            // The last write restores setting 39 from the value saved as maxRetries. A failure at
            // any earlier step returns before enabled is cleared.
            ret = this.connection.setSetting(39, Integer.toString(this.inventoryConfig.getMaxRetries()));
            if (ret != 0) {
                return ret;
            }

            // Clears enabled so that a later stop does not run the restore again, then calls
            // resetDefaults on the holder.
            this.inventoryConfig.setEnabled(false);
            this.inventoryConfig.resetDefaults();
            return ret;
        }
    }

    /**
     * Re-points an existing instance at a new context and handler, with the same null rule as the
     * constructor. The controller is reinitialised here only if it exists and reports
     * isSledAvailable. Otherwise open does it later.
     */
    private void reInit(Context context, Handler handler) {
        SledLogger.log(3, true, TAG, "reInit");
        if (context == null || handler == null) {
            SledLogger.log(0, true, TAG, "Error, Create Reader Failed. context or handler is null");
            this.available = false;
            return;
        }
        this.context = context;
        this.handler = handler;
        this.available = true;
        this.cachedVersion = null;
        // stateHolder can still be null when the instance was first built with a null argument.
        if (this.stateHolder == null) {
            this.stateHolder = new SbParameterUtils();
        }
        // After isBusy the controller is null, so this step is skipped and open must build a new
        // one.
        if (this.connection != null && this.connection.isSledAvailable()) {
            this.connection.reInit(this.context, this.handler);
        }
    }

    /**
     * Decides whether a host whose serial is serialData may switch to region group regionCode, 0
     * to 9. The log text names the region for each case. Each case needs one of its own substrings
     * to appear anywhere in serialData. Any other group code is rejected as an abnormal serial.
     */
    private boolean checkHf550xRegion(int regionCode, String serialData) {
        boolean allowed = true;
        switch (regionCode) {
            case 0:
                if (!serialData.contains("HF550XANLHNR")) {
                    if (!serialData.contains("HF550XRN")) {
                        allowed = false;
                        SledLogger.log(0, true, TAG, "This HF550X can't change to FCC");
                    }
                }
                break;
            case 1:
                if (serialData.contains("HF550XANLHWR") || serialData.contains("HF550XANLCR")) {
                    SledLogger.log(0, true, TAG, "This HF550X can't change to EU");
                } else if (!serialData.contains("HF550XRW")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This HF550X can't change to EU");
                }
                break;
            case 2:
                if (!serialData.contains("HF550XRJ1")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This HF550X can't change to JAPAN_1");
                }
                break;
            case 3:
                if (!serialData.contains("HF550XANLBJ2R")) {
                    if (!serialData.contains("HF550XRJ2")) {
                        allowed = false;
                        SledLogger.log(0, true, TAG, "This HF550X can't change to JAPAN_2");
                    }
                }
                break;
            case 4:
                if (!serialData.contains("HF550XRC")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This HF550X can't change to CHINA");
                }
                break;
            case 5:
                if (!serialData.contains("HF550XREG")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This HF550X can't change to EGYPT");
                }
                break;
            case 6:
                if (!serialData.contains("HF550XRDZ")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This HF550X can't change to ALGERIA");
                }
                break;
            case 7:
                if (!serialData.contains("HF550XRMA")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This HF550X can't change to MOROCCO");
                }
                break;
            case 8:
                if (!serialData.contains("HF550XRCL")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This HF550X can't change to CHILE");
                }
                break;
            case 9:
                if (!serialData.contains("HF550XRIL")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This HF550X can't change to other region except IL.");
                }
                break;
            default:
                allowed = false;
                SledLogger.log(0, true, TAG, "This device has abnormal serial number");
                break;
        }
        return allowed;
    }

    /**
     * Single-byte barcode-side command through processSbCommand. A reply of 22 on retry count 1
     * becomes -36.
     */
    private int processSbCmd(byte cmd) {
        SledLogger.log(3, true, TAG, "processSBCmd b");
        int ret = this.connection.processSbCommand(cmd);
        if (this.connection.getRetryCount() == 1 && ret == 22) {
            ret = -36;
        }
        return ret;
    }
    
    /**
     * Mode 2 counterpart of processSdCmd. It goes through processSdCommand with the same 22 to -36
     * mapping.
     */
    private int processSdCmdE710(byte cmdType, byte param) {
        SledLogger.log(3, true, TAG, "processSDCmdE710 b b");
        int ret = this.connection.processSdCommand(cmdType, param);
        if (this.connection.getRetryCount() == 1 && ret == 22) {
            ret = -36;
        }
        return ret;
    }
    
    /**
     * Used in mode 2 when getTypeInternal reports 1. It maps the region to a group with
     * mapCmdToType, checks the host serial with checkHf550xRegion, and then applies a power cap.
     * Example: region 35 in group 0 gives setPowerLimitation(14), region 36 in group 1 gives 26,
     * and any region in group 3 gives 24. Cases not listed fall back to 30. The cap table matches
     * setRegionPowerLimitation and setRegionPowerLimitationE710, so change all three together.
     */
    private int getRegionPowerLimitHost(int region) {
        int devType = this.connection.mapCmdToType(region);
        String snStr = getHostSerialNumber();
        // A null host serial skips the check. A rejected serial returns -1, and setTransmitPower
        // then returns -1 without writing the region.
        if (snStr != null && !checkHf550xRegion(devType, snStr)) {
            return -1;
        }
        if (devType == 7) {
            return setPowerLimitation(26);
        }
        if (devType == 0) {
            if (region == 35) {
                return setPowerLimitation(14);
            }
            if (region == 33) {
                return setPowerLimitation(20);
            }
            if (region == 28 || region == 22 || region == 10) {
                return setPowerLimitation(26);
            }
            if (region == 34) {
                return setPowerLimitation(27);
            }
            if (region == 19) {
                return setPowerLimitation(22);
            }
            return setPowerLimitation(30);
        } else if (devType == 1) {
            if (region == 36 || region == 37) {
                return setPowerLimitation(26);
            }
            return setPowerLimitation(30);
        } else if (devType == 3) {
            return setPowerLimitation(24);
        } else {
            if (devType == 6) {
                return setPowerLimitation(17);
            }
            if (devType == 8) {
                return setPowerLimitation(27);
            }
            return setPowerLimitation(30);
        }
    }
    
    /**
     * Same rule as the kill password: exactly 8 characters, otherwise -3.
     */
    private int checkAccessPassword(String accessPassword) {
        SledLogger.log(3, true, TAG, "checkAccessPassword");
        if (accessPassword == null || accessPassword.length() != 8) {
            SledLogger.log(0, true, TAG, "accessPassword length error. Correct length = SDConsts.ACCESS_PASSWORD_LENGTH");
            return -3;
        } else {
            return 0;
        }
    }

    /**
     * Only logs when the reader is unavailable. The flag itself is set by the constructor or
     * reInit.
     */
    private boolean isReaderAvailable() {
        if (!this.available) {
            SledLogger.log(0, true, TAG, "Reader is not available. Retry GetReader.");
        }
        return this.available;
    }
    
    /**
     * Serials without the general prefix, or with that prefix followed by a hyphen, are accepted
     * for any group before the switch runs. Any other serial must contain one of the six
     * substrings listed for its group.
     */
    private boolean checkRfr900Region(int regionCode, String serialData) {
        if (!serialData.contains("RFR900")) {
            return true;
        }
        boolean allowed = true;
        if (serialData.contains("RFR900-")) {
            return true;
        }
        switch (regionCode) {
            case 0:
                if (!serialData.contains("RFR900N") && !serialData.contains("RFR900SN") && !serialData.contains("RFR901N") && !serialData.contains("RFR901SN") && !serialData.contains("RFR971N") && !serialData.contains("RFR971SN")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR900 can't change to FCC");
                }
                break;
            case 1:
                if (!serialData.contains("RFR900W") && !serialData.contains("RFR900SW") && !serialData.contains("RFR901W") && !serialData.contains("RFR901SW") && !serialData.contains("RFR971W") && !serialData.contains("RFR971SW")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR900 can't change to EU");
                }
                break;
            case 2:
                if (!serialData.contains("RFR900J1") && !serialData.contains("RFR900SJ1") && !serialData.contains("RFR901J1") && !serialData.contains("RFR901SJ1") && !serialData.contains("RFR971J1") && !serialData.contains("RFR971SJ1")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR900 can't change to JAPAN_1");
                }
                break;
            case 3:
                if (!serialData.contains("RFR900J2") && !serialData.contains("RFR900SJ2") && !serialData.contains("RFR901J2") && !serialData.contains("RFR901SJ2") && !serialData.contains("RFR971J2") && !serialData.contains("RFR971SJ2")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR900 can't change to JAPAN_2");
                }
                break;
            case 4:
                // The group-4 substrings are prefixes of the group-8 one tested last. A serial of
                // the group-8 form would otherwise pass here, so it is rejected explicitly.
                if (!serialData.contains("RFR900C") && !serialData.contains("RFR900SC") && !serialData.contains("RFR901C") && !serialData.contains("RFR901SC") && !serialData.contains("RFR971C") && !serialData.contains("RFR971SC") || serialData.contains("RFR900CL")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR900 can't change to CHINA");
                }
                break;
            case 5:
                if (!serialData.contains("RFR900EG") && !serialData.contains("RFR900SEG") && !serialData.contains("RFR901EG") && !serialData.contains("RFR901SEG") && !serialData.contains("RFR971EG") && !serialData.contains("RFR971SEG")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR900 can't change to EGYPT");
                }
                break;
            case 6:
                if (!serialData.contains("RFR900DZ") && !serialData.contains("RFR900SDZ") && !serialData.contains("RFR901DZ") && !serialData.contains("RFR901SDZ") && !serialData.contains("RFR971DZ") && !serialData.contains("RFR971SDZ")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR900 can't change to ALGERIA");
                }
                break;
            case 7:
                if (!serialData.contains("RFR900MA") && !serialData.contains("RFR900SMA") && !serialData.contains("RFR901MA") && !serialData.contains("RFR901SMA") && !serialData.contains("RFR971MA") && !serialData.contains("RFR971SMA")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR900 can't change to MOROCCO");
                }
                break;
            case 8:
                if (!serialData.contains("RFR900CL") && !serialData.contains("RFR900SCL") && !serialData.contains("RFR901CL") && !serialData.contains("RFR901SCL") && !serialData.contains("RFR971CL") && !serialData.contains("RFR971SCL")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR900 can't change to CHILE");
                }
                break;
            case 9:
                if (!serialData.contains("RFR900IL") && !serialData.contains("RFR900SIL") && !serialData.contains("RFR901IL") && !serialData.contains("RFR901SIL") && !serialData.contains("RFR971IL") && !serialData.contains("RFR971SIL")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR900 can't change to other region except IL.");
                }
                break;
            default:
                allowed = false;
                SledLogger.log(0, true, TAG, "This device has abnormal serial number");
                break;
        }
        return allowed;
    }

    /**
     * Single-byte SD command through processSdCommand2. The query methods below use it with
     * command bytes 1, 7, 8, 20 and 21.
     */
    private int processSdCmdSingle(byte cmd) {
        SledLogger.log(3, true, TAG, "processSDCmd b");
        int ret = this.connection.processSdCommand2(cmd);
        if (this.connection.getRetryCount() == 1 && ret == 22) {
            ret = -36;
        }
        return ret;
    }

    /**
     * Mode 1 region path. It reads the sled serial with command 9 and validates it with
     * checkRfr900Region before using the shared cap table. A reply of "Error" or "Timeout error"
     * is not null, so it goes through the check, and because it lacks the general prefix it is
     * accepted.
     */
    private int setRegionPowerLimitation(int region) {
        int devType = this.connection.mapCmdToType(region);
        String serialData = processSdCmdString((byte) 9);
        if (serialData != null && !checkRfr900Region(devType, serialData)) {
            return -1;
        }
        if (devType == 7) {
            return setPowerLimitation(26);
        }
        if (devType == 0) {
            if (region == 35) {
                return setPowerLimitation(14);
            }
            if (region == 33) {
                return setPowerLimitation(20);
            }
            if (region == 28 || region == 22 || region == 10) {
                return setPowerLimitation(26);
            }
            if (region == 34) {
                return setPowerLimitation(27);
            }
            if (region == 19) {
                return setPowerLimitation(22);
            }
            return setPowerLimitation(30);
        } else if (devType == 1) {
            if (region == 36 || region == 37) {
                return setPowerLimitation(26);
            }
            return setPowerLimitation(30);
        } else if (devType == 3) {
            return setPowerLimitation(24);
        } else {
            if (devType == 6) {
                return setPowerLimitation(17);
            }
            if (devType == 8) {
                return setPowerLimitation(27);
            }
            return setPowerLimitation(30);
        }
    }

    /**
     * Returns false and logs after isBusy, or before open has built a controller. isReaderReady
     * turns that into -7 for callers.
     */
    private boolean isSerialExist() {
        if (this.connection == null) {
            SledLogger.log(0, true, TAG, "Serial is not exist");
            return false;
        }
        return true;
    }
    
    /**
     * Mode 2 sled-serial check by group, like checkRfr900Region but with no early accept. Every
     * serial must match its group's substrings, so an "Error" or "Timeout error" reply is rejected
     * for every group. Case 0 also accepts one specific long substring that case 1 rejects. Case 4
     * rejects the group-8 form because the group-4 substrings are prefixes of it.
     */
    private boolean isAvailableRegionE710(int devType, String serialStr) {
        boolean allowed = true;
        SledLogger.log(0, true, TAG, "isAvailableRegionE710::devType = " + devType + " ,serialStr = " + serialStr);
        switch (devType) {
            case 0:
                if (!serialStr.contains("RFR901N") && !serialStr.contains("RFR901SN") && !serialStr.contains("RFR900N") && !serialStr.contains("RFR900SN") && !serialStr.contains("RFR901WLAUNBA011") && !serialStr.contains("RFR971N") && !serialStr.contains("RFR971SN")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR901 can't change to FCC");
                }
                break;
            case 1:
                if (!serialStr.contains("RFR901W") && !serialStr.contains("RFR901SW") && !serialStr.contains("RFR900W") && !serialStr.contains("RFR900SW") && !serialStr.contains("RFR971W") && !serialStr.contains("RFR971SW") || serialStr.contains("RFR901WLAUNBA011")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR901 can't change to EU");
                }
                break;
            case 2:
                if (!serialStr.contains("RFR901J1") && !serialStr.contains("RFR901SJ1") && !serialStr.contains("RFR900J1") && !serialStr.contains("RFR900SJ1") && !serialStr.contains("RFR971J1") && !serialStr.contains("RFR971SJ1")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR901 can't change to JAPAN_1");
                }
                break;
            case 3:
                if (!serialStr.contains("RFR901J2") && !serialStr.contains("RFR901SJ2") && !serialStr.contains("RFR900J2") && !serialStr.contains("RFR900SJ2") && !serialStr.contains("RFR971J2") && !serialStr.contains("RFR971SJ2")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR901 can't change to JAPAN_2");
                }
                break;
            case 4:
                if (!serialStr.contains("RFR901C") && !serialStr.contains("RFR901SC") && !serialStr.contains("RFR900C") && !serialStr.contains("RFR900SC") && !serialStr.contains("RFR971C") && !serialStr.contains("RFR971SC") || serialStr.contains("RFR901CL")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR901 can't change to CHINA");
                }
                break;
            case 5:
                if (!serialStr.contains("RFR901EG") && !serialStr.contains("RFR901SEG") && !serialStr.contains("RFR900EG") && !serialStr.contains("RFR900SEG") && !serialStr.contains("RFR971EG") && !serialStr.contains("RFR971SEG")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR901 can't change to EGYPT");
                }
                break;
            case 6:
                if (!serialStr.contains("RFR901DZ") && !serialStr.contains("RFR901SDZ") && !serialStr.contains("RFR900DZ") && !serialStr.contains("RFR900SDZ") && !serialStr.contains("RFR971DZ") && !serialStr.contains("RFR971SDZ")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR901 can't change to ALGERIA");
                }
                break;
            case 7:
                if (!serialStr.contains("RFR901MA") && !serialStr.contains("RFR901SMA") && !serialStr.contains("RFR900MA") && !serialStr.contains("RFR900SMA") && !serialStr.contains("RFR971MA") && !serialStr.contains("RFR971SMA")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR901 can't change to MOROCCO");
                }
                break;
            case 8:
                if (!serialStr.contains("RFR901CL") && !serialStr.contains("RFR901SCL") && !serialStr.contains("RFR900CL") && !serialStr.contains("RFR900SCL") && !serialStr.contains("RFR971CL") && !serialStr.contains("RFR971SCL")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR901 can't change to CHILE");
                }
                break;
            case 9:
                if (!serialStr.contains("RFR901IL") && !serialStr.contains("RFR901SIL") && !serialStr.contains("RFR900IL") && !serialStr.contains("RFR900SIL") && !serialStr.contains("RFR971IL") && !serialStr.contains("RFR971SIL")) {
                    allowed = false;
                    SledLogger.log(0, true, TAG, "This RFR901 can't change to ISRAEL");
                }
                break;
            default:
                allowed = false;
                SledLogger.log(0, true, TAG, "This device has abnormal serial number");
                break;
        }
        return allowed;
    }
    
    /**
     * Mode 2 sled path. It uses mapCmdToTypeLegacy for the group and isAvailableRegionE710 for the
     * serial check, then the same cap table as the other two region methods.
     */
    private int setRegionPowerLimitationE710(int region) {
        int devType = this.connection.mapCmdToTypeLegacy(region);
        String serialStr = processSdCmdStringE710((byte) 9);
        if (serialStr != null && !isAvailableRegionE710(devType, serialStr)) {
            return -1;
        }
        if (devType == 7) {
            return setPowerLimitation(26);
        }
        if (devType == 0) {
            if (region == 35) {
                return setPowerLimitation(14);
            }
            if (region == 33) {
                return setPowerLimitation(20);
            }
            if (region == 28 || region == 22 || region == 10) {
                return setPowerLimitation(26);
            }
            if (region == 34) {
                return setPowerLimitation(27);
            }
            if (region == 19) {
                return setPowerLimitation(22);
            }
            return setPowerLimitation(30);
        } else if (devType == 1) {
            if (region == 36 || region == 37) {
                return setPowerLimitation(26);
            }
            return setPowerLimitation(30);
        } else if (devType == 3) {
            return setPowerLimitation(24);
        } else {
            if (devType == 6) {
                return setPowerLimitation(17);
            }
            if (devType == 8) {
                return setPowerLimitation(27);
            }
            return setPowerLimitation(30);
        }
    }
    
    /**
     * Returns the controller's string reply. Replies that are exactly the text of -1 or -32 become
     * "Error" and "Timeout error", and every other reply passes through unchanged.
     */
    private String processSdCmdString(byte cmd) {
        SledLogger.log(3, true, TAG, "processSDCmdString b");
        String ret = this.connection.processSdCommandString(cmd);
        if (Integer.toString(-1).equals(ret)) {
            ret = "Error";
        } else if (Integer.toString(-32).equals(ret)) {
            ret = "Timeout error";
        }
        return ret;
    }
    
    /**
     * True only when command 8 answers exactly 1. An unknown mode returns false, which callers
     * report as -5.
     */
    private boolean isSdConnected() {
        int connectState;
        SledLogger.log(3, true, TAG, "isSDConnected");
        switch (this.connection.getMode()) {
            case 1:
                connectState = processSdCmdSingle((byte) 8);
                break;
            case 2:
                connectState = processSdCmdE710Single((byte) 8);
                break;
            default:
                return false;
        }
        return connectState == 1;
    }
    
    /**
     * Trigger mode 0 counts as RFID here. Error returns from getTriggerMode, such as -5, also
     * count as not RFID, and performInventoryInternal answers -6 for them. getTriggerMode runs the
     * full guard chain again.
     */
    private boolean isRfidMode() {
        SledLogger.log(3, true, TAG, "isRFIDMode");
        return getTriggerMode() == 0;
    }

    // The version string carries a date number in characters 7..14
    private boolean isFirmwareVersionAtLeast(int requiredVersion) {
        // The version is fetched once and cached. Text shorter than 15 characters, such as "Error"
        // or "-4", is dropped in the else branch so that the next call asks again.
        if (this.cachedVersion == null) {
            this.cachedVersion = getSerialNumber();
        }
        if (this.cachedVersion != null && this.cachedVersion.length() >= 15) {
            String versionSubstring = this.cachedVersion.substring(0, 15);
            try {
                // Example: a cached value whose first 15 characters end in "20170301" parses to
                // 20170301, which passes a required 20161104.
                if (Integer.parseInt(versionSubstring.substring(7, versionSubstring.length())) >= requiredVersion) {
                    return true;
                }
                return false;
            } catch (NumberFormatException e) {
                SledLogger.log(0, true, TAG, "NumberFormatException");
                return false;
            }
        } else {
            this.cachedVersion = null;
            return false;
        }
    }
    
    /**
     * Mode 2 barcode-side command through processSBCmdE710, with the same 22 to -36 mapping.
     */
    private int processSbCmdE710(byte cmd) {
        SledLogger.log(3, true, TAG, "processSBCmdE710 b");
        int ret = this.connection.processSBCmdE710(cmd);
        if (this.connection.getRetryCount() == 1 && ret == 22) {
            ret = -36;
        }
        return ret;
    }
    
    /**
     * Rejects caps outside 0 to 30 with -3, runs the guards, and skips the write when OEM setting
     * 44 already equals the cap. Mode 1 writes the cap times ten to OEM setting 43 and mode 2
     * writes it times one hundred, so a cap of 26 goes out as "260" or "2600".
     */
    private int setPowerLimitation(int powerLimit) {
        SledLogger.log(3, true, TAG, "RF_SetPowerLimitation");
        if (powerLimit > 30 || powerLimit < 0) {
            SledLogger.log(0, true, TAG, "RFPower range = 0 ~ SDConsts.RFPower.MAX_POWER");
            return -3;
        } else if (!isReaderReady()) {
            return -7;
        } else {
            if (isCommandBlocked()) {
                return -4;
            }
            if (isCommandProcessing()) {
                return -4;
            }
            if (!isSdConnected()) {
                return -5;
            }
            switch (this.connection.getMode()) {
                case 1:
                    if (this.connection.getOemSetting(44) == powerLimit) {
                        return 0;
                    }
                    return this.connection.indySetOemSetting(43, Integer.toString(powerLimit * 10));
                case 2:
                    if (this.connection.getOemSetting2(44) == powerLimit) {
                        return 0;
                    }
                    return this.connection.setOemSetting(43, Integer.toString(powerLimit * 100));
                default:
                    return -1;
            }
        }
    }
    
    /**
     * Mode 2 single-byte SD command through processSdCmd, used for the same query bytes as
     * processSdCmdSingle.
     */
    private int processSdCmdE710Single(byte cmd) {
        SledLogger.log(3, true, TAG, "processSDCmdE710 b");
        int ret = this.connection.processSdCmd(cmd);
        if (this.connection.getRetryCount() == 1 && ret == 22) {
            ret = -36;
        }
        return ret;
    }
    
    /**
     * Mode 2 only: while this is true, setAntennaPort refuses changes with -37.
     */
    private boolean isHotswapReady() {
        SledLogger.log(3, true, TAG, "checkHotswapState");
        return this.connection.isHotswapState();
    }
    
    /**
     * The static synchronized modifier and the inner block both lock RfidReader.class, so callers
     * are serialised. Null arguments return null without touching the instance. For an existing
     * instance whose reader state is 2, startInventory is called first, which stops reading.
     * reInit then runs with the new arguments.
     */
    public static synchronized RfidReader getInstance(Context context, Handler handler) {
        RfidReader rfidReader;
        synchronized (RfidReader.class) {
            SledLogger.log(3, true, TAG, "getReader");
            if (context == null || handler == null) {
                SledLogger.log(0, true, TAG, "getReader argument Error");
                rfidReader = null;
            } else {
                if (instance == null) {
                    instance = new RfidReader(context, handler);
                } else {
                    synchronized (instanceLock) {
                        if (instance.connection != null && instance.connection.getReaderState() == 2) {
                            instance.startInventory();
                        }
                        instance.reInit(context, handler);
                    }
                }
                rfidReader = instance;
            }
        }
        return rfidReader;
    }
    
    /**
     * Mode 2 string command through processSdCommand3, with the same "Error" and "Timeout error"
     * mapping as processSdCmdString.
     */
    private String processSdCmdStringE710(byte cmd) {
        SledLogger.log(3, true, TAG, "processSDCmdStringE710 b");
        String ret = this.connection.processSdCommand3(cmd);
        if (Integer.toString(-1).equals(ret)) {
            ret = "Error";
        } else if (Integer.toString(-32).equals(ret)) {
            ret = "Timeout error";
        }
        return ret;
    }
    
    /**
     * Both checks log their own failure, and callers map false to -7.
     */
    private boolean isReaderReady() {
        return isReaderAvailable() && isSerialExist();
    }
    
    /**
     * A missing controller counts as busy, so callers stop with -4. Only reader state 0 lets a
     * command through.
     */
    private boolean isCommandProcessing() {
        if (this.connection == null) {
            return true;
        }
        if (this.connection.getReaderState() == 0) {
            return false;
        }
        SledLogger.log(0, true, TAG, "Can't process command. Other command is processing. " + this.connection.getReaderState());
        SledLogger.log(0, true, TAG, "Current state = " + this.connection.getReaderState());
        return true;
    }
    
    /**
     * Returns true, which blocks the caller with -4, whenever the controller reports isSledReady.
     * With no controller nothing is blocked, and isCommandProcessing then catches that case.
     */
    private boolean isCommandBlocked() {
        if (this.connection == null || !this.connection.isSledReady()) {
            return false;
        }
        SledLogger.log(0, true, TAG, "Can't process command. blocked. Other command is processing.");
        SledLogger.log(0, true, TAG, "Current state = " + this.connection.getReaderState());
        return true;
    }
    
    /**
     * Sends command 8. On -32 or -1 it calls openSled and logs that result. connect uses the
     * return value only for logging.
     */
    private int getConnectStateInternal() {
        int ret = processSdCmdSingle((byte) 8);
        if (ret == -32 || ret == -1) {
            SledLogger.log(1, true, TAG, "ret = " + ret + ", op status = " + this.connection.openSled());
        }
        return ret;
    }
    
    /**
     * Reads the display id property and takes its first eight characters without using them. When
     * that completes it returns true, so open calls openSled with no argument.
     */
    private boolean isPlatformSupported() {
        SystemProperties.get("ro.build.display.id").substring(0, 8);
        return true;
    }
    
    /**
     * Accepts 0 to 3, the range the log text gives as LEVEL to AUTOSTAND, and sends SD command -74
     * with the mode as its parameter. Mode 1 needs isFirmwareVersionAtLeast(20161104), otherwise
     * it returns -36. In both modes a reply of 255 also becomes -36.
     */
    @Override
    public int setSelectionTarget(int mode) {
        SledLogger.log(3, true, TAG, "SB_SetBarcodeTriggerMode");
        if (mode > 3 || mode < 0) {
            SledLogger.log(0, true, TAG, "SBBarcodeTriggerMode range = SBBarcodeTriggerMode.LEVEL ~ SBBarcodeTriggerMode.AUTOSTAND");
            return -3;
        } else if (!isReaderReady()) {
            return -7;
        } else {
            if (isCommandBlocked()) {
                return -4;
            }
            if (isCommandProcessing()) {
                return -4;
            }
            if (!isSdConnected()) {
                return -5;
            }
            switch (this.connection.getMode()) {
                case 1:
                    if (isFirmwareVersionAtLeast(20161104)) {
                        int ret = processSdCmd((byte) -74, (byte) mode);
                        if (ret != 255) {
                            return ret;
                        }
                    }
                    return -36;
                case 2:
                    int ret2 = processSdCmdE710((byte) -74, (byte) mode);
                    if (ret2 != 255) {
                        return ret2;
                    }
                    return -36;
                default:
                    return -1;
            }
        }
    }

    /**
     * Guard codes come back as decimal text such as "-7", and a disconnected sled gives "Error".
     * Mode 1 reads setting 21 with getIndySetting and mode 2 with getSettingString. An unknown
     * mode returns null.
     */
    public String getLibVersion() {
        SledLogger.log(3, true, TAG, "RF_GetLibVersion");
        if (!isReaderReady()) {
            return Integer.toString(-7);
        }
        if (isCommandBlocked()) {
            return Integer.toString(-4);
        }
        if (isCommandProcessing()) {
            return Integer.toString(-4);
        }
        if (!isSdConnected()) {
            return "Error";
        }
        switch (this.connection.getMode()) {
            case 1:
                return this.connection.getIndySetting(21);
            case 2:
                return this.connection.getSettingString(21);
            default:
                return null;
        }
    }

    /**
     * Adds two checks to the guard chain. A trigger mode other than RFID returns -6, and a battery
     * reading of 7 or below returns -12, so 7 fails and 8 continues. On retry count 1 the reading
     * comes from getBatteryCapacity, otherwise from command 1. The method then prepares
     * inventoryConfig, enables selection with code 18 and starts the read.
     */
    public int performInventoryInternal(boolean allMemBanks, boolean selection, boolean condition, boolean flag) {
        SledLogger.log(3, true, TAG, "RF_PerformInventory 1");
        if (!isReaderReady()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandProcessing()) {
            return -4;
        }
        if (!isSdConnected()) {
            return -5;
        }
        if (!isRfidMode()) {
            return -6;
        }
        // Stored before the mode switch, so it is set even when a later step returns an error.
        this.connection.pendingFlag = flag;
        switch (this.connection.getMode()) {
            case 1:
                if (this.connection.getRetryCount() == 1) {
                    if (this.connection.getBatteryCapacity() <= 7) {
                        return -12;
                    }
                } else if (processSdCmdSingle((byte) 1) <= 7) {
                    return -12;
                }
                if (this.inventoryConfig == null) {
                    this.inventoryConfig = new ReaderConfig();
                } else {
                    this.inventoryConfig.resetDefaults();
                }
                // If enabling selection fails, the call returns -1 with inventoryConfig already
                // created or reset.
                if (!this.connection.enableSelectionForInv(selection, 18)) {
                    return -1;
                }
                // postMatch(false) runs only on the mode 1 path. Mode 2 calls
                // enableFastMode(false) instead before starting.
                this.connection.postMatch(false);
                return this.connection.startInventory(allMemBanks, condition, false, false, false, false);
            case 2:
                if (this.connection.getRetryCount() == 1) {
                    if (this.connection.getBatteryCapacity() <= 7) {
                        return -12;
                    }
                } else if (processSdCmdE710Single((byte) 1) <= 7) {
                    return -12;
                }
                if (this.inventoryConfig == null) {
                    this.inventoryConfig = new ReaderConfig();
                } else {
                    this.inventoryConfig.resetDefaults();
                }
                if (!this.connection.enableSelection2(selection, 18)) {
                    return -1;
                }
                if (!this.connection.enableFastMode(false)) {
                    return -1;
                }
                return this.connection.getInventoryMode(allMemBanks, condition, false, false, false, false);
            default:
                return -1;
        }
    }

    /**
     * Accepts only 0 or 1 and writes it as setting 17, through setSetting in mode 1 and
     * setSettingE710 in mode 2.
     */
    public int setRssiTrackingState(int rfRssi) {
        SledLogger.log(3, true, TAG, "RF_SetRssiTrackingState");
        if (rfRssi > 1 || rfRssi < 0) {
            SledLogger.log(0, true, TAG, "RFRssi range = SDConsts.RFRssi.ON or SDConsts.RFRssi.OFF");
            return -3;
        } else if (!isReaderReady()) {
            return -7;
        } else {
            if (isCommandBlocked()) {
                return -4;
            }
            if (isCommandProcessing()) {
                return -4;
            }
            if (!isSdConnected()) {
                return -5;
            }
            switch (this.connection.getMode()) {
                case 1:
                    return this.connection.setSetting(17, Integer.toString(rfRssi));
                case 2:
                    return this.connection.setSettingE710(17, Integer.toString(rfRssi));
                default:
                    return -1;
            }
        }
    }

    /**
     * Returns -8 while the reader state is 65552. It returns -10 when already connected (state 1),
     * and the result of command 112 when disconnected (state 0). Any other value, including a
     * guard code from getConnectState, becomes -32.
     */
    public int connect() {
        SledLogger.log(3, true, TAG, "SD_Connect");
        if (!isReaderReady()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (this.connection.getReaderState() == 65552) {
            SledLogger.log(1, true, TAG, "Wait now is connecting... ");
            return -8;
        } else if (isCommandProcessing()) {
            return -4;
        } else {
            // getConnectStateInternal may call openSled after a -32 or -1 reply. Its result is
            // only logged, and the decision uses the getConnectState call that follows.
            SledLogger.log(1, true, TAG, "connectStateInternal = " + getConnectStateInternal());
            int connectState = getConnectState();
            SledLogger.log(4, true, TAG, "connectState = " + connectState);
            if (connectState == 1) {
                connectState = -10;
            } else if (connectState == 0) {
                this.connection.clearThreadCollection();
                int result = this.connection.processSdCommand2((byte) 112);
                StringBuilder sb = new StringBuilder().append(">>> final connectState = ");
                String outcome = "fail";
                if (result == 0) {
                    outcome = "success";
                }
                SledLogger.log(4, true, TAG, sb.append(outcome).toString());
                connectState = result;
            } else {
                connectState = -32;
            }
            return connectState;
        }
    }

    /**
     * Runs no blocked or processing guard of its own. State 65568 returns -8, and an active read
     * (state 2) is stopped through startInventory first. When connected it sets the sled type to
     * -1 and sends command 113. Already disconnected gives -9, and any other state, including a
     * guard code from getConnectState, gives -32.
     */
    public int disconnect() {
        SledLogger.log(3, true, TAG, "SD_Disconnect");
        if (!isReaderReady()) {
            return -7;
        }
        int readerState = this.connection.getReaderState();
        if (readerState == 65568) {
            SledLogger.log(1, true, TAG, "Wait now is disconnecting... ");
            return -8;
        }
        if (readerState == 2) {
            startInventory();
        }
        int connectState = getConnectState();
        int ret;
        if (connectState == 1) {
            this.connection.setSledType((byte) -1);
            switch (this.connection.getMode()) {
                case 1:
                    ret = this.connection.processSdCommand2((byte) 113);
                    break;
                case 2:
                    ret = this.connection.processSdCmd((byte) 113);
                    break;
                default:
                    ret = -1;
                    break;
            }
        } else if (connectState == 0) {
            ret = -9;
        } else {
            ret = -32;
        }
        return ret;
    }

    /**
     * Does not require isSdConnected, since it is the connect query itself. connect and disconnect
     * treat its 1 as connected and 0 as not.
     */
    public int getConnectState() {
        if (!isReaderReady()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandProcessing()) {
            return -4;
        }
        int ret = processSdCmdSingle((byte) 8);
        SledLogger.log(3, true, TAG, "SD_GetConnectState::ret = " + ret);
        return ret;
    }

    /**
     * Below Android P it reads Build.SERIAL. From P on it asks SerialNumberProvider, using the
     * stored context. getRegionPowerLimitHost skips its serial check when this returns null.
     */
    public String getHostSerialNumber() {
        SledLogger.log(3, true, TAG, "SD_GetHostSerialNumber");
        String hostSN;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            hostSN = Build.SERIAL;
            SledLogger.log(3, true, TAG, "sn1 = " + hostSN);
        } else {
            hostSN = new SerialNumberProvider(this.context).getSerial();
            SledLogger.log(3, true, TAG, "sn2 = " + hostSN);
        }
        return hostSN;
    }

    /**
     * Mode key enable state from command 21. setSelectMode refuses to run when this is 1 and the
     * trigger mode is not 1.
     */
    public int getModeKeyEnableState() {
        SledLogger.log(3, true, TAG, "SD_GetModeKeyEnableState");
        if (!isReaderReady()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandProcessing()) {
            return -4;
        }
        if (!isSdConnected()) {
            return -5;
        }
        switch (this.connection.getMode()) {
            case 1:
                return processSdCmdSingle((byte) 21);
            case 2:
                return processSdCmdE710Single((byte) 21);
            default:
                return -1;
        }
    }

    /**
     * Trigger mode from command 7. isRfidMode treats 0 as RFID, and setSelectMode checks for 1.
     */
    public int getTriggerMode() {
        SledLogger.log(3, true, TAG, "SD_GetTriggerMode");
        if (!isReaderReady()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandProcessing()) {
            return -4;
        }
        if (!isSdConnected()) {
            return -5;
        }
        switch (this.connection.getMode()) {
            case 1:
                return processSdCmdSingle((byte) 7);
            case 2:
                return processSdCmdE710Single((byte) 7);
            default:
                return -1;
        }
    }

    /**
     * Clears the version cache, then creates the controller on first use or reinitialises it, but
     * only while context and handler are both set. After isBusy has cleared the handler,
     * getInstance must run reInit before open can build a new controller. Returns openSled's
     * result, or false when there is no controller.
     */
    public boolean open(String portName) {
        this.baudRate = ClientIdUtils.getClientIdNumber(portName);
        this.cachedVersion = null;
        if (this.context != null && this.handler != null) {
            if (this.connection == null) {
                this.connection = new SledController(this.context, this.handler);
            } else {
                this.connection.reInit(this.context, this.handler);
            }
        }
        if (this.connection != null) {
            if (!isPlatformSupported()) {
                SledLogger.log(4, true, TAG, "[checkBaudAPISupportVersion]");
                return this.connection.openSled("RFR900");
            }
            return this.connection.openSled();
        }
        return false;
    }

    public int setModeKeyEnable(int state) {
        SledLogger.log(3, true, TAG, "SD_SetModeKeyEnable");
        if (state > 1 || state < 0) {
            SledLogger.log(0, true, TAG, "SDModeKeyState range = SDConsts.SDModeKeyState.DISABLE ~ SDConsts.SDModeKeyState.ENABLE");
            return -3;
        } else if (!isReaderReady()) {
            return -7;
        } else {
            if (isCommandBlocked()) {
                return -4;
            }
            if (isCommandProcessing()) {
                return -4;
            }
            if (!isSdConnected()) {
                return -5;
            }
            switch (this.connection.getMode()) {
                case 1:
                    return processSdCmd((byte) -109, ByteConverter.toHexByte(state));
                case 2:
                    return processSdCmdE710((byte) -109, ByteConverter.toHexByte(state));
                default:
                    return -1;
            }
        }
    }

    /**
     * Needs only isReaderReady. A non-negative wakeupSerial result schedules a delayed controller
     * message 850 ms later. With no controller the result is -1.
     */
    public int wakeup() {
        int ret;
        SledLogger.log(3, true, TAG, "SD_Wakeup");
        if (!isReaderReady()) {
            return -7;
        }
        if (this.connection != null) {
            ret = this.connection.wakeupSerial();
            if (ret >= 0) {
                this.connection.postMessageDelayed(1, 47, 0, null, 850);
            }
        } else {
            ret = -1;
        }
        return ret;
    }

    /**
     * Sends command 0 and classifies the reply. A reply containing either of the two marker
     * substrings gives 1, otherwise the result is 2 in mode 1 or 3 in mode 2, and an "Error" reply
     * also falls there. No guard runs, so callers must have checked the connection first.
     */
    protected int getTypeInternal() {
        SledLogger.log(3, true, TAG, "SD_GetTypeInternal");
        switch (this.connection.getMode()) {
            case 1:
                String result = processSdCmdString((byte) 0);
                return (result.contains("HF550X") || result.contains("INTERNAL")) ? 1 : 2;
            case 2:
                String result2 = processSdCmdStringE710((byte) 0);
                return (result2.contains("HF550X") || result2.contains("INTERNAL")) ? 1 : 3;
            default:
                return -1;
        }
    }

    /**
     * Accepts 0 or 1, the range the log text gives as RFID to BARCODE, and sends SD command -112.
     * For 0 it first calls barcodeReleased(true) on the controller.
     */
    @Override
    public int getParameter(int type) {
        SledLogger.log(3, true, TAG, "SD_SetTriggerMode");
        if (type > 1 || type < 0) {
            SledLogger.log(0, true, TAG, "SDTriggerMode range = SDConsts.SDTriggerMode.RFID ~ SDConsts.SDTriggerMode.BARCODE");
            return -3;
        } else if (!isReaderReady()) {
            return -7;
        } else {
            if (isCommandBlocked()) {
                return -4;
            }
            if (isCommandProcessing()) {
                return -4;
            }
            if (!isSdConnected()) {
                return -5;
            }
            // The release happens after the guards pass but before the command is sent, so it
            // takes effect even if the command then fails.
            if (type == 0) {
                this.connection.barcodeReleased(true);
            }
            switch (this.connection.getMode()) {
                case 1:
                    return processSdCmd((byte) -112, ByteConverter.toHexByte(type));
                case 2:
                    return processSdCmdE710((byte) -112, ByteConverter.toHexByte(type));
                default:
                    return -1;
            }
        }
    }

    /**
     * Returns the regions the serial allows, as text of the form "RFRegion:NAME=number;" repeated.
     * Mode 1 matches the sled serial from command 9. Mode 2 matches the sled serial, or the host
     * serial when getTypeInternal is 1. Guard failures come back as decimal text, and a serial
     * that matches no group gives UNKNOWN=-1.
     */
    @Override
    public String getModelName() {
        SledLogger.log(3, true, TAG, "RF_GetAvailableRegionAtThisDevice");
        if (!isReaderReady()) {
            return Integer.toString(-7);
        }
        if (isCommandBlocked()) {
            return Integer.toString(-4);
        }
        if (isCommandProcessing()) {
            return Integer.toString(-4);
        }
        if (!isSdConnected()) {
            return Integer.toString(-5);
        }
        switch (this.connection.getMode()) {
            case 1:
                String snStr = processSdCmdString((byte) 9);
                if (snStr.contains("RFR900J1") || snStr.contains("RFR900SJ1") || snStr.contains("RFR971J1") || snStr.contains("RFR971SJ1")) {
                    return "RFRegion:JAPAN_1=13;";
                }
                if (snStr.contains("RFR900J2") || snStr.contains("RFR900SJ2") || snStr.contains("RFR971J2") || snStr.contains("RFR971SJ2")) {
                    return "RFRegion:JAPAN_2=14;";
                }
                if (snStr.contains("RFR900W") || snStr.contains("RFR900SW") || snStr.contains("RFR971W") || snStr.contains("RFR971SW")) {
                    return "RFRegion:ETSI=1;INDIA=9;IRAN=11;JORDAN=15;RUSSIA=29;CAMBODIA=36;MYANMAR=37;";
                }
                // The group-4 substrings also match serials of the CHILE form, so that test sits
                // inside this branch and runs first.
                if (snStr.contains("RFR900C") || snStr.contains("RFR900SC") || snStr.contains("RFR971C") || snStr.contains("RFR971SC")) {
                    if (snStr.contains("RFR900CL") || snStr.contains("RFR900SCL")) {
                        return "RFRegion:CHILE=32;";
                    }
                    return "RFRegion:CHINA=7;";
                } else if (snStr.contains("RFR900DZ") || snStr.contains("RFR900SDZ") || snStr.contains("RFR971DZ") || snStr.contains("RFR971SDZ")) {
                    return "RFRegion:ALGERIA=30;";
                } else {
                    if (snStr.contains("RFR900MA") || snStr.contains("RFR900SMA") || snStr.contains("RFR971MA") || snStr.contains("RFR971SMA")) {
                        return "RFRegion:MOROCCO=17;";
                    }
                    if (snStr.contains("RFR900EG") || snStr.contains("RFR900SEG") || snStr.contains("RFR971EG") || snStr.contains("RFR971SEG")) {
                        return "RFRegion:EGYPT=31;";
                    }
                    if (snStr.contains("RFR900IL") || snStr.contains("RFR900SIL") || snStr.contains("RFR971IL") || snStr.contains("RFR971SIL")) {
                        return "RFRegion:ISRAEL=12;";
                    }
                    if (snStr.contains("RFR900N") || snStr.contains("RFR900SN") || snStr.contains("RFR971N") || snStr.contains("RFR971SN")) {
                        return "RFRegion:KOREA=0;FCC=2;AUSTRALIA=3;BANGLADESH=4;BRAZIL=5;BRUNEI=6;HONGKONG=8;INDONESIA=10;MALAYSIA=16;NEW_ZEALAND=18;PAKISTAN=19;PERU=20;PHILIPPINES=21;SINGAPORE=22;SOUTH_AFRICA=23;TAIWAN=24;THAILAND=25;URUGUAY=26;VENEZUELA=27;VIETNAM=28;GUATEMALA=33;MACAO=34;NICARAGUA=35;";
                    }
                    return "RFRegion:UNKNOWN=-1;";
                }
            case 2:
                if (getTypeInternal() != 1) {
                    String snStr2 = processSdCmdStringE710((byte) 9);
                    if (snStr2.contains("RFR901J1") || snStr2.contains("RFR901SJ1") || snStr2.contains("RFR971J1") || snStr2.contains("RFR971SJ1")) {
                        return "RFRegion:JAPAN_1=13;";
                    }
                    if (snStr2.contains("RFR901J2") || snStr2.contains("RFR901SJ2") || snStr2.contains("RFR971J2") || snStr2.contains("RFR971SJ2")) {
                        return "RFRegion:JAPAN_2=14;";
                    }
                    if (snStr2.contains("RFR901W") || snStr2.contains("RFR901SW") || snStr2.contains("RFR971W") || snStr2.contains("RFR971SW")) {
                        return "RFRegion:ETSI=1;INDIA=9;IRAN=11;JORDAN=15;RUSSIA=29;CAMBODIA=36;MYANMAR=37;";
                    }
                    if (snStr2.contains("RFR901C") || snStr2.contains("RFR901SC") || snStr2.contains("RFR971C") || snStr2.contains("RFR971SC")) {
                        return "RFRegion:CHINA=7;";
                    }
                    if (snStr2.contains("RFR901DZ") || snStr2.contains("RFR901SDZ") || snStr2.contains("RFR971DZ") || snStr2.contains("RFR971SDZ")) {
                        return "RFRegion:ALGERIA=30;";
                    }
                    if (snStr2.contains("RFR901MA") || snStr2.contains("RFR901SMA") || snStr2.contains("RFR971MA") || snStr2.contains("RFR971SMA")) {
                        return "RFRegion:MOROCCO=17;";
                    }
                    if (snStr2.contains("RFR901EG") || snStr2.contains("RFR901SEG") || snStr2.contains("RFR971EG") || snStr2.contains("RFR971SEG")) {
                        return "RFRegion:EGYPT=31;";
                    }
                    if (snStr2.contains("RFR901IL") || snStr2.contains("RFR901SIL") || snStr2.contains("RFR971IL") || snStr2.contains("RFR971SIL")) {
                        return "RFRegion:ISRAEL=12;";
                    }
                    if (snStr2.contains("RFR901N") || snStr2.contains("RFR901SN") || snStr2.contains("RFR971N") || snStr2.contains("RFR971SN")) {
                        return "RFRegion:KOREA=0;FCC=2;AUSTRALIA=3;BANGLADESH=4;BRAZIL=5;BRUNEI=6;HONGKONG=8;INDONESIA=10;MALAYSIA=16;NEW_ZEALAND=18;PAKISTAN=19;PERU=20;PHILIPPINES=21;SINGAPORE=22;SOUTH_AFRICA=23;TAIWAN=24;THAILAND=25;URUGUAY=26;VENEZUELA=27;VIETNAM=28;GUATEMALA=33;MACAO=34;NICARAGUA=35;";
                    }
                } else {
                    // This path uses the host serial and calls contains on it directly, so it
                    // relies on getHostSerialNumber returning non-null.
                    String snStr3 = getHostSerialNumber();
                    if (snStr3.contains("HF550XRJ1")) {
                        return "RFRegion:JAPAN_1=13;";
                    }
                    if (snStr3.contains("HF550XANLBJ2R") || snStr3.contains("HF550XRJ2")) {
                        return "RFRegion:JAPAN_2=14;";
                    }
                    if (snStr3.contains("HF550XANLHWR") || snStr3.contains("HF550XANLCR") || snStr3.contains("HF550XRW")) {
                        return "RFRegion:ETSI=1;INDIA=9;IRAN=11;JORDAN=15;RUSSIA=29;CAMBODIA=36;MYANMAR=37;";
                    }
                    if (snStr3.contains("HF550XRC")) {
                        if (snStr3.contains("RFR900CL") || snStr3.contains("RFR900SCL")) {
                            return "RFRegion:CHILE=32;";
                        }
                        return "RFRegion:CHINA=7;";
                    } else if (snStr3.contains("HF550XRDZ")) {
                        return "RFRegion:ALGERIA=30;";
                    } else {
                        if (snStr3.contains("HF550XRMA")) {
                            return "RFRegion:MOROCCO=17;";
                        }
                        if (snStr3.contains("HF550XREG")) {
                            return "RFRegion:EGYPT=31;";
                        }
                        if (snStr3.contains("HF550XRIL")) {
                            return "RFRegion:ISRAEL=12;";
                        }
                        if (snStr3.contains("HF550XANLHNR") || snStr3.contains("HF550XRN")) {
                            return "RFRegion:KOREA=0;FCC=2;AUSTRALIA=3;BANGLADESH=4;BRAZIL=5;BRUNEI=6;HONGKONG=8;INDONESIA=10;MALAYSIA=16;NEW_ZEALAND=18;PAKISTAN=19;PERU=20;PHILIPPINES=21;SINGAPORE=22;SOUTH_AFRICA=23;TAIWAN=24;THAILAND=25;URUGUAY=26;VENEZUELA=27;VIETNAM=28;GUATEMALA=33;MACAO=34;NICARAGUA=35;";
                        }
                    }
                }
                return "RFRegion:UNKNOWN=-1;";
            default:
                return "RFRegion:UNKNOWN=-1;";
        }
    }

    /**
     * Accepts 1 to 3, the range the log text gives as ALL to ASSERTED, and writes it as setting
     * 39. syncInventoryConfig(true) also saves this setting and forces it to 3.
     */
    @Override
    public int setFrequencyMode(int mode) {
        SledLogger.log(3, true, TAG, "RF_SetSelectionFlag");
        if (mode < 1 || mode > 3) {
            SledLogger.log(0, true, TAG, "RFSelectionFlag range = SDConsts.RFSelectionFlag.ALL ~ SDConsts.RFSelectionFlag.ASSERTED");
            return -3;
        } else if (!isReaderReady()) {
            return -7;
        } else {
            if (isCommandBlocked()) {
                return -4;
            }
            if (isCommandProcessing()) {
                return -4;
            }
            if (!isSdConnected()) {
                return -5;
            }
            switch (this.connection.getMode()) {
                case 1:
                    return this.connection.setSetting(39, Integer.toString(mode));
                case 2:
                    return this.connection.setRegSettingE710(39, Integer.toString(mode), null, null, null);
                default:
                    return -1;
            }
        }
    }

    /**
     * Calls toString on fileUri before anything else, so fileUri must be non-null. After the
     * guards, an update needs getStatus of at least 30 or getErrorCode equal to 1, otherwise it
     * returns -14. For example, a status of 25 with a charge state of 0 returns -14, while 25 with
     * 1 goes ahead.
     */
    @Override
    public int updateFirmware(Uri fileUri) {
        SledLogger.log(3, true, TAG, "SD_UpdateSLEDFirmware uri");
        if (fileUri.toString() == null) {
            return -3;
        }
        if (!isReaderReady()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandProcessing()) {
            return -4;
        }
        if (!isSdConnected()) {
            return -5;
        }
        if (getStatus() < 30 && getErrorCode() != 1) {
            return -14;
        }
        return this.connection.updateFirmware(fileUri, false, false);
    }

    /**
     * Opens the port named "default" and returns open's result.
     */
    @Override
    public boolean isScanning() {
        SledLogger.log(3, true, TAG, "SD_Open");
        return open("default");
    }

    /**
     * Accepts 0 or 1, the range the log text gives as TARGET_A to TARGET_B, and writes it as
     * setting 25.
     */
    @Override
    public int setLinkFrequency(int invSession) {
        SledLogger.log(3, true, TAG, "RF_SetInventorySessionTarget");
        if (invSession > 1 || invSession < 0) {
            SledLogger.log(0, true, TAG, "RFInvSessionTarget range = SDConsts.RFInvSessionTarget.TARGET_A ~ SDConsts.RFInvSessionTarget.TARGET_B");
            return -3;
        } else if (!isReaderReady()) {
            return -7;
        } else {
            if (isCommandBlocked()) {
                return -4;
            }
            if (isCommandProcessing()) {
                return -4;
            }
            if (!isSdConnected()) {
                return -5;
            }
            switch (this.connection.getMode()) {
                case 1:
                    return this.connection.setSetting(25, Integer.toString(invSession));
                case 2:
                    return this.connection.setRegSettingE710(25, Integer.toString(invSession), null, null, null);
                default:
                    return -1;
            }
        }
    }

    /**
     * Accepts regions 0 to 38. The power cap for the region is applied first. Any nonzero result,
     * whether a rejected serial or a guard code from setPowerLimitation, becomes -1 and the region
     * is not written. Only after that does OEM setting 11 receive the region number.
     */
    @Override
    public int setTransmitPower(int region) {
        int ret;
        SledLogger.log(3, true, TAG, "RF_SetRegion");
        if (region > 38 || region < 0) {
            SledLogger.log(0, true, TAG, "RFRegion range = SDConsts.RFRegion.KOREA ~ SDConsts.RFRegion.ETSI_UPPER");
            return -3;
        } else if (!isReaderReady()) {
            return -7;
        } else {
            if (isCommandBlocked()) {
                return -4;
            }
            if (isCommandProcessing()) {
                return -4;
            }
            if (!isSdConnected()) {
                return -5;
            }
            switch (this.connection.getMode()) {
                case 1:
                    int ret3 = setRegionPowerLimitation(region);
                    if (ret3 != 0) {
                        return -1;
                    }
                    return this.connection.indySetOemSetting(11, Integer.toString(region));
                case 2:
                    // In mode 2 the region check depends on getTypeInternal: 1 checks the host
                    // serial, and any other value checks the sled serial.
                    if (getTypeInternal() == 1) {
                        SledLogger.log(3, true, TAG, "RFR901::setRegionPowerLimitationHostDevE710");
                        ret = getRegionPowerLimitHost(region);
                    } else {
                        SledLogger.log(3, true, TAG, "RFR901::setRegionPowerLimitationE710");
                        ret = setRegionPowerLimitationE710(region);
                    }
                    if (ret != 0) {
                        return -1;
                    }
                    return this.connection.setOemSetting(11, Integer.toString(region));
                default:
                    return -1;
            }
        }
    }

    /**
     * Runs the stop path without any busy guard, so getInstance and disconnect can call it during
     * an active read. Mode 1 calls stopReading and, on 0 with a saved config marked enabled,
     * restores the registers and ignores that result. Mode 2 calls indyStopE710. An unavailable
     * reader or unknown mode gives -1.
     */
    @Override
    public int startInventory() {
        SledLogger.log(3, true, TAG, "RF_StopInventory");
        if (isReaderAvailable() && isSerialExist()) {
            switch (this.connection.getMode()) {
                case 1:
                    int ret = this.connection.stopReading();
                    if (ret == 0 && this.inventoryConfig != null && this.inventoryConfig.isEnabled()) {
                        syncInventoryConfig(false);
                    }
                    return ret;
                case 2:
                    return this.connection.indyStopE710();
            }
        }
        return -1;
    }

    /**
     * Closes the reader: disconnect, closeSled, setStartQ(1), then drops the handler and the
     * controller. It does nothing and returns false when the reader is not ready. Afterwards the
     * guarded methods return -7 until getInstance and open build a new controller.
     */
    @Override
    public boolean isBusy() {
        SledLogger.log(3, true, TAG, "SD_Close");
        this.cachedVersion = null;
        if (!isReaderAvailable() || !isSerialExist()) {
            return false;
        }
        disconnect();
        this.connection.closeSled();
        this.connection.setStartQ(1);
        if (this.handler != null) {
            this.handler = null;
        }
        this.connection = null;
        return true;
    }

    /**
     * Accepts 0 or 1, the range the log text gives as OFF or ON, and writes it as register 40 with
     * "0" in the last field. syncInventoryConfig(true) also saves this register and forces it to
     * 1.
     */
    @Override
    public int setSearchMode(int toggle) {
        SledLogger.log(3, true, TAG, "RF_SetToggle");
        if (toggle > 1 || toggle < 0) {
            SledLogger.log(0, true, TAG, "RFToggle range = SDConsts.RFToggle.ON or SDConsts.RFToggle.OFF");
            return -3;
        } else if (!isReaderReady()) {
            return -7;
        } else {
            if (isCommandBlocked()) {
                return -4;
            }
            if (isCommandProcessing()) {
                return -4;
            }
            if (!isSdConnected()) {
                return -5;
            }
            switch (this.connection.getMode()) {
                case 1:
                    return this.connection.setRegSetting(40, Integer.toString(toggle), null, null, "0");
                case 2:
                    return this.connection.setRegSettingE710(40, Integer.toString(toggle), null, null, "0");
                default:
                    return -1;
            }
        }
    }

    /**
     * Sends barcode command -28 when enable is true and -27 otherwise. It returns -6 when the
     * trigger mode is not 1 while the mode key state is 1. Mode 1 also needs firmware 20161104 or
     * later, otherwise -36, and in both modes a reply of 255 becomes -36.
     */
    @Override
    public int setSelectMode(boolean enable) {
        SledLogger.log(3, true, TAG, "SB_StartScan " + enable);
        if (!isReaderReady()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandProcessing()) {
            return -4;
        }
        if (!isSdConnected()) {
            return -5;
        }
        switch (this.connection.getMode()) {
            case 1:
                if (isFirmwareVersionAtLeast(20161104)) {
                    if (getTriggerMode() != 1 && getModeKeyEnableState() == 1) {
                        return -6;
                    }
                    int ret = enable ? processSbCmd((byte) -28) : processSbCmd((byte) -27);
                    if (ret != 255) {
                        return ret;
                    }
                    return -36;
                }
                return -36;
            case 2:
                if (getTriggerMode() != 1 && getModeKeyEnableState() == 1) {
                    return -6;
                }
                int ret2 = enable ? processSbCmdE710((byte) -28) : processSbCmdE710((byte) -27);
                if (ret2 != 255) {
                    return ret2;
                }
                return -36;
            default:
                return -1;
        }
    }

    /**
     * Checks memory type 0 to 3 and an 8-character access password before the guards. It then
     * enables selection with code 14 when useMask asks for it and writes writeData from startAddr.
     * writeData and startAddr are passed on unchecked.
     */
    @Override
    public int sendCommand(int memType, int startAddr, String writeData, String accessPassword, boolean useMask) {
        SledLogger.log(3, true, TAG, "RF_WRITE");
        if (checkMemType(memType) == -3) {
            return -3;
        }
        if (checkAccessPassword(accessPassword) == -3) {
            return -3;
        }
        if (!isReaderReady()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandProcessing()) {
            return -4;
        }
        if (!isSdConnected()) {
            return -5;
        }
        switch (this.connection.getMode()) {
            case 1:
                if (!this.connection.enableSelection(useMask, 14)) {
                    return -1;
                }
                return this.connection.writeRegisters(memType, startAddr, writeData, accessPassword, 14);
            case 2:
                if (!this.connection.enableSelection2(useMask, 14)) {
                    return -1;
                }
                return this.connection.writeE710Data(memType, startAddr, writeData, accessPassword, 14);
            default:
                return -1;
        }
    }

    /**
     * Reads OEM setting 11, the same setting setTransmitPower writes after its cap check.
     */
    @Override
    public int getAntennaPort() {
        SledLogger.log(3, true, TAG, "RF_GetRegion");
        if (!isReaderReady()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandProcessing()) {
            return -4;
        }
        if (!isSdConnected()) {
            return -5;
        }
        switch (this.connection.getMode()) {
            case 1:
                return this.connection.getOemSetting(11);
            case 2:
                return this.connection.getOemSetting2(11);
            default:
                return -1;
        }
    }

    /**
     * Accepts 0 or 1, the range the log text gives as DISABLE or ENABLE, and sends SD command -106
     * with it as the parameter.
     */
    @Override
    public int setParameter(int enable) {
        SledLogger.log(3, true, TAG, "SD_SetTagBuzzerEnable");
        if (enable < 0 || enable > 1) {
            SledLogger.log(0, true, TAG, "SD_SetTagBuzzerEnable range = SDConsts.SD_SetTagBuzzerEnable.DISABLE or SDConsts.SD_SetTagBuzzerEnable.ENABLE");
            return -3;
        } else if (!isReaderReady()) {
            return -7;
        } else {
            if (isCommandBlocked()) {
                return -4;
            }
            if (isCommandProcessing()) {
                return -4;
            }
            if (!isSdConnected()) {
                return -5;
            }
            switch (this.connection.getMode()) {
                case 1:
                    return processSdCmd((byte) -106, (byte) enable);
                case 2:
                    return processSdCmdE710((byte) -106, (byte) enable);
                default:
                    return -1;
            }
        }
    }

    /**
     * Both passwords must be exactly 8 characters. The selection step uses code 10. If it fails,
     * the call logs a request to set a selection and returns -1 without sending the kill.
     */
    @Override
    public int sendMessage(String killPassword, String accessPassword, boolean flag) {
        SledLogger.log(3, true, TAG, "RF_KILL");
        if (checkKillPassword(killPassword) == -3) {
            return -3;
        }
        if (checkAccessPassword(accessPassword) == -3) {
            return -3;
        }
        if (!isReaderReady()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandProcessing()) {
            return -4;
        }
        if (!isSdConnected()) {
            return -5;
        }
        switch (this.connection.getMode()) {
            case 1:
                if (!this.connection.enableSelection(flag, 10)) {
                    SledLogger.log(0, true, TAG, "Please, Set selection");
                    return -1;
                }
                return this.connection.killTag(killPassword, accessPassword);
            case 2:
                if (!this.connection.enableSelection2(flag, 10)) {
                    SledLogger.log(0, true, TAG, "Please, Set selection");
                    return -1;
                }
                return this.connection.killTagE710(killPassword, accessPassword);
            default:
                return -1;
        }
    }

    /**
     * The valid range depends on the mode. Mode 1 accepts 0 to 3 and writes the value unchanged to
     * OEM setting 24 when it differs. Mode 2 accepts 0 to 4, refuses with -37 during hotswap, and
     * translates the value before writing. For example, mode 2 value 2 goes out as "7".
     */
    @Override
    public int setAntennaPort(int mode) {
        int ret;
        SledLogger.log(3, true, TAG, "RF_SetRFMode");
        if (!isReaderReady()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandProcessing()) {
            return -4;
        }
        if (!isSdConnected()) {
            return -5;
        }
        switch (this.connection.getMode()) {
            case 1:
                if (mode <= 3 && mode >= 0) {
                    if (this.connection.getOemSetting(24) != mode) {
                        return this.connection.indySetOemSetting(24, Integer.toString(mode));
                    }
                    return 0;
                }
                SledLogger.log(0, true, TAG, "RFmode range = SDConsts.RFMode.DSB_ASK_1 ~ SDConsts.RFMode.DSB_ASK_2");
                return -3;
            case 2:
                if (mode <= 4 && mode >= 0) {
                    if (isHotswapReady()) {
                        return -37;
                    }
                    // Maps the API mode to the module's mode code
                    switch (mode) {
                        case 0:
                            ret = 13;
                            break;
                        case 1:
                            ret = 5;
                            break;
                        case 2:
                            ret = 7;
                            break;
                        case 3:
                            ret = 11;
                            break;
                        case 4:
                            String rfidVersion = Integer.toString(this.connection.indyGetRegSetting(22));
                            SledLogger.log(3, true, TAG, "RF mode is selected Autoset, RFID version = " + rfidVersion);
                            // The register reading is turned into text and parsed back. A negative
                            // reading therefore falls below the threshold, and 5 is written
                            // instead of 255.
                            if (ByteConverter.parseIntOrMinusOne(rfidVersion) >= 205230904) {
                                ret = 255;
                                break;
                            } else {
                                SledLogger.log(3, true, TAG, rfidVersion + " version is not supported");
                                ret = 5;
                                break;
                            }
                        default:
                            ret = 5;
                            break;
                    }
                    return this.connection.setOemSetting(24, Integer.toString(ret));
                }
                SledLogger.log(0, true, TAG, "RFmode range = SDConsts.RFMode.DSB_ASK_1 ~ SDConsts.RFMode.AUTO_SET");
                return -3;
            default:
                return -1;
        }
    }

    /**
     * On retry count 1 it returns getBatteryCapacity directly after the guards, otherwise command
     * 1. updateFirmware compares this figure with 30, and performInventoryInternal applies its
     * limit of 7 to the same sources.
     */
    @Override
    public int getStatus() {
        SledLogger.log(3, true, TAG, "SD_GetBatteryStatus");
        if (!isReaderReady()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandProcessing()) {
            return -4;
        }
        if (!isSdConnected()) {
            return -5;
        }
        if (this.connection.getRetryCount() == 1) {
            return this.connection.getBatteryCapacity();
        }
        switch (this.connection.getMode()) {
            case 1:
                return processSdCmdSingle((byte) 1);
            case 2:
                return processSdCmdE710Single((byte) 1);
            default:
                return -1;
        }
    }

    /**
     * Needs a non-null list of 1 to 8 criteria. 0 or 9 criteria give -3. The criteria are written
     * as register 37.
     */
    @Override
    public int applySelection(SelectionCriteriaList selectionCriteria) {
        int ret;
        SledLogger.log(3, true, TAG, "RF_SetSelection");
        if (selectionCriteria == null || selectionCriteria.getCriteria().size() < 1 || selectionCriteria.getCriteria().size() > 8) {
            SledLogger.log(0, true, TAG, "selectionCriteria is null or selectionCriteria's size < SelectionCriterias.CRITERIA_MIN_COUNT or size > SelectionCriterias.CRITERIA_MAX_COUNT");
            return -3;
        } else if (!isReaderReady()) {
            return -7;
        } else {
            if (isCommandBlocked()) {
                return -4;
            }
            if (isCommandProcessing()) {
                return -4;
            }
            if (!isSdConnected()) {
                return -5;
            }
            switch (this.connection.getMode()) {
                case 1:
                    ret = this.connection.setRegSelSetting(37, selectionCriteria);
                    break;
                case 2:
                    ret = this.connection.setRegSelSettingE710(37, selectionCriteria);
                    break;
                default:
                    return -1;
            }
            return ret;
        }
    }

    /**
     * Sends command 0 and returns its text, the same query getTypeInternal classifies. Guard
     * failures come back as text such as "-4", which isFirmwareVersionAtLeast discards because it
     * is shorter than 15 characters.
     */
    @Override
    public String getSerialNumber() {
        SledLogger.log(3, true, TAG, "SD_GetVersion");
        if (!isReaderReady()) {
            return Integer.toString(-7);
        }
        if (isCommandBlocked()) {
            return Integer.toString(-4);
        }
        if (isCommandProcessing()) {
            return Integer.toString(-4);
        }
        if (!isSdConnected()) {
            return "Error";
        }
        switch (this.connection.getMode()) {
            case 1:
                return processSdCmdString((byte) 0);
            case 2:
                return processSdCmdStringE710((byte) 0);
            default:
                return "Error";
        }
    }

    /**
     * In both modes it writes register 27 with "0" in the first, third and fourth fields and null
     * in the second.
     */
    @Override
    public int getTemperature() {
        SledLogger.log(3, true, TAG, "RF_RemoveSelection");
        if (!isReaderReady()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandProcessing()) {
            return -4;
        }
        if (!isSdConnected()) {
            return -5;
        }
        switch (this.connection.getMode()) {
            case 1:
                return this.connection.setRegSetting(27, "0", null, "0", "0");
            case 2:
                return this.connection.setRegSettingE710(27, "0", null, "0", "0");
            default:
                return -1;
        }
    }

    /**
     * Accepts 0 to 3, the range the log text gives as S0 to S3, and writes it as setting 38.
     */
    @Override
    public int setSessionMode(int session) {
        SledLogger.log(3, true, TAG, "RF_SetSession");
        if (session > 3 || session < 0) {
            SledLogger.log(0, true, TAG, "RFSession range = SDConsts.RFSession.SESSION_S0 ~ SDConsts.RFSession.SESSION_S3");
            return -3;
        } else if (!isReaderReady()) {
            return -7;
        } else {
            if (isCommandBlocked()) {
                return -4;
            }
            if (isCommandProcessing()) {
                return -4;
            }
            if (!isSdConnected()) {
                return -5;
            }
            switch (this.connection.getMode()) {
                case 1:
                    return this.connection.setSetting(38, Integer.toString(session));
                case 2:
                    return this.connection.setRegSettingE710(38, Integer.toString(session), null, null, null);
                default:
                    return -1;
            }
        }
    }

    /**
     * Sends command 9, the same query the mode 1 and mode 2 sled region checks use to read the
     * serial.
     */
    @Override
    public String getHardwareVersion() {
        SledLogger.log(3, true, TAG, "SD_GetSerialNumber");
        if (!isReaderReady()) {
            return Integer.toString(-7);
        }
        if (isCommandBlocked()) {
            return Integer.toString(-4);
        }
        if (isCommandProcessing()) {
            return Integer.toString(-4);
        }
        if (!isSdConnected()) {
            return "Error";
        }
        switch (this.connection.getMode()) {
            case 1:
                return processSdCmdString((byte) 9);
            case 2:
                return processSdCmdStringE710((byte) 9);
            default:
                return "Error";
        }
    }

    /**
     * With a controller at retry count 1 it answers from getSledInChargeInfo and skips every
     * guard: text "0" gives 0 and anything else gives 1. Otherwise it runs the guards and command
     * 20. updateFirmware accepts 1 here in place of a status of 30 or more.
     */
    @Override
    public int getErrorCode() {
        SledLogger.log(3, true, TAG, "SD_GetChargeState");
        if (this.connection != null && this.connection.getRetryCount() == 1) {
            return this.connection.getSledInChargeInfo().equals("0") ? 0 : 1;
        } else if (!isReaderReady()) {
            return -7;
        } else {
            if (isCommandBlocked()) {
                return -4;
            }
            if (isCommandProcessing()) {
                return -4;
            }
            if (!isSdConnected()) {
                return -5;
            }
            switch (this.connection.getMode()) {
                case 1:
                    return processSdCmdSingle((byte) 20);
                case 2:
                    return processSdCmdE710Single((byte) 20);
                default:
                    return -1;
            }
        }
    }

    /**
     * Plain inventory entry point, which always passes false for pendingFlag.
     */
    @Override
    public int setInventoryFlags(boolean allBanks, boolean selection, boolean condition) {
        SledLogger.log(3, true, TAG, "RF_PerformInventory");
        return performInventoryInternal(allBanks, selection, condition, false);
    }

    /**
     * Sends barcode command -23 when enable is true and -22 otherwise. Mode 1 keeps -36 unless the
     * firmware is 20161104 or later and the reply is not 255. Mode 2 maps only a 255 reply to -36.
     */
    @Override
    public int setSelectEnabled(boolean enable) {
        int ret;
        SledLogger.log(3, true, TAG, "SB_EnableBarcodeScanner " + enable);
        if (!isReaderReady()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandProcessing()) {
            return -4;
        }
        if (!isSdConnected()) {
            return -5;
        }
        switch (this.connection.getMode()) {
            case 1:
                int ret2 = -36;
                if (isFirmwareVersionAtLeast(20161104)) {
                    int result = enable ? processSbCmd((byte) -23) : processSbCmd((byte) -22);
                    if (result != 255) {
                        ret2 = result;
                    }
                }
                return ret2;
            case 2:
                int ret3 = enable ? processSbCmdE710((byte) -23) : processSbCmdE710((byte) -22);
                if (ret3 != 255) {
                    ret = ret3;
                } else {
                    ret = -36;
                }
                return ret;
            default:
                return -1;
        }
    }

    /**
     * Accepts 5 to 30 and writes register 31 at ten times the value in mode 1 and one hundred
     * times in mode 2, so 20 goes out as "200" or "2000". syncInventoryConfig(true) also saves
     * this register and overrides it with 300.
     */
    @Override
    public int setQValue(int powerLevel) {
        SledLogger.log(3, true, TAG, "RF_SetRadioPowerState");
        if (powerLevel > 30 || powerLevel < 5) {
            SledLogger.log(0, true, TAG, "RadioPower range = SDConsts.RFPower.MIN_POWER ~ SDConsts.RFPower.MAX_POWER");
            return -3;
        } else if (!isReaderReady()) {
            return -7;
        } else {
            if (isCommandBlocked()) {
                return -4;
            }
            if (isCommandProcessing()) {
                return -4;
            }
            if (!isSdConnected()) {
                return -5;
            }
            switch (this.connection.getMode()) {
                case 1:
                    return this.connection.setRegSetting(31, Integer.toString(powerLevel * 10), null, null, "0");
                case 2:
                    return this.connection.setRegSettingE710(31, Integer.toString(powerLevel * 100), null, null, "0");
                default:
                    return -1;
            }
        }
    }
}
