package app.rfid5;

import android.text.TextUtils;
import app.epc.EpcDatabase;
import app.epc.EpcRecord;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Parses incoming reader packets, and builds and sends outgoing frames and settings.
 */
class BarcodeReader extends AbstractReader {

    private static final String logTag;
    private BluetoothInterface reader;
    /**
     * Stays null until a carrier-info packet sets it. It is appended only when non-null and
     * deviceFound is set.
     */
    private String frequency = null;
    /**
     * Holds a tag string from an inventory packet until the following tag-access packet uses it.
     */
    private String deviceAddress;
    private BluetoothEventReceiver bleScanner;
    private AccessCmdResponseThread accessCmdResponseThread;

    /**
     * Dispatches one incoming packet by the 16-bit type at offset 3. The 16-bit value at offset 5
     * is the length in 32-bit words. Returns the type, -1 for a flagged inventory packet, or -3
     * for an unknown type.
     */
    private int processCommandPackets(byte[] data) {
        SledLogger.log(3, false, logTag, "processCmdPackets");

        int loPtr = ByteConverter.readInt16(data, 3);
        int packetLength = ByteConverter.readInt16(data, 5);
        int subCmd;
        int rssi;
        int count;
        short phase;
        switch (loPtr) {
            case 0: {
                SledLogger.log(3, false, logTag, "COMMAND_BEGIN");
                // An access-response thread left from a previous command is stopped before the
                // next command's timeout is armed.
                if (accessCmdResponseThread != null) {
                    stopAccessCmdResponseThread();
                }
                int commandType = getCommandType(CommandHelper.getCommandCode());
                if (commandType != 5) {
                    switch (commandType) {
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                            startCommandTimeoutThread(0L);
                            break;
                        default:
                            break;
                    }
                } else if (!suppressCommandTimeout) {
                    // Type 5 waits the configured timeout plus 5000 ms unless suppressed. Types 8
                    // to 16 start with 0.
                    startCommandTimeoutThread(DeviceSettings.getTimeout() + 5000);
                }
                setCommandStatus("0");
                break;
            }
            case 10:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_INVENTORY_CYCLE_BEGIN");
                break;
            case 3:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_ANTENNA_BEGIN");
                break;
            case 14:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_COMMAND_ACTIVE");
                break;
            case 64703:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_ABORT_OPERATION");
                break;
            case 2:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_ANTENNA_CYCLE_BEGIN");
                break;
            case 4:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_18K6C_INVENTORY_ROUND_BEGIN");
                break;
            case 5:
                // The length field counts 32-bit words, including three header words. A length of
                // 7 gives (7 - 3) * 4 = 16 payload bytes; zero or less skips the packet.
                rssi = (packetLength - 3) * 4;
                if (rssi > 0) {
                    // Bit 0 of data[1] rejects the packet with -1 before any state changes.
                    if ((data[1] & 1) != 0) {
                        return -1;
                    }

                    // If any of these state bits is set, the tag is not reported at all.
                    if ((getReaderState() & 0xc001fc) == 0) {
                        Helper.reset();
                        // In inventory mode 0, a tag is reported only when Helper mode is 1, and
                        // then only after a progress notification.
                        if (DeviceSettings.getInventoryMode() == 0) {
                            if (Helper.getMode() != 1) {
                                break;
                            }
                            notifyProgress(0, 2);
                        }

                        // Payload bytes minus the pad count in the top two bits of data[1] and two
                        // more bytes. With 16 payload bytes and a pad of 1, 13 bytes are copied
                        // from offset 20. A negative result drops the packet.
                        int offset = rssi - (3 & data[1] >> 6) - 2;
                        if (offset < 0) {
                            break;
                        }
                        byte[] buff = new byte[offset];
                        try {
                            System.arraycopy(data, 20, buff, 0, offset);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        StringBuilder sb = new StringBuilder(getEpcPayload(buff, readingEnabled));

                        if (data.length > 18) {
                            phase = (short) (data[18] & 0xFF);
                            // Bytes 16 and 17 form a little-endian signed value in tenths. 0xFC2E
                            // becomes -978 and is reported as -97.8.
                            rssi = (data[17] & 0xFF) << 8 | (data[16] & 0xFF);
                            double arssi = (short) rssi / 10.0D;
                            if (!paused && !scanning) {
                                if (DeviceSettings.getRssiMode() > 0) {
                                    sb.append(";rssi:").append(arssi);
                                    if (errorFlag) {
                                        sb.append(":pha:").append(phase);
                                    }

                                    if (deviceFound && frequency != null) {
                                        sb.append(":freq:").append(frequency);
                                    }
                                }

                                if (warned) {
                                    // The lookup key is the whole string built so far, including
                                    // any rssi, phase and freq suffix.
                                    EpcRecord epcRecord = EpcDatabase.getInstance().lookup(sb.toString());
                                    if (epcRecord != null && !TextUtils.isEmpty(epcRecord.getCategory())) {
                                        sb.append(";epcdc:").append(epcRecord.getCategory());
                                    }
                                }

                                if ((getReaderState() & 1) > 0) {
                                    // With state bit 0 set, the tag string is held here instead of
                                    // posted. The next tag-access packet prefixes it to the read
                                    // data and clears it.
                                    deviceAddress = sb.toString();
                                } else if (getReaderState() != 0) {
                                    postEvent(0, 5, 0, sb.toString());
                                }
                            } else {
                                // When paused, a ";loc:" index is added and the string is always
                                // posted. When only scanning, just the clamped index goes out as
                                // message 17.
                                if (paused) {
                                    sb.append(";loc:").append(ByteConverter.clampedIndex(arssi));
                                    if (errorFlag) {
                                        sb.append(":pha:").append(phase);
                                    }

                                    if (deviceFound && frequency != null) {
                                        sb.append(":freq:").append(frequency);
                                    }

                                    postEvent(0, 5, 0, sb.toString());
                                } else {
                                    sendMessage(0, 17, 0, ByteConverter.clampedIndex(arssi));
                                }
                            }
                        }
                    }
                }
                break;
            case 6: {
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_18K6C_TAG_ACCESS");
                // Pad count from the top two bits of data[1]; it is subtracted from the read
                // length below.
                subCmd = data[1] >> 6 & 3;
                int command = data[12] & 255;
                Helper.setTagIndex(data[13] & 255);
                Helper.setTagOffset(ByteConverter.readInt16(data, 15));
                // Bit 1 moves the access state from 0 to 1, which lets a later read packet pass
                // the check below. Bit 0 instead stores a mapped access count. Only when neither
                // bit is set is read data copied.
                if ((data[1] & 2) > 0) {
                    if (Helper.getAccessState() == 0) {
                        Helper.setAccessState(1);
                    }
                } else if ((data[1] & 1) > 0) {
                    if (Helper.getAccessState() == 0) {
                        count = Helper.getAccessCount();
                        // Maps the access count to the stored tag offset: 2, 3 and 4 become 12 to
                        // 14, 65535 becomes 10, and any other count is kept as is. This replaces
                        // the offset read from bytes 15 and 16.
                        switch (count) {
                            case 2:
                            case 3:
                            case 4:
                                count += 10;
                                break;
                            case 65535:
                                count = 10;
                        }

                        Helper.setTagOffset(count);
                    }
                } else {
                    Helper.clearAccess();
                    // Read data is copied out only for these three command codes.
                    if (194 == command || 48 == command || 49 == command) {
                        // Read length is the word count times four, minus 12 header bytes, minus
                        // the pad count. A length of 6 with a pad of 2 gives 24 - 12 - 2 = 10
                        // bytes. The checks below keep the copy from offset 20 inside data.
                        rssi = packetLength * 4 - 12;
                        int contentLength = rssi - subCmd;
                        if (rssi > 0 && contentLength >= 0 && data.length >= 20 && contentLength <= data.length - 20
                                && (Helper.getAccessState() == 1 || (getReaderState() & 1) > 0)) {
                            byte[] content = new byte[contentLength];
                            System.arraycopy(data, 20, content, 0, content.length);
                            SledLogger.log(3, false, logTag, "Message_read -> " + content);
                            String hex = getEpcPayload(content, false);
                            if (hex != null) {
                                if ((getReaderState() & 1) > 0) {
                                    // Joins the string held from the preceding inventory packet
                                    // with the read data. deviceAddress is cleared only when hex
                                    // is non-null.
                                    hex = deviceAddress + "^custom=" + hex;
                                    deviceAddress = null;
                                    postEvent(0, 18, 0, hex);
                                } else {
                                    getReaderState();
                                }
                            }

                            if (hex != null) {
                                Helper.setAccessData(hex);
                            }
                        }
                    }
                }
                break;
            }
            case 4080:
                SledLogger.log(3, false, logTag, "INVENTORY_START");
                break;
            case 4081:
                SledLogger.log(3, false, logTag, "STOP_OPERATION");
                break;
            case 9:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_18K6C_INVENTORY_ROUND_END");
                break;
            case 11:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_INVENTORY_CYCLE_END");
                break;
            case 2305:
                SledLogger.log(3, false, logTag, "HST_INV_CFG");
                break;
            case 12: {
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_CARRIER_INFO");
                rssi = (data[13] & 255) << 8 | (data[12] & 255);
                rssi |= (data[14] & 255) << 16;
                int power = (short) rssi;
                if (isValidState()) {
                    // The raw value is scaled by 250 only in a valid state.
                    power *= 250;
                    SledLogger.log(3, true, logTag, "processing freq = " + power);
                }

                SledLogger.log(3, true, logTag, "freq = " + power);
                double log = Math.log10(power);
                // count is the number of decimal digits in power, and it picks the divisor that
                // places the point. 915250 has 6 digits, is divided by 1000 and gives "915.250".
                // Four digits divide by 10 and five by 100. A power of zero or less makes log10
                // -Infinity or NaN, so count falls below 4 and frequency keeps its previous value.
                count = (int) (1.0D + log);
                subCmd = 10;
                switch (count) {
                    case 5:
                        subCmd = 100;
                        break;
                    case 6:
                        subCmd = 1000;
                }

                if (count >= 4) {
                    rssi = power / subCmd;
                    int fraction = power % subCmd;
                    String alpha = String.format("%d.%d", rssi, fraction);
                    frequency = new StringBuilder(alpha).toString();
                    SledLogger.log(3, true, logTag, "a = " + rssi + ", b = " + fraction + ", final freq = " + frequency);
                }
                break;
            }
            case 8:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_ANTENNA_END");
                break;
            case 7:
                SledLogger.log(3, false, logTag, "RF_PACKET_TYPE_ANTENNA_CYCLE_END");
                break;
            // default sits ahead of case 1 but returns, so nothing falls through into case 1.
            default:
                SledLogger.log(3, false, logTag, "default error pkt_type = " + loPtr);
                return -3;
            case 1:
                SledLogger.log(3, false, logTag, "COMMAND_END");
                stopAccessCmdTimeoutResponseThread();
                setCommandStatus("0");
                break;
        }

        return loPtr;
    }

    private void ackDummy() {
        SledLogger.log(3, false, logTag, "ackDummy");
        sendAck();
    }

    /**
     * Returns the number of bytes written. Returns 0 when the frame is empty or a
     * NullPointerException occurs, which covers reader being null. Writes are serialized on
     * LOCK_STATE.
     */
    private int sendPacket(byte[] data) {
        try {
            byte[] packet = buildFramedPacket(data);
            if (packet != null && packet.length > 0) {
                synchronized (LOCK_STATE) {
                    reader.write(packet);
                }

                ByteConverter.logBytes(packet, packet.length);
                return packet.length;
            }
        } catch (NullPointerException e) {
            // reader not available
        }

        return 0;
    }

    /**
     * Sends one frame per criterion, with the index from 0 in byte 2; the byte cast wraps past
     * 255. Returns 1 when there are no criteria, otherwise the result of the last send only.
     */
    private int setSelection() {
        if (protocolHelper == null || protocolHelper.getCriteria() == null || protocolHelper.getCriteria().size() <= 0) {
            return 1;
        }

        int i = 0;
        int ret = 1;
        for (SelectionCriteriaList.SelectionCriterion c : (ArrayList<SelectionCriteriaList.SelectionCriterion>) protocolHelper.getCriteria()) {
            SledLogger.log(3, true, logTag, "setSelection::idx = " + i + " ,action = " + c.getActionType() + " ,type = " + c.getMemType() + " ,startPos = " + c.getStartPos() + " ,length = " + (int) c.getMaskLength() + " ,bit cnt = " + (int) c.getMaskBitLength() + " ,mask = " + c.getMask());

            byte[] mask = ByteConverter.hexToBytes(c.getMask());
            // The header is twelve bytes: 0, 29, the index, 4, the action, the memory type, the
            // start position from byte 6, the mask length in byte 10 and zero in byte 11. The mask
            // bytes follow.
            int len = 12 + mask.length;
            byte[] data = new byte[len];
            data[0] = 0;
            data[1] = 29;
            data[2] = (byte) i;
            data[3] = 4;
            data[4] = (byte) c.getActionType();
            data[5] = (byte) c.getMemType();
            byte[] startPos = ByteConverter.intToBytes(c.getStartPos());
            System.arraycopy(startPos, 0, data, 6, startPos.length);
            data[10] = (byte) c.getMaskLengthInt();
            data[11] = 0;
            System.arraycopy(mask, 0, data, 12, mask.length);
            ret = sendFrame1(data);
            ++i;
        }

        return ret;
    }

    private int removeSelection() {
        SledLogger.log(3, false, logTag, "removeSelection");
        byte subCmd = 52;
        byte[] data = new byte[2];
        data[0] = 0;
        data[1] = subCmd;
        // Local criteria are cleared before the removal frame is sent, whatever the send returns.
        // The frame goes out even when protocolHelper is null.
        if (protocolHelper != null) {
            protocolHelper.getCriteria().clear();
        }

        return sendFrame1(data);
    }

    private int readMacRegister(int address) {
        SledLogger.log(3, false, logTag, "RF_MacReadRegister");
        byte[] data = CommandBuilder.buildMacRead(address);
        // Returns 0 without sending when the builder yields no bytes.
        return data != null && data.length > 0 ? sendRadioCmd(data) : 0;
    }

    /**
     * Gives a name for logging only. Codes 66624 to 66704 keep the initial "RS_SB_SET_COMMAND".
     * Unlisted codes get "RS_SD_UNKNOWN = " followed by the code.
     */
    private String commandTypeName(int code) {
        String name = "RS_SB_SET_COMMAND";
        switch (code) {
            case 0:
                name = "RS_NONE";
                break;
            case 2:
                name = "RS_INVENTORY";
                break;
            case 4:
                name = "RS_READ";
                break;
            case 8:
                name = "RS_WRITE";
                break;
            case 16:
                name = "RS_LOCK";
                break;
            case 32:
                name = "RS_KILL";
                break;
            case 64:
                name = "RS_BLOCKWRITE";
                break;
            case 128:
                name = "RS_BLOCKERASE";
                break;
            case 256:
                name = "RS_BLCOKPERMALOCK";
                break;
            case 512:
                name = "RS_READ_REGISTER";
                break;
            case 1024:
                name = "RS_WRITE_REGISTER";
                break;
            case 2048:
                name = "RS_READ_OEMDATA";
                break;
            case 4096:
                name = "RS_WRITE_OEMDATA";
                break;
            case 8192:
                name = "RS_UPDATE_FW_BEGIN";
                break;
            case 16384:
                name = "RS_UPDATE_FW";
                break;
            case 32768:
                name = "RS_UPDATE_FW_END";
                break;
            case 65536:
                name = "RS_SD_TRIGGER_PRESSED";
                break;
            case 65552:
                name = "RS_SD_CONNECT";
                break;
            case 65568:
                name = "RS_SD_DISCONNECT";
                break;
            case 65584:
                name = "RS_SD_CONNECT_STATE";
                break;
            case 65616:
                name = "RS_SD_GET_VERSION";
                break;
            case 65632:
                name = "RS_SD_GET_BATTERY_STATUS";
                break;
            case 65648:
                name = "RS_SD_GET_BATCH_TOTAL_COUNT";
                break;
            case 65664:
                name = "RS_SD_GET_BATCH_RECORD";
                break;
            case 65680:
                name = "RS_SD_GET_TRIGGER_MODE";
                break;
            case 65792:
                name = "RS_SD_SET_RTC_TIME";
                break;
            case 65808:
                name = "RS_SD_REMOVE_ALL_BATCH";
                break;
            case 65824:
                name = "RS_SD_SET_BUZZER_LEVEL";
                break;
            case 65840:
                name = "RS_SD_SET_AUTO_SLEEP_TIMEOUT";
                break;
            case 65856:
                name = "RS_SD_GET_RTC_TIME";
                break;
            case 65872:
                name = "RS_SD_SET_TRIGGER_MODE";
                break;
            case 65888:
                name = "RS_SD_SET_BUZZER_MUTE";
                break;
            case 65904:
                name = "RS_SD_GET_BUZZER_MUTE";
                break;
            case 65920:
                name = "RS_SD_GET_BUZZER_LEVEL";
                break;
            case 65936:
                name = "RS_SD_GET_AUTO_SLEEP_TIMEOUT";
                break;
            case 66048:
                name = "RS_SD_RFID_REBOOT";
                break;
            case 66064:
                name = "RS_SD_GET_CHARGE_STATE";
                break;
            case 66080:
                name = "RS_SD_GET_SERIAL_NUMBER";
                break;
            case 66096:
                name = "RS_SD_UPDATE_SD_FIRMWARE";
                break;
            case 66112:
                name = "RS_SD_UPDATE_FW_BEGIN";
                break;
            case 66128:
                name = "RS_SD_UPDATE_FW";
                break;
            case 66144:
                name = "RS_SD_UPDATE_FW_END";
                break;
            case 66160:
                name = "RS_SD_TEST_LED_COMM";
                break;
            case 66176:
                name = "RS_SD_TEST_LED_BATT";
                break;
            case 66192:
                name = "RS_SD_TEST_LED_MODE";
                break;
            case 66304:
                name = "RS_SD_TEST_LED_POWER";
                break;
            case 66320:
                name = "RS_SD_TEST_LED_STATUS";
                break;
            case 66336:
                name = "RS_SD_SET_MODE_KEY_ENABLE";
                break;
            case 66352:
                name = "RS_SD_SET_TRIGGER_KEY_ENABLE";
                break;
            case 66368:
                name = "RS_SD_GET_MODE_KEY_ENABLE_STATE";
                break;
            case 66384:
                name = "RS_SD_GET_TRIGGER_KEY_ENABLE_STATE";
                break;
            case 66400:
                name = "RS_SD_GET_BT_VERSION";
                break;
            case 66416:
                name = "RS_SD_GET_BT_NAME";
                break;
            case 66432:
                name = "RS_SD_SET_BT_NAME";
                break;
            case 66448:
                name = "RS_SD_SLED_RESET_DEFAULT";
                break;
            case 66560:
                name = "RS_SD_GET_BOOTLOADER_VERSION";
                break;
            case 66576:
                name = "RS_SD_SET_TAG_BUZZER_ENABLE";
                break;
            case 66592:
                name = "RS_SD_GET_TAG_BUZZER_STATE";
                break;
            case 66608:
                name = "RS_SB_REQ_COMMAND";
                break;
            case 66624:
            case 66640:
            case 66656:
            case 66672:
            case 66688:
            case 66704:
                break;
            case 66816:
                name = "RS_SB_SET_PREFIX";
                break;
            case 66832:
                name = "RS_SB_GET_PREFIX";
                break;
            case 66848:
                name = "RS_SB_SET_SUFFIX";
                break;
            case 66864:
                name = "RS_SB_GET_SUFFIX";
                break;
            case 66880:
                name = "RS_SB_SET_PREAMBLE";
                break;
            case 66896:
                name = "RS_SB_GET_PREAMBLE";
                break;
            case 66912:
                name = "RS_SB_SET_POSTAMBLE";
                break;
            case 66928:
                name = "RS_SB_GET_POSTAMBLE";
                break;
            case 66944:
                name = "RS_SD_GET_SLED_BOARD_TYPE";
                break;
            case 67088:
                name = "RS_SD_GET_SMART_BATT_STATUS";
                break;
            case 67104:
                name = "RS_SD_GET_SMART_BATT_VOLTAGE";
                break;
            case 67120:
                name = "RS_SD_GET_SMART_BATT_PRESENT_STATUS";
                break;
            case 67136:
                name = "RS_SD_GET_SMART_BATT_LEVEL";
                break;
            case 67152:
                name = "RS_SD_GET_SMART_BATT_LIFE_TIME";
                break;
            case 67168:
                name = "RS_SD_GET_SMART_BATT_HEALTH";
                break;
            case 67184:
                name = "RS_SD_GET_SMART_BATT_TEMPERATURE";
                break;
            case 67200:
                name = "RS_SD_GET_SMART_BATT_CYCLE_COUNT";
                break;
            case 67216:
                name = "RS_SD_GET_SMART_BATT_CAPACITY";
                break;
            case 67328:
                name = "RS_SD_GET_SMART_BATT_SERIAL";
                break;
            case 67344:
                name = "RS_SD_SET_LED_ENABLE";
                break;
            case 67360:
                name = "RS_SD_GET_LED_ENABLE_STATE";
                break;
            case 131072:
                name = "RS_SD_TRIGGER_RELEASED";
                break;
            case 262144:
                name = "RS_SD_TRIGGER_LOW_BAT";
                break;
            case 524288:
                name = "RS_STOP";
                break;
            case 1048576:
                name = "RS_SD_COMMAND";
                break;
            case 2097152:
                name = "RS_CARRIER_ON";
                break;
            case 13172735:
                name = "RS_ALL";
                break;
            case 1073741824:
                name = "RS_EXIT";
                break;
            default:
                name = "RS_SD_UNKNOWN = " + code;
        }

        return name;
    }

    /**
     * Sends power, session and target first, then the timeout, Q value, antenna and setting 25,
     * with a 20 ms pause after each. The selection list goes last and only when criteria exist.
     */
    private void loadSettingsE710() {
        SledLogger.log(3, false, logTag, "loadSettingsE710");
        setRegSetting(33, Integer.toString(DeviceSettings.getPower()), Integer
                .toString(DeviceSettings.getSession()), Integer.toString(DeviceSettings.getTarget()), "0");
        ByteConverter.sleepQuietly(20L);
        setRegSetting(19, Integer.toString(DeviceSettings.getTimeout()), (String) null, (String) null, "0");
        ByteConverter.sleepQuietly(20L);
        setRegSetting(31, Integer.toString(DeviceSettings.getQValue()), (String) null, (String) null, "0");
        ByteConverter.sleepQuietly(20L);
        setRegSetting(40, Integer.toString(DeviceSettings.getAntenna()), (String) null, (String) null, "0");
        ByteConverter.sleepQuietly(20L);
        setSetting(25, getSettingString(25));
        ByteConverter.sleepQuietly(20L);
        if (protocolHelper != null && protocolHelper.getCriteria() != null && protocolHelper.getCriteria().size() > 0) {
            sendSelectionList();
        }

    }

    /**
     * Synchronized so that two callers cannot each leave a thread running. The access command is
     * marked running even when no thread starts because the state is 0 or the link is down.
     */
    private synchronized void startAccessResponseThread(long timeout) {
        setAccessCndRunningState(true);
        SledLogger.log(3, false, logTag, "startAccessCmdResponseThread");
        if (accessCmdResponseThread != null) {
            accessCmdResponseThread.cancel();
            if (accessCmdResponseThread.isAlive()) {
                try {
                    // Waits at most the old thread's timeout plus 100 ms. The reference is dropped
                    // even if the thread is still alive.
                    accessCmdResponseThread.join(accessCmdResponseThread.getTimeout() + 100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            accessCmdResponseThread = null;
        }

        if (getReaderState() != 0 && isConnected()) {
            accessCmdResponseThread = new AccessCmdResponseThread(this, timeout);
            accessCmdResponseThread.setName("AccessCmdResponseThread");
            accessCmdResponseThread.start();
        }

    }

    /**
     * Packs the local time into 32 bits, most significant first: year minus 2000 in 6 bits, month
     * in 4, day in 5, hour in 5, minute in 6 and second in 6.
     */
    private final byte[] getCurrentTimeBytes() {
        SledLogger.log(3, false, logTag, "getCurrentTime");
        String sec = null;
        String min = null;
        String hour = null;
        String day = null;
        String mon = null;
        String year = null;
        // Uses the default time zone.
        Calendar cal = new GregorianCalendar();
        sec = Integer.toBinaryString(cal.get(13));
        min = Integer.toBinaryString(cal.get(12));
        hour = Integer.toBinaryString(cal.get(11));
        day = Integer.toBinaryString(cal.get(5));
        mon = Integer.toBinaryString(cal.get(2) + 1);
        year = Integer.toBinaryString(cal.get(1) - 2000);
        String timeStr = "sec = " + sec + " min = " + min + " hour = " + hour + " day = " + day + " mon = " + mon + " year = " + year;
        SledLogger.log(3, false, logTag, timeStr);
        // Each field is right-aligned to its width and the padding spaces become zeros, so month 3
        // becomes "0011". A year offset outside 0 to 63 does not fit its 6 bits and shifts every
        // later field.
        timeStr = (new StringBuilder()).append(String.format("%6S", year)).append(String.format("%4S", mon)).append(String.format("%5S", day)).append(String.format("%5S", hour)).append(String.format("%6S", min)).append(String.format("%6S", sec)).toString();
        timeStr = timeStr.replaceAll(" ", "0");
        SledLogger.log(3, false, logTag, "time string = " + timeStr);
        byte[] hex = new byte[4];

        for (int i = 0; i < hex.length; ++i) {
            // Cuts the 32-character string into four 8-bit groups, first group first.
            long num = Long.parseLong(timeStr.substring(i * 8, 8 + i * 8), 2);
            hex[i] = ByteConverter.toHexByte((int) num);
            SledLogger.log(3, false, logTag, String.format("%02X", Byte.valueOf(hex[i])));
        }

        return hex;
    }

    // Wraps data in an 'S','P' frame with a 16-bit length and a trailing 16-bit byte-sum checksum.
    private final byte[] buildFramedPacket(byte[] data) {
        // The frame is 'S', 'P', data[0], two length bytes, the rest of data and two checksum
        // bytes, which makes n + 6 bytes.
        int len = data.length + 6;
        byte[] buff = new byte[len];
        buff[0] = 'S';
        buff[1] = 'P';
        // data must hold at least one byte. An empty array throws ArrayIndexOutOfBoundsException
        // here, which sendPacket does not catch.
        buff[2] = data[0];
        buff[3] = (byte) (len >> 8 & 255);
        buff[4] = (byte) (len & 255);
        System.arraycopy(data, 1, buff, 5, data.length - 1);
        // pos is the index of the first checksum byte, and the sum covers every byte before it.
        // With data {0x01, 0xAA} the length is 8 and the bytes are 53 50 01 00 08 AA. They sum to
        // 0x0156, which is sent as 01 56. Sums above 0xFFFF keep only their low 16 bits.
        int pos = 4 + data.length;
        int crc = 0;

        for (int kb = 0; kb < pos; ++kb) {
            crc += buff[kb] & 255;
        }

        buff[pos] = (byte) (crc >> 8 & 255);
        ++pos;
        buff[pos] = (byte) (crc & 255);
        return buff;
    }
}
