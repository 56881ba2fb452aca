package app.rfid5;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Drives the reader through register writes and prefixed frames, and turns Bluetooth and reader
 * messages into events posted to handler.
 */
class BarcodeReader extends AbstractReader {

    private static final String logTag = "BarcodeReader";
    private AccessCmdResponseThread accessCmdResponseThread;
    private ResponseTimeoutThread connection;
    // Arguments kept for the request that is run when message 32 arrives
    int pendingRequestId;
    int pendingRequestArg1;
    int pendingRequestArg2;
    String pendingRequestData;
    private TimerTask timeoutTask;
    private Timer timer;
    protected final CommandHandler mainHandler = new CommandHandler(this);
    protected final EventHandler delayedHandler = new EventHandler(this);
    int connectionState2 = 0;
    int classicType = 1;
    int readerMode = 2;
    String deviceAddress2 = "00:00:00:00:00:00";
    private BluetoothAdapter bluetoothAdapter;
    private BarcodeController reader;
    private String deviceName;
    private String connectedAddress;

    int getClassicType() {
        return classicType;
    }

    // Sends the payload as a frame of type 0
    protected int sendFrame0(byte[] payload) {
        if (!isAvailable()) {
            return -1;
        }
        if (payload != null && payload.length > 0) {
            int length = payload.length;
            byte[] frame = new byte[length + 1];
            frame[0] = 0;
            System.arraycopy(payload, 0, frame, 1, length);
            return sendFrame(frame);
        }
        return -2;
    }

    protected int startIndyInventory(boolean active, boolean reading, boolean scan, boolean paused, boolean errorFlag, boolean deviceFound) {
        SledLogger.log(3,false, logTag,"indyInventory 2");
        if (! isAvailable()) {
            return -1;
        }

        notifyProgress(0, getReaderState());

        // The stop command is sent and the controller buffer cleared before any new state is set
        // up, so older data is not mixed with the new run.
        byte[] command = {0x21, 1};
        sendRawCommand2(command);
        reader.clearBuffer();

        notifyProgress(2, 0);
        lastCommand.clear();
        lastCommand.setCode(18);

        mInvFilterFlag1000ms        = active;
        mInvFilterFlag500ms         = reading;
        mInvResultFilterFlag        = scan;
        mIsSameEPCKeyEvent          = paused;
        mInvStartTime               = errorFlag;
        mDeviceFound                = deviceFound;

        // With active set, 0xFFFF goes to 0x700; otherwise 1.
        if (active) {
            writeRegister(0x700, 0xFFFF);
        } else {
            writeRegister(0x700, 1);
        }

        if (deviceFound) {
            writeRegister(0x201, 0x212);
        } else {
            writeRegister(0x201, 0x210);
        }

        inventoryBuffer.clear();
        // This write comes last, after the flags and registers above are in place. The method
        // returns 0 whatever the writes report.
        writeRegister(61440, 15);
        return 0;
    }

    int getReaderMode() {
        return readerMode;
    }

    // Sends the payload as a frame of type 1
    protected int sendFrame1(byte[] payload) {
        if (!isAvailable()) {
            return -1;
        }
        if (payload != null && payload.length > 0) {
            int length = payload.length;
            byte[] frame = new byte[length + 1];
            frame[0] = 1;
            System.arraycopy(payload, 0, frame, 1, length);
            return sendFrame(frame);
        }
        return -2;
    }

    /**
     * Returns null when unavailable and "" for an unknown id; numbers are formatted as decimal
     * text.
     */
    protected String getSetting(int id) {
        SledLogger.log(3,false, logTag,"indyGetSetting");
        if (! isAvailable()) {
            return null;
        }
        String result;

        switch (id) {
            case 5:
                result = String.format("%d", settings.getApiLevel());
                break;
            case 17:
                result = String.format("%d", settings.getSoftwareVersion());
                break;
            case 21:
                result = "5.80.27.14";
                break;
            case 25:
                result = String.format("%d", settings.getScanProfile());
                break;
            case 38:
                result = String.format("%d", settings.getScanSession());
                break;
            case 39:
                result = String.format("%d", settings.getScanTransMode());
                break;
            case 45:
                byte[] arrayOfByte2 = new byte[4];
                for (int i = 0; i < 4; i++)
                    arrayOfByte2[i] = (byte) (settings.getLaserAimer() >> 24 - i * 8 & 0xFF);
                // Values of 0 or below are reported as "0" instead of the byte form.
                result = String.format("%s", settings.getLaserAimer() > 0 ? ByteConverter.bytesToHex(arrayOfByte2) : "0");
                break;
            case 50:
                result = String.format("%d", settings.getRxCodec());
                break;
            case 51:
                result = String.format("%d", settings.getScanMode());
                break;
            case 52:
                result = String.format("%d", settings.getTxCodec());
                break;
            case 61:
                result = String.format("%d", settings.isCountryCodeEnabled() ? 1 : 0);
                break;
            case 62:
                result = String.format("%d", settings.getScanHaptic());
                break;
            case 63:
                result = String.format("%d", settings.getSimpleInventoryMode());
                break;
            default:
                result = "";
                break;
        }
        return result;

    }

    protected int getOemSetting(int id) {
        int retValue;
        SledLogger.log(3,false, logTag,"indyGetOemSetting");
        if (! isAvailable()) {
            return -1;
        }
        notifyProgress(0, getReaderState());
        // Progress is reset to the current state before flag 2048 is set; unknown ids undo this
        // and return -1.
        notifyProgress(2048, 0);

        lastCommand.clear();
        lastCommand.setCode(id);
        switch (id) {
            case 11:
                retValue = readOemData((short) 172);
                break;
            case 24:
                retValue = readOemData((short) 140);
                break;
            case 35:
                retValue = readOemData((short) 164);
                break;
            case 44:
                retValue = readOemData((short) 166);
                break;
            case 68:
                retValue = readOemData((short) 963);
                break;
            case 77:
                retValue = readOemData((short) 55);
                break;
            default:
                notifyProgress(0, getReaderState());
                return -1;
        }

        if (retValue > 0) {
            startIndySettingResponse(0);
            SledLogger.log(3,false, logTag,"end indyGetOemSetting");
            // Returns -1 when no result arrived or it doesn't parse.
            return getLastResult() == null ? -1 : ByteConverter.parseIntOrMinusOne(getLastResult());

        } else {
            notifyProgress(0, getReaderState());
            return -1;
        }
    }

    void setBtType(int paramInt) {
        SledLogger.log(3,false, logTag,"setBtType => " + paramInt);
        readerMode = paramInt;
    }

    protected void startAckDummyTimer() {
        SledLogger.log(3,true, logTag,"startAckDummyTimer");
        // Any running timer is cancelled first, so only one timer ever calls ackDummy.
        stopAckDummyTimer();
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                ackDummy();
            }
        };
        timer = new Timer();
        // First call after 1000 ms, then every 1000 ms until stopAckDummyTimer.
        timer.schedule(timeoutTask, 1000L, 1000L);
    }

    void setClassicType(int classicType) {
        this.classicType = classicType;
    }

    protected void stopAckDummyTimer() {
        // Reads the field once so the null check and cancel act on the same timer.
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
    }

    protected void postObjectEvent(int what, int arg1, int arg2, Object obj) {
        try {
            Handler target = handler;
            // Events with a null object are dropped without logging.
            if (target != null && obj != null) {
                target.obtainMessage(what, arg1, arg2, obj).sendToTarget();
            }
        } catch (NullPointerException e) {
            SledLogger.log(0, true, logTag, "mHandler is null");
        }
    }

    public void onBluetoothMessage(Message msg) {
        switch (msg.what) {
            case 1:
                SledLogger.log(3,false, logTag, "MESSAGE_STATE_CHANGE");
                postEvent(3, 58, msg.arg1, null);
                SledLogger.log(2,true, logTag,"CONNECTION STATE CHANGED : " + msg.arg2 + " -> " + msg.arg1);
                // A new state of 0 forgets the connected name and address.
                if(msg.arg1 == 0){
                    deviceName = null;
                    connectedAddress = null;
                }
                return;
            case 4:
                SledLogger.log(2,true, logTag,"CONNECTION_ESTABLISHED");
                // Name and address are taken from the message bundle; they stay null again after
                // states 5 and 7 or a state change to 0.
                deviceName = msg.getData().getString("device_name");
                connectedAddress = msg.getData().getString("device_addr");
                postEvent(3, 60, msg.arg1, null);
                SledLogger.log(3,false, logTag, "Name = " + deviceName + " ,Addr = " + connectedAddress);
                return;
            case 5:
                notifyProgress(0, getReaderState());
                SledLogger.log(2,true, logTag,"LOST_CONNECTION");
                postEvent(3, 62, msg.arg1, null);
                deviceName = null;
                connectedAddress = null;
                return;
            case 7:
                notifyProgress(0, getReaderState());
                SledLogger.log(2,true, logTag,"MESSAGE_DISCONNECTED");
                postEvent(3, 61, msg.arg1, null);
                deviceName = null;
                connectedAddress = null;
                return;
            default:
                return;
        }
    }

    protected int getRegSetting(int id) {
        SledLogger.log(3,false, logTag,"indyGetRegSetting");
        if (! isAvailable()) {
            return -1;
        }
        notifyProgress(0, getReaderState());

        lastCommand.clear();
        lastCommand.setCode(id);
        notifyProgress(512, 0);

        int retValue;

        switch (id) {
            case 19:
                retValue = readMacRegister(1797);
                break;
            case 22:
                retValue = readMacRegister(0);
                break;
            case 26:
                // Ids 26, 28, 33 and 40 write 1 to 0x902 before reading; the read goes to 0x903,
                // or 0x905 for id 40.
                writeRegister(0x902, 1);
                retValue = readMacRegister(0x903);
                break;
            case 28:
                writeRegister(0x902, 1);
                retValue = readMacRegister(0x903);
                break;
            case 31:
                retValue = readMacRegister(1798);
                break;
            case 33:
                writeRegister(0x902, 1);
                retValue = readMacRegister(0x903);
                break;
            case 36:
                retValue = rebootRadio();
                break;
            case 40:
                writeRegister(0x902, 1);
                retValue = readMacRegister(0x905);
                break;
            case 64:
                retValue = readMacRegister(513);
                break;
            case 69:
                retValue = readMacRegister(3097);
                break;
            case 70:
                retValue = readMacRegister(3098);
                break;
            case 71:
                retValue = readMacRegister(3099);
                break;
            case 72:
                retValue = readMacRegister(3100);
                break;
            default:
                notifyProgress(0, getReaderState());
                return -1;
        }

        if (retValue > 0) {
            startIndySettingResponse(0);

            SledLogger.log(3,false, logTag,"end indyGetRegSetting");

            if (getLastResult() == null) {
                return -1;
            }
            int value = ByteConverter.parseIntOrMinusOne(getLastResult());
            // Only for id 36 does a parsed result of 0 trigger a 500 ms wait and then
            // reinitializeRadio; any other value is returned unchanged.
            if (id == 36 && value == 0) {
                ByteConverter.sleepQuietly(500L);
                reinitializeRadio();
            }
            return value;

        } else {
            notifyProgress(0, getReaderState());
            return -1;
        }

    }

    protected void sendMessage(int what, int arg1, int arg2, Object obj, long delayMillis) {
        SledLogger.log(3, false, logTag, "sendMessage");
        try {
            // An empty string object is sent as null.
            if (obj != null && "".equals(obj)) {
                obj = null;
            }
            Handler target = handler;
            if (target != null) {
                target.sendMessageDelayed(target.obtainMessage(what, arg1, arg2, obj), delayMillis);
            }
        } catch (NullPointerException e) {
            SledLogger.log(0, true, logTag, "mHandler is null");
        }
    }

    protected boolean enableBluetooth() {
        SledLogger.log(3,false, logTag,"enableBT");
        BluetoothAdapter adapter = bluetoothAdapter;
        if (adapter == null)
            return false;
        return adapter.enable();
    }

    protected int getRegSettingE710(int id) {
        SledLogger.log(3,false, logTag,"indyGetRegSetting");
        if (! isAvailable()) {
            return -1;
        }
        notifyProgress(0, getReaderState());

        lastCommand.clear();
        lastCommand.setCode(id);
        notifyProgress(512, 0);

        int retValue;

        switch (id) {
            case 19:
                retValue = sendFrame1(new byte[]{0, 16});
                break;
            case 22:
                retValue = sendFrame1(new byte[]{0, 0});
                break;
            case 25:
                retValue = sendFrame1(new byte[]{0, 8});
                break;
            case 31:
                retValue = sendFrame1(new byte[]{0, 4});
                break;
            case 33:
                retValue = sendFrame1(new byte[]{0, 10});
                break;
            case 36:
                retValue = sendFrame1(new byte[]{0, 30});
                break;
            case 38:
                retValue = sendFrame1(new byte[]{0, 20});
                break;
            case 39:
                retValue = sendFrame1(new byte[]{0, 22});
                break;
            case 40:
                retValue = sendFrame1(new byte[]{0, 12});
                break;
            case 51:
                retValue = sendFrame1(new byte[]{0, 18});
                break;
            case 52:
                retValue = sendFrame1(new byte[]{0, 14});
                break;
            default:
                notifyProgress(0, getReaderState());
                return -1;
        }

        if (retValue > 0) {
            // Only id 36 passes 700 to startIndySettingResponse; every other id passes 0.
            startIndySettingResponse(id == 36 ? 700 : 0);

            SledLogger.log(3,false, logTag,"end indyGetRegSetting");

            return getLastResult() == null ? -1 : ByteConverter.parseIntOrMinusOne(getLastResult());

        } else {
            notifyProgress(0, getReaderState());
            return -1;
        }
    }

    protected int setSetting(int id, String val) {
        SledLogger.log(3,false, logTag,"indySetSetting");
        if (!isAvailable()) {
            return -1;
        }
        // Values that don't parse become 0.
        int ivalue = ByteConverter.parseIntOrDefault(val, 0);

        switch (id) {
            case 5:
                settings.setApiLevel(ivalue);
                break;
            case 17:
                settings.setSoftwareVersion(ivalue);
                break;
            case 25:
                settings.setScanProfile(ivalue);
                break;
            case 38:
                settings.setScanSession(ivalue);
                break;
            case 39:
                settings.setScanTransMode(ivalue);
                break;
            case 45:
                byte[] bytes;
                // The aimer is cleared first, so a value that is not exactly 8 characters leaves
                // it at 0.
                settings.setLaserAimer(0);
                if (val.length() == 8) {
                    bytes = ByteConverter.hexToBytes(val);
                    // Rebuilds the int from four bytes, first byte highest. Example: "12345678"
                    // gives 0x12345678, the inverse of the packing in getSetting.
                    ivalue = ((bytes[0] & 0xFF) << 24) + ((bytes[1] & 0xFF) << 16)
                            + ((bytes[2] & 0xFF) << 8) + (bytes[3] & 0xFF);
                    settings.setLaserAimer(ivalue);
                }
                break;
            case 50:
                settings.setRxCodec(ivalue);
                break;
            case 51:
                settings.setScanMode(ivalue);
                break;
            case 52:
                settings.setTxCodec(ivalue);
                break;
            case 63:
                settings.setSimpleInventoryMode(ivalue);
                // Id 63 is both stored and applied straight away through setSimpleInventory.
                setSimpleInventory(ivalue);
                break;
            default:
                break;
        }
        // Always returns 0 once available, including for ids that store nothing.
        return 0;
    }

    protected void sendZeroByte() {
        if (!isAvailable()) {
            return;
        }
        byte[] data = {0};
        // Held under LOCK_SEND so this byte is not interleaved with other writes to the reader.
        synchronized (AbstractReader.LOCK_SEND) {
            reader.write(data);
        }
    }

    @Override
    protected int getReaderState() {
        // Read under LOCK_MAIN so callers see the state that other threads set under the same
        // lock.
        synchronized (AbstractReader.LOCK_MAIN) {
            return readerState;
        }
    }

    public void onReaderMessage(Message msg) {
        switch (msg.what) {
            case 1:
                handleResponse((byte[]) msg.obj);
                break;
            // Inventory is stopped before the error is posted. Type 1 uses stop and type 2 uses
            // stopInventory; any other type stops nothing.
            case 2: {
                if (getClassicType() == 1) {
                    stop();
                } else if (getClassicType() == 2) {
                    stopInventory();
                }
                int arg1 = msg.arg1;
                // Maps the cause in arg1 to the posted code: 2 gives -12, 9 gives -16, anything
                // else gives -32.
                postEvent(1, 46, arg1 == 2 ? -12 : arg1 == 9 ? -16 : -32, null);
                break;
            }
            case 3:
                postEvent(0, 24, msg.arg1, null);
                break;
            case 4:
                postEvent(1, 49, msg.arg1, null);
                break;
            case 5:
                // Each of these messages writes its value to 61440 only when the reader is in the
                // matching state; in any other state the message is dropped.
                if (getReaderState() == 2) {
                    writeRegister(61440, 15);
                }
                break;
            case 6:
                if (getReaderState() == 4) {
                    writeRegister(61440, 16);
                }
                break;
            case 9:
                notifyProgress(0, getReaderState());
                setInventoryRunning(false);
                postEvent(1, 51, 0, null);
                break;
            case 10:
                postObjectEvent(3, 52, 0, msg.obj);
                break;
            case 11:
                SledLogger.log(2,true, logTag,"BOND_STATE_CHANGED");
                postObjectEvent(3, 53, 0, msg.obj);
                SledLogger.log(2,false, logTag,"getState = " + reader.getState());
                break;
            case 12:
                SledLogger.log(2,true, logTag,"PAIRING_REQUEST");
                postEvent(3, 54, 0, null);
                break;
            case 13:
                SledLogger.log(2,true, logTag,"DISCOVERY_STARTED");
                postEvent(3, 55, 0, null);
                break;
            case 14:
                SledLogger.log(2,true, logTag,"DISCOVERY_FINISHED");
                postEvent(3, 56, 0, null);
                break;
            case 15:
                SledLogger.log(2,true, logTag,"STATE_CHANGED");
                // Only a switch to adapter state OFF while the reader state is nonzero forces
                // lostConnection; other adapter changes are only forwarded as event 57.
                if (((Bundle) msg.obj).getInt("new_state") == BluetoothAdapter.STATE_OFF && reader.getState() != 0) {
                    reader.lostConnection();
                }
                postObjectEvent(3, 57, 0, msg.obj);
                break;
            case 16:
                SledLogger.log(2,true, logTag,"CONNECTION_STATE_CHANGED");
                postObjectEvent(3, 59, 0, msg.obj);
                break;
            case 20:
                postEvent(2, 81, 0, null);
                break;
            case 21:
                postEvent(2, 82, 0, null);
                break;
            case 22:
                if (getReaderState() == 8) {
                    writeRegister(61440, 17);
                }
                break;
            case 23:
                if (getReaderState() == 16) {
                    writeRegister(61440, 18);
                }
                break;
            case 24:
                if (getReaderState() == 32) {
                    writeRegister(61440, 19);
                }
                break;
            case 25:
                if (getReaderState() == 64) {
                    writeRegister(61440, 31);
                }
                break;
            case 26:
                if (getReaderState() == 256) {
                    writeRegister(61440, 46);
                }
                break;
            case 27:
                if (getReaderState() == 128) {
                    writeRegister(61440, 30);
                }
                break;
            case 28: {
                SledLogger.log(2,true, logTag,"ACL_CONNECTED");
                Bundle bundle = (Bundle) msg.obj;
                SledLogger.log(2,true, logTag,"ACL_CONNECTED::Name=" + bundle.getString("name") + ", addr=" + bundle.getString("addr"));
                postObjectEvent(3, 63, 0, msg.obj);
                break;
            }
            case 29:
                SledLogger.log(2,true, logTag,"ACL_DISCONNECT_REQUESTED");
                postObjectEvent(3, 64, 0, msg.obj);
                break;
            case 30: {
                SledLogger.log(2,true, logTag,"ACL_DISCONNECTED");
                Bundle bundle = (Bundle) msg.obj;
                String name = bundle.getString("name");
                String addr = bundle.getString("addr");
                String currentDeviceAddr = settings.getConnectedAddress();
                SledLogger.log(2,true, logTag,"ACL_DISCONNECTED::disconnect Name=" + name + ", addr=" + addr + ", connected addr=" + currentDeviceAddr);

                // Only a disconnect of the address held in settings drops the link and posts event
                // 65; disconnects of any other device are logged and ignored.
                if (currentDeviceAddr.equals(addr)) {
                    if (reader.getState() != 0) {
                        reader.lostConnection();
                    }
                    postObjectEvent(3, 65, 0, msg.obj);
                }
                break;
            }
            case 31:
                postEvent(1, 67, msg.arg1, null);
                break;
            case 32:
                // Runs the request from the pendingRequest fields, so they must be filled in
                // before message 32 is posted.
                executePendingRequest(pendingRequestId, pendingRequestArg1, pendingRequestArg2, pendingRequestData);
                break;
            case 33:
                postEvent(0, 54, msg.arg1, null);
                break;
            case 34:
                if (getClassicType() == 1) {
                    stop();
                } else if (getClassicType() == 2) {
                    stopInventory();
                }
                SledLogger.log(3,false, logTag, "GetDataForBBNotificationE710::SEND#2 MSG_SMARTBATT_CRITICAL_TEMPERATURE");
                // Inventory is stopped first, then event 43 is posted with -50.
                postEvent(1, 43, -50, null);
                break;
            case 35: {
                SledLogger.log(2,true, logTag,"MSG_PAIRING_WITH_UNKNOWN_DEVICE");
                Bundle bundle = (Bundle) msg.obj;
                String name = bundle.getString("name");
                String addr = bundle.getString("addr");
                SledLogger.log(4,false, logTag,"MSG_PAIRING_DONE::Name=" + name + ", addr=" + addr);
                int bondResult = msg.arg1;
                SledLogger.log(3,false, logTag,"bondResult = " + bondResult);
                // Pairing results are acted on only while the reader state is 0. Result 0 connects
                // by address; result -1 connects over BLE and sets the mode to 2; any other result
                // does nothing.
                if (reader.getState() == 0) {
                    if (bondResult == 0) {
                        SledLogger.log(1,false, logTag,"bond SUCCESS -> connectBT");
                        connectByAddress(addr);
                        break;
                    }
                    if (bondResult == -1) {
                        SledLogger.log(1,false, logTag,"bond NONE -> connectBLE");
                        BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(addr);
                        reader.connectBle(remoteDevice, false);
                        setBtType(2);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    protected int startKill(String killPwd, String accessPwd) {
        SledLogger.log(3,false, logTag,"indyKill");
        if (! isAvailable()) {
            return -1;
        }
        notifyProgress(0, getReaderState());
        notifyProgress(32, 0);
        inventoryBuffer.clear();
        lastCommand.clear();
        lastCommand.setCode(10);
        // Both passwords are encoded and written to 2567 and 2566 before 19 is written to 61440,
        // so the registers hold them when that write lands.
        int kpw = ByteConverter.encodeKillPassword(killPwd);
        int apw = ByteConverter.encodeAccessPassword(accessPwd);
        writeRegister(2567, kpw);
        writeRegister(2566, apw);
        writeRegister(61440, 19);
        return 0;
    }

    protected int stopInventory() {
        SledLogger.log(3,false, logTag,"indyStopE710::state = " + getReaderState());
        if (! isAvailable()) {
            return -1;
        }

        // Stopping is only accepted in reader states 0, 1 and 2; any other state returns -11 and
        // sends nothing.
        if (getReaderState() != 2 && getReaderState() != 0 && getReaderState() != 1) {
            return -11;
        }

        lastCommand.clear();
        lastCommand.setCode(1);
        notifyProgress(0, 13172735);

        // The communication thread is reset before the stop frame goes out; the frame sent is {1,
        // 0, 2}. The return is 0 whatever sendFrame1 reports.
        reader.communicationThread.reset();

        sendFrame1(new byte[]{0, 2});
        return 0;
    }

    @Override
    protected void clearScanListener() {
        ScanNotifier notifier = scanNotifier;
        if (notifier != null) {
            notifier.setListener(null);
        }
    }

    public int applyPostMatchFilter(boolean isApply) {
        SledLogger.log(4, false, logTag, "postMatch = " + isApply);

        // The filter is enabled only for exactly one criterion on memory type 1 with isApply true;
        // every other path falls through and writes 0 to 2321.
        SelectionCriteria criteria = protocolHelper;
        if (criteria != null) {
            ArrayList<SelectionCriteria.SelectionCriterion> criterionList = criteria.getCriteria();
            if (criterionList != null && criterionList.size() == 1) {
                if (criterionList.get(0).getMemTypeInt() == 1) {
                    if (isApply) {
                        // The offset is given in bits from the start word: start word 2 gives 8.
                        final int registerValue = Bits.epcMatchCfgMatch(0) | 1
                                | Bits.epcMatchCfgLen(criterionList.get(0).getMaskBitLength())
                                | Bits.epcMatchCfgOff(criterionList.get(0).getStartPosWord() * 4)
                                | Bits.epcMatchCfgRfu1(0);

                        // The result minus 1 is only logged; the enable path returns 0 regardless.
                        final int rtn = writeRegister(2321, registerValue) - 1;
                        // The mask goes to 2322 after the config register is written.
                        writeMaskRegister((short) 2322, criterionList.get(0).getMaskBitLength(), criterionList.get(0).getMaskString());

                        SledLogger.log(3, true, logTag, "postmatch::filter enable, mask = " + criterionList.get(0).getMaskString()
                                + " ,start pos = " + criterionList.get(0).getStartPosWord() * 4
                                + " ,bit cnt = " + (int) criterionList.get(0).getMaskBitLength()
                                + " ,SelEndbit = " + (int) criterionList.get(0).getMaskLength()
                                + " ,postmatch::HST_INV_EPC_MATCH_CFG_MATCH = " + Bits.epcMatchCfgMatch(0)
                                + " ,postmatch::HST_INV_EPC_MATCH_CFG_LEN = " + Bits.epcMatchCfgLen(criterionList.get(0).getMaskLength())
                                + " ,postmatch::HST_INV_EPC_MATCH_CFG_OFF = " + Bits.epcMatchCfgOff(criterionList.get(0).getStartPosWord() * 4)
                                + " ,postmatch::HST_INV_EPC_MATCH_CFG_RFU1 = " + Bits.epcMatchCfgRfu1(0)
                                + " ,postmatch::registerValue = " + registerValue
                                + " ,postmatch::return = " + rtn);
                        return 0;
                    }
                } else {
                    SledLogger.log(3, true, logTag, "postmatch::support only EPC");
                }
            } else {
                SledLogger.log(3, true, logTag, "postmatch::no criteria item");
            }
        } else {
            SledLogger.log(3, true, logTag, "postmatch::Criterias instance is null");
        }

        final int rtn = writeRegister(2321, 0);
        SledLogger.log(3, true, logTag, "postmatch::filter disable, return = " + rtn);
        return rtn;
    }

    protected int setSimpleInventory(int mode) {
        SledLogger.log(3,false, logTag,"indySetSimpleInventory");
        if (!isAvailable()) {
            return -1;
        }
        // Mode 1 zeroes the Q values and sets register setting 40 to 1 before entering simple
        // inventory. Any other mode restores Q from the stored population, retry and enable
        // values, then exits.
        if (mode == 1) {
            notifyProgress(0, getReaderState());
            // Each step is bracketed by setting and clearing progress flag 1024.
            notifyProgress(1024, 0);
            setQValue("0", "0", "0");
            notifyProgress(0, 1024);
            setRegSetting(40, Integer.toString(1), null, null, "0");
            notifyProgress(0, getReaderState());
            notifyProgress(1024, 0);
            enterSimpleInventory();
            notifyProgress(0, 1024);
        } else {
            notifyProgress(0, getReaderState());
            notifyProgress(1024, 0);
            setQValue(Integer.toString(settings.getTagPopulation()), Integer.toString(settings.getTagRetry()), Integer.toString(settings.getQEnabled()));
            notifyProgress(0, 1024);
            notifyProgress(0, getReaderState());
            notifyProgress(1024, 0);
            exitSimpleInventory();
            notifyProgress(0, 1024);
        }
        return 0;
    }

    @Override
    protected void onAccessCmdFailed() {
        SledLogger.log(0, true, logTag, "indyAccessCmdFailed " + getReaderState());

        // The access-command flag is cleared before the state is checked, so it is reset even when
        // nothing is posted.
        setAccessCndRunningState(false);

        // State 0 posts nothing and state 1 is logged only; other states reset progress and post
        // the error.
        if (getReaderState() != 0) {
            if (getReaderState() == 1) {
                SledLogger.log(0, true, logTag, "indyAccessCmdFailed::Ignore failed when cosutom inventory");
            } else {
                notifyProgress(0, getReaderState());
                int errCode = getRfCommandMessage(lastCommand.getCode());
                // Error 5 is reported as 17 while the result filter flag is set.
                postEvent(0, errCode == 5 && mInvResultFilterFlag ? 17 : errCode, -32, null);
            }
        }
    }
}
