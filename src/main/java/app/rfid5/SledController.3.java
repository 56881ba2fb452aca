package app.rfid5;
import android.net.Uri;
import android.util.Log;

import com.bluebird.sled.SledManager;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Drives the SLED reader through SledManager, by register writes or by command frames that begin
 * with a two-byte command id.
 */
class SledController extends AbstractReader {

    private static final String logTag;

    private SledManager sledManager;        // SLED hardware interface
    private Thread readThread;                // Read thread
    private boolean hotswapEnabled;
    String label;
    private ArrayList pendingCommands;
    int pendingArg1;
    int pendingArg2;
    int matchCount = 0;
    protected final SledHandler handler2 = new SledHandler(this);
    int lastStatus = 0;

    private AccessCmdResponseThread accessCmdThread;
    private AccessCmdResponseThreadE710 accessCmdThread2;
    private ResponseTimeoutThread sdResponseThread;


    /**
     * Sends one setting as a frame of byte 0, a command byte and the parameter bytes. Returns 0
     * after starting the settings thread. Returns -1 when the reader is disconnected, when
     * sendPacket returns 0 or less, or when settingId is not handled.
     */
    protected int setRegSettingE710(int settingId, String valueHex, String valueHex2, String valueHex3, String strValue4) {
        SledLogger.log(Log.DEBUG, false, logTag, "indySetRegSettingE710");
        if (!isSledAvailable()) return -1;
        notifyProgress(0, getReaderState());
        commandHelper.reset();
        commandHelper.setSettingId(settingId);
        int pos1 = ByteConverter.toInt322(valueHex, 0);
        notifyProgress(1024, 0);

        int ret = 0;
        byte[] message = null;
        byte[] value;

        switch (settingId) {
            case 19:
                settings.setPowerLevel(pos1);
                value = ByteConverter.intToBytes(pos1);
                // Two header bytes plus the encoded value; a 4-byte value gives a 6-byte frame.
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 17;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 25:
                settings.setSession(pos1);

                // The frame carries the value read back from settings, not pos1, so what the
                // setter stores is what gets sent.
                value = ByteConverter.intToBytes(settings.getSession());
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 9;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 27:
                buildSelectMask(pos1, valueHex2, ByteConverter.parseIntOrMinusOne(valueHex3), ByteConverter.parseIntOrMinusOne(strValue4));
                // The result of this call alone decides success for setting 27.
                ret = removeSelections();
                break;
            case 31:
                settings.setTagFocus(pos1);
                value = ByteConverter.intToBytes(pos1);
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 5;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 33:
                settings.setMinQ(ByteConverter.toInt322(valueHex2, 0));  // min
                settings.setStartQ(pos1);
                settings.setMaxQ(ByteConverter.toInt322(valueHex3, 0));  // max
                // Fixed six-byte frame in which each Q keeps only its low 8 bits. Min 0, opening 4
                // and max 15 give {0, 11, 0, 4, 15, 0}.
                byte[] dat = new byte[] {
                        0,      // MSB
                        11,     // LSB
                        (byte) (ByteConverter.toInt322(valueHex2, 0) & 0xFF),    // Min Q
                        (byte) (pos1 & 0xFF),      // Opening Q
                        (byte) (ByteConverter.toInt322(valueHex3, 0) & 0xFF),    // Max Q
                        0,
                };

                ret = sendPacket(dat);
                break;
            case 51:
                settings.setInventoryCycles(pos1);

                value = ByteConverter.intToBytes(settings.getInventoryCycles());
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 19;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 52:
                settings.setIdleCycles(pos1);

                value = ByteConverter.intToBytes(settings.getIdleCycles());
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 15;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 61:
                // The hopping flag changes only for exactly "1" or "0", but pos1 is sent in every
                // case, cut to its low 8 bits.
                if (valueHex.equals("1")) {
                    settings.setFrequencyHopping(true);
                } else if (valueHex.equals("0")) {
                    settings.setFrequencyHopping(false);
                }
                byte b = (byte)pos1;
                message = new byte[] {
                        0,
                        67,
                        b
                };
                ret = sendPacket(message);
                break;
            case 62:
                settings.setManualChannel(pos1);

                value = ByteConverter.intToBytes(pos1);
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 65;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 38:
                settings.setTarget(pos1);

                value = ByteConverter.intToBytes(settings.getTarget());
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 21;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 39:
                settings.setSelectFlag(pos1);

                value = ByteConverter.intToBytes(settings.getSelectFlag());
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 23;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 40:
                settings.setMemoryBank(pos1);

                value = ByteConverter.intToBytes(pos1);
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 13;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
        }

        if (ret <= 0) {
            SledLogger.log(Log.DEBUG, false, logTag, "nResult Error");
            notifyProgress(0, getReaderState());
            return -1;
        }


        startIndySettingThread(0L);

        SledLogger.log(Log.DEBUG, false, logTag, "end indySetRegSettingE710");
        if (ret <= 0) {
            return -1;
        } else {
            return 0;
        }
    }

    protected int setOemSetting(int settingID, String settingValue) {
        SledLogger.log(Log.DEBUG, false, logTag, "indySetOemSettingE710");
        if (!isSledAvailable()) return -1;
        commandHelper.reset();
        commandHelper.setSettingId(settingID);
        int pos1 = ByteConverter.toInt322(settingValue, 0);
        notifyProgress(0, getReaderState());
        notifyProgress(4096, 0);
        int ret = 0;
        byte[] value = null;
        byte[] message = null;
        switch (settingID) {
            case 11:
                postEvent(0, 21, 0, null);// GLOBAL_BAND
                settings.setGlobalBand(pos1);
                value = ByteConverter.intToBytes(pos1);
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 36;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                SledLogger.log(Log.DEBUG, false, logTag, "mSettings.nGlobalBand = " + pos1);
                break;
            case 24:
                settings.setLinkProfile(pos1);
                SledLogger.log(Log.DEBUG, false, logTag, "mSettings.setLinkProfile = " + pos1);

                value = ByteConverter.intToBytes(pos1);
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 7;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 43:
                settings.setPowerLimitation(pos1);
                SledLogger.log(Log.DEBUG, false, logTag, "mSettings.setPowerLimitation = " + pos1);

                value = ByteConverter.intToBytes(pos1);
                // The frame has a fixed length of 6: two header bytes and four parameter bytes. A
                // shorter value leaves the tail zero, and a longer one makes arraycopy throw.
                message = new byte[6];
                message[0] = 0;
                message[1] = 61;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 68:
                settings.setThermalControl(pos1);
                byte temp = ByteConverter.toHexByte(pos1);
                message = new byte[] {
                        0,              // MSB
                        (byte) 69,      // LSB
                        temp,
                };

                ret = sendPacket(message);
                break;

            case 74:
                value = ByteConverter.intToBytes(pos1);
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 26;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 75:
                message = new byte[] {
                        0,              // MSB
                        (byte) 27,      // LSB
                };
                ret = sendPacket(message);
                break;

        }
        SledLogger.log(Log.DEBUG, false, logTag, "indySetSettingE710::nResult = " + ret);
        // Only a negative send result fails here. A zero result still starts the settings thread,
        // and so does an unhandled settingID.
        if (ret < 0) {
            notifyProgress(0, getReaderState());
            return -1;
        }
        startIndySettingThread(0L);
        if (getResult() == null) return -1;
        // Settings 24, 43 and 68 trigger a re-read of setting 36, but only when the send returned
        // exactly 0.
        if ((settingID == 24 || settingID == 43 || settingID == 68) && ret == 0) {
            indyGetRegSetting(36);
        }
        if (ret < 0) {
            return ret;
        } else
            return 0;
    }

    /**
     * command is a signed byte, so codes of 0x80 and above appear here as negative cases; -128 is
     * 0x80. An unhandled code returns -1 without sending anything.
     */
    protected int processSdCommand2(byte command) {
        SledLogger.log(Log.DEBUG, false, logTag, "processSDCmd 1::cmd = " + command);

        // first make sure we are connected to the SLED
        if (!isSledAvailable()) return -1;
        commandHelper.reset();

        int ret = 0;
        byte[] relativeTime;
        // This is the wait passed to the response thread. Most commands use 0, while slower ones
        // get 300 ms, 1 s, 2.5 s or 10 s.
        long delayMs = 0;

        // prepare for our handshake/response with the SLED
        commandHelper.setCommand(command);

        switch (command) {

            case -128:
                notifyProgress(65792, 0);

                // Send the current time
                relativeTime = getCurrentTime();
                // Frame: the command byte followed by four bytes from getCurrentTime(). The reply
                // is returned directly, without the common path below.
                ret = sendBytes(new byte[] { command, relativeTime[0], relativeTime[1], relativeTime[2], relativeTime[3] });
                if (ret <= 0) {
                    // error!
                    notifyProgress(0, getReaderState());
                    return -1;
                }

                startSdResponseThread(0L);
                if (getResult() == null) return -1;

                // Convert to int
                return ByteConverter.parseIntOrMinusOne(getResult());

            case -124:
                notifyProgress(65808, 0);
                delayMs = 10000;
                break;
            case -111:
                notifyProgress(66048, 0);
                break;
            case -96:
                notifyProgress(66448, 0);
                delayMs = 1000;
                break;
            case -77:
                postEvent(4, 89, 0, null);
                notifyProgress(66640, 0);
                // No reply is awaited, and 0 is returned whatever the send result.
                sendShortCommand((byte) -77);
                return 0;
            case -75:
                notifyProgress(66672, 0);
                break;
            case -73:
                notifyProgress(66704, 0);
                break;
            case 25:
                notifyProgress(66944, 0);
                break;
            case 31:
                notifyProgress(67360, 0);
                break;
            case 1:
                notifyProgress(65632, 0);
                break;
            case 2:
                notifyProgress(65648, 0);
                break;
            case 7:
                notifyProgress(65680, 0);
                break;
            case 8:
                notifyProgress(65584, 0);
                delayMs = 300;
                break;
            case 28:
                notifyProgress(66592, 0);
                break;
            case 29:
                // no response is awaited
                notifyProgress(0, getReaderState());
                if (sendShortCommand(command) <= 0) return -1;
                return 0;
            case 112:
                notifyProgress(65552, 0);
                break;
            case 113:
                notifyProgress(65568, 0);
                break;
            case -31:
                notifyProgress(66160, 0);
                delayMs = 2500;
                break;
            case -30:
                notifyProgress(66176, 0);
                delayMs = 2500;
                break;
            case -29:
                notifyProgress(66192, 0);
                delayMs = 2500;
                break;
            case -28:
                notifyProgress(66304, 0);
                delayMs = 2500;
                break;
            case -27:
                notifyProgress(66320, 0);
                delayMs = 2500;
                break;
            case 17:
                notifyProgress(65920, 0);
                break;
            case 18:
                notifyProgress(65936, 0);
                break;
            case 19:
                notifyProgress(65904, 0);
                break;
            case 20:
                notifyProgress(66064, 0);
                break;
            case 21:
                notifyProgress(66368, 0);
                break;
            case 22:
                notifyProgress(66384, 0);
                break;
            default:
                notifyProgress(0, getReaderState());
                return -1;
        }

        ret = sendShortCommand(command);
        if (ret <= 0) {
            // error!
            notifyProgress(0, getReaderState());
            return -1;
        }

        startSdResponseThread(delayMs);
        SledLogger.log(Log.DEBUG, false, logTag, "end processSDCmd 1");
        if (getResult() == null) return -1;

        // Convert to int
        ret = ByteConverter.parseIntOrMinusOne(getResult());

        // re-read the settings after a successful command 112
        if (command == 112) {
            if (ret == 0) {
                // After command 112 succeeds, waits 200 ms before reloading settings from the
                // reader.
                ByteConverter.sleepQuietly(200L);
                loadSettings();
            }
        }

        return ret;
    }

    /**
     * Applies one setting through register writes. Returns 0 when the write step gives a positive
     * result. Returns -1 when the reader is disconnected, when the write fails, or when settingId
     * is not handled, since ret then stays 0.
     */
    protected int setRegSetting(int settingId, String paramStr1, String paramStr2, String paramStr3, String paramStr4) {
        SledLogger.log(Log.DEBUG, false, logTag, "indySetRegSetting");

        if (!isSledAvailable()) return -1;

        notifyProgress(0, getReaderState());
        commandHelper.reset();
        commandHelper.setSettingId(settingId);
        int paramInt = ByteConverter.toInt322(paramStr1, 0);
        notifyProgress(1024, 0);

        int ret = 0;
        switch (settingId) {
            case 19:
                settings.setPowerLevel(paramInt);
                ret = readPowerLevel();
                break;
            case 27:
                buildSelectMask(paramInt, paramStr2, ByteConverter.parseIntOrMinusOne(paramStr3), ByteConverter.parseIntOrMinusOne(paramStr4));
                ret = clearSelections();
                break;
            case 31:
                settings.setTagFocus(paramInt);
                ret = writeRegister(1798, paramInt);
                break;
            case 33:
                settings.setStartQ(paramInt);
                settings.setMinQ(ByteConverter.toInt322(paramStr2, 0));
                settings.setMaxQ(ByteConverter.toInt322(paramStr3, 0));
                ret = setQValue(paramStr1,paramStr2,paramStr3);

                break;
            case 40:
                settings.setMemoryBank(paramInt);
                ret = getStatusFlags();

                break;
            case 64:
                settings.setFastId(paramInt);
                ret = writeModeRegister(paramInt);
                break;
            case 76:
                // Multiplies the dBm value by 10, then ~rssi + 1 negates it by two's complement,
                // so "-60" becomes -600 and then 600. A non-numeric string throws
                // NumberFormatException here.
                int rssi = Integer.parseInt(paramStr1) * 10; //get dbm*10

                rssi = ~rssi + 1;   //  (~rssi) + 0x01.
                SledLogger.log(Log.DEBUG, true, logTag, "rssi = " + rssi);
                byte[] regWrite = ByteConverter.intToBytes(rssi);
                ByteConverter.resetBytes(regWrite, regWrite.length);
                String str_regvalue = ByteConverter.bytesToHex(regWrite);
                int threshold = ByteConverter.parseIntRadix(str_regvalue, 16);
                SledLogger.log(Log.DEBUG, true, logTag, "threshold = " + threshold);
                int config = 18; //0x12
                int ret_2311 = writeRegister(2311, config);
                SledLogger.log(Log.DEBUG, true, logTag, "ENABLE HST_INV_RSSI_FILTERING_CONFIG = " + ret_2311);
                int ret_2312 = writeRegister(2312, threshold);
                SledLogger.log(Log.DEBUG, true, logTag, "ENABLE HST_INV_RSSI_FILTERING_THRESHOLD = " + ret_2312);
                // Only the threshold write decides the result; the result of the config write to
                // 2311 is logged but not checked.
                ret = ret_2312;
                break;
            case 61:
                if (paramStr1.equals("1")) {
                    settings.setFrequencyHopping(true);
                    ret = setFrequencyHoppingTable(2, true);
                } else if (paramStr1.equals("0")) {
                    settings.setFrequencyHopping(false);
                    ret = setFrequencyHoppingTable(2, false);
                } else {
                    ret = 0;
                }
                // setFrequencyHoppingTable gives 0 on success, so it is mapped to 1 to pass the
                // ret <= 0 check below. An argument other than "1" or "0" changes nothing and
                // still counts as success.
                if (ret == 0) ret = 1;
                break;
            case 62:
                settings.setManualChannel(paramInt);
                ret = setFrequencyHoppingTable(2, true);
                // Maps 0 to 1 for the same reason as case 61.
                if (ret == 0) ret = 1;
                break;
            case 69:
                // set new value
                settings.setDynRfMode(paramInt);
                // The register gets paramStr1 read as base 16 ("10" writes 16), while settings
                // keep paramInt from the separate toInt322 parse.
                ret = ByteConverter.parseIntRadix(paramStr1, 16);
                SledLogger.log(Log.DEBUG, false, logTag, "DYNRFMODE = " + ret);
                // Now write to the register
                ret = writeRegister(3097, ret);
                break;
            case 70:
                // set new value
                settings.setDynStartQ(paramInt);
                ret = ByteConverter.parseIntRadix(paramStr1, 16);
            {
                SledLogger.log(Log.DEBUG, false, logTag, "DYN_START_Q val = " + ret);

                // Now write to the register
                ret = writeRegister(3098, ret);
            }
            break;
            case 71:
                // set new value
                settings.setDynModeSequence(paramInt);
                ret = ByteConverter.parseIntRadix(paramStr1, 16);
            {
                SledLogger.log(Log.DEBUG, false, logTag, "DYN_MODE_SEQUENCE val = " + ret);

                // Now write to the register
                ret = writeRegister(3099, ret);
            }
            break;
            case 72:
                // set new value
                settings.setDynModeMinMaxQ(paramInt);
                ret = ByteConverter.parseIntRadix(paramStr1, 16);
            {
                SledLogger.log(Log.DEBUG, true, logTag, "DYN_MODE_MIN_MAX_Q_PER_MODE val = " + ret);

                // Now write to the register
                ret = writeRegister(3100, ret);
            }
            break;
            case 73:
                // substring(2) drops the first two characters of each string, such as a "0x"
                // prefix. A string shorter than two characters throws. The value is parsed as a
                // long so that values above Integer.MAX_VALUE, such as "0xFFFFFFFF", still parse.
                int mac = Integer.parseInt(paramStr1.substring(2, paramStr1.length()), 16);
                long write = Long.parseLong(paramStr2.substring(2, paramStr2.length()), 16);
                SledLogger.log(Log.DEBUG, true, logTag, "mac = " + mac + " ,write = " + write);
                ret = macWriteRegister(mac, write);
                break;
        }
        // Runs on every path after the switch, including failures, before the result is mapped.
        notifyProgress(0, 1024);

        if (ret <= 0) {
            return -1;
        } else {
            return 0; // success
        }
    }

    /**
     * Logs only when disconnected; every command checks this first and returns -1 when it fails.
     */
    protected boolean isSledAvailable() {
        if (!connected) {
            SledLogger.log(Log.DEBUG, false, logTag, "Sled is not available");
        }
        return connected;
    }

    protected int updateFirmware(Uri path, boolean isShellUpdate, boolean isFullUpdate)
    {
        SledLogger.log(Log.DEBUG, false, logTag, "sledUpdateFW 2");
        if (!isSledAvailable()) return -1;

        // Obtain InputStream for the FW binary.
        InputStream fin = null;
        String savedfw_ver;
        try {
            fin = context.getContentResolver().openInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // -13 means the content URI could not be opened.
        if (fin == null) return -13; // could not open input stream

        // get SLED type
        savedfw_ver = null;
        // Only modes 1 and 2 read the current version; any other mode hands null to
        // FirmwareUpgrader.
        int swtype = getMode();
        switch (swtype) {
            case 1:  // SLED 1X
                savedfw_ver = processSdCommandString((byte) 0);
                break;
            case 2: // SLED 3X
                savedfw_ver = processSdCommand3((byte) 0);
                break;
            default:
                break;
        }

        Thread FWUpdater;
        final String F_savedfw_ver = savedfw_ver;
        final boolean F_isShellUpdate = isShellUpdate;
        final boolean F_isFullUpdate = isFullUpdate;
        final Uri fileUri = path;

        // Runs the update off the caller's thread. updateFirmware returns 0 at once, and the
        // outcome arrives only through events 48/50, or 66/68 for a full update.
        FWUpdater = new Thread() {
            @Override
            public void run() {

                /* wait for 900ms */
                ByteConverter.sleepQuietly(900L);


                FirmwareUpgrader util = new FirmwareUpgrader(SledController.this, F_savedfw_ver, F_isShellUpdate, F_isFullUpdate);
                boolean success;
                boolean writesuccess;
                boolean finished;

                // finishUpgrade runs even when startUpgrade fails, and busy is cleared after it in
                // both cases.
                success = util.startUpgrade(context, fileUri);
                // disable reader during firmware update
                setBusy(true);
                if (success) {
                    if (F_isFullUpdate) {
                        postEvent(1, 66, 0, null);// send notification before download firmware
                    } else
                        postEvent(1, 48, 0, null);
                    writesuccess = util.writeFirmware(context, fileUri);
                } else {
                    if (F_isFullUpdate) {
                        postEvent(1, 66, -1, null); // send notification that firmware update will fail
                    } else
                        postEvent(1, 48, -1, null);
                    writesuccess = false;
                }

                finished = util.finishUpgrade();
                setBusy(false);

                if (success && writesuccess && finished)
                {
                    if (F_isFullUpdate) {
                        // Success is posted 2000 ms late; failure is posted immediately with -1.
                        postMessageDelayed(1, 68, 0, null, 2000L);//send notification to activity that firmware update has completely success with 2 seconds delay
                    } else
                        postMessageDelayed(1, 50, 0, null, 2000L);
                } else {
                    if (F_isFullUpdate) {
                        postEvent(1, 68, -1, null);
                    } else
                        postEvent(1, 50, -1, null);
                }
            }
        };
        FWUpdater.setName("sledUpdateFW 2");
        FWUpdater.start();
        return 0;
    }

    protected void clearHotswapState() {
        hotswapEnabled = false;
    }


    protected int killTag(String killpwd, String password) {
        SledLogger.log(Log.DEBUG, false, logTag, "indyKill");

        // sanity check
        if (!isSledAvailable()) return -1;

        notifyProgress(0, getReaderState());
        notifyProgress(0x20, 0);

        tagAccess.reset();
        commandHelper.reset();
        commandHelper.setSettingId(10);

        // Parse hex values from strings
        int nKillPassword = ByteConverter.encodeKillPassword(killpwd);
        int nAccessPassword = ByteConverter.encodeAccessPassword(password);

        // write to registers: Kill Password, Access Password
        writeRegister(2567, nKillPassword);
        // Both password registers are written before 61440, which is written last with 19. The
        // write results are not checked, and the method always returns 0 after the availability
        // check.
        writeRegister(2566, nAccessPassword);
        writeRegister(61440, 19);
        return 0;
    }

    protected boolean isHotswapState() {
        if (hotswapEnabled) {
            SledLogger.log(Log.DEBUG, false, logTag, "Sled is Hotswap State");
        }
        return hotswapEnabled;
    }

    protected int killTagE710(String killPasswordStr, String accessPasswordStr) {
        SledLogger.log(Log.DEBUG, false, logTag, "indyKillE710");

        // sanity check
        if (!isSledAvailable()) {
            return -1;
        }

        notifyProgress(0, getReaderState());
        notifyProgress(0x20, 0);

        tagAccess.reset();
        commandHelper.reset();
        commandHelper.setSettingId(10);

        // Parse hex values from strings
        int killPassword = ByteConverter.encodeKillPassword(killPasswordStr);
        int accessPassword = ByteConverter.encodeAccessPassword(accessPasswordStr);

        byte[] killPwd = ByteConverter.intToBytes(killPassword);
        byte[] accessPwd = ByteConverter.intToBytes(accessPassword);

        byte[] message = new byte[2 + killPwd.length + accessPwd.length];

        message[0] = 0; // MSB
        message[1] = 40; // LSB

        // Copy in Parameter1 (Kill Password)
        System.arraycopy(killPwd, 0, message, 2, killPwd.length);

        // Copy in Parameter2 (Access Password)
        System.arraycopy(accessPwd, 0, message, 6, accessPwd.length);

        // The send result is not checked; this method returns 0 once the access thread has
        // started.
        sendPacket(message);
        startAccessCmdThread(0L);
        return 0;
    }

    protected int writeLatestAck() {
        SledLogger.log(Log.DEBUG, true, logTag, "writeLatestAck");
        return sendSpFrame(cmdRegWrite);
    }

    // --------------------------------------------------------------------------------
    //    Writes the 2305 to 2308, 2310 and 1799 registers for the Dynamic Q.
    // --------------------------------------------------------------------------------
    protected int setQValue(String opening_q,String min_q,String max_q) {
        SledLogger.log(Log.DEBUG, false, logTag, "setQvalue");

        int ret = 0;

        // Write to 2305
        ret += writeRegister(2305, Bits.inventoryAlgorithm(1) | Bits.matchRepeats(0) | Bits.tagSelect(0)
        );

        // Write to 2306
        ret += writeRegister(2306, 1);

        // Write to 2307
        ret += writeRegister(2307, Bits.startQ(ByteConverter.parseIntOrMinusOne(opening_q)) |
                Bits.maxQ(ByteConverter.parseIntOrMinusOne(max_q)) |
                Bits.minQ(ByteConverter.parseIntOrMinusOne(min_q)) |
                Bits.thresholdMultiplier(4) |
                Bits.retryCount(0)
        );

        // Write to 2308
        ret += writeRegister(2308, Bits.toggleTarget(0) | Bits.runTillZero(0));

        // Write to 2310
        ret += writeRegister(2310,0);

        // Finally, write 1799
        ret += writeRegister(1799, 0);

        return ret;
    }

    protected int writeAck(boolean isAck) {
        setSecondaryFlag(isAck);

        byte[] command = new byte[3];
        command[0] = (byte)0;
        command[1] = (byte)32;
        // Byte 2 is 1 for ACK and 2 for NACK. The secondary flag is set before the frame is sent.
        if (isAck) command[2] = 1;
        else {
            command[2] = 2;
            SledLogger.log(Log.DEBUG, true, logTag, "NACK");
        }
        return sendSpFrame(command);
    }

    public int wakeupSerial() {
        SledLogger.log(Log.DEBUG, false, logTag, "wakeupSerial");

        // confirm we're still connected to the SLED
        if (!isSledAvailable()) return -1;

        // try to send the BBSledWakeup
        try{
            // A negative result makes the next call use a newly fetched "sled" system service, but
            // this call still returns the negative value.
            int ret = sledManager.BBSledWakeup();
            if (ret < 0)
            {
                try {
                    // reacquire the SLED service
                    sledManager = (SledManager)context.getSystemService("sled");
                } catch (NoClassDefFoundError ncdfe) {
                    SledLogger.log(0, true, logTag, "Can't find SLED class");
                }
            }
            return ret;
        }catch(NullPointerException ne){
            return -1;
        }
    }


    protected int startInventory(boolean isInventoryRunning, boolean isReadingEnabled, boolean isScanning, boolean isPaused, boolean isError, boolean isDeviceFound) {
        SledLogger.log(Log.DEBUG, false, logTag, "indyInventory 2");

        // sanity check
        if (!isSledAvailable()) return -1;

        notifyProgress(0, getReaderState());

        // Sent before the analyzer's abort state is reset and before the inventory registers are
        // written.
        sendBytes(new byte[] { 33, 1 });
        ((SerialReadThread)readThread).resetAnalyzerIgnoreAbort();

        notifyProgress(0x02, 0);

        commandHelper.reset();
        commandHelper.setSettingId(18);

        inventoryRunning = isInventoryRunning;
        readingEnabled = isReadingEnabled;
        scanning = isScanning;
        paused = isPaused;
        errorFlag = isError;
        deviceFound = isDeviceFound;

        // Register 1792
        if (isInventoryRunning) {
            // 65535 when inventory is marked running, otherwise 1.
            writeRegister(1792, 65535);
        } else {
            writeRegister(1792, 1);
        }

        // Register 513
        if (isDeviceFound) {
            // 530 when a device is found, otherwise 528.
            writeRegister(513, 530);
        } else {
            writeRegister(513, 528);
        }

        tagAccess.reset();

        // Written after the mode registers and the tagAccess reset; the method returns 0 without
        // checking any write.
        writeRegister(61440, 15);
        return 0;
    }



}
