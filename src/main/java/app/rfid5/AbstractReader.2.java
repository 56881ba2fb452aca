package app.rfid5;

import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

// Response parsing, register and selection settings, and the SD and SB commands of the reader.
// The remaining members of this class are declared in its other parts.
class AbstractReader extends BaseRfidReader {

    // Assigned where the class is statically initialised.
    private static final String logTag;

    private BluetoothInterface reader;
    private BluetoothEventReceiver bleScanner;
    int hoppingIndex;
    int retryCount2;
    private ResponseTimeoutThread connection;
    private CopyOnWriteArrayList listeners;
    private TimerTask timeoutTask;
    int readerMode = 2;
    /**
     * Set in this part only by onHotswapChanged, which makes it true when it receives 0.
     */
    private boolean hotSwap;

    /**
     * Matches the reply in buf against the state set when the command was sent and reports the
     * outcome as a string through onTagRead. The return value is 0 on every path, so callers must
     * take the outcome from the reported string.
     */
    protected int parseResponse2(byte[] buf) {
        int readerState = getReaderState();
        // Every call passes -1 first, so a frame shorter than six bytes or one whose byte 5 fails
        // isValidCommand leaves -1 as the last value given to onTagRead.
        onTagRead("-1");
        // The states from here through 66944 report their result without the isDeviceConnected
        // test; every later branch reports -5 in its place when that test fails.
        if (readerState == 66112) {
            // The length test must stay left of the || so buf[5] is never read from a frame
            // shorter than six bytes.
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead(getResult(buf));
        } else if (readerState == 66128) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead(getResult(buf));
        } else if (readerState == 66144) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead(getResult(buf));
        } else if (readerState == 65552) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead("0");
        } else if (readerState == 66640) {
            // This event is posted before the frame is checked, so for state 66640 it fires even
            // when the frame is then rejected.
            postEvent(4, 90, 0, null);
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead(getResult(buf));
        } else if (readerState == 65568) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead("0");
        } else if (readerState == 65584) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead(getPayload(buf));
        } else if (readerState == 66448) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead(getResult(buf));
        } else if (readerState == 66064) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead(getPayload(buf));
        } else if (readerState == 66944) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            onTagRead(getPayload(buf));
        } else if (readerState == 66080) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            // isDeviceConnected is given the received frame, so the -5 outcome depends on the
            // contents of buf.
            if (isDeviceConnected(buf)) {
                onTagRead(parseVersion(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65616) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(parseVersion(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66416) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(parseVersion(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66832) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(parsePresetPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66864) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(parsePresetPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66896) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(parsePresetPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66928) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(parsePresetPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66400) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(parseVersion(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66560) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(parseVersion(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66704) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66672) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65632) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65648) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65664) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65680) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66384) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66048) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65792) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65808) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66688) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66656) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65824) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65888) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66576) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66592) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 67344) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 67360) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66432) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66816) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66848) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66880) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66912) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66336) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65904) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65920) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66368) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65936) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65872) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66352) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65840) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead("0");
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 65856) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(parseRtcPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66160) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getResult(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66176) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getResult(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66192) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getResult(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66304) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getResult(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (readerState == 66320) {
            if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
                return 0;
            }
            if (isDeviceConnected(buf)) {
                onTagRead(getResult(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        } else if (buf.length < 6 || !isValidCommand(readerState, buf[5])) {
            return 0;
        } else {
            if (isDeviceConnected(buf)) {
                onTagRead(getPayload(buf));
            } else {
                onTagRead(Integer.toString(-5));
            }
        }
        // Only reached when a result other than -1 was reported, because the early returns skip
        // it. getReaderState() is read again here rather than reusing readerState.
        notifyProgress(0, getReaderState());
        return 0;
    }

    protected int setRegSetting(int param, String p1, String p2, String p3, String p4) {
        int result;
        SledLogger.log(3, false, logTag, "indySetRegSettingE710");
        if (!isAvailable()) {
            return -1;
        }
        notifyProgress(0, getReaderState());
        CommandHelper.reset();
        CommandHelper.setCommandId(param);
        int value = ByteConverter.parseIntOrDefault(p1, 0);
        notifyProgress(1024, 0);

        // Each case stores the setting in DeviceSettings before sending, so a failed send still
        // leaves the new value stored.
        switch (param) {
            case 19:
                DeviceSettings.setSetting19(value);
                // Frames are two header bytes, 0 and a register code, followed by the value bytes.
                // Case 19, for example, sends {0, 17, toBytes(value)...}, which is two bytes
                // longer than toBytes' output.
                byte[] dataToSend19 = ByteConverter.toBytes(value);
                byte[] fullCommand19 = new byte[dataToSend19.length + 2];
                fullCommand19[0] = (byte) 0;
                fullCommand19[1] = (byte) 17;
                System.arraycopy(dataToSend19, 0, fullCommand19, 2, dataToSend19.length);
                result = sendFrame1(fullCommand19);
                break;
            case 25:
                DeviceSettings.setSetting25(value);
                // Sends what getSetting25 returns after the store, not value directly; the cases
                // for 38, 39, 51 and 52 do the same, while 19, 31, 40 and 62 send value itself.
                byte[] dataToSend25 = ByteConverter.toBytes(DeviceSettings.getSetting25());
                byte[] fullCommand25 = new byte[dataToSend25.length + 2];
                fullCommand25[0] = (byte) 0;
                fullCommand25[1] = (byte) 9;
                System.arraycopy(dataToSend25, 0, fullCommand25, 2, dataToSend25.length);
                result = sendFrame1(fullCommand25);
                break;
            case 27:
                // p3 and p4 go through parseInt with no fallback, and the send count here comes
                // from removeSelection rather than sendFrame1.
                makeSelectCondition(value, p2, ByteConverter.parseInt(p3), ByteConverter.parseInt(p4));
                result = removeSelection();
                break;
            case 31:
                DeviceSettings.setSetting31(value);
                byte[] dataToSend31 = ByteConverter.toBytes(value);
                byte[] fullCommand31 = new byte[dataToSend31.length + 2];
                fullCommand31[0] = (byte) 0;
                fullCommand31[1] = (byte) 5;
                System.arraycopy(dataToSend31, 0, fullCommand31, 2, dataToSend31.length);
                result = sendFrame1(fullCommand31);
                break;
            case 33:
                // p2 and p3 are parsed once for storing and again for the frame; both use the same
                // fallback, so both yield the same number.
                DeviceSettings.setSetting33Byte1(ByteConverter.parseIntOrDefault(p2, 0));
                DeviceSettings.setSetting33Byte2(value);
                DeviceSettings.setSetting33Byte3(ByteConverter.parseIntOrDefault(p3, 0));
                // This is a fixed six-byte frame: header 0 and 11, then p2, value and p3 each cut
                // to their low 8 bits, then a zero byte. For example, p2 = 300 goes out as 44.
                byte[] bArr2 = new byte[6];
                bArr2[0] = (byte) 0;
                bArr2[1] = (byte) 11;
                bArr2[2] = (byte) (ByteConverter.parseIntOrDefault(p2, 0) & 255);
                bArr2[3] = (byte) (value & 255);
                bArr2[4] = (byte) (ByteConverter.parseIntOrDefault(p3, 0) & 255);
                bArr2[5] = (byte) 0;
                result = sendFrame1(bArr2);
                break;
            case 38:
                DeviceSettings.setSetting38(value);
                byte[] dataToSend38 = ByteConverter.toBytes(DeviceSettings.getSetting38());
                byte[] fullCommand38 = new byte[dataToSend38.length + 2];
                fullCommand38[0] = (byte) 0;
                fullCommand38[1] = (byte) 21;
                System.arraycopy(dataToSend38, 0, fullCommand38, 2, dataToSend38.length);
                result = sendFrame1(fullCommand38);
                break;
            case 39:
                DeviceSettings.setSetting39(value);
                byte[] dataToSend39 = ByteConverter.toBytes(DeviceSettings.getSetting39());
                byte[] fullCommand39 = new byte[dataToSend39.length + 2];
                fullCommand39[0] = (byte) 0;
                fullCommand39[1] = (byte) 23;
                System.arraycopy(dataToSend39, 0, fullCommand39, 2, dataToSend39.length);
                result = sendFrame1(fullCommand39);
                break;
            case 40:
                DeviceSettings.setSetting40(value);
                byte[] dataToSend40 = ByteConverter.toBytes(value);
                byte[] fullCommand40 = new byte[dataToSend40.length + 2];
                fullCommand40[0] = (byte) 0;
                fullCommand40[1] = (byte) 13;
                System.arraycopy(dataToSend40, 0, fullCommand40, 2, dataToSend40.length);
                result = sendFrame1(fullCommand40);
                break;
            case 51:
                DeviceSettings.setSetting51(value);
                byte[] dataToSend51 = ByteConverter.toBytes(DeviceSettings.getSetting51());
                byte[] fullCommand51 = new byte[dataToSend51.length + 2];
                fullCommand51[0] = (byte) 0;
                fullCommand51[1] = (byte) 19;
                System.arraycopy(dataToSend51, 0, fullCommand51, 2, dataToSend51.length);
                result = sendFrame1(fullCommand51);
                break;
            case 52:
                DeviceSettings.setSetting52(value);
                byte[] dataToSend52 = ByteConverter.toBytes(DeviceSettings.getSetting52());
                byte[] fullCommand52 = new byte[dataToSend52.length + 2];
                fullCommand52[0] = (byte) 0;
                fullCommand52[1] = (byte) 15;
                System.arraycopy(dataToSend52, 0, fullCommand52, 2, dataToSend52.length);
                result = sendFrame1(fullCommand52);
                break;
            case 61:
                // p1.equals throws NullPointerException when p1 is null. Values other than "1" and
                // "0" leave the stored flag unchanged but are still sent.
                if (p1.equals("1")) {
                    DeviceSettings.setSetting61Enabled(true);
                } else if (p1.equals("0")) {
                    DeviceSettings.setSetting61Enabled(false);
                }
                // Integer.parseInt throws NumberFormatException for non-numeric p1, unlike the
                // parseIntOrDefault call above. The byte cast keeps only the low 8 bits, so "257"
                // is sent as 1.
                byte scanEnable = (byte) Integer.parseInt(p1);
                byte[] fullCommand61 = new byte[3];
                fullCommand61[0] = (byte) 0;
                fullCommand61[1] = (byte) 67;
                fullCommand61[2] = scanEnable;
                result = sendFrame1(fullCommand61);
                break;
            case 62:
                DeviceSettings.setSetting62(value);
                byte[] dataToSend62 = ByteConverter.toBytes(value);
                byte[] fullCommand62 = new byte[dataToSend62.length + 2];
                fullCommand62[0] = (byte) 0;
                fullCommand62[1] = (byte) 65;
                System.arraycopy(dataToSend62, 0, fullCommand62, 2, dataToSend62.length);
                result = sendFrame1(fullCommand62);
                break;
            default:
                // An unknown param sends nothing, and with result 0 the method returns -1 below.
                result = 0;
                break;
        }
        // A send count of zero or less clears the state and returns -1 without waiting for a
        // response.
        if (result <= 0) {
            notifyProgress(0, getReaderState());
            return -1;
        }
        // The response wait runs only after a successful send. Reaching here means result is
        // positive, so the method returns 0.
        startIndySettingResponse(0L);
        SledLogger.log(3, false, logTag, "end indySetRegSettingE710");
        return result > 0 ? 0 : -1;
    }

    /**
     * Sends the two-byte frame {p1, p2} and returns the parsed last result. It returns -1 if the
     * code is unknown, the send fails or no result was stored.
     */
    protected int processSdCommand(byte p1, byte p2) {
        SledLogger.log(3, false, logTag, "processSDCmd 2");
        if (!isAvailable()) {
            return -1;
        }
        CommandHelper.reset();
        CommandHelper.setCommandCode(p1);
        switch (p1) {
            // Each code selects the state under which parseResponse2 reads the reply, and each of
            // these states has its own branch there. Codes are signed bytes, so -122 goes out as
            // 0x86.
            case -122:
                notifyProgress(65840, 0);
                break;
            case -112:
                notifyProgress(65872, 0);
                break;
            case -108:
                notifyProgress(66352, 0);
                break;
            case -109:
                notifyProgress(66336, 0);
                break;
            case -74:
                notifyProgress(66688, 0);
                break;
            case -76:
                notifyProgress(66656, 0);
                break;
            case -106:
                notifyProgress(66576, 0);
                break;
            case -119:
                notifyProgress(65888, 0);
                break;
            case -117:
                notifyProgress(67344, 0);
                break;
            case -123:
                notifyProgress(65824, 0);
                break;
            // Unknown codes clear the state and return before anything is sent.
            default:
                notifyProgress(0, getReaderState());
                return -1;
        }
        byte[] frame = new byte[2];
        frame[0] = p1;
        frame[1] = p2;
        int sentBytes = sendRawCommand2(frame);
        if (sentBytes <= 0) {
            notifyProgress(0, getReaderState());
            return -1;
        }
        startSdResponseThread(0L);
        SledLogger.log(3, false, logTag, "end processSDCmd 2");
        // A null last result gives -1; otherwise the stored string is parsed into the return
        // value.
        if (getLastResult() == null) {
            return -1;
        }
        return ByteConverter.parseInt(getLastResult());
    }

    protected void onHotswapChanged(int value) {
        SledLogger.log(3, false, logTag, "hotswapChanged value = " + value);
        if (value == 0 || value == 1) {
            // The flag is inverted: value 0 sets hotSwap to true and 1 sets it to false. Any other
            // value is ignored and posts no event.
            this.hotSwap = value == 0;
            postEvent(1, 69, value, null);
        }
    }

    /**
     * Writes the request through registers and returns 0 without waiting for a response. A data
     * length that is not a multiple of 4 returns -1 before any register is written.
     */
    protected int writeData(int memoryBank, int offset, String data, String accessPassword, int commandId) {
        SledLogger.log(3, false, logTag, "indyWrite");
        if (!isAvailable()) {
            return -1;
        }
        Helper.clear();
        CommandHelper.reset();
        CommandHelper.setCommandId(commandId);

        // The data is a string of 4-character words
        int dataLength = data.length();
        // An empty string passes with zero words, so only the bank, offset, password, count and
        // register 61440 writes are made.
        if (dataLength % 4 != 0) {
            return -1;
        }

        int wordCount = dataLength / 4;
        char[] chars = data.toCharArray();
        // The buffer is fixed at 100 words, so data may hold at most 400 characters.
        int[] dataWords = new int[100];
        ByteConverter.charsToWords(dataWords, chars);
        int accessPasswordValue = ByteConverter.parseHexValue(accessPassword);

        notifyProgress(0, getReaderState());
        notifyProgress(8, 0);

        // The parameter registers are written before the data registers and before the register
        // 61440 write.
        writeRegister(2562, memoryBank);
        writeRegister(2563, offset);
        writeRegister(2566, accessPasswordValue);
        writeRegister(2564, wordCount);

        // Each data register holds the word index in its upper half and the word in its lower half
        for (int i = 0; i < wordCount; i++) {
            int regAddr = (short) (i + 2569);
            // For example, the third word (i = 2) with value 0x1234 goes to register 2571 as
            // 0x00021234. The OR assumes each word fits in 16 bits.
            int packedWord = i << 16;
            packedWord |= dataWords[i];
            writeRegister(regAddr, packedWord);
        }

        // This write comes after all parameter and data registers. No writeRegister result is
        // checked.
        writeRegister(61440, 17);
        return 0;
    }

    /**
     * Only p1 = 37 is handled: the entries of p2 are copied and sent as a selection list. Any
     * other p1 sends nothing and returns -1.
     */
    protected int setRegSelSetting2(int p1, SelectionCriteriaList p2) {
        int i;
        SledLogger.log(3, false, logTag, "indySetRegSelSetting 1");
        if (!isAvailable()) {
            return -1;
        }
        notifyProgress(0, getReaderState());
        CommandHelper.reset();
        CommandHelper.setCommandId(p1);

        notifyProgress(1024, 0);
        switch (p1) {
            case 37:
                this.copyEntries(p2);
                i = this.sendSelectionList();
                break;
            default:
                i = 0;
        }
        // Runs on success and failure alike; unlike the SD and SB commands, no response is awaited
        // here.
        notifyProgress(0, 1024);
        return i > 0 ? 0 : -1;
    }

    /**
     * Sends only the command code p1 and returns the parsed last result. It returns -1 for an
     * unknown code, a failed send or no stored result.
     */
    protected int processSbCommand(byte p1) {
        SledLogger.log(3, false, logTag, "processSBCmd");
        if (!isAvailable()) {
            return -1;
        }
        CommandHelper.reset();
        CommandHelper.setCommandCode(p1);

        // All listed codes except -45 and -43 share state 66624. Neither 66624 nor 66608 has its
        // own branch in parseResponse2, so their replies go to its final branch.
        switch (p1) {
            case -40:
            case -28:
            case -27:
            case -23:
            case -22:
            case 16:
            case 17:
                notifyProgress(66624, 0);
                break;
            case -60:
            case -59:
            case -56:
                notifyProgress(66624, 0);
                break;
            case -48:
            case -47:
            case -46:
                notifyProgress(66624, 0);
                break;
            case -45:
            case -43:
                notifyProgress(66608, 0);
                break;

            // Unknown codes clear the state and return before anything is sent.
            default:
                notifyProgress(0, getReaderState());
                return -1;
        }

        int result = sendModelCmd(p1);
        if (result <= 0) {
            notifyProgress(0, getReaderState());
            return -1;
        } else {
            // The response wait starts only after a positive send count.
            this.startSdResponseThread(0L);
        }

        SledLogger.log(3, false, logTag, "end processSBCmd");
        String lastResult = this.getLastResult();
        return lastResult != null ? ByteConverter.parseInt(lastResult) : -1;
    }
}
