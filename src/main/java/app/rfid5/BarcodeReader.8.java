package app.rfid5;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

class BarcodeReader extends AbstractReader
{
    private static final String logTag = "BarcodeReader";
    protected final CommandHandler mainHandler = new CommandHandler(this);
    protected final EventHandler delayedHandler = new EventHandler(this);
    private Timer timer;
    private BluetoothEventReceiver bleScanner;

    int classicType = 1;
    int btType = 2;
    String deviceAddress2 = "00:00:00:00:00:00";

    private String connectedAddress;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner leScanner;
    private BluetoothInterface reader;

    private CopyOnWriteArrayList listeners;
    private ArrayList channels;
    private AccessCmdResponseThreadE710 accessCmdResponseThreadE710;
    int retryCount2;

    /**
     * Holds the reader through a WeakReference, so queued messages do not keep it alive. Messages
     * arriving after it is collected are dropped.
     */
    protected static class EventHandler extends Handler {
        private final WeakReference driverRef;

        public EventHandler(BarcodeReader driver)
        {
            super();
            driverRef = new WeakReference(driver);
        }

        @Override
        public void handleMessage(Message message)
        {
            BarcodeReader driver = (BarcodeReader)driverRef.get();
            if (driver != null)
                driver.onMessage(message);
        }
    }

    @Override
    protected void startInventory()
    {
        SledLogger.log(0, true, logTag, "indyAccessCmdTimeout " + getReaderState());

        this.notifyProgress(0, getReaderState());
        int cmd = this.getRfCommandMessage(this.registers.getRFCommand());
        // RF command 0x12 maps to message 5 in getRfCommandMessage. While scanning, that message
        // is posted as 17 instead. Every other message is posted unchanged.
        postEvent(0, cmd == 5 && this.scanning ? 17 : cmd, 10, (Object)null);
    }

    protected void setListener(SledCallback callback)
    {
        // The callback is stored only while the reader state is nonzero.
        if (getReaderState() != 0)
            this.connectionState = callback;
    }

    protected String processSdCommandString2(byte sdCommand)
    {
        final String tag = logTag;
        SledLogger.log(3, false, tag, "processSDCmdStringE710 1");

        String rnString = Integer.toString(-1);
        if(!isAvailable())
            return rnString;

            this.registers.resetDefaults();
            this.registers.setSdCommand(sdCommand);
            // Each known command sets its progress flag before sending. Unknown commands clear the
            // state and return "-1" without sending anything.
            switch (sdCommand) {
                case (byte)-71:
                    this.notifyProgress(66832, 0);
                    break;
                case (byte)-69:
                    this.notifyProgress(66864, 0);
                    break;
                case (byte)-67:
                    this.notifyProgress(66896, 0);
                    break;
                case (byte)-65:
                    this.notifyProgress(66928, 0);
                    break;
                case 0:
                    this.notifyProgress(65616, 0);
                    break;
                case 6:
                    this.notifyProgress(66416, 0);
                    break;
                case 9:
                    this.notifyProgress(66080, 0);
                    break;
                case 23:
                    this.notifyProgress(66400, 0);
                    break;
                case 24:
                    this.notifyProgress(66560, 0);
                    break;
                case 16:
                    this.notifyProgress(65856, 0);
                    break;
                case 75:
                    this.notifyProgress(67328, 0);
                    break;
                default:
                    this.notifyProgress(0, getReaderState());
                    return rnString;
            }

            int i = this.sendSingleByteCmd(sdCommand);
            if (i <= 0) {
                this.notifyProgress(0, getReaderState());
                return rnString;
            }
            this.startSdResponseThread(0L);
            SledLogger.log(3, false, tag, "end processSDCmdStringE710 1");
            // On success the raw reply text is returned instead of the "-1" failure marker.
            rnString = getLastResult();

            return rnString;

    }

    /**
     * Selection ids that are not listed map to 0. Several ids share result 1.
     */
    protected int mapSelectionFlag(int i) {
        switch (i) {
            case 1:
            case 9:
            case 11:
            case 15:
            case 29:
            case 36:
            case 37:
                return 1;
            case 7: return 4;
            case 12: return 9;
            case 13: return 2;
            case 14: return 3;
            case 17: return 7;
            case 30: return 6;
            case 31: return 5;
            case 32: return 8;
            default:
                return 0;

        }
    }

    @Override
    protected boolean isConnected()
    {
        // Read under LOCK_DATA so it sees writes made under the same lock.
        synchronized (LOCK_DATA)
        {
            return crcEnabled;
        }
    }

    protected void connectByAddress(String deviceAddress)
    {
        final String tag = logTag;
        SledLogger.log(3, false, tag, "connectBT");

        // The address is recorded before the adapter check. It is stored even when no adapter is
        // present and nothing is connected.
        transport.setConnectedBTInfo(null, deviceAddress);

        if(bluetoothAdapter == null)
            return;

        // Scanning is stopped before the connect attempt starts.
        stopScan();

        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
        if(device == null)
            SledLogger.log(0, false, tag, "device is null");

        SledLogger.log(3, false, tag, "BT device name = " + device.getName());
        SledLogger.log(0, false, tag, "BT device type = " + device.getType());

        // LE devices use connectBle with BT type 2. Classic and dual devices use connect with BT
        // type 1. Any other type falls back to connectBluetoothInternal.
        if(device.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
            SledLogger.log(2, false, tag, "connect BLE");
            reader.connectBle(device, false);// connectLE
            setBtType(2);
        } else if(device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
            SledLogger.log(2, false, tag, "connect Classic");
            reader.connect(device, false);// connectBT
            setBtType(1);
        }
        else {
            SledLogger.log(1, false, tag, "device unknown");
            connectBluetoothInternal(deviceAddress);
        }

    }

    protected void sendMessage(int what, int arg1, int arg2, Object obj)
    {
        try
        {
            // Sends nothing when no handler is set.
            if(handler != null)
            {
                Message m = handler.obtainMessage(what, arg1, arg2, obj);
                m.sendToTarget();
            }
        }
        catch(NullPointerException ex)
        {
            SledLogger.log(0, true, logTag, "mHandler is null");
        }
    }

    @Override
    protected void notifyProgress(int setNum, int clearNum)
    {
        final String tag = logTag;
        SledLogger.log(3, false, tag, "SetState " + commandTypeName(clearNum) + " -> " + commandTypeName(setNum));
        synchronized (LOCK_MAIN) {
            if (setNum > 0) {
                // Bits are set before they are cleared. A bit passed in both arguments therefore
                // ends up cleared. For example, with retryCount 0x30, setNum 0x40 and clearNum
                // 0x10, the result is 0x60.
                retryCount |= setNum;
            }
            if (clearNum > 0) {
                retryCount &= ~clearNum;
            }
        }
        SledLogger.log(3, false, tag, "SetState = " + retryCount);
    }

    protected void connectByAddressAndTag(String deviceAddress, String type)
    {
        final String tag = logTag;
        SledLogger.log(3, false, tag, "connectBT");

        transport.setConnectedBTInfo(null, deviceAddress);

        if(bluetoothAdapter == null)
            return;

        stopScan();

        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
        if(device == null)
            SledLogger.log(0, false, tag, "device is null");

        SledLogger.log(3, false, tag, "BT device name = " + device.getName());
        SledLogger.log(4, false, tag, "BT device type = " + device.getType());
        SledLogger.log(3, false, tag, "### type from tag = " + type);

        // The device's own LE type wins first. A tag of "03" forces BLE even for a classic or dual
        // device. "01" or "02" forces classic only when the device is not LE. The type argument
        // must not be null.
        if(device.getType() == BluetoothDevice.DEVICE_TYPE_LE || type.equals("03")) {
            SledLogger.log(2, false, tag, "connect BLE");
            reader.connectBle(device, false);// connectLE
            setBtType(2);
        } else if((device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL)
            || (type.equals("01") || type.equals("02"))) {
            SledLogger.log(2, false, tag, "connect Classic");
            reader.connect(device, false);// connectBT
            setBtType(1);
        }
        else {
            SledLogger.log(1, false, tag, "device unknown");
            // The address is kept only for devices that neither their type nor the tag could
            // classify.
            deviceAddress2 = deviceAddress;
            connectBluetoothInternal(deviceAddress);
        }
    }

    /**
     * Gives the same mapping as mapSelectionFlag.
     */
    protected int mapSelectionFlagAlt(int i) {

        switch(i) {
            case 1:
            case 9:
            case 11:
            case 15:
            case 29:
            case 36:
            case 37:
                return 1;
            case 7:
                return 4;
            case 12:
                return 9;
            case 13:
                return 2;
            case 14:
                return 3;
            case 17:
                return 7;
            case 30:
                return 6;
            case 31:
                return 5;
            case 32:
                return 8;
            default:
                return 0;
        }
    }

    @Override
    protected void postEvent(int arg0, int arg1, int arg2, Object obj)
    {
        try
        {
            // obj must be null or a String, because the cast throws ClassCastException for
            // anything else and only NullPointerException is caught. An empty string is posted as
            // null.
            if(obj != null && ((String)obj).isEmpty())
                obj = null;

            if(handler != null)
            {
                Message m = handler.obtainMessage(arg0, arg1, arg2, obj);
                m.sendToTarget();
            }
        }
        catch(NullPointerException ex)
        {
            SledLogger.log(0, true, logTag, "mHandler is null");
        }
    }

    protected boolean markStarted()
    {
        connected = true;
        return true;
    }

    @Override
    protected void handleMessage2(Message msg)
    {
        // dispatchMessage runs the handler on the caller's thread rather than queuing the message.
        delayedHandler.dispatchMessage(msg);
    }

    protected boolean isAdapterEnabled()
    {
        if(bluetoothAdapter == null)
            return false;

        return bluetoothAdapter.isEnabled();
    }

    protected boolean enableSelectionForInventory(boolean enable, int rfCmd)
    {
        final String tag = logTag;

        SledLogger.log(3, false, tag, "enableSelectionForINV");

        int writeRegSelect = 0;
        int registerValue = 0;
        if(enable) {

            int sessionTarget = transport.getInventorySessionTarget();
            int session = transport.getSession();
            int selectiontype = transport.getSelectionFlag();
            int autoToggle = 0;
            // Register 0x900 takes mode 0, the session target, the session, the selection type and
            // auto-toggle off. Disabling forces selection type 1.
            registerValue = Bits.modeBits(0) | Bits.sessionTargetBits(sessionTarget) |
                    Bits.sessionBits(session) | Bits.selectionBits(selectiontype) | Bits.autoToggleBits(
                    autoToggle);
            writeRegSelect = writeRegister(0x900, registerValue);

            registerValue = 16385;

            Bits.setEnabledSelection(registerValue);

        } else {

            int sessionTarget = transport.getInventorySessionTarget();
            int session = transport.getSession();
            int selectiontype = 1;
            int autoToggle = 0;
            registerValue = Bits.modeBits(0) | Bits.sessionTargetBits(sessionTarget) |
                    Bits.sessionBits(session) | Bits.selectionBits(selectiontype) | Bits.autoToggleBits(
                    autoToggle);
            writeRegSelect = writeRegister(0x900, registerValue);


            registerValue = 1;


            Bits.setDisabledSelection(registerValue);
        }

        // bit 0x40 is cleared for inventory commands and set for all others
        if(rfCmd == 18
                || rfCmd == 47) {
            System.out.println("selection inventory");
            registerValue = registerValue & ~0x40;
        } else {
            System.out.println("selection else cmd");
            registerValue = registerValue | 0x40;
        }
        SledLogger.log(3, true, tag, "registerValue = " + registerValue);
        int writeReg = writeRegister(0x901, registerValue);

        // Returns true when the two write results add up to more than zero.
        return (writeRegSelect + writeReg) > 0;
    }

    @Override
    protected void onTagRead(String firmwareVersion)
    {
        // The version is stored only while the reader state is nonzero.
        if(getReaderState() != 0)
            this.firmwareVersion = firmwareVersion;
    }

    protected int processSdCommand2(byte sdCommand)
    {
        final String tag = logTag;
        SledLogger.log(3, false, tag, "processSDCmdE710 1");

        if(!isAvailable())
            return  -1;

            long firstWaitTime = 0L;
            this.registers.resetDefaults();
            this.registers.setSdCommand(sdCommand);
            // Each known command sets its own progress flag before the byte is sent. The shared
            // tail then sends it, waits for the reply and parses it.
            switch (sdCommand) {
                // 0x80 is sent as a 5-byte frame: the command followed by the first four bytes of
                // getCurrentTimeBytes(), which must return at least four bytes. It returns here
                // with its own parsed answer.
                case -128: // 0x80
                    this.notifyProgress(65792, 0);
                    byte[] timeBytes = this.getCurrentTimeBytes();
                    byte[] rawDataSent = new byte[]{sdCommand, timeBytes[0], timeBytes[1], timeBytes[2], timeBytes[3]};
                    int selCmd = this.sendRawFrame(rawDataSent);
                    if (selCmd <= 0)
                        return -1;
                    this.startSdResponseThread(0L);
                    if(getLastResult()==null)
                        return -1;
                    return ByteConverter.parseIntOrMinusOne(this.getLastResult());
                case -124: // 0x84
                    this.notifyProgress(65808, 0);
                    // 0x84 waits 10000 ms for its first response instead of 0.
                    firstWaitTime = 10000L;
                    break;
                case -111: // 0x91
                    this.notifyProgress(66048, 0);
                    break;
                case -96: // 0xA0
                    this.notifyProgress(66448, 0);
                    break;
                case -77: // 0xB3
                    // 0xB3 posts event 4/89, sends the byte and returns 0 without checking the
                    // send or waiting for a reply.
                    postEvent(  4,89,0, (Object)null);
                    this.notifyProgress(66640, 0);
                    sendSingleByteCmd(sdCommand);
                    return  0;
                case -75: // 0xB5
                    this.notifyProgress(66672, 0);
                    break;
                case -73: // 0xB7
                    this.notifyProgress(66704, 0);
                    break;
                case 25: //0x19
                    this.notifyProgress(66944, 0);
                    break;
                case 31: //0x1F
                    this.notifyProgress(67360, 0);
                    break;
                case 1: // 0x01
                    this.notifyProgress(65632, 0);
                    break;
                case 2: // 0x02
                    this.notifyProgress(65648, 0);
                    break;
                case 7: // 0x07
                    this.notifyProgress(65680, 0);
                    break;
                case 8: // 0x08
                    this.notifyProgress(65584, 0);
                    break;
                case 28: //0x1C
                    this.notifyProgress(66592, 0);
                    break;
                case 29: //0x1D
                    // 0x1D clears the state, goes through sendCommand instead of
                    // sendSingleByteCmd, and returns 0 or -1 without reading a response.
                    this.notifyProgress(0, getReaderState());
                    int sdcmdValue = sendCommand(sdCommand);
                    if (sdcmdValue <= 0)
                        return -1;
                    return 0;
                case 112: //0x70
                    this.notifyProgress(65552, 0);
                    break;
                case 113: //0x71
                    this.notifyProgress(65568, 0);
                    break;
                case -31: //0xE1
                    this.notifyProgress(66160, 0);
                    break;
                case -30: //0xE2
                    this.notifyProgress(66176, 0);
                    break;
                case -29: //0xE3
                    this.notifyProgress(66192, 0);
                    break;
                case -28: //0xE4
                    this.notifyProgress(66304, 0);
                    break;
                case -27: //0xE5
                    this.notifyProgress(66320, 0);
                    break;
                case 17: //0x11
                    this.notifyProgress(65920, 0);
                    break;
                case 18: //0x12
                    this.notifyProgress(65936, 0);
                    break;
                case 19: //0x13
                    this.notifyProgress(65904, 0);
                    break;
                case 20: //0x14
                    this.notifyProgress(66064, 0);
                    break;
                case 21: //0x15
                    this.notifyProgress(66368, 0);
                    break;
                case 22: //0x16
                    this.notifyProgress(66384, 0);
                    break;
                case 64: // 0x40
                    this.notifyProgress(67088, 0);
                    break;
                case 65: // 0x41
                    this.notifyProgress(67104, 0);
                    break;
                case 66: // 0x42
                    this.notifyProgress(67120, 0);
                    break;
                case 67: // 0x43
                    this.notifyProgress(67136, 0);
                    break;
                case 68: // 0x44
                    this.notifyProgress(67152, 0);
                    break;
                case 69: // 0x45
                    this.notifyProgress(67168, 0);
                    break;
                case 70: // 0x46
                    this.notifyProgress(67184, 0);
                    break;
                case 71: // 0x47
                    this.notifyProgress(67200, 0);
                    break;
                case 72: // 0x48
                    this.notifyProgress(67216, 0);
                    break;
                // Unknown commands clear the current state bits and return -1 without sending
                // anything.
                default:
                    this.notifyProgress(0, getReaderState());
                    return -1;
            }

            int sentBytes = this.sendSingleByteCmd(sdCommand);
            if (sentBytes <= 0) {
                this.notifyProgress(0, getReaderState());
                return -1;
            }
            this.startSdResponseThread(firstWaitTime);
            SledLogger.log(3, false, tag, "end processSDCmdE710 1");
            if (this.getLastResult() == null) {
                SledLogger.log(3, false, tag, "SLED_INTERFACE_ERROR");
                return -1;
            }
            int responseValue = ByteConverter.parseIntOrMinusOne(this.getLastResult());

            // a successful reset is followed by reloading the settings
            if (sdCommand == 112 && responseValue == 0) {
                ByteConverter.sleepQuietly(200L);
                this.loadSettingsE710();
            }
        return responseValue;
    }

    @Override
    protected int fwUpdateStartCmdProcess(byte[] bytes)
    {
        this.notifyProgress(0, getReaderState());
        this.notifyProgress(66112, 0);

        int sentBytes = 0;
        // Connection mode 1 sends through sendRawCommand2 and mode 2 through sendRawFrame. Any
        // other mode clears the state and returns -1 before sending.
        int type = this.getConnectionMode();
        switch (type) {
            case 1:
                sentBytes = this.sendRawCommand2(bytes);
                break;
            case 2:
                sentBytes = this.sendRawFrame(bytes);
                break;
            default:
                this.notifyProgress(0, getReaderState());
                return -1;
        }

        if(sentBytes <= 0)
        {
            this.notifyProgress(0, getReaderState());
            return -1;
        }

        // The start and data frames wait up to 2500 ms for an answer. The end frame in
        // parseResponse waits 4000 ms.
        this.startSdResponseThread(2500L);
        if(getLastResult() == null) {
            return -1;
        }

        int responseValue = ByteConverter.parseIntOrMinusOne(getLastResult());

        return responseValue;
    }

    protected boolean reinitialize(Context context, Handler handler) {
        final String tag = logTag;
        boolean retVal = true;
        SledLogger.log(3, false, tag, "reInit");

        if(context == null || handler == null) {
            SledLogger.log(0, true, tag, "SLED Open Error");
            this.connected = false;
            return false;
        }

        // This runs before retryCount is reset. onTagRead therefore sees the reader state left
        // from before, and stores "-1" only when that state is nonzero.
        this.onTagRead("-1");
        retryCount = 0;
        this.setBusy(false);
        // Helpers are created only when missing, so objects that survive a close keep their
        // contents across reinitialisation.
        if (this.listeners == null) {
            this.listeners = new CopyOnWriteArrayList();
        }

        if (this.channels == null) {
            this.channels = new ArrayList();
        }

        if(registers == null) {
            registers = new RegisterValues();
        }

        if(stats == null) {
            stats = new OperationStats();
        }

        if(macCommands == null) {
            macCommands = new MacCommandBuilder();
        }

        if(transport == null) {
            transport = new ReaderSettings();
        }

        if(responseParser == null) {
            responseParser = new SelectParams();
        }

        if(commandSender == null) {
            commandSender = new BarcodeParser();
        }
        if (barcodeBuilder == null) {

            barcodeBuilder = new BarcodePacketBuilder();
        }

        this.context = context;
        this.handler = handler;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        leScanner = bluetoothAdapter.getBluetoothLeScanner();

        if(reader == null) {
            reader = new BluetoothInterface(this.context, this, mainHandler);
        }

        if(bleScanner == null)
            bleScanner = new BluetoothEventReceiver(this.context, delayedHandler);
        else
            bleScanner.reset(this.context, delayedHandler);

        bleScanner.register();

        // In debug mode the status monitor is neither created nor registered. The method still
        // reports success.
        if(this.debugEnabled)
            return retVal;


        if(this.statusMonitor == null) {
            this.statusMonitor = new BarcodeController(this.context, this);
        } else {
            this.statusMonitor.reInit(this.context, this);
        }

        this.statusMonitor.registerReceiver();
        this.statusMonitor.openBarcode(null);
        retVal = true;

        return retVal;
    }

    protected int getOemSetting2(int byteSent)
    {
        final String tag = logTag;
        SledLogger.log(3, false, tag, "indyGetOemSettingE710");

        if(!isAvailable())
            return -1;

        this.notifyProgress(0, getReaderState());
        this.notifyProgress(2048, 0);
        this.registers.resetDefaults();
        this.registers.setRFCommand(byteSent);

        int sentBytes = 0;
            // Each supported setting id becomes a two-byte frame: 0 followed by a per-setting
            // code. Ids 11, 24, 44 and 68 become 35, 6, 60 and 68. Any other id returns -1 without
            // sending.
            switch (byteSent) {
                case 11:
                    sentBytes = this.sendFrame1(new byte[]{(byte)0, (byte)35});
                    break;
                case 24:
                    sentBytes = this.sendFrame1(new byte[]{(byte)0, (byte)6});
                    break;
                case 44:
                    sentBytes = this.sendFrame1(new byte[]{(byte)0, (byte)60});
                    break;
                case 68:
                    sentBytes = this.sendFrame1(new byte[] {(byte) 0, (byte) 68});
                    break;
                    default:
                    return -1;
            }

        if(sentBytes <= 0)
        {
            this.notifyProgress(0, getReaderState());
            return -1;
        }

        this.startIndySettingResponse(0L);
        SledLogger.log(3, false, tag, "end indyGetOemSettingE710");
        if(getLastResult() == null) {
            return -1;
        }

        int responseValue = ByteConverter.parseIntOrMinusOne(getLastResult());

        return responseValue;
    }

    protected boolean closeSled()
    {
        SledLogger.log(3, false, logTag, "closeSled");

        // Response threads are stopped before the status monitor and channels are released.
        this.stopIndySettingThread();
        this.stopSdResponseThread();
        this.stopInvResponseThread();
        this.stopAccessCmdResponseThread2();
        this.stopAccessCmdTimeoutResponseThread();
        if (this.statusMonitor != null) {
            this.statusMonitor.closeBarcode();
            this.statusMonitor.unregisterReceiver();
            this.statusMonitor = null;
        }

        if (this.channels != null) {
            this.channels.clear();
            this.channels = null;
        }

        this.stopAckDummyTimer();

        if(bleScanner != null)
            bleScanner.unregister();

        this.connected = false;
        this.debugEnabled = false;
        // With the handler cleared, later sendMessage and postEvent calls do nothing until
        // reinitialize sets a new one.
        this.handler = null;
        return true;
    }

    @Override
    protected int fwUpdateDataCmdProcess(byte[] bytes)
    {
        // A 3 ms pause comes before every data frame, so back-to-back calls are spaced by at least
        // that much.
        ByteConverter.sleepQuietly(3L);
        this.notifyProgress(0, getReaderState());
        this.notifyProgress(66128, 0);

        int sentBytes = 0;
        int type = this.getConnectionMode();
        switch (type) {
            case 1:
                sentBytes = this.sendRawCommand2(bytes);
                break;
            case 2:
                sentBytes = this.sendRawFrame(bytes);
                break;
            default:
                this.notifyProgress(0, getReaderState());
                return -1;
        }

        if(sentBytes <= 0)
        {
            this.notifyProgress(0, getReaderState());
            return -1;
        }

        this.startSdResponseThread(2500L);
        if(getLastResult() == null) {
            return -1;
        }

        int responseValue = ByteConverter.parseIntOrMinusOne(getLastResult());

        return responseValue;
    }

    protected boolean enableFastIde(boolean enable)
    {
        SledLogger.log(3, false, logTag, "enableFastIDE710");

        // The frame is 0, 47, then the flag bytes from intToBytes starting at offset 2. intToBytes
        // must return at most four bytes to fit.
        byte[] payload = new byte[6];
        payload[0] = (byte)0;
        payload[1] = (byte)47;


        int fastIde = (enable) ? 1 : 0;

        byte[] param = ByteConverter.intToBytes(fastIde);
        System.arraycopy(param, 0, payload, 2, param.length);

        int retVal = sendFrame1(payload);

        if(retVal > 0)
            return true;

        return false;
    }

    protected int getRfCommandMessage(int byteValue)
    {
        int responseValue = 0;
        SledLogger.log(3, false, logTag,"getRFCmdMsgFromRFCmd");
        // Translates an RF command into the message code posted by startInventory. For example,
        // 0x12 becomes 0x05. Unlisted commands give 0x32.
        switch (byteValue) {
            case 0x01:
                responseValue = 0x06;
                break;
            case 0x02:
                responseValue = 0x0c;
                break;
            case 0x07:
                responseValue = 0x0d;
                break;
            case 0x09:
                responseValue = 0x0e;
                break;
            case 0x0a:
                responseValue = 0x10;
                break;
            case 0x0b:
                responseValue = 0x15;
                break;
            case 0x0c:
                responseValue = 0x0f;
                break;
            case 0x0d:
                responseValue = 0x07;
                break;
            case 0x0e:
                responseValue = 0x08;
                break;
            case 0x0f:
                responseValue = 0x09;
                break;

            case 0x10:
                responseValue = 0x0a;
                break;

            case 0x12:
                responseValue = 0x05;
                break;
            case 0x14:
                responseValue = 0x0b;
                break;
            case 0x30:
                responseValue = 0x33;//51
				break;
			case 0x31:
                responseValue = 0x34;
				break;
            default:
                responseValue = 0x32;//50

        }

        return responseValue;
    }

    @Override
    protected int parseResponse(byte[] bytes)
    {
        SledLogger.log(3, false, logTag, "sledFWUpdateEndCmdProcess");
        this.notifyProgress(0, getReaderState());
        this.notifyProgress(66144, 0);

        int sentBytes = 0;
        int type = this.getConnectionMode();
        switch (type) {
            case 1:
                sentBytes = this.sendRawCommand2(bytes);
                break;
            case 2:
                sentBytes = this.sendRawFrame(bytes);
                break;
            default:
                this.notifyProgress(0, getReaderState());
                return -1;
        }

        if(sentBytes <= 0)
        {
            this.notifyProgress(0, getReaderState());
            return -1;
        }

        this.startSdResponseThread(4000L);
        if(getLastResult() == null) {
            return -1;
        }

        int responseValue = ByteConverter.parseIntOrMinusOne(getLastResult());

        return responseValue;
    }

    protected boolean enableSelection(boolean enable, int bankNumber)
    {
        SledLogger.log(3, false, logTag, "enableSelectionE710");

        // The same 6-byte layout as enableFastIde, with code 25. Only enable affects the payload.
        byte[] payload = new byte[6];
        payload[0] = (byte)0;
        payload[1] = (byte)25;

        int boundDC = (enable) ? 1 : 0;
        byte[] param = ByteConverter.intToBytes(boundDC);

        System.arraycopy(param, 0, payload, 2, param.length);

        int retVal = sendFrame1(payload);
        if(retVal > 0)
            return true;

        return false;
    }

    protected int setOemSetting2(int byteOemSetting, String nOemSetting)
    {
        final String tag = logTag;
        int sentBytes = 0;
        SledLogger.log(3, false, tag, "indySetOemSetting");

        if(!isAvailable())
            return -1;

        this.registers.resetDefaults();
        this.registers.setRFCommand(byteOemSetting);
        // The setting is stored in transport before it is sent, so the local copy changes even if
        // the send fails.
        int rByteOemSetting = ByteConverter.toInt322(nOemSetting, 0);

            switch (byteOemSetting) {
                case 68:
                    transport.setLBTMode(rByteOemSetting);
                    SledLogger.log(3, false, tag, "SET LBT = " + rByteOemSetting);
                    sentBytes = writeOemDataChecked((short)963, rByteOemSetting);
                    break;
                case 24:
                    transport.setLinkProfile(rByteOemSetting);
                    SledLogger.log(3, false, tag, "mSettings.setLinkProfile = " + rByteOemSetting);
                    sentBytes = setLinkProfile();
                    break;
                case 11:
                    transport.setGlobalBand(rByteOemSetting);
                    SledLogger.log(3, false, tag, "mSettings.nGlobalBand = " + rByteOemSetting);
                    sentBytes = saveFrequencyHoppingTable();
                    break;
                case 35:
                    transport.setBaudRate(rByteOemSetting);
                    SledLogger.log(3, false, tag, "mSettings.setBaudRate = " + rByteOemSetting);
                    sentBytes = setBaudRate();
                    break;
                case 43:
                    transport.setPowerLimitation(rByteOemSetting);
                    SledLogger.log(3, false, tag, "mSettings.setPowerLimitation = "
                            + rByteOemSetting);

                    sentBytes = setPowerLimitation();
                    break;

                // Unknown settings send nothing and return 0.
                default:
                    break;
            }
            // For the link profile (24) and power limitation (43), a zero send result triggers a
            // read of register setting 36.
            if((byteOemSetting == 24 || byteOemSetting == 43) && sentBytes == 0)
                getRegSetting(36);
            return sentBytes;
    }


    @Override
    protected boolean isBusy() {
        // Closes and drops an open status monitor and switches debug mode on either way. Returns
        // true only when a monitor was open.
        if (this.statusMonitor != null) {
            this.statusMonitor.closeBarcode();
            this.statusMonitor.unregisterReceiver();
            this.statusMonitor = null;
            this.debugEnabled = true;
            return true;
        } else {
            this.debugEnabled = true;
            return false;
        }
    }

}
