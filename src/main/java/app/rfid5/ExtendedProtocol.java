package app.rfid5;

import com.bluebird.sled.SledManager;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

class ExtendedProtocol extends AbstractReader {
    private static final String logTag = ExtendedProtocol.class.getSimpleName();

    private Thread readThread;
    private ArrayList pendingCommands;
    private SledManager sledManager;
    private String region = null;
    int mode = 2;
    private boolean hotswapEnabled;
    private SledEventReceiver connector;
    private AccessResponseThread accessCmdThread;
    private AccessCmdResponseThreadE710 accessCmdThread2;
    private AccessCmdTimeoutThread accessTimeoutThread;

    int lastStatus = 0;
    private CopyOnWriteArrayList listeners;

    protected void onBatteryChanged(int bl) {
        String s = logTag;
        SledLogger.log(3, false, s, "batteryChanged value = " + bl);
        postEvent(1, 43, bl, null);
    }

    protected int sendShortCommand(byte cmd) {
        if (!isSledAvailable()) {
            return -1;
        }
        // Two-byte frame: a 0 lead byte, then the command.
        return sendSpFrame(new byte[]{0, cmd});
    }

    /**
     * Frames cmd behind a leading 1. Example: {0x10, 0x20} is sent as {1, 0x10, 0x20}. Null or
     * empty input returns -2, apart from -1 for an unavailable sled.
     */
    protected int sendPrefixedCommand(byte[] cmd) {
        if (!isSledAvailable()) {
            return -1;
        }
        if (cmd != null && cmd.length > 0) {
            int len = cmd.length;
            byte[] frame = new byte[len + 1];
            frame[0] = 1;
            System.arraycopy(cmd, 0, frame, 1, len);
            return sendSpFrame(frame);
        }
        return -2;
    }

    protected void onModeChanged(int bl) {
        String s = logTag;
        SledLogger.log(3, false, s, "modeChanged value = " + bl);
        // Values other than 0 and 1 are logged but never posted.
        if (bl != 0 && bl != 1) {
            return;
        }
        postEvent(1, 45, bl, null);
    }

    protected int sendEncodedByte(byte cmd) {
        if (!isSledAvailable()) {
            return -1;
        }
        return sendSpFrame(CommandBuilder2.build(cmd));
    }

    /**
     * buffer must hold the whole read. System.arraycopy throws for a shorter buffer. Returns 0
     * when nothing arrived.
     */
    public int readSledData(byte[] buffer) {
        if (!isSledAvailable()) {
            return -1;
        }
        try {
            byte[] data = sledManager.BBSledRead();
            if (data != null && data.length > 0) {
                System.arraycopy(data, 0, buffer, 0, data.length);
                return data.length;
            }
            return 0;
        } catch (NullPointerException e) {
            return -1;
        }
    }

    protected void onHotswapChanged(int bl) {
        String s = logTag;
        SledLogger.log(3, false, s, "hotswapChanged value = " + bl);
        // Only 0 and 1 are accepted. Other values are logged and dropped.
        if (bl != 0) {
            if (bl != 1) {
                return;
            }
        }
        // The stored flag is inverted: value 0 sets hotswapEnabled true and 1 sets it false. The
        // event carries the raw value.
        boolean z = false;
        if (bl == 0) {
            z = true;
        }
        hotswapEnabled = z;
        postEvent(1, 69, bl, null);
    }

    /**
     * Always returns 0. The result is preset to "-1" so paths that store nothing leave a failure
     * value behind.
     */
    protected int handleSledResponse(byte[] response) {
        onTagRead("-1");
        ResponseParser.setData(response);
        int result = ResponseParser.getResultCode();
        // A nonzero result code ends the exchange and resets progress without storing a result.
        if (result != 0) {
            notifyProgress(0, getReaderState());
            return 0;
        }
        // A response with flag bit 0 set is dropped, with no result and no progress reset.
        if ((ResponseParser.getFlags() & 1) != 1) {
            int cmdCode = ResponseParser.getCommandType();
            // Types 5, 6, 7 and 11 return before the progress reset below. Type 5 also forwards
            // its payload as an event.
            if (cmdCode == 5) {
                postEvent(4, 88, 0, ResponseParser.getPayload());
                return 0;
            } else if (cmdCode != 7) {
                if (cmdCode != 11) {
                    if (cmdCode != 6) {
                        if (cmdCode == 3) {
                            onTagRead(Integer.toString(result));
                        } else if (cmdCode == 4) {
                            ResponseParser.reset();
                            onTagRead(Integer.toString(result));
                        } else if (cmdCode == 12) {
                            postEvent(4, 88, -32, null);
                            onTagRead(Integer.toString(result));
                        } else if (cmdCode == 9) {
                            String data = ResponseParser.getText();
                            onTagRead(data);
                        } else if (cmdCode == 2) {
                            onTagRead(Integer.toString(result));
                            ResponseParser.getField1AsInt();
                            ResponseParser.readField2();
                            ResponseParser.readField3();
                            ResponseParser.readField4();
                        } else if (cmdCode == 8) {
                            // For type 8 the stored result is the status code, not the result
                            // code. ReaderStatus.finish runs only when the error code is 0.
                            int statusCode = ResponseParser.getErrorCode();
                            if (statusCode == 0) {
                                ReaderStatus.finish();
                            }
                            int regionIndex = ResponseParser.getStatusCode();
                            onTagRead(Integer.toString(regionIndex));
                        } else if (cmdCode == 10) {
                            onTagRead(Integer.toString(result));
                        } else if (cmdCode != 0) {
                            if (cmdCode == 1) {
                                onTagRead(Integer.toString(result));
                            } else {
                                onTagRead(Integer.toString(result));
                            }
                        } else {
                            onTagRead(Integer.toString(result));
                        }
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
            // Bit 0 is already clear here, so the progress reset is skipped only when bit 1 is
            // set. Example: flags 2 skips it, flags 0 runs it.
            if ((ResponseParser.getFlags() & 3) != 2) {
                notifyProgress(0, getReaderState());
            }
        } else {
            return 0;
        }
        return 0;
    }

    protected void onInventoryStateChanged(int value) {
        int reason = getReaderState();
        // Acts only in reader states 0 or 2. Value 20 is posted as -37.
        if (reason == 2 || reason == 0) {
            notifyProgress(0, getReaderState());
            if (value == 20) value = -37;
            String s = logTag;
            SledLogger.log(0, true, s, "sledInventoryStateChanged reason = " + value);
            postEvent(1, 46, value, null);
        }
    }

    int getMode() {
        return mode;
    }

    /**
     * Unknown commands reset progress and return -1 without sending. Known ones announce their
     * progress code, send, wait, and parse the stored result.
     */
    protected int processSbCommand(byte cmd) {
        String s = logTag;
        SledLogger.log(3, false, s, "processSBCmd 1");
        if (!isSledAvailable()) {
            return -1;
        }
        ReaderStatus.clear();
        ReaderStatus.setCommand(cmd);
        if (cmd == -60 || cmd == -59 || cmd == -56) {
            notifyProgress(66624, 0);
        } else if (cmd == -43) {
            notifyProgress(66608, 0);
        } else if (cmd == -40 ||
                cmd == -28 ||
                cmd == -27 ||
                cmd == -23 ||
                cmd == -22 ||
                cmd == 16 ||
                cmd == 17) {
            notifyProgress(66624, 0);
        } else if (cmd == -48 || cmd == -47 || cmd == -46) {
            notifyProgress(66624, 0);
        } else if (cmd == -45) {
            notifyProgress(66608, 0);
        } else {
            notifyProgress(0, getReaderState());
            return -1;
        }
        int result = sendEncodedByte(cmd);
        if (result <= 0) {
            notifyProgress(0, getReaderState());
            return -1;
        }
        // getResult is read right after this call, so the response must be stored by the time it
        // returns.
        startSdResponseThread(0);
        SledLogger.log(3, false, s, "end processSBCmd");
        if (getResult() == null) {
            return -1;
        }
        return ByteUtils.parseIntOrMinusOne(getResult());
    }

    /**
     * Same sequence as processSbCommand, but the frame is cmd plus option through sendPacket2.
     * Command -47 returns 0 instead of a parsed value.
     */
    protected int processSdCommand(byte cmd, byte option) {
        String s = logTag;
        SledLogger.log(3, false, s, "processSDCmd 2");
        if (!isSledAvailable()) {
            return -1;
        }
        ReaderStatus.clear();
        ReaderStatus.setCommand(cmd);
        if (cmd == -123) {
            notifyProgress(65824, 0);
        } else if (cmd == -122) {
            notifyProgress(65840, 0);
        } else if (cmd == -119) {
            notifyProgress(65888, 0);
        } else if (cmd == -117) {
            notifyProgress(67344, 0);
        } else if (cmd == -112) {
            notifyProgress(65872, 0);
        } else if (cmd == -106) {
            notifyProgress(66576, 0);
        } else if (cmd == -76) {
            notifyProgress(66656, 0);
        } else if (cmd == -74) {
            notifyProgress(66688, 0);
        } else if (cmd == -47) {
            // region info: succeeds with 0 once a response arrived
            notifyProgress(67392, 0);
            if (sendPacket2(new byte[]{cmd, option}) <= 0) {
                notifyProgress(0, getReaderState());
                return -1;
            }
            startSdResponseThread(0);
            SledLogger.log(3, false, s, "end processSDCmd 2");
            if (getResult() == null) {
                SledLogger.log(3, false, s, "Region Info is NULL!!!");
                return -1;
            }
            return 0;
        } else if (cmd == -109) {
            notifyProgress(66336, 0);
        } else if (cmd == -108) {
            notifyProgress(66352, 0);
        } else {
            notifyProgress(0, getReaderState());
            return -1;
        }
        int result = sendPacket2(new byte[]{cmd, option});
        if (result <= 0) {
            notifyProgress(0, getReaderState());
            return -1;
        }
        startSdResponseThread(0);
        SledLogger.log(3, false, s, "end processSDCmd 2");
        if (getResult() == null) {
            return -1;
        }
        return ByteUtils.parseIntOrMinusOne(getResult());
    }

    int getRetryCount() {
        return lastStatus;
    }

    /**
     * Returns null when the sled is unavailable, "" for unknown keys, and otherwise a decimal
     * string. Key 21 is a fixed string.
     */
    protected String getIndySetting(int value) {
        String s = logTag;
        SledLogger.log(3, false, s, "indyGetSetting");
        if (!isSledAvailable()) {
            return null;
        }
        String s2;
        switch (value) {
            case 5:
                s2 = String.format("%d", ReaderConfig.getSetting5());
                break;
            case 17:
                s2 = String.format("%d", ReaderConfig.getSetting17());
                break;
            case 21:
                s2 = "5.80.27.14";
                break;
            case 25:
                s2 = String.format("%d", ReaderConfig.getSetting25());
                break;
            case 38:
                s2 = String.format("%d", ReaderConfig.getSetting38());
                break;
            case 39:
                s2 = String.format("%d", ReaderConfig.getSetting39());
                break;
            case 45:
                byte[] frequencyBits = new byte[4];
                for (int i = 0; i < 4; i++) {
                    // Shifts 24, 16, 8, 0 put the most significant byte first, matching the parse
                    // in setSettingE710.
                    int shift = (3 - i) * 8;
                    frequencyBits[i] = (byte) ((ReaderConfig.getSetting45() >> shift) & 255);
                }
                // A value of zero or below is reported as "0" instead of hex.
                s2 = String.format("%s", ReaderConfig.getSetting45() > 0 ? ByteUtils.bytesToHex(frequencyBits) : "0");
                break;
            case 50:
                s2 = String.format("%d", ReaderConfig.getSetting50());
                break;
            case 51:
                s2 = String.format("%d", ReaderConfig.getSetting51());
                break;
            case 52:
                s2 = String.format("%d", ReaderConfig.getSetting52());
                break;
            case 61:
                s2 = String.format("%d", ReaderConfig.isSetting61() ? 1 : 0);
                break;
            case 62:
                s2 = String.format("%d", ReaderConfig.getSetting62());
                break;
            case 63:
                s2 = String.format("%d", ReaderConfig.getSetting63());
                break;
            default:
                s2 = "";
                break;
        }
        return s2;
    }


    /**
     * pwd is hex and goes into the frame raw. data is encoded through encodeAccessPassword. The
     * status objects are reset before the length check, so a rejected call still clears them.
     */
    protected int writeE710Data(int bank, int address, String pwd, String data, int length) {
        String s = logTag;
        SledLogger.log(3, false, s, "indyWriteE710");
        if (!isSledAvailable()) {
            return -1;
        }
        AccessState.reset();
        ReaderStatus.clear();
        ReaderStatus.setParam(length);
        if (pwd.length() % 4 != 0) {
            return -1;
        }
        int accessPassword = ByteUtils.encodeAccessPassword(data);
        notifyProgress(0, getReaderState());
        notifyProgress(8, 0);
        byte[] addressBytes = ByteUtils.intToBytes(address);
        byte[] pwdBytes = ByteUtils.hexToBytes(pwd);
        byte[] dataBytes = ByteUtils.intToBytes(accessPassword);
        // The layout is 0, 38, bank, address bytes from index 3, pwd from index 7, encoded data
        // last. The size pwd+11 only fits when intToBytes gives 4 bytes. Example: an 8-char pwd
        // gives a 15-byte frame.
        byte[] buffer = new byte[pwdBytes.length + 11];
        buffer[0] = 0;
        buffer[1] = 38;
        buffer[2] = (byte) (bank & 0xFF);
        System.arraycopy(addressBytes, 0, buffer, 3, addressBytes.length);
        System.arraycopy(pwdBytes, 0, buffer, 7, pwdBytes.length);
        System.arraycopy(dataBytes, 0, buffer, 7 + pwdBytes.length, 4);
        // The method returns 0 whatever sendPacket returns.
        sendPacket(buffer);
        startAccessCmdThread(0);
        return 0;
    }

    protected int sendByteCommand(byte command) {
        if (!isSledAvailable()) {
            return -1;
        }
        // Same two-byte frame as sendShortCommand, but through sendFrame.
        return sendFrame(new byte[]{0, command});
    }

    /**
     * Opens the sled at 921600 baud, probes an E710 module with status command 8, and reopens as
     * "RFR900" when that probe gets -32 or -1. Any earlier session is closed and its read thread
     * stopped first.
     */
    public boolean openSled() {
        int result;
        String s = logTag;
        SledLogger.log(2, false, s, "openSledIntegrated");
        try {
            sledManager = (SledManager) context.getSystemService("sled");
            if (sledManager == null) {
                SledLogger.log(2, true, s, ">>> SledManager is null <<<");
                return false;
            }
            sledManager.BBSledClose();
            SledLogger.log(2, true, s, ">>>BBSledClose");
            clearThreadCollection();
            if (readThread != null) {
                if (readThread.getName().equals("SerialReadThread")) {
                    SledLogger.log(2, true, s, ">>>stopReadThread");
                    stopReadThread();
                } else if (readThread.getName().equals("SerialReadThreadE710")) {
                    SledLogger.log(2, true, s, ">>>stopReadThreadE710");
                    stopReadThreadE710();
                }
            }
        } catch (NoClassDefFoundError e) {
            String s4 = logTag;
            SledLogger.log(0, true, s4, "Can't find SLED class");
            return false;
        }
        // Open failure and a missing manager both surface as -1.
        if (sledManager != null) {
            result = sledManager.BBSledOpenWithBaud(921600);
        } else {
            result = -1;
        }
        String s2 = logTag;
        SledLogger.log(4, true, s2, ">>>Open [E710] = " + result);

        if (result == -1) {
            SledLogger.log(0, true, s2, ">>>Open [E710] Error <<<");
            connected = false;
            return false;
        }
        connected = true;
        int wakeupState = wakeupSerial();
        setStartQ(2);
        startReadThreadE710();
        clearThreadCollection();
        ByteUtils.sleepQuietly(200);
        int retVal;
        if (wakeupState >= 0) {
            retVal = processSdCommand2((byte) 8);
            String s3 = logTag;
            SledLogger.log(4, true, s3, ">>> 1.get status = " + retVal + " <<<");
            // -32 and -1 get exactly one retry after a 360 ms pause. Other values go straight to
            // the decision below.
            if (retVal == -32 || retVal == -1) {
                SledLogger.log(2, true, s3, ">>> retry get status [E710]");
                ByteUtils.sleepQuietly(360);
                retVal = processSdCommand2((byte) 8);
                SledLogger.log(4, true, s3, ">>> 1-1.get status = " + retVal + " <<<");
            }
        } else {
            // When the first wakeup failed, one more wakeup is tried before giving up. The status
            // probe is not retried on this path.
            wakeupState = wakeupSerial();
            ByteUtils.sleepQuietly(100);
            String s5;
            if (wakeupState < 0) {
                String s6 = s2;
                SledLogger.log(2, true, s6, ">>> WakeupState Failed <<<");
                return false;
            }
            retVal = processSdCommand2((byte) 8);
            s5 = s2;
            SledLogger.log(4, true, s5, ">>> 2.get status = " + retVal + " <<<");
        }
        // Only 0 or 1 count as an E710 answer. Values other than 0, 1, -32 and -1 still return
        // true with no fallback.
        if (!(retVal == 1 || retVal == 0)) {
            // no E710 module answered: fall back to the R2000 sled
            if (retVal == -32 || retVal == -1) {
                SledLogger.log(0, false, s2, "Open [E710] failed, Try Open [R2000]");
                if (sledManager != null) {
                    // The port and the E710 read thread must be released before the reopen, or the
                    // two sessions overlap.
                    sledManager.BBSledClose();
                    stopReadThreadE710();
                    return openSled("RFR900");
                }
            }
        } else {
            SledLogger.log(2, true, s2, ">>> Join with [E710] <<<");
            setStartQ(2);
        }
        return true;
    }

    /**
     * Same command table as processSdCommand without -47, sent through sendBytes.
     */
    protected int processSdCommandRead(byte cmd, byte option) {
        String s = logTag;
        SledLogger.log(3, false, s, "processSDCmd 2");
        if (!isSledAvailable()) {
            return -1;
        }
        ReaderStatus.clear();
        ReaderStatus.setCommand(cmd);
        if (cmd == -123) {
            notifyProgress(65824, 0);
        } else if (cmd == -122) {
            notifyProgress(65840, 0);
        } else if (cmd == -119) {
            notifyProgress(65888, 0);
        } else if (cmd == -117) {
            notifyProgress(67344, 0);
        } else if (cmd == -112) {
            notifyProgress(65872, 0);
        } else if (cmd == -106) {
            notifyProgress(66576, 0);
        } else if (cmd == -76) {
            notifyProgress(66656, 0);
        } else if (cmd == -74) {
            notifyProgress(66688, 0);
        } else if (cmd == -109) {
            notifyProgress(66336, 0);
        } else if (cmd == -108) {
            notifyProgress(66352, 0);
        } else {
            notifyProgress(0, getReaderState());
            return -1;
        }
        int result = sendBytes(new byte[]{cmd, option});
        if (result <= 0) {
            notifyProgress(0, getReaderState());
            return -1;
        }
        startSdResponseThread(0);
        SledLogger.log(3, false, s, "end processSDCmd 2");
        if (getResult() == null) {
            return -1;
        }
        return ByteUtils.parseIntOrMinusOne(getResult());
    }

    /**
     * Each supported param maps to one OEM register read. Others, or a failed read, return -1 with
     * progress reset.
     */
    protected int getOemSetting(int param) {
        String s = logTag;
        SledLogger.log(3, false, s, "indyGetOemSetting");
        if (!isSledAvailable()) {
            return -1;
        }
        notifyProgress(0, getReaderState());
        notifyProgress(2048, 0);
        ReaderStatus.clear();
        ReaderStatus.setParam(param);

        int result;
        if ( param == 11) {
            result = readOemDataRegister((short) 172);
        } else if ( param == 24) {
            result = readOemDataRegister((short) 140);
        } else if ( param == 35) {
            result = readOemDataRegister((short) 164);
        } else if ( param == 44) {
            result = readOemDataRegister((short) 166);
        } else if ( param == 68) {
            result = readOemDataRegister((short) 963);
        } else if ( param == 77) {
            result = readOemDataRegister((short)55);
        }else {
            notifyProgress(0, getReaderState());
            return -1;
        }
        if (result <= 0) {
            notifyProgress(0, getReaderState());
            return -1;
        }
        startIndySettingThread(0);
        SledLogger.log(3, false, s, "end indyGetOemSetting");
        if (getResult() == null) {
            return -1;
        }
        return ByteUtils.parseIntOrMinusOne(getResult());


    }

    protected int setRegSelSettingE710(int bank, SelectionCriteriaList selectionCriteriaList) {
        String s = logTag;
        SledLogger.log(3, false, s, "indySetRegSelSettingE710");
        if (!isSledAvailable()) {
            return -1;
        }
        notifyProgress(0, getReaderState());
        ReaderStatus.clear();
        ReaderStatus.setParam(bank);
        notifyProgress(1024, 0);
        int result = 0;
        // Only bank 37 applies selections. Any other bank leaves result at 0 and returns -1,
        // though progress is still reset.
        if (bank == 37) {
            copySelection(selectionCriteriaList);
            result = setSelections();
        }
        notifyProgress(0, 1024);
        if (result > 0) {
            return 0;
        }
        return -1;
    }

    /**
     * Writes an access through registers. The pwd hex length must be a multiple of 4, one word per
     * 4 chars, or nothing is written and -1 returns. The local mode parameter hides the field of
     * the same name and is only recorded in ReaderStatus.
     */
    protected int writeRegisters(int addr, int words, String pwd, String dataBytes, int mode) {
        String s = logTag;
        SledLogger.log(3, false, s, "indyWrite");
        if (!isSledAvailable()) {
            return -1;
        }
        AccessState.reset();
        ReaderStatus.clear();
        ReaderStatus.setParam(mode);
        int len = pwd.length();
        if (len % 4 == 0) {
            int numWords = len / 4;
            char[] hexChars = pwd.toCharArray();
            int[] packedData = new int[100];
            ByteUtils.packHexChars(packedData, hexChars);
            int status = ByteUtils.encodeAccessPassword(dataBytes);
            notifyProgress(0, getReaderState());
            notifyProgress(8, 0);
            writeRegister(2562, addr);
            writeRegister(2563, words);
            writeRegister(2566, status);
            writeRegister(2564, numWords);
            // The data registers hold 16 words per page, so offset counts the words past 16.
            // Example: 80 hex chars give 20 words, so offset is 4; words 0-15 go to page 0 and
            // words 16-19 to page 1. 16 words give offset 0 and no page 1.
            int offset = 0;
            if (numWords >= 17) {
                offset = numWords - 16;
            }
            // the data registers hold 16 words per page; page 1 carries the rest
            writeRegister(2568, 0);
            // All 16 page-0 registers are written even when fewer words were given.
            for (int i = 0; i < 16; i++) {
                // Each register value carries its word index in the upper 16 bits and the packed
                // word below it. Example: index 3 with word 0x1234 gives 0x00031234.
                int shifted = i << 16;
                int value = shifted | packedData[i];
                writeRegister((short) (2569 + i), value);
            }
            if (offset > 0) {
                writeRegister(2568, 1);
                for (int j = 0; j < offset; j++) {
                    int shiftedJ = (16 + j) << 16;
                    // packedData has 100 slots, so more than 100 words run past the array here.
                    int value2 = shiftedJ | packedData[16 + j];
                    SledLogger.log(3, true, s, "regValue = " + value2);
                    writeRegister((short) (2569 + j), value2);
                }
            }
            // This stays after every parameter and data register write.
            writeRegister(61440, 17);
            return 0;
        }
        return -1;
    }


    /**
     * Failures return the string "-1". On success getResult is returned unchecked, so it may be
     * null, unlike the int variants.
     */
    protected String processSdCommandString(byte cmd) {
        String s = logTag;
        SledLogger.log(3, false, s, "processSDCmdString 1");
        if (!isSledAvailable()) {
            return Integer.toString(-1);
        }
        ReaderStatus.clear();
        ReaderStatus.setCommand(cmd);
        switch (cmd) {
            case -71:
                notifyProgress(66832, 0);
                break;
            case -69:
                notifyProgress(66864, 0);
                break;
            case -67:
                notifyProgress(66896, 0);
                break;
            case -65:
                notifyProgress(66928, 0);
                break;
            case 0:
                notifyProgress(65616, 0);
                break;
            case 9:
                notifyProgress(66080, 0);
                break;
            case 16:
                notifyProgress(65856, 0);
                break;
            case 23:
                notifyProgress(66400, 0);
                break;
            case 24:
                notifyProgress(66560, 0);
                break;
            default:
                notifyProgress(0, getReaderState());
                return Integer.toString(-1);
        }
        if (sendShortCommand(cmd) <= 0) {
            notifyProgress(0, getReaderState());
            return Integer.toString(-1);
        }
        startSdResponseThread(0);
        SledLogger.log(3, false, s, "end processSDCmdString 1");
        return getResult();
    }


    /**
     * Only keys 5, 17, 45, 50 and 63 are stored. Any other key is ignored but still returns 0. Key
     * 63 is also applied through setSimpleInventory.
     */
    protected int setSettingE710(int offset, String value) {
        String s = logTag;
        SledLogger.log(3, false, s, "indySetSettingE710");
        if (!isSledAvailable()) {
            return -1;
        }
        int parsedValue = ByteUtils.toInt322(value, 0);
        if (offset != 5) {
            if (offset != 17) {
                if (offset != 45) {
                    if (offset != 50) {
                        if (offset == 63) {
                            ReaderConfig.setSetting63(parsedValue);
                            setSimpleInventory(parsedValue);
                        }
                    } else {
                        ReaderConfig.setSetting50(parsedValue);
                    }
                } else {
                    // Key 45 is cleared first, so any value that is not 8 hex chars leaves it at
                    // 0.
                    ReaderConfig.setSetting45(0);
                    if (value.length() == 8) {
                        byte[] bytes = ByteUtils.hexToBytes(value);
                        // This reads the 4 bytes big-endian, the inverse of getIndySetting key 45.
                        // Example: "0A0B0C0D" stores 0x0A0B0C0D.
                        int shift = ((bytes[0] & 255) << 24) + ((bytes[1] & 255) << 16) + ((bytes[2] & 255) << 8) + (bytes[3] & 255);
                        ReaderConfig.setSetting45(shift);
                    }
                }
            } else {
                ReaderConfig.setSetting17(parsedValue);
            }
        } else {
            ReaderConfig.setSetting5(parsedValue);
        }
        return 0;
    }

    protected int setRegSelSetting(int bank, SelectionCriteriaList selectionCriteriaList) {
        String s = logTag;
        SledLogger.log(3, false, s, "indySetRegSelSetting");
        if (!isSledAvailable()) {
            return -1;
        }
        notifyProgress(0, getReaderState());
        ReaderStatus.clear();
        ReaderStatus.setParam(bank);
        notifyProgress(1024, 0);
        int result = 0;
        // Same as setRegSelSettingE710 but through applySelections.
        if (bank == 37) {
            copySelection(selectionCriteriaList);
            result = applySelections();
        }
        notifyProgress(0, 1024);
        if (result > 0) {
            return 0;
        }
        return -1;
    }

    /**
     * Response threads stop before the read thread. connected is cleared even on failure, but
     * sledManager is kept and false is returned when BBSledClose gives -1 or no manager exists.
     */
    public boolean closeSled() {
        String s = logTag;
        SledLogger.log(3, false, s, "closeSled");
        int closeResult = -1;
        stopIndySettingResponseThread();
        stopSDResponseThread();
        stopINVResponseThread();
        stopAccessCmdResponseThread();
        stopAccessCmdTimeoutResponseThread();
        if (readThread != null) {
            if (readThread.getName().equals("SerialReadThread")) {
                stopReadThread();
            } else if (readThread.getName().equals("SerialReadThreadE710")) {
                stopReadThreadE710();
            }
        }
        ArrayList list = pendingCommands;
        if (list != null) {
            list.clear();
            pendingCommands = null;
        }
        if (sledManager != null) {
            closeResult = sledManager.BBSledClose();
        }
        if (statusMonitor != null) {
            statusMonitor.closeBarcode();
            statusMonitor.unregisterReceiver();
            statusMonitor = null;
        }
        SledEventReceiver receiver = connector;
        if (receiver != null) {
            receiver.unregister();
        }
        connected = false;
        useNewDecoder = false;
        listener = null;
        if (closeResult == -1) {
            return false;
        }
        sledManager = null;
        return true;
    }

}
