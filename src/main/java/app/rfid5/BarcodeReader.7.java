package app.rfid5;
import android.bluetooth.le.BluetoothLeScanner;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.Timer;

import epc.EpcDatabase;
import epc.EpcRecord;

class BarcodeReader extends AbstractReader {

  private static final String logTag;


  private BluetoothInterface reader;
  private BluetoothLeScanner leScanner;
  private ArrayList channels;




  private ResponseTimeoutThread connection;
  private Timer timer;



  private String lastCommand;
  private String frequency= null;


  private boolean hotSwap;
  private AccessCmdTimeoutThread accessCmdThread;

  int readerMode = 2;

  protected int analyzeResponse(byte[] response) {
    SledLogger.log( 3, false, logTag, "analyzeRFE710");

    int code;
    int msgType;

    int len = response.length;
    byte[] cmd;


    byte[] epc;
    byte[] tidData;
    int epcLen;
    int rssi;
    msgType = (response[0] & 0xFF);
    code = (response[1] & 0xFF);

    SledLogger.log( 3, false, logTag, "analyzeRFE710::msgType = " + msgType + " ,code = " + code);
    switch (msgType) {
      case 1:
        switch (code) {
          case 5:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP", " CODE_E710_SET_RF_POWER SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_RF_POWER FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 4:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                deviceSettings.setRfPower(v);
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_RF_POWER SUCCESS::v = " + v);
              onTagRead(Integer.toString(deviceSettings.getRfPower() / 100));
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_RF_POWER FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 7:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_RF_MODE SUCCESS");
            } else {
              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_RF_MODE FAIL::v = " + v);
            }
            onTagRead(Integer.toString(response[2] & 0xFF));
            notifyProgress(0, getReaderState());
            break;

          case 6:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                deviceSettings.setRfMode(v);
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_RF_MODE SUCCESS::v = " + v);
              onTagRead(Integer.toString(deviceSettings.getRfMode()));
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_RF_MODE FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 9:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_TARGET SUCCESS");
            } else {
              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_TARGET FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 8:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                deviceSettings.setTarget(v);
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_TARGET SUCCESS::v = " + v);
              onTagRead(Integer.toString(deviceSettings.getTarget()));
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_TARGET FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 11:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SINGULATION SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SINGULATION FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 10:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            int minQ = (response[3] & 0xFF);
            int startQ = (response[4] & 0xFF);
            int maxQ = (response[5] & 0xFF);
            if ((response[2] & 0xFF) == 0) {
              deviceSettings.setStartQ(startQ);
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SINGULATION SUCCESS::minQ = " + minQ + " ,startQ = " + startQ + " ,maxQ = " + maxQ);
              onTagRead(Integer.toString(deviceSettings.getStartQ()));
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SINGULATION FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 15:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_DUTY SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_DUTY FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 14:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                deviceSettings.setDutyCycle(v);
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_DUTY::v = " + v);
              onTagRead(Integer.toString(deviceSettings.getDutyCycle()));
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_DUTY");
            }
            notifyProgress(0, getReaderState());
            break;

          case 13:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_TOGGLE SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_TOGGLE FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 12:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                deviceSettings.setToggle(v);
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_TOGGLE SUCCESS::v = " + v);
              onTagRead(Integer.toString(deviceSettings.getToggle()));
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_TOGGLE FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 17:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_DWELL SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_DWELL FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 16:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                deviceSettings.setDwellTime(v);
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_DWELL SUCCESS::v = " + v);
              onTagRead(Integer.toString(deviceSettings.getDwellTime()));
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_DWELL FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 19:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_ACCESSTIMEOUT SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_ACCESSTIMEOUT FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 18:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                deviceSettings.setAccessTimeout(v);
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_ACCESSTIMEOUT SUCCESS::v = " + v);
              onTagRead(Integer.toString(deviceSettings.getAccessTimeout()));
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_ACCESSTIMEOUT FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 21:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SESSION SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SESSION FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 20:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                deviceSettings.setSession(v);
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SESSION SUCCESS::v = " + v);
              onTagRead(Integer.toString(deviceSettings.getSession()));
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SESSION FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 23:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SELECT_FLAG SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SELECT_FLAG FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 22:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                deviceSettings.setSelectFlag(v);
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SELECT_FLAG SUCCESS::v = " + v);
              onTagRead(Integer.toString(deviceSettings.getSelectFlag()));
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SELECT_FLAG FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 36:
            if ((response[2] & 0xFF) == 0) {

              int v = 0;
              postEvent(0, 22, v, null);

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_REGION SUCCESS");
            } else {

              int v = 0;
              postEvent(0, 22, -1, null);

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_REGION FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 35: {
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);

            int v = ByteConverter.bytesToInt32(cmd, len - 4);
            if (v != -1) {
              deviceSettings.setRegion(v);
            }
            SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_REGION::v = " + v);
            onTagRead(Integer.toString(deviceSettings.getRegion()));
            notifyProgress(0, getReaderState());
            break;
          }

          case 60:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              int v = ByteConverter.bytesToInt32(cmd, len - 4);
              if (v != -1) {
                deviceSettings.setRfPowerLimit(v / 100);
              }
              SledLogger.log(3, false, "PCP", " CODE_E710_GET_RF_POWER_LIMIT SUCCESS::v = " + deviceSettings.getRfPowerLimit());

              onTagRead(Integer.toString(deviceSettings.getRfPowerLimit()));

            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_RF_POWER_LIMIT FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 61:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_RF_POWER_LIMIT SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_RF_POWER_LIMIT FAIL");
            }
            onTagRead(Integer.toString(response[2] & 0xFF));
            notifyProgress(0, getReaderState());
            break;

          case 78:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_INVENTORY_CUSTOM SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_INVENTORY_CUSTOM FAIL");
            }
            break;

          case 68:
            // on success the value follows the status byte, otherwise the status itself is reported
            if ((response[2] & 0xFF) == 0) {
              onTagRead(Integer.toString(response[3] & 0xFF));
            } else {
              onTagRead(Integer.toString(response[2] & 0xFF));
            }
            notifyProgress(0, getReaderState());
            break;

          case 69:
            onTagRead(Integer.toString(response[2] & 0xFF));
            notifyProgress(0, getReaderState());
            break;

          case 1:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_START_INVENTORY SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_START_INVENTORY FAIL");
            }
            break;

          case 2:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_STOP_INVENTORY SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_STOP_INVENTORY FAIL");
            }
            break;

          case 37:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_READ SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_READ FAIL");
            }
            break;

          case 38:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_WRITE SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_WRITE FAIL");
            }
            break;

          case 39:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_LOCK SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_LOCK FAIL");
            }
            break;

          case 40:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_KILL SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_KILL FAIL");
            }
            break;


          case 56:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_BLOCK_WRITE SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_BLOCK_WRITE FAIL");
            }
            break;

          case 58:
            if ((response[2] & 0xFF) == 0) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_BLOCK_ERASE SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_BLOCK_ERASE FAIL");
            }
            break;

          case 32:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_FW_UPDATE_START SUCCESS");
              onTagRead(Integer.toString(response[2] & 0xFF));

            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_FW_UPDATE_START FAIL");
              onTagRead(null);
            }
            notifyProgress(0, getReaderState());
            break;

          case 33:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_FW_UPDATE_RECEIVE_FILE SUCCESS");

              onTagRead(Integer.toString(response[2] & 0xFF));

            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_FW_UPDATE_RECEIVE_FILE FAIL");

              onTagRead(null);
            }
            notifyProgress(0, getReaderState());
            break;

          case 34:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_FW_UPDATE_END SUCCESS");
              onTagRead(Integer.toString(response[2] & 0xFF));

            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_FW_UPDATE_END FAIL");
              onTagRead(null);
            }
            notifyProgress(0, getReaderState());
            break;

          case 0:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);

            if ((response[2] & 0xFF) == 0) {

              StringBuilder version = new StringBuilder(cmd.length);
              for (int i = 0; i < cmd.length; i++) {
                if ((char) (cmd[i] & 0xFF) != 46 &&
                  (char) (cmd[i] & 0xFF) != 0 &&
                  (char) (cmd[i] & 0xFF) != 10)
                  version.append(Character.toString((char) (cmd[i] & 0xFF)));
              }
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_VERSION SUCCESS::RFID fw version = " + version.toString());
              onTagRead(version.toString().replaceAll("[a-zA-Z-_.\\s]", ""));
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_VERSION FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 46:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " E710_GET_FAST_ID SUCCESS");
            } else {

              SledLogger.log( 3, false, "PCP",  " E710_GET_FAST_ID FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 47:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_FAST_ID SUCCESS");
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_FAST_ID FAIL");
            }
            break;

          case 52:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_REMOVE_SELECT SUCCESS");
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_REMOVE_SELECT FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 53: {
            int state = getReaderState();
            if ((response[2] & 0xFF) == 0) {
              if (state == 512) {
                SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_DEFAULT_CHANNELS SUCCESS");
                int channelCount = response[3] & 0xFF;
                if (channelCount * 4 > len - 4) {
                  SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_DEFAULT_CHANNELS::INVALID LENGTH = " + channelCount);
                  channelCount = 0;
                }
                byte[] channelData = new byte[channelCount * 4];
                System.arraycopy(response, 4, channelData, 0, channelData.length);
                // each channel is a 4-byte value
                byte[] channelBytes = new byte[4];
                int pos = 0;
                for (int i = 0; i < channelCount; i++) {
                  for (int k = 0; k < 4; k++) {
                    channelBytes[k] = channelData[pos];
                    pos++;
                  }
                  String channel = Integer.toString(ByteConverter.bytesToInt32(channelBytes, 3));
                  SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_DEFAULT_CHANNELS::channel = " + channel);
                  channels.add(channel);
                }
              } else {
                SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_DEFAULT_CHANNELS::STATE CHANGED");
              }
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_DEFAULT_CHANNELS FAIL");
            }
            notifyProgress(0, getReaderState());
            break;
          }

          case 54: {
            int state = getReaderState();
            if ((response[2] & 0xFF) == 0) {
              if (state == 512) {
                SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_ENABLE_CHANNELS SUCCESS");
                int channelCount = response[3] & 0xFF;
                if (channelCount * 4 > len - 4) {
                  SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_ENABLE_CHANNELS::INVALID LENGTH = " + channelCount);
                  channelCount = 0;
                }
                byte[] channelData = new byte[channelCount * 4];
                System.arraycopy(response, 4, channelData, 0, channelData.length);
                // each channel is a 4-byte value
                byte[] channelBytes = new byte[4];
                int pos = 0;
                for (int i = 0; i < channelCount; i++) {
                  for (int k = 0; k < 4; k++) {
                    channelBytes[k] = channelData[pos];
                    pos++;
                  }
                  String channel = Integer.toString(ByteConverter.bytesToInt32(channelBytes, 3));
                  SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_ENABLE_CHANNELS::channel = " + channel);
                  channels.add(channel);
                }
              } else {
                SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_ENABLE_CHANNELS::STATE CHANGED");
              }
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_ENABLE_CHANNELS FAIL");
            }
            notifyProgress(0, getReaderState());
            break;
          }

          case 55:
            if ((response[2] & 0xFF) == 0) {
              postEvent(0, 22, 0, null);
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_ENABLE_CHANNELS SUCCESS");
            } else {
              postEvent(0, 22, -1, null);
              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_ENABLE_CHANNELS FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 28:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            if ((response[2] & 0xFF) == 0) {
              byte index = cmd[0];
              byte target = cmd[1];
              byte action = cmd[2];
              byte bank = cmd[3];
              int startPos = ByteConverter.bytesToInt32(cmd, 7);
              if (startPos > 0 && bank == 1) {
                startPos -= 16;
              }
              startPos /= 4;

              byte count = cmd[8];
              byte res = cmd[9];
              byte[] EPCdata = new byte[len - 13];
              System.arraycopy(cmd, 10, EPCdata, 0, EPCdata.length);

              String maskEPC = ByteConverter.bytesToHex(EPCdata);
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SEL_PARM::index= " + index + " ,target=" + target + " ,action=" + action + " ,bank=" + bank +
                " ,startPos=" + startPos + " ,cnt=" + count + " ,mask=" + (maskEPC == null ? "NO CRITERIA" : maskEPC) + "");

              if (count != 0) {
                SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SEL_PARM::ADD CRITERIA::INDEX =" + index);
                setListener(new SledCallback(bank, maskEPC, startPos, count, action));
                onTagRead("1");
              } else {
                SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SEL_PARM::NO CRITERIA::INDEX =" + index);
                onTagRead("0");
              }

            } else {
              onTagRead(null);
              SledLogger.log( 3, false, "PCP",  " CODE_E710_GET_SEL_PARM FAIL");
            }
            notifyProgress(0, getReaderState());
            break;

          case 29:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SEL_PARM SUCCESS");
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SEL_PARM FAIL");
            }
            break;

          case 25:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SELECT SUCCESS");
            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_SET_SELECT FAIL");
            }
            break;

          case 26:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_CW_TEST_START SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_CW_TEST_START FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 27:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_CW_TEST_STOP SUCCESS");
            } else {

              int v = 0;
              SledLogger.log( 3, false, "PCP",  " CODE_E710_CW_TEST_STOP FAIL::v = " + v);
            }
            notifyProgress(0, getReaderState());
            break;

          case 62:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_AUTHENTICATE_M775 SUCCESS");
            } else {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_AUTHENTICATE_M775 FAIL = " + (response[2] & 0xFF));
            }
            notifyProgress(0, getReaderState());
            break;

          case 30:
            if ((response[2] & 0xFF) == 0) {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_REBOOT SUCCESS");

              onTagRead(Integer.toString(response[2] & 0xFF));


            } else {

              SledLogger.log( 3, false, "PCP",  " CODE_E710_REBOOT FAIL");
            }

            notifyProgress(0, getReaderState());
            break;

          default:
            SledLogger.log( 3, false, "PCP",  " CODE DEFAULT");
            notifyProgress(0, getReaderState());
            break;
        }
        break;

      case 2:
        switch (code) {
          case 3: {
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            epcLen = (response[2] & 0xFF);
            if (response.length < epcLen + 15) {
              SledLogger.log( 3, false, logTag,  " CODE_E710_INVEN_DATA::INVALID LENGTH = " + response.length);
              break;
            }
            epc = new byte[2 + epcLen];
            System.arraycopy(response, 3, epc, 0, epc.length);
            StringBuilder tag =  new StringBuilder(getEpcPayload(epc, readingEnabled));
            // signed little-endian value in tenths
            rssi = (short) (((response[epcLen + 5] & 0xFF) | (response[epcLen + 6] & 0xFF) << 8));
            double readerRssi = rssi / 10.0;
            if (!ready || !(minRssi > readerRssi)) {
              if (deviceSettings.getRssiMode() > 0) {
                tag.append(";rssi:");
                tag.append(readerRssi);
              }
              int tidLength = (response[epcLen + 14] & 0xFF); // tid data
              if (tidLength != 0 && tidLength <= response.length - epcLen - 15) {
                tidData = new byte[tidLength];
                System.arraycopy(response, epcLen + 15, tidData, 0, tidData.length);
                tag.append("^custom=");
                tag.append(getTidPayload(tidData, 0, tidData.length));
                SledLogger.log( 3, false, "PCP",  " TIDData::tidLength = " + tidLength + " ,tag = " + tag.toString());
              }
              if (warned) {
                EpcRecord record = EpcDatabase.getInstance().find(tag.toString());
                if (record != null && !TextUtils.isEmpty(record.getDecoded())) {
                  tag.append(";epcdc:");
                  tag.append(record.getDecoded());
                }
              }
              if (scanning) {
                sendMessage(0, 17, 0, ByteConverter.clampedIndex(readerRssi));
              } else if (paused) {
                postEvent(0, 5, 0, tag.append(";loc:").append(ByteConverter.clampedIndex(readerRssi)).toString());
              } else {
                if (mIsPhase) {
                  short value = (short) (byte) (0xFF & response[epcLen + 9]);
                  tag.append(":pha:");
                  tag.append(value);
                  SledLogger.log( 3, false, "PCP",  " CODE_E710_INVEN_DATA::mIsPhase");
                }

                if (mIsFreq) {
                  byte[] freq = new byte[4];
                  System.arraycopy(response, epcLen + 10, freq, 0, 4);

                  int intFreq = ((freq[0] & 0xFF) + ((freq[1] & 0xFF) << 8) + ((freq[2] & 0xFF) << 16) + ((freq[3] & 0xFF) << 24));
                  int length = (int) (Math.log10(intFreq) + 1);

                  // the decimal point position depends on the number of digits
                  int divider = 10;
                  switch (length) {
                    case 5:
                      divider = 100;
                      break;
                    case 6:
                      divider = 1000;
                      break;
                  }

                  if (length >= 4) {
                    tag.append(":freq:");
                    int out = intFreq / divider;
                    int fac = intFreq % divider;
                    frequency = new StringBuilder(String.format("%d.%d", out, fac)).toString();
                    tag.append(frequency);
                  }
                }

                postEvent(0, 5, 0, tag.toString());
              }
            }
            break;
          }

          case 78:
            cmd = new byte[len - 3];
            System.arraycopy(response, 3, cmd, 0, cmd.length);
            epcLen = (response[2] & 0xFF);
            if (response.length < epcLen + 15) {
              SledLogger.log( 3, false, logTag,  " INVENTORY_CUSTOM_READ::INVALID LENGTH = " + response.length);
              break;
            }
            len = 2 + epcLen;
            epc = new byte[len];
            System.arraycopy(response, 3, epc, 0, len);
            StringBuilder tag =  new StringBuilder(getEpcPayload(epc, readingEnabled));
            rssi = (short) (((response[epcLen + 5] & 0xFF) | (response[epcLen + 6] & 0xFF) << 8));
            double readerRssi = rssi / 10.0;
            if (ready && (minRssi > readerRssi)) {
              SledLogger.log( 3, false, logTag,  "RssiLimitation = " + minRssi + " ,rssi = " + readerRssi);
            } else {
              if (deviceSettings.getRssiMode() > 0) {
                tag.append(";rssi:");
                tag.append(readerRssi);
              }
              int tidLength = (response[epcLen + 14] & 0xFF); // tid data
              if (tidLength != 0 && tidLength <= response.length - epcLen - 15) {
                tidData = new byte[tidLength];
                System.arraycopy(response, epcLen + 15, tidData, 0, tidData.length);
                tag.append("^custom=");
                tag.append(getTidPayload(tidData, 0, tidData.length));
                SledLogger.log( 3, false, "PCP",  " tidData::tidLength = " + tidLength + " ,tag = " + tag.toString());
              }
              if (warned) {
                EpcRecord record = EpcDatabase.getInstance().find(tag.toString());
                if (record != null && !TextUtils.isEmpty(record.getDecoded())) {
                  tag.append(";epcdc:");
                  tag.append(record.getDecoded());
                }
              }
              if (scanning) {
                sendMessage(0, 17, 0, ByteConverter.clampedIndex(readerRssi));
              } else if (paused) {
                tag.append(";loc:");
                tag.append(ByteConverter.clampedIndex(readerRssi));
                postEvent(0, 5, 0, tag.toString());
              } else {
                if (mIsPhase) {
                  byte value = (byte) (0xFF & response[epcLen + 9]);
                  tag.append(":pha:");
                  tag.append(value);
                  SledLogger.log( 3, false, "PCP",  " CODE_E710_INVEN_DATA::mIsPhase");
                }

                if (mIsFreq) {
                  byte[] freq = new byte[4];
                  System.arraycopy(response, epcLen + 10, freq, 0, 4);

                  int intFreq = ((freq[0] & 0xFF) + ((freq[1] & 0xFF) << 8) + ((freq[2] & 0xFF) << 16) + ((freq[3] & 0xFF) << 24));
                  int length = (int) (Math.log10(intFreq) + 1);

                  int divider = 10;
                  switch (length) {
                    case 5:
                      divider = 100;
                      break;
                    case 6:
                      divider = 1000;
                      break;
                  }

                  if (length >= 4) {
                    tag.append(":freq:");
                    int out = intFreq / divider;
                    int fac = intFreq % divider;
                    frequency = new StringBuilder(String.format("%d.%d", out, fac)).toString();
                    tag.append(frequency);
                  }
                }

                postEvent(0, 18, 0, tag.toString());
              }
              SledLogger.log( 3, false, "PCP",  " INVENTORY_CUSTOM_READ::TAG = " + tag.toString());
            }

            break;

          case 41:
            rssi = getReaderState();
            int message = getRfCommandMessage(commandHelper.getCommand());
            SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_REPORT::state = " + rssi);

            if (rssi == 4) {

              stopAccessCmdResponseThread();
              cmd = new byte[len - 3];
              System.arraycopy(response, 3, cmd, 0, cmd.length);
              epcLen = (response[2] & 0xFF);
              if (epcLen == 16) {
                SledLogger.log( 3, false, logTag,  " CODE_E710_ACCESS_READ_REPORT SUCCESS");
                StringBuilder buf = new StringBuilder();
                for (int i = 0; i != cmd.length; i += 1)
                  buf.append(String.format("%02X", 0xFF & cmd[i]));
                postEvent(0, 7, 0, buf.toString());
              } else {

                SledLogger.log( 3, false, logTag,  " CODE_E710_ACCESS_READ_REPORT FAIL::result = " + epcLen);
                postEvent(0, 7, epcLen, null);
              }
              notifyProgress(0, getReaderState());
            } else if (rssi == 8) {

              stopAccessCmdResponseThread();
              if ((response[2] & 0xFF) == 16) {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_WRITE_REPORT SUCCESS");
                postEvent(0, message, 0, null);
              } else {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_WRITE_REPORT FAIL");
                postEvent(0, message, response[2] & 0xFF, null);
              }
              notifyProgress(0, getReaderState());
            } else if (rssi == 16) {

              stopAccessCmdResponseThread();
              if ((response[2] & 0xFF) == 16) {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_LOCK_REPORT SUCCESS");
                postEvent(0, 15, 0, null);
              } else {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_LOCK_REPORT FAIL");
                postEvent(0, 15, response[2] & 0xFF, null);
              }
              notifyProgress(0, getReaderState());
            } else if (rssi == 32) {

              stopAccessCmdResponseThread();
              if ((response[2] & 0xFF) == 16) {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_KILL_REPORT SUCCESS");
                postEvent(0, 16, 0, null);
              } else {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_KILL_REPORT FAIL");
                postEvent(0, 16, response[2] & 0xFF, null);
              }
              notifyProgress(0, getReaderState());
            } else if (rssi == 64) {

              stopAccessCmdResponseThread();
              if ((response[2] & 0xFF) == 16) {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_BLOCKWRITE_REPORT SUCCESS");
                postEvent(0, 12, 0, null);
              } else {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_BLOCKWRITE_REPORT FAIL");
                postEvent(0, 12, response[2] & 0xFF, null);
              }
              notifyProgress(0, getReaderState());
            } else if (rssi == 128) {

              stopAccessCmdResponseThread();
              if ((response[2] & 0xFF) == 16) {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_BLOCKERASE_REPORT SUCCESS");
                postEvent(0, 14, 0, null);
              } else {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_BLOCKERASE_REPORT FAIL");
                postEvent(0, 14, response[2] & 0xFF, null);
              }
              notifyProgress(0, getReaderState());
            } else if (rssi == 256) {

              stopAccessCmdResponseThread();
              if ((response[2] & 0xFF) == 16) {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_BLOCK_PERMALOCK_REPORT SUCCESS");
                postEvent(0, 13, 0, null);
              } else {

                SledLogger.log( 3, false, "PCP",  " CODE_E710_ACCESS_BLOCK_PERMALOCK_REPORT FAIL");
                postEvent(0, 13, response[2] & 0xFF, null);
              }
              notifyProgress(0, getReaderState());
            }
            break;

          case 240:

            SledLogger.log( 3, false, logTag,   " CODE_E710_ALIVE_REPORT");

            break;

          case 63:
            SledLogger.log( 3, false, "PCP",  " CODE_E710_AUTHENTICATE_M775_REPORT error code = " + (response[2] & 0xFF));
            int epcLength = response[3] & 0xFF;
            if (response.length < epcLength + 26) {
              SledLogger.log( 3, false, "PCP",  " CODE_E710_AUTHENTICATE_M775_REPORT::INVALID LENGTH = " + response.length);
              break;
            }
            byte[] epc15693 = new byte[epcLength];
            System.arraycopy(response, 4, epc15693, 0, epcLength);
            StringBuilder data = new StringBuilder("epc:" + getEpcPayload(epc15693, false));
            SledLogger.log( 3, false, "PCP",  " CODE_E710_AUTHENTICATE_M775_REPORT::EPC = " + data);

            byte[] tid = new byte[8];
            System.arraycopy(response, epcLength + 4, tid, 0, 8);
            data.append(";tid:").append(ByteConverter.bytesToHex(tid));
            SledLogger.log( 3, false, "PCP",  " CODE_E710_AUTHENTICATE_M775_REPORT::TID = " + data);
            byte[] challenge = new byte[6];
            System.arraycopy(response, epcLength + 12, challenge, 0, 6);
            data.append(";challenge:").append(ByteConverter.bytesToHex(challenge));
            SledLogger.log( 3, false, "PCP",  " CODE_E710_AUTHENTICATE_M775_REPORT::AUTH = " + data);
            byte[] response_m775 = new byte[8];
            System.arraycopy(response, epcLength + 18, response_m775, 0, 8);
            data.append(";response:").append(ByteConverter.bytesToHex(response_m775));
            SledLogger.log( 3, false, "PCP",  " CODE_E710_AUTHENTICATE_M775_REPORT::RESPONSE = " + data);
            postEvent(0, 56, 0, data.toString());
            break;

          default:
            break;
        }
        break;

      default:
        break;
    }
    return 0;
  }
}
