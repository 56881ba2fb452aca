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
import android.text.TextUtils;
import epc.EpcDatabase;
import epc.EpcRecord;
import android.util.Log;
import epcdecode.EpcDecoder;
import epcdecode.EpcRecord;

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
	private String frequency = null;

	private int processCmdPacket(byte[] pkt) {
		SledLogger.log(3, false, logTag, "processCmdPackets");
		int flags = pkt[1];
		int pkt_type = ByteConverter.readInt16(pkt, 3);
		int seq_num = ByteConverter.readInt16(pkt, 5);
		SledLogger.log(3, false, "PCP", "processCmdPackets::impinJ pkt::flags = " + flags + " ,type = " + pkt_type + " ,len = " + seq_num);

		switch (pkt_type) {
		case 0: { //COMMAND_BEGIN
			SledLogger.log(3, false, "PCP", "COMMAND_BEGIN");
			// Stopping any previous response thread first leaves at most one running per command.
			if (accessCmdThread != null) {
				stopAccessCmdResponseThread();
			}
			// Access commands 8..16 start the timeout thread with 0. Command 5 uses power level +
			// 1000, and only when no inventory is running.
			int cmd = getRFAccessCmd(commandHelper.getCommand());
			if (cmd != 5) {
				switch (cmd) {
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
					startAccessTimeoutThread(0);
					break;
				default:
					break;
				}
			} else {
				if (!inventoryRunning) {
					startAccessTimeoutThread(deviceSettings.getPowerLevel() + 1000);
				}
			}
			onTagRead("0");
			break;
		}
		case 1: //COMMAND_END
			SledLogger.log(3, false, "PCP", "COMMAND_END");
			// COMMAND_END cancels the refresh and the timeout that COMMAND_BEGIN or an inventory
			// packet started.
			cancelRefresh();
			stopAccessCmdTimeoutResponseThread();
			onTagRead("0");
			break;
		case 2://RF_PACKET_TYPE_ANTENNA_CYCLE_BEGIN
			SledLogger.log(3, false, "PCP", "RF_PACKET_TYPE_ANTENNA_CYCLE_BEGIN");
			break;
		case 3: //RF_PACKET_TYPE_ANTENNA_BEGIN
			SledLogger.log(3, false, "PCP", "RF_PACKET_TYPE_ANTENNA_BEGIN");
			break;
		case 4://RF_PACKET_TYPE_18K6C_INVENTORY_ROUND_BEGIN
			SledLogger.log(3, false, "PCP", "RF_PACKET_TYPE_18K6C_INVENTORY_ROUND_BEGIN");
			break;
		case 5: { //RF_PACKET_TYPE_18K6C_INVENTORY
			SledLogger.log(3, false, "PCP", "RF_PACKET_TYPE_18K6C_INVENTORY");
			cancelRefresh();

			// The value read at offset 5 is treated as a length. For example, seq_num 10 gives (10
			// - 3) * 4 = 28, and seq_num 3 or less gives no tag.
			int bit_count = (seq_num - 3) * 4;

			if (bit_count <= 0) {
				break;
			}

			// Flag bit 0 marks this inventory packet as failed, so the caller gets -1 instead of
			// the packet type.
			if ((flags & 1) != 0) {
				return -1;
			}

			// If any reader-state bit in mask 0xc001fc is set, inventory is still read but nothing
			// is reported and no refresh is scheduled.
			if ((getReaderState() & 0xc001fc) != 0) {
				break;
			}

			helper.onInventory();

			if(deviceSettings.getReportMode() == 0) {
				if(helper.getMode() != 1) {
					break;
				}
				notifyProgress(0, 2);
			}

			// The pad count is the top two bits of flags, so it is 0..3. For example, bit_count 28
			// with pad 1 gives 28 - 1 - 2 = 25, the number of bytes copied from offset 20.
			int pad_byte = (flags >> 6) & 3;
			int usefulBitLength = (bit_count - pad_byte) - 2;
			if (usefulBitLength < 0) {
				break;
			}

			byte[] epc = new byte[usefulBitLength];
			try{
				System.arraycopy(pkt, 20, epc, 0, usefulBitLength);
			}catch(ArrayIndexOutOfBoundsException e){
				e.printStackTrace();
			}
			StringBuilder sb = new StringBuilder(getPcEpcHex(epc, readingEnabled));
			// Bytes 16..17 hold a little-endian signed value in tenths, and byte 18 holds the
			// phase. For example, 0x2C then 0x01 gives 300, reported as 30.0.
			if (pkt.length > 18) { //16(percent), 18(phase)
				short phase = (short) (0xff & pkt[18]);
				if(this.paused || this.scanning) {
					short percent = (short)((pkt[17] & 0xff) << 8 | (pkt[16] & 0xff));
					double percentR = percent / 10.0;
					if (this.paused) {
						sb.append(";loc:");
						sb.append(ByteConverter.clampedIndex(percentR));
						if (this.errorFlag) {
							sb.append(":pha:");
							sb.append(phase);
						}
						if (this.deviceFound && this.frequency != null) {
							sb.append(":freq:");
							sb.append(this.frequency);
						}
						postEvent(0, 5, 0, sb.toString());
					} else {
						postMessageRaw(0, 17, 0, ByteConverter.clampedIndex(percentR));
					}
				} else {
					short percent = (short)((pkt[17] & 0xff) << 8 | (pkt[16] & 0xff));
					double percentR = percent / 10.0;
					if (deviceSettings.getRssiMode() > 0) {
						sb.append(";rssi:");
						sb.append(percentR);
						if (this.errorFlag) {
							sb.append(":pha:");
							sb.append(phase);
						}
						if (this.deviceFound && this.frequency != null) {
							sb.append(":freq:");
							sb.append(this.frequency);
						}
					}
					if (this.warned) {
						EpcRecord rec = EpcDatabase.getInstance().find(sb.toString());
						if (null != rec && !TextUtils.isEmpty(rec.getOwner())) {
							sb.append(";epcdc:");
							sb.append(rec.getOwner());
						}
					}
					// With reader-state bit 0 set, the formatted inventory string is held here
					// instead of posted, and the break skips scheduleRefresh. The next tag access
					// packet with bit 0 still set joins it and posts it as event 18.
					if ((getReaderState() & 1) > 0) {
						// kept until the following tag access packet arrives
						this.lastResult = sb.toString();
						break;
					}
					if (getReaderState() != 0) {
						postEvent(0, 5, 0, sb.toString());
					}
				}
			}
			scheduleRefresh();
			break;
		}
		case 6: { //RF_PACKET_TYPE_18K6C_TAG_ACCESS
			SledLogger.log(3, false, "PCP", "RF_PACKET_TYPE_18K6C_TAG_ACCESS");
			int padBitCount = (flags >> 6) & 3;
			int op_cmd = (int)pkt[12] & 0xFF;
			int result = (int)pkt[13] & 0xFF;
			int op_pc = ByteConverter.readInt16(pkt, 15);
			helper.setResult(result);
			helper.setErrorCode(op_pc);

			// Flag bit 1 only moves a status of 0 to 1 and carries no data.
			if ((flags & 2) > 0) {
				if (helper.getStatus() == 0) {
					helper.setStatus(1);
				}
				break;
			}

			// Flag bit 0 maps the tag error to an error code only while status is still 0. The
			// mapping is 2→12, 3→13, 4→14 and 0xffff→10, and any other value passes through
			// unchanged.
			if ((flags & 1) > 0) {
				if (helper.getStatus() == 0) {
					int i = helper.getTagError();
					int offset = i;
					if (0xffff != i) {
						switch (i) {
						case 2:
							offset = 12;
							break;
						case 3:
							offset = 13;
							break;
						case 4:
							offset = 14;
							break;
						}
					} else {
						offset = 10;
					}
					helper.setErrorCode(offset);
				}
				break;
			}
			helper.resetResult();

			// Only these three opcodes carry data. For example, seq_num 8 gives 8 * 4 - 12 = 20.
			if (0xc2 == op_cmd || 0x30 == op_cmd || 0x31 == op_cmd) {
				int bit_count = (seq_num * 4) - 12;
				if (bit_count <= 0) {
					break;
				}

				// Data is kept only after a bit-1 packet has set status 1, or while reader-state
				// bit 0 is set.
				if (helper.getStatus() == 1 || (getReaderState() & 1) > 0) {
				} else {
					break;
				}

				int usefulBitLength = bit_count - padBitCount;
				// These checks keep the copy from offset 20 inside the packet.
				if (usefulBitLength < 0 || pkt.length < 20 || pkt.length - 20 < usefulBitLength) {
					break;
				}

				byte[] epc = new byte[usefulBitLength];
				System.arraycopy(pkt, 20, epc, 0, usefulBitLength);
				String epcHex = getPcEpcHex(epc, false);

				if (null != epcHex) {
					if ((getReaderState() & 1) > 0) {
						// The held inventory string and the access data are joined with
						// "^custom=". Clearing lastResult means each held string is posted at most
						// once.
						epcHex = this.lastResult + "^custom=" + epcHex;
						this.lastResult = null;
						postEvent(0, 18, 0, epcHex);
					} else {
						getReaderState();
					}
				}

				if (null != epcHex) {
					helper.addData(epcHex);
				}
			}
			break;
		}
		case 7://RF_PACKET_TYPE_ANTENNA_CYCLE_END
			SledLogger.log(3, false, "PCP", "RF_PACKET_TYPE_ANTENNA_CYCLE_END");
			break;
		case 8://RF_PACKET_TYPE_ANTENNA_END
			SledLogger.log(3, false, "PCP", "RF_PACKET_TYPE_ANTENNA_END");
			break;
		case 9://RF_PACKET_TYPE_18K6C_INVENTORY_ROUND_END
			SledLogger.log(3, false, "PCP", "RF_PACKET_TYPE_18K6C_INVENTORY_ROUND_END");
			break;
		case 10://RF_PACKET_TYPE_INVENTORY_CYCLE_BEGIN
			SledLogger.log(3, false, "PCP", "RF_PACKET_TYPE_INVENTORY_CYCLE_BEGIN");
			break;
		case 11://RF_PACKET_TYPE_INVENTORY_CYCLE_END
			SledLogger.log(3, false, "PCP", "RF_PACKET_TYPE_INVENTORY_CYCLE_END");
			break;
		case 12: { //RF_PACKET_TYPE_CARRIER_INFO
			SledLogger.log(3, false, "PCP", "RF_PACKET_TYPE_CARRIER_INFO");
			// Bytes 12..14 are read little-endian, then narrowed to short.
			int carrier_val = (short) ((pkt[14] & 0xFF) << 16 | (pkt[13] & 0xFF) << 8 | (pkt[12] & 0xFF));
			carrier_val = isRegionSupported() ? carrier_val * 250 : carrier_val;
			// number of decimal digits of the carrier value
			int fre_len = (int)(Math.log10(carrier_val) + (double)1);
			// For example, 9152 has 4 digits and becomes "915.2". Values with more than 6 digits
			// keep the divisor 10.
			int numerator = 10;
			switch (fre_len) {
			case 4: {
				numerator = 10;
				break;
			}
			case 5: {
				numerator = 100;
				break;
			}
			case 6: {
				numerator = 1000;
				break;
			}
			}
			if (fre_len >= 4) {
				int mFre = (int) carrier_val / numerator;
				int dFre = (int) carrier_val % numerator;
				this.frequency = new StringBuilder(String.format("%d.%d", mFre, dFre)).toString();
			}

			break;
		}
		case 14: //RF_PACKET_TYPE_COMMAND_ACTIVE
			SledLogger.log(3, false, "PCP", "RF_PACKET_TYPE_COMMAND_ACTIVE");
			cancelRefresh();
			break;
		case 4081: //STOP_OPERATION
			SledLogger.log(3, false, "PCP", "STOP_OPERATION");
			break;
		case 4080: //INVENTORY_START
			SledLogger.log(3, false, "PCP", "INVENTORY_START");
			break;
		case 2305: //HST_INV_CFG
			SledLogger.log(3, false, "PCP", "HST_INV_CFG");
			break;
		case 64703: //RF_PACKET_TYPE_ABORT_OPERATION
			SledLogger.log(3, false, "PCP", "RF_PACKET_TYPE_ABORT_OPERATION");
			break;
		default:
			SledLogger.log(3, false, "PCP", "default error pkt_type = " + pkt_type);
			return -3;
		}
		return pkt_type;
	}

	private int readConfigFlags() {
		int result = writeRegister(2306, 1);
		int flags = Bits.inventoryFlags() | Bits.inventoryParam(0);
		result += writeRegister(2309, flags);
		return result;
	}

	private int readPowerLevel() {
		int powerLevel = deviceSettings.getPowerLevel();
		return writeRegister(1797, powerLevel);
	}

	private int applySelections() {
		int result = 0;
		SelectionConfig selConfig = protocolHelper;
		if (selConfig != null) {
			// An empty or null criteria list leaves every slot as it was. Otherwise criterion k
			// fills slot k, and the remaining slots up to 7 are disabled by writing 0 to 2049.
			if (selConfig.getCriteria() != null && protocolHelper.getCriteria().size() > 0) {
				int count = 0;
				int n = 0;
				for (SelectionConfig.SelectionEntry selEntry : protocolHelper.getCriteria()) {
					result += writeRegister(2048, count);
					result += writeRegister(2049, Bits.selectEnable() | Bits.selectTarget(4) | Bits.selectAction(selEntry.getActionType()) | Bits.selectOption(0));
					result += writeRegister(2050, Bits.maskBank(selEntry.getMemType()) | Bits.maskBankExtra(0));
					result += writeRegister(2051, selEntry.getStartPos());
					result += writeRegister(2052, Bits.maskLength(selEntry.getMaskLength()) | Bits.maskLengthExtra(0));
					writeMaskRegister((short)2053, selEntry.getMaskBitLength(), selEntry.getMask());
					result += writeRegister(2048, count);
					SledLogger.log(3, true, logTag, "setSelection::idx = " + count + " ,action = " + selEntry.getActionType() + " ,type = " + selEntry.getMemType() + " ,startPos = " + selEntry.getStartPos() + " ,length = " + (int) selEntry.getMaskLength() + " ,bit cnt = " + (int) selEntry.getMaskBitLength() + " ,mask = " + selEntry.getMask());
					++count;
				}
				// disable the remaining selection slots
				n = count;
				while (n < 8) {
					writeRegister(2048, n);
					writeRegister(2049, 0);
					++n;
				}
			}
		}
		return result;
	}

	/**
	 * The list is cleared first. Each slot from 7 down to 0 is then loaded with defaultMask and
	 * disabled.
	 */
	private int clearSelections() {
		SledLogger.log(3, false, logTag, "removeSelection");
		SelectionConfig selConfig = protocolHelper;
		if (selConfig != null) {
			selConfig.getCriteria().clear();
		}
		int result = 0;
		int n = 7;
		while (n >= 0) {
			writeRegister(2048, n);
			result += writeRegister(2049, Bits.selectEnable() | Bits.selectTarget(4) | Bits.selectAction(0) | Bits.selectOption(0));
			result += writeRegister(2050, Bits.maskBank(defaultMask.getMemType()) | Bits.maskBankExtra(0));
			result += writeRegister(2051, defaultMask.getStartPos());
			result += writeRegister(2052, Bits.maskLength(defaultMask.getMaskLength()) | Bits.maskLengthExtra(0));
			writeMaskRegister((short)2053, defaultMask.getMaskBitLength(), defaultMask.getMask());
			writeRegister(2048, n);
			writeRegister(2049, 0);
			--n;
		}

		return result;
	}

	private synchronized void startAccessTimeoutThread(long timeout) {
		SledLogger.log(3, false, logTag, "startAccessCmdTimeoutResponseThread");
		// This method is synchronized and stops the old thread first, so at most one timeout
		// thread exists. No thread starts while the reader state is 0 or the reader is
		// disconnected.
		stopAccessCmdTimeoutResponseThread();

		if (getReaderState() == 0 || !isConnected()) {
			return;
		}

		this.accessTimeoutThread = new AccessCmdTimeoutThread(this, timeout);
		this.accessTimeoutThread.setName("AccessCmdTimeoutResponseThread");
		this.accessTimeoutThread.start();
	}

	private int rebootRadio() {
		SledLogger.log(3, false, logTag, "RF_RadioReboot");
		int cmd = 0;
		byte[] buff = commandBuilder.getRebootCommand();
		if (buff != null && buff.length > 0) {
			cmd = sendPrefixedCommand(buff);
		}
		return cmd;
	}

	private void setSecondaryFlag(boolean secondary) {
		if (secondary) {
			defaultCommand[2] = (byte)1;
		} else {
			defaultCommand[2] = (byte)2;
		}
	}

	protected int processSdCmd(byte cmd) {
		SledLogger.log(3, false, logTag, "processSDCmd 1::cmd = " + (int) cmd);
		if (!isSledAvailable()) {
			return -1;
		}
		commandHelper.clear();
		// The command stored here is what COMMAND_BEGIN in processCmdPacket reads back to choose
		// its access timeout.
		commandHelper.setCommand(cmd);
		long timeout = 0L;
		switch (cmd) {
		case -128: {
			notifyProgress(65792, 0);
			byte[] args = getCmdArgs();
			// Command -128 sends four argument bytes after the command byte and waits with no
			// timeout.
			if (sendPacket(new byte[]{cmd, args[0], args[1], args[2], args[3]}) <= 0) {
				notifyProgress(0, getReaderState());
				return -1;
			}
			startSdResponseThread(0L);
			if (getResult() == null) {
				return -1;
			}
			return ByteConverter.toInt(getResult());
		}
		case -124:
			notifyProgress(65808, 0);
			timeout = 10000L;
			break;
		case -111:
			notifyProgress(66048, 0);
			break;
		case -96:
			notifyProgress(66448, 0);
			timeout = 1000L;
			break;
		// Command -77 posts event 89 and returns 0 without waiting for a response.
		case -77:
			postEvent(4, 89, 0, null);
			notifyProgress(66640, 0);
			sendByteCommand((byte) -77);
			return 0;
		case -75:
			notifyProgress(66672, 0);
			break;
		case -73:
			notifyProgress(66704, 0);
			break;
		case -44:
			notifyProgress(67424, 0);
			if (sendByteCommand(cmd) <= 0) {
				notifyProgress(0, getReaderState());
				return -1;
			}
			startSdResponseThread(0L);
			SledLogger.log(3, false, logTag, "end processSDCmd 1");
			if (getResult() == null) {
				return -1;
			}
			// Command -44 parses the response as a base-10 number. The other waiting commands
			// convert it with toInt.
			return ByteConverter.parseNumber(getResult(), 10);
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
			break;
		case 28:
			notifyProgress(66592, 0);
			break;
		// Command 29 sends in the short form and returns 0 without waiting.
		case 29:
			notifyProgress(0, getReaderState());
			if (sendShortCommand(cmd) <= 0) {
				return -1;
			}
			return 0;
		case 112:
			notifyProgress(65552, 0);
			break;
		case 113:
			notifyProgress(65568, 0);
			break;
		case -31:
			notifyProgress(66160, 0);
			timeout = 2500L;
			break;
		case -30:
			notifyProgress(66176, 0);
			timeout = 2500L;
			break;
		case -29:
			notifyProgress(66192, 0);
			timeout = 2500L;
			break;
		case -28:
			notifyProgress(66304, 0);
			timeout = 2500L;
			break;
		case -27:
			notifyProgress(66320, 0);
			timeout = 2500L;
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
		case 64:
			notifyProgress(67088, 0);
			break;
		case 65:
			notifyProgress(67104, 0);
			break;
		case 66:
			notifyProgress(67120, 0);
			break;
		case 67:
			notifyProgress(67136, 0);
			break;
		case 68:
			notifyProgress(67152, 0);
			break;
		case 69:
			notifyProgress(67168, 0);
			break;
		case 70:
			notifyProgress(67184, 0);
			break;
		case 71:
			notifyProgress(67200, 0);
			break;
		case 72:
			notifyProgress(67216, 0);
			break;
		default:
			// An unknown command resets progress to the reader state and returns -1 before
			// anything is sent.
			notifyProgress(0, getReaderState());
			return -1;
		}
		// commands 8, 112 and 113 go out in the short form
		if ((cmd != 8 && cmd != 112 && cmd != 113 ? sendByteCommand(cmd) : sendShortCommand(cmd)) <= 0) {
			notifyProgress(0, getReaderState());
			return -1;
		}
		// The timeout stays 0 unless the case set it, for example 10000 for -124 and 2500 for
		// -31..-27.
		startSdResponseThread(timeout);
		SledLogger.log(3, false, logTag, "end processSDCmd 1");
		if (getResult() == null) {
			return -1;
		}
		return ByteConverter.toInt(getResult());
	}
    private static final String TAG = ExtendedProtocol.class.getSimpleName();
    private SledBinder mSledConnection;
    private boolean mBTPowerOnDelay;

    private TimerTask mDelayTimerTask;
    private String strFreq = null;
    private boolean mAbortDeviceMode = false;

    // Channel values collected while detecting the frequency region.
    private ArrayList mPendingAccessTasks;


    protected int parseE710Response(byte[] reData) {
        int result = 0;
        SledLogger.log(Log.DEBUG, false, TAG, "analyzeRFE710");
        int reLen = reData.length;
        int bMsgType = reData[0] & 0xFF;
        int bCode = reData[1] & 0xFF;
        SledLogger.log(Log.DEBUG, false, TAG, " analyzeRFE710::msgType = " + bMsgType + " ,code = " + bCode);
        switch (bMsgType) {
            case 2: // notification
                switch (bCode) {
                    case 3:  // inventory data
                    case 78: // custom inventory read
                        boolean isCustomRead = bCode == 78;
                        if (reLen < 3 || reLen < (reData[2] & 0xFF) + 15) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_INVEN_DATA::frame too short::len = " + reLen);
                            break;
                        }
                        final int epcLengthBytes = reLen - 3;
                        byte[] byteEpc = new byte[epcLengthBytes];
                        System.arraycopy(reData, 3, byteEpc, 0, epcLengthBytes);
                        int epcLength = reData[2] & 0xFF;
                        byte[] byteFullEpc = new byte[epcLength + 2];
                        System.arraycopy(reData, 3, byteFullEpc, 0, epcLength + 2);
                        String tempPcEpc = getPcEpcHex(byteFullEpc, mIsEpcRead);
                        StringBuilder stringBuilder = new StringBuilder(tempPcEpc);
                        int rssiInt = reData[3 + epcLength + 2] & 0xff;
                        int bytesInt = reData[3 + epcLength + 3] & 0xff;
                        short shortRssi = (short) ((bytesInt << 8) | rssiInt);
                        double rssi = shortRssi / 10.0;
                        if (mIsRssiLimitation && mRssiLimitation > rssi) {
                            SledLogger.log(Log.DEBUG, false, TAG, "RssiLimitation = " + mRssiLimitation + " ,rssi = " + rssi);
                            break;
                        }
                        if (transport.getRssiOption() > 0) {
                            stringBuilder.append(";rssi:").append(rssi);
                        }
                        int tidlength = reData[3 + epcLength + 11] & 0xff;
                        if (tidlength > reLen - (3 + epcLength + 12)) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_INVEN_DATA::tidLength exceeds frame::tidLength = " + tidlength + " ,len = " + reLen);
                            break;
                        }
                        byte[] bytetid = new byte[tidlength];
                        String tempTid = "";
                        if (tidlength != 0) {
                            System.arraycopy(reData, 3 + epcLength + 12, bytetid, 0, tidlength);
                            tempTid = bytesToHex(bytetid, 0, tidlength);
                            stringBuilder.append("^custom=").append(tempTid);
                            SledLogger.log(Log.DEBUG, false, "PCP", (isCustomRead ? " tidData::tidLength = " : " TIDData::tidLength = ") + tidlength + " ,tag = " + stringBuilder.toString());
                        }
                        if (mIsUniqueTag) {
                            EpcRecord record = EpcDecoder.getInstance().decode(stringBuilder.toString());
                            if (record != null && !TextUtils.isEmpty(record.getText())) {
                                stringBuilder.append(";epcdc:").append(record.getText());
                            }
                        }

                        if (mIsLocateValueOnly) {
                            postMessageRaw(0, 17, 0, SledUtil.clampedIndex(rssi));
                        } else if (mIsLocate) {
                            stringBuilder.append(";loc:").append(SledUtil.clampedIndex(rssi));
                            postEvent(0, 5, 0, stringBuilder.toString());
                        } else {
                            if (mIsPhase) {
                                byte phase = (byte) (reData[3 + epcLength + 6] & 0xff);
                                stringBuilder.append(":pha:").append(phase);
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_INVEN_DATA::mIsPhase");
                            }
                            if (mIsFrequency) {
                                byte[] byteFreq = new byte[4];
                                System.arraycopy(reData, 3 + epcLength + 7, byteFreq, 0, 4);
                                int frequency = (byteFreq[0] & 0xFF) + ((byteFreq[1] & 0xFF) << 8) + ((byteFreq[2] & 0xFF) << 16) + ((byteFreq[3] & 0xFF) << 24);
                                int cnt2 = (int) (Math.log10(frequency) + 1);
                                int divider = 10;
                                switch (cnt2) {
                                    case 4:
                                        divider = 10;
                                        break;
                                    case 5:
                                        divider = 100;
                                        break;
                                    case 6:
                                        divider = 1000;
                                        break;
                                    default:
                                        break;
                                }
                                if (cnt2 >= 4) {               // frequencies with fewer than four digits are not shown
                                    int whole = frequency / divider;
                                    int decimal = frequency % divider;
                                    String strFreq = String.format("%d.%d", whole, decimal);
                                    stringBuilder.append(":freq:").append(this.strFreq = strFreq);
                                }
                            }

                            postEvent(0, isCustomRead ? 18 : 5, 0, stringBuilder.toString());
                        }

                        if (isCustomRead) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " INVENTORY_CUSTOM_READ::TAG = " + stringBuilder.toString());
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_INVEN_DATA::epcLength = " + epcLength + " ,TAG = " + stringBuilder.toString());
                        }
                        break;

                    case 63: // authenticate M775 report
                        if (reLen < 4 || reLen < (reData[3] & 0xFF) + 26) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_AUTHENTICATE_M775_REPORT::frame too short::len = " + reLen);
                            break;
                        }
                        SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_AUTHENTICATE_M775_REPORT error code = " + (reData[2] & 0xFF));
                        final int epcLengthBytesin = reData[3] & 0xFF;
                        byte[] DataEpc = new byte[epcLengthBytesin];
                        System.arraycopy(reData, 4, DataEpc, 0, epcLengthBytesin);
                        StringBuilder challenge = new StringBuilder("epc" + ":" + getPcEpcHex(DataEpc, false));
                        SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_AUTHENTICATE_M775_REPORT::EPC = " + challenge);
                        byte[] byteDataTid = new byte[8];
                        System.arraycopy(reData, (epcLengthBytesin + 4), byteDataTid, 0, 8);
                        challenge.append(";tid:").append(SledUtil.bytesToHex(byteDataTid));
                        SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_AUTHENTICATE_M775_REPORT::TID = " + challenge);


                        byte[] DataAuth = new byte[6];
                        System.arraycopy(reData, (epcLengthBytesin + 12), DataAuth, 0, 6);
                        challenge.append(";challenge:").append(SledUtil.bytesToHex(DataAuth));
                        SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_AUTHENTICATE_M775_REPORT::AUTH = " + challenge);

                        byte[] byteDataTag = new byte[8];
                        System.arraycopy(reData, (epcLengthBytesin + 18), byteDataTag, 0, 8);
                        challenge.append(";response:").append(SledUtil.bytesToHex(byteDataTag));
                        SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_AUTHENTICATE_M775_REPORT::RESPONSE = " + challenge);

                        postEvent(0, 56, 0, challenge.toString());
                        break;

                    case 41: // access report
                        int nReaderState = getReaderState();

                        int nCommand = getRFAccessCmd(registers.getCommand());
                        SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_REPORT::state = " + nReaderState + " ,cmdMsg = " + nCommand);
                        if (nReaderState == 4) {
                            stopAccessCmdResponseThreadE710();
                            final int accessReadResponseBytes = reLen - 3;
                            byte[] readData1 = new byte[accessReadResponseBytes];
                            System.arraycopy(reData, 3, readData1, 0, accessReadResponseBytes);
                            final int resReadResult = reData[2] & 0xFF;

                            if (resReadResult == 0x10) {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_READ_REPORT SUCCESS");
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < accessReadResponseBytes; i++) {
                                    sb.append(String.format("%02X", (readData1[i] & 0xFF)));
                                }
                                postEvent(0, 7, 0, sb.toString());
                            } else {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_READ_REPORT FAIL");
                                postEvent(0, 7, resReadResult, null);
                            }
                            notifyProgress(0, getReaderState());
                        } else if (nReaderState == 8) {
                            stopAccessCmdResponseThreadE710();
                            final int resWriteResult = reData[2] & 0xFF;
                            if (resWriteResult == 0x10) {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_WRITE_REPORT SUCCESS");
                                postEvent(0, nCommand, 0, null);
                            } else {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_WRITE_REPORT FAIL");
                                postEvent(0, nCommand, resWriteResult, null);
                            }
                            notifyProgress(0, getReaderState());
                        } else if (nReaderState == 16) {
                            stopAccessCmdResponseThreadE710();
                            final int resLockResult = reData[2] & 0xFF;
                            if (resLockResult == 0x10) {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_LOCK_REPORT SUCCESS");
                                postEvent(0, 15, 0, null);
                            } else {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_LOCK_REPORT FAIL");
                                postEvent(0, 15, resLockResult, null);
                            }
                            notifyProgress(0, getReaderState());
                        } else if (nReaderState == 32) {
                            stopAccessCmdResponseThreadE710();
                            final int resKillResult = reData[2] & 0xFF;
                            if (resKillResult == 0x10) {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_KILL_REPORT SUCCESS");
                                postEvent(0, 16, 0, null);
                            } else {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_KILL_REPORT FAIL");
                                postEvent(0, 16, resKillResult, null);
                            }
                            notifyProgress(0, getReaderState());
                        } else if (nReaderState == 64) {
                            stopAccessCmdResponseThreadE710();
                            final int resBlockWriteResult = reData[2] & 0xFF;
                            if (resBlockWriteResult == 0x10) {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_BLOCKWRITE_REPORT SUCCESS");
                                postEvent(0, 12, 0, null);
                            } else {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_BLOCKWRITE_REPORT FAIL");
                                postEvent(0, 12, resBlockWriteResult, null);
                            }
                            notifyProgress(0, getReaderState());
                        } else if (nReaderState == 128) {
                            stopAccessCmdResponseThreadE710();
                            final int resBlockEraseResult = reData[2] & 0xFF;
                            if (resBlockEraseResult == 0x10) {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_BLOCKERASE_REPORT SUCCESS");
                                postEvent(0, 14, 0, null);
                            } else {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_BLOCKERASE_REPORT FAIL");
                                postEvent(0, 14, resBlockEraseResult, null);
                            }
                            notifyProgress(0, getReaderState());
                        } else if (nReaderState == 256) {
                            stopAccessCmdResponseThreadE710();
                            final int resBlockPermLockResult = reData[2] & 0xFF;

                            if (resBlockPermLockResult == 0x10) {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_BLOCK_PERMALOCK_REPORT SUCCESS");
                                postEvent(0, 13, 0, null);
                            } else {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_BLOCK_PERMALOCK_REPORT FAIL");
                                postEvent(0, 13, resBlockPermLockResult, null);
                            }
                            notifyProgress(0, getReaderState());
                        }
                        break;

                    case 240: // alive report
                        SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ALIVE_REPORT");
                        break;
                    default:
                        break;
                }
                break;
            case 1: // response
                switch (bCode) {
                    case 0:
                        final int versionBytes = reLen - 3;
                        byte[] byteVersion = new byte[versionBytes];
                        System.arraycopy(reData, 3, byteVersion, 0, versionBytes);
                        if ((reData[2] & 0xFF) == 0) {
                            StringBuilder builder = new StringBuilder(versionBytes);
                            for (int i = 0; i < versionBytes; i++) {
                                if ((char) (byteVersion[i] & 0xFF) != 46 && (char) (byteVersion[i] & 0xFF) != 0 && (char) (byteVersion[i] & 0xFF) != 10) {
                                    builder.append(Character.toString((char) (byteVersion[i] & 0xFF)));
                                }
                            }
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_VERSION SUCCESS::RFID fw version = " + builder.toString().replaceAll("[a-zA-Z-_.\\s]", ""));
                            onTagRead(builder.toString().replaceAll("[a-zA-Z-_.\\s]", ""));
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_VERSION FAIL");
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 1:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_START_INVENTORY SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_START_INVENTORY FAIL");
                        }
                        break;
                    case 2:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_STOP_INVENTORY SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_STOP_INVENTORY FAIL");
                        }
                        break;
                    case 78:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_INVENTORY_CUSTOM SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_INVENTORY_CUSTOM FAIL");
                        }
                        break;
                    case 9:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_TARGET SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_TARGET FAIL" + "::v = " + 0);
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 8:
                        final int targetBytes = reLen - 3;
                        byte[] byteTarget = new byte[targetBytes];
                        System.arraycopy(reData, 3, byteTarget, 0, targetBytes);

                        if ((reData[2] & 0xFF) == 0) {
                            int nVal = SledUtil.bytesToInt32(byteTarget, ((reLen - 4)));
                            if (nVal != -1) transport.setTarget(nVal);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_TARGET SUCCESS::v = " + nVal);
                            onTagRead(Integer.toString(transport.getTarget()));
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_TARGET FAIL");
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 13:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_TOGGLE SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_TOGGLE FAIL" + "::v = " + 0);
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 12:
                        final int toggleBytes = reLen - 3;
                        byte[] byteToggle = new byte[toggleBytes];
                        System.arraycopy(reData, 3, byteToggle, 0, toggleBytes);

                        if ((reData[2] & 0xFF) == 0) {
                            int nVal = SledUtil.bytesToInt32(byteToggle, ((reLen - 4)));
                            if (nVal != -1) transport.setToggle(nVal);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_TOGGLE SUCCESS::v = " + nVal);
                            onTagRead(Integer.toString(transport.getToggle()));
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_TOGGLE FAIL");
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 15:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_DUTY SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_DUTY FAIL" + "::v = " + 0);
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 14:
                        final int dutyBytes = reLen - 3;
                        byte[] byteDuty = new byte[dutyBytes];
                        System.arraycopy(reData, 3, byteDuty, 0, dutyBytes);

                        if ((reData[2] & 0xFF) == 0) {
                            int nVal = SledUtil.bytesToInt32(byteDuty, ((reLen - 4)));
                            if (nVal != -1) transport.setDuty(nVal);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_DUTY::v = " + nVal);
                            onTagRead(Integer.toString(transport.getDuty()));
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_DUTY");
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 17:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_DWELL SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_DWELL FAIL" + "::v = " + 0);
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 16:
                        final int dwellBytes = reLen - 3;
                        byte[] byteDwell = new byte[dwellBytes];
                        System.arraycopy(reData, 3, byteDwell, 0, dwellBytes);

                        if ((reData[2] & 0xFF) == 0) {
                            int nVal = SledUtil.bytesToInt32(byteDwell, ((reLen - 4)));
                            if (nVal != -1) transport.setDwell(nVal);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_DWELL SUCCESS::v = " + nVal);
                            onTagRead(Integer.toString(transport.getDwell()));
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_DWELL FAIL");
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 19:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_ACCESSTIMEOUT SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_ACCESSTIMEOUT FAIL" + "::v = " + 0);
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 18:
                        final int accessTimeoutBytes = reLen - 3;
                        byte[] byteAccessTimeout = new byte[accessTimeoutBytes];
                        System.arraycopy(reData, 3, byteAccessTimeout, 0, accessTimeoutBytes);

                        if ((reData[2] & 0xFF) == 0) {
                            int nVal = SledUtil.bytesToInt32(byteAccessTimeout, ((reLen - 4)));
                            if (nVal != -1) transport.setAccessTimeout(nVal);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_ACCESSTIMEOUT SUCCESS::v = " + nVal);
                            onTagRead(Integer.toString(transport.getAccessTimeout()));
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_ACCESSTIMEOUT FAIL");
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 10:
                        final int singulationResponseBytes = reLen - 3;
                        byte[] byteSingulation = new byte[singulationResponseBytes];
                        System.arraycopy(reData, 3, byteSingulation, 0, singulationResponseBytes);
                        final int resSingulation = reData[2] & 0xFF;
                        final int minQ = reData[3] & 0xFF;
                        final int startQ = reData[4] & 0xFF;
                        final int maxQ = reData[5] & 0xFF;

                        if (resSingulation == 0) {
                            transport.setStartQ(startQ);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_SINGULATION SUCCESS" + "::minQ = " + minQ + " ,startQ = " + startQ + " ,maxQ = " + maxQ);
                            onTagRead(Integer.toString(transport.getStartQ()));
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_SINGULATION FAIL");
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 11:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_SINGULATION SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_SINGULATION FAIL" + "::v = " + 0);
                        }
                        notifyProgress(0, getReaderState());
                        break;

                    case 20:
                        final int sessionResponseBytes = reLen - 3;
                        byte[] byteSession = new byte[sessionResponseBytes];
                        System.arraycopy(reData, 3, byteSession, 0, sessionResponseBytes);

                        if ((reData[2] & 0xFF) == 0) {
                            int readerSession = SledUtil.bytesToInt32(byteSession, ((reLen - 4)));
                            if (readerSession != -1)
                                transport.setSession(readerSession);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_SESSION SUCCESS::v = " + readerSession);
                            onTagRead(Integer.toString(transport.getSession()));
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_SESSION FAIL");
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 21:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_SESSION SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_SESSION FAIL" + "::v = " + 0);
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 22:
                        final int selectFlagBytes = reLen - 3;
                        byte[] byteSelectFlag = new byte[selectFlagBytes];
                        System.arraycopy(reData, 3, byteSelectFlag, 0, selectFlagBytes);

                        if ((reData[2] & 0xFF) == 0) {
                            int nVal = SledUtil.bytesToInt32(byteSelectFlag, ((reLen - 4)));
                            if (nVal != -1) transport.setSelectFlag(nVal);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_SELECT_FLAG SUCCESS::v = " + nVal);
                            onTagRead(Integer.toString(transport.getSelectFlag()));
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_SELECT_FLAG FAIL");
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 23:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_SELECT_FLAG SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_SELECT_FLAG FAIL" + "::v = " + 0);
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 25:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_SELECT SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_SELECT FAIL");
                        }
                        break;
                    case 28:
                        final int selParmBytes = reLen - 3;
                        byte[] byteSelParm = new byte[selParmBytes];
                        System.arraycopy(reData, 3, byteSelParm, 0, selParmBytes);
                        String mHexString = null;
                        if ((reData[2] & 0xFF) == 0) {
                            byte bindex = byteSelParm[0];
                            byte target = byteSelParm[1];
                            byte action = byteSelParm[2];
                            byte bank = byteSelParm[3];
                            int pointer = SledUtil.bytesToInt32(byteSelParm, 4 + 3);
                            if ((pointer > 0) && (bank == 1)) pointer = pointer - 16;
                            pointer = pointer / 4;
                            byte length = byteSelParm[8];
                            byte truncated = byteSelParm[9];
                            int byteMaskLen = (reLen - 13);
                            byte[] byteMask = new byte[byteMaskLen];
                            System.arraycopy(byteSelParm, 4 + 4 + 2, byteMask, 0, byteMaskLen);
                            mHexString = SledUtil.bytesToHex(byteMask);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_SEL_PARM::index= " + bindex + " ,target=" + target + " ,action=" + action + " ,bank=" + bank + " ,startPos=" + pointer + " ,cnt=" + length + " ,mask=" + ((mHexString != null) ? mHexString : "NO CRITERIA"));
                            if (0 != length) {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_SEL_PARM::ADD CRITERIA::INDEX =" + bindex);
                                setCallback(new SledCallback(bank, mHexString, pointer, length, action));
                                onTagRead("1");
                            } else {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_SEL_PARM::NO CRITERIA::INDEX =" + bindex);
                                onTagRead("0");
                            }
                        } else {
                            onTagRead(null);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_SEL_PARM FAIL");
                        }
                        notifyProgress(0, getReaderState());

                        break;
                    case 29:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_SEL_PARM SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_SEL_PARM FAIL");
                        }
                        break;
                    case 52:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_REMOVE_SELECT SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_REMOVE_SELECT FAIL");
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 56:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_BLOCK_WRITE SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_BLOCK_WRITE FAIL");
                        }
                        break;
                    case 58:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_BLOCK_ERASE SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_BLOCK_ERASE FAIL");
                        }
                        break;
                    case 57:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_BLOCK_PERMAL_LOCK SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_BLOCK_PERMAL_LOCK FAIL");
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 62:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_AUTHENTICATE_M775 SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_AUTHENTICATE_M775 FAIL" + " = " + (reData[2] & 0xFF));
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 37:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_READ SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_READ FAIL");
                        }
                        break;
                    case 38:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_WRITE SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_WRITE FAIL");
                        }
                        break;
                    case 39:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_LOCK SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_LOCK FAIL");
                        }
                        break;
                    case 40:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_KILL SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_ACCESS_KILL FAIL");
                        }
                        break;

                    case 34:
                        if (reData[2] == 0x00) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_FW_UPDATE_END SUCCESS");
                            onTagRead(Integer.toString(reData[2] & 0xFF));
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_FW_UPDATE_END FAIL");
                            onTagRead(null);
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 33:
                        if (reData[2] == 0x00) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_FW_UPDATE_RECEIVE_FILE SUCCESS");
                            onTagRead(Integer.toString(reData[2] & 0xFF));
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_FW_UPDATE_RECEIVE_FILE FAIL");
                            onTagRead(null);
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 32:
                        if (reData[2] == 0x00) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_FW_UPDATE_START SUCCESS");
                            onTagRead(Integer.toString(reData[2] & 0xFF));
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_FW_UPDATE_START FAIL");
                            onTagRead(null);
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 6:
                        final int getRfModeResBy = reLen - 3;
                        byte[] getRFMode = new byte[getRfModeResBy];
                        System.arraycopy(reData, 3, getRFMode, 0, getRfModeResBy);
                        if ((reData[2] & 0xFF) == 0) {
                            int nVal = SledUtil.bytesToInt32(getRFMode, ((reLen - 4)));
                            if (nVal != -1) transport.setRfMode(nVal);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_RF_MODE SUCCESS::v = " + nVal);
                            onTagRead(Integer.toString(transport.getRfMode()));
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_RF_MODE FAIL");
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 7:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_RF_MODE SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_RF_MODE FAIL::v = " + 0);
                        }
                        onTagRead(Integer.toString(reData[2] & 0xFF));
                        notifyProgress(0, getReaderState());
                        break;
                    case 4:
                        final int powerResponseBytes = reLen - 3;
                        byte[] powerData = new byte[powerResponseBytes];
                        System.arraycopy(reData, 3, powerData, 0, powerResponseBytes);
                        int resPowerResult = reData[2] & 0xFF;
                        if (resPowerResult == 0x00) {
                            int power = SledUtil.bytesToInt32(powerData, ((reLen - 4)));
                            if (power != -1) transport.setPower(power);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_RF_POWER SUCCESS::v = " + power);
                            onTagRead(Integer.toString(transport.getPower() / 100));
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_RF_POWER FAIL::resResult = " + resPowerResult);
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 5:
                        int resPowerSetResult = reData[2] & 0xFF;

                        if (resPowerSetResult == 0x00) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_RF_POWER SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_RF_POWER FAIL::resResult = " + resPowerSetResult);
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 60:
                        final int powerLimitResponseBytes = reLen - 3;
                        byte[] powerLimitData = new byte[powerLimitResponseBytes];
                        System.arraycopy(reData, 3, powerLimitData, 0, powerLimitResponseBytes);
                        int resPowerlimitResult = reData[2] & 0xFF;
                        if (resPowerlimitResult == 0x00) {
                            int power = SledUtil.bytesToInt32(powerLimitData, ((reLen - 4)));
                            if (power != -1) transport.setPowerLimit(power / 100);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_RF_POWER_LIMIT SUCCESS::v = " + transport.getPowerLimit());
                            onTagRead(Integer.toString(transport.getPowerLimit()));
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_RF_POWER_LIMIT FAIL");
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 61:
                        int resPowerLimitSetResult = reData[2] & 0xFF;

                        if (resPowerLimitSetResult == 0x00) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_RF_POWER_LIMIT SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_RF_POWER_LIMIT FAIL");
                        }
                        onTagRead(Integer.toString(resPowerLimitSetResult));
                        notifyProgress(0, getReaderState());
                        break;

                    case 26:
                        if (reData[2] == 0x00) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_CW_TEST_START SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_CW_TEST_START FAIL" + "::v = " + 0);
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 27:
                        if (reData[2] == 0x00) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_CW_TEST_STOP SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_CW_TEST_STOP FAIL" + "::v = " + 0);
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 36:
                        int nFreqResult = (reData[2] & 0xFF);
                        if (nFreqResult == 0x00) {
                            if (!mAbortDeviceMode)
                                postEvent(0, 22, 0, null);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_REGION SUCCESS");
                        } else {
                            if (!mAbortDeviceMode)
                                postEvent(0, 22, -1, null);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_REGION FAIL" + "::v = " + 0);
                        }
                        onTagRead(Integer.toString(nFreqResult));
                        notifyProgress(0, getReaderState());
                        mAbortDeviceMode = false;
                        break;
                    case 35:
                        final int bytes = reLen - 3;
                        byte[] byteRegion = new byte[bytes];
                        System.arraycopy(reData, 3, byteRegion, 0, bytes);
                        int nValue = SledUtil.bytesToInt32(byteRegion, ((reLen - 4)));

                        if (nValue != -1) transport.setRegion(nValue);
                        SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_REGION::v = " + nValue);
                        onTagRead(Integer.toString(transport.getRegion()));
                        notifyProgress(0, getReaderState());
                        break;
                    case 30:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_REBOOT SUCCESS");
                            onTagRead(Integer.toString(0));
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_REBOOT FAIL");
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 46:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " E710_GET_FAST_ID SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " E710_GET_FAST_ID FAIL");
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 47:
                        if ((reData[2] & 0xFF) == 0) {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_FAST_ID SUCCESS");
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_FAST_ID FAIL");
                        }
                        break;
                    case 68:
                        // on success the value follows the status byte, otherwise the status is reported
                        byte resStatus = reData[2];
                        if ((resStatus & 0xFF) == 0) {
                            onTagRead(Integer.toString(reData[3] & 0xFF));
                        } else {
                            onTagRead(Integer.toString(resStatus & 0xFF));
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 69:
                        onTagRead(Integer.toString(reData[2] & 0xFF));
                        notifyProgress(0, getReaderState());
                        break;
                    case 53:
                        int nState = getReaderState();
                        if ((reData[2] & 0xFF) == 0) {
                            if (nState == 512) {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_DEFAULT_CHANNELS SUCCESS");
                                int nChanelNumber = reData[3] & 0xFF;
                                int nReadByte = nChanelNumber * 4;
                                if (nReadByte > reLen - 4) {
                                    SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_DEFAULT_CHANNELS::channel count exceeds frame = " + nChanelNumber);
                                    nChanelNumber = (reLen - 4) / 4;
                                    nReadByte = nChanelNumber * 4;
                                }

                                byte[] getChannelValue = new byte[nReadByte];
                                System.arraycopy(reData, 4, getChannelValue, 0, nReadByte);
                                byte[] temp = new byte[4];
                                int nIndex = 0;
                                for (int i = 0; i < nChanelNumber; i++) {
                                    for (int j = 0; j < 4; j++) {
                                        temp[j] = getChannelValue[nIndex];
                                        nIndex++;
                                    }
                                    final String channelValue = Integer.toString(SledUtil.bytesToInt32(temp, 3));
                                    SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_DEFAULT_CHANNELS::channel = " + channelValue);
                                    mPendingAccessTasks.add(channelValue);
                                }
                            } else {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_DEFAULT_CHANNELS::STATE CHANGED");
                            }

                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_DEFAULT_CHANNELS FAIL");
                        }
                        notifyProgress(0, getReaderState());
                        break;
                    case 55:

                        int nReadReturnCode = (reData[2] & 0xFF);
                        if (nReadReturnCode == 0) {
                            postEvent(0, 22, 0, null);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_ENABLE_CHANNELS SUCCESS");
                        } else {
                            postEvent(0, 22, -1, null);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_SET_ENABLE_CHANNELS FAIL = " + nReadReturnCode);
                        }
                        notifyProgress(0, getReaderState());

                        break;
                    case 54:

                        int nStateEnableChannel = getReaderState();
                        if ((reData[2] & 0xFF) == 0) {
                            if (nStateEnableChannel == 512) {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_ENABLE_CHANNELS SUCCESS");
                                int nChanelNumber = reData[3] & 0xFF;
                                int nReadByte = nChanelNumber * 4;
                                if (nReadByte > reLen - 4) {
                                    SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_ENABLE_CHANNELS::channel count exceeds frame = " + nChanelNumber);
                                    nChanelNumber = (reLen - 4) / 4;
                                    nReadByte = nChanelNumber * 4;
                                }
                                byte[] getChannelValue = new byte[nReadByte];
                                System.arraycopy(reData, 4, getChannelValue, 0, nReadByte);
                                byte[] temp = new byte[4];
                                int nIntchannel = 0;
                                int nIndex = 0;
                                for (int i = 0; i < nChanelNumber; i++) {
                                    for (int j = 0; j < 4; j++) {
                                        temp[j] = getChannelValue[nIndex];
                                        nIndex++;
                                    }
                                    nIntchannel = SledUtil.bytesToInt32(temp, 3);
                                    SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_ENABLE_CHANNELS::intCh = " + nIntchannel);
                                    final String channelValue = Integer.toString(nIntchannel);
                                    SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_ENABLE_CHANNELS::channel = " + channelValue);
                                    mPendingAccessTasks.add(channelValue);
                                }
                            } else {
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_ENABLE_CHANNELS::STATE CHANGED");
                            }
                        } else {
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_ENABLE_CHANNELS FAIL");
                        }
                        notifyProgress(0, getReaderState());

                        break;
                    default:
                        SledLogger.log(Log.DEBUG, false, "PCP", " CODE DEFAULT");
                        notifyProgress(0, getReaderState());
                        break;
                }
                break;
            default:
                break;
        }

        return result;
    }
    private String cachedText;
    private SledController controller;
    private SledBridge bridge;
    private boolean enabled;
    int pendingArg3;
    private TimerTask pollTask;
    private Timer pollTimer;
    private String lastText = null;
    int counter = 0;
    int result = 0;

    // Dispatches a response packet according to the current reader state.
    protected int analyzePacket(byte[] pkt) {
        int state = getReaderState();
        onTagRead("-1");
        SledLogger.log(3, false, logTag, "analyze state = " + state);
        int pktType = 0;
        // Only exact values match the single-bit states 512 to 32768. A state with any other bit
        // also set falls through to the command-packet branch at the end.
        if (state == 512) {
            // A packet shorter than 8 bytes is not parsed, but the 512 state is still cleared
            // below, so the request finishes without a value.
            if (pkt.length >= 8) {
                registers.setResponse(ByteConverter.readInt16(pkt, 3), ByteConverter.readInt32(pkt, 7), 0);
                if (registers.getAddress() == 1798) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    // A reading of -1 is treated as "no value": the cached setting is kept and
                    // reported instead. Most registers below follow this rule.
                    if (v != -1) transport.setFilterThreshold(v);
                    v = transport.getFilterThreshold();
                    // The reported value is the cached one divided by 10 with integer division, so
                    // 255 is reported as "25".
                    onTagRead(Integer.toString(v / 10));
                } else if (registers.getAddress() == 2312) {
                    ByteConverter.resetBytes(pkt, pkt.length);
                    // The value is a little-endian 16-bit number from bytes 4 and 5, read as
                    // signed by the short cast. For example, pkt[4]=0x9C and pkt[5]=0xFF give
                    // 0xFF9C, which is -100 and is reported as "-10.0".
                    int v = ((pkt[5] & 0xFF) << 8) | (pkt[4] & 0xFF);
                    double w = (short)v;
                    w /= 10;
                    SledLogger.log(3, true, logTag, "#GET HST_INV_RSSI_FILTERING_THRESHOLD v = " + w);
                    onTagRead(Double.toString(w));
                } else if (registers.getAddress() == 3097) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    if (v != -1) { String x = Integer.toHexString(v); int r = ByteConverter.toInt322(x, 0); SledLogger.log(3, false, logTag, "DYN RF MODE = (int)" + v + " ,x = 0x" + x + " ,r = " + r); transport.setDynRfMode(r); }
                    SledLogger.log(3, false, logTag, "DYN RF MODE = " + transport.getDynRfMode());
                    onTagRead(Integer.toString(transport.getDynRfMode()));
                } else if (registers.getAddress() == 3098) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    if (v != -1) { String x = Integer.toHexString(v); int r = ByteConverter.toInt322(x, 0); SledLogger.log(3, false, logTag, "DYN START Q = (int)" + v + " ,x = 0x" + x + " ,r = " + r); transport.setDynStartQ(r); }
                    SledLogger.log(3, false, logTag, "DYN START Q = " + transport.getDynStartQ());
                    onTagRead(Integer.toString(transport.getDynStartQ()));
                } else if (registers.getAddress() == 3099) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    if (v != -1) { String x = Integer.toHexString(v); int r = ByteConverter.toInt322(x, 0); SledLogger.log(3, false, logTag, "DYN MODE SQEUENCE = (int)" + v + " ,x = 0x" + x + " ,r = " + r); transport.setDynModeSequence(r); }
                    SledLogger.log(3, false, logTag, "DYN MODE SQEUENCE = " + transport.getDynModeSequence());
                    onTagRead(Integer.toString(transport.getDynModeSequence()));
                } else if (registers.getAddress() == 3100) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    if (v != -1) { String x = Integer.toHexString(v); int r = ByteConverter.toInt322(x, 0); SledLogger.log(3, false, logTag, "DYN MIN_MAX_Q_PER_MODE = (int)" + v + " ,x = 0x" + x + " ,r = " + r); transport.setDynMinMaxQ(r); }
                    SledLogger.log(3, false, logTag, "DYN MIN_MAX_Q_PER_MODE = " + transport.getDynMinMaxQ());
                    onTagRead(Integer.toString(transport.getDynMinMaxQ()));
                } else if (registers.getAddress() == 513) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    if (v != -1) transport.setCarrierValue(v);
                    SledLogger.log(3, false, logTag, "carier v = " + v);
                    v = transport.getCarrierValue();
                    onTagRead(Integer.toString(v));
                } else if (registers.getAddress() == 3075) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    if (v != -1) {
                        // The low 16 bits hold tpc and the high bits hold dr. The >> is
                        // arithmetic, so a set top bit makes dr negative.
                        int tpc = v & 0xFFFF;
                        int dr = v >> 16;
                        // For example, v=0x00020064 gives tpc=100 and dr=2, so x=300.0. A dr of 0
                        // gives Infinity or NaN rather than an exception, because the division is
                        // in double.
                        double x = (tpc * 6.0) / dr;
                        // Every '.' is removed, so 300.0 is stored as "3000" and 37.5 as "375".
                        // The result is not a parseable decimal.
                        String bls = Double.toString(x).replaceAll("\\.", "");
                        transport.setBlfValue(bls);
                    }
                    onTagRead(transport.getBlfValue());
                } else if (registers.getAddress() == 3074) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    if (v != -1) transport.setTxPower(v);
                    onTagRead(Integer.toString(transport.getTxPower()));
                } else if (registers.getAddress() == 2321) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    String s = "# 0x0911 = " + v;
                    SledLogger.log(3, true, logTag, s);
                } else if (registers.getAddress() == 2322) {
                    String s = "# 0x0912 = " + ByteConverter.readInt32(pkt, 7);
                    SledLogger.log(3, true, logTag, s);
                } else if (registers.getAddress() == 2323) {
                    String s = "# 0x0913 = " + ByteConverter.readInt32(pkt, 7);
                    SledLogger.log(3, true, logTag, s);
                } else if (registers.getAddress() == 2324) {
                    String s = "# 0x0914 = " + ByteConverter.readInt32(pkt, 7);
                    SledLogger.log(3, true, logTag, s);
                } else if (registers.getAddress() == 2309) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    if (v != -1) transport.setSessionValue(v);
                    v = transport.getSessionValue();
                    onTagRead(Integer.toString(v));
                } else if (registers.getAddress() == 2307) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    // Three 4-bit fields are packed low to high: v=0x321 gives A=1, B=2, C=3. The
                    // command set before the request decides which field is reported.
                    if (v != -1) { transport.setFlagA(v & 0xF); transport.setFlagB((v >> 4) & 0xF); transport.setFlagC((v >> 8) & 0xF); }
                    if (registers.getCommand() == 33) onTagRead(Integer.toString(transport.getFlagA()));
                    else if (registers.getCommand() == 26) onTagRead(Integer.toString(transport.getFlagB()));
                    else if (registers.getCommand() == 28) onTagRead(Integer.toString(transport.getFlagC()));
                } else if (registers.getAddress() == 1797) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    if (v != -1) transport.setAccessValue(v);
                    onTagRead(Integer.toString(transport.getAccessValue()));
                } else if (registers.getAddress() == 0) {
                    String s = Integer.toString(ByteConverter.parseRadixInt(Byte.toString(pkt[7]), 10));
                    String h = Byte.toString(pkt[6]);
                    // A one-character byte string is padded to two digits ("2" becomes "02").
                    // Longer strings, including negative single digits such as "-5", take the
                    // second branch without padding.
                    if (h.length() < 2) s = s + "0" + h; else s = s + Integer.toString(ByteConverter.parseIntOrMinusOne(h), 10);
                    h = Byte.toString(pkt[5]);
                    if (h.length() < 2) s = s + "0" + h; else s = s + Integer.toString(ByteConverter.parseIntOrMinusOne(h), 10);
                    s += Integer.toString(ByteConverter.parseRadixInt(Byte.toString(pkt[4]), 10));
                    onTagRead(s);
                } else if (registers.getAddress() == 2919) {
                    onTagRead(Integer.toString(ByteConverter.readInt32(pkt, 7)));
                } else if (registers.getAddress() == 2920) {
                    onTagRead(Integer.toString(ByteConverter.readInt32(pkt, 7)));
                } else if (registers.getAddress() == 2927) {
                    onTagRead(Integer.toString(ByteConverter.readInt32(pkt, 7)));
                } else if (registers.getAddress() == 64959) {
                    registers.setValue(ByteConverter.readInt16(pkt, 7));
                    if (registers.getValue() == 64959) onTagRead(Integer.toString(0));
                    else if (registers.getValue() == 64958) onTagRead(Integer.toString(-1));
                } else if (registers.getAddress() == 2049) {
                    onTagRead(Integer.toString(ByteConverter.readInt32(pkt, 7)));
                } else if (registers.getAddress() == 2050) {
                    onTagRead(Integer.toString(ByteConverter.readInt32(pkt, 7)));
                } else if (registers.getAddress() == 2051) {
                    onTagRead(Integer.toString(ByteConverter.readInt32(pkt, 7)));
                } else if (registers.getAddress() == 2052) {
                    onTagRead(Integer.toString(ByteConverter.readInt32(pkt, 7)));
                } else if (registers.getAddress() == 2053 || registers.getAddress() == 2054 || registers.getAddress() == 2055 || registers.getAddress() == 2056 || registers.getAddress() == 2057 || registers.getAddress() == 2058 || registers.getAddress() == 2059 || registers.getAddress() == 2060) {
                    StringBuilder sb = new StringBuilder();
                    // Hex dump of every byte from offset 4 to the end, two uppercase digits per
                    // byte. Bytes 0 to 3 are never included.
                    for (int i = 4; i < pkt.length; i++) sb.append(String.format("%02X", pkt[i] & 0xFF));
                    onTagRead(sb.toString());
                } else {
                    registers.getAddress();
                }
            }
            // Cleared whether or not the packet was long enough or the register matched.
            notifyProgress(0, 512);
        } else if (state == 2048) {
            if (pkt.length >= 48) {
                registers.setResponse(ByteConverter.readInt32(pkt, 27), ByteConverter.readInt32(pkt, 31), ByteConverter.readInt32(pkt, 47));
                if (registers.getAddress() == 172) {
                    transport.setUpperRange(registers.getValue());
                    onTagRead(Integer.toString(transport.getRangeValue()));
                } else if (registers.getAddress() == 0x8C) {
                    // The link mode is taken from the bits above the low 8 of the register value.
                    transport.setLinkMode(registers.getValue() >> 8);
                    onTagRead(Integer.toString(transport.getLinkMode()));
                } else if (registers.getAddress() == 0xA4) {
                    transport.setMaskValue(registers.getValue());
                    onTagRead(Integer.toString(transport.getMaskValue()));
                } else if (registers.getAddress() == 0xA6) {
                    transport.setRoundValue(registers.getValue());
                    onTagRead(Integer.toString(transport.getRoundValue() / 10));
                } else if (registers.getAddress() == 0x3C3) {
                    transport.setSelectValue(registers.getValue());
                    onTagRead(Integer.toString(transport.getSelectValue()));
                } else if (registers.getAddress() == 0x037) {
                    transport.setTargetValue(registers.getValue());
                    onTagRead(Integer.toString(transport.getTargetValue()));
                }
            }
            notifyProgress(0, 2048);
        } else if (state == 4096) {
            if (pkt.length >= 32) {
                registers.setCode(ByteConverter.readInt32(pkt, 31));
                onTagRead(Integer.toString(0));
            }
            notifyProgress(0, 4096);
        } else if (state == 8192) {
            if (pkt.length >= 64) {
                // pkt[60] is a signed byte, so values above 127 are stored as negative codes.
                registers.setCode(pkt[60]);
                if (registers.getCode() == 14) onTagRead(Integer.toString(0));
            }
            notifyProgress(0, 8192);
        } else if (state == 16384) {
            if (pkt.length >= 16) {
                registers.setCode(pkt[12]);
                if (registers.getCode() == 0) onTagRead(Integer.toString(0));
            }
            notifyProgress(0, 16384);
        } else if (state == 32768) {
            if (pkt.length >= 16) {
                registers.setCode(pkt[12]);
                if (registers.getCode() == 10 || registers.getCode() == 9) onTagRead(Integer.toString(0));
            }
            notifyProgress(0, 32768);
        } else {
            pktType = processCmdPacket(pkt);
            SledLogger.log(3, false, "PCP", "AnalyzerRF::nPacketType = " + pktType + ", state = " + state);
            if (pktType == 1) {
                // The bit-2 check comes before the bit-1 check, so when both bits are set only
                // message 5 is scheduled. Either one returns before the access-command handling.
                if ((state & 2) > 0) {
                    handler2.sendEmptyMessageDelayed(5, transport.getInvDelay());
                    return pktType;
                }
                if ((state & 1) > 0) {
                    handler2.sendEmptyMessageDelayed(32, transport.getInvDelay());
                    return pktType;
                }
                int cmd = getRFAccessCmd(registers.getCommand());
                // Only these access commands get retry or result reporting. Any other command just
                // clears the state.
                if (cmd == 51 || cmd == 52 || cmd == 7 || cmd == 8 || cmd == 9 || cmd == 10 || cmd == 11 || cmd == 12 || cmd == 13 || cmd == 14 || cmd == 15 || cmd == 16) {
                    if (stats.isRetryEnabled()) {
                        // Once the retry limit is reached, the operation ends with -32 instead of
                        // another attempt.
                        if (stats.isRetryLimitReached(transport.getMatchValue(), true)) {
                            notifyProgress(0, getReaderState());
                            postEvent(0, cmd, -32, null);
                            return pktType;
                        } else {
                            // Each access state has its own retry message, sent after the ack
                            // delay. A state not listed here ends the operation without posting an
                            // event.
                            if (state == 4) handler2.sendEmptyMessageDelayed(6, transport.getAckDelay());
                            else if (state == 8) handler2.sendEmptyMessageDelayed(22, transport.getAckDelay());
                            else if (state == 16) handler2.sendEmptyMessageDelayed(23, transport.getAckDelay());
                            else if (state == 32) handler2.sendEmptyMessageDelayed(24, transport.getAckDelay());
                            else if (state == 64) handler2.sendEmptyMessageDelayed(25, transport.getAckDelay());
                            else if (state == 256) handler2.sendEmptyMessageDelayed(26, transport.getAckDelay());
                            else if (state == 128) handler2.sendEmptyMessageDelayed(27, transport.getAckDelay());
                            else notifyProgress(0, getReaderState());
                        }
                    } else {
                        notifyProgress(0, getReaderState());
                        if (stats.getSuccessCount() > 0) {
                            // Read data is attached only for states 4, 4194304 and 8388608. Other
                            // successful commands post null.
                            if (state == 4 || state == 4194304 || state == 8388608) postEvent(0, cmd, 0, stats.getReadData());
                            else postEvent(0, cmd, 0, null);
                        } else if (stats.getFailureCount() > 0) {
                            // An access error of 0 is mapped to -1, so a failure is never reported
                            // with the success code 0.
                            int r = (stats.getAccessError() == 0) ? -1 : stats.getAccessError();
                            postEvent(0, cmd, r, null);
                        } else {
                            // With no successes, no failures and no recorded error, the result is
                            // reported as -32.
                            int ev = (stats.getLastError() == 0) ? -32 : stats.getLastError();
                            postEvent(0, cmd, ev, null);
                        }
                    }
                } else notifyProgress(0, getReaderState());
            } else if (pktType == 4080) {
                SledLogger.log(3, false, "PCP", "AnalyzerRF::RF_PACKET_TYPE_18K6C_INVENTORY_START");
                // An inventory-start packet starts the inventory only when bit 2 is not already
                // set.
                if ((state & 2) == 0) indyInventory();
            } else if (pktType == 4081) {
                SledLogger.log(3, false, "PCP", "AnalyzerRF::RF_PACKET_TYPE_STOP_OPERATION");
                stopReading();
            } else if (pktType == 64703) {
                SledLogger.log(3, false, "PCP", "AnalyzerRF::RF_PACKET_TYPE_ABORT_OPERATION");
                cancelRefresh();
                onTagRead("0");
                notifyProgress(0, 2);
            } else if (pktType == -3 && getReaderState() != 2) {
                notifyProgress(0, getReaderState());
            }
        }
        return pktType;
    }

    @Override
    protected void connect() {
        if (statusMonitor != null) statusMonitor.openBarcode(null);
    }

    protected int sendPacket2(byte[] data) {
        // Returns -1 when the sled is unavailable and -2 for null or empty data, before anything
        // is allocated.
        if (!isSledAvailable()) return -1;
        if (data == null || data.length <= 0) return -2;
        // The frame is the data with one zero byte prepended, so it is always one byte longer than
        // the input.
        byte[] out = new byte[data.length + 1];
        out[0] = 0;
        System.arraycopy(data, 0, out, 1, data.length);
        return sendFrame(out);
    }

    protected boolean isSledReady() { return running; }

    @Override
    protected void disconnect() {
        SledLogger.log(0, true, logTag, "indyAccessCmdFailed " + getReaderState());
        setAccessActive(false);
        if (getReaderState() != 0) {
            // State 1 returns here without clearing its bits or posting an event; only the access
            // flag has been reset.
            if (getReaderState() == 1) {
                SledLogger.log(0, true, logTag, "indyAccessCmdFailed::Ignore failed when cosutom inventory");
                return;
            }
            notifyProgress(0, getReaderState());
            int cmd = getRFAccessCmd(registers.getCommand());
            // Command 5 is reported as 17 while scanning. startInventory applies the same mapping.
            if (cmd == 5 && scanning) cmd = 17;
            postEvent(0, cmd, -32, null);
        }
    }

    protected int getOemSetting2(int param) {
        SledLogger.log(3, false, logTag, "indyGetOemSettingE710");
        if (!isSledAvailable()) return -1;
        // The current state is cleared first and then 2048 is set, so the reply is parsed by the
        // 2048 branch of analyzePacket.
        notifyProgress(0, getReaderState());
        notifyProgress(2048, 0);
        registers.clear();
        registers.setCommand(param);
        int code;
        switch (param) {
            case 11: code = sendPacket(new byte[]{0, 35}); break;
            case 24: code = sendPacket(new byte[]{0, 6}); break;
            case 44: code = sendPacket(new byte[]{0, 60}); break;
            case 68: code = sendPacket(new byte[]{0, 68}); break;
            default:
                // An unsupported param clears the 2048 state before returning -1, so the reader is
                // not left waiting for a reply.
                notifyProgress(0, getReaderState());
                return -1;
        }
        // A send result of zero or less also clears the state. A positive count is required to
        // wait for a reply.
        if (code <= 0) {
            notifyProgress(0, getReaderState());
            return -1;
        }
        startIndySettingThread(0);
        SledLogger.log(3, false, logTag, "end indyGetOemSettingE710");
        // No result yields -1, which is the same value returned for every other failure.
        if (getResult() == null) return -1;
        return ByteConverter.parseIntOrMinusOne(getResult());
    }

    protected int pressTrigger() {
        SledLogger.log(3, false, logTag, "indyPress");
        if (!isSledAvailable()) return -1;
        postEvent(1, 41, 0, null);
        return 0;
    }

    @Override
    protected void startInventory() {
        SledLogger.log(0, true, logTag, "indyAccessCmdTimeout " + getReaderState());
        notifyProgress(0, getReaderState());
        int cmd = getRFAccessCmd(registers.getCommand());
        if (cmd == 5 && scanning) cmd = 17;
        postEvent(0, cmd, 10, null);
    }

    protected int setSetting(int param1, String param2) {
        SledLogger.log(3, false, logTag, "indySetSetting");
        if (!isSledAvailable()) return -1;
        // param2 is parsed once before the switch. Case 45 ignores this value and decodes param2
        // as hex. An unknown param1 changes nothing but still returns 0.
        int vInt = ByteConverter.toInt322(param2, 0);
        switch (param1) {
            case 5: transport.setCfgTheta(vInt); break;
            case 17: transport.setCfgKappa(vInt); break;
            case 25: transport.setCfgIota(vInt); break;
            case 38: transport.setCfgDelta(vInt); break;
            case 39: transport.setCfgEpsilon(vInt); break;
            case 45:
                transport.setCfgEta(0);
                // Only an 8-character hex string is decoded, as a big-endian 32-bit value:
                // "0000012C" gives 300. Any other length leaves Eta at 0.
                if (param2.length() == 8) {
                    byte[] m = ByteConverter.hexToBytes(param2);
                    int e = (((m[0]&0xFF)<<24)+((m[1]&0xFF)<<16)+((m[2]&0xFF)<<8)+(m[3]&0xFF));
                    transport.setCfgEta(e);
                }
                break;
            case 50: transport.setCfgAlpha(vInt); break;
            case 51: transport.setCfgBeta(vInt); break;
            case 52: transport.setCfgGamma(vInt); break;
            // Setting 63 also applies simple inventory immediately with the same value.
            case 63: transport.setCfgZeta(vInt); setSimpleInventory(vInt); break;
        }
        return 0;
    }

    protected int setSimpleInventory(int param) {
        SledLogger.log(3, false, logTag, "indySetSimpleInventory");
        if (!isSledAvailable()) return -1;
        // A value of 1 forces all three Q values to 0. Any other value restores them from flags A,
        // B and C, as last stored from register 2307. Each step is bracketed by setting and
        // clearing the 1024 state.
        if (param == 1) {
            notifyProgress(0, getReaderState());
            notifyProgress(1024, 0);
            setQValue("0", "0", "0");
            notifyProgress(0, 1024);
            setRegSettingE710(40, Integer.toString(1), null, null, "0");
            notifyProgress(0, getReaderState());
            notifyProgress(1024, 0);
            readConfigFlags();
            notifyProgress(0,1024);
        } else {
            notifyProgress(0, getReaderState());
            notifyProgress(1024, 0);
            setQValue(Integer.toString(transport.getFlagA()), Integer.toString(transport.getFlagB()), Integer.toString(transport.getFlagC()));
            notifyProgress(0, 1024);
            notifyProgress(0, getReaderState());
            notifyProgress(1024, 0);
            getStatusFlags();
            notifyProgress(0,1024);
        }
        return 0;
    }

    @Override
    protected boolean isConnected() { synchronized (LOCK_DATA) { return crcEnabled; } }

    void setSledType(byte type) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%02X", type & 0xFF));
        // The type is compared as two hex digits: 0x55 gives 1, 0x00 gives 2 or 3 depending on the
        // mode, and anything else gives 0.
        if (sb.toString().equals("55")) result = 1;
        else if (sb.toString().equals("00")) {
            if (getMode() == 1) result = 2; else result = 3;
        } else result = 0;
        SledLogger.log(3, false, logTag, "setSledType :" + result);
    }

    public int postMatch(boolean enable) {
        int ret;
        SledLogger.log(4, false, logTag, "postMatch = " + enable);
        if (protocolHelper != null) {
            ArrayList<SelectCriteria.SelectionCriterion> list = protocolHelper.getCriteria();
            // Matching is enabled only when there is exactly one criterion and its memory type is
            // 1. Every other case falls through to the disabling write at the end.
            if (list != null && list.size() == 1) {
                if (list.get(0).getMemTypeInt() == 1) {
                    if (enable) {
                        int base = 0;
                        // The offset field is the start position in words times 4, so a start word
                        // of 2 gives an offset of 8.
                        int value = Bits.matchEnable(base) | 1 | Bits.matchLength(list.get(0).getMaskBitLength()) | Bits.matchOffset((list.get(0).getStartPosWord()) * 4) | Bits.reserved(base);
                        ret = writeRegister(2321, value);
                        // The adjusted ret is only logged. This path returns 0 whatever the
                        // register writes return.
                        ret -= 1;
                        writeMaskRegister((short)2322, list.get(0).getMaskBitLength(), list.get(0).getMaskString());
                        SledLogger.log(3, true, logTag, "postmatch::filter enable, mask = " + list.get(0).getMaskString() +
                                " ,start pos = " + (list.get(0).getStartPosWord() * 4) +
                                " ,bit cnt = " + (int) list.get(0).getMaskBitLength() +
                                " ,SelEndbit = " + (int) list.get(0).getMaskLength() +
                                " ,postmatch::HST_INV_EPC_MATCH_CFG_MATCH = " + Bits.matchEnable(0) +
                                " ,postmatch::HST_INV_EPC_MATCH_CFG_LEN = " + Bits.matchLength(list.get(0).getMaskLength()) +
                                " ,postmatch::HST_INV_EPC_MATCH_CFG_OFF = " + Bits.matchOffset((list.get(0).getStartPosWord()) * 4) +
                                " ,postmatch::HST_INV_EPC_MATCH_CFG_RFU1 = " + Bits.reserved(0) +
                                " ,postmatch::registerValue = " + value +
                                " ,postmatch::return = " + ret);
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
        // Reached when disabling or when the criteria do not qualify. Register 2321 is written
        // with 0, and the result of that write is returned.
        ret = writeRegister(2321, 0);
        SledLogger.log(3, true, logTag, "postmatch::filter disable, return = " + ret);
        return ret;
    }

    @Override
    protected void notifyProgress(int setMask, int clearMask) {
        SledLogger.log(3, false, logTag, "SetState " + commandName(clearMask) + " -> " + commandName(setMask));
        // The set is applied before the clear, so a bit present in both masks ends up cleared.
        // retryCount is the field that holds these bits, and it is only changed under LOCK_MAIN.
        synchronized (LOCK_MAIN) {
            if (setMask > 0) retryCount |= setMask;
            if (clearMask > 0) retryCount &= ~clearMask;
        }
        clearHotswapState();
        SledLogger.log(3, false, logTag, "SetState = " + retryCount);
    }
    void setStartQ(int param) { mode = param; }

    protected int handleResponse(byte[] response) {
        onTagRead("-1");
        commandSender.parse(response);
        int status = commandSender.getStatus();
        if (status == 0) {
            // With flag bit 0 set, the response is dropped without reporting a value or changing
            // the state.
            if ((commandSender.getFlags() & 1) == 1) return 0;
            int type = commandSender.getPacketType();
            // Types 5, 7, 11 and 6 return early and leave the state set. Every other type reaches
            // the state check below.
            if (type == 5) {
                postEvent(4, 88, 0, commandSender.getPayload());
                return 0;
            } else if (type == 7) {
                return 0;
            } else if (type == 11) {
                return 0;
            } else if (type == 6) {
                return 0;
            } else if (type == 3) {
                onTagRead(Integer.toString(status));
            } else if (type == 4) {
                commandSender.clearData();
                onTagRead(Integer.toString(status));
            } else if (type == 12) {
                postEvent(4, 88, -32, null);
                onTagRead(Integer.toString(status));
            } else if (type == 9) {
                onTagRead(commandSender.getText());
            } else if (type == 2) {
                onTagRead(Integer.toString(status));
                commandSender.consumeHeader();
                commandSender.consumeBody();
                commandSender.consumeTail();
                commandSender.consumeCrc();
            } else if (type == 8) {
                // The register change is confirmed only when the error code is 0. The error value
                // is reported either way.
                if (commandSender.getErrorCode() == 0) registers.confirm();
                onTagRead(Integer.toString(commandSender.getErrorValue()));
            } else if (type == 10) {
                onTagRead(Integer.toString(status));
            } else if (type == 0) {
                onTagRead(Integer.toString(status));
            } else if (type == 1) {
                onTagRead(Integer.toString(status));
            } else {
                onTagRead(Integer.toString(status));
            }
            // The state is kept only when the low two flag bits are exactly 2. A non-zero status
            // always clears it.
            if ((commandSender.getFlags() & 3) != 2) {
                notifyProgress(0, getReaderState());
            }
        } else {
            notifyProgress(0, getReaderState());
        }
        return 0;
    }

    protected int releaseInventory() {
        SledLogger.log(3, false, logTag, "indyRelease");
        if (!isSledAvailable()) return -1;
        postEvent(1, 42, 0, null);
        return 0;
    }
}
