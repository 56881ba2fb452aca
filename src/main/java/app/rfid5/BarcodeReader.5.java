package app.rfid5;

import android.bluetooth.BluetoothAdapter;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.TimerTask;

public class BarcodeReader extends AbstractReader {
    private static final String logTag;
    protected final CommandHandler mainHandler = new CommandHandler(this);
    protected final EventHandler delayedHandler = new EventHandler(this);
    private BluetoothInterface reader;
    private boolean hotSwap;
    private BluetoothAdapter bluetoothAdapter;
    private TimerTask timeoutTask;
    String lastResponse;
    int retryCount2;
    int hoppingIndex;
    int connectionState2 = 0;
    int readerMode = 2;
    private ResponseTimeoutThread connection;
    private AccessCmdTimeoutThread accessCmdThread;

    /**
     * This applies one register-backed setting chosen by mode. The cached setting is updated
     * before the write, so it changes even when the write fails. State 1024 is raised for the
     * duration and cleared after the switch.
     */
    protected int setRegSetting2(int mode, String val1, String val2, String val3, String val4)
    {
        SledLogger.log(3, false, logTag, "indySetRegSetting");
        if(!isAvailable())
        {
            return -1;
        }
        notifyProgress(0, getReaderState());
        commandState.clear();
        commandState.setCommandId(mode);
        // val1 is parsed once here. Cases that need it in another base or form parse it again
        // themselves.
        int value = ByteConverter.toInt322(val1, 0);
        notifyProgress(1024, 0);
        int result = 0;

        switch (mode)
        {
            case 19:
                settings.setRfState(value);
                result = buildRadioStatus();
                break;
            case 27:
                makeSelectCondition(value, val2, ByteConverter.parseIntOrMinusOne(val3), ByteConverter.parseIntOrMinusOne(val4));
                result = clearSelection();
                break;
            case 31:
                settings.setTxPower(value);
                result = writeRegister(1798, value);
                break;
            case 33:
                settings.setQ(value);
                settings.setMinQ(ByteConverter.toInt322(val2, 0));
                settings.setMaxQ(ByteConverter.toInt322(val3, 0));
                result = setQValue(val1, val2, val3);
                break;
            case 40:
                settings.setReadDelay(value);
                result = buildSettingsFlags();
                break;
            case 61:
                if(val1.equals("1"))
                {
                    settings.setFrequencyHopping(true);
                    result = setFrequencyHoppingTable(2, true);
                }
                else if(val1.equals("0"))
                {
                    settings.setFrequencyHopping(false);
                    result = setFrequencyHoppingTable(2, false);
                }
                // For hopping writes, a zero from setFrequencyHoppingTable is bumped to 1 so that
                // the check after the switch reports success.
                if(result == 0)
                {
                    result++;
                }
                break;
            case 62:
                settings.setHoppingChannel(value);
                result = setFrequencyHoppingTable(2, true);
                if(result == 0)
                {
                    result++;
                }
                break;
            case 64:
                settings.setLinkMode(value);
                result = writeMode(value);
                break;
            case 69:
                settings.setDynRfMode(value);
                // Settings keep the toInt322 value of val1, but the register receives val1 read as
                // hex. Cases 70-72 follow the same split, and handleResponse2 reverses it on
                // read-back.
                int mode_val = ByteConverter.parseRadixInt(val1, 16);
                SledLogger.log(3, false, logTag, "DYNRFMODE = " + mode_val);
                result = writeRegister(3097, mode_val);
                break;
            case 70:
                settings.setDynStartQ(value);
                int sq_val = ByteConverter.parseRadixInt(val1, 16);
                SledLogger.log(3, false, logTag, "DYN_START_Q val = " + sq_val);
                result = writeRegister(3098, sq_val);
                break;
            case 71:
                settings.setDynModeSequence(value);
                int ms_val = ByteConverter.parseRadixInt(val1, 16);
                SledLogger.log(3, false, logTag, "DYN_MODE_SEQUENCE val = " + ms_val);
                result = writeRegister(3099, ms_val);
                break;
            case 72:
                settings.setDynMinMaxQPerMode(value);
                int qp_val = ByteConverter.parseRadixInt(val1, 16);
                SledLogger.log(3, false, logTag, "DYN_MODE_MIN_MAX_Q_PER_MODE val = " + qp_val);
                result = writeRegister(3100, qp_val);
                break;
            case 73:
                // Both strings must carry a two-character prefix, which substring(2) drops before
                // the hex parse. For example, "0x10" gives 16. A string shorter than two
                // characters, or non-hex digits, throws, and nothing here catches it. The write
                // value is parsed as a long so that 32-bit values above 0x7FFFFFFF still parse.
                int mac = Integer.parseInt(val1.substring(2, val1.length()), 16);
                long write = Long.parseLong(val2.substring(2, val2.length()), 16);
                SledLogger.log(3, false, logTag, "mac = " + mac + " ,write = " + write);
                result = writeMacRegister(mac, write);
                break;
            default:
                break;
        }
        notifyProgress(0, 1024);
        // Any positive result from the register helpers maps to 0. A zero result maps to -1, and
        // so does an unmatched mode, because it leaves result at 0.
        if (result > 0)
        {
            return 0;
        }

        return -1;
    }

    /**
     * This dispatches one reader response by the current reader state. Register and OEM reads
     * update the cached settings and report through onTagRead. Other states go through
     * processCommandPackets, and that status is returned. The matching state bit is cleared in
     * each branch, even when the response is too short.
     */
    protected int handleResponse2(byte[] resp)
    {
        int status = 0;

        int current_state = getReaderState();
        // Every response first reports "-1". Branches that recognise the register report again
        // with the real value, so a response that is unmatched or too short ends as "-1".
        onTagRead("-1");
        if(current_state == 512)
        {
            if(resp.length >= 8)
            {
                // Address, value and a third field are taken from fixed offsets. Shorter responses
                // skip decoding, but state 512 is still cleared below.
                commandState.setRegisterResponse(ByteConverter.readInt16(resp, 3), ByteConverter.readInt32(resp, 7), 0);

                if (commandState.getRegisterAddress() == 1798)
                {
                    int rf_mode = ByteConverter.readInt32(resp, 7);
                    // A value of -1 from the reader means no value: the cached setting is kept and
                    // reported instead.
                    if(rf_mode != -1)
                    {
                        settings.setTxPower(rf_mode);
                    }
                    // Power is reported in tenths using integer division. For example, 305 is
                    // reported as "30".
                    onTagRead(Integer.toString(settings.getTxPower() / 10));
                }
                else if(commandState.getRegisterAddress() == 3097)
                {
                    int rf_mode = ByteConverter.readInt32(resp, 7);
                    if(rf_mode != -1)
                    {
                        // The raw value is spelled in hex and that text goes through toInt322, the
                        // same call setRegSetting2 applies to val1, while the write path sends
                        // val1 read as hex. A value written as "25" goes out as 37, and 37 reads
                        // back as "25", so the cached setting matches the write path's.
                        String s = Integer.toHexString(rf_mode);
                        int r = ByteConverter.toInt322(s, 0);
                        SledLogger.log(3, false, logTag, "DYN RF MODE = (int)" + rf_mode + " ,x = 0x" + s + " ,r = " + r);
                        settings.setDynRfMode(r);
                    }
                    SledLogger.log(3, false, logTag, "DYN RF MODE = " + settings.getDynRfMode());
                    onTagRead(Integer.toString(settings.getDynRfMode()));
                }
                else if(commandState.getRegisterAddress() == 3098)
                {
                    int start_q = ByteConverter.readInt32(resp, 7);
                    if(start_q != -1) {
                        String s = Integer.toHexString(start_q);
                        int r = ByteConverter.toInt322(s,0);
                        SledLogger.log(3, false, logTag, "DYN START Q = (int)" + start_q + " ,x = 0x" + s + " ,r = " + r);
                        settings.setDynStartQ(r);
                    }
                    SledLogger.log(3, false, logTag, "DYN START Q = " + settings.getDynStartQ());
                    onTagRead(Integer.toString(settings.getDynStartQ()));
                }
                else if(commandState.getRegisterAddress() == 3099)
                {
                    int mode_seq = ByteConverter.readInt32(resp, 7);
                    if (mode_seq != -1) {
                        String s = Integer.toHexString(mode_seq);
                        int r = ByteConverter.toInt322(s, 0);
                        SledLogger.log(3, false, logTag, "DYN MODE SQEUENCE = (int)" + mode_seq + " ,x = 0x" + s + " ,r = " + r);
                        settings.setDynModeSequence(r);
                    }
                    SledLogger.log(3, false, logTag, "DYN MODE SQEUENCE = " + settings.getDynModeSequence());
                    onTagRead(Integer.toString(settings.getDynModeSequence()));
                }
                else if(commandState.getRegisterAddress() == 3100)
                {
                    int q_per_mode = ByteConverter.readInt32(resp, 7);
                    if (q_per_mode != -1) {
                        String s = Integer.toHexString(q_per_mode);
                        int r = ByteConverter.toInt322(s, 0);
                        SledLogger.log(3, false, logTag, "DYN MIN_MAX_Q_PER_MODE = (int)" + q_per_mode + " ,x = 0x" + s + " ,r = " + r);
                        settings.setDynMinMaxQPerMode(r);
                    }
                    SledLogger.log(3, false, logTag, "DYN MIN_MAX_Q_PER_MODE = " + settings.getDynMinMaxQPerMode());
                    onTagRead(Integer.toString(settings.getDynMinMaxQPerMode()));
                }
                else if(commandState.getRegisterAddress() == 513)
                {
                    int antenna = ByteConverter.readInt32(resp, 7);
                    if(antenna != -1)
                    {
                        settings.setLinkMode(antenna);
                    }
                    onTagRead(Integer.toString(settings.getLinkMode()));
                }
                else if(commandState.getRegisterAddress() == 3075)
                {
                    int power = ByteConverter.readInt32(resp, 7);
                    if(power != -1)
                    {
                        // Link frequency is the low 16 bits times 6, divided by the high 16 bits,
                        // with the decimal point removed from the text. For example, 0x00030064
                        // gives 100 * 6.0 / 3 = 200.0, which is stored as "2000".
                        String t = Double.toString((0xffff & power) * 6.0 / (power >> 16)).replaceAll("\\.", "");
                        settings.setLinkFrequency(t);
                    }
                    onTagRead(settings.getLinkFrequency());
                }
                else if(commandState.getRegisterAddress() == 3074)
                {
                    int cycle = ByteConverter.readInt32(resp, 7);
                    if(cycle != -1)
                    {
                        settings.setCycleTime(cycle);
                    }
                    onTagRead(Integer.toString(settings.getCycleTime()));
                }
                else if(commandState.getRegisterAddress() == 2309)
                {
                    int read_delay = ByteConverter.readInt32(resp, 7);
                    if(read_delay != -1)
                    {
                        settings.setReadDelay(read_delay);
                    }
                    onTagRead(Integer.toString(settings.getReadDelay()));
                }
                else if(commandState.getRegisterAddress() == 2307)
                {
                    int rssi_mode = ByteConverter.readInt32(resp, 7);
                    if(rssi_mode != -1)
                    {
                        // Register 2307 packs three 4-bit fields: Q in bits 0-3, max Q in bits 4-7
                        // and min Q in bits 8-11. For example, 0x2F4 gives Q=4, max=15 and min=2.
                        settings.setQ(rssi_mode & 15);
                        settings.setMaxQ(rssi_mode >> 4 & 15);
                        settings.setMinQ(rssi_mode >> 8 & 15);
                    }
                    // Only command ids 33, 26 and 28 report a Q field. Any other id leaves the
                    // "-1" reported at the top.
                    if(commandState.getCommandId() == 33)
                    {
                        onTagRead(Integer.toString(settings.getQ()));
                    }
                    else if(commandState.getCommandId() == 26)
                    {
                        onTagRead(Integer.toString(settings.getMinQ()));
                    }
                    else if(commandState.getCommandId() == 28)
                    {
                        onTagRead(Integer.toString(settings.getMaxQ()));
                    }
                }
                else if(commandState.getRegisterAddress() == 1797)
                {
                    int rf_state = ByteConverter.readInt32(resp, 7);
                    if(rf_state != -1)
                    {
                        settings.setRfState(rf_state);
                    }
                    onTagRead(Integer.toString(settings.getRfState()));
                }
                else if(commandState.getRegisterAddress() == 0)
                {
                    // Bytes 7, 6, 5 and 4 are joined in that order as decimal text with no
                    // separator. For example, bytes 1,2,3,4 at indexes 7..4 give "1234".
                    // Byte.toString is signed, so a byte above 0x7F starts out as negative text.
                    String hv = Integer.toString(ByteConverter.parseRadixInt(Byte.toString(resp[7]), 10));
                    hv = hv + Integer.toString(ByteConverter.parseRadixInt(Byte.toString(resp[6]), 10));
                    hv = hv + Integer.toString(ByteConverter.parseRadixInt(Byte.toString(resp[5]), 10));
                    hv = hv + Integer.toString(ByteConverter.parseRadixInt(Byte.toString(resp[4]), 10));
                    onTagRead(hv);
                }
                else if(commandState.getRegisterAddress() == 2919)
                {
                    onTagRead(Integer.toString(ByteConverter.readInt32(resp, 7)));
                }
                else if(commandState.getRegisterAddress() == 2920)
                {
                    onTagRead(Integer.toString(ByteConverter.readInt32(resp, 7)));
                }
                else if(commandState.getRegisterAddress() == 2927)
                {
                    onTagRead(Integer.toString(ByteConverter.readInt32(resp, 7)));
                }
                else if(commandState.getRegisterAddress() == 64959)
                {
                    int select_state = ByteConverter.readInt16(resp, 7);
                    commandState.setRegisterValue(select_state);
                    // The select state equals the register address when it succeeds and reports
                    // "0". 64958 reports "-1", and any other value leaves the initial "-1".
                    if(commandState.getRegisterValue() == 64959)
                    {
                        onTagRead(Integer.toString(0));
                    }
                    else if(commandState.getRegisterValue() == 64958)
                    {
                        onTagRead(Integer.toString(-1));
                    }
                }
                else if (commandState.getRegisterAddress() == 2049)
                {
                    onTagRead(Integer.toString(ByteConverter.readInt32(resp,7)));
                }
                else if (commandState.getRegisterAddress() == 2050)
                {
                    onTagRead(Integer.toString(ByteConverter.readInt32(resp,7)));
                }
                else if (commandState.getRegisterAddress() == 2051)
                {
                    onTagRead(Integer.toString(ByteConverter.readInt32(resp,7)));
                }
                else if (commandState.getRegisterAddress() == 2052)
                {
                    onTagRead(Integer.toString(ByteConverter.readInt32(resp,7)));
                }
                else if (commandState.getRegisterAddress() == 2053 ||
                        commandState.getRegisterAddress() == 2054 ||
                        commandState.getRegisterAddress() == 2055 ||
                        commandState.getRegisterAddress() == 2056 ||
                        commandState.getRegisterAddress() == 2057 ||
                        commandState.getRegisterAddress() == 2058 ||
                        commandState.getRegisterAddress() == 2059 ||
                        commandState.getRegisterAddress() == 2060)
                {
                    int i;
                    StringBuilder stringBuilder;
                    stringBuilder = new StringBuilder();
                    // This is a hex dump of everything from index 4 to the end, two uppercase
                    // digits per byte. For example, 0x0A,0xFF gives "0AFF". The mask keeps each
                    // byte to exactly two digits.
                    for (i = 4; i < resp.length; i++)
                    {
                        stringBuilder.append(String.format("%02X", resp[i] & 0xff));
                    }
                    onTagRead(stringBuilder.toString());
                }
            }

            notifyProgress(0, 512);
        }
        else if (current_state == 2048)
        {
            if(resp.length >= 48)
            {
                // The OEM response needs at least 48 bytes: address at offset 27, value at 31 and
                // the third field at 47.
                commandState.setRegisterResponse(ByteConverter.readInt32(resp,27), ByteConverter.readInt32(resp, 31), ByteConverter.readInt32(resp, 47));

                if (commandState.getRegisterAddress() == 172)
                {
                    settings.setOemRegister172(commandState.getRegisterValue());
                    onTagRead(Integer.toString(settings.getOemRegister172()));
                }
                else if (commandState.getRegisterAddress() == 140)
                {
                    // Only the bits above the low byte are kept. For example, 0x1234 is stored as
                    // 0x12 = 18.
                    settings.setOemRegister140(commandState.getRegisterValue() >> 8);
                    onTagRead(Integer.toString(settings.getOemRegister140()));
                }
                else if (commandState.getRegisterAddress() == 164)
                {
                    settings.setOemRegister164(commandState.getRegisterValue());
                    onTagRead(Integer.toString(settings.getOemRegister164()));
                }
                else if (commandState.getRegisterAddress() == 166)
                {
                    settings.setOemRegister166(commandState.getRegisterValue());
                    // Stored as read but reported divided by 10, using integer division.
                    onTagRead(Integer.toString(settings.getOemRegister166() / 10));
                }
                else if (commandState.getRegisterAddress() == 963)
                {
                    settings.setOemRegister963(commandState.getRegisterValue());
                    onTagRead(Integer.toString(settings.getOemRegister963()));
                }
                else if (commandState.getRegisterAddress() == 55)
                {
                    settings.setOemRegister55(commandState.getRegisterValue());
                    onTagRead(Integer.toString(settings.getOemRegister55()));
                }
            }

            notifyProgress(0, 2048);
        }
        else if(current_state == 4096)
        {
            if(resp.length >= 32)
            {
                commandState.setStatus(ByteConverter.readInt32(resp,31));
                // Any response of 32 bytes or more reports "0", whatever the status at offset 31
                // holds.
                onTagRead(Integer.toString(0));
            }

            notifyProgress(0, 4096);
        }
        else if(current_state == 8192)
        {
            if(resp.length >= 64)
            {
                // Byte 60 is the status, and only 14 reports "0". Byte values are signed, which
                // makes no difference for these small codes.
                commandState.setStatus(resp[60]);
                if(commandState.getStatus() == 14)
                {
                    onTagRead(Integer.toString(0));
                }
            }

            notifyProgress(0, 8192);
        }
        else if(current_state == 16384)
        {
            if(resp.length >= 16)
            {
                commandState.setStatus(resp[12]);
                if(commandState.getStatus() == 0)
                {
                    onTagRead(Integer.toString(0));
                }
            }
            notifyProgress(0, 16384);
        }
        else if (current_state == 32768)
        {
            if (resp.length >= 16)
            {
                commandState.setStatus(resp[12]);
                if (commandState.getStatus() == 10 || commandState.getStatus() == 9)
                {
                    onTagRead(Integer.toString(0));
                }
            }
            notifyProgress(0, 32768);
        }
        else
        {
            status = processCommandPackets(resp);
            if(status == 1)
            {
                // Bit 2 is tested before bit 1, so when both are set only message 5 is scheduled.
                if((current_state & 2) > 0)
                {
                    delayedHandler.sendEmptyMessageDelayed(5, settings.getRetryDelay());
                }
                else if ((current_state & 1) > 0)
                {
                    delayedHandler.sendEmptyMessageDelayed(32, settings.getRetryDelay());
                }
                else
                {
                    int resp_msg = getRfCommandMessage(commandState.getCommandId());

                    // Only the access-style messages (51, 52 and 7 through 16) go through the
                    // retry and result logic. Every other completed command just clears the
                    // current state.
                    if ((resp_msg == 51) || (resp_msg == 52) || (resp_msg >= 7 && resp_msg <= 16))
                    {
                        if (accessStatus.needsRetry())
                        {
                            // Once the retry limit is reached, the access fails with -32.
                            // Otherwise each single access state (4, 8, 16, 32, 64, 256, 128)
                            // schedules its own retry message after the access retry delay.
                            if (accessStatus.retryLimitReached(settings.getAccessRetryLimit(), true))
                            {
                                notifyProgress(0, getReaderState());
                                postEvent(0, resp_msg, -32, null);
                            }
                            else if ((current_state == 4))
                            {
                                delayedHandler.sendEmptyMessageDelayed(6, settings.getAccessRetryDelay());
                            }
                            else if ((current_state == 8))
                            {
                                delayedHandler.sendEmptyMessageDelayed(22, settings.getAccessRetryDelay());
                            }
                            else if ((current_state == 16))
                            {
                                delayedHandler.sendEmptyMessageDelayed(23, settings.getAccessRetryDelay());
                            }
                            else if ((current_state == 32))
                            {
                                delayedHandler.sendEmptyMessageDelayed(24, settings.getAccessRetryDelay());
                            }
                            else if ((current_state == 64))
                            {
                                delayedHandler.sendEmptyMessageDelayed(25, settings.getAccessRetryDelay());
                            }
                            else if ((current_state == 256))
                            {
                                delayedHandler.sendEmptyMessageDelayed(26, settings.getAccessRetryDelay());
                            }
                            else if ((current_state == 128))
                            {
                                delayedHandler.sendEmptyMessageDelayed(27, settings.getAccessRetryDelay());
                            }
                            else
                            {
                                notifyProgress(0, getReaderState());
                            }
                        }
                        else
                        {
                            notifyProgress(0, getReaderState());
                            // Any success wins and reports 0. Tag data is attached only for states
                            // 4, 4194304 and 8388608. Without a success, a nonzero error code is
                            // used, or -1 if the code is 0. With neither successes nor errors, the
                            // backscatter error is used, or -32 when it is 0.
                            if (accessStatus.getSuccessCount() > 0)
                            {
                                if ((current_state == 4) ||
                                        (current_state == 4194304) ||
                                        (current_state == 8388608))
                                {
                                    postEvent(0, resp_msg, 0, accessStatus.getTagData());
                                }
                                else
                                    postEvent(0, resp_msg, 0, null);
                            }
                            else if (accessStatus.getErrorCount() > 0)
                                postEvent(0, resp_msg, (accessStatus.getErrorCode() != 0 ? accessStatus.getErrorCode() : -1), null);
                            else
                                postEvent(0, resp_msg, (accessStatus.getBackscatterError() == 0 ? -32 : accessStatus.getBackscatterError()), null);
                        }
                    }
                    else
                        notifyProgress(0, getReaderState());
                }
            }
            else if (status == 0xf10)
            {
                // Inventory is restarted only when bit 2 is clear.
                if ((current_state & 2) == 0)
                    indyInventory();
            }
            else if(status == 0xf11)
            {
                stop();
            }
            else if (status == 0xfcbf)
            {
                onTagRead(Integer.toString(0));
                notifyProgress(0, 0x02);
            }
            else if (status == -3)
            {
                // State 2 is left standing on -3. Any other state is cleared.
                if(getReaderState() != 2)
                {
                    notifyProgress(0, getReaderState());
                }
            }
        }
        return status;
    }

    /**
     * Six register writes run in a fixed order, and their results are summed. setRegSetting2
     * treats any positive sum as success.
     */
    protected int setQValue(String q_val, String min_q, String max_q)
    {
        int status = 0;
        int qparams;

        SledLogger.log(3, false, logTag, "setQvalue");

        qparams = writeRegister(2305, reg_setting.AutoLeadingZeroRemove(1) | reg_setting.RadioBandSelect(0) | reg_setting.DiodeBiasEnable(0));
        status = status + qparams;

        qparams = writeRegister(2306, 1);
        status = status + qparams;

        // Arguments arrive in the order q, min, max, matching case 33, where val2 is min and val3
        // is max.
        qparams = writeRegister(2307, reg_setting.RfqValue(ByteConverter.parseIntOrMinusOne(q_val)) | reg_setting.MaxQValue(ByteConverter.parseIntOrMinusOne(max_q)) | reg_setting.MinQValue(ByteConverter.parseIntOrMinusOne(min_q)) | reg_setting.InventorySessionMatchSELFlag(4) | reg_setting.RFQDBMFormat(0));
        status = status + qparams;

        qparams = writeRegister(2308, reg_setting.RecordSortingRSSIOnly(0) | reg_setting.RecordSortingPCBitsOnly(0));
        status = status + qparams;

        qparams = writeRegister(2310, 0);
        status = status + qparams;

        qparams = writeRegister(1799, 0);
        status = status + qparams;

        return status;
    }

    /**
     * Returns -1 when the reader is unavailable and -13 when the URI cannot be opened. Otherwise
     * it returns 0 as soon as the worker thread starts, and the outcome arrives only through
     * events: 66/68 when erFlash is set, 48/50 otherwise.
     */
    protected int updateFirmwareFromUri(final Uri uri, final boolean wrFlash, final boolean erFlash)
    {
        SledLogger.log(3, false, logTag, "sledUpdateFW 2");
        if(!isAvailable())
        {
            return -1;
        }
        String fw = null;
        InputStream iStream = null;

        try {
            iStream = context.getContentResolver().openInputStream(uri);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }

        if(iStream == null)
        {
            return -13;
        }

        switch(getConnectionMode())
        {
            case 1:
                fw = processSdCmdString((byte)0);
                break;
            case 2:
                fw = processSdCommandString2((byte)0);
                break;
        }
        // The firmware version string is read on the calling thread, before the upgrade thread
        // starts. Connection modes other than 1 and 2 pass null.
        final String fw_ver = fw;
        Thread thread = new Thread()
        {
            public void run()
            {
                ByteConverter.sleepQuietly(900L);
                FirmwareUpgrader fwUpg = new FirmwareUpgrader(BarcodeReader.this, fw_ver, wrFlash, erFlash);
                boolean start_upgrade = fwUpg.startUpgrade(context, uri);
                boolean write_fw = false;
                setBusy(true);
                if(start_upgrade)
                {
                    if(erFlash)
                    {
                        postEvent(1, 66, 0, null);
                    }
                    else
                    {
                        postEvent(1, 48, 0, null);
                    }
                    write_fw = fwUpg.writeFirmware(context, uri);
                }
                else
                {
                    if(erFlash)
                    {
                        postEvent(1, 66, -1, null);
                    }
                    else
                    {
                        postEvent(1, 48, -1, null);
                    }
                }
                // finishUpgrade runs even after a failed start. The busy flag is set only around
                // the write and is cleared right after finishUpgrade.
                boolean finish_upg = fwUpg.finishUpgrade();
                setBusy(false);
                if(start_upgrade && write_fw && finish_upg)
                {
                    if(erFlash)
                    {
                        // The success event is delayed 2000 ms, while failure events are posted at
                        // once.
                        sendMessageDelayed(1, 68, 0, null, 2000);
                    }
                    else
                    {
                        sendMessageDelayed(1, 50, 0, null, 2000);
                    }
                }
                else
                {
                    if(erFlash)
                    {
                        postEvent(1, 68, -1, null);
                    }
                    else
                    {
                        postEvent(1, 50, -1, null);
                    }
                }
            }
        };
        thread.setName("sledUpdateFW 2");
        thread.start();
        return 0;
    }

    protected void notifyInventoryStateChanged(int reason)
    {
        // Only idle (0) or inventory (2) states produce the event. Reason 20 is reported as -37.
        if (getReaderState() == 0x02 || getReaderState() == 0x00)
        {
            notifyProgress(0, getReaderState());
            if(reason == 20)
                reason = -37;
            SledLogger.log(0, true, logTag, "sledInventoryStateChanged reason = " + reason);
            postEvent(1, 46, reason, null);
        }
    }

    /**
     * Sets state 32 and command id 10, sends the kill frame and starts the access response wait.
     * The 0 return means only that the frame was sent. Retries use message 24, through the
     * state-32 path in handleResponse2.
     */
    protected int killTag(final String killPassword, final String accessPassword) {
        SledLogger.log(3, false, logTag, "indyKillE710");
        if(!isAvailable())
        {
            return -1;
        }
        notifyProgress(0, getReaderState());
        notifyProgress(32, 0);
        accessStatus.reset();
        commandState.clear();
        commandState.setCommandId(10);
        int encode_kill_pwd = ByteConverter.encodeKillPassword(killPassword);
        int encode_access_pwd = ByteConverter.encodeAccessPassword(accessPassword);
        byte[] kill_pwd_bytes =  ByteConverter.intToBytes(encode_kill_pwd);
        byte[] access_pwd_bytes = ByteConverter.intToBytes(encode_access_pwd);
        byte[] send_buf = new byte[2 + kill_pwd_bytes.length + access_pwd_bytes.length];
        send_buf[0] = 0x00;
        send_buf[1] = 0x28;
        System.arraycopy(kill_pwd_bytes, 0 ,send_buf, 2, kill_pwd_bytes.length);
        // The access password is copied at the fixed offset 6. This layout holds only when the
        // kill password encodes to four bytes, even though the buffer length is computed from both
        // arrays.
        System.arraycopy(access_pwd_bytes, 0 ,send_buf, 6, access_pwd_bytes.length);
        sendFrame1(send_buf);
        startAccessCmdResponseThreadE710(0L);
        return 0;
    }

    /**
     * Each accepted command raises its own progress state before sending. An unknown command
     * clears the current state and returns "-1", and so does a failed send.
     */
    protected String processSdCmdString(byte cmd)
    {
        SledLogger.log(3, false, logTag, "processSDCmdString 1");
        if(!isAvailable())
        {
            return Integer.toString(-1);
        }
        commandState.clear();
        commandState.setSdCommand((byte)cmd);

        switch (cmd)
        {
            case 24:
                notifyProgress(66560, 0);
                break;
            case 23:
                notifyProgress(66400, 0);
                break;
            case 9:
                notifyProgress(66080, 0);
                break;
            case 6:
                notifyProgress(66416, 0);
                break;
            case 16:
                notifyProgress(65856, 0);
                break;
            case 0:
                notifyProgress(65616, 0);
                break;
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
            default:
                notifyProgress(0, getReaderState());
                return Integer.toString(-1);
        }

        if(sendCommand(cmd) > 0)
        {
            startSdResponseThread(0);
            SledLogger.log(3, false, logTag, "end processSDCmdString 1");
            return getLastResult();
        }
        else{
            notifyProgress(0, getReaderState());
        }
        return Integer.toString(-1);
    }

    /**
     * Returns the parsed reply, or -1 when the command is unknown, the send fails or no reply text
     * arrives. Commands -128, -77 and 29 return early without the common send path.
     */
    protected int processSdCommand(byte cmd)
    {
        byte[] val;
        long timeout = 0;
        SledLogger.log(3, false, logTag, "processSDCmd 1");
        if (!isAvailable())
            return -1;
        commandState.clear();
        commandState.setSdCommand((byte) cmd);
        switch (cmd)
        {
            case -128:
                // the command is sent together with four bytes of the current time
                notifyProgress(65792, 0);
                // The command is sent together with four bytes of the current time.
                val = getCurrentTimeBytes();
                if (sendRawCommand2(new byte[]{cmd, val[0], val[1], val[2], val[3]}) <= 0)
                {
                    return -1;
                }
                startSdResponseThread(0);
                if (getLastResult() == null)
                {
                    return -1;
                }
                return ByteConverter.parseIntOrMinusOne(getLastResult());
            case -124:
                // Only this command waits with a 10000 ms timeout. All others pass 0.
                timeout = 10000;
                notifyProgress(65808, 0);
                break;
            case 31:
                notifyProgress(67360, 0);
                break;
            case 112:
                notifyProgress(65552, 0);
                break;
            case 113:
                notifyProgress(65568, 0);
                break;
            case -111:
                notifyProgress(66048, 0);
                break;
            case -96:
                notifyProgress(66448, 0);
                break;
            case 8:
                notifyProgress(65584, 0);
                break;
            case 2:
                notifyProgress(65648, 0);
                break;
            case 1:
                notifyProgress(65632, 0);
                break;
            case 7:
                notifyProgress(65680, 0);
                break;
            case 25:
                notifyProgress(66944, 0);
                break;
            case -77:
                // This command posts its event and sends, but never waits for a reply. It returns
                // 0 whether or not the send worked.
                postEvent(4, 89, 0, null);
                notifyProgress(66640, 0);
                sendCommand((byte) -77);
                return 0;
            case 28:
                notifyProgress(66592, 0);
                break;
            case 29:
                // The state is cleared before sending, and success returns 0 without waiting for a
                // reply.
                notifyProgress(0, getReaderState());
                if (sendCommand(cmd) <= 0)
                {
                    return -1;
                }
                return 0;
            case -75:
                notifyProgress(66672, 0);
                break;
            case -73:
                notifyProgress(66704, 0);
                break;
            case -31:
                notifyProgress(66160, 0);
                break;
            case -30:
                notifyProgress(66176, 0);
                break;
            case -29:
                notifyProgress(66192, 0);
                break;
            case -28:
                notifyProgress(66304, 0);
                break;
            case -27:
                notifyProgress(66320, 0);
                break;
            case 17:
                notifyProgress(65920, 0);
                break;
            case 18:
                notifyProgress(65936, 0);
                break;
            case 20:
                notifyProgress(66064, 0);
                break;
            case 19:
                notifyProgress(65904, 0);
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

        if(sendCommand(cmd) > 0)
        {
            startSdResponseThread(timeout);
            SledLogger.log(3, false, logTag, "end processSDCmd 1");
            if (getLastResult() == null)
            {
                return -1;
            }
            int resp = ByteConverter.parseIntOrMinusOne(getLastResult());
            // After command 112 replies 0, settings are reloaded once a 200 ms pause has passed.
            if (cmd == 112 && resp == 0)
            {
                ByteConverter.sleepQuietly(200);
                loadSettings();
            }
            return resp;
        }
        else
        {
            notifyProgress(0, getReaderState());
        }
        return -1;
    }

    protected int startInventory(boolean targetSL, boolean readTag, boolean readBarcode, boolean hasRfid, boolean hasBarcode, boolean inventoryEnabled)
    {
        SledLogger.log(3, false, logTag, "indyInventoryE710 2");
        if(!isAvailable())
        {
            return -1;
        }
        notifyProgress(0, getReaderState());
        // The ignore-abort flag is reset before state 2 is raised for the new inventory.
        reader.resetIgnoreAbort();
        notifyProgress(2, 0);
        commandState.clear();
        commandState.setCommandId(18);
        this.inventoryRunning = targetSL;
        this.readingEnabled = readTag;
        this.scanning = readBarcode;
        this.paused = hasRfid;
        this.errorFlag = hasBarcode;
        this.deviceFound = inventoryEnabled;
        ready = false;
        accessStatus.reset();
        // Only targetSL reaches the frame, as 1 or 0 in its third byte. The method returns 0
        // without waiting for tags.
        sendFrame1(new byte[]{0x00, 0x01, targetSL ? (byte)0x01 : (byte)0x00});

        return 0;
    }

    protected int setSelectFlag(boolean targetA)
    {
        // The flag is recorded before the frame is sent. The third byte is 1 for targetA and 2
        // otherwise.
        setCmdFlag(targetA);
        byte[] val;
        if (targetA)
        {
            val =  new byte[]{0x00, 0x20, 0x01};
        }
        else
        {
            val =  new byte[]{0x00, 0x20, 0x02};
        }
        return sendFramedPacket(val);
    }
}
