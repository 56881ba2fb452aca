package app.rfid5;

import android.bluetooth.BluetoothAdapter;
import java.util.TimerTask;

class BarcodeReader extends AbstractReader {
    private BluetoothInterface reader;
    private BluetoothAdapter bluetoothAdapter;
    private TimerTask timeoutTask;
    private static final String TAG;
    private boolean hotSwap;

    /**
     * Parses one reply through commandSender and reports the outcome through onTagRead. Always
     * returns 0. notifyProgress(0, ...) is called only for a nonzero result code or for a final
     * packet; every other path leaves the caller waiting.
     */
    protected int analyzeSbe710Packet(byte[] buffer) {
        int index = 0;
        // Report -1 first; a packet that returns early below without reporting again leaves -1 as
        // the last value.
        onTagRead("-1");
        commandSender.parse(buffer);
        // index is the result code, and the branches below run only when it is 0. Every branch
        // that converts index therefore reports "0".
        index = commandSender.getResultCode();
        if (index == 0) {
            int sbByte1 = commandSender.getStatus();
            boolean endPacket = false;
            // Status bit 0 set: the packet is dropped with no result and no progress notification.
            if ((sbByte1 & 0b1) == 1) {
                return 0;
            }
            int command = commandSender.getCommand();
            // Commands 5, 7, 11 and 6 return before the end-packet check, so they never call
            // notifyProgress. Command 5 forwards its event data as a battery event first.
            if (command == 5) {
                Object battery = commandSender.getEventData();
                postEvent(4, 88, 0, battery);
                return 0;
            } else if (command == 7) {
                return 0;
            } else if (command == 11) {
                return 0;
            } else if (command == 6) {
                return 0;
            } else if (command == 3) {
                String result = Integer.toString(index);
                onTagRead(result);
            } else if (command == 4) {
                commandSender.readPayload();
                String result = Integer.toString(index);
                onTagRead(result);
            } else if (command == 12) {
                postEvent(4, 88, -32, null);
                String result = Integer.toString(index);
                onTagRead(result);
            } else if (command == 9) {
                String payload = commandSender.getText();
                onTagRead(payload);
            } else if (command == 2) {
                String result = Integer.toString(index);
                onTagRead(result);
                commandSender.getStartIndex();
                commandSender.getLength();
                commandSender.getStartAddress();
                commandSender.getToneIndex();
            } else if (command == 8) {
                // A tone of 0 resets the register config before the value is reported.
                int tone = commandSender.getTone();
                if (tone == 0) {
                    registers.resetConfig();
                }
                String result = Integer.toString(commandSender.getValue());
                onTagRead(result);
            } else if (command == 10) {
                String result = Integer.toString(index);
                onTagRead(result);
            } else if (command == 0) {
                String result = Integer.toString(index);
                onTagRead(result);
            } else if (command == 1) {
                String result = Integer.toString(index);
                onTagRead(result);
            } else {
                String result = Integer.toString(index);
                onTagRead(result);
            }
            // Status is read again after the command handlers. Only the low two bits count: 0x02
            // or 0x06 both give 2, meaning more packets follow; 0x00 gives 0, meaning this is the
            // last one.
            sbByte1 = commandSender.getStatus();
            sbByte1 = sbByte1 & 0b11;
            // status 2 marks a packet that is not the last one
            if (sbByte1 == 2)
                endPacket = false;
            else
                endPacket = true;

            SledLogger.log(3, false, TAG, "analyzeSBE710::isEndPacket = " + endPacket + " ,SB STATUS = " + (commandSender.getStatus() & 0x03));

            // Only the final packet of a reply releases the waiter.
            if (endPacket)
                notifyProgress(0, getReaderState());
        } else {
            // A nonzero result code releases the waiter at once, with -1 still the reported value.
            notifyProgress(0, getReaderState());
        }
        return 0;
    }

    /**
     * True only while connected; the public actions below return -1 when this is false.
     */
    protected boolean isAvailable() {
        boolean ret;

        if (connected)
            ret = true;
        else
            ret = false;

        if(!ret)
            SledLogger.log(3, false, TAG, "Sled is not available");

        return ret;
    }

    /**
     * Checks barcode liveness first, then forwards the release to statusMonitor. Returns false and
     * logs an error when there is no monitor.
     */
    protected boolean barcodeReleased(boolean release) {
        SledLogger.log(3, false, TAG, "barcodeReleased");

        checkBarcodeAlive();

        boolean ret = false;

        // statusMonitor is read once so the null check and the call use the same reference.
        ReaderController controller = statusMonitor;
        if(controller != null) {
            controller.triggerRelease(release);
            ret = true;
        } else {
            ret = false;
            SledLogger.log(2, true, TAG, "Barcode is not active state");
        }

        return ret;
    }

    /**
     * Returns the firmwareVersion field; processSbCommandE710 parses this as its integer result.
     */
    protected String getLastResult() {
        return firmwareVersion;
    }

    /**
     * Writes selection register 0x900 and then 0x901. Returns false when the register writes fail
     * or, for the first model, when its firmware version cannot be read. Otherwise returns true,
     * including for models with no postMatch handling.
     */
    protected boolean enableSelection2(boolean enable, int option) {
        boolean result = true;

        SledLogger.log(3, false, TAG, "enableSelection");

        int writeResult = 0;
        int val = 0;
        if(enable) {
            val = Bits.enableField(0) | Bits.sessionField(transport.getSession()) | Bits.targetField(transport.getTarget()) | Bits.actionField(transport.getAction()) | Bits.reservedField(0);
            writeResult = writeRegister(0x900, val);
            // val is replaced here, so register 0x901 gets 0x4001 or 0x1 plus bit 0x40, not the
            // 0x900 value.
            val = 0x4001;
            Bits.setEnabledValue(val);
        } else {
            // Disabling keeps session and target but fixes the action field at 0b1.
            val = Bits.enableField(0) | Bits.sessionField(transport.getSession()) | Bits.targetField(transport.getTarget()) | Bits.actionField(0b1) | Bits.reservedField(0);
            writeResult = writeRegister(0x900, val);
            val = 0x1;
            Bits.setDisabledValue(val);
        }

        // Options 0x12 and 0x2f are the operation codes set by indyInventory and
        // indyInventoryCustomRead. For them bit 0x40 is cleared; every other option sets it. For
        // example, enable with option 0x12 writes 0x4001, enable with any other option writes
        // 0x4041, and disable with any other option writes 0x41.
        if(option == 0x12 || option == 0x2f)
        {
            System.out.println("selection inventory");
            val &= ~(0x40);
        }
        else
        {
            System.out.println("selection else cmd");
            val |= 0x40;
        }

        SledLogger.log(3, true, TAG, "registerValue = " + val);

        // The two write results are summed, so this fails only when the total is zero or negative.
        writeResult += writeRegister(0x901, val);

        if (writeResult <= 0){
            result = false;
            return result;
        }

        // The OEM setting picks the model-specific postMatch rule; any other model skips postMatch
        // entirely.
        int OEMModel = getOemSetting(0x4D);

        String FWVersion = null;

// for BURM900
        if(OEMModel == 0x420310)
        {
            int curMCUFWVer = 0;

            try {
                FWVersion = processSdCommandString((byte) 0x00);
                // Drops the first 7 characters and the last one; a 16-character reply keeps the 8
                // characters at indices 7 to 14. A null, short or non-numeric reply throws and
                // returns false, after both registers have already been written.
                FWVersion = FWVersion.substring(7, FWVersion.length() - 1);

                curMCUFWVer = Integer.parseInt(FWVersion);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            SledLogger.log(3, true, TAG, "BURM900 curMCUFWVer = " + curMCUFWVer);

            // Below this version postMatch is forced off whatever enable says.
            if (curMCUFWVer >= 20211110) {
                SledLogger.log(3, true, TAG, "BURM900 postMatch " + (enable ? "enable" : "disable"));
                applyPostMatchFilter(enable);
            } else {
                SledLogger.log(3, true, TAG, "BURM900 this MCU FW version is not support postMatch");
                applyPostMatchFilter(false);

            }
        }
        else  if(OEMModel == 0x52030C)
        {
            int curModuleFWVer = 0;

            // The register value is taken in decimal and cut to its first 6 digits. For example,
            // 17121305 becomes "171213", i.e. 171213, which is at least 171212, so postMatch
            // follows enable.
            FWVersion = Integer.toString(getRegSetting(22));
            FWVersion = FWVersion.length() > 6 ? FWVersion.substring(0, 6) : FWVersion;
            curModuleFWVer = Integer.parseInt(FWVersion);

            SledLogger.log(3, true, TAG, "curModuleFWVer = " + curModuleFWVer);

            if (curModuleFWVer >= 171212) {
                SledLogger.log(3, true, TAG, "postMatch " + (enable ? "enable" : "disable"));
                applyPostMatchFilter(enable);
            } else {
                SledLogger.log(3, true, TAG, "this fw version is not support postMatch");
                applyPostMatchFilter(false);

            }
        }


        return result;
    }

    protected void clearHotSwap() {
        hotSwap = false;
    }

    /**
     * Sends the stored status request through the same framing as raw commands and returns its
     * send result.
     */
    protected int readStatus() {
        return sendFramedPacket(statusRequest);
    }

    /**
     * Dispatches one reply on the current reader state. Each branch first checks the command byte
     * at index 6 against the state; a reply that fails the check returns 0 without notifyProgress,
     * so it is ignored and the caller keeps waiting. A reply that passes always reports a result
     * and ends with notifyProgress. Always returns 0.
     */
    protected int analyzeSde710Packet(byte[] buffer) {

        int state = getReaderState();
        String res = null;
        // Report -1 before anything else; a reply that is then rejected leaves -1 as the last
        // value reported.
        onTagRead("-1");

        SledLogger.log(3, false, TAG, "analyzeSDE710::state = " + state);

        if (state == 0x10240) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = getResult(buffer);
            onTagRead(res);
        } else if (state == 0x10250) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = getResult(buffer);
            onTagRead(res);
        } else if (state == 0x10260) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = getResult(buffer);
            onTagRead(res);
        } else if (state == 0x10450) {
            // The event is posted before the command byte is checked, so it fires for every reply
            // in this state, including ones that are then ignored.
            postEvent(4, 0x5a, 0, null);
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = getResult(buffer);
            onTagRead(res);
        } else if (state == 0x10010) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = "0";
            onTagRead(res);
        } else if (state == 0x10020) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = "0";
            onTagRead(res);
        } else if (state == 0x10030) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = getPayload(buffer);
            onTagRead(res);
        } else if (state == 0x10390) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = getResult(buffer);
            onTagRead(res);
        } else if (state == 0x10210) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = getPayload(buffer);
            onTagRead(res);
        } else if (state == 0x10580) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            res = getPayload(buffer);
            onTagRead(res);
        } else if (state == 0x10220) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            // From here on, states that check isDeviceConnected report -5 when it is false, so the
            // caller gets -5 instead of a parsed value. The states above this one skip that check.
            if(isDeviceConnected(buffer)) {
                res = parseVersion(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10050) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = parseVersion(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10370) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = parseVersion(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10510) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = parsePresetPayload(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10530) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = parsePresetPayload(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10550) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = parsePresetPayload(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10570) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = parsePresetPayload(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10360) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = parseVersion(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10400) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = parseVersion(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10490) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10470) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10610) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10620) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10630) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10640) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10650) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10660) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10670) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10680) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10690) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10700) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = parseVersion(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10060) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10070) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10080) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10090) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10350) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10200) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10100) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10110) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10480) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10460) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10120) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10160) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10410) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10420) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10710) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10720) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10500) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10520) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10540) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10560) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10320) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10170) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10180) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10340) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10190) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10150) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10330) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10130) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = "0";
                onTagRead(res);
            }else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10140) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = parseRtcPayload(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10270) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getResult(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10280) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getResult(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10290) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getResult(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10300) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getResult(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (state == 0x10310) {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getResult(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else {
            if ((buffer.length < 6) || !isValidCommand(state, buffer[6]))
                return(0);
            if(isDeviceConnected(buffer)) {
                res = getPayload(buffer);
                onTagRead(res);
            } else {
                onTagRead(Integer.toString(-5));
            }
        }

        // Reached only after a result has been reported for an accepted reply.
        notifyProgress(0, getReaderState());

        return(0);
    }

    protected boolean isHotSwap() {
        if(hotSwap)
            SledLogger.log(3, false, TAG, "Sled is Hotswap State");

        return hotSwap;
    }

    protected boolean isActive() {
        return this.running;
    }

    /**
     * Despite the name, this sets crcEnabled, under LOCK_DATA so the write is synchronized with
     * other users of that lock.
     */
    protected void setAccessCndRunningState(boolean val) {
        SledLogger.log(3, false, TAG, "setAccessCndRunningState " + val);

        synchronized (LOCK_DATA) {
            this.crcEnabled = val;
        }
    }

    /**
     * Posts event 1/0x29; indyRelease posts the matching 0x2a.
     */
    protected int indyPress() {
        SledLogger.log(3, false, TAG, "indyPress");

        if (!isAvailable())
            return -1;

        postEvent(1, 0x29, 0, null);

        return 0;
    }

    /**
     * Sends one single-byte command. Returns -1 when unavailable, when the byte is not in the
     * switch below, when the send returns 0 or less, or when the last result is null or cannot be
     * parsed. Registers are cleared and the command stored before anything is sent.
     */
    protected int processSbCommandE710(byte comment) {
        SledLogger.log(3, false, TAG, "processSBCmdE710");
        if(!isAvailable()) {
            return -1;
        }

        registers.clear();

        registers.setCommand(comment);

        // Progress is set before sending. A byte not listed here resets progress to the reader
        // state and never reaches sendModelCmd.
        switch(comment) {
            case (byte) 0xD0:
            case (byte) 0xD1:
            case (byte) 0xD2:
            case (byte) 0xC4:
            case (byte) 0xC5:
            case (byte) 0xC8:
                notifyProgress(0x10440, 0);
                break;
            case (byte) 0xD5:
            case (byte) 0xD3:
                notifyProgress(0x10430, 0);
                break;
            case (byte) 0xD8:
            case (byte) 0xE4:
            case (byte) 0xE5:
            case (byte) 0xE9:
            case (byte) 0xEA:
            case (byte) 0x10:
            case (byte) 0x11:
                notifyProgress(0x10440, 0);
                break;
            default:
                notifyProgress(0, getReaderState());
                return -1;
        }

        int ret = sendModelCmd(comment);

        if (ret <= 0) {
            notifyProgress(0, getReaderState());
            return -1;
        }

        // The return value is parsed from getLastResult right after the response thread is
        // started.
        startSdResponseThread(0);

        SledLogger.log(3, false, TAG, "end processSBCmdE710");

        if(getLastResult() == null)
            return -1;
        else
            return ByteUtils.parseIntOrMinusOne(getLastResult());
    }

    protected int indyRelease() {
        SledLogger.log(3, false, TAG, "indyRelease");

        if(!isAvailable()) {
            return -1;
        } else {
            postEvent(1, 0x2a, 0, null);
        }

        return 0;
    }

    /**
     * Writes bank, address, length and encoded password into 0xa02 to 0xa06 under operation 0x2F.
     * Always returns 0; the write results and availability are not checked.
     */
    protected int indyInventoryCustomRead(int bank, int address, int length, String password) {
        SledLogger.log(3, false, TAG, "indyInventoryCustomRead");

        stats.reset();
        registers.clear();

        registers.setOperation(0x2F);

        stats.reset();

        int passwordhex = ByteUtils.encodeAccessPassword(password);
        writeRegister(0xa02, bank);
        writeRegister(0xa03, address);
        writeRegister(0xa04, length);

        writeRegister(0xa06, passwordhex);

        // 0xf000 is written last so the parameter registers are already set when it is written.
        writeRegister(0xf000, 0x1);

        return 0;
    }

    /**
     * Posts event 4/0x56; newTriggerRelease posts the matching 0x57.
     */
    protected int newTriggerPress() {
        SledLogger.log(3, false, TAG, "newTriggerPress");

        if (!isAvailable())
            return -1;

        postEvent(4, 0x56, 0, null);

        return 0;
    }

    /**
     * Returns -1 when unavailable and -2 for a null or empty command. Otherwise a zero byte is put
     * in front; {0x21, 0x01} goes out as {0x00, 0x21, 0x01}.
     */
    protected int sendRawCommand2(byte[] cmd) {
        if (!isAvailable())
            return -1;

        if (cmd == null || cmd.length <= 0) {
            return -2;
        }

        byte[] packet = new byte[cmd.length + 1];
        packet[0] = 0;
        System.arraycopy(cmd, 0, packet, 1, cmd.length);

        return sendFramedPacket(packet);
    }

    protected int newTriggerRelease() {
        SledLogger.log(3, false, TAG, "newTriggerRelease");

        if (!isAvailable()) {
            return -1;
        } else {
            postEvent(4, 0x57, 0, null);
        }

        return 0;
    }

    /**
     * Does nothing without an adapter; discovery is cancelled only while it is running.
     */
    protected void stopScan() {
        SledLogger.log(3, false, TAG, "stopScan");

        if(bluetoothAdapter == null)
            return;

        if (bluetoothAdapter.isDiscovering())
        {
            bluetoothAdapter.cancelDiscovery();
        }

    }

    /**
     * Returns -1 when unavailable, otherwise 0. Progress is reset, a raw reset command is sent and
     * the reader is reset before the inventory registers are set up. The result of the raw send is
     * not checked.
     */
    protected int indyInventory() {
        SledLogger.log(3, false, TAG, "indyInventory");

        if (!isAvailable())
            return -1;
        notifyProgress(0, getReaderState());

        byte[] reset = {0x21, 0x01};
        // Goes out framed as {0x00, 0x21, 0x01}, because sendRawCommand2 adds the leading zero
        // byte.
        sendRawCommand2(reset);
        reader.reset();

        notifyProgress(2, 0);

        registers.clear();
        registers.setOperation(0x12);
        stats.reset();

        // Written after operation 0x12 is set and stats are reset, so both are in place when this
        // register changes.
        writeRegister(0xf000, 0x0f);

        return 0;
    }
}
