/*
 * Wraps a Bluetooth sled connection, held as a BarcodeReader, behind BaseReader's
 * integer-returning API as one shared instance. Callers get it through getReader, open the sled
 * with sdOpenWithId (or isScanning), connect with btConnect, issue commands, and close with
 * isBusy, which drops the connection. Most public commands run the same guard chain and then
 * dispatch on connection.getConnectionMode(): modes 1 and 2 call parallel method families on the
 * connection, and any other mode yields -1. Results are negative error codes, or for string
 * queries those codes rendered as decimal text. Region changes are gated by markers in the device
 * serial and preceded by a per-region RF power limit.
 */
package app.rfid5;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

/**
 * Individual commands take no lock; they refuse to start, returning -4, when the connection
 * reports itself active or its reader state is non-zero. The fields below are replaced or reset
 * through getReader, sdOpenWithId and isBusy.
 */
public class BluetoothReader extends BaseReader {
    /**
     * Second lock taken inside the already synchronized getReader while an existing instance is
     * stopped and reinitialised.
     */
    private static final Object instanceLock;
    /**
     * Four labels, matching the 0 to 3 range that setSelectionTarget accepts.
     */
    private static final String[] triggerModeNames;
    private static final String logTag;
    /**
     * Created on the first getReader call with non-null arguments and never cleared in this class,
     * so later getReader calls return the same object.
     */
    private static BluetoothReader instance;
    /**
     * Handed to the connection when sdOpenWithId creates or reinitialises it.
     */
    private Context context;
    /**
     * isBusy nulls this, so sdOpenWithId cannot build a new connection until getReader supplies a
     * handler again.
     */
    private Handler handler;
    /**
     * Null until sdOpenWithId runs and null again after isBusy; btIsEnabled treats null as
     * disabled, so guarded commands return -15 in that window before anything dereferences it.
     */
    private BarcodeReader connection;
    /**
     * Version string cached by isVersionAtLeast; cleared on construction, reinitialisation, open
     * and close so the next check queries the sled again.
     */
    private String cachedVersion;
    /**
     * Created in the constructor, and by reinitialize when missing.
     */
    private SbParameterUtils readerState;
    /**
     * Snapshot of inventory settings taken by syncInventoryParams(true) and written back by
     * syncInventoryParams(false); its enabled flag tells startInventory whether a restore is due
     * after a stop.
     */
    private ReaderConfig inventoryParams;
    /**
     * Client id number derived from the name passed to sdOpenWithId.
     */
    private int deviceType;

    static {
        logTag = "e";
        triggerModeNames = new String[]{"Level", "Pulse", "Edge", "Autostand"};
        instance = null;
        instanceLock = new Object();
    }

    /**
     * False when the reader was built or reinitialised with a null context or handler;
     * checkReadyCondition then fails and guarded commands return -7. isBusy does not clear it.
     */
    private boolean readerAvailable = false;

    /**
     * Private so instances come only from getReader. No connection is created here; sdOpenWithId
     * does that, so a fresh reader answers -15 to every guarded command until it is opened.
     */
    private BluetoothReader(Context context, Handler handler) {
        SledLogger.log(3, true, logTag, "BTReader");
        if (context != null && handler != null) {
            this.context = context;
            this.handler = handler;
            readerAvailable = true;
            cachedVersion = null;
            readerState = new SbParameterUtils();
        } else {
            SledLogger.log(0, true, logTag, "Error, Create Reader Failed. context or handler is null");
            readerAvailable = false;
        }
    }

    /**
     * Pass-through for mode 1 two-byte SD commands; callers either return the raw int or map a
     * reply of 255 to -36.
     */
    private int sendSdCommand(byte command, byte value) {
        SledLogger.log(3, true, logTag, "processSDCmd b b");
        return connection.processSdCommand(command, value);
    }

    /**
     * Accepts 0 to 3 inclusive, else -3; sendCommand runs this before any Bluetooth check, so a
     * bad memory type is reported even when disconnected.
     */
    private int checkMemoryType(int memType) {
        SledLogger.log(3, true, logTag, "checkMemType");
        if (memType > 3 || memType < 0) {
            SledLogger.log(0, true, logTag, "RFMemType range = SDConsts.RFMemType.RESERVED ~ SDConsts.RFMemType.USER");
            return -3;
        }
        return 0;
    }

    /**
     * Requires a non-null string of exactly 8 characters; the characters themselves are not
     * checked, so "12345678" and "ZZZZZZZZ" both return 0.
     */
    private int checkKillPassword(String password) {
        SledLogger.log(3, true, logTag, "checkKillPassword");
        if (password != null && password.length() == 8) {
            return 0;
        }
        SledLogger.log(0, true, logTag, "killPassword length error. Correct length = SDConsts.KILL_PASSWORD_LENGTH");
        return -3;
    }

    /**
     * With enable true, reads each inventory setting, stores it in inventoryParams and overwrites
     * it with a fixed value, in this order: register 33 (three fields), then 52, 19, 31, 40 and
     * 39. Each read must be non-negative and each write must return 0; the first failure is
     * returned at once, leaving earlier overwrites on the reader and the enabled flag unset. With
     * enable false it writes the saved values back in the same order and clears the snapshot.
     * Returns 0 on success.
     */
    private int syncInventoryParams(boolean enable) {
        ReaderConfig cfg;
        int result = 0;

        if (enable) {
            if (inventoryParams == null) {
                inventoryParams = new ReaderConfig();
            }
            // Registers 33, 26 and 28 are read separately because the single write to register 33
            // below replaces all three fields together.
            if ((result = connection.getRegSetting(33)) < 0) {
                return result;
            }
            inventoryParams.setInventoryMode(result);

            if ((result = connection.getRegSetting(26)) < 0) {
                return result;
            }
            inventoryParams.setQValue(result);

            if ((result = connection.getRegSetting(28)) < 0) {
                return result;
            }
            inventoryParams.setSession(result);

            // Sets mode, Q and session in one call to 1, 0 and 15; the restore branch writes the
            // saved trio back the same way.
            if ((result = connection.setRegSetting2(33, Integer.toString(1), Integer.toString(0), Integer.toString(15), "0")) != 0) {
                return result;
            }

            // An empty reply is turned into -1 before parsing and returned as a failure; any other
            // reply must parse to a non-negative number to be saved.
            String raw = connection.getSettingString(52);
            result = "".equals(raw) ? -1 : ByteConverter.parseIntOrMinusOne(raw);
            if (result < 0) {
                return result;
            }
            inventoryParams.setTarget(result);

            // The saved target is overwritten with 0 only after it was read successfully, so a
            // failed read leaves register 52 unchanged.
            if ((result = connection.setSetting(52, Integer.toString(0))) != 0) {
                return result;
            }

            if ((result = connection.getRegSetting(19)) < 0) {
                return result;
            }
            inventoryParams.setSortMode(result);

            if ((result = connection.setRegSetting2(19, Integer.toString(50), null, null, "0")) != 0) {
                return result;
            }

            if ((result = connection.getRegSetting(31)) < 0) {
                return result;
            }
            inventoryParams.setFilter(result);

            if ((result = connection.setRegSetting2(31, Integer.toString(300), null, null, "0")) != 0) {
                return result;
            }

            if ((result = connection.getRegSetting(40)) < 0) {
                return result;
            }
            inventoryParams.setMinQ(result);

            if ((result = connection.setRegSetting2(40, Integer.toString(1), null, null, "0")) != 0) {
                return result;
            }

            // Register 39 is read as a string like register 52, with the same empty-reply
            // handling.
            String raw2 = connection.getSettingString(39);
            result = "".equals(raw2) ? -1 : ByteConverter.parseIntOrMinusOne(raw2);
            if (result < 0) {
                return result;
            }
            inventoryParams.setMaxRetries(result);

            if ((result = connection.setSetting(39, Integer.toString(3))) != 0) {
                return result;
            }

            // Set only after every save and overwrite succeeded, so startInventory never restores
            // a partially taken snapshot.
            inventoryParams.setEnabled(true);
        } else {
            // With no snapshot there is nothing to restore, and 0 is returned without touching the
            // reader.
            cfg = inventoryParams;
            if (cfg == null) return result;

            if ((result = connection.setRegSetting2(33, Integer.toString(cfg.getInventoryMode()),
                    Integer.toString(inventoryParams.getQValue()), Integer.toString(inventoryParams.getSession()), "0")) != 0) {
                return result;
            }

            if ((result = connection.setSetting(52, Integer.toString(inventoryParams.getTarget()))) != 0) {
                return result;
            }

            if ((result = connection.setRegSetting2(19, Integer.toString(inventoryParams.getSortMode()), null, null, "0")) != 0) {
                return result;
            }

            // The saved filter value is multiplied by 10 before being written back to register 31.
            if ((result = connection.setRegSetting2(31, Integer.toString(inventoryParams.getFilter() * 10), null, null, "0")) != 0) {
                return result;
            }

            if ((result = connection.setRegSetting2(40, Integer.toString(inventoryParams.getMinQ()), null, null, "0")) != 0) {
                return result;
            }

            if ((result = connection.setSetting(39, Integer.toString(inventoryParams.getMaxRetries()))) != 0) {
                return result;
            }

            // After a full restore the snapshot is marked disabled, so a later startInventory does
            // not write it back again.
            inventoryParams.setEnabled(false);
            inventoryParams.resetDefaults();
        }

        return result;
    }

    /**
     * Used by getReader for an existing instance: stores the new context and handler and passes
     * them to the connection only if it exists and reports itself available. Null arguments mark
     * the reader unavailable and leave the connection untouched.
     */
    private void reinitialize(Context context, Handler handler) {
        SledLogger.log(3, true, logTag, "reInit");
        if (context != null && handler != null) {
            this.context = context;
            this.handler = handler;
            readerAvailable = true;
            cachedVersion = null;
            if (readerState == null) {
                readerState = new SbParameterUtils();
            }
            if (connection != null && connection.isAvailable()) {
                connection.reinitialize(this.context, this.handler);
            }
        } else {
            SledLogger.log(0, true, logTag, "Error, Create Reader Failed. context or handler is null");
            readerAvailable = false;
        }
    }

    /**
     * Connected means connect state 2; btGetConnectState reports 0 when Bluetooth is off or no
     * connection exists, so those cases count as not connected.
     */
    private boolean isBtConnected() {
        SledLogger.log(3, true, logTag, "isBTConnected");
        return btGetConnectState() == 2;
    }

    /**
     * Decides, from serial markers, whether a mode 1 sled may switch to region group region. A
     * serial lacking the base model marker, or carrying it followed by a hyphen, is allowed
     * outright. Otherwise groups 0 to 9 each need one of six family markers for that group, and
     * any other group is refused. The caller skips this check when the serial is null.
     */
    private boolean checkRegionChangeRfr900(int region, String serial) {
        if (!serial.contains("RFR900")) {
            SledLogger.log(0, true, logTag, "BT RFR900/RFR971 first check TRUE");
            return true;
        } else if (serial.contains("RFR900-")) {
            return true;
        } else {
            switch (region) {
                case 0:
                    if (!(serial.contains("RFR900N") || serial.contains("RFR900SN") || serial.contains("RFR901N") || serial.contains("RFR901SN") || serial.contains("RFR971N") || serial.contains("RFR971SN"))) {
                        SledLogger.log(0, true, logTag, "This RFR900 can't change to FCC");
                        return false;
                    }
                    break;
                case 1:
                    if (!(serial.contains("RFR900W") || serial.contains("RFR900SW") || serial.contains("RFR901W") || serial.contains("RFR901SW") || serial.contains("RFR971W") || serial.contains("RFR971SW"))) {
                        SledLogger.log(0, true, logTag, "This RFR900 can't change to EU");
                        return false;
                    }
                    break;
                case 2:
                    if (!(serial.contains("RFR900J1") || serial.contains("RFR900SJ1") || serial.contains("RFR901J1") || serial.contains("RFR901SJ1") || serial.contains("RFR971J1") || serial.contains("RFR971SJ1"))) {
                        SledLogger.log(0, true, logTag, "This RFR900 can't change to JAPAN_1");
                        return false;
                    }
                    break;
                case 3:
                    if (!(serial.contains("RFR900J2") || serial.contains("RFR900SJ2") || serial.contains("RFR901J2") || serial.contains("RFR901SJ2") || serial.contains("RFR971J2") || serial.contains("RFR971SJ2"))) {
                        SledLogger.log(0, true, logTag, "This RFR900 can't change to JAPAN_2");
                        return false;
                    }
                    break;
                case 4:
                    // Chile serials also contain the China marker, so they are excluded here
                    // explicitly; group 8 accepts them instead.
                    if (!(serial.contains("RFR900C") || serial.contains("RFR900SC") || serial.contains("RFR901C") || serial.contains("RFR901SC") || serial.contains("RFR971C") || serial.contains("RFR971SC")) || serial.contains("RFR900CL")) {
                        SledLogger.log(0, true, logTag, "This RFR900 can't change to CHINA");
                        return false;
                    }
                    break;
                case 5:
                    if (!(serial.contains("RFR900EG") || serial.contains("RFR900SEG") || serial.contains("RFR901EG") || serial.contains("RFR901SEG") || serial.contains("RFR971EG") || serial.contains("RFR971SEG"))) {
                        SledLogger.log(0, true, logTag, "This RFR900 can't change to EGYPT");
                        return false;
                    }
                    break;
                case 6:
                    if (!(serial.contains("RFR900DZ") || serial.contains("RFR900SDZ") || serial.contains("RFR901DZ") || serial.contains("RFR901SDZ") || serial.contains("RFR971DZ") || serial.contains("RFR971SDZ"))) {
                        SledLogger.log(0, true, logTag, "This RFR900 can't change to ALGERIA");
                        return false;
                    }
                    break;
                case 7:
                    if (!(serial.contains("RFR900MA") || serial.contains("RFR900SMA") || serial.contains("RFR901MA") || serial.contains("RFR901SMA") || serial.contains("RFR971MA") || serial.contains("RFR971SMA"))) {
                        SledLogger.log(0, true, logTag, "This RFR900 can't change to MOROCCO");
                        return false;
                    }
                    break;
                case 8:
                    if (!(serial.contains("RFR900CL") || serial.contains("RFR900SCL") || serial.contains("RFR901CL") || serial.contains("RFR901SCL") || serial.contains("RFR971CL") || serial.contains("RFR971SCL"))) {
                        SledLogger.log(0, true, logTag, "This RFR900 can't change to CHILE");
                        return false;
                    }
                    break;
                case 9:
                    if (!(serial.contains("RFR900IL") || serial.contains("RFR900SIL") || serial.contains("RFR901IL") || serial.contains("RFR901SIL") || serial.contains("RFR971IL") || serial.contains("RFR971SIL"))) {
                        SledLogger.log(0, true, logTag, "This RFR900 can't change to other region except IL.");
                        return false;
                    }
                    break;
                // Groups outside 0 to 9 are refused whatever the serial contains.
                default:
                    SledLogger.log(0, true, logTag, "This device has abnormal serial number");
                    return false;
            }
            return true;
        }
    }

    private int sendSbCommand(byte command) {
        SledLogger.log(3, true, logTag, "processSBCmd b");
        return connection.processSbCommand(command);
    }

    /**
     * Mode 2 counterpart of sendSdCommand; callers choose between the two by connection mode.
     */
    private int sendSdCommandE710(byte command, byte value) {
        SledLogger.log(3, true, logTag, "processSDCmdE710 b b");
        return connection.processSdCmd(command, value);
    }

    /**
     * Maps region to a group through the connection, reads the serial with SD query 9, returns -1
     * if the serial check refuses the group, then applies that group's power limit through
     * setRfPowerLimit and returns its result. Example: region 19 mapped to group 0 gets 22; region
     * 36 mapped to group 1 gets 26; group 3 gets 24; a group with no rule gets 30.
     */
    private int setRegionRfr900(int region) {
        int regionGroup = connection.mapSelectionFlag(region);
        String serial = sendSdStringQuery((byte) 9);
        // The serial may be "Error" or "Timeout error" from sendSdStringQuery; neither contains
        // the base model marker, so checkRegionChangeRfr900 allows the change.
        if (serial != null && !checkRegionChangeRfr900(regionGroup, serial)) {
            return -1;
        }
        // Group 7 is tested first, so its limit of 26 applies whatever the region number.
        if (regionGroup == 7) {
            return setRfPowerLimit(26);
        }
        if (regionGroup == 0) {
            if (region == 35) {
                return setRfPowerLimit(14);
            }
            if (region == 33) {
                return setRfPowerLimit(20);
            }
            // Regions 28, 22 and 10 share a limit of 26 within group 0; region 34 gets 27 and
            // region 19 gets 22.
            if (region == 28 || region == 22 || region == 10) {
                return setRfPowerLimit(26);
            } else if (region == 34) {
                return setRfPowerLimit(27);
            } else {
                if (region == 19) {
                    return setRfPowerLimit(22);
                }
                return setRfPowerLimit(30);
            }
        } else if (regionGroup == 1) {
            if (region == 36 || region == 37) {
                return setRfPowerLimit(26);
            }
            return setRfPowerLimit(30);
        } else if (regionGroup == 3) {
            return setRfPowerLimit(24);
        } else {
            if (regionGroup == 6) {
                return setRfPowerLimit(17);
            }
            if (regionGroup == 8) {
                return setRfPowerLimit(27);
            }
            return setRfPowerLimit(30);
        }
    }

    /**
     * Same rule as checkKillPassword: non-null and exactly 8 characters, else -3. sendCommand and
     * sendMessage call it before any connection check.
     */
    private int checkAccessPassword(String password) {
        SledLogger.log(3, true, logTag, "checkAccessPassword");
        if (password != null && password.length() == 8) {
            return 0;
        }
        SledLogger.log(0, true, logTag, "accessPassword length error. Correct length = SDConsts.ACCESS_PASSWORD_LENGTH");
        return -3;
    }

    /**
     * Logs when unavailable; the flag changes only in the constructor and reinitialize.
     */
    private boolean isReaderAvailable() {
        SledLogger.log(3, true, logTag, "isReaderAvailable");
        if (!readerAvailable) {
            SledLogger.log(0, true, logTag, "Reader is not available. Retry GetReader.");
        }
        return readerAvailable;
    }

    /**
     * Mode 2 version of the region check. There is no early pass for serials lacking a model
     * marker, so every serial must carry a family marker for the group, and the error strings from
     * sendSdStringQueryE710 are refused. One specific serial token is accepted for group 0 and
     * excluded from group 1, matching getModelName's mode 2 listing.
     */
    private boolean checkRegionChangeRfr901(int region, String serial) {
        switch (region) {
            case 0:
                if (!(serial.contains("RFR901N") || serial.contains("RFR901SN") || serial.contains("RFR900N") || serial.contains("RFR900SN") || serial.contains("RFR901WLAUNBA011") || serial.contains("RFR971N") || serial.contains("RFR971SN"))) {
                    SledLogger.log(0, true, logTag, "This RFR901 can't change to FCC");
                    return false;
                }
                break;
            case 1:
                if (!(serial.contains("RFR901W") || serial.contains("RFR901SW") || serial.contains("RFR900W") || serial.contains("RFR900SW") || serial.contains("RFR971W") || serial.contains("RFR971SW")) || serial.contains("RFR901WLAUNBA011")) {
                    SledLogger.log(0, true, logTag, "This RFR901 can't change to EU");
                    return false;
                }
                break;
            case 2:
                if (!(serial.contains("RFR901J1") || serial.contains("RFR901SJ1") || serial.contains("RFR900J1") || serial.contains("RFR900SJ1") || serial.contains("RFR971J1") || serial.contains("RFR971SJ1"))) {
                    SledLogger.log(0, true, logTag, "This RFR901 can't change to JAPAN_1");
                    return false;
                }
                break;
            case 3:
                if (!(serial.contains("RFR901J2") || serial.contains("RFR901SJ2") || serial.contains("RFR900J2") || serial.contains("RFR900SJ2") || serial.contains("RFR971J2") || serial.contains("RFR971SJ2"))) {
                    SledLogger.log(0, true, logTag, "This RFR901 can't change to JAPAN_2");
                    return false;
                }
                break;
            case 4:
                if (!(serial.contains("RFR901C") || serial.contains("RFR901SC") || serial.contains("RFR900C") || serial.contains("RFR900SC") || serial.contains("RFR971C") || serial.contains("RFR971SC")) || serial.contains("RFR901CL")) {
                    SledLogger.log(0, true, logTag, "This RFR901 can't change to CHINA");
                    return false;
                }
                break;
            case 5:
                if (!(serial.contains("RFR901EG") || serial.contains("RFR901SEG") || serial.contains("RFR900EG") || serial.contains("RFR900SEG") || serial.contains("RFR971EG") || serial.contains("RFR971SEG"))) {
                    SledLogger.log(0, true, logTag, "This RFR901 can't change to EGYPT");
                    return false;
                }
                break;
            case 6:
                if (!(serial.contains("RFR901DZ") || serial.contains("RFR901SDZ") || serial.contains("RFR900DZ") || serial.contains("RFR900SDZ") || serial.contains("RFR971DZ") || serial.contains("RFR971SDZ"))) {
                    SledLogger.log(0, true, logTag, "This RFR901 can't change to ALGERIA");
                    return false;
                }
                break;
            case 7:
                if (!(serial.contains("RFR901MA") || serial.contains("RFR901SMA") || serial.contains("RFR900MA") || serial.contains("RFR900SMA") || serial.contains("RFR971MA") || serial.contains("RFR971SMA"))) {
                    SledLogger.log(0, true, logTag, "This RFR901 can't change to MOROCCO");
                    return false;
                }
                break;
            case 8:
                if (!(serial.contains("RFR901CL") || serial.contains("RFR901SCL") || serial.contains("RFR900CL") || serial.contains("RFR900SCL") || serial.contains("RFR971CL") || serial.contains("RFR971SCL"))) {
                    SledLogger.log(0, true, logTag, "This RFR901 can't change to CHILE");
                    return false;
                }
                break;
            case 9:
                if (!(serial.contains("RFR901IL") || serial.contains("RFR901SIL") || serial.contains("RFR900IL") || serial.contains("RFR900SIL") || serial.contains("RFR971IL") || serial.contains("RFR971SIL"))) {
                    SledLogger.log(0, true, logTag, "This RFR901 can't change to other region except IL.");
                    return false;
                }
                break;
            default:
                SledLogger.log(0, true, logTag, "This device has abnormal serial number");
                return false;
        }
        return true;
    }

    /**
     * Mode 1 single-byte SD query; getStatus, getTriggerMode, getModeKeyEnableState and
     * getErrorCode all go through it in mode 1.
     */
    private int sendSdQuery(byte command) {
        SledLogger.log(3, true, logTag, "processSDCmd b");
        return connection.processSdCommand(command);
    }

    /**
     * Same power-limit table as setRegionRfr900, but the group comes from mapSelectionFlagAlt and
     * the serial from the mode 2 string query; a refused serial returns -1 before any power write.
     */
    private int setRegionRfr901(int region) {
        int regionGroup = connection.mapSelectionFlagAlt(region);
        String serial = sendSdStringQueryE710((byte) 9);
        if (serial != null && !checkRegionChangeRfr901(regionGroup, serial)) {
            return -1;
        }
        if (regionGroup == 7) {
            return setRfPowerLimit(26);
        }
        if (regionGroup == 0) {
            if (region == 35) {
                return setRfPowerLimit(14);
            }
            if (region == 33) {
                return setRfPowerLimit(20);
            }
            if (region == 28 || region == 22 || region == 10) {
                return setRfPowerLimit(26);
            } else if (region == 34) {
                return setRfPowerLimit(27);
            } else {
                if (region == 19) {
                    return setRfPowerLimit(22);
                }
                return setRfPowerLimit(30);
            }
        } else if (regionGroup == 1) {
            if (region == 36 || region == 37) {
                return setRfPowerLimit(26);
            }
            return setRfPowerLimit(30);
        } else if (regionGroup == 3) {
            return setRfPowerLimit(24);
        } else {
            if (regionGroup == 6) {
                return setRfPowerLimit(17);
            }
            if (regionGroup == 8) {
                return setRfPowerLimit(27);
            }
            return setRfPowerLimit(30);
        }
    }

    /**
     * Used by checkReadyCondition; logs when sdOpenWithId has not yet created a connection or
     * isBusy has removed it.
     */
    private boolean isBtObjectAvailable() {
        SledLogger.log(3, true, logTag, "isBTObjectAvailable");
        if (connection == null) {
            SledLogger.log(0, true, logTag, "Bluetooth object is not exist");
            return false;
        }
        return true;
    }

    /**
     * Maps the connection's replies "-1" and "-32" to readable text; any other reply, including
     * null, passes through unchanged. Example: a reply of "-32" becomes "Timeout error".
     */
    private String sendSdStringQuery(byte command) {
        SledLogger.log(3, true, logTag, "processSDCmdString b");
        String response = connection.processSdCommandString(command);
        if (Integer.toString(-1).equals(response)) {
            response = "Error";
        } else if (Integer.toString(-32).equals(response)) {
            response = "Timeout error";
        }
        return response;
    }

    /**
     * True only when getTriggerMode returns 0; that call runs the full guard chain and sends a
     * query, so any error code from it also reads as false.
     */
    private boolean isRfidMode() {
        SledLogger.log(3, true, logTag, "isRFIDMode");
        return getTriggerMode() == 0;
    }

    // Compares the numeric part of the first 15 version characters with minVersion.
    private boolean isVersionAtLeast(int minVersion) {
        // Fetched once and cached; a null or short reply is not kept, so the next call queries
        // again. Error replies from getSerialNumber such as "-15" or "Error" are shorter than 15
        // characters and yield false.
        if (cachedVersion == null) {
            cachedVersion = getSerialNumber();
        }
        String ver = cachedVersion;
        if (ver == null || ver.length() < 15) {
            cachedVersion = null;
            return false;
        }
        // Example: "ABCDEFG12345678XY" is cut to "ABCDEFG12345678", then "12345678", characters 7
        // to 14, is parsed and compared with minVersion.
        ver = ver.substring(0, 15);
        try {
            return Integer.parseInt(ver.substring(7, ver.length())) >= minVersion;
        } catch (NumberFormatException e) {
            SledLogger.log(0, true, logTag, "NumberFormatException");
            return false;
        }
    }

    /**
     * Writes a power value of 0 to 30 after the standard guards. It reads OEM register 44 and
     * returns 0 without writing when it already matches; otherwise it writes register 43 scaled by
     * 10 in mode 1 or by 100 in mode 2. Example: power 26 is sent as "260" or "2600". Its only
     * callers are the two region setters, which have already run the same guards.
     */
    private int setRfPowerLimit(int power) {
        SledLogger.log(3, true, logTag, "RF_SetPowerLimitation");
        if (power > 30 || power < 0) {
            SledLogger.log(0, true, logTag, "RFPower range = 0 ~ SDConsts.RFPower.MAX_POWER");
            return -3;
        }
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        int connectionMode = connection.getConnectionMode();
        if (connectionMode == 1) {
            // The comparison uses the unscaled power, while the write below sends the scaled value
            // to a different register.
            if (connection.getOemSetting2(44) == power) {
                return 0;
            }
            return connection.setOemSetting2(43, Integer.toString(power * 10));
        }
        if (connectionMode == 2) {
            if (connection.getOemSetting(44) == power) {
                return 0;
            }
            return connection.setOemSetting(43, Integer.toString(power * 100));
        }
        return -1;
    }

    /**
     * Mode 2 counterpart of sendSbCommand, used by setSelectMode and setSelectEnabled.
     */
    private int sendSbCommandE710(byte command) {
        SledLogger.log(3, true, logTag, "processSBCmdE710 b");
        return connection.processSbCommandE710(command);
    }

    /**
     * Delegates to connection.isHotSwap; a true result makes guarded commands return -37.
     */
    private boolean checkHotswapState() {
        SledLogger.log(3, true, logTag, "checkHotswapState");
        return connection.isHotSwap();
    }

    /**
     * Mode 2 counterpart of sendSdQuery with the same callers.
     */
    private int sendSdQueryE710(byte command) {
        SledLogger.log(3, true, logTag, "processSDCmdE710 b");
        return connection.processSdCommand2(command);
    }

    /**
     * Requires both the available flag and a non-null connection; failing either gives -7 in the
     * guard chain.
     */
    private boolean checkReadyCondition() {
        boolean bool = false;
        SledLogger.log(3, true, logTag, "checkCondition");
        if (isReaderAvailable() && isBtObjectAvailable()) {
            bool = true;
        }
        return bool;
    }

    /**
     * Null context or handler returns null and changes nothing. The first valid call constructs
     * the instance; later calls keep the same object, stop an inventory whose reader state is 2,
     * and reinitialise it with the new context and handler, so every caller shares one reference.
     */
    public static synchronized BluetoothReader getReader(Context context, Handler handler) {
        SledLogger.log(3, true, logTag, "getReader");
        if (context != null && handler != null) {
            if (instance == null) {
                instance = new BluetoothReader(context, handler);
            } else {
                synchronized (instanceLock) {
                    BarcodeReader current = instance.connection;
                    // stop a running inventory before re-initialising
                    if (current != null && current.getReaderState() == 2) {
                        // startInventory issues the stop call and, in mode 1, restores saved
                        // inventory settings; its result is ignored here.
                        instance.startInventory();
                    }
                    instance.reinitialize(context, handler);
                }
            }
            return instance;
        }
        SledLogger.log(0, true, logTag, "getReader argument Error");
        return null;
    }

    /**
     * Mode 2 counterpart of sendSdStringQuery with the same error mapping.
     */
    private String sendSdStringQueryE710(byte command) {
        SledLogger.log(3, true, logTag, "processSDCmdStringE710 b");
        String response = connection.processSdCommandString2(command);
        if (Integer.toString(-1).equals(response)) {
            response = "Error";
        } else if (Integer.toString(-32).equals(response)) {
            response = "Timeout error";
        }
        return response;
    }

    /**
     * Reports busy when there is no connection or its reader state is anything but 0; guarded
     * commands then return -4.
     */
    private boolean isCommandPending() {
        BarcodeReader barcodeReader = connection;
        boolean bool = false;
        if (barcodeReader != null) {
            if (connection.getReaderState() != 0) {
                bool = true;
                SledLogger.log(0, true, logTag, "Can't process command. Other command is processing." + connection.getReaderState());
                SledLogger.log(0, true, logTag, "Current state = " + connection.getReaderState());
            }
        } else {
            bool = true;
        }
        return bool;
    }

    /**
     * Busy when the connection reports itself active; a null connection is not treated as blocked
     * here, and isCommandPending covers that case.
     */
    private boolean isCommandBlocked() {
        if (connection != null && connection.isActive()) {
            SledLogger.log(0, true, logTag, "Can't process command. blocked. Other command is processing.");
            SledLogger.log(0, true, logTag, "Current state = " + connection.getReaderState());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Validates mode 0 to 3, runs the guard chain, then sends SD command 182 with the mode byte
     * through the mode's SD path. A raw reply of 255 is reported as -36 and any other reply is
     * returned as is. Example: mode 2 on connection mode 2 sends (182, 2) through
     * sendSdCommandE710.
     */
    @Override
    public int setSelectionTarget(int mode) {
        SledLogger.log(3, true, logTag, "SB_SetBarcodeTriggerMode");
        if (mode < 0 || mode > 3) {
            SledLogger.log(0, true, logTag, "SBBarcodeTriggerMode range = SBBarcodeTriggerMode.LEVEL ~ SBBarcodeTriggerMode.AUTOSTAND");
            return -3;
        }
        // The guard order matters: each earlier check guarantees a non-null connection before
        // checkHotswapState and getConnectionMode dereference it, and the first failing check
        // decides the code: -15 Bluetooth off, -5 not connected, -7 not ready, -4 busy, -37 hot
        // swap.
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        int result;
        switch (connection.getConnectionMode()) {
            case 1:
                result = sendSdCommand((byte) 182, (byte) mode);
                break;
            case 2:
                result = sendSdCommandE710((byte) 182, (byte) mode);
                break;
            default:
                return -1;
        }
        return result != 255 ? result : -36;
    }

    /**
     * Connects with no connection type; btConnectWithType turns null into the empty string.
     */
    public int btConnect(String address) {
        SledLogger.log(3, true, logTag, "BT_Connect");
        return btConnectWithType(address, null);
    }

    /**
     * Accepts only an empty type or "01", "02" or "03", else -3. Needs Bluetooth on, a connection
     * and a non-null address, else -40. A connect state other than 0 or 1 returns -10, so an
     * already connected sled in state 2 is refused; state 1 is disconnected first. Returns 0 right
     * after issuing connectByAddressAndTag, without checking the resulting state.
     */
    public int btConnectWithType(String address, String connectionType) {
        SledLogger.log(3, true, logTag, "BT_Connect");
        if (connectionType == null) {
            connectionType = "";
        }
        if (!connectionType.equals("") && !connectionType.equals("01") && !connectionType.equals("02") && !connectionType.equals("03")) {
            SledLogger.log(0, true, logTag, "BT_Connect :: deviceType ARGUMENT_ERROR");
            return -3;
        }
        if (btIsEnabled() && connection != null && address != null) {
            int state = connection.getConnectState();
            if (state != 0 && state != 1) {
                return -10;
            }
            if (state == 1) {
                connection.disconnectBluetooth();
            }
            connection.connectByAddressAndTag(address, connectionType);
            return 0;
        }
        return -40;
    }

    /**
     * Returns -9 when the state is already 0, -40 when Bluetooth is off or there is no connection,
     * and 0 after requesting a disconnect otherwise.
     */
    public int btDisconnect() {
        SledLogger.log(3, true, logTag, "BT_Disconnect");
        if (btIsEnabled() && connection != null) {
            if (connection.getConnectState() != 0) {
                connection.disconnectBluetooth();
                return 0;
            }
            return -9;
        }
        return -40;
    }

    /**
     * Returns true without action when already enabled; otherwise asks the connection to enable
     * the adapter, and returns false when no connection exists yet.
     */
    public boolean btEnable() {
        SledLogger.log(3, true, logTag, "BT_Enable");
        if (!btIsEnabled()) {
            if (connection != null) {
                return connection.enableBluetooth();
            }
            return false;
        }
        SledLogger.log(2, true, logTag, "Bluetooth is already enabled");
        return true;
    }

    public int btGetConnectState() {
        SledLogger.log(3, true, logTag, "BT_GetConnectState");
        if (btIsEnabled() && connection != null) {
            return connection.getConnectState();
        }
        return 0;
    }

    /**
     * Reports false whenever connection is null, whatever the adapter state, because the state is
     * read through the connection.
     */
    public boolean btIsEnabled() {
        SledLogger.log(3, true, logTag, "BT_IsEnabled");
        if (connection != null) {
            return connection.isAdapterEnabled();
        }
        return false;
    }

    /**
     * Starts an inventory after the guard chain and two extra checks: getTriggerMode must return
     * 0, else -6, and SD query 1 must return more than 7, else -12. It stores postMatch on the
     * connection, resets or creates the inventoryParams snapshot, enables selection with argument
     * 18, and starts through the mode's inventory call; a failed selection, or in mode 2 a failed
     * fast-IDE disable, returns -1.
     */
    public int performInventoryWithEpcDecoder(boolean continuous, boolean useSelection, boolean turbo, boolean postMatch) {
        SledLogger.log(3, true, logTag, "RF_PerformInventoryWithEPCDecoder");
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        // isRfidMode issues its own guarded query, a second round trip after the checks above.
        if (!isRfidMode()) {
            return -6;
        }
        connection.postMatch = postMatch;
        switch (connection.getConnectionMode()) {
            case 1:
                // Query 1 is the one getStatus returns; values of 7 and below, and any negative
                // error, refuse the start with -12.
                if (sendSdQuery((byte) 1) <= 7) {
                    return -12;
                }
                // Any snapshot left from a previous run is reset before the new inventory starts.
                if (inventoryParams == null) {
                    inventoryParams = new ReaderConfig();
                } else {
                    inventoryParams.resetDefaults();
                }
                if (!connection.enableSelectionForInventory(useSelection, 18)) {
                    return -1;
                }
                // Mode 1 passes false to the post-match filter regardless of postMatch; the flag
                // only reaches the connection through the field set above.
                connection.applyPostMatchFilter(false);
                return connection.startIndyInventory(continuous, turbo, false, false, false, false);
            case 2:
                if (sendSdQueryE710((byte) 1) <= 7) {
                    return -12;
                }
                if (inventoryParams == null) {
                    inventoryParams = new ReaderConfig();
                } else {
                    inventoryParams.resetDefaults();
                }
                if (!connection.enableSelection(useSelection, 18)) {
                    return -1;
                }
                if (!connection.enableFastIde(false)) {
                    return -1;
                }
                return connection.startInventory(continuous, turbo, false, false, false, false);
            default:
                return -1;
        }
    }

    /**
     * Guarded SD query 21; setSelectMode refuses scans with -6 when this returns 1 and
     * getTriggerMode does not return 1.
     */
    public int getModeKeyEnableState() {
        SledLogger.log(3, true, logTag, "SD_GetModeKeyEnableState");
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        switch (connection.getConnectionMode()) {
            case 1:
                return sendSdQuery((byte) 21);
            case 2:
                return sendSdQueryE710((byte) 21);
            default:
                return -1;
        }
    }

    /**
     * Guarded SD query 7. isRfidMode compares the result with 0 and setSelectMode with 1; error
     * codes are negative and match neither.
     */
    public int getTriggerMode() {
        SledLogger.log(3, true, logTag, "SD_GetTriggerMode");
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        switch (connection.getConnectionMode()) {
            case 1:
                return sendSdQuery((byte) 7);
            case 2:
                return sendSdQueryE710((byte) 7);
            default:
                return -1;
        }
    }

    /**
     * Records the client id number for deviceName, clears the cached version, and creates the
     * connection on first open or reinitialises the existing one with the stored context and
     * handler. Returns the connection's markStarted result, or false when no connection exists,
     * which is the case after isBusy has nulled both handler and connection.
     */
    public boolean sdOpenWithId(String deviceName) {
        SledLogger.log(3, true, logTag, "SD_Open with Id");
        deviceType = ClientIdUtils.getClientIdNumber(deviceName);
        cachedVersion = null;

        if (context != null && handler != null) {
            if (connection == null) {
                connection = new BarcodeReader(context, handler);
            } else {
                connection.reinitialize(context, handler);
            }
        }

        if (connection != null) {
            return connection.markStarted();
        }
        return false;
    }

    /**
     * Validates mode 0 or 1, runs the guard chain, and sends SD command 144 with the mode
     * converted by ByteConverter.toHexByte. For mode 0, connection.barcodeReleased(true) is called
     * before the connection mode is dispatched, so it runs even when an unknown mode then returns
     * -1.
     */
    @Override
    public int getParameter(int mode) {
        SledLogger.log(3, true, logTag, "SD_SetTriggerMode");
        if (mode > 1 || mode < 0) {
            SledLogger.log(0, true, logTag, "SDTriggerMode range = SDConsts.SDTriggerMode.RFID ~ SDConsts.SDTriggerMode.BARCODE");
            return -3;
        }
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        if (mode == 0) {
            connection.barcodeReleased(true);
        }
        switch (connection.getConnectionMode()) {
            case 1:
                return sendSdCommand((byte) 144, ByteConverter.toHexByte(mode));
            case 2:
                return sendSdCommandE710((byte) 144, ByteConverter.toHexByte(mode));
            default:
                return -1;
        }
    }

    /**
     * Returns the regions the sled allows as NAME=number; pairs after an "RFRegion:" prefix,
     * chosen by family markers in the SD query 9 serial. Guard failures return the error code as
     * decimal text, for example "-15". Markers are tested in a fixed order and the first match
     * wins; a null serial, an error reply or no matching marker gives the UNKNOWN=-1 entry.
     */
    @Override
    public String getModelName() {
        SledLogger.log(3, true, logTag, "RF_GetAvailableRegionAtThisDevice");
        if (!btIsEnabled()) {
            return Integer.toString(-15);
        }
        if (!isBtConnected()) {
            return Integer.toString(-5);
        }
        if (!checkReadyCondition()) {
            return Integer.toString(-7);
        }
        if (isCommandBlocked()) {
            return Integer.toString(-4);
        }
        if (isCommandPending()) {
            return Integer.toString(-4);
        }
        if (checkHotswapState()) {
            return Integer.toString(-37);
        }
        String model;
        switch (connection.getConnectionMode()) {
            case 1:
                model = sendSdStringQuery((byte) 9);
                if (model != null) {
                    if (model.contains("RFR900J1") || model.contains("RFR900SJ1") || model.contains("RFR971J1") || model.contains("RFR971SJ1")) {
                        return "RFRegion:JAPAN_1=13;";
                    }
                    if (model.contains("RFR900J2") || model.contains("RFR900SJ2") || model.contains("RFR971J2") || model.contains("RFR971SJ2")) {
                        return "RFRegion:JAPAN_2=14;";
                    }
                    if (model.contains("RFR900W") || model.contains("RFR900SW") || model.contains("RFR971W") || model.contains("RFR971SW")) {
                        return "RFRegion:ETSI=1;INDIA=9;IRAN=11;JORDAN=15;RUSSIA=29;CAMBODIA=36;MYANMAR=37;";
                    }
                    if (model.contains("RFR900C") || model.contains("RFR900SC") || model.contains("RFR971C") || model.contains("RFR971SC")) {
                        // The Chile test sits inside the China branch because Chile serials also
                        // contain the China marker; without it they would get the China entry.
                        if (model.contains("RFR900CL") || model.contains("RFR900SCL")) {
                            return "RFRegion:CHILE=32;";
                        }
                        return "RFRegion:CHINA=7;";
                    }
                    if (model.contains("RFR900DZ") || model.contains("RFR900SDZ") || model.contains("RFR971DZ") || model.contains("RFR971SDZ")) {
                        return "RFRegion:ALGERIA=30;";
                    }
                    if (model.contains("RFR900MA") || model.contains("RFR900SMA") || model.contains("RFR971MA") || model.contains("RFR971SMA")) {
                        return "RFRegion:MOROCCO=17;";
                    }
                    if (model.contains("RFR900EG") || model.contains("RFR900SEG") || model.contains("RFR971EG") || model.contains("RFR971SEG")) {
                        return "RFRegion:EGYPT=31;";
                    }
                    if (model.contains("RFR900IL") || model.contains("RFR900SIL") || model.contains("RFR971IL") || model.contains("RFR971SIL")) {
                        return "RFRegion:ISRAEL=12;";
                    }
                    if (model.contains("RFR900N") || model.contains("RFR900SN") || model.contains("RFR971N") || model.contains("RFR971SN")) {
                        return "RFRegion:KOREA=0;FCC=2;AUSTRALIA=3;BANGLADESH=4;BRAZIL=5;BRUNEI=6;HONGKONG=8;INDONESIA=10;MALAYSIA=16;NEW_ZEALAND=18;PAKISTAN=19;PERU=20;PHILIPPINES=21;SINGAPORE=22;SOUTH_AFRICA=23;TAIWAN=24;THAILAND=25;URUGUAY=26;VENEZUELA=27;VIETNAM=28;GUATEMALA=33;MACAO=34;NICARAGUA=35;";
                    }
                }
                break;
            case 2:
                model = sendSdStringQueryE710((byte) 9);
                if (model != null) {
                    if (model.contains("RFR901J1") || model.contains("RFR901SJ1") || model.contains("RFR971J1") || model.contains("RFR971SJ1")) {
                        return "RFRegion:JAPAN_1=13;";
                    }
                    if (model.contains("RFR901J2") || model.contains("RFR901SJ2") || model.contains("RFR971J2") || model.contains("RFR971SJ2")) {
                        return "RFRegion:JAPAN_2=14;";
                    }
                    // In mode 2 one specific serial token carrying the Europe family marker is
                    // excluded here and matched instead by the last branch, whose list has one
                    // extra region numbered 38.
                    if ((model.contains("RFR901W") || model.contains("RFR901SW") || model.contains("RFR971W") || model.contains("RFR971SW")) && !model.contains("RFR901WLAUNBA011")) {
                        return "RFRegion:ETSI=1;INDIA=9;IRAN=11;JORDAN=15;RUSSIA=29;CAMBODIA=36;MYANMAR=37;";
                    }
                    if (model.contains("RFR901C") || model.contains("RFR901SC") || model.contains("RFR971C") || model.contains("RFR971SC")) {
                        if (model.contains("RFR901CL") || model.contains("RFR901SCL")) {
                            return "RFRegion:CHILE=32;";
                        }
                        return "RFRegion:CHINA=7;";
                    }
                    if (model.contains("RFR901DZ") || model.contains("RFR901SDZ") || model.contains("RFR971DZ") || model.contains("RFR971SDZ")) {
                        return "RFRegion:ALGERIA=30;";
                    }
                    if (model.contains("RFR901MA") || model.contains("RFR901SMA") || model.contains("RFR971MA") || model.contains("RFR971SMA")) {
                        return "RFRegion:MOROCCO=17;";
                    }
                    if (model.contains("RFR901EG") || model.contains("RFR901SEG") || model.contains("RFR971EG") || model.contains("RFR971SEG")) {
                        return "RFRegion:EGYPT=31;";
                    }
                    if (model.contains("RFR901IL") || model.contains("RFR901SIL") || model.contains("RFR971IL") || model.contains("RFR971SIL")) {
                        return "RFRegion:ISRAEL=12;";
                    }
                    if (model.contains("RFR901N") || model.contains("RFR901SN") || model.contains("RFR901WLAUNBA011") || model.contains("RFR971N") || model.contains("RFR971SN")) {
                        return "RFRegion:KOREA=0;FCC=2;AUSTRALIA=3;BANGLADESH=4;BRAZIL=5;BRUNEI=6;HONGKONG=8;INDONESIA=10;MALAYSIA=16;NEW_ZEALAND=18;PAKISTAN=19;PERU=20;PHILIPPINES=21;SINGAPORE=22;SOUTH_AFRICA=23;TAIWAN=24;THAILAND=25;URUGUAY=26;VENEZUELA=27;VIETNAM=28;GUATEMALA=33;MACAO=34;NICARAGUA=35;ETSI_UPPER=38;";
                    }
                }
                break;
            default:
                break;
        }
        return "RFRegion:UNKNOWN=-1;";
    }

    /**
     * Writes flag 1 to 3 to setting 39, through setSetting in mode 1 and setRegSetting with null
     * extra fields in mode 2. syncInventoryParams also saves register 39 and writes 3 to it.
     */
    @Override
    public int setFrequencyMode(int flag) {
        SledLogger.log(3, true, logTag, "RF_SetSelectionFlag");
        if (flag < 1 || flag > 3) {
            SledLogger.log(0, true, logTag, "RFSelectionType range = SDConsts.RFSelectionFlag.ALL ~ SDConsts.RFSelectionFlag.ASSERTED");
            return -3;
        }
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        switch (connection.getConnectionMode()) {
            case 1:
                return connection.setSetting(39, Integer.toString(flag));
            case 2:
                return connection.setRegSetting(39, Integer.toString(flag), null, null, null);
            default:
                return -1;
        }
    }

    /**
     * After the guards, refuses with -14 when getStatus returns less than 30 and getErrorCode does
     * not return 1. Both are separate guarded queries whose errors are negative, so a failed
     * status query also blocks the update unless query 20 returns 1. Otherwise the URI goes to the
     * connection with both flags false. uri must be non-null, since toString is called on it
     * before any other use.
     */
    @Override
    public int updateFirmware(Uri uri) {
        SledLogger.log(3, true, logTag, "SD_UpdateSLEDFirmware");
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (uri.toString() == null) {
            return -3;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        if (getStatus() < 30 && getErrorCode() != 1) {
            return -14;
        }
        return connection.updateFirmwareFromUri(uri, false, false);
    }

    /**
     * Opens the sled with the client name "default"; same result as sdOpenWithId.
     */
    @Override
    public boolean isScanning() {
        SledLogger.log(3, true, logTag, "SD_Open");
        return sdOpenWithId("default");
    }

    /**
     * Accepts 0 or 1 and writes it to setting 25; mode 2 passes null for the extra fields.
     */
    @Override
    public int setLinkFrequency(int target) {
        SledLogger.log(3, true, logTag, "RF_SetInventorySessionTarget");
        if (target > 1 || target < 0) {
            SledLogger.log(0, true, logTag, "RFInvSessionTarget range = SDConsts.RFInvSessionTarget.TARGET_A ~ SDConsts.RFInvSessionTarget.TARGET_B");
            return -3;
        }
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        switch (connection.getConnectionMode()) {
            case 1:
                return connection.setSetting(25, Integer.toString(target));
            case 2:
                return connection.setRegSetting(25, Integer.toString(target), null, null, null);
            default:
                return -1;
        }
    }

    /**
     * Accepts region 0 to 38. First applies the region's power limit through setRegionRfr900 or
     * setRegionRfr901, then writes the region to OEM register 11, which getAntennaPort reads back.
     * Any non-zero result from the power step, such as a refused serial or a busy reader, becomes
     * -1 and leaves register 11 unchanged. Example: region 19 in mode 1 writes "19" only after its
     * group's limit returned 0.
     */
    @Override
    public int setTransmitPower(int region) {
        SledLogger.log(3, true, logTag, "RF_SetRegion");
        if (region > 38 || region < 0) {
            SledLogger.log(0, true, logTag, "RFRegion range = SDConsts.RFRegion.KOREA ~ SDConsts.RFRegion.ETSI_UPPER");
            return -3;
        }
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        switch (connection.getConnectionMode()) {
            case 1:
                if (setRegionRfr900(region) != 0) {
                    return -1;
                }
                return connection.setOemSetting2(11, Integer.toString(region));
            case 2:
                if (setRegionRfr901(region) != 0) {
                    return -1;
                }
                return connection.setOemSetting(11, Integer.toString(region));
            default:
                return -1;
        }
    }

    /**
     * Stops the running inventory. It skips the busy and hot-swap guards, because isCommandPending
     * would refuse a reader in state 2, the state getReader stops through this method. Returns -1
     * when Bluetooth is off, the reader is unavailable, there is no connection or the link is
     * down; mode 2 only stops.
     */
    @Override
    public int startInventory() {
        SledLogger.log(3, true, logTag, "RF_StopInventory");
        if (btIsEnabled() && isReaderAvailable() && isBtObjectAvailable() && isBtConnected()) {
            switch (connection.getConnectionMode()) {
                case 1:
                    int result = connection.stop();
                    // The restore runs only after a clean stop and when the snapshot is marked
                    // enabled; its own result is discarded and the stop result is returned.
                    if (result == 0 && inventoryParams != null && inventoryParams.isEnabled()) {
                        syncInventoryParams(false);
                    }
                    return result;
                case 2:
                    return connection.stopInventory();
                default:
                    break;
            }
        }
        return -1;
    }

    /**
     * Closes the sled: clears the cached version and, when the reader is available with a
     * connection, disconnects Bluetooth, closes the sled, drops handler and connection, and
     * returns true; otherwise returns false. The shared instance and readerAvailable remain, so
     * getReader followed by sdOpenWithId is needed before further commands, and until then guarded
     * calls return -15.
     */
    @Override
    public boolean isBusy() {
        SledLogger.log(3, true, logTag, "SD_Close");
        cachedVersion = null;

        if (isReaderAvailable() && isBtObjectAvailable()) {
            btDisconnect();
            connection.closeSled();
            if (handler != null) {
                handler = null;
            }
            connection = null;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes 0 or 1 to register 40 with a trailing "0" field, through setRegSetting2 in mode 1 and
     * setRegSetting in mode 2. syncInventoryParams also saves register 40 and writes 1 to it.
     */
    @Override
    public int setSearchMode(int toggle) {
        SledLogger.log(3, true, logTag, "RF_SetToggle");
        if (toggle > 1 || toggle < 0) {
            SledLogger.log(0, true, logTag, "RFToggle range = SDConsts.RFToggle.ON or SDConsts.RFToggle.OFF");
            return -3;
        }
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        switch (connection.getConnectionMode()) {
            case 1:
                return connection.setRegSetting2(40, Integer.toString(toggle), null, null, "0");
            case 2:
                return connection.setRegSetting(40, Integer.toString(toggle), null, null, "0");
            default:
                return -1;
        }
    }

    /**
     * Sends SB command 228 when start is true and 229 otherwise. Before sending it returns -6 when
     * getTriggerMode is not 1 while getModeKeyEnableState returns 1; both calls rerun the guard
     * chain and send their own queries. A raw reply of 255 becomes -36.
     */
    @Override
    public int setSelectMode(boolean start) {
        SledLogger.log(3, true, logTag, "SB_StartScan " + start);
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        int feedbackMode = -36;
        switch (connection.getConnectionMode()) {
            case 1:
                // Mode 1 sends nothing when the version is below the threshold or unreadable, and
                // returns the initial -36.
                if (isVersionAtLeast(20161104)) {
                    if (getTriggerMode() != 1 && getModeKeyEnableState() == 1) {
                        return -6;
                    }
                    int result;
                    if (start) {
                        result = sendSbCommand((byte) 228);
                    } else {
                        result = sendSbCommand((byte) 229);
                    }
                    if (result != 255) {
                        feedbackMode = result;
                    }
                }
                return feedbackMode;
            case 2:
                if (getTriggerMode() != 1 && getModeKeyEnableState() == 1) {
                    return -6;
                }
                int result;
                if (start) {
                    result = sendSbCommandE710((byte) 228);
                } else {
                    result = sendSbCommandE710((byte) 229);
                }
                // Mode 2 has no version check; only a 255 reply maps to -36.
                return result != 255 ? result : feedbackMode;
            default:
                return -1;
        }
    }

    /**
     * Validates the memory type (0 to 3) and the 8-character access password before the guard
     * chain, then enables selection with argument 14 and calls the mode's write method with data,
     * offset and password. A failed selection returns -1 without writing.
     */
    @Override
    public int sendCommand(int memType, int offset, String data, String accessPassword, boolean useSelection) {
        SledLogger.log(3, true, logTag, "RF_WRITE");
        if (checkMemoryType(memType) == -3) {
            return -3;
        }
        if (checkAccessPassword(accessPassword) == -3) {
            return -3;
        }
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        switch (connection.getConnectionMode()) {
            case 1:
                if (!connection.enableSelection2(useSelection, 14)) {
                    return -1;
                }
                return connection.writeData(memType, offset, data, accessPassword, 14);
            case 2:
                if (!connection.enableSelection(useSelection, 14)) {
                    return -1;
                }
                return connection.writeIndyData(memType, offset, data, accessPassword, 14);
            default:
                return -1;
        }
    }

    /**
     * Reads OEM register 11, where setTransmitPower writes the region, through the mode's OEM
     * getter.
     */
    @Override
    public int getAntennaPort() {
        SledLogger.log(3, true, logTag, "RF_GetRegion");
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        switch (connection.getConnectionMode()) {
            case 1:
                return connection.getOemSetting2(11);
            case 2:
                return connection.getOemSetting(11);
            default:
                return -1;
        }
    }

    /**
     * Sends SD command 150 with 0 or 1 as the value byte; any other value returns -3 before
     * Bluetooth is checked.
     */
    @Override
    public int setParameter(int enable) {
        SledLogger.log(3, true, logTag, "SD_SetTagBuzzerEnable");
        if (enable < 0 || enable > 1) {
            SledLogger.log(0, true, logTag, "SD_SetTagBuzzerEnable range = SDConsts.SD_SetTagBuzzerEnable.DISABLE or SDConsts.SD_SetTagBuzzerEnable.ENABLE");
            return -3;
        }
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        switch (connection.getConnectionMode()) {
            case 1:
                return sendSdCommand((byte) 150, (byte) enable);
            case 2:
                return sendSdCommandE710((byte) 150, (byte) enable);
            default:
                return -1;
        }
    }

    /**
     * Both passwords must pass the 8-character check before the guard chain runs. Selection is
     * then enabled with argument 10; a failure logs a hint and returns -1, otherwise the mode's
     * kill call receives both passwords.
     */
    @Override
    public int sendMessage(String killPassword, String accessPassword, boolean useSelection) {
        SledLogger.log(3, true, logTag, "RF_KILL");
        if (checkKillPassword(killPassword) == -3) {
            return -3;
        }
        if (checkAccessPassword(accessPassword) == -3) {
            return -3;
        }
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        switch (connection.getConnectionMode()) {
            case 1:
                if (!connection.enableSelection2(useSelection, 10)) {
                    SledLogger.log(0, true, logTag, "Please, Set selection");
                    return -1;
                }
                return connection.killTag2(killPassword, accessPassword);
            case 2:
                if (!connection.enableSelection(useSelection, 10)) {
                    SledLogger.log(0, true, logTag, "Please, Set selection");
                    return -1;
                }
                return connection.killTag(killPassword, accessPassword);
            default:
                return -1;
        }
    }

    /**
     * Writes an RF mode to OEM register 24. Mode 1 accepts 0 to 3 and writes it directly,
     * returning 0 without writing when the register already holds it. Mode 2 accepts 0 to 4 and
     * translates 0 to 13, 1 to 5, 2 to 7, 3 to 11, and 4 to 255 when register 22 is at least the
     * version threshold, else 5. Out-of-range values return -3 only after the guards, unlike most
     * setters here.
     */
    @Override
    public int setAntennaPort(int rfMode) {
        SledLogger.log(3, true, logTag, "RF_SetRFMode");
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        int connectionMode = connection.getConnectionMode();
        if (connectionMode == 1) {
            if (rfMode <= 3 && rfMode >= 0) {
                if (connection.getOemSetting2(24) == rfMode) {
                    return 0;
                }
                return connection.setOemSetting2(24, Integer.toString(rfMode));
            }
            SledLogger.log(0, true, logTag, "RFmode range = SDConsts.RFMode.DSB_ASK_1 ~ SDConsts.RFMode.DSB_ASK_2");
            return -3;
        } else if (connectionMode == 2) {
            if (rfMode <= 4 && rfMode >= 0) {
                int modeValue;
                switch (rfMode) {
                    case 0:
                        modeValue = 13;
                        break;
                    case 1:
                        modeValue = 5;
                        break;
                    case 2:
                        modeValue = 7;
                        break;
                    case 3:
                        modeValue = 11;
                        break;
                    default:
                        modeValue = 5;
                        // The register value is converted to text and parsed back through
                        // parseIntOrMinusOne before comparison with the threshold; anything under
                        // it keeps 5.
                        String version = Integer.toString(connection.getRegSetting(22));
                        SledLogger.log(3, true, logTag, "RF mode is selected Autoset, RFID version = " + version);
                        if (ByteConverter.parseIntOrMinusOne(version) >= 205230904) {
                            modeValue = 255;
                        } else {
                            SledLogger.log(3, true, logTag, version + " version is not supported");
                        }
                        break;
                }
                return connection.setOemSetting(24, Integer.toString(modeValue));
            }
            SledLogger.log(0, true, logTag, "RFmode range = SDConsts.RFMode.DSB_ASK_1 ~ SDConsts.RFMode.AUTO_SET");
            return -3;
        }
        return -1;
    }

    /**
     * Guarded SD query 1; performInventoryWithEpcDecoder needs this to exceed 7, and
     * updateFirmware needs at least 30 unless query 20 returns 1.
     */
    @Override
    public int getStatus() {
        SledLogger.log(3, true, logTag, "SD_GetBatteryStatus");
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        switch (connection.getConnectionMode()) {
            case 1:
                return sendSdQuery((byte) 1);
            case 2:
                return sendSdQueryE710((byte) 1);
            default:
                return -1;
        }
    }

    /**
     * Requires a non-null list of 1 to 8 criteria, else -3, then writes it to selection register
     * 37 through the mode's selection setter. Short-circuit evaluation keeps getCriteria from
     * being called on a null list.
     */
    @Override
    public int applySelection(SelectionCriteriaList selectionCriteria) {
        SledLogger.log(3, true, logTag, "RF_SetSelection");

        if (selectionCriteria == null || selectionCriteria.getCriteria().size() < 1 || selectionCriteria.getCriteria().size() > 8) {
            SledLogger.log(0, true, logTag, "selectionCriteria is null or selectionCriteria's size < SelectionCriterias.CRITERIA_MIN_COUNT or size > SelectionCriterias.CRITERIA_MAX_COUNT");
            return -3;
        }
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        switch (connection.getConnectionMode()) {
            case 1:
                return connection.setRegSelSetting(37, selectionCriteria);
            case 2:
                return connection.setRegSelSetting2(37, selectionCriteria);
            default:
                return -1;
        }
    }

    /**
     * Returns the SD query 0 string, which isVersionAtLeast caches and parses. Failures are also
     * text: "Error" when not connected or for an unknown mode, the decimal code for other guard
     * failures, and the query's own -1 and -32 replies become "Error" and "Timeout error".
     */
    @Override
    public String getSerialNumber() {
        SledLogger.log(3, true, logTag, "SD_GetVersion");
        if (!btIsEnabled()) {
            return Integer.toString(-15);
        }
        if (!isBtConnected()) {
            return "Error";
        }
        if (!checkReadyCondition()) {
            return Integer.toString(-7);
        }
        if (isCommandBlocked()) {
            return Integer.toString(-4);
        }
        if (isCommandPending()) {
            return Integer.toString(-4);
        }
        if (checkHotswapState()) {
            return Integer.toString(-37);
        }
        switch (connection.getConnectionMode()) {
            case 1:
                return sendSdStringQuery((byte) 0);
            case 2:
                return sendSdStringQueryE710((byte) 0);
            default:
                return "Error";
        }
    }

    /**
     * Writes register 27 with "0", null, "0" and "0" and returns the write result; nothing is
     * read.
     */
    @Override
    public int getTemperature() {
        SledLogger.log(3, true, logTag, "RF_RemoveSelection");
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        switch (connection.getConnectionMode()) {
            case 1:
                return connection.setRegSetting2(27, "0", null, "0", "0");
            case 2:
                return connection.setRegSetting(27, "0", null, "0", "0");
            default:
                return -1;
        }
    }

    /**
     * Writes session 0 to 3 to setting 38; mode 2 passes null extra fields.
     */
    @Override
    public int setSessionMode(int session) {
        SledLogger.log(3, true, logTag, "RF_SetSession");
        if (session > 3 || session < 0) {
            SledLogger.log(0, true, logTag, "RFSession range = SDConsts.RFSession.SESSION_S0 ~ SDConsts.RFSession.SESSION_S3");
            return -3;
        }
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        switch (connection.getConnectionMode()) {
            case 1:
                return connection.setSetting(38, Integer.toString(session));
            case 2:
                return connection.setRegSetting(38, Integer.toString(session), null, null, null);
            default:
                return -1;
        }
    }

    /**
     * Returns the SD query 9 string, the same reply the region checks and getModelName search for
     * family markers; error text follows getSerialNumber.
     */
    @Override
    public String getHardwareVersion() {
        SledLogger.log(3, true, logTag, "SD_GetSerialNumber");
        if (!btIsEnabled()) {
            return Integer.toString(-15);
        }
        if (!isBtConnected()) {
            return "Error";
        }
        if (!checkReadyCondition()) {
            return Integer.toString(-7);
        }
        if (isCommandBlocked()) {
            return Integer.toString(-4);
        }
        if (isCommandPending()) {
            return Integer.toString(-4);
        }
        if (checkHotswapState()) {
            return Integer.toString(-37);
        }
        switch (connection.getConnectionMode()) {
            case 1:
                return sendSdStringQuery((byte) 9);
            case 2:
                return sendSdStringQueryE710((byte) 9);
            default:
                return "Error";
        }
    }

    /**
     * Guarded SD query 20; updateFirmware treats a result of 1 as allowing an update below the
     * status threshold.
     */
    @Override
    public int getErrorCode() {
        SledLogger.log(3, true, logTag, "SD_GetChargeState");
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        switch (connection.getConnectionMode()) {
            case 1:
                return sendSdQuery((byte) 20);
            case 2:
                return sendSdQueryE710((byte) 20);
            default:
                return -1;
        }
    }

    /**
     * Same as performInventoryWithEpcDecoder with postMatch false.
     */
    @Override
    public int setInventoryFlags(boolean continuous, boolean useSelection, boolean turbo) {
        SledLogger.log(3, true, logTag, "RF_PerformInventory");
        return performInventoryWithEpcDecoder(continuous, useSelection, turbo, false);
    }

    /**
     * Sends SB command 233 to enable and 234 to disable. Mode 1 sends only when isVersionAtLeast
     * passes and otherwise returns -36; in both modes a raw 255 reply also becomes -36. Unlike
     * setSelectMode there is no trigger-mode check.
     */
    @Override
    public int setSelectEnabled(boolean enable) {
        SledLogger.log(3, true, logTag, "SB_EnableBarcodeScanner " + enable);
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        int feedbackMode = -36;
        switch (connection.getConnectionMode()) {
            case 1:
                if (isVersionAtLeast(20161104)) {
                    int result;
                    if (enable) {
                        result = sendSbCommand((byte) 233);
                    } else {
                        result = sendSbCommand((byte) 234);
                    }
                    if (result != 255) {
                        feedbackMode = result;
                    }
                }
                return feedbackMode;
            case 2:
                int result;
                if (enable) {
                    result = sendSbCommandE710((byte) 233);
                } else {
                    result = sendSbCommandE710((byte) 234);
                }
                return result != 255 ? result : feedbackMode;
            default:
                return -1;
        }
    }

    /**
     * Accepts 5 to 30 and writes it to register 31 scaled by 10 in mode 1 or 100 in mode 2, with a
     * trailing "0" field. Example: 20 is sent as "200" or "2000". syncInventoryParams also saves
     * this register and writes 300 to it.
     */
    @Override
    public int setQValue(int value) {
        SledLogger.log(3, true, logTag, "RF_SetRadioPowerState");
        if (value > 30 || value < 5) {
            SledLogger.log(0, true, logTag, "RadioPower range = SDConsts.RFPower.MIN_POWER ~ SDConsts.RFPower.MAX_POWER");
            return -3;
        }
        if (!btIsEnabled()) {
            return -15;
        }
        if (!isBtConnected()) {
            return -5;
        }
        if (!checkReadyCondition()) {
            return -7;
        }
        if (isCommandBlocked()) {
            return -4;
        }
        if (isCommandPending()) {
            return -4;
        }
        if (checkHotswapState()) {
            return -37;
        }
        switch (connection.getConnectionMode()) {
            case 1:
                return connection.setRegSetting2(31, Integer.toString(value * 10), null, null, "0");
            case 2:
                return connection.setRegSetting(31, Integer.toString(value * 100), null, null, "0");
            default:
                return -1;
        }
    }
}
