package app.rfid5;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

class BarcodeReader extends BaseReader {
    private static final String logTag;
    int retryCount2;
    String deviceAddress2 = "00:00:00:00:00:00";
    private BluetoothInterface reader;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner leScanner;
    private String deviceAddress;
    private Timer timer;
    private CopyOnWriteArrayList listeners;
    private AccessCmdResponseThreadE710 accessCmdResponseThreadE710;
    private AccessCmdTimeoutThread accessCmdThread;
    private String lastResult;

    private boolean isValidState() {
        // Only the listed command types count as valid. All others, such as 1, 7 and 9, return
        // false.
        switch (settings.getCommandType()) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 10:
            case 12:
            case 16:
            case 18:
            case 20:
            case 21:
            case 22:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 30:
            case 32:
            case 33:
            case 34:
            case 35:
                return true;
        }

        return false;
    }

    /**
     * The result is the sum of both register writes. The option bit in 0x905 is set only when the
     * extra flag is nonzero.
     */
    private int buildSettingsFlags() {
        return writeRegister(0x902, 1)
                + writeRegister(0x905, (settings.getExtraFlag() != 0 ? Bits.optionBit() : 0) | Bits.modeField(0));
    }

    private int buildDefaultFlags() {
        // Unlike buildSettingsFlags, this always sets the option bit.
        return writeRegister(0x902, 1)
                + writeRegister(0x905, Bits.optionBit() | Bits.modeField(0));
    }

    private int buildRadioStatus() {
        return writeRegister(0x705, settings.getRadioStatus());
    }

    private int sendSelectionList() {
        int nResult = 0;
        // A null or empty selection writes no registers and returns 0.
        if (selection != null && selection.getCriteria() != null && selection.getCriteria().size() > 0) {
            int nIndex = 0;
            // Each entry selects its slot through 0x800, writes 0x801 to 0x805, then writes 0x800
            // again. Mask writes are not added to the returned total.
            for (SelectionConfig.SelectionEntry nListItem : (ArrayList<SelectionConfig.SelectionEntry>) selection.getCriteria()) {
                nResult += writeRegister(0x800, nIndex);
                int nFlag1 = Bits.enableBit() | Bits.targetField(4) | Bits.actionField(nListItem.getActionType()) | Bits.truncateField(0);
                nResult += writeRegister(0x801, nFlag1);
                nFlag1 = Bits.memBankField(nListItem.getMemType()) | Bits.bankReservedField(0);
                nResult += writeRegister(0x802, nFlag1);
                nResult += writeRegister(0x803, nListItem.getStartPos());
                nFlag1 = Bits.maskLengthField(nListItem.getMaskLength()) | Bits.lengthReservedField(0);
                nResult += writeRegister(0x804, nFlag1);
                writeMaskRegister((short) 0x805, nListItem.getMaskBitLength(), nListItem.getMask());
                nResult += writeRegister(0x800, nIndex);
                nIndex++;
            }

            // clear the remaining selection slots
            while (nIndex < 8) {
                writeRegister(0x800, nIndex);
                writeRegister(0x801, 0);
                nIndex++;
            }

        }

        return nResult;
    }

    private synchronized void startAccessCmdTimeout(final long lStartDelay) {
        DebugLog.log(3, false, logTag, "startAccessCmdTimeoutResponseThread");
        // The previous timeout thread is stopped first, so at most one runs. A new one starts only
        // when the reader state is nonzero and the link is connected.
        stopAccessCmdTimeoutResponseThread();
        if (getReaderState() != 0 && isConnected()) {
            this.accessCmdThread = new AccessCmdTimeoutThread(this, lStartDelay);
            this.accessCmdThread.setName("AccessCmdTimeoutResponseThread");
            this.accessCmdThread.start();
        }
    }

    private int clearSelection() {
        DebugLog.log(3, false, logTag, "removeSelection");
        if (selection != null) {
            // The in-memory criteria are emptied before the hardware slots are rewritten.
            selection.getCriteria().clear();
        }

        int nResult = 0;

        int nIndex;
        // Slots are cleared from 7 down to 0. Each slot is fully written and then disabled with
        // 0x801 = 0. Only the 0x801 to 0x804 writes are counted.
        for (nIndex = 7; nIndex >= 0; nIndex--) {
            writeRegister(0x800, nIndex);
            int nValue = Bits.enableBit() | Bits.targetField(4) | Bits.actionField(0) | Bits.truncateField(0);
            nResult += writeRegister(0x801, nValue);
            nValue = Bits.memBankField(entry.getMemType()) | Bits.bankReservedField(0);
            nResult += writeRegister(0x802, nValue);
            nResult += writeRegister(0x803, entry.getStartPos());
            nValue = Bits.maskLengthField(entry.getMaskLength()) | Bits.lengthReservedField(0);
            nResult += writeRegister(0x804, nValue);
            writeMaskRegister((short) 0x805, entry.getMaskBitLength(), entry.getMask());
            writeRegister(0x800, nIndex);
            writeRegister(0x801, 0);
        }
        return nResult;
    }

    private void setCmdFlag(boolean bFlag) {
        if (bFlag) {
            // Byte 2 of the default command is 1 for true and 2 for false.
            defaultCommand[2] = 1;
        } else {
            defaultCommand[2] = 2;
        }
    }

    private int rebootRadio() {
        DebugLog.log(3, false, logTag, "RF_RadioReboot");
        byte[] cmd = macRegisterCodec.getRebootCommand();
        // When the codec supplies no reboot command, nothing is sent and 0 is returned.
        if (cmd != null && cmd.length > 0) {
            return sendRadioCmd(cmd);
        } else {
            return 0;
        }
    }

    protected int sendRadioCmd(byte[] command) {
        if (!isAvailable()) {
            return -1;
        } else if (command != null && command.length > 0) {
            // One prefix byte of value 1 is added, so {0x0A, 0x0B} becomes {1, 0x0A, 0x0B}. An
            // unavailable reader gives -1. A null or empty command gives -2.
            byte[] realCommand = new byte[command.length + 1];
            realCommand[0] = 1;
            System.arraycopy(command, 0, realCommand, 1, command.length);
            return sendFramedPacket(realCommand);
        } else {
            return -2;
        }
    }

    protected void disconnectBluetooth() {
        DebugLog.log(3, false, logTag,"disconnectBT");
        // With no adapter, nothing is stopped or disconnected.
        if (bluetoothAdapter == null) return;

        // Scanning is stopped before the link is closed. Type 2 takes the BLE path, and any other
        // value takes the classic path.
        stopScan();

        if (getBtType() == 2) {
            DebugLog.log(2, false, logTag,"disconnect BLE");
            reader.disconnectBle();
        } else {
            DebugLog.log(2, false, logTag,"disconnect Classic");
            reader.disconnectClassic();
        }
    }

    protected void notifyBatteryChanged(int nValue) {
        DebugLog.log(3, false, logTag,"batteryChanged value = " + nValue);
        postEvent(1, 0x2B, nValue, null);
    }

    protected int sendSingleByteCmd(byte cmd) {
        if (!isAvailable()) {
            return -1;
        }
        return sendFrame(new byte[]{0, cmd});
    }

    protected int processSdCmd(byte nFlag, byte paramByte2) {
        DebugLog.log(3, false, logTag,"processSDCmdE710 2");
        if (!isAvailable()) {
            return -1;
        } else {
            readerStatus.reset();
            readerStatus.setCommandByte(nFlag);
            // Only the listed command bytes are sent. As unsigned bytes they are 0x85, 0x86 and so
            // on. Any other value resets progress and returns -1 without sending.
            switch(nFlag) {
                case -123:
                    notifyProgress(65824, 0);
                    break;
                case -122:
                    notifyProgress(65840, 0);
                    break;
                case -119:
                    notifyProgress(65888, 0);
                    break;
                case -117:
                    notifyProgress(67344, 0);
                    break;
                case -112:
                    notifyProgress(65872, 0);
                    break;
                case -106:
                    notifyProgress(66576, 0);
                    break;
                case -76:
                    notifyProgress(66656, 0);
                    break;
                case -74:
                    notifyProgress(66688, 0);
                    break;
                case -109:
                    notifyProgress(66336, 0);
                    break;
                case -108:
                    notifyProgress(66352, 0);
                    break;
                default:
                    notifyProgress(0, getReaderState());
                    return -1;
            }

            byte[] command = {nFlag, paramByte2};
            int nret = sendPacket(command);
            if (nret <= 0) { notifyProgress(0, getReaderState()); return -1;}
            startSdResponseThread(0);
            DebugLog.log(3, false, logTag,"end processSDCmdE710 2");
            // The reply is read after the response thread starts. With no stored result, -1 is
            // returned.
            if (getLastResult() == null)
                return -1;
            else {
                return ByteUtils.parseIntOrMinusOne(getLastResult());
            }
        }
    }

    protected int getConnectState() {
        DebugLog.log(3, false, logTag, "getConnectState");
        return reader.getConnectState();
    }

    protected int writeIndyData(int paramInt1, int paramInt2, String paramString1, String paramString2, int paramInt3) {
        DebugLog.log(3, false, logTag, "indyWriteE710");
        if (!isAvailable()) {
            return -1;
        } else {
            tagAccess.reset();
            readerStatus.reset();
            readerStatus.setCommandType(paramInt3);
            // The data string must be a multiple of 4 characters, or nothing is sent. If
            // hexToBytes yields n bytes, the frame is n + 11 bytes long. For "12345678" read as 4
            // bytes, the data sits at 7..10 and the access password at 11..14.
            if ((paramString1.length() % 4) == 0) {
                int nAccessPwd = ByteUtils.encodeAccessPassword(paramString2);
                notifyProgress(0, getReaderState());
                notifyProgress(8, 0);
                byte[] password = ByteUtils.intToBytes(paramInt2);
                byte[] byteCount = ByteUtils.hexToBytes(paramString1);
                byte[] accessPwd = ByteUtils.intToBytes(nAccessPwd);
                byte[] command = new byte[byteCount.length + 11];
                command[0] = 0;
                command[1] = 0x26;
                // Only the low 8 bits are kept, so 0x1FF is sent as 0xFF.
                command[2] = (byte) (paramInt1 & 0x000000FF);
                System.arraycopy(password, 0, command, 3, password.length);
                System.arraycopy(byteCount, 0, command, 7, byteCount.length);
                System.arraycopy(accessPwd, 0, command, byteCount.length + 7, 4);
                sendFrame1(command);
                // A return of 0 means the frame was handed off, not that the write finished. The
                // result of sendFrame1 is not checked.
                startAccessCmdResponseThreadE710(0);
                return 0;
            } else {
                return -1;
            }
        }
    }

    protected int sendModelCmd(byte paramByte) {
        if (!isAvailable()) {
            return -1;
        } else {
            byte[] command = commandBuilder.buildModelCommand(paramByte);
            // Mode 1 uses the framed packet and mode 2 the plain frame. Any other mode returns -1
            // without sending.
            if (getConnectionMode() == 1) {
                return sendFramedPacket(command);
            } else if (getConnectionMode() == 2) {
                return sendFrame(command);
            } else {
                DebugLog.log(3, true, logTag,"ERROR OTHER MODEL 1");
                return -1;
            }
        }
    }

    protected int handleResponse(byte[] response) {
        onTagRead("-1");

        responseParser.parse(response);
        int responseCode = responseParser.getResultCode();
        if (responseCode != 0) {
            notifyProgress(0, getReaderState());
            return 0;
        }
        // Responses with flag bit 0 set are dropped before the type is read. They produce no tag
        // callback and no progress change.
        if ((responseParser.getFlags() & 0x01) == 1) {
            return 0;
        }
        int nType = responseParser.getResponseType();
        if (nType == 0x05) {
            postEvent(4, 0x58, 0, responseParser.getConfigData());
            return 0;
        }
        // Types 6, 7 and 0x0B return without the closing progress notification that the other
        // types get.
        if (nType == 0x07 || nType == 0x0b || nType == 0x06) {
            return 0;
        }
        if (nType == 3) {
            onTagRead(Integer.toString(responseCode));
        } else if (nType == 4) {
            responseParser.readAccessData();
            onTagRead(Integer.toString(responseCode));
        } else if (nType == 0x0c) {
            postEvent(4, 0x58, -32, null);
            onTagRead(Integer.toString(responseCode));
        } else if (nType == 0x09) {
            onTagRead(responseParser.getResultText());
        } else if (nType == 2) {
            onTagRead(Integer.toString(responseCode));
            responseParser.readTagHeader();
            responseParser.readTagId();
            responseParser.readTagPayload();
            responseParser.readTagTrailer();
        } else if (nType == 0x08) {
            // Completion is marked only when no responses are still pending. The status code, not
            // the result code, is passed on.
            if (responseParser.getPendingCount() == 0) {
                readerStatus.markDone();
            }

            int nReaderState = responseParser.getStatusCode();
            onTagRead(Integer.toString(nReaderState));
        } else if (nType == 0x0a) {
            onTagRead(Integer.toString(responseCode));
        } else if (nType == 0) {
            onTagRead(Integer.toString(responseCode));
        } else if (nType == 1) {
            onTagRead(Integer.toString(responseCode));
        } else {
            onTagRead(Integer.toString(responseCode));
        }

        // Bit 0 is always clear here, because flag values with bit 0 set returned earlier. So this
        // test reduces to "bit 1 is clear", and only then is idle progress reported.
        if ((responseParser.getFlags() & 0x03) != 0x02) {
            notifyProgress(0, getReaderState());
        }

        return 0;
    }

    protected int setRegSelSetting(int nType, SelectionConfig selection) {
        DebugLog.log(3, false, logTag,"indySetRegSelSettingE710 1");
        if (!isAvailable()) {
            return -1;
        } else {
            notifyProgress(0, getReaderState());
            readerStatus.reset();
            readerStatus.setCommandType(nType);
            notifyProgress(1024, 0);
            int nResult;
            switch(nType) {
                case 37:
                    this.copyEntries(selection);
                    nResult = setSelection();
                    break;
                default:
                    nResult = 0;
            }

            notifyProgress(0, 1024);

            // Any positive write total counts as success. A total of 0, which includes every type
            // other than 37, becomes -1.
            if (nResult > 0) {
                nResult = 0;
            } else {
                nResult = -1;
            }

            return nResult;
        }
    }

    protected void notifyModeChanged(int nMode) {
        DebugLog.log(3, false, logTag,"modeChanged value = " + nMode);
        // Only modes 0 and 1 are posted. Other values are logged and dropped.
        switch(nMode) {
            case 0:
            case 1:
                postEvent(1, 0x2D, nMode, null);
                break;
            default:
                break;
        }

    }

    protected int setOemSetting(int nSetting, String value) {
        DebugLog.log(3, false, logTag,"indySetOemSettingE710");
        if (!isAvailable()) {
            return -1;
        } else {
            readerStatus.reset();
            readerStatus.setCommandType(nSetting);
            byte[] command;
            // The value string is parsed with a default of 0.
            int nValue = ByteUtils.toInt(value, 0);
            int nResult;

            switch (nSetting) {
                case 75:
                    command =  new byte [] {0, 0x1b};
                    nResult = sendFrame1(command);
                    break;
                case 74:
                    command = ByteUtils.intToBytes(nValue);
                    byte [] temp = new byte [command.length +2];
                    temp[0] = 0;
                    temp[1] = 0x1a;
                    System.arraycopy(command,0,temp,2,command.length);
                    nResult = sendFrame1(temp);
                    break;
                case 11:
                    postEvent(0, 0x15, 0, null);
                    // The setting is stored locally before the frame is sent, so it stays stored
                    // even if sending fails.
                    settings.setGlobalBand(nValue);
                    DebugLog.log(3, false, logTag,"mSettings.nGlobalBand = " + nValue);
                    command = ByteUtils.intToBytes(nValue);
                    temp = new byte [command.length +2];
                    temp[0] = 0;
                    temp[1] = 0x24;
                    System.arraycopy(command,0,temp,2,command.length);
                    nResult = sendFrame1(temp);
                    DebugLog.log(3, false, logTag,"mSettings.nGlobalBand = " + nValue);
                    break;
                case 24:
                    settings.setLinkProfile(nValue);
                    DebugLog.log(3, false, logTag,"mSettings.setLinkProfile = " + nValue);
                    command = ByteUtils.intToBytes(nValue);
                    temp = new byte [command.length +2];
                    temp[0] = 0;
                    temp[1] = 0x07;
                    System.arraycopy(command,0,temp,2,command.length);
                    nResult = sendFrame1(temp);
                    break;
                case 43:
                    settings.setPowerLimitation(nValue);
                    DebugLog.log(3, false, logTag,"mSettings.setPowerLimitation = " + nValue);
                    command = ByteUtils.intToBytes(nValue);
                    // The buffer is a fixed 6 bytes: two header bytes plus four value bytes. The
                    // copy below therefore fits only if intToBytes returns at most 4 bytes.
                    temp = new byte [6];
                    temp[0] = 0;
                    temp[1] = 0x3d;
                    System.arraycopy(command,0,temp,2,command.length);
                    nResult = sendFrame1(temp);
                    break;
                case 68:
                    settings.setByteOption(nValue);
                    byte nOnOff = ByteUtils.toHexByte(nValue);
                    temp = new byte [3];
                    temp[0] = 0;
                    temp[1] = 0x45;
                    // This setting is sent as a single byte after the two header bytes.
                    temp[2] = nOnOff;
                    nResult = sendFrame1(temp);
                    break;
                default:
                    nResult = 0;
            }
            DebugLog.log(3, false, logTag,"indySetSettingE710::nResult = " + nResult);
            if (nResult < 0) {
                notifyProgress(0, getReaderState());
                return -1;
            } else {
                startIndySettingResponse(0);
                if (getLastResult() == null)
                    return -1;
                else {
                    if (nResult == 0) {
                        switch (nSetting) {
                            // These hex cases are the decimal settings handled above (0x18 = 24,
                            // 0x2B = 43, 0x44 = 68). Each reads back register 0x24, and only when
                            // nResult is exactly 0.
                            case 0x18:
                                getRegSettingBytes(0x24);
                                break;
                            case 0x2b:
                                getRegSettingBytes(0x24);
                                break;
                            case 0x44:
                                getRegSettingBytes(0x24);
                                break;
                        }
                    }
                    return nResult < 0 ? nResult : 0;
                }
            }
        }
    }
}
