package rfid;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bluebird.sled.SledManager;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

class ExtendedProtocol extends AbstractReader {

    private static final String logTag = "o";
    private CopyOnWriteArrayList listeners;
    private ArrayList pendingCommands;
    int mode;

    int matchCount;
    private boolean abortRequested;
    private SledManager sledManager;
    private String pendingAddress;

    private Thread readThread;
    private ResponseTimeoutThread sdResponseThread;
    private SledEventReceiver connector;
    private boolean hotswapEnabled;
    private Timer timer;
    private TimerTask timeoutTask;

    private AccessCmdResponseThread accessCmdThread;
    private AccessCmdResponseThreadE710 accessCmdThread2;
    private AccessCmdTimeoutThread accessTimeoutThread;
    
    private String lastResult;


    int lastStatus;

    int pendingArg1;
    String label;
    int pendingArg2;
    int errorCount2;

    /**
     * Holds the protocol through a WeakReference, so queued messages do not keep it alive.
     * Messages that arrive after it has been collected are dropped.
     */
    protected static class SledHandler extends Handler {

        private final WeakReference outerRef;

        public SledHandler(ExtendedProtocol holder) {
            this.outerRef = new WeakReference(holder);
        }

        @Override
        public void handleMessage(Message msg) {
            ExtendedProtocol protocol = (ExtendedProtocol) this.outerRef.get();
            if(protocol != null) {
                protocol.onMessage(msg);
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so handler2 already exists when
     * SledEventReceiver is given it.
     */
    protected final SledHandler handler2 = new SledHandler(this);


    public ExtendedProtocol(Context context, Handler parentHandler) {
        this.pendingAddress = null;
        this.matchCount = 0;
        this.mode = 2;
        this.lastStatus = 0;
        this.abortRequested = false;

        SledLogger.log(3, false, logTag, "SerProtocol");

        this.listeners = new CopyOnWriteArrayList();
        this.pendingCommands = new ArrayList();
        this.retryCount = 0;
        this.registers = new RegisterValues();
        this.stats = new OperationStats();
        this.macCommands = new MacCommandBuilder();
        this.settings = new ReaderSettings();
        this.selectParams = new SelectParams();
        this.barcodeParser = new BarcodeParser();
        this.barcodePacketBuilder = new BarcodePacketBuilder();
        this.setBusy(false);
        this.matchCount = 0;
        this.abortRequested = false;
        this.onTagRead("-1");

        this.context = context;
        this.handler = parentHandler;

        this.connector = new SledEventReceiver(this.context, this.handler2);
        this.connector.register();

        this.debugLog = false;
        this.barcodeController = new BarcodeController(this.context, this);
        this.barcodeController.registerReceiver();
        this.barcodeController.openBarcode((Handler)null);
    }

    /**
     * The abort command is sent three times before the stop thread is started with a 4500 ms
     * timeout. The result is read only after that.
     */
    private int abortRadioOperation() {
        SledLogger.log(3, false, logTag, "RF_RadioAbortOperation");
        byte[] command = this.macCommands.getRadioAbortData();
        if(command != null && command.length > 0) {
            this.sendPrefixedCommand(command);
            this.sendPrefixedCommand(command);
            this.sendPrefixedCommand(command);
        }

        this.startInventoryStopThread(4500L);
        return ByteConverter.parseIntOrMinusOne(this.getResult());
    }

    private int setSelections() {
        int retCode = 1;

        if(this.selectionCriteria != null && this.selectionCriteria.getCriteria() != null && this.selectionCriteria.getCriteria().size() > 0) {
            retCode = 1;
            int criterionIdx = 0;

            for(SelectionCriteriaList.SelectionCriterion criterion : (ArrayList<SelectionCriteriaList.SelectionCriterion>) this.selectionCriteria.getCriteria()) {
                SledLogger.log(3, true, logTag, "setSelection::idx = " + criterionIdx + " ,action = " + criterion.getActionType() + " ,type = " + criterion.getMemType() + " ,startPos = " + criterion.getStartPos() + " ,length = " + (int) criterion.getMaskLength() + " ,bit cnt = " + (int) criterion.getMaskBitLength() + " ,mask = " + criterion.getMask());
                byte[] bitmask = ByteConverter.hexToBytes(criterion.getMask());
                // Layout: [0]=0, [1]=29, [2]=criterion index, [3]=4, [4]=action, [5]=memory type,
                // [6..9]=start position, [10]=mask length, [11]=0, then the mask bytes from offset
                // 12.
                byte[] command = new byte[12 + bitmask.length];
                command[0] = (byte)0;
                command[1] = (byte)29;
                command[2] = (byte)criterionIdx;
                command[3] = (byte)4;
                command[4] = (byte)criterion.getActionType();
                command[5] = (byte)criterion.getMemType();
                // intToBytes must return at most 4 bytes, or the copy overwrites the mask length
                // at offset 10.
                byte[] startPosBytes = ByteConverter.intToBytes(criterion.getStartPos());
                System.arraycopy(startPosBytes, 0, command, 6, startPosBytes.length);
                command[10] = (byte)criterion.getMaskLengthInt();
                command[11] = (byte)0;
                System.arraycopy(bitmask, 0, command, 12, bitmask.length);
                // Only the last criterion's send result is returned; with no criteria the method
                // returns 1 without sending.
                retCode = this.sendPacket(command);
                ++criterionIdx;
            }
        }

        return retCode;
    }

    /**
     * Runs on its own thread and returns 0 at once. Event 21 marks the start, and event 22 carries
     * -1 on failure or 0 on success.
     */
    private int saveFrequencyHoppingTable() {
        SledLogger.log(3, false, logTag, "indy_save_frequency_hopping_table");
        Thread thread = new Thread() {
            @Override
            public void run() {
                ExtendedProtocol.this.setBusy(true);
                ExtendedProtocol.this.postEvent(0, 21, 0, (Object)null);
                // The OEM slots written below reuse the channel order this call stores in
                // settings, so both tables list the same channels in the same order.
                int nResult = ExtendedProtocol.this.setFrequencyHoppingTable(2, true);
                if(nResult != 0) {
                    SledLogger.log(0, true, ExtendedProtocol.logTag, "Region setting error nResult = " + nResult);
                    ExtendedProtocol.this.setBusy(false);
                    ExtendedProtocol.this.postEvent(0, 22, -1, (Object)null);
                } else {
                    int band = ExtendedProtocol.this.settings.getGlobalBand();
                    int freqCtrl;
                    if(ExtendedProtocol.this.mapCmdToType(band) == 1) {
                        freqCtrl = 336003840;
                    } else {
                        freqCtrl = 336003328;
                    }

                    // Address 172 is written with 250 before the slots and with the global band
                    // after them.
                    ExtendedProtocol.this.writeOemDataAndRead((short)172, 250);

                    // OEM slot i uses three addresses starting at 188 + 3*i, so slot 2 uses
                    // 194..196 and slot 49 ends at 337. Slots past the channel count get only the
                    // value 1 at the first address.
                    for(int i = 0; i < 50; ++i) {
                        if(i < ExtendedProtocol.this.settings.getMaxChannel()) {
                            ExtendedProtocol.this.writeOemDataAndRead((short)(i * 3 + 188), 3);
                            int channelData = 3;
                            if(band == 5) {
                                if(ExtendedProtocol.this.settings.getChannelArrayValue(i) < 10) {
                                    channelData = ExtendedProtocol.this.settings.getStartFreq() + ExtendedProtocol.this.settings.getChannelSpacing() * ExtendedProtocol.this.settings.getChannelArrayValue(i);
                                    channelData |= ExtendedProtocol.this.settings.getPllDivideRatio() << 16;
                                } else {
                                    channelData = 3661 + ExtendedProtocol.this.settings.getChannelSpacing() * (ExtendedProtocol.this.settings.getChannelArrayValue(i) - 10);
                                    channelData |= ExtendedProtocol.this.settings.getPllDivideRatio() << 16;
                                }
                            } else if(band != 13 && band != 14) {
                                channelData = ExtendedProtocol.this.settings.getStartFreq() + ExtendedProtocol.this.settings.getChannelSpacing() * ExtendedProtocol.this.settings.getChannelArrayValue(i);
                                channelData |= ExtendedProtocol.this.settings.getPllDivideRatio() << 16;
                            } else if(ExtendedProtocol.this.settings.getChannelArrayValue(i) < 3) {
                                if(ExtendedProtocol.this.settings.getChannelArrayValue(i) == 0) {
                                    channelData = ExtendedProtocol.this.settings.getStartFreq();
                                    channelData |= ExtendedProtocol.this.settings.getPllDivideRatio() << 16;
                                } else if(ExtendedProtocol.this.settings.getChannelArrayValue(i) == 1) {
                                    channelData = '\u23dc';
                                    channelData |= ExtendedProtocol.this.settings.getPllDivideRatio() << 16;
                                } else if(ExtendedProtocol.this.settings.getChannelArrayValue(i) == 2) {
                                    channelData = '\u23e8';
                                    channelData |= ExtendedProtocol.this.settings.getPllDivideRatio() << 16;
                                }
                            } else {
                                channelData = 9204 + ExtendedProtocol.this.settings.getChannelSpacing() * (ExtendedProtocol.this.settings.getChannelArrayValue(i) - 3);
                                channelData |= ExtendedProtocol.this.settings.getPllDivideRatio() << 16;
                            }

                            ExtendedProtocol.this.writeOemDataAndRead((short)(i * 3 + 189), channelData);
                            ExtendedProtocol.this.writeOemDataAndRead((short)(i * 3 + 190), freqCtrl);
                        } else {
                            ExtendedProtocol.this.writeOemDataAndRead((short)(i * 3 + 188), 1);
                        }
                    }

                    // getOemSetting(11) is issued after the band write and before the busy flag is
                    // cleared.
                    ExtendedProtocol.this.writeOemDataAndRead((short)172, ExtendedProtocol.this.settings.getGlobalBand());
                    ExtendedProtocol.this.getOemSetting(11);
                    ExtendedProtocol.this.setBusy(false);
                    ExtendedProtocol.this.postEvent(0, 22, 0, (Object)null);
                }

            }
        };
        thread.setName("save_hopping");
        thread.start();
        return 0;
    }

    private int removeSelections() {
        SledLogger.log(3, false, logTag, "removeSelection");
        // The local criteria list is cleared before the radio command is sent, whether or not the
        // send succeeds.
        if(this.selectionCriteria != null) {
            this.selectionCriteria.getCriteria().clear();
        }

        byte[] command = new byte[]{(byte)0, (byte)52};
        return this.sendPacket(command);
    }

    private int setLinkProfile() {
        SledLogger.log(3, false, logTag, "indy_set_link_profile");
        this.writeOemDataAndRead((short)159, 17895696);
        // The profile sits in bits 8 and up with 1 in the low byte, so profile 3 becomes 0x301
        // (769). Only this second write's result is returned.
        return this.writeOemDataAndRead((short)140, this.settings.getLinkProfile() << 8 | 1);
    }

    /**
     * Any running reader is stopped and joined first, so only one reader thread is ever active.
     * Priority 10 is Thread.MAX_PRIORITY.
     */
    private synchronized void startReadThreadE710() {
        SledLogger.log(3, false, logTag, "startReadThreadE710");
        this.stopReadThreadE710();
        this.readThread = new SerialReader(this, this.handler2);
        this.readThread.setName("SerialReadThreadE710");
        this.readThread.setPriority(10);
        this.readThread.start();
    }

    private int setPowerLimitation() {
        SledLogger.log(3, false, logTag, "indy_set_power_limitation");
        return this.writeOemDataAndRead((short)166, this.settings.getPowerLimitation());
    }

    /**
     * The busy flag is the shared running field.
     */
    private void setBusy(boolean busy) {
        this.running = busy;
    }

    private synchronized void stopReadThreadE710() {
        SledLogger.log(3, false, logTag, "stopReadThreadE710");
        if(this.readThread != null) {
            try {
                ((SerialReader)this.readThread).cancel();
                if(this.readThread.isAlive()) {
                    // This join has no timeout, so the caller waits until the reader exits.
                    // Collections are cleared and the field reset even after an interrupt.
                    this.readThread.join();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            ((SerialReader)this.readThread).clearCollections();
            this.readThread = null;
        }

    }

    private int setBaudRate() {
        SledLogger.log(3, false, logTag, "indy_set_baud_rate");
        return this.writeOemDataAndRead((short)164, this.settings.getBaudRate());
    }

    private void loadSettings() {
        SledLogger.log(3, false, logTag, "loadSettings");
        // Each register setting is followed by a 20 ms pause before the next write.
        this.setRegSetting(33, Integer.toString(this.settings.getStartQValue()), Integer.toString(this.settings.getMinQValue()), Integer.toString(this.settings.getMaxQValue()), "0");
        ByteConverter.sleepQuietly(20L);
        this.setRegSetting(19, Integer.toString(this.settings.getDwellTime()), (String)null, (String)null, "0");
        ByteConverter.sleepQuietly(20L);
        this.setRegSetting(31, Integer.toString(this.settings.getPowerLevel()), (String)null, (String)null, "0");
        ByteConverter.sleepQuietly(20L);
        this.setRegSetting(40, Integer.toString(this.settings.getToggle()), (String)null, (String)null, "0");
        ByteConverter.sleepQuietly(20L);
        // Re-sends the current value of setting 25.
        this.setSetting(25, this.getIndySetting(25));
        ByteConverter.sleepQuietly(20L);
        // Selections are reapplied only when the list exists and is non-empty.
        if(this.selectionCriteria != null && this.selectionCriteria.getCriteria() != null && this.selectionCriteria.getCriteria().size() > 0) {
            this.applySelections();
        }

    }

    private synchronized void stopIndySettingResponseThread() {
        SledLogger.log(3, false, logTag, "stopIndySettingResponseThread");
        if(this.indySettingThread != null) {
            this.indySettingThread.cancel();
            this.indySettingThread = null;
        }

    }

    /**
     * Packs the local time into 32 bits as year-2000 (6 bits), month 1..12 (4), day (5), hour (5),
     * minute (6) and second (6), most significant field first. The widths add up to 32 only while
     * each value fits its field, so the year must stay below 2064.
     */
    private final byte[] getCurrentTime() {
        SledLogger.log(3, false, logTag, "getCurrentTime");
        byte[] timeArray = new byte[4];
        Calendar calendar = new GregorianCalendar();
        String sec = Integer.toBinaryString(calendar.get(13));
        String min = Integer.toBinaryString(calendar.get(12));
        String hour = Integer.toBinaryString(calendar.get(11));
        String day = Integer.toBinaryString(calendar.get(5));
        String month = Integer.toBinaryString(calendar.get(2) + 1);
        String year = Integer.toBinaryString(calendar.get(1) - 2000);
        String s = "sec = " + sec + " min = " + min + " hour = " + hour + " day = " + day + " mon = " + month + " year = " + year;
        SledLogger.log(3, false, logTag, s);
        StringBuilder curTime = new StringBuilder();
        // Each field is right-aligned to its width with spaces, and the spaces become '0' below.
        // For example, minute 5 gives "101", then "   101", then "000101".
        curTime.append(String.format("%6S", new Object[]{year}));
        curTime.append(String.format("%4S", new Object[]{month}));
        curTime.append(String.format("%5S", new Object[]{day}));
        curTime.append(String.format("%5S", new Object[]{hour}));
        curTime.append(String.format("%6S", new Object[]{min}));
        curTime.append(String.format("%6S", new Object[]{sec}));
        String time = curTime.toString();
        time = time.replaceAll(" ", "0");
        SledLogger.log(3, false, logTag, "time string = " + time);

        // Cuts the 32-character bit string into four 8-bit groups, first group into timeArray[0].
        for(int i = 0; i < 4; ++i) {
            timeArray[i] = ByteConverter.toHexByte((int)Long.parseLong(time.substring(i * 8, i * 8 + 8), 2));
            SledLogger.log(3, false, logTag, String.format("%02X", new Object[]{Byte.valueOf(timeArray[i])}));
        }

        return timeArray;
    }

    private synchronized void stopSDResponseThread() {
        SledLogger.log(3, false, logTag, "stopSDResponseThread");
        if(this.sdResponseThread != null) {
            this.sdResponseThread.cancel();
            this.sdResponseThread = null;
        }

    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so each refresh creates a new Timer after
     * cancelling the old one. onPollTimeout then runs on that Timer's thread.
     */
    private void scheduleRefresh() {
        this.cancelRefresh();
        this.timeoutTask = new TimerTask() {
            @Override
            public void run() {
                ExtendedProtocol.this.onPollTimeout();
            }
        };
        this.timer = new Timer();
        this.timer.schedule(this.timeoutTask, this.settings.getINVTimeout());
    }

    private synchronized void stopINVResponseThread() {
        SledLogger.log(3, false, logTag, "stopINVResponseThread");
        if(this.invResponseThread != null) {
            this.invResponseThread.cancel();
            this.invResponseThread = null;
        }

    }

    private void cancelRefresh() {
        if(this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

    }

    private synchronized void startReadThread() {
        SledLogger.log(3, false, logTag, "startReadThread");
        this.stopReadThread();
        this.readThread = new SerialReadThread(this, this.handler2);
        this.readThread.setName("SerialReadThread");
        this.readThread.setPriority(10);
        this.readThread.start();
    }

    /**
     * Stops reading and clears the reader's collections before reporting inventory state 16.
     */
    private void onPollTimeout() {
        this.stopReading();
        this.clearThreadCollection();
        this.onInventoryStateChanged(16);
    }

    private synchronized void stopReadThread() {
        SledLogger.log(3, false, logTag, "stopReadThread");
        if(this.readThread != null) {
            try {
                ((SerialReadThread)this.readThread).cancel();
                if(this.readThread.isAlive()) {
                    this.readThread.join();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            ((SerialReadThread)this.readThread).clearCollections();
            this.readThread = null;
        }

    }

    /**
     * Only the bands listed here report true; every other value, including -1, reports false.
     */
    private boolean isRegionSupported() {
        boolean bRet = false;
        switch(this.settings.getGlobalBand()) {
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
                bRet = true;
                break;
        }

        return bRet;
    }

    private synchronized void stopAccessCmdResponseThreadE710() {
        this.setAccessCndRunning(false);
        SledLogger.log(3, false, logTag, "stopAccessCmdResponseThreadE710");
        if(this.accessCmdThread2 != null) {
            this.accessCmdThread2.cancel();
            if(this.accessCmdThread2.isAlive()) {
                try {
                    // Waits at most the thread's own timeout plus 100 ms. The field is cleared
                    // even if the thread is still alive after that.
                    this.accessCmdThread2.join(this.accessCmdThread2.getTimeout() + 100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            this.accessCmdThread2 = null;
        }

    }

    /**
     * Takes 15 random bits (0..32767) and scales them. For max >= 0 the result lies in [0, max]
     * and reaches max only when all 15 bits are set. For max < 0 it lies in [-|max|, |max|].
     */
    private double uniformRandom(double max) {
        SledLogger.log(3, false, logTag, "uniform");
        Random rand = new Random();
        int randNum = 0x7fff;
        int randInt = rand.nextInt();
        randInt &= randNum;
        return max < 0.0D?Math.abs(max) - (double)randInt / (double)randNum * Math.abs(max) * 2.0D:(double)randInt / (double)randNum * Math.abs(max);
    }

    private synchronized void stopAccessCmdResponseThread() {
        this.setAccessCndRunning(false);
        SledLogger.log(3, false, logTag, "stopAccessCmdResponseThread");
        if(this.accessCmdThread != null) {
            this.accessCmdThread.cancel();
            if(this.accessCmdThread.isAlive()) {
                try {
                    this.accessCmdThread.join(this.accessCmdThread.getTimeout() + 100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            this.accessCmdThread = null;
        }

    }

    private synchronized void stopAccessCmdTimeoutResponseThread() {
        SledLogger.log(3, false, logTag, "stopAccessCmdTimeoutResponseThread");
        if(this.accessTimeoutThread != null) {
            this.accessTimeoutThread.cancel();
            if(this.accessTimeoutThread.isAlive()) {
                try {
                    this.accessTimeoutThread.join(this.accessTimeoutThread.getTimeout() + 100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            this.accessTimeoutThread = null;
        }

    }

    private int macWriteRegister(int regAddrEnum, long value) {
        SledLogger.log(3, false, logTag, "RF_MacWriteRegister");
        int nRet = 0;
        // For register 61440 the access-command response thread is started before the command is
        // sent. Value 15 starts it only when no inventory is running; 16..19, 30, 31 and 46 always
        // start it.
        if(regAddrEnum == 61440) {
            if(value == 15L) {
                if(!this.inventoryRunning) {
                    this.startAccessCmdResponseThread(0L);
                }
            } else if(value == 16L || value == 17L || value == 18L || value == 19L || value == 30L || value == 31L || value == 46L) {
                this.startAccessCmdResponseThread(0L);
            }
        }

        // Returns 0 when the builder yields no command.
        byte[] command = this.macCommands.getMacWriteRegisterWideData(regAddrEnum, value);
        if(command != null && command.length > 0) {
            nRet = this.sendPrefixedCommand(command);
        }

        return nRet;
    }

    /**
     * Fills the channel order in settings and writes the frequency table through registers
     * 3073..3076. Returns -1 for an unknown region, for nTableBit 0 or when the last enable write
     * returns <= 0; otherwise returns 0.
     */
    private int setFrequencyHoppingTable(int nTableBit, boolean isHoppEnable) {
        SledLogger.log(3, false, logTag, "indy_set_frequency_hopping_table");
        int region = this.settings.getGlobalBand();
        // A region of -1 is replaced by region 1 and stored back into settings before the table is
        // built.
        if(region == -1) {
            this.settings.setGlobalBand(1);
            region = this.settings.getGlobalBand();
        }

        switch(region) {
            case 0:
                this.settings.setMaxChannel(6);
                this.settings.setStartFreq(9173);
                this.settings.setChannelSpacing(6);
                this.settings.setPllDivideRatio(60);
                break;
            case 1:
            case 31:
                this.settings.setMaxChannel(4);
                this.settings.setStartFreq(8657);
                this.settings.setChannelSpacing(6);
                this.settings.setPllDivideRatio(60);
                break;
            case 2:
            case 33:
            case 35:
                this.settings.setMaxChannel(50);
                this.settings.setStartFreq(3611);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(24);
                break;
            case 3:
                this.settings.setMaxChannel(12);
                this.settings.setStartFreq(3681);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(24);
                break;
            case 4:
                this.settings.setMaxChannel(4);
                this.settings.setStartFreq(3701);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(24);
                break;
            case 5:
                this.settings.setMaxChannel(35);
                this.settings.setStartFreq(3611);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(24);
                break;
            case 6:
                this.settings.setMaxChannel(4);
                this.settings.setStartFreq(3693);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(24);
                break;
            case 7:
                this.settings.setMaxChannel(16);
                this.settings.setStartFreq(7365);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(48);
                break;
            case 8:
            case 19:
            case 22:
            case 25:
                this.settings.setMaxChannel(10);
                this.settings.setStartFreq(3681);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(24);
                break;
            case 9:
                this.settings.setMaxChannel(4);
                this.settings.setStartFreq(8651);
                this.settings.setChannelSpacing(6);
                this.settings.setPllDivideRatio(60);
                break;
            case 10:
                this.settings.setMaxChannel(6);
                this.settings.setStartFreq(3681);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(24);
                break;
            case 11:
            case 15:
                this.settings.setMaxChannel(4);
                this.settings.setStartFreq(8657);
                this.settings.setChannelSpacing(6);
                this.settings.setPllDivideRatio(60);
                break;
            case 12:
                this.settings.setMaxChannel(1);
                this.settings.setStartFreq(3665);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(24);
                break;
            case 13:
                this.settings.setMaxChannel(6);
                this.settings.setStartFreq(9168);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(60);
                break;
            case 14:
                this.settings.setMaxChannel(19);
                this.settings.setStartFreq(9168);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(60);
                break;
            case 16:
                this.settings.setMaxChannel(8);
                this.settings.setStartFreq(3677);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(24);
                break;
            case 17:
                this.settings.setMaxChannel(2);
                this.settings.setStartFreq(8677);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(60);
                break;
            case 18:
                this.settings.setMaxChannel(11);
                this.settings.setStartFreq(3689);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(24);
                break;
            case 20:
                this.settings.setMaxChannel(25);
                this.settings.setStartFreq(3661);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(24);
                break;
            case 21:
                this.settings.setMaxChannel(4);
                this.settings.setStartFreq(3673);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(24);
                break;
            case 23:
                this.settings.setMaxChannel(17);
                this.settings.setStartFreq(9156);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(60);
                break;
            case 24:
            case 27:
                this.settings.setMaxChannel(12);
                this.settings.setStartFreq(3689);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(24);
                break;
            case 26:
                this.settings.setMaxChannel(22);
                this.settings.setStartFreq(3665);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(24);
                break;
            case 28:
                this.settings.setMaxChannel(10);
                this.settings.setStartFreq(3675);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(24);
                break;
            case 29:
            case 36:
                this.settings.setMaxChannel(3);
                this.settings.setStartFreq(8663);
                this.settings.setChannelSpacing(6);
                this.settings.setPllDivideRatio(60);
                break;
            case 30:
                this.settings.setMaxChannel(12);
                this.settings.setStartFreq(3661);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(24);
                break;
            case 32:
                this.settings.setMaxChannel(17);
                this.settings.setStartFreq(3653);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(24);
                break;
            case 34:
                this.settings.setMaxChannel(10);
                this.settings.setStartFreq(3681);
                this.settings.setChannelSpacing(2);
                this.settings.setPllDivideRatio(24);
                break;
            case 37:
                this.settings.setMaxChannel(4);
                this.settings.setStartFreq(8663);
                this.settings.setChannelSpacing(6);
                this.settings.setPllDivideRatio(60);
                break;
            case 38:
                this.settings.setMaxChannel(3);
                this.settings.setStartFreq(9163);
                this.settings.setChannelSpacing(12);
                this.settings.setPllDivideRatio(60);
                break;
            // Unknown regions return before the channel array or any register is touched.
            default:
                return -1;
        }

        this.settings.clearChannelArray();

        // Fill the channel table with distinct random channel indices; a duplicate draw retries the same slot
        int maxCnt;
        int writeHoppingData;
        for(maxCnt = 0; maxCnt < this.settings.getMaxChannel(); ++maxCnt) {
            // With max >= 0, uniformRandom returns a value in [0, max], so the cast gives whole
            // channel indices counted from 0.
            writeHoppingData = (int)this.uniformRandom((double)this.settings.getMaxChannel());

            int nError;
            for(nError = 0; nError < maxCnt; ++nError) {
                if(this.settings.getChannelArrayValue(nError) == writeHoppingData) {
                    break;
                }
            }

            if(nError < maxCnt) {
                --maxCnt;
            } else {
                this.settings.setChannelArrayValue(maxCnt, writeHoppingData);
            }
        }

        // By this point the shuffled channel order is already stored in settings, even though
        // nothing is written to the radio.
        if(nTableBit == 0) {
            SledLogger.log(0, true, logTag, "FS_NONE error");
            return -1;
        }

        // Table mode 2 always walks all 50 slots; any other mode walks only the region's channel
        // count.
        maxCnt = nTableBit == 2?50:this.settings.getMaxChannel();
        writeHoppingData = 0;
        int freqCtrl;
        // The control word depends only on whether the region maps to type 1 and is the same for
        // every slot.
        if(this.mapCmdToType(region) == 1) {
            freqCtrl = 336003840;
        } else {
            freqCtrl = 336003328;
        }

        int writeResult = 0;
        int i;
        // In hopping mode each slot takes the shuffled channel index; otherwise slot i carries
        // channel i, and only the slot equal to getChannelNumber() is enabled.
        if(this.settings.getHopping()) {
            for(i = 0; i < maxCnt; ++i) {
                // Each slot is written as index (3073), frequency data (3075), control word (3076)
                // and enable flag (3074), in that order.
                this.writeRegister(3073, i);
                if(region == 5) {
                    if(this.settings.getChannelArrayValue(i) < 10) {
                        // Frequency data is base + spacing * channel in the low 16 bits and the
                        // PLL divide ratio from bit 16 up. For region 5, channel 4 gives 3611 +
                        // 2*4 = 3619, ORed with 24 << 16.
                        writeHoppingData = this.settings.getStartFreq() + this.settings.getChannelSpacing() * this.settings.getChannelArrayValue(i);
                        writeHoppingData |= this.settings.getPllDivideRatio() << 16;
                        this.writeRegister(3075, writeHoppingData);
                    } else {
                        // Region 5 channels 10 and up restart from base 3661, so channel 12 with
                        // spacing 2 gives 3661 + 4 = 3665.
                        writeHoppingData = 3661 + this.settings.getChannelSpacing() * (this.settings.getChannelArrayValue(i) - 10);
                        writeHoppingData |= this.settings.getPllDivideRatio() << 16;
                        this.writeRegister(3075, writeHoppingData);
                    }
                } else if(region != 13 && region != 14) {
                    writeHoppingData = this.settings.getStartFreq() + this.settings.getChannelSpacing() * this.settings.getChannelArrayValue(i);
                    writeHoppingData |= this.settings.getPllDivideRatio() << 16;
                    this.writeRegister(3075, writeHoppingData);
                } else if(this.settings.getChannelArrayValue(i) < 3) {
                    if(this.settings.getChannelArrayValue(i) == 0) {
                        writeHoppingData = this.settings.getStartFreq();
                        writeHoppingData |= this.settings.getPllDivideRatio() << 16;
                        this.writeRegister(3075, writeHoppingData);
                    } else if(this.settings.getChannelArrayValue(i) == 1) {
                        writeHoppingData = '\u23dc';
                        writeHoppingData |= this.settings.getPllDivideRatio() << 16;
                        this.writeRegister(3075, writeHoppingData);
                    } else if(this.settings.getChannelArrayValue(i) == 2) {
                        writeHoppingData = '\u23e8';
                        writeHoppingData |= this.settings.getPllDivideRatio() << 16;
                        this.writeRegister(3075, writeHoppingData);
                    }
                } else {
                    writeHoppingData = 9204 + this.settings.getChannelSpacing() * (this.settings.getChannelArrayValue(i) - 3);
                    writeHoppingData |= this.settings.getPllDivideRatio() << 16;
                    this.writeRegister(3075, writeHoppingData);
                }

                this.writeRegister(3076, freqCtrl);
                // Slots at or past the region's channel count are written but left disabled, and
                // so is every slot when isHoppEnable is false.
                writeResult = this.writeRegister(3074, isHoppEnable && i < this.settings.getMaxChannel()?1:0);
            }
        } else {
            for(i = 0; i < maxCnt; ++i) {
                this.writeRegister(3073, i);
                if(region == 5) {
                    if(i < 10) {
                        writeHoppingData = this.settings.getStartFreq() + this.settings.getChannelSpacing() * i;
                        writeHoppingData |= this.settings.getPllDivideRatio() << 16;
                    } else {
                        writeHoppingData = 3661 + this.settings.getChannelSpacing() * (i - 10);
                        writeHoppingData |= this.settings.getPllDivideRatio() << 16;
                    }
                } else if(region != 13 && region != 14) {
                    writeHoppingData = this.settings.getStartFreq() + this.settings.getChannelSpacing() * i;
                    writeHoppingData |= this.settings.getPllDivideRatio() << 16;
                } else if(i < 3) {
                    if(i == 0) {
                        writeHoppingData = this.settings.getStartFreq();
                        writeHoppingData |= this.settings.getPllDivideRatio() << 16;
                    } else if(i == 1) {
                        writeHoppingData = '\u23dc';
                        writeHoppingData |= this.settings.getPllDivideRatio() << 16;
                    } else if(i == 2) {
                        writeHoppingData = '\u23e8';
                        writeHoppingData |= this.settings.getPllDivideRatio() << 16;
                    }
                } else {
                    writeHoppingData = 9204 + this.settings.getChannelSpacing() * (i - 3);
                    writeHoppingData |= this.settings.getPllDivideRatio() << 16;
                }

                this.writeRegister(3075, writeHoppingData);
                this.writeRegister(3076, freqCtrl);
                writeResult = this.writeRegister(3074, i == this.settings.getChannelNumber()?1:0);
            }
        }

        // Only the result of the final enable write decides success; earlier register writes are
        // not checked.
        if(writeResult <= 0) {
            SledLogger.log(0, true, logTag, "Region data write error = " + writeResult);
            return -1;
        }

        return 0;
    }
}
