package app.rfid5;

import android.util.Log;

import java.util.Timer;

/**
 * Sled-side reader that turns register requests into frames, and turns responses into the string
 * results passed to onTagRead. Which response parser runs depends on the current reader state.
 */
class SledController extends AbstractReader {
    private static final String logTag = SledController.class.getSimpleName();
    private Thread readThread;
    private Timer pollTimer;
    int mode = 2;

    /**
     * Reads one register setting and returns its parsed value. Returns -1 when the sled is
     * unavailable, when reg is not listed, when the read returns zero or less, or when no result
     * is available afterwards.
     */
    protected int getRegSetting(int reg) {
        int ret;
        SledLogger.log(Log.DEBUG, false, logTag, "indyGetRegSetting");
        if (!isSledAvailable())
            return -1;
        notifyProgress(0, getReaderState());
        // The helper is reset and given the requested register before progress is announced, so
        // the command it holds always matches this request.
        commandHelper.reset();
        commandHelper.setCommand(reg);
        notifyProgress(512, 0);
        switch (reg) {
            case 19:
                ret = readRegister(1797);
                break;
            case 22:
                ret = readRegister(0);
                break;
            // For 26, 28, 33 and 40, register 2306 is written with 1 before the read, so the read
            // depends on that write having been made first.
            case 26:
                writeRegister(2306, 1);
                ret = readRegister(2307);
                break;
            case 28:
                writeRegister(2306, 1);
                ret = readRegister(2307);
                break;
            case 31:
                ret = readRegister(1798);
                break;
            case 33:
                writeRegister(2306, 1);
                ret = readRegister(2307);
                break;
            case 36:
                ret = rebootRadio();
                break;
            case 40:
                writeRegister(2306, 1);
                ret = readRegister(2309);
                break;
            case 64:
                ret = readRegister(513);
                break;
            case 76:
                ret = readRegister(2312);
                break;
            case 69:
                ret = readRegister(3097);
                break;
            case 70:
                ret = readRegister(3098);
                break;
            case 71:
                ret = readRegister(3099);
                break;
            case 72:
                ret = readRegister(3100);
                break;
            default:
                // Unknown registers reset progress before returning -1, matching the failure path
                // below.
                notifyProgress(0, getReaderState());
                return -1;
        }

        // The result is fetched and parsed only after a positive read; zero or negative reads fall
        // through to the -1 return below.
        if (ret > 0) {
            startIndySettingThread(0L);
            SledLogger.log(Log.DEBUG, false, logTag, "end indyGetRegSetting");
            if (getResult() == null)
                return -1;
            int intResult = ByteConverter.parseIntOrMinusOne(getResult());
            // After a reboot request that parses to 0, the code waits 500 ms before reloading
            // settings, so loadSettings runs against the rebooted radio. Other registers, and a
            // failed reboot, skip the reload.
            if (reg == 36 && intResult == 0) {
                ByteConverter.sleepQuietly(500L);
                loadSettings();
            }
            return intResult;
        }
        notifyProgress(0, getReaderState());
        return -1;
    }

    /**
     * Frames a packet by prepending one byte of value 1; for example {0, 1, 1} is sent as {1, 0,
     * 1, 1}. Returns -1 when the sled is unavailable, -2 for a null or empty packet, and otherwise
     * whatever sendFrame returns.
     */
    protected int sendPacket(byte[] packet) {
        if (!isSledAvailable())
            return -1;
        if (packet != null && packet.length > 0) {
            int len = packet.length;
            byte[] frame = new byte[len + 1];
            frame[0] = 1;
            System.arraycopy(packet, 0, frame, 1, len);
            return sendFrame(frame);
        }
        return -2;
    }

    /**
     * Callers must pass a non-null response; null throws on the first length check. A result of
     * "-1" is posted first, so any branch that returns early leaves "-1" as the reported result.
     * Every path returns 0, so callers learn the outcome only from what reaches onTagRead. Byte 5
     * is checked only after the length is known to be at least 6, which keeps response[5] in
     * range.
     */
    protected int analyzeSdResponse(byte[] response) {
        int state = getReaderState();
        onTagRead("-1");
        SledLogger.log(Log.DEBUG, false, logTag, "analyzeSD::state = " + state);
        if (state == 66112) {
            // This first group of states reports parsed data without an isConnected check; the
            // later groups report "-5" when isConnected(response) is false.
            if (response.length >= 6 && isValidCommand(state, response[5]))
                onTagRead(parseResult(response));
            else
                return 0;
        } else if (state == 66128) {
            if (response.length >= 6 && isValidCommand(state, response[5]))
                onTagRead(parseResult(response));
            else
                return 0;
        } else if (state == 66144) {
            if (response.length >= 6 && isValidCommand(state, response[5]))
                onTagRead(parseResult(response));
            else
                return 0;
        } else if (state == 65552) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                // The sled type comes from byte 6, but it is only taken when the response has 8 or
                // more bytes; a 6- or 7-byte response still reports "0" with the sled type
                // unchanged.
                if (response.length > 7) setSledType(response[6]);
                onTagRead("0");
            } else
                return 0;
        } else if (state == 66640) {
            // This event is posted before the response is validated, so it fires even when the
            // response is too short or has the wrong command byte.
            postEvent(4, 90, 0, null);
            if (response.length >= 6 && isValidCommand(state, response[5]))
                onTagRead(parseResult(response));
            else
                return 0;
        } else if (state == 65568) {
            if (response.length >= 6 && isValidCommand(state, response[5]))
                onTagRead("0");
            else
                return 0;
        } else if (state == 65584) {
            if (response.length >= 6 && isValidCommand(state, response[5]))
                onTagRead(parsePayload(response));
            else
                return 0;
        } else if (state == 66448) {
            if (response.length >= 6 && isValidCommand(state, response[5]))
                onTagRead(parseResult(response));
            else
                return 0;
        } else if (state == 66064) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                // On the first try the reported value comes from getSledInChargeInfo(), not from
                // the response bytes; later tries parse the payload instead.
                if (getRetryCount() == 1) {
                    String magnet = getSledInChargeInfo();
                    SledLogger.log(Log.DEBUG, false, logTag, "Analyze IN analyzeSD::state = " + magnet);
                    onTagRead(magnet);
                } else {
                    String resultMgtOut = parsePayload(response);
                    SledLogger.log(Log.DEBUG, false, logTag, "Analyze OUT analyzeSD::state = " + resultMgtOut);
                    onTagRead(resultMgtOut);
                }
            } else
                return 0;
        } else if (state == 66944) {
            if (response.length >= 6 && isValidCommand(state, response[5]))
                onTagRead(parsePayload(response));
            else
                return 0;
        } else if (state == 66080) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parseVersionPayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 65616) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parseVersionPayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;
        } else if (state == 66832) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePresetPayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66864) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePresetPayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66896) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePresetPayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66928) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePresetPayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66400) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parseVersionPayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66560) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parseVersionPayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66704) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66672) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 65632) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 65648) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 65664) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 65680) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66384) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66048) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 65792) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead("0");
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 65808) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead("0");
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66688) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66656) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 65824) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead("0");
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 65888) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead("0");
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66576) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead("0");
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66592) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 67344) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead("0");
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 67360) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66816) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66848) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66880) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66912) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66336) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead("0");
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 65904) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 65920) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66368) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 65936) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 65872) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead("0");
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66352) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead("0");
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 65840) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead("0");
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 65856) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parseTextPayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66160) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parseResult(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66176) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parseResult(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66192) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parseResult(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66304) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parseResult(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else if (state == 66320) {
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parseResult(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;

        } else {
            // Any state not listed above is handled here with the generic payload parser and the
            // usual connection check, so a new state needs its own branch only if it parses
            // differently.
            if (response.length >= 6 && isValidCommand(state, response[5])) {
                if (isConnected(response))
                    onTagRead(parsePayload(response));
                else
                    onTagRead(Integer.toString(-5));
            } else
                return 0;
        }
        // Progress is reset only after a valid response; the early "return 0" paths above skip
        // this reset.
        notifyProgress(0, getReaderState());
        return 0;
    }

    /**
     * Reads under LOCK_MAIN so the value is read under the same lock that any writer holding
     * LOCK_MAIN uses.
     */
    @Override
    protected int getReaderState() {
        synchronized (LOCK_MAIN) {
            return readerState;
        }
    }

    /**
     * Starts or stops an inventory run. Returns -1 when the sled is unavailable and 0 otherwise.
     */
    protected int getInventoryMode(
            boolean startInventoryMode,
            boolean singleReadPerTagMode,
            boolean showRssiMode,
            boolean showTagMode,
            boolean showAllTm,
            boolean newRead) {
        SledLogger.log(Log.DEBUG, false, logTag, "indyInventoryE710 2");
        if (!isSledAvailable())
            return -1;
        notifyProgress(0, getReaderState());
        ((SerialReader) readThread).resetIgnoreAbort();
        notifyProgress(2, 0);
        commandHelper.reset();
        commandHelper.setCommand(18);
        // The six flags take the six parameters in order. They must be set, and the tag buffer
        // cleared, before the packet goes out, so tags that arrive in reply are not mixed with
        // tags from an earlier run.
        this.inventoryRunning = startInventoryMode;
        this.readingEnabled = singleReadPerTagMode;
        this.scanning = showRssiMode;
        this.paused = showTagMode;
        this.errorFlag = showAllTm;
        this.deviceFound = newRead;
        this.ready = false;
        tagBuffer.clear();
        // sendPacket prepends a 1, so starting sends {1, 0, 1, 1} and stopping sends {1, 0, 1, 0}.
        // The send result is ignored, and 0 is returned whenever the sled is available.
        byte[] data = new byte[]{(byte) 0, (byte) 1, (byte) (startInventoryMode ? 1 : 0)};
        sendPacket(data);
        return 0;
    }

    /**
     * Reports cached settings without talking to the sled. Returns null when the sled is
     * unavailable and an empty string for any register not listed.
     */
    protected String getSetting(int reg) {
        String result = "";
        SledLogger.log(Log.DEBUG, false, logTag, "indyGetSettingE710");
        if (!isSledAvailable())
            return null;
        switch (reg) {
            case 5:
                result = String.format("%d", settings.getSearchMode());
                break;
            case 17:
                result = String.format("%d", settings.getAntennaPort());
                break;
            // This register always reports this fixed string, whatever the sled holds.
            case 21:
                result = "5.80.27.14";
                break;
            case 25:
                result = String.format("%d", settings.getPowerLevel());
                break;
            // Splits the preset value into four bytes, most significant first; for example
            // 0x0A0B0C0D gives {0x0A, 0x0B, 0x0C, 0x0D}, which is then hex-encoded. Zero, and any
            // negative value (top bit set), is reported as "0" instead.
            case 45:
                byte[] presetValue = new byte[4];
                for (int i = 0; i < presetValue.length; i++)
                    presetValue[i] = (byte) ((settings.getPresetValue() >> (24 - i * 8)) & 0xff);
                result = String.format("%s", settings.getPresetValue() > 0 ? ByteConverter.bytesToHex(presetValue) : "0");
                break;
            case 38:
                result = String.format("%d", settings.getQValue());
                break;
            case 39:
                result = String.format("%d", settings.getSession());
                break;
            case 50:
                result = String.format("%d", settings.getTarget());
                break;
            case 51:
                result = String.format("%d", settings.getBeepVolume());
                break;
            case 52:
                result = String.format("%d", settings.getMaxTags());
                break;
            case 61:
                result = String.format("%d", settings.isAutoMode() ? 1 : 0);
                break;
            case 62:
                result = String.format("%d", settings.getMaxRetries());
                break;
            case 63:
                result = String.format("%d", settings.getTagTimeout());
                break;
        }
        return result;
    }

}
