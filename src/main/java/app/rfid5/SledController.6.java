package app.rfid5;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import java.lang.ref.WeakReference;
import java.util.Timer;

// Controller for the sled: stopping reads, parsing replies by state, toggling fast and
// selection modes, inventory setup, thread cleanup, and battery and charge queries.
public class SledController extends AbstractReader {

    private static final String logTag = "SledController";

    private Thread readThread;

    private Timer pollTimer;

    protected int stopReading() {
        SledLogger.log(Log.DEBUG, false, logTag, "indyStop::GetState() = " + getReaderState());
        if (!isSledAvailable()) {
            return -1;
        } else {
            SledLogger.log(Log.DEBUG, false, logTag, "STOP INV_RSSI_FILTERING = " + this.writeRegister(2311, 0));
            SledLogger.log(Log.DEBUG, false, logTag, "STOP INV_RSSI_FILTERING_THRESHOLD = " + this.writeRegister(2312, 0));
            if (getReaderState() == 2 || getReaderState() == 0) {
                CommandHelper.reset();
                CommandHelper.setCommandId(1);
                if (inventoryRunning) {
                    if (abortRadioOperation() == 0) {
                        sendBytes(new byte[0]);
                        return 0;
                    } else {
                        return -17;
                    }
                } else {
                    notifyProgress(0, getReaderState());
                    sendBytes(new byte[0]);
                    ByteConverter.sleepQuietly(300L);
                    return 0;
                }
            } else if (getReaderState() == 1) {
                CommandHelper.reset();
                CommandHelper.setCommandId(1);
                notifyProgress(0, 13172735);
                ByteConverter.sleepQuietly(300L);
                ((SerialReadThread) readThread).clearCollections();
                return 0;
            } else {
                return -11;
            }
        }
    }

    protected boolean enableFastMode(boolean enableFastMode) {
        SledLogger.log(Log.DEBUG, false, logTag, "enableFastIDE710");
        byte[] outBuff = new byte[6];
        int outBuffIndex = 0;
        int outBuffIndex2 = outBuffIndex + 1;
        outBuff[outBuffIndex] = 0;
        outBuff[outBuffIndex2] = 47;
        outBuffIndex = outBuffIndex2 + 1;
        byte[] param = ByteConverter.intToBytes(enableFastMode ? 1 : 0);
        System.arraycopy(param, 0, outBuff, outBuffIndex, param.length);
        return sendPacket(outBuff) > 0;
    }

    protected int analyzeSdResponse2(byte[] data) {
        String result = "";
        int val = -1;
        int cmd = getReaderState();
        onTagRead("-1"); // Reset the last result
        SledLogger.log(Log.DEBUG, false, logTag, "analyzeSDE710::state = " + cmd);
        if (cmd == 66112) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                result = parseResult(data);
                onTagRead(result);
            }
        } else if (cmd == 66128) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                result = parseResult(data);
                onTagRead(result);
            }
        } else if (cmd == 66144) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                result = parseResult(data);
                onTagRead(result);
            }
        } else if (cmd == 66640) {
            postEvent(4, 90, 0, null);
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                result = parseResult(data);
                onTagRead(result);
            }
        } else if (cmd == 67392) {
            ByteConverter.resetBytes(data, data.length);
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                result = parseRegionInfo(data);
                onTagRead(result);
            }
        } else if (cmd == 67376) {
            ByteConverter.resetBytes(data, data.length);
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                SledLogger.log(Log.DEBUG, true, logTag, "RS_SD_SET_REGION_INFO::result");
                result = "0";
                onTagRead(result);
            }
        } else if (cmd == 67424) {
            SledLogger.log(Log.DEBUG, true, logTag, "RS_SD_GET_REGION_INFO_VERSION");
            ByteConverter.resetBytes(data, data.length);
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                String res = parseRegionInfo(data);
                if (res != null) {
                    val = ByteConverter.parseRadixInt(res, 16);
                    result = Integer.toString(val, 10);
                    SledLogger.log(Log.DEBUG, true, logTag, "RS_SD_GET_REGION_INFO_VERSION::result = " + res
                            + " ,val = " + result);
                    onTagRead(result);
                }
            }
        } else if (cmd == 67408) {
            ByteConverter.resetBytes(data, data.length);
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                SledLogger.log(Log.DEBUG, true, logTag, "RS_SD_SET_REGION_INFO_VERSION::result = " + parseRegionInfo(data));
                result = "0";
                onTagRead(result);
            }
        } else if (cmd == 65552) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (data.length > 7) {
                    setSledType(data[6]);
                }
                result = "0";
                onTagRead(result);
            }
        } else if (cmd == 65568) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                result = "0";
                onTagRead(result);
            }
        } else if (cmd == 65584) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                result = parsePayload(data);
                onTagRead(result);
            }
        } else if (cmd == 66448) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                result = parseResult(data);
                onTagRead(result);
            }
        } else if (cmd == 66064) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (getRetryCount() == 1) {
                    result = getSledInChargeInfo();
                    onTagRead(result);
                } else {
                    result = parsePayload(data);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66944) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                result = parsePayload(data);
                onTagRead(result);
            }
        } else if (cmd == 66080) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parseVersionPayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 65616) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parseVersionPayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66832) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePresetPayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66864) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePresetPayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66896) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePresetPayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66928) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePresetPayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66400) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parseVersionPayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66560) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parseVersionPayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66704) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66672) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 67088) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 67104) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 67120) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 67136) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 67152) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 67168) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 67184) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 67200) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 67216) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 67328) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parseVersionPayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 65632) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 65648) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 65664) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 65680) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66384) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66048) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 65792) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = "0";
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 65808) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = "0";
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66688) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66656) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 65824) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = "0";
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 65888) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = "0";
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66576) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = "0";
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66592) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 67344) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = "0";
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 67360) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 67376) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66816) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66848) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66880) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66912) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66336) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = "0";
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 65904) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 65920) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66368) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 65936) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 65872) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = "0";
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66352) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = "0";
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 65840) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = "0";
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 65856) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parseRtcPayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66160) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parseResult(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66176) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parseResult(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66192) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parseResult(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66304) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parseResult(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else if (cmd == 66320) {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parseResult(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        } else {
            if (data.length < 6 || !isValidCommand(cmd, data[6])) {
                return 0;
            }
            else {
                if (isConnected(data)) {
                    result = parsePayload(data);
                    onTagRead(result);
                } else {
                    val = -5; // Disconnected
                    result = Integer.toString(val);
                    onTagRead(result);
                }
            }
        }
        notifyProgress(0, getReaderState());
        return 0;
    }

    protected boolean enableSelection2(boolean enableSelection, int index){
        SledLogger.log(Log.DEBUG, false, logTag, "enableSelectionE710");
        byte[] outBuff = new byte[6];
        int outBuffIndex = 0;
        int outBuffIndex2 = outBuffIndex + 1;
        outBuff[outBuffIndex] = 0;
        outBuff[outBuffIndex2] = 25;
        outBuffIndex = outBuffIndex2 + 1;
        byte[] param = ByteConverter.intToBytes(enableSelection ? 1 : 0);
        System.arraycopy(param, 0, outBuff, outBuffIndex, param.length);
        return sendPacket(outBuff) > 0;
    }

    protected void setAccessCndRunning(boolean val) {
        SledLogger.log(Log.DEBUG, false, logTag, "setAccessCndRunningState " + val);
        synchronized (AbstractReader.LOCK_DATA) {
            crcEnabled = val;
        }
    }

    protected int inventoryCustomRead(int dataOffset, int dataCount, int bank, String key) {
        SledLogger.log(Log.DEBUG, false, logTag, "indyInventoryCustomRead");
        Helper.clear();
        CommandHelper.reset();
        CommandHelper.setCommandId(47);
        Helper.clear();
        int password = ByteConverter.encodeAccessPassword(key);
        writeRegister(2562, dataOffset);
        writeRegister(2563, dataCount);
        writeRegister(2564, bank);
        writeRegister(2566, password);
        writeRegister(61440, 1);
        return 0;
    }

    protected void clearThreadCollection() {
        if (readThread != null) {
            if (readThread.getName().equals("SerialReadThread")) {
                SledLogger.log(Log.DEBUG, false, logTag, "clearThreadCollection::SerialReadThread");
                ((SerialReadThread) readThread).clearCollections();
            } else if (readThread.getName().equals("SerialReadThreadE710")) {
                SledLogger.log(Log.DEBUG, false, logTag, "clearThreadCollection::SerialReadThreadE710");
                ((SerialReader) readThread).clearCollections();
            }
        }
    }

    protected int sendBytes(byte[] data) {
        if (!isSledAvailable()) {
            return -1;
        }
        if (data == null || data.length <= 0) {
            return -2;
        }
        int dataSize = data.length;
        byte[] outBuff = new byte[dataSize + 1];
        int outBuffIndex = 0;
        int outBuffIndex2 = outBuffIndex + 1;
        outBuff[outBuffIndex] = 0;
        System.arraycopy(data, 0, outBuff, outBuffIndex2, dataSize);
        return sendSpFrame(outBuff);
    }

    protected boolean checkBarcodeAlive() {
        if (statusMonitor == null) {
            SledLogger.log(Log.DEBUG, true, logTag, "checkBCBarcodeAlive");
            statusMonitor = new BarcodeController(context, this);
            statusMonitor.registerReceiver();
            statusMonitor.openBarcode(null);
            debugEnabled = false;
            return true;
        }
        return false;
    }

    protected String processSdCommand3(byte readerCmd) {
        SledLogger.log(Log.DEBUG, false, logTag, "processSDCmdStringE710 1");
        if (!isSledAvailable()) {
            return Integer.toString(-1);
        }
        CommandHelper.reset();
        CommandHelper.setCommandByte(readerCmd);

        // Pre action
        switch (readerCmd) {
            case -71: {
                notifyProgress(66832, 0);
                break;
            }
            case -69: {
                notifyProgress(66864, 0);
                break;
            }
            case -67: {
                notifyProgress(66896, 0);
                break;
            }
            case -65: {
                notifyProgress(66928, 0);
                break;
            }
            case 0: {
                notifyProgress(65616, 0);
                break;
            }
            case 16: {
                notifyProgress(65856, 0);
                break;
            }
            case 9: {
                notifyProgress(66080, 0);
                break;
            }
            case 23: {
                notifyProgress(66400, 0);
                break;
            }
            case 24: {
                notifyProgress(66560, 0);
                break;
            }
            case 75: {
                notifyProgress(67328, 0);
                break;
            }
            default: {
                notifyProgress(0, getReaderState());
                return Integer.toString(-1);
            }
        }
        int result = sendByteCommand(readerCmd);
        if (result <= 0) {
            notifyProgress(0, getReaderState());
            return Integer.toString(-1);
        }
        startSdResponseThread(0L);
        SledLogger.log(Log.DEBUG, false, logTag, "end processSDCmdStringE710 1");
        return getResult();
    }

    protected int getBatteryCapacity() {
        BatteryManager bm = (BatteryManager) context
                .getSystemService(Context.BATTERY_SERVICE);
        return bm
                .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    protected String getSledInChargeInfo() {
        String val;
        try {
            SledLogger.log(Log.DEBUG, true, logTag, "A14::getSledInChargeInfo");
            Intent intent = context
                    .getApplicationContext()
                    .registerReceiver(
                            null,
                            new IntentFilter(
                                    Intent.ACTION_BATTERY_CHANGED),
                            Context.RECEIVER_EXPORTED);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean present = plugged == BatteryManager.BATTERY_PLUGGED_AC
                    || plugged == BatteryManager.BATTERY_PLUGGED_USB
                    || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
            val = present ? "1" : "0";
        } catch (Exception e) {
            val = "";
        }
        return val;
    }

    protected static class SledHandler extends Handler{

        private final WeakReference outerRef;

        public SledHandler(SledController activity) {
            this.outerRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SledController activity = (SledController) outerRef.get();

            if (activity != null) {
                activity.onMessage(msg);
            }
        }
    }
}
