package app.rfid5;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bluebird.sled.SledManager;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

class SledController extends AbstractReader {
    protected final SledHandler handler2 = new SledHandler(this);
    private ResponseTimeoutThread responseTimeoutThread;
    private SledEventReceiver connector;
    private SledManager sledManager;
    private ArrayList pendingCommands;
    int pendingCommand;
    int pendingArgument;
    String pendingText;
    private CopyOnWriteArrayList listeners;
    private static final String LOG_TAG = "SledController";
    private Timer pollTimer;
    int matchCount = 0;
    private Thread readThread;
    private AccessCmdResponseThread accessCmdThread;
    int pendingOption;
    private boolean abortRequested = false;


    @Override
    protected void postEvent(int messageId, int arg1, int arg2, Object obj) {
        try {
            // obj is cast to String here, so this path takes only String or null payloads.
            // postMessageRaw passes any other object through unchanged.
            if (obj != null && (String)obj == "") {
                obj = null;
            }

            if (this.handler != null) {
                Message msg = this.handler.obtainMessage(messageId, arg1, arg2, obj);
                msg.sendToTarget();
            }
        } catch (NullPointerException e) {
            SledLogger.log(0, true, LOG_TAG, "mHandler is null");
        }

    }

    /**
     * The delay goes to Handler.sendMessageDelayed, so it is in milliseconds. Unlike postEvent, a
     * missing handler is logged here rather than ignored silently.
     */
    protected void postMessageDelayed(int messageId, int arg1, int arg2, Object obj, long delay) {
        SledLogger.log(3, false, LOG_TAG, "sendMessage");

        try {
            if (obj != null && (String)obj == "") {
                obj = null;
            }

            if (this.handler != null) {
                SledLogger.log(3, false, LOG_TAG, "sendMessage to Thirdpaty");
                this.handler.sendMessageDelayed(this.handler.obtainMessage(messageId, arg1, arg2, obj), delay);
            } else {
                SledLogger.log(3, false, LOG_TAG, "sendMessage::Handler is NULL!!!");
            }
        } catch (NullPointerException e) {
            SledLogger.log(0, true, LOG_TAG, "mHandler is null");
        }

    }

    /**
     * No payload mapping is done here: obj reaches the handler as given, whatever its type.
     */
    protected void postMessageRaw(int messageId, int arg1, int arg2, Object obj) {
        try {
            if (this.handler != null) {
                Message msg = this.handler.obtainMessage(messageId, arg1, arg2, obj);
                msg.sendToTarget();
            }
        } catch (NullPointerException e) {
            SledLogger.log(0, true, LOG_TAG, "mHandler is null");
        }

    }
    /**
     * Commands not listed map to 0. 1, 9, 11, 15, 29, 36 and 37 all map to 1. mapCmdToTypeLegacy
     * holds the same table, so a change to one must be made to the other or they will disagree.
     */
    protected int mapCmdToType(int cmd) {
        int type = 1;
        switch(cmd) {
            case 1:
            case 9:
            case 11:
            case 15:
            case 29:
                type = 1;
                break;
            case 7:
                type = 4;
                break;
            case 12:
                type = 9;
                break;
            case 13:
                type = 2;
                break;
            case 14:
                type = 3;
                break;
            case 17:
                type = 7;
                break;
            case 30:
                type = 6;
                break;
            case 31:
                type = 5;
                break;
            case 32:
                type = 8;
                break;
            case 36:
            case 37:
                type = 1;
                break;
            default:
                type = 0;
        }

        return type;
    }



    @Override
    protected void handleMessage2(Message message) {
        this.handler2.dispatchMessage(message);
    }

    @Override
    protected void onTagRead(String tag) {
        if (this.getReaderState() != 0) {
            this.firmwareVersion = tag;
        }

    }

    /**
     * Register 2304 gets the select parameters, and 2305 gets the enable word. With bOn the word
     * starts at 16385, without it at 1. Bit 64 is set for every Cmd except 18 and 47. For example,
     * bOn with Cmd 5 gives 16385 | 64 = 16449, and bOn with Cmd 18 stays 16385.
     */
    protected boolean enableSelectionForInv(boolean bOn, int Cmd) {
        SledLogger.log(3, false, LOG_TAG, "enableSelectionForINV");
        int nRet;
        int nRegValue;
        if(bOn) {
            // With bOn true, the memory bank comes from the current settings.
            nRet = this.writeRegister(2304, Bits.selectFlagBits(0) | Bits.selectTargetBits(this.transport.getSelectTarget()) | Bits.selectActionBits(this.transport.getSelectAction()) | Bits.selectMemBankBits(this.transport.getSelectMemBank()) | Bits.selectTruncateBits(0));
            nRegValue = 16385;
            Bits.setSelectEnabled(16385);
        } else {
            // With bOn false, the memory bank is fixed at 1 instead of the configured one.
            nRet = this.writeRegister(2304, Bits.selectFlagBits(0) | Bits.selectTargetBits(this.transport.getSelectTarget()) | Bits.selectActionBits(this.transport.getSelectAction()) | Bits.selectMemBankBits(1) | Bits.selectTruncateBits(0));
            Bits.setSelectDisabled(1);
            nRegValue = 1;
        }
        if(Cmd != 18 && Cmd != 47) {
            System.out.println("selection else cmd");
            nRegValue = nRegValue | 64;
        } else {
            System.out.println("selection inventory");
            // -65 is ~64 in two's complement, so this clears only bit 64 and keeps the rest.
            nRegValue &= -65;
        }

        SledLogger.log(3, false, LOG_TAG, "registerValue = " + nRegValue);
        return nRet + this.writeRegister(2305, nRegValue) > 0;
    }
    /**
     * Returns -1 and posts nothing when the sled is unavailable. Otherwise it posts event 86;
     * triggerRelease posts 87.
     */
    protected int triggerPress() {
        SledLogger.log(3, false, LOG_TAG, "newTriggerPress");
        if(!this.isSledAvailable()) {
            return -1;
        }
        this.postEvent(4, 86, 0, (Object)null);
        return 0;
    }

    @Override
    protected int sendCommand(byte[] pBytes) {
        this.notifyProgress(0, this.getReaderState());
        // Progress is reset first and then set to 66112. Each failure path below resets it again,
        // so no -1 return leaves 66112 in place.
        this.notifyProgress(66112, 0);
        int nRet = 0;
        switch(this.getMode()) {
            case 1:
                nRet = this.sendBytes(pBytes);
                break;
            case 2:
                nRet = this.sendPacket2(pBytes);
                break;
            default:
                this.notifyProgress(0, this.getReaderState());
                return -1;
        }

        if(nRet > 0) {
            this.waitForResponse(2500L);
            return this.getResult() == null?-1: ByteConverter.parseIntOrMinusOne(this.getResult());
        } else {
            this.notifyProgress(0, this.getReaderState());
            return -1;
        }
    }

    /**
     * case 34 is the last case and has no break. A case added after it must put one there, or 34
     * falls into it.
     */
    public void onMessage(Message msg) {
        switch(msg.what) {
            case 1:
                this.analyzePacket((byte[])msg.obj);
                break;
            case 2:
                // Cases 2 and 34 stop the read in the way that matches the current mode before
                // posting their event. For a mode other than 1 or 2, the event is posted without a
                // stop.
                if(this.getMode() == 1) {
                    this.stopReading();
                } else if(this.getMode() == 2) {
                    this.indyStopE710();
                }

                this.postEvent(1, 46, -12, (Object)null);
                break;
            case 3:
                this.postEvent(0, 24, msg.arg1, (Object)null);
                break;
            case 4:
                this.postEvent(1, 49, msg.arg1, (Object)null);
                break;
            case 5:
                // Cases 5, 6 and 22 to 27 write register 61440 only when the reader is in the one
                // state paired with that message. In any other state the message is dropped.
                if(this.getReaderState() == 2) {
                    this.writeRegister(61440, 15);
                }
                break;
            case 6:
                if(this.getReaderState() == 4) {
                    this.writeRegister(61440, 16);
                }
                break;
            case 7:
            case 8:
            case 10:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 28:
            case 29:
            case 30:
            default:
                break;
            case 9:
                this.notifyProgress(0, this.getReaderState());
                this.setBusy(false);
                this.postEvent(1, 51, 0, (Object)null);
                break;
            case 11:
                // The sled is reinitialised with the controller's current context and handler only
                // when the sled state is 1.
                if(this.getSledState() == 1) {
                    SledLogger.log(3, false, LOG_TAG, "MSG_SLED_UART_EVENT");
                    this.reInit(this.context, this.handler);
                    this.postEvent(1, 52, 0, (Object)null);
                }
                break;
            case 20:
                this.postEvent(2, 81, 0, (Object)null);
                break;
            case 21:
                this.postEvent(2, 82, 0, (Object)null);
                break;
            case 22:
                if(this.getReaderState() == 8) {
                    this.writeRegister(61440, 17);
                }
                break;
            case 23:
                if(this.getReaderState() == 16) {
                    this.writeRegister(61440, 18);
                }
                break;
            case 24:
                if(this.getReaderState() == 32) {
                    this.writeRegister(61440, 19);
                }
                break;
            case 25:
                if(this.getReaderState() == 64) {
                    this.writeRegister(61440, 31);
                }
                break;
            case 26:
                if(this.getReaderState() == 256) {
                    this.writeRegister(61440, 46);
                }
                break;
            case 27:
                if(this.getReaderState() == 128) {
                    this.writeRegister(61440, 30);
                }
                break;
            case 31:
                this.postEvent(1, 67, msg.arg1, (Object)null);
                break;
            case 32:
                // The stored pending command, argument, option and text are replayed only in
                // reader state 1.
                if(this.getReaderState() == 1) {
                    this.runPendingCommand(this.pendingCommand, this.pendingArgument, this.pendingOption, this.pendingText);
                }
                break;
            case 33:
                this.postEvent(0, 54, msg.arg1, (Object)null);
                break;
            case 34:
                if(this.getMode() == 1) {
                    this.stopReading();
                } else if(this.getMode() == 2) {
                    this.indyStopE710();
                }

                SledLogger.log(3, false, LOG_TAG, "GetDataForBBNotificationE710::SEND#2 MSG_SMARTBATT_CRITICAL_TEMPERATURE");
                this.postEvent(1, 43, -50, (Object)null);
        }

    }

    /**
     * Each supported Cmd maps to a fixed two-byte packet; any other Cmd resets progress and
     * returns -1 without sending. registers is cleared and tagged with Cmd before the packet goes
     * out.
     */
    protected int indyGetRegSetting(int Cmd) {
        SledLogger.log(3, false, LOG_TAG, "indyGetRegSettingE710");
        if(!this.isSledAvailable()) {
            return -1;
        } else {
            this.notifyProgress(0, this.getReaderState());
            this.registers.clear();
            this.registers.setCommand(Cmd);
            this.notifyProgress(512, 0);
            int nRet1;
            switch(Cmd) {
                case 19:
                    nRet1 = this.sendPacket(new byte[]{0, 16});
                    break;
                case 22:
                    nRet1 = this.sendPacket(new byte[]{0, 0});
                    break;
                case 25:
                    nRet1 = this.sendPacket(new byte[]{0, 8});
                    break;
                case 31:
                    nRet1 = this.sendPacket(new byte[]{0, 4});
                    break;
                case 33:
                    nRet1 = this.sendPacket(new byte[]{0, 10});
                    break;
                case 36:
                    nRet1 = this.sendPacket(new byte[]{0, 30});
                    break;
                case 38:
                    nRet1 = this.sendPacket(new byte[]{0, 20});
                    break;
                case 39:
                    nRet1 = this.sendPacket(new byte[]{0, 22});
                    break;
                case 40:
                    nRet1 = this.sendPacket(new byte[]{0, 12});
                    break;
                case 51:
                    nRet1 = this.sendPacket(new byte[]{0, 18});
                    break;
                case 52:
                    nRet1 = this.sendPacket(new byte[]{0, 14});
                    break;
                default:
                    this.notifyProgress(0, this.getReaderState());
                    return -1;
            }

            int nRet2;
            if(nRet1 > 0) {
                nRet2 = 0;
                // Only Cmd 36 passes 700 to the settings thread; every other command passes 0.
                if(Cmd == 36) {
                    nRet2 = 700;
                }

                this.startIndySettingThread((long)nRet2);
                SledLogger.log(3, false, LOG_TAG, "end indyGetRegSettingE710");
                return this.getResult() == null?-1: ByteConverter.parseIntOrMinusOne(this.getResult());
            } else {
                this.notifyProgress(0, this.getReaderState());
                return -1;
            }
        }
    }

    protected int mapCmdToTypeLegacy(int cmd) {
        int type = 1;
        switch(cmd) {
            case 1:
            case 9:
            case 11:
            case 15:
            case 29:
                type = 1;
                break;
            case 7:
                type = 4;
                break;
            case 12:
                type = 9;
                break;
            case 13:
                type = 2;
                break;
            case 14:
                type = 3;
                break;
            case 17:
                type = 7;
                break;
            case 30:
                type = 6;
                break;
            case 31:
                type = 5;
                break;
            case 32:
                type = 8;
                break;
            case 36:
            case 37:
                type = 1;
                break;
            default:
                type = 0;
        }

        return type;
    }

    @Override
    protected int parseResponse(byte[] reponse) {
        ByteConverter.sleepQuietly(10L);
        this.notifyProgress(0, this.getReaderState());
        this.notifyProgress(66128, 0);
        int nRet = 0;
        switch(this.getMode()) {
            case 1:
                nRet = this.sendBytes(reponse);
                break;
            case 2:
                nRet = this.sendPacket2(reponse);
                break;
            default:
                this.notifyProgress(0, this.getReaderState());
                return -1;
        }

        if(nRet > 0) {
            this.waitForResponse(2500L);
            return this.getResult() == null?-1: ByteConverter.parseIntOrMinusOne(this.getResult());
        } else {
            this.notifyProgress(0, this.getReaderState());
            return -1;
        }
    }

    @Override
    protected int sendRequest(byte[] paramsBytes) {
        this.notifyProgress(0, this.getReaderState());
        this.notifyProgress(66144, 0);
        int nRet = 0;
        switch(this.getMode()) {
            case 1:
                nRet = this.sendBytes(paramsBytes);
                break;
            case 2:
                nRet = this.sendPacket2(paramsBytes);
                break;
            default:
                this.notifyProgress(0, this.getReaderState());
                return -1;
        }

        if(nRet > 0) {
            this.waitForResponse(2500L);
            return this.getResult() == null?-1: ByteConverter.parseIntOrMinusOne(this.getResult());
        } else {
            this.notifyProgress(0, this.getReaderState());
            return -1;
        }
    }

    /**
     * A Cmd outside the switch writes nothing, and nRet stays 0, so it still returns 0. Cmds 11
     * and 35 store and send the value but skip the refresh below.
     */
    protected int indySetOemSetting(int Cmd, String value) {
        SledLogger.log(3, false, LOG_TAG, "indySetOemSetting");
        if(!this.isSledAvailable()) {
            return -1;
        } else {
            this.registers.clear();
            this.registers.setCommand(Cmd);
            int nRet = 0;
            int intValue = ByteConverter.toInt322(value, 0);
            switch(Cmd) {
                case 11:
                    this.transport.setGlobalBand(intValue);
                    SledLogger.log(3, false, LOG_TAG, "mSettings.nGlobalBand = " + intValue);
                    nRet = this.saveFrequencyHoppingTable();
                    break;
                case 24:
                    this.transport.setLinkProfile(intValue);
                    SledLogger.log(3, false, LOG_TAG, "mSettings.setLinkProfile = " + intValue);
                    nRet = this.setLinkProfile();
                    break;
                case 35:
                    this.transport.setBaudRate(intValue);
                    SledLogger.log(3, false, LOG_TAG, "mSettings.setBaudRate = " + intValue);
                    nRet = this.setBaudRate();
                    break;
                case 43:
                    this.transport.setPowerLimitation(intValue);
                    SledLogger.log(3, false, LOG_TAG, "mSettings.setPowerLimitation = " + intValue);
                    nRet = this.setPowerLimitation();
                    break;
                case 68:
                    this.transport.setLbt(intValue);
                    SledLogger.log(3, false, LOG_TAG, "SET LBT = " + intValue);
                    nRet = this.writeOemData((short)963, intValue);
            }

            // refresh the cached settings after a successful change
            if((Cmd == 24 || Cmd == 43 || Cmd == 68) && nRet == 0) {
                this.getRegSetting(36);
            }

            return nRet;
        }
    }

    protected int triggerRelease() {
        SledLogger.log(3, false, LOG_TAG, "newTriggerRelease");
        if(!this.isSledAvailable()) {
            return -1;
        }
        this.postEvent(4, 87, 0, (Object)null);
        return 0;
    }

    @Override
    protected boolean isBusy() {
        if(this.statusMonitor != null) {
            this.statusMonitor.stop();
            this.statusMonitor.release();
            this.statusMonitor = null;
            this.debugEnabled = true;
            return true;
        } else {
            this.debugEnabled = true;
            return false;
        }
    }

    /**
     * The result is preset to "-1", so an unknown state or a rejected reply leaves getResult at
     * -1. Every path returns 0, whatever happened.
     */
    protected int analyzeSDCommon(byte[] packet) {
        int state = this.getReaderState();
        this.onTagRead("-1");
        SledLogger.log(3, false, LOG_TAG, "analyzeSDCommon::state = " + state);
        // an invalid reply returns without resetting the progress state
        if(state == 65552) {
            // packet[5] needs at least 6 bytes. The sled type byte at packet[6] is read only when
            // the packet is longer than 7.
            if(packet.length < 6 || !this.isValidCommand(state, packet[5])) {
                return 0;
            }
            if(packet.length > 7) {
                this.setSledType(packet[6]);
            }

            this.onTagRead("0");
        } else if(state == 65568) {
            if(packet.length < 6 || !this.isValidCommand(state, packet[5])) {
                return 0;
            }
            this.onTagRead("0");
        } else if(state == 65584){
            if(packet.length < 6 || !this.isValidCommand(state, packet[5])) {
                return 0;
            }
            this.onTagRead(this.parseSdPayload(packet));
        }

        this.notifyProgress(0, this.getReaderState());
        return 0;
    }
    protected void setCallback(SledCallback callback) {
        // The callback is kept only while the reader state is non-zero. In state 0 the call is
        // ignored.
        if(this.getReaderState() != 0) {
            this.connectionState = callback;
        }

    }

    /**
     * Unlisted commands map to 50.
     */
    protected int getRFAccessCmd(int nCMD) {
        SledLogger.log(3, false, LOG_TAG, "getRFAccessCmdMsgFromRFCmd");
        byte result1;
        switch(nCMD) {
            case 1:
                result1 = 6;
                break;
            case 2:
                result1 = 12;
                break;
            case 7:
                result1 = 13;
                break;
            case 9:
                result1 = 14;
                break;
            case 10:
                result1 = 16;
                break;
            case 11:
                result1 = 21;
                break;
            case 12:
                result1 = 15;
                break;
            case 13:
                result1 = 7;
                break;
            case 14:
                result1 = 8;
                break;
            case 15:
                result1 = 9;
                break;
            case 16:
                result1 = 10;
                break;
            case 18:
                result1 = 5;
                break;
            case 20:
                result1 = 11;
                break;
            case 48:
                result1 = 51;
                break;
            case 49:
                result1 = 52;
                break;
            default:
                result1 = 50;
        }

        return result1;
    }
    /**
     * Returns the string that onTagRead stored, so it is null or stale until a reply has been
     * handled.
     */
    protected String getResult() {
        return this.firmwareVersion;
    }

    protected boolean barcodeReleased(boolean isForce) {
        SledLogger.log(3, false, LOG_TAG, "barcodeReleased");
        // With no status monitor the release is not sent; the method logs and returns false.
        this.checkBarcodeAlive();
        if (this.statusMonitor != null) {
            this.statusMonitor.releaseTrigger(isForce);
            return true;
        }
        SledLogger.log(2, true, LOG_TAG, "Barcode is not active state");
        return false;
    }
    protected boolean enableSelection(boolean bOn, int Cmd) {
        SledLogger.log(3, false, LOG_TAG, "enableSelection");
        int nRet;
        int nRegValue;
        if(bOn) {
            nRet = this.writeRegister(2304, Bits.selectFlagBits(0) | Bits.selectTargetBits(this.transport.getSelectTarget()) | Bits.selectActionBits(this.transport.getSelectAction()) | Bits.selectMemBankBits(this.transport.getSelectMemBank()) | Bits.selectTruncateBits(0));
            nRegValue = 16385;
            Bits.setSelectEnabled(16385);
        } else {
            nRet = this.writeRegister(2304, Bits.selectFlagBits(0) | Bits.selectTargetBits(this.transport.getSelectTarget()) | Bits.selectActionBits(this.transport.getSelectAction()) | Bits.selectMemBankBits(1) | Bits.selectTruncateBits(0));
            Bits.setSelectDisabled(1);
            nRegValue = 1;
        }
        if(Cmd != 18 && Cmd != 47) {
            System.out.println("selection else cmd");
            nRegValue |= 64;
        } else {
            System.out.println("selection inventory");
            nRegValue &= -65;
        }

        SledLogger.log(3, false, LOG_TAG, "registerValue = " + nRegValue);
        // Unlike enableSelectionForInv, nRet here accumulates both write results before the
        // post-match step.
        nRet += this.writeRegister(2305, nRegValue);
        // post match is only enabled when the module firmware supports it
        if(nRet > 0) {
            // Only the two device info values below change post-match; any other value leaves it
            // untouched.
            int deviceInfo = this.queryDeviceInfo(77);
            if (deviceInfo == 4326160){
                int postLevel = 0;
                try {
                    String fwver = this.processSdCommandString((byte) 0);
                    // This keeps the characters from index 7 up to but not including the last. For
                    // example, "ABCDEFG20211110X" gives 20211110, which meets the threshold. A
                    // string that can't be parsed returns false with both register writes already
                    // sent, and postMatch is not called.
                    postLevel = Integer.parseInt(fwver.substring(7, fwver.length()-1));
                }catch (Exception e){
                    e.printStackTrace();
                    return false;
                }
                SledLogger.log(3, true, LOG_TAG, "BURM900 curMCUFWVer = " + postLevel);
                if (postLevel>=20211110) {
                    SledLogger.log(3, true, LOG_TAG, "BURM900 postMatch " + (bOn ? "enable" : "disable"));
                    this.postMatch(bOn);
                }else{
                    SledLogger.log(3, true, LOG_TAG, "BURM900 this MCU FW version is not support postMatch");
                    this.postMatch(false);
                }
            }else if(deviceInfo == 5374732){
                // The setting is read as a decimal and cut to its first 6 digits. For example,
                // 17121301 gives 171213, which is at least 171212, so post-match follows bOn. A
                // result of -1 stays "-1", parses to -1 and disables post-match.
                String level = Integer.toString(getRegSetting(22));
                int curVer = 0;
                if (level.length() >= 6) {
                    level = level.substring(0, 6);
                }
                curVer = Integer.parseInt(level);
                SledLogger.log(3, true,LOG_TAG,"curModuleFWVer = " + curVer);
                if(curVer >= 171212) {
                    SledLogger.log(3, true, LOG_TAG, "postMatch " + (bOn ? "enable" : "disable"));
                    this.postMatch(bOn);
                }else{
                    SledLogger.log(3, true, LOG_TAG, "this fw version is not support postMatch");
                    this.postMatch(false);
                }
            }
        }
        return nRet > 0;
    }

    /**
     * The send result is not checked, and the method returns 0 once the sled is available.
     * readThread must be a SerialReadThread here.
     */
    protected int indyInventory() {
        SledLogger.log(3, false, LOG_TAG, "indyInventory");
        if(!this.isSledAvailable()) {
            return -1;
        } else {
            this.notifyProgress(0, this.getReaderState());
            this.sendBytes(new byte[]{33, 1});
            ((SerialReadThread)this.readThread).resetAnalyzerIgnoreAbort();
            this.notifyProgress(2, 0);
            this.registers.clear();
            this.registers.setCommand(18);
            this.stats.reset();
            // registers is tagged with 18 and stats are reset before this register write, so both
            // are in place when the operation begins.
            this.writeRegister(61440, 15);
            return 0;
        }
    }

    /**
     * A null context or handler marks the reader disconnected and returns false without touching
     * any state. Helper objects are created only when missing, so they survive repeated calls.
     */
    protected boolean reInit(Context context, Handler handler) {
        SledLogger.log(3, false, LOG_TAG, "reInit");
        if(context != null && handler != null) {
            this.onTagRead("-1");
            this.retryCount = 0;
            this.setBusy(false);
            this.matchCount = 0;
            this.abortRequested = false;
            if(this.listeners == null) {
                this.listeners = new CopyOnWriteArrayList();
            }

            if(this.pendingCommands == null) {
                this.pendingCommands = new ArrayList();
            }

            if(this.registers == null) {
                this.registers = new RegisterValues();
            }

            if(this.stats == null) {
                this.stats = new OperationStats();
            }

            if(this.macCommands == null) {
                this.macCommands = new MacCommandBuilder();
            }

            if(this.transport == null) {
                this.transport = new ReaderSettings();
            }

            if(this.responseParser == null) {
                this.responseParser = new SelectParams();
            }

            if(this.commandSender == null) {
                this.commandSender = new BarcodeParser();
            }

            if(this.barcodeBuilder == null) {
                this.barcodeBuilder = new BarcodePacketBuilder();
            }

            // context and handler are assigned before the connector is built or reset, because it
            // takes this.context.
            this.context = context;
            this.handler = handler;
            if(this.connector == null) {
                this.connector = new SledEventReceiver(this.context, this.handler2);
            } else {
                this.connector.reset(context, this.handler2);
            }

            // register() runs on every successful call, for a new connector and a reset one alike.
            this.connector.register();
            if(!this.debugEnabled) {
                if(this.statusMonitor == null) {
                    this.statusMonitor = new BarcodeController(this.context, this);
                } else {
                    this.statusMonitor.reInit(this.context, this);
                }

                this.statusMonitor.open();
                this.statusMonitor.start(null);
            }

            return true;
        } else {
            SledLogger.log(0, true, LOG_TAG, "SLED Open Error");
            this.connected = false;
            return false;
        }
    }

    protected int indyStopE710() {
        SledLogger.log(3, false, LOG_TAG, "indyStopE710::GetState() = " + this.getReaderState());
        if(!this.isSledAvailable()) {
            return -1;
        } else {
            // A stop is sent only in reader states 2, 0 or 1; any other state returns -11 without
            // sending. readThread must be a SerialReader here.
            if(this.getReaderState() == 2 || this.getReaderState() == 0 || this.getReaderState() == 1) {
                this.registers.clear();
                this.registers.setCommand(1);
                this.notifyProgress(0, this.getReaderState());
                ((SerialReader)this.readThread).clearCollections();
                this.sendPacket(new byte[]{0, 2});
                return 0;
            }

            return -11;
        }
    }

    public boolean openSled(String name) {
        SledLogger.log(2, true, LOG_TAG, "openSled::type = " + name);

        try {
            // NoClassDefFoundError is caught because SledManager may not exist on the device. In
            // that case the open fails with false.
            this.sledManager = (SledManager)this.context.getSystemService("sled");
            if(this.sledManager == null) {
                SledLogger.log(2, true, LOG_TAG, ">>> SledManager is null <<<");
                return false;
            }
        } catch (NoClassDefFoundError e) {
            SledLogger.log(0, true, LOG_TAG, "Can\'t find SLED class");
            return false;
        }

        if(this.sledManager != null) {
            // name must be non-null. Any name other than the two below returns false without
            // opening.
            if(name.equals("RFR900")) {
                SledLogger.log(4, true, LOG_TAG, "OPEN RFR900");
                if(this.sledManager.BBSledOpen() == -1) {
                    SledLogger.log(0, true, LOG_TAG, "SLED Open Error");
                    this.connected = false;
                    return false;
                } else {
                    // connected is set before the read thread starts, and there is a short pause
                    // before returning.
                    this.connected = true;
                    this.setStartQ(1);
                    this.startReadThread();
                    ByteConverter.sleepQuietly(100L);
                    SledLogger.log(2, true, LOG_TAG, ">>>> Join with [R2000] <<<<<");
                    return true;
                }
            } else if(name.equals("RFR901")) {
                SledLogger.log(4, true, LOG_TAG, "OPEN RFR901");
                // RFR901 opens at 921600 baud and uses start Q 2 with the E710 read thread.
                if(this.sledManager.BBSledOpenWithBaud(921600) == -1) {
                    SledLogger.log(0, true, LOG_TAG, "SLED OpenWB Error");
                    this.connected = false;
                    return false;
                } else {
                    this.connected = true;
                    this.setStartQ(2);
                    this.startReadThreadE710();
                    ByteConverter.sleepQuietly(100L);
                    SledLogger.log(2, true, LOG_TAG, ">>>> Join with [E710] <<<<<");
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    protected int processSBCmdE710(byte nCMD) {
        SledLogger.log(3, false, LOG_TAG, "processSBCmdE710 1");
        if(!this.isSledAvailable()) {
            return -1;
        } else {
            this.registers.clear();
            this.registers.setSbCommand(nCMD);
            // Java bytes are signed, so command bytes of 128 and above appear here as negatives. A
            // command not listed resets progress and returns -1 without sending.
            switch(nCMD) {
                case -60:
                case -59:
                case -56:
                    this.notifyProgress(66624, 0);
                    break;
                case -45:
                    this.notifyProgress(66608, 0);
                    break;
                case -43:
                    this.notifyProgress(66608, 0);
                    break;
                case -48:
                case -47:
                case -46:
                case -40:
                case -28:
                case -27:
                case -23:
                case -22:
                case 16:
                case 17:
                    this.notifyProgress(66624, 0);
                    break;
                default:
                    this.notifyProgress(0, this.getReaderState());
                    return -1;
            }

            int nRet = this.sendEncodedByte(nCMD);
            if(nRet > 0) {
                // This path waits with 0, unlike the 2500 used by the generic senders.
                this.waitForResponse(0L);
                SledLogger.log(3, false, LOG_TAG, "end processSBCmdE710");
                return this.getResult() == null?-1: ByteConverter.parseIntOrMinusOne(this.getResult());
            } else {
                this.notifyProgress(0, this.getReaderState());
                return -1;
            }
        }
    }
}
