package app.rfid5;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;
import android.text.TextUtils;
import epc.EpcDatabase;
import epc.EpcRecord;
import epc3.EpcDecoder;
import java.util.ArrayList;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import com.bluebird.sled.SledManager;
import android.net.Uri;
import android.util.Log;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.IOException;
import java.util.Timer;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import java.lang.ref.WeakReference;
class SledController extends AbstractReader {
  private CopyOnWriteArrayList listeners;
  private static final String logTag = "SledController";
  private ArrayList pendingCommands;
  private boolean abortRequested = false;
  private ResponseTimeoutThread sdResponseThread;
  private TimerTask timeoutTask;
  private AccessCmdResponseThread accessCmdThread;
  private AccessCmdResponseThreadE710 accessCmdThread2;

  /**
   * Returns -1 if the write reports no bytes sent, or if no result arrives after waiting on the
   * setting-response thread. Otherwise it returns the parsed result.
   */
  private int writeOemDataAndRead(short address, int value) {
    notifyProgress(0, getReaderState());
    notifyProgress(4096, 0);
    int n = this.writeOemData(address, value);
    int m;
    // When the write fails, progress is restored to the current reader state before returning.
    if (n <= 0) {
      m = this.getReaderState();
      notifyProgress(0, m);
      m = -1;
    } else {
      this.startIndySettingThread(0x0);
      String response = this.getResult();
      if (response == null) {
        m = -1;
      } else {
        m = ByteConverter.parseIntOrMinusOne(getResult());
      }
    }
    return m;
  }

  /**
   * The address is written before the command value 3 goes to 0xf000. Returns the sum of both
   * write results.
   */
  private int readOemDataRegister(short address) {
    byte b = 0x3;
    SledLogger.log(b, false, logTag, "RF_MacReadOemData");
    int n = writeRegister(0x500, (int) address);
    int m = writeRegister(0xf000, (int) b);
    return n + m;
  }

  /**
   * The address must go to 0x500 and the data to 0x501 before the command value 2 is written to
   * 0xf000. The return value is the sum of the three write results, and the 30 ms pause follows
   * the command write.
   */
  private int writeOemData(short address, int value) {
    byte b1 = 0x3;
    SledLogger.log(b1, false, logTag, "RF_MacWriteOemData");
    int n = writeRegister(0x500, (int) address);
    int m = writeRegister(0x501, value);
    int k = writeRegister(0xf000, 2);
    int j = k + (m + n);
    ByteConverter.sleepQuietly(30);
    return j;
  }

  /**
   * Stops any earlier response thread first, so at most one runs. A new thread starts only when
   * the reader state is nonzero. The caller blocks for up to the thread's timeout plus 100 ms.
   */
  private synchronized void startSdResponseThread(long timeout) {
    SledLogger.log(3, false, logTag, "startSDResponseThread");
    stopSdResponseThread();
    if (getReaderState() != 0) {
      sdResponseThread = new ResponseTimeoutThread(this, timeout);
      sdResponseThread.setName("SDResponseThread");
      sdResponseThread.start();
      try {
        if (sdResponseThread.isAlive())
          sdResponseThread.join(sdResponseThread.getTimeout() + 100);
        return;
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Hex-encodes bytes from start up to, but not including, end. For example, (2, 4)
   * yields 4 hex characters. Null or empty input gives null.
   */
  private String bytesToHex(byte[] bytes, int start, int end) {
    SledLogger.log(3, false, logTag, "getTIDPayload");
    String result = null;
    int i;
    StringBuilder hex;
    if (bytes == null) {
    } else if (bytes.length == 0) {
    } else {
      hex = new StringBuilder();
      try {
        for (i = start; i < end; i += 1) {
          hex.append(String.format("%02X", Integer.valueOf(bytes[i] & 0xFF)));
        }
      } catch (NegativeArraySizeException e) {
      } catch (NumberFormatException e) {
      }
      result = hex.toString();
    }
    return result;
  }

  /**
   * Returns the bytes as hex, dropping the first two when skipPc is true. The top five bits
   * of the first byte are read as a word count plus one PC word. For example, 0x30 gives (48 >> 3)
   * + 1 = 7 words, which is 14 bytes. A mismatch with the array length is only logged and does not
   * reject the input.
   */
  private String getPcEpcHex(byte[] bytes, boolean skipPc) {
    String result = null;
    if (bytes == null) {
    } else if (bytes.length == 0) {
    } else {
      StringBuilder hex = new StringBuilder();
      try {
        int i = ByteConverter.parseRadixInt(String.format("%02X", Integer.valueOf(bytes[0] & 0xFF)), 16);
        int n = (i >> 3) + 1;
        int m = n * 2;
        if (m != bytes.length) {
          byte b = 0x1;
          SledLogger.log(b, false, logTag, "If this value is PC + EPC, PC length Error");
        }
        // skip the two PC bytes when requested
        int j;
        if (skipPc == true) {
          j = 2;
        } else {
          j = 0;
        }
        while (j < bytes.length) {
          hex.append(String.format("%02X", Integer.valueOf(bytes[j] & 0xFF)));
          j += 1;
        }
      } catch (NegativeArraySizeException e) {
      } catch (NumberFormatException e) {
      }
      result = hex.toString();
    }
    return result;
  }

  /**
   * Returns the single result byte as a decimal string. In mode 1 that is byte 6; in mode 2 it is
   * byte 7. It returns a value only when the big-endian length field equals the array length, so a
   * truncated or padded frame gives null. For example, 0xFF gives "255".
   */
  private String parseResult(byte[] response) {
    SledLogger.log(3, false, logTag, "getResult");
    String result = null;
    if (response == null) {
    } else if (response.length == 0) {
    } else {
      try {
        int mode = getMode();
        if (mode != 1) {
          if (mode == 2) {
            // The array must hold at least 8 bytes here, and at least 7 in mode 1.
            // ArrayIndexOutOfBoundsException is not among the caught exceptions.
            if ((response[5] & 0xff) + 256 * (response[4] & 0xff) == response.length) {
              result = Long.toString(Long.parseLong(String.format("%02X", response[7]), 16));
            }
          }
        } else {
          if ((response[4] & 0xff) + 256 * (response[3] & 0xff) == response.length) {
            result = Long.toString(Long.parseLong(String.format("%02X", response[6]), 16));
          }
        }
      } catch (NegativeArraySizeException e) {
      } catch (NumberFormatException e) {
      }
    }
    return result;
  }

  /**
   * The mask length is 4 bits per hex character; for example, "3000" gives 16 bits. With a null
   * mask, the default mask is used, and mode, position and action keep their reset values.
   */
  private void buildSelectMask(int mode, String mask, int position, int action) {
    SledLogger.log(3, false, logTag, "makeSelectCondition");
    responseParser.resetDefaults();

    if (mask != null) {
      responseParser.setMask(mask);
      responseParser.setBank(mode);
      responseParser.setBitCount((short) (mask.length() * 4));
      responseParser.setBitPointer((short) position);
      responseParser.setSelEndBit(action);
    } else {
      responseParser.setMask(SelectParams.defaultMask);
      responseParser.setBitCount((short) (SelectParams.defaultMask.length() * 4));
    }
    SledLogger.log(3, false, logTag, "make mask = " + responseParser.getMask());
  }

  /**
   * Follows the same pattern as startSdResponseThread. The caller blocks for up to the inventory
   * thread's timeout plus 100 ms.
   */
  private synchronized void startInventoryStopThread(long timeout) {
    SledLogger.log(3, false, logTag, "startINVResponseThread");
    stopInvResponseThread();
    if (getReaderState() != 0) {
      tagBuffer = new ResponseTimeoutThread(this, timeout);
      tagBuffer.setName("InventoryStopResponseThread");
      tagBuffer.start();
      try {
        if (tagBuffer.isAlive()) {
          tagBuffer.join(100L + tagBuffer.getTimeout());
        }
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Decodes the numeric payload using the mode-1 frame layout whatever getMode() returns. A length
   * of 9 defers to parseResult, which does check the mode.
   */
  private String parseSdPayload(byte[] response) {
    SledLogger.log(3, false, logTag, "getPayloadSDCommon");
    String result = null;
    if (response == null) {
    } else if (response.length == 0) {
    } else {
      try {
        int n = (response[4] & 0xff) + (response[3] & 0xff) * 256;
        byte[] payload;
        StringBuilder hex;
        int k;
        if (n > 9) {
          payload = new byte[n - 9];
          System.arraycopy(response, 7, payload, 0, n - 9);
          long l;
          if (payload.length > 1) {
            hex = new StringBuilder();
            k = 0;
            while (k < payload.length) {
              hex.append(String.format("%02X", Byte.valueOf(payload[k])));
              k += 1;
            }
            SledLogger.log(3, false, logTag, "rtc data = " + hex.toString());
            l = Long.parseLong(hex.toString(), 16);
          } else {
            l = Long.parseLong(String.format("%02X", Byte.valueOf(payload[0])), 16);
          }
          result = Long.toString(l);
        } else if (n == 9) {
          result = parseResult(response);
        } else if (n == 8) {
          result = "0";
        }
      } catch (NegativeArraySizeException e) {
      } catch (NumberFormatException e) {
      }
    }
    return result;
  }

  /**
   * Follows the same pattern as startSdResponseThread, using the setting-response thread.
   */
  private synchronized void startIndySettingThread(long timeout) {
    SledLogger.log(3, false, logTag, "startIndySettingResponseThread");
    stopIndySettingThread();
    if (getReaderState() != 0) {
      configReader = new ResponseTimeoutThread(this, timeout);
      configReader.setName("IndySettingResponseThread");
      configReader.start();
      try {
        if (configReader.isAlive())
          configReader.join(configReader.getTimeout() + 100);
        return;
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * A null or empty source list leaves the current selection untouched. Otherwise the current
   * criteria are cleared, or a new list is created, and each source criterion is re-added field by
   * field.
   */
  private void copySelection(SelectionCriteriaList source) {
    int i = 0;
    SledLogger.log(3, true, logTag, "copySelection::Criteria size = " + source.getCriteria().size());
    if (source.getCriteria() == null) {
    } else if (source.getCriteria().size() <= 0) {
    } else {
      if (protocolHelper != null ) {
        if (protocolHelper.getCriteria() != null) {
          if (protocolHelper.getCriteria().size() > 0) {
            protocolHelper.getCriteria().clear();
          }
        }
      } else {
        protocolHelper = new SelectionCriteriaList();
      }
      while (true) {
        ArrayList<SelectionCriteriaList.SelectionCriterion> criteria = source.getCriteria();
        if (i >= criteria.size()) {
          break;
        }
        SelectionCriteriaList.SelectionCriterion criterion = criteria.get(i);
        SledLogger.log(3, true, logTag, "copySelection::type = " + criterion.getMemTypeInt() + " ,mask = " + criterion.getMask() + " ,startPos = " + (int) criterion.getStartPosWord() + " ,length = " + criterion.getMaskLengthInt() + " ,action = " + criterion.getActionTypeInt());
        protocolHelper.addCriterion(criterion.getMemTypeInt(), criterion.getMask(), criterion.getStartPosWord(), criterion.getMaskLengthInt(), criterion.getActionTypeInt());
        i += 1;
      }
    }
  }

  /**
   * Writing to 0xf000 may first start the access-command response thread. Value 0xf starts it only
   * while no inventory runs. Value 1 is sent as 0x10 and does not start the thread. Values outside
   * these sets go out unchanged. Returns 0 when no command bytes are built; otherwise it returns
   * the send result.
   */
  private int writeRegister(int address, int value) {
    byte b = 0x3;
    SledLogger.log(b, false, logTag, "RF_MacWriteRegister");
    if (address == 0xf000) {
      if (value == 0xf) {
        if (inventoryRunning == false)
          startAccessCmdResponseThread(0x0);
      } else if ((value != 0x10) && (value != 0x11) && (value != 0x12) && (value != 0x13) && (value != 0x1e) && (value != 0x1f) && (value != 0x2e)) {
        if (value == 0x1) {
          SledLogger.log(b, false, logTag, "RF_MacWriteRegister::do not start access timeout thread");
          value = 0x10;
        }
      } else {
        startAccessCmdResponseThread(0x0);
      }
    }

    byte[] command = macCommands.getMacWriteRegisterData(address, value);
    int m;
    if (command == null) {
      m = 0x0;
    } else if (command.length <= 0) {
      m = 0x0;
    } else {
      m = sendPrefixedCommand(command);
    }
    return m;
  }

  /**
   * Returns the payload as a hex string rather than a number, and only in mode 2; every other mode
   * gives null. The length rules match parsePayload.
   */
  private String parseRegionInfo(byte[] response) {
    SledLogger.log(3, false, logTag, "getPayloadRegionInfo");
    String result = null;
    if (response == null || response.length == 0) {
      return null;
    }
    try {
      int n = getMode();
      if (n == 2) {
        int i = (response[5] & 0xff) + (response[4] & 0xff) * 256;
        if (i > 10) {
          byte[] payload = new byte[i - 10];
          System.arraycopy(response, 8, payload, 0, i - 10);
          StringBuilder hex = new StringBuilder();
          int k = 0;
          while (k < payload.length) {
            hex.append(String.format("%02X", Byte.valueOf(payload[k])));
            k += 1;
          }

          SledLogger.log(3, false, logTag, "getPayloadRegionInfo::val = " + hex.toString());
          result = hex.toString();
        } else if (i == 10) {
          result = parseResult(response);
        } else if (i == 9) {
          result = "0";
        }
      }

    } catch (NegativeArraySizeException e) {
      e.getMessage();
    } catch (NumberFormatException e) {
      e.getMessage();
    }
    return result;
  }

  /**
   * Decodes a numeric payload from a framed response as a decimal string. The frame length is
   * big-endian: bytes 3-4 in mode 1, bytes 4-5 in mode 2. The payload starts at byte 7 (mode 1) or
   * byte 8 (mode 2) and is length - 9 or length - 10 bytes long. For example, mode 2 with length
   * 12 and payload 0x01 0x2C gives "012C", which returns "300".
   */
  private String parsePayload(byte[] response) {
    SledLogger.log(3, false, logTag, "getPayload");
    String result = null;
    if (response == null) {
    } else if (response.length == 0) {
    } else {
      try {
        int n = getMode();
        if (n != 1) {
          if (n == 2) {
            int i = (response[5] & 0xff) + (response[4] & 0xff) * 256;
            // Payloads of 8 bytes or more can exceed Long.MAX_VALUE. Long.parseLong then throws
            // NumberFormatException, which is caught below and leaves the result null.
            if (i > 10) {
              byte[] payload = new byte[i - 10];
              System.arraycopy(response, 8, payload, 0, i - 10);
              long l;
              if (payload.length > 1) {
                StringBuilder hex = new StringBuilder();
                int k = 0;
                while (k < payload.length) {
                  hex.append(String.format("%02X", Byte.valueOf(payload[k])));
                  k += 1;
                }
                SledLogger.log(3, false, logTag, "data = " + hex.toString());
                l = Long.parseLong(hex.toString(), 16);
              } else {
                l = Long.parseLong(String.format("%02X", Byte.valueOf(payload[0])), 16);
              }
              result = Long.toString(l);
            } else if (i == 10) {
              result = parseResult(response);
            } else if (i == 9) {
              result = "0";
            }
          }
        } else {
          int i = (response[4] & 0xff) + (response[3] & 0xff) * 256;
          if (i > 9) {
            byte[] payload = new byte[i - 9];
            System.arraycopy(response, 7, payload, 0, i - 9);
            long l;
            if (payload.length > 1) {
              StringBuilder hex = new StringBuilder();
              int k = 0;
              while (k < payload.length) {
                hex.append(String.format("%02X", Byte.valueOf(payload[k])));
                k += 1;
              }
              SledLogger.log(3, false, logTag, "rtc data = " + hex.toString());
              l = Long.parseLong(hex.toString(), 16);
            } else {
              l = Long.parseLong(String.format("%02X", Byte.valueOf(payload[0])), 16);
            }
            result = Long.toString(l);
          } else if (i == 9) {
            result = parseResult(response);
          } else if (i == 8) {
            result = "0";
          }
        }
      } catch (NegativeArraySizeException e) {
        e.getMessage();
      } catch (NumberFormatException e) {
        e.getMessage();
      }
    }
    return result;
  }

  /**
   * Any value other than 1 selects 528.
   */
  private int writeModeRegister(int mode) {
    int n;
    if (mode == 1)
      n = writeRegister(513, 530);
    else
      n = writeRegister(513, 528);
    return n;
  }

  /**
   * Unlike the other starters, this one does not wait for the new thread. It only waits for the
   * previous thread to end after cancelling it. The running flag is set before the check on the
   * reader state.
   */
  private synchronized void startAccessCmdThread(long timeout) {
    setAccessCndRunning(true);
    SledLogger.log(3, false, logTag, "startAccessCmdResponseThreadE710");
    if (this.accessCmdThread2 != null) {
      accessCmdThread2.cancel();
      if (this.accessCmdThread2.isAlive()) {
        try {
          this.accessCmdThread2.join(100 + this.accessCmdThread2.getTimeout());
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
      accessCmdThread2 = null;
    }
    SledLogger.log(3, false, logTag, "startAccessCmdResponseThreadE710::GetState=" + getReaderState() + " ,getAccessCmdRunningState=" + isConnected());
    if (getReaderState() != 0 && isConnected()) {
      accessCmdThread2 = new AccessCmdResponseThreadE710(this, timeout);
      accessCmdThread2.setName("AccessCmdResponseThreadE710");
      accessCmdThread2.start();
    }
  }

  /**
   * Writes a mask of bitCount bits, given as hex in maskHex, into consecutive registers
   * starting at address, four bytes per register. For example, 40 bits gives 5 bytes, written
   * as two registers: 4 bytes at address and 1 byte at address + 1. maskHex must decode
   * to at least (bitCount + 7) / 8 bytes.
   */
  private void writeMaskRegister(short address, int bitCount, String maskHex) {
    byte b = 0x3;
    SledLogger.log(b, false, logTag, "RF_MacWriteMaskRegister");
    byte[] maskBytes = ByteConverter.hexToBytes(maskHex);
    int m = (bitCount + 7) / 8;
    int index = 0;
    while (m > 0) {
      int n = 4;
      if (m <= 4) {
        n = m;
      }
      m -= n;
      int k = 0;
      int shift = 0;
      // pack up to four bytes, lowest byte first, into one register value
      while (n > 0) {
        k |= (0xff & maskBytes[index]) << shift;
        n -= 1;
        shift += 8;
        index += 1;
      }
      // Only the final register value is trimmed, and only when bitCount is not a multiple of 8.
      if (m <= 0) {
        int rest = bitCount % 8;
        if (rest > 0) {
          // apply the bit-length mask to the last register value
          k &= ~(-1 << 32 - (8 - rest) >> 32 - (shift - rest));
        }
      }

      short next = (short) (address + 1);
      writeRegister(address, k);
      address = next;
    }

  }

  /**
   * Turns each payload byte into one char. In mode 1, frames of length 7 or 8 give byte 6 as a
   * decimal number instead; in mode 2, lengths 8 or 9 give byte 7. Null or empty input returns
   * null. Parse failures and unmatched lengths or modes
   * return an empty string.
   */
  private String parseVersionPayload(byte[] response) {
    SledLogger.log(3, false, logTag, "getVersionPayload");
    String result = null;
    if (response == null) {
    } else if (response.length == 0) {
    } else {
      StringBuilder text = new StringBuilder();
      try {
        int n = getMode();
        if (n != 1) {
          if (n == 2) {
            int i = (response[5] & 0xff) + (response[4] & 0xff) * 256;
            if (i > 10) {
              byte[] payload = new byte[i - 10];
              System.arraycopy(response, 8, payload, 0, i - 10);
              int k = 0;
              while (k < payload.length) {
                text.append((char) ByteConverter.parseRadixInt(String.format("%02X", Byte.valueOf(payload[k])), 16));
                SledLogger.log(3, false, logTag, "getVersionPayload = " + text.toString());
                k += 1;
              }
            } else if (i > 7 && i < 10) {
              text.append(Integer.toString(response[7] & 0xff));
            }
          }
        } else {
          int i = (response[4] & 0xff) + (response[3] & 0xff) * 256;
          if (i > 9) {
            byte[] payload = new byte[i - 9];
            System.arraycopy(response, 7, payload, 0, i - 9);
            int k = 0;
            while (k < payload.length) {
              text.append((char) ByteConverter.parseRadixInt(String.format("%02X", Byte.valueOf(payload[k])), 16));
              k += 1;
            }
          } else if (i > 6 && i < 9) {
            text.append(Integer.toString(response[6] & 0xff));
          }
        }
      } catch (NegativeArraySizeException con) {
        con.printStackTrace();
        result = "";
        return result;
      } catch (NumberFormatException nfe) {
        nfe.printStackTrace();
        result = "";
        return result;
      }
      return text.toString();
    }
    return result;
  }

  /**
   * In mode 1, a response matching bytes 0-2 and byte 6 as tested means not connected; that check
   * needs at least 7 bytes. Mode 2 always counts as connected, and any other mode never does.
   */
  private boolean isConnected(byte[] response) {
    SledLogger.log(3, false, logTag, "isConnected");
    boolean bool = true;
    int n = getMode();
    if (n != 1) {
      if (n != 2) {
        return false;
      }
      SledLogger.log(3, false, logTag, "isConnected::RFR901");
      return true;
    }
    SledLogger.log(3, false, logTag, "isConnected::RFR900");
    if (response[0] == 83 && response[1] == 80 && response[2] == 3 && response[6] == 5) {
      bool = false;
    }
    return bool;
  }

  /**
   * Checks that a response command byte matches the request state it arrives in. Negative cases
   * are signed byte values; for example -128 is 0x80. ccmd and cmd always hold the same value, so
   * it makes no difference which one a case compares. Unknown states are rejected and logged.
   */
  private boolean isValidCommand(int state, byte ccmd) {
    byte cmd = (byte) (ccmd & 0xff);
    boolean result;
    // each state accepts only its matching response command code
    switch (state) {
      case 65552: result = cmd == 112; break;
      case 65568: result = cmd == 113; break;
      case 65584: result = cmd == 8; break;
      case 65616: result = cmd == 0; break;
      case 65632: result = cmd == 1; break;
      case 65648: result = cmd == 2; break;
      case 65664: result = cmd == 3; break;
      case 65680: result = cmd == 7; break;
      case 65792: result = cmd == -128; break;
      case 65808: result = cmd == -124; break;
      case 65824: result = cmd == -123; break;
      case 65840: result = cmd == -122; break;
      case 65856: result = cmd == 16; break;
      case 65872: result = cmd == -112; break;
      case 65888: result = cmd == -119; break;
      case 65904: result = cmd == 19; break;
      case 65920: result = cmd == 17; break;
      case 65936: result = cmd == 18; break;
      case 66048: result = cmd == -111; break;
      case 66064: result = cmd == 20; break;
      case 66080: result = cmd == 9; break;
      case 66112: result = cmd == -15; break;
      case 66128: result = cmd == -14; break;
      case 66144: result = cmd == -13; break;
      case 66160: result = cmd == -31; break;
      case 66176: result = cmd == -30; break;
      case 66192: result = cmd == -29; break;
      case 66304: result = cmd == -28; break;
      case 66320: result = cmd == -27; break;
      case 66336: result = cmd == -109; break;
      case 66352: result = cmd == -108; break;
      case 66368: result = cmd == 21; break;
      case 66384: result = cmd == 22; break;
      case 66400: result = cmd == 23; break;
      case 66416: result = cmd == 6; break;
      case 66432: result = cmd == -125; break;
      case 66448: result = cmd == -96; break;
      case 66560: result = cmd == 24; break;
      case 66576: result = ccmd == -106; break;
      case 66592: result = ccmd == 28; break;
      // These three states accept any command byte.
      case 66608:
      case 66624:
      case 2097152: result = true; break;
      case 66640: result = cmd == -77; break;
      case 66656: result = cmd == -76; break;
      case 66672: result = cmd == -75; break;
      case 66688: result = cmd == -74; break;
      case 66704: result = cmd == -73; break;
      case 66816: result = cmd == -72; break;
      case 66832: result = cmd == -71; break;
      case 66848: result = cmd == -70; break;
      case 66864: result = cmd == -69; break;
      case 66880: result = cmd == -68; break;
      case 66896: result = cmd == -67; break;
      case 66912: result = cmd == -66; break;
      case 66928: result = cmd == -65; break;
      case 66944: result = cmd == 25; break;
      case 67088: result = cmd == 64; break;
      case 67104: result = cmd == 65; break;
      case 67120: result = cmd == 66; break;
      case 67136: result = cmd == 67; break;
      case 67152: result = cmd == 68; break;
      case 67168: result = cmd == 69; break;
      case 67184: result = cmd == 70; break;
      case 67200: result = cmd == 71; break;
      case 67216: result = cmd == 72; break;
      case 67328: result = cmd == 75; break;
      case 67344: result = ccmd == -117; break;
      case 67360: result = ccmd == 31; break;
      case 67376: result = cmd == -46; break;
      case 67392: result = cmd == -47; break;
      case 67408: result = cmd == -45; break;
      case 67424: result = cmd == -44; break;
      default: result = false; break;
    }
    if (!result) {
      SledLogger.log(3, false, logTag, "invalidCommnad result = " + result + " state = " + commandName(state) + " ccmd = " + ccmd);
    }
    return result;
  }

  /**
   * Returns 0 when no command bytes are built; otherwise it returns the send result.
   */
  private int readRegister(int address) {
    byte b = 0x3;
    SledLogger.log(b, false, logTag, "RF_MacReadRegister");
    byte[] command = macCommands.getMacReadRegisterData(address);
    int n;
    if (command == null) {
      n = 0x0;
    } else if (command.length <= 0) {
      n = 0x0;
    } else {
      n = sendPrefixedCommand(command);
    }
    return n;
  }
    private final static int REG_CONFIG_STATUS_FLAGS = 0X0902;
    private final static int REG_CONFIG_STATUS_FLAGS1 = 0X0905;
    
    /**
     * Returns null for null or empty input, and "" when the frame is too short, its length does
     * not fit, parsing fails or the mode is neither 1 nor 2.
     */
    private String parsePresetPayload(byte[] nResponse) {
        SledLogger.log(3, false, logTag, "getPresetPayload");
        String payload = "";
       
        if (nResponse == null || nResponse.length == 0)
        return null;
        
        StringBuilder text = new StringBuilder();
        try
        {
        int mode = getMode();
        if(mode == 2){
            if (nResponse.length < 6)
                return "";
            // Mode 2 carries a big-endian length in bytes 4 and 5: 0x00 0x0E is 14, leaving 14 -
            // 10 = 4 payload bytes copied from offset 8.
            int responseLength = (nResponse[5]&0xFF)+((nResponse[4]&0xFF)*256);
            if (responseLength - 2 > nResponse.length)
                return "";
            if(responseLength > 10)
            {
                byte[] payloadBytes = new byte[responseLength-10];
                System.arraycopy(nResponse, 8, payloadBytes, 0, responseLength-10);
                int res = 0;
                for(int i = 0; i < payloadBytes.length; i++) 
                {
                    // Each byte goes through its two-digit hex form and becomes one char of value
                    // 0-255, so 0x41 becomes 'A'.
                    res = ByteConverter.parseRadixInt(String.format("%02X", payloadBytes[i]),16);
                    text.append((char) res);
                }
            }
            else if(responseLength == 10 && (nResponse[7]&0xFF)==0xFF)
            {
                // A response with no payload and 0xFF at byte 7 yields this marker rather than an
                // empty string.
                text.append("NOT_SUPPORTED_API");
            }
        }
        else if(mode == 1)
        {
            if (nResponse.length < 5)
                return "";
            // Mode 1 has one header byte fewer, with length in bytes 3 and 4, payload from offset
            // 7 and 9 bytes of overhead.
            int responseLength = (nResponse[4]&0xFF)+((nResponse[3]&0xFF)*256);
            if (responseLength - 2 > nResponse.length)
                return "";
            if(responseLength > 9)
            {
                byte[] payloadBytes = new byte[responseLength-9];
                System.arraycopy(nResponse, 7, payloadBytes, 0, responseLength-9);

                int res = 0;
                for(int i = 0; i < payloadBytes.length; i++) 
                {
                    res = ByteConverter.parseRadixInt(String.format("%02X", payloadBytes[i]),16);
                    text.append((char) res);
                }

            }
            else if(responseLength == 9 && (nResponse[6]&0xFF)==0xFF)
            {
                text.append("NOT_SUPPORTED_API");
            }
        }
        }
        catch (NegativeArraySizeException e)
        {
            return "";
        }
        catch (NumberFormatException e)
        {
            return "";
        }
        payload =  text.toString();

        return payload;
    }
    
    private String parseRtcPayload(byte[] nResponse) {
        SledLogger.log(3, false, logTag, "getRtcPayload");
        String payload = "";
        if (nResponse == null || nResponse.length == 0)
            return null;

        if (nResponse.length < 5)
            return "";
        int responseLength = (nResponse[4] & 0xFF) + ((nResponse[3] & 0xFF) * 256);
        // At least one byte must follow the 9-byte overhead, and the copy reads up to index
        // responseLength - 3, which the second test keeps in bounds.
        if (responseLength <= 9 || responseLength - 2 > nResponse.length)
            return "";
        byte[] payloadBytes = new byte[responseLength - 9];
        System.arraycopy(nResponse, 7, payloadBytes, 0, responseLength - 9);
        if (payloadBytes.length > 1) {
            int res = 0;
            StringBuilder sb = new StringBuilder();
            // bytes are read last to first and joined as one bit string
            for (int i = payloadBytes.length - 1; i >= 0; i--) {
                res = ByteConverter.parseRadixInt(String.format("%02X", payloadBytes[i]), 16);
                // %8S pads each binary string to 8 with spaces, later replaced by zeros, so 0x05
                // becomes 00000101; walking backwards puts the last payload byte in the most
                // significant bits.
                sb.append(String.format("%8S", Integer.toBinaryString(res)));
            }

            String sb2 = sb.toString().replaceAll(" ", "0");
            sb.delete(0, sb.length()); //reset is needed
            // The 32 bits split into fields of 6, 4, 5, 5, 6 and 6 bits, the first added to 2000
            // and each padded to its width, so bits "011000 0011 01111 ..." give "2024", "03",
            // "15" and so on, 14 digits in all.
            sb.append(String.format("%4S", Integer.toString(2000 + ByteConverter.parseRadixInt(sb2.substring(0, 6), 2))));
            sb.append(String.format("%2S", Integer.toString(ByteConverter.parseRadixInt(sb2.substring(6, 10), 2))));
            sb.append(String.format("%2S", Integer.toString(ByteConverter.parseRadixInt(sb2.substring(10, 15), 2))));
            sb.append(String.format("%2S", Integer.toString(ByteConverter.parseRadixInt(sb2.substring(15, 20), 2))));
            sb.append(String.format("%2S", Integer.toString(ByteConverter.parseRadixInt(sb2.substring(20, 26), 2))));
            sb.append(String.format("%2S", Integer.toString(ByteConverter.parseRadixInt(sb2.substring(26, 32), 2))));

            // The %S padding leaves spaces again, so this replace makes a field of 3 read "03".
            payload = sb.toString().replaceAll(" ", "0");

        } else {
            // A single payload byte is returned as its unsigned decimal value, so 0xFF gives
            // "255".
            payload = "" + Long.parseLong(String.format("%02X", payloadBytes[0]), 16);
        }

        return payload;
    }
    
    private int sendSpFrame(byte[] nPayload)
    {
        byte[] nFrame = buildSpFrame(nPayload);
		int nError = -1;
        if (nFrame != null && nFrame.length > 0)
        {
            try
            {
                // Writes from both send methods are serialized on the shared LOCK_STATE.
                synchronized (AbstractReader.LOCK_STATE)
                {
                    int nResult = -1;
                    for (int i = 0; i < 10; i++)            // maximum 10 retries to send the frame
                    {
                        nResult = sledManager.BBSledWrite(nFrame);

                        // A result above zero ends the loop; after ten results of zero or below,
                        // the last one is returned as it is.
                        if (nResult > 0)
                        {
                            break;
                        }
                    }

                    ByteConverter.clearBytes(nFrame,  nFrame.length);
					return nResult;
                }
            }
			catch (NullPointerException e) {
            }
        }
		// -1 is returned when the frame is empty or a NullPointerException is raised, as with a
		// null sledManager.
		return nError;
    }
	
	/**
	 * nPayload[0] is sent as the command byte, so the payload must not be empty; the rest follows
	 * the 6-byte header.
	 */
	private final byte[] buildFrame(byte[] nPayload)
    {
        byte[] nFrame = new byte[nPayload.length + 7];

        nFrame[0] = (byte) 0xA3;
        nFrame[1] = (byte) 0xA0;

        // The sequence byte runs 0 to 255; after 255 matchCount sits at 256, so the next frame
        // resets it and sends 0.
        if (matchCount < 256)
            nFrame[2] = (byte) (matchCount++ & 0xFF);
        else {
            matchCount = 0;
            nFrame[2] = (byte) (matchCount & 0xFF);
        }

        nFrame[3] = nPayload[0];
        // The length field counts the whole frame, header and checksum included: a 3-byte payload
        // gives a 10-byte frame, 0x00 0x0A.
        nFrame[4] = (byte) ((nFrame.length >> 8) & 0xFF);
        nFrame[5] = (byte) (nFrame.length & 0xFF);

        System.arraycopy(nPayload, 1, nFrame, 6, nPayload.length - 1);

        int sum = 0;

        // The checksum is the sum of all unsigned bytes before it; only its low 16 bits are kept,
        // high byte first.
        for (int i = 0; i < (nPayload.length + 5); i++)
            sum += (nFrame[i] & 0xFF);

        nFrame[nPayload.length + 5] = (byte) ((sum >> 8) & 0xFF);
        nFrame[nPayload.length + 6] = (byte) (sum & 0xFF);

        return nFrame;
    }
	
	private String commandName(int command)
	{
		// This initial value is the label for the codes that fall through without setting one.
		String commandStr = "RS_SB_SET_COMMAND";
		switch(command)
		{
		case 0:
			commandStr = "RS_NONE";
			break;
		case 2:
			commandStr = "RS_INVENTORY";
			break;
		case 4:
			commandStr = "RS_READ";
			break;
		case 8:
			commandStr = "RS_WRITE";
			break;

		case 16:
			commandStr = "RS_LOCK";
			break;
		case 32:
			commandStr = "RS_KILL";
			break;
		case 64:
			commandStr = "RS_BLOCKWRITE";
			break;
		case 128:
			commandStr = "RS_BLOCKERASE";
			break;
		case 256:
			commandStr = "RS_BLCOKPERMALOCK";
			break;

		case 512:
			commandStr = "RS_READ_REGISTER";
			break;
		case 1024:
			commandStr = "RS_WRITE_REGISTER";
			break;
		case 2048:
			commandStr = "RS_READ_OEMDATA";
			break;
		case 4096:
			commandStr = "RS_WRITE_OEMDATA";
			break;
		case 8192:
			commandStr = "RS_UPDATE_FW_BEGIN";
			break;
		case 16384:
			commandStr = "RS_UPDATE_FW";
			break;
		case 32768:
			commandStr = "RS_UPDATE_FW_END";
			break;
		case 65536:
			commandStr = "RS_SD_TRIGGER_PRESSED";
			break;
		case 65552:
			commandStr = "RS_SD_CONNECT";
			break;
		case 65568:
			commandStr = "RS_SD_DISCONNECT";
			break;
		case 65584:
			commandStr = "RS_SD_CONNECT_STATE";
			break;
		case 65616:
			commandStr = "RS_SD_GET_VERSION";
			break;
		case 65632:
			commandStr = "RS_SD_GET_BATTERY_STATUS";
			break;
		case 65648:
			commandStr = "RS_SD_GET_BATCH_TOTAL_COUNT";
			break;
		case 65664:
			commandStr = "RS_SD_GET_BATCH_RECORD";
			break;
		case 65680:
			commandStr = "RS_SD_GET_TRIGGER_MODE";
			break;
		case 65792:
			commandStr = "RS_SD_SET_RTC_TIME";
			break;
		case 65808:
			commandStr = "RS_SD_REMOVE_ALL_BATCH";
			break;
		case 65824:
			commandStr = "RS_SD_SET_BUZZER_LEVEL";
			break;
		case 65840:
			commandStr = "RS_SD_SET_AUTO_SLEEP_TIMEOUT";
			break;
		case 65856:
			commandStr = "RS_SD_GET_RTC_TIME";
			break;
		case 65872:
			commandStr = "RS_SD_SET_TRIGGER_MODE";
			break;
		case 65888:
			commandStr = "RS_SD_SET_BUZZER_MUTE";
			break;
		case 65904:
			commandStr = "RS_SD_GET_BUZZER_MUTE";
			break;
		case 65920:
			commandStr = "RS_SD_GET_BUZZER_LEVEL";
			break;
		case 65936:
			commandStr = "RS_SD_GET_AUTO_SLEEP_TIMEOUT";
			break;
		case 66048:
			commandStr = "RS_SD_RFID_REBOOT";
			break;
		case 66064:
			commandStr = "RS_SD_GET_CHARGE_STATE";
			break;
		case 66080:
			commandStr = "RS_SD_GET_SERIAL_NUMBER";
			break;
		case 66096:
			commandStr = "RS_SD_UPDATE_SD_FIRMWARE";
			break;
		case 66112:
			commandStr = "RS_SD_UPDATE_FW_BEGIN";
			break;
		case 66128:
			commandStr = "RS_SD_UPDATE_FW";
			break;
		case 66144:
			commandStr = "RS_SD_UPDATE_FW_END";
			break;
		case 66160:
			commandStr = "RS_SD_TEST_LED_COMM";
			break;
		case 66176:
			commandStr = "RS_SD_TEST_LED_BATT";
			break;
		case 66192:
			commandStr = "RS_SD_TEST_LED_MODE";
			break;
		case 66304:
			commandStr = "RS_SD_TEST_LED_POWER";
			break;
		case 66320:
			commandStr = "RS_SD_TEST_LED_STATUS";
			break;
		case 66336:
			commandStr = "RS_SD_SET_MODE_KEY_ENABLE";
			break;
		case 66352:
			commandStr = "RS_SD_SET_TRIGGER_KEY_ENABLE";
			break;
		case 66368:
			commandStr = "RS_SD_GET_MODE_KEY_ENABLE_STATE";
			break;
		case 66384:
			commandStr = "RS_SD_GET_TRIGGER_KEY_ENABLE_STATE";
			break;
		case 66400:
			commandStr = "RS_SD_GET_BT_VERSION";
			break;
		case 66416:
			commandStr = "RS_SD_GET_BT_NAME";
			break;
		case 66432:
			commandStr = "RS_SD_SET_BT_NAME";
			break;
		case 66448:
			commandStr = "RS_SD_SLED_RESET_DEFAULT";
			break;
		case 66560:
			commandStr = "RS_SD_GET_BOOTLOADER_VERSION";
			break;
		case 66576:
			commandStr = "RS_SD_SET_TAG_BUZZER_ENABLE";
			break;
		case 66592:
			commandStr = "RS_SD_GET_TAG_BUZZER_STATE";
			break;
		case 66608:
			commandStr = "RS_SB_REQ_COMMAND";
			break;
		// these commands keep the initial "RS_SB_SET_COMMAND"
		case 66624:
		case 66640:
		case 66656:
		case 66672:
		case 66688:
		case 66704:
			break;
		case 66816:
			commandStr = "RS_SB_SET_PREFIX";
			break;
		case 66832:
			commandStr = "RS_SB_GET_PREFIX";
			break;
		case 66848:
			commandStr = "RS_SB_SET_SUFFIX";
			break;
		case 66864:
			commandStr = "RS_SB_GET_SUFFIX";
			break;
		case 66880:
			commandStr = "RS_SB_SET_PREAMBLE";
			break;
		case 66896:
			commandStr = "RS_SB_GET_PREAMBLE";
			break;
		case 66912:
			commandStr = "RS_SB_SET_POSTAMBLE";
			break;
		case 66928:
			commandStr = "RS_SB_GET_POSTAMBLE";
			break;
		case 66944:
			commandStr = "RS_SD_GET_SLED_BOARD_TYPE";
			break;
		case 67088:
			commandStr = "RS_SD_GET_SMART_BATT_STATUS";
			break;
		case 67104:
			commandStr = "RS_SD_GET_SMART_BATT_VOLTAGE";
			break;
		case 67120:
			commandStr = "RS_SD_GET_SMART_BATT_PRESENT_STATUS";
			break;
		case 67136:
			commandStr = "RS_SD_GET_SMART_BATT_LEVEL";
			break;
		case 67152:
			commandStr = "RS_SD_GET_SMART_BATT_LIFE_TIME";
			break;
		case 67168:
			commandStr = "RS_SD_GET_SMART_BATT_HEALTH";
			break;
		case 67184:
			commandStr = "RS_SD_GET_SMART_BATT_TEMPERATURE";
			break;
		case 67200:
			commandStr = "RS_SD_GET_SMART_BATT_CYCLE_COUNT";
			break;
		case 67216:
			commandStr = "RS_SD_GET_SMART_BATT_CAPACITY";
			break;
		case 67328:
			commandStr = "RS_SD_GET_SMART_BATT_SERIAL";
			break;
		case 67344:
			commandStr = "RS_SD_SET_LED_ENABLE";
			break;
		case 67360:
			commandStr = "RS_SD_GET_LED_ENABLE_STATE";
			break;
		case 131072:
			commandStr = "RS_SD_TRIGGER_RELEASED";
			break;
		case 262144:
			commandStr = "RS_SD_TRIGGER_LOW_BAT";
			break;
		case 524288:
			commandStr = "RS_STOP";
			break;
		case 1048576:
			commandStr = "RS_SD_COMMAND";
			break;
		case 2097152:
			commandStr = "RS_CARRIER_ON";
			break;
		case 13172735:
			commandStr = "RS_ALL";
			break;
		case 1073741824:
			commandStr = "RS_EXIT";
			break;
		default:
			// Unknown codes keep their number in the text so logs still show it.
			commandStr = "RS_SD_UNKNOWN = " + command;
		}
		return commandStr;
	}
	
    private synchronized void startAccessCmdResponseThread(long nTimeOut)
    {
    	setAccessCndRunning(true);
    	SledLogger.log(3, false, logTag, "startAccessCmdResponseThread");
        if(accessCmdThread != null)
        {
            accessCmdThread.cancel();
            if(accessCmdThread.isAlive())
            {
                try {
                    // The old thread gets its own timeout plus 100 ms to finish before its
                    // reference is dropped; an interrupt is only printed and startup goes on.
                    accessCmdThread.join(accessCmdThread.getTimeout() + 100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            accessCmdThread = null;
        }
        
        SledLogger.log(3, false, logTag, "startAccessCmdResponseThread"+
			"::GetState="+getReaderState()+" ,getAccessCmdRunningState="+isConnected());
		
		// A new response thread starts only when the reader state is nonzero and the reader is
		// connected; otherwise accessCmdThread stays null.
		if(getReaderState() != 0 && isConnected())
		{
			accessCmdThread = new AccessCmdResponseThread(this, nTimeOut);
			accessCmdThread.setName("AccessCmdResponseThread");
			accessCmdThread.start();
		}
    }
	private int sendFrame(byte[] nPayload)
    {
        byte[] nFrame = buildFrame(nPayload);
		int nError = -1;
        if (nFrame != null && nFrame.length > 0)
        {
            try
            {
                synchronized (AbstractReader.LOCK_STATE)
                {
                    int nResult = -1;
                    for (int i = 0; i < 10; i++)            // maximum 10 retries to send the frame
                    {
                        // Same retry and lock rules as sendSpFrame.
                        nResult = sledManager.BBSledWrite(nFrame);

                        if (nResult > 0)
                        {
                            break;
                        }
                    }

                    ByteConverter.clearBytes(nFrame,  nFrame.length);
					return nResult;
                }
            }
			catch (NullPointerException e) {
            }
        }
		return nError;
    }

	// "SP" frame: header, command, length, payload and a 16-bit checksum
	private final byte[] buildSpFrame(byte[] nPayload)
    {
        // Same layout as buildFrame without the sequence byte, so the overhead is 6: a 3-byte
        // payload gives a 9-byte frame, length 0x00 0x09, checksum over the first 7 bytes.
        byte[] nFrame = new byte[nPayload.length + 6];

        nFrame[0] = (byte) 0x53;
        nFrame[1] = (byte) 0x50;
        nFrame[2] = nPayload[0];
        nFrame[3] = (byte) ((nFrame.length >> 8) & 0xFF);
        nFrame[4] = (byte) (nFrame.length & 0xFF);

        System.arraycopy(nPayload, 1, nFrame, 5, nPayload.length - 1);

        int sum = 0;

        for (int i = 0; i < (nPayload.length + 4); i++)
            sum += (nFrame[i] & 0xFF);

        nFrame[nPayload.length + 4] = (byte) ((sum >> 8) & 0xFF);
        nFrame[nPayload.length + 5] = (byte) (sum & 0xFF);

        return nFrame;
    }
	
    private int matchCount = 0;
    private SledManager sledManager;
    private int getStatusFlags () {

        // Writes 1 to the first register, then to the second the extended flags when extended mode
        // is on, always OR'd with flag(0); the two results are added, the left call running first.
        return this.writeRegister(REG_CONFIG_STATUS_FLAGS, 1)
                + this.writeRegister(REG_CONFIG_STATUS_FLAGS1,
                ((transport.getExtraFlag() != 0) ? Bits.optionBit() : 0) |
                        Bits.modeField(0));
    }        // SLED hardware interface
    private Thread readThread;                // Read thread
    private boolean hotswapEnabled;
    String label;
    int pendingArg1;
    int pendingArg2;
    protected final SledHandler handler2 = new SledHandler(this);
    int lastStatus = 0;


    /**
     * Sends one setting as a frame of byte 0, a command byte and the parameter bytes. Returns 0
     * after starting the settings thread. Returns -1 when the reader is disconnected, when
     * sendPacket returns 0 or less, or when settingId is not handled.
     */
    protected int setRegSettingE710(int settingId, String valueHex, String valueHex2, String valueHex3, String strValue4) {
        SledLogger.log(Log.DEBUG, false, logTag, "indySetRegSettingE710");
        if (!isSledAvailable()) return -1;
        notifyProgress(0, getReaderState());
        registers.resetDefaults();
        registers.setRFCommand(settingId);
        int pos1 = ByteConverter.toInt322(valueHex, 0);
        notifyProgress(1024, 0);

        int ret = 0;
        byte[] message = null;
        byte[] value;

        switch (settingId) {
            case 19:
                transport.setPowerLevel(pos1);
                value = ByteConverter.intToBytes(pos1);
                // Two header bytes plus the encoded value; a 4-byte value gives a 6-byte frame.
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 17;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 25:
                transport.setSession(pos1);

                // The frame carries the value read back from settings, not pos1, so what the
                // setter stores is what gets sent.
                value = ByteConverter.intToBytes(transport.getSession());
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 9;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 27:
                buildSelectMask(pos1, valueHex2, ByteConverter.parseIntOrMinusOne(valueHex3), ByteConverter.parseIntOrMinusOne(strValue4));
                // The result of this call alone decides success for setting 27.
                ret = removeSelections();
                break;
            case 31:
                transport.setTagFocus(pos1);
                value = ByteConverter.intToBytes(pos1);
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 5;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 33:
                transport.setMinQValue(ByteConverter.toInt322(valueHex2, 0));  // min
                transport.setStartQValue(pos1);
                transport.setMaxQValue(ByteConverter.toInt322(valueHex3, 0));  // max
                // Fixed six-byte frame in which each Q keeps only its low 8 bits. Min 0, opening 4
                // and max 15 give {0, 11, 0, 4, 15, 0}.
                byte[] dat = new byte[] {
                        0,      // MSB
                        11,     // LSB
                        (byte) (ByteConverter.toInt322(valueHex2, 0) & 0xFF),    // Min Q
                        (byte) (pos1 & 0xFF),      // Opening Q
                        (byte) (ByteConverter.toInt322(valueHex3, 0) & 0xFF),    // Max Q
                        0,
                };

                ret = sendPacket(dat);
                break;
            case 51:
                transport.setInventoryCycles(pos1);

                value = ByteConverter.intToBytes(transport.getInventoryCycles());
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 19;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 52:
                transport.setIdleCycles(pos1);

                value = ByteConverter.intToBytes(transport.getIdleCycles());
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 15;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 61:
                // The hopping flag changes only for exactly "1" or "0", but pos1 is sent in every
                // case, cut to its low 8 bits.
                if (valueHex.equals("1")) {
                    transport.setHopping(true);
                } else if (valueHex.equals("0")) {
                    transport.setHopping(false);
                }
                byte b = (byte)pos1;
                message = new byte[] {
                        0,
                        67,
                        b
                };
                ret = sendPacket(message);
                break;
            case 62:
                transport.setChannelNumber(pos1);

                value = ByteConverter.intToBytes(pos1);
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 65;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 38:
                transport.setInventorySessionTarget(pos1);

                value = ByteConverter.intToBytes(transport.getInventorySessionTarget());
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 21;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 39:
                transport.setSelectionFlag(pos1);

                value = ByteConverter.intToBytes(transport.getSelectionFlag());
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 23;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 40:
                transport.setMemoryBank(pos1);

                value = ByteConverter.intToBytes(pos1);
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 13;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
        }

        if (ret <= 0) {
            SledLogger.log(Log.DEBUG, false, logTag, "nResult Error");
            notifyProgress(0, getReaderState());
            return -1;
        }


        startIndySettingThread(0L);

        SledLogger.log(Log.DEBUG, false, logTag, "end indySetRegSettingE710");
        if (ret <= 0) {
            return -1;
        } else {
            return 0;
        }
    }

    protected int setOemSetting(int settingID, String settingValue) {
        SledLogger.log(Log.DEBUG, false, logTag, "indySetOemSettingE710");
        if (!isSledAvailable()) return -1;
        registers.resetDefaults();
        registers.setRFCommand(settingID);
        int pos1 = ByteConverter.toInt322(settingValue, 0);
        notifyProgress(0, getReaderState());
        notifyProgress(4096, 0);
        int ret = 0;
        byte[] value = null;
        byte[] message = null;
        switch (settingID) {
            case 11:
                postEvent(0, 21, 0, null);// GLOBAL_BAND
                transport.setGlobalBand(pos1);
                value = ByteConverter.intToBytes(pos1);
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 36;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                SledLogger.log(Log.DEBUG, false, logTag, "mSettings.nGlobalBand = " + pos1);
                break;
            case 24:
                transport.setLinkProfile(pos1);
                SledLogger.log(Log.DEBUG, false, logTag, "mSettings.setLinkProfile = " + pos1);

                value = ByteConverter.intToBytes(pos1);
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 7;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 43:
                transport.setPowerLimitation(pos1);
                SledLogger.log(Log.DEBUG, false, logTag, "mSettings.setPowerLimitation = " + pos1);

                value = ByteConverter.intToBytes(pos1);
                // The frame has a fixed length of 6: two header bytes and four parameter bytes. A
                // shorter value leaves the tail zero, and a longer one makes arraycopy throw.
                message = new byte[6];
                message[0] = 0;
                message[1] = 61;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 68:
                transport.setThermalControl(pos1);
                byte temp = ByteConverter.toHexByte(pos1);
                message = new byte[] {
                        0,              // MSB
                        (byte) 69,      // LSB
                        temp,
                };

                ret = sendPacket(message);
                break;

            case 74:
                value = ByteConverter.intToBytes(pos1);
                message = new byte[2 + value.length];
                message[0] = 0;
                message[1] = 26;
                System.arraycopy(value, 0, message, 2, value.length);

                ret = sendPacket(message);
                break;
            case 75:
                message = new byte[] {
                        0,              // MSB
                        (byte) 27,      // LSB
                };
                ret = sendPacket(message);
                break;

        }
        SledLogger.log(Log.DEBUG, false, logTag, "indySetSettingE710::nResult = " + ret);
        // Only a negative send result fails here. A zero result still starts the settings thread,
        // and so does an unhandled settingID.
        if (ret < 0) {
            notifyProgress(0, getReaderState());
            return -1;
        }
        startIndySettingThread(0L);
        if (getResult() == null) return -1;
        // Settings 24, 43 and 68 trigger a re-read of setting 36, but only when the send returned
        // a positive byte count.
        if ((settingID == 24 || settingID == 43 || settingID == 68) && ret > 0) {
            indyGetRegSetting(36);
        }
        if (ret < 0) {
            return ret;
        } else
            return 0;
    }

    /**
     * command is a signed byte, so codes of 0x80 and above appear here as negative cases; -128 is
     * 0x80. An unhandled code returns -1 without sending anything.
     */
    protected int processSdCommand2(byte command) {
        SledLogger.log(Log.DEBUG, false, logTag, "processSDCmd 1::cmd = " + command);

        // first make sure we are connected to the SLED
        if (!isSledAvailable()) return -1;
        registers.resetDefaults();

        int ret = 0;
        byte[] relativeTime;
        // This is the wait passed to the response thread. Most commands use 0, while slower ones
        // get 300 ms, 1 s, 2.5 s or 10 s.
        long delayMs = 0;

        // prepare for our handshake/response with the SLED
        registers.setRFCommand(command);

        switch (command) {

            case -128:
                notifyProgress(65792, 0);

                // Send the current time
                relativeTime = getCurrentTime();
                // Frame: the command byte followed by four bytes from getCurrentTime(). The reply
                // is returned directly, without the common path below.
                ret = sendBytes(new byte[] { command, relativeTime[0], relativeTime[1], relativeTime[2], relativeTime[3] });
                if (ret <= 0) {
                    // error!
                    notifyProgress(0, getReaderState());
                    return -1;
                }

                startSdResponseThread(0L);
                if (getResult() == null) return -1;

                // Convert to int
                return ByteConverter.parseIntOrMinusOne(getResult());

            case -124:
                notifyProgress(65808, 0);
                delayMs = 10000;
                break;
            case -111:
                notifyProgress(66048, 0);
                break;
            case -96:
                notifyProgress(66448, 0);
                delayMs = 1000;
                break;
            case -77:
                postEvent(4, 89, 0, null);
                notifyProgress(66640, 0);
                // No reply is awaited, and 0 is returned whatever the send result.
                sendShortCommand((byte) -77);
                return 0;
            case -75:
                notifyProgress(66672, 0);
                break;
            case -73:
                notifyProgress(66704, 0);
                break;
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
                delayMs = 300;
                break;
            case 28:
                notifyProgress(66592, 0);
                break;
            case 29:
                // no response is awaited
                notifyProgress(0, getReaderState());
                if (sendShortCommand(command) <= 0) return -1;
                return 0;
            case 112:
                notifyProgress(65552, 0);
                break;
            case 113:
                notifyProgress(65568, 0);
                break;
            case -31:
                notifyProgress(66160, 0);
                delayMs = 2500;
                break;
            case -30:
                notifyProgress(66176, 0);
                delayMs = 2500;
                break;
            case -29:
                notifyProgress(66192, 0);
                delayMs = 2500;
                break;
            case -28:
                notifyProgress(66304, 0);
                delayMs = 2500;
                break;
            case -27:
                notifyProgress(66320, 0);
                delayMs = 2500;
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
            default:
                notifyProgress(0, getReaderState());
                return -1;
        }

        ret = sendShortCommand(command);
        if (ret <= 0) {
            // error!
            notifyProgress(0, getReaderState());
            return -1;
        }

        startSdResponseThread(delayMs);
        SledLogger.log(Log.DEBUG, false, logTag, "end processSDCmd 1");
        if (getResult() == null) return -1;

        // Convert to int
        ret = ByteConverter.parseIntOrMinusOne(getResult());

        // re-read the settings after a successful command 112
        if (command == 112) {
            if (ret == 0) {
                // After command 112 succeeds, waits 200 ms before reloading settings from the
                // reader.
                ByteConverter.sleepQuietly(200L);
                loadSettings();
            }
        }

        return ret;
    }

    /**
     * Applies one setting through register writes. Returns 0 when the write step gives a positive
     * result. Returns -1 when the reader is disconnected, when the write fails, or when settingId
     * is not handled, since ret then stays 0.
     */
    protected int setRegSetting(int settingId, String value1, String value2, String value3, String value4) {
        SledLogger.log(Log.DEBUG, false, logTag, "indySetRegSetting");

        if (!isSledAvailable()) return -1;

        notifyProgress(0, getReaderState());
        registers.resetDefaults();
        registers.setRFCommand(settingId);
        int intValue = ByteConverter.toInt322(value1, 0);
        notifyProgress(1024, 0);

        int ret = 0;
        switch (settingId) {
            case 19:
                transport.setPowerLevel(intValue);
                ret = setPowerLimitation();
                break;
            case 27:
                buildSelectMask(intValue, value2, ByteConverter.parseIntOrMinusOne(value3), ByteConverter.parseIntOrMinusOne(value4));
                ret = clearSelections();
                break;
            case 31:
                transport.setTagFocus(intValue);
                ret = writeRegister(1798, intValue);
                break;
            case 33:
                transport.setStartQValue(intValue);
                transport.setMinQValue(ByteConverter.toInt322(value2, 0));
                transport.setMaxQValue(ByteConverter.toInt322(value3, 0));
                ret = setQValue(value1,value2,value3);

                break;
            case 40:
                transport.setMemoryBank(intValue);
                ret = getStatusFlags();

                break;
            case 64:
                transport.setFastId(intValue);
                ret = writeModeRegister(intValue);
                break;
            case 76:
                // Multiplies the dBm value by 10, then ~rssi + 1 negates it by two's complement,
                // so "-60" becomes -600 and then 600. A non-numeric string throws
                // NumberFormatException here.
                int rssi = Integer.parseInt(value1) * 10; //get dbm*10

                rssi = ~rssi + 1;   //  (~rssi) + 0x01.
                SledLogger.log(Log.DEBUG, true, logTag, "rssi = " + rssi);
                byte[] regWrite = ByteConverter.intToBytes(rssi);
                ByteConverter.resetBytes(regWrite, regWrite.length);
                String str_regvalue = ByteConverter.bytesToHex(regWrite);
                int threshold = ByteConverter.parseRadixInt(str_regvalue, 16);
                SledLogger.log(Log.DEBUG, true, logTag, "threshold = " + threshold);
                int config = 18; //0x12
                int ret_2311 = writeRegister(2311, config);
                SledLogger.log(Log.DEBUG, true, logTag, "ENABLE HST_INV_RSSI_FILTERING_CONFIG = " + ret_2311);
                int ret_2312 = writeRegister(2312, threshold);
                SledLogger.log(Log.DEBUG, true, logTag, "ENABLE HST_INV_RSSI_FILTERING_THRESHOLD = " + ret_2312);
                // Only the threshold write decides the result; the result of the config write to
                // 2311 is logged but not checked.
                ret = ret_2312;
                break;
            case 61:
                if (value1.equals("1")) {
                    transport.setHopping(true);
                    ret = setFrequencyHoppingTable(2, true);
                } else if (value1.equals("0")) {
                    transport.setHopping(false);
                    ret = setFrequencyHoppingTable(2, false);
                } else {
                    ret = 0;
                }
                // setFrequencyHoppingTable gives 0 on success, so it is mapped to 1 to pass the
                // ret <= 0 check below. An argument other than "1" or "0" changes nothing and
                // still counts as success.
                if (ret == 0) ret = 1;
                break;
            case 62:
                transport.setChannelNumber(intValue);
                ret = setFrequencyHoppingTable(2, true);
                // Maps 0 to 1 for the same reason as case 61.
                if (ret == 0) ret = 1;
                break;
            case 69:
                // set new value
                transport.setDYNRFMode(intValue);
                // The register gets value1 read as base 16 ("10" writes 16), while settings
                // keep intValue from the separate toInt322 parse.
                ret = ByteConverter.parseRadixInt(value1, 16);
                SledLogger.log(Log.DEBUG, false, logTag, "DYNRFMODE = " + ret);
                // Now write to the register
                ret = writeRegister(3097, ret);
                break;
            case 70:
                // set new value
                transport.setDYNStartQ(intValue);
                ret = ByteConverter.parseRadixInt(value1, 16);
            {
                SledLogger.log(Log.DEBUG, false, logTag, "DYN_START_Q val = " + ret);

                // Now write to the register
                ret = writeRegister(3098, ret);
            }
            break;
            case 71:
                // set new value
                transport.setDYNModeSequence(intValue);
                ret = ByteConverter.parseRadixInt(value1, 16);
            {
                SledLogger.log(Log.DEBUG, false, logTag, "DYN_MODE_SEQUENCE val = " + ret);

                // Now write to the register
                ret = writeRegister(3099, ret);
            }
            break;
            case 72:
                // set new value
                transport.setDYNModeQPerMode(intValue);
                ret = ByteConverter.parseRadixInt(value1, 16);
            {
                SledLogger.log(Log.DEBUG, true, logTag, "DYN_MODE_MIN_MAX_Q_PER_MODE val = " + ret);

                // Now write to the register
                ret = writeRegister(3100, ret);
            }
            break;
            case 73:
                // substring(2) drops the first two characters of each string, such as a "0x"
                // prefix. A string shorter than two characters throws. The value is parsed as a
                // long so that values above Integer.MAX_VALUE, such as "0xFFFFFFFF", still parse.
                int mac = Integer.parseInt(value1.substring(2, value1.length()), 16);
                long write = Long.parseLong(value2.substring(2, value2.length()), 16);
                SledLogger.log(Log.DEBUG, true, logTag, "mac = " + mac + " ,write = " + write);
                ret = macWriteRegister(mac, write);
                break;
        }
        // Runs on every path after the switch, including failures, before the result is mapped.
        notifyProgress(0, 1024);

        if (ret <= 0) {
            return -1;
        } else {
            return 0; // success
        }
    }

    /**
     * Logs only when disconnected; every command checks this first and returns -1 when it fails.
     */
    protected boolean isSledAvailable() {
        if (!connected) {
            SledLogger.log(Log.DEBUG, false, logTag, "Sled is not available");
        }
        return connected;
    }

    protected int updateFirmware(Uri path, boolean isShellUpdate, boolean isFullUpdate)
    {
        SledLogger.log(Log.DEBUG, false, logTag, "sledUpdateFW 2");
        if (!isSledAvailable()) return -1;

        // Obtain InputStream for the FW binary.
        InputStream fin = null;
        String savedfw_ver;
        try {
            fin = context.getContentResolver().openInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // -13 means the content URI could not be opened.
        if (fin == null) return -13; // could not open input stream
        try {
            fin.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // get SLED type
        savedfw_ver = null;
        // Only modes 1 and 2 read the current version; any other mode hands null to
        // FirmwareUpgrader.
        int swtype = getMode();
        switch (swtype) {
            case 1:  // SLED 1X
                savedfw_ver = processSdCommandString((byte) 0);
                break;
            case 2: // SLED 3X
                savedfw_ver = processSdCommand3((byte) 0);
                break;
            default:
                break;
        }

        Thread FWUpdater;
        final String F_savedfw_ver = savedfw_ver;
        final boolean F_isShellUpdate = isShellUpdate;
        final boolean F_isFullUpdate = isFullUpdate;
        final Uri fileUri = path;

        // Runs the update off the caller's thread. updateFirmware returns 0 at once, and the
        // outcome arrives only through events 48/50, or 66/68 for a full update.
        FWUpdater = new Thread() {
            @Override
            public void run() {

                /* wait for 900ms */
                ByteConverter.sleepQuietly(900L);


                FirmwareUpgrader util = new FirmwareUpgrader(SledController.this, F_savedfw_ver, F_isShellUpdate, F_isFullUpdate);
                boolean success;
                boolean writesuccess;
                boolean finished;

                // finishUpgrade runs even when startUpgrade fails, and busy is cleared after it in
                // both cases.
                success = util.startUpgrade(context, fileUri);
                // disable reader during firmware update
                setBusy(true);
                if (success) {
                    if (F_isFullUpdate) {
                        postEvent(1, 66, 0, null);// send notification before download firmware
                    } else
                        postEvent(1, 48, 0, null);
                    writesuccess = util.writeFirmware(context, fileUri);
                } else {
                    if (F_isFullUpdate) {
                        postEvent(1, 66, -1, null); // send notification that firmware update will fail
                    } else
                        postEvent(1, 48, -1, null);
                    writesuccess = false;
                }

                finished = util.finishUpgrade();
                setBusy(false);

                if (success && writesuccess && finished)
                {
                    if (F_isFullUpdate) {
                        // Success is posted 2000 ms late; failure is posted immediately with -1.
                        postMessageDelayed(1, 68, 0, null, 2000L);//send notification to activity that firmware update has completely success with 2 seconds delay
                    } else
                        postMessageDelayed(1, 50, 0, null, 2000L);
                } else {
                    if (F_isFullUpdate) {
                        postEvent(1, 68, -1, null);
                    } else
                        postEvent(1, 50, -1, null);
                }
            }
        };
        FWUpdater.setName("sledUpdateFW 2");
        FWUpdater.start();
        return 0;
    }

    protected void clearHotswapState() {
        hotswapEnabled = false;
    }


    protected int killTag(String killpwd, String password) {
        SledLogger.log(Log.DEBUG, false, logTag, "indyKill");

        // sanity check
        if (!isSledAvailable()) return -1;

        notifyProgress(0, getReaderState());
        notifyProgress(0x20, 0);

        stats.resetDefaults();
        registers.resetDefaults();
        registers.setRFCommand(10);

        // Parse hex values from strings
        int nKillPassword = ByteConverter.encodeKillPassword(killpwd);
        int nAccessPassword = ByteConverter.encodeAccessPassword(password);

        // write to registers: Kill Password, Access Password
        writeRegister(2567, nKillPassword);
        // Both password registers are written before 61440, which is written last with 19. The
        // write results are not checked, and the method always returns 0 after the availability
        // check.
        writeRegister(2566, nAccessPassword);
        writeRegister(61440, 19);
        return 0;
    }

    protected boolean isHotswapState() {
        if (hotswapEnabled) {
            SledLogger.log(Log.DEBUG, false, logTag, "Sled is Hotswap State");
        }
        return hotswapEnabled;
    }

    protected int killTagE710(String killPasswordStr, String accessPasswordStr) {
        SledLogger.log(Log.DEBUG, false, logTag, "indyKillE710");

        // sanity check
        if (!isSledAvailable()) {
            return -1;
        }

        notifyProgress(0, getReaderState());
        notifyProgress(0x20, 0);

        stats.resetDefaults();
        registers.resetDefaults();
        registers.setRFCommand(10);

        // Parse hex values from strings
        int killPassword = ByteConverter.encodeKillPassword(killPasswordStr);
        int accessPassword = ByteConverter.encodeAccessPassword(accessPasswordStr);

        byte[] killPwd = ByteConverter.intToBytes(killPassword);
        byte[] accessPwd = ByteConverter.intToBytes(accessPassword);

        byte[] message = new byte[2 + killPwd.length + accessPwd.length];

        message[0] = 0; // MSB
        message[1] = 40; // LSB

        // Copy in Parameter1 (Kill Password)
        System.arraycopy(killPwd, 0, message, 2, killPwd.length);

        // Copy in Parameter2 (Access Password)
        System.arraycopy(accessPwd, 0, message, 6, accessPwd.length);

        // The send result is not checked; this method returns 0 once the access thread has
        // started.
        sendPacket(message);
        startAccessCmdThread(0L);
        return 0;
    }

    protected int writeLatestAck() {
        SledLogger.log(Log.DEBUG, true, logTag, "writeLatestAck");
        return sendSpFrame(defaultCommand);
    }

    // --------------------------------------------------------------------------------
    //    Writes the 2305 to 2308, 2310 and 1799 registers for the Dynamic Q.
    // --------------------------------------------------------------------------------
    protected int setQValue(String opening_q,String min_q,String max_q) {
        SledLogger.log(Log.DEBUG, false, logTag, "setQvalue");

        int ret = 0;

        // Write to 2305
        ret += writeRegister(2305, Bits.inventoryAlgorithm(1) | Bits.matchRepeats(0) | Bits.tagSelect(0)
        );

        // Write to 2306
        ret += writeRegister(2306, 1);

        // Write to 2307
        ret += writeRegister(2307, Bits.startQ(ByteConverter.parseIntOrMinusOne(opening_q)) |
                Bits.maxQ(ByteConverter.parseIntOrMinusOne(max_q)) |
                Bits.minQ(ByteConverter.parseIntOrMinusOne(min_q)) |
                Bits.thresholdMultiplier(4) |
                Bits.retryCount(0)
        );

        // Write to 2308
        ret += writeRegister(2308, Bits.toggleTarget(0) | Bits.runTillZero(0));

        // Write to 2310
        ret += writeRegister(2310,0);

        // Finally, write 1799
        ret += writeRegister(1799, 0);

        return ret;
    }

    protected int writeAck(boolean isAck) {
        setSecondaryFlag(isAck);

        byte[] command = new byte[3];
        command[0] = (byte)0;
        command[1] = (byte)32;
        // Byte 2 is 1 for ACK and 2 for NACK. The secondary flag is set before the frame is sent.
        if (isAck) command[2] = 1;
        else {
            command[2] = 2;
            SledLogger.log(Log.DEBUG, true, logTag, "NACK");
        }
        return sendSpFrame(command);
    }

    public int wakeupSerial() {
        SledLogger.log(Log.DEBUG, false, logTag, "wakeupSerial");

        // confirm we're still connected to the SLED
        if (!isSledAvailable()) return -1;

        // try to send the BBSledWakeup
        try{
            // A negative result makes the next call use a newly fetched "sled" system service, but
            // this call still returns the negative value.
            int ret = sledManager.BBSledWakeup();
            if (ret < 0)
            {
                try {
                    // reacquire the SLED service
                    sledManager = (SledManager)context.getSystemService("sled");
                } catch (NoClassDefFoundError ncdfe) {
                    SledLogger.log(0, true, logTag, "Can't find SLED class");
                }
            }
            return ret;
        }catch(NullPointerException ne){
            return -1;
        }
    }


    protected int startInventory(boolean isInventoryRunning, boolean isReadingEnabled, boolean isScanning, boolean isPaused, boolean isError, boolean isDeviceFound) {
        SledLogger.log(Log.DEBUG, false, logTag, "indyInventory 2");

        // sanity check
        if (!isSledAvailable()) return -1;

        notifyProgress(0, getReaderState());

        // Sent before the analyzer's abort state is reset and before the inventory registers are
        // written.
        sendBytes(new byte[] { 33, 1 });
        ((SerialReadThread)readThread).resetAnalyzerIgnoreAbort();

        notifyProgress(0x02, 0);

        registers.resetDefaults();
        registers.setRFCommand(18);

        inventoryRunning = isInventoryRunning;
        readingEnabled = isReadingEnabled;
        scanning = isScanning;
        paused = isPaused;
        errorFlag = isError;
        deviceFound = isDeviceFound;

        // Register 1792
        if (isInventoryRunning) {
            // 65535 when inventory is marked running, otherwise 1.
            writeRegister(1792, 65535);
        } else {
            writeRegister(1792, 1);
        }

        // Register 513
        if (isDeviceFound) {
            // 530 when a device is found, otherwise 528.
            writeRegister(513, 530);
        } else {
            writeRegister(513, 528);
        }

        stats.resetDefaults();

        // Written after the mode registers and the tagAccess reset; the method returns 0 without
        // checking any write.
        writeRegister(61440, 15);
        return 0;
    }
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
        registers.resetDefaults();
        registers.setRFCommand(reg);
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
                    onTagRead(parseRtcPayload(response));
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
            return retryCount;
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
        registers.resetDefaults();
        registers.setRFCommand(18);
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
        stats.resetDefaults();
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
    protected String getSettingString(int reg) {
        String result = "";
        SledLogger.log(Log.DEBUG, false, logTag, "indyGetSettingE710");
        if (!isSledAvailable())
            return null;
        switch (reg) {
            case 5:
                result = String.format("%d", transport.getSearchMode());
                break;
            case 17:
                result = String.format("%d", transport.getAntennaPort());
                break;
            // This register always reports this fixed string, whatever the sled holds.
            case 21:
                result = "5.80.27.14";
                break;
            case 25:
                result = String.format("%d", transport.getPowerLevel());
                break;
            // Splits the preset value into four bytes, most significant first; for example
            // 0x0A0B0C0D gives {0x0A, 0x0B, 0x0C, 0x0D}, which is then hex-encoded. Zero, and any
            // negative value (top bit set), is reported as "0" instead.
            case 45:
                byte[] presetValue = new byte[4];
                for (int i = 0; i < presetValue.length; i++)
                    presetValue[i] = (byte) ((transport.getLaserAimer() >> (24 - i * 8)) & 0xff);
                result = String.format("%s", transport.getLaserAimer() > 0 ? ByteConverter.bytesToHex(presetValue) : "0");
                break;
            case 38:
                result = String.format("%d", transport.getPowerLevel());
                break;
            case 39:
                result = String.format("%d", transport.getSession());
                break;
            case 50:
                result = String.format("%d", transport.getInventorySessionTarget());
                break;
            case 51:
                result = String.format("%d", transport.getBeepVolume());
                break;
            case 52:
                result = String.format("%d", transport.getMaxTags());
                break;
            case 61:
                result = String.format("%d", transport.isAutoMode() ? 1 : 0);
                break;
            case 62:
                result = String.format("%d", transport.getMaxRetries());
                break;
            case 63:
                result = String.format("%d", transport.getTagTimeout());
                break;
        }
        return result;
    }
    private ResponseTimeoutThread responseTimeoutThread;
    private SledEventReceiver connector;
    int pendingCommand;
    int pendingArgument;
    String pendingText;
    private static final String LOG_TAG = "SledController";
    int pendingOption;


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
            nRet = this.writeRegister(2304, Bits.modeBits(0) | Bits.sessionTargetBits(this.transport.getInventorySessionTarget()) | Bits.sessionBits(this.transport.getSession()) | Bits.selectionBits(this.transport.getSelectionFlag()) | Bits.autoToggleBits(0));
            nRegValue = 16385;
            Bits.setSelectionInvCfg(16385);
        } else {
            // With bOn false, the memory bank is fixed at 1 instead of the configured one.
            nRet = this.writeRegister(2304, Bits.modeBits(0) | Bits.sessionTargetBits(this.transport.getInventorySessionTarget()) | Bits.sessionBits(this.transport.getSession()) | Bits.selectionBits(1) | Bits.autoToggleBits(0));
            Bits.setSelectionInvCfg(1);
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
        this.postEvent(4, 86, 0, null);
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
                nRet = this.sendPacket(pBytes);
                break;
            default:
                this.notifyProgress(0, this.getReaderState());
                return -1;
        }

        if(nRet > 0) {
            this.startSdResponseThread(2500L);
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

                this.postEvent(1, 46, -12, null);
                break;
            case 3:
                this.postEvent(0, 24, msg.arg1, null);
                break;
            case 4:
                this.postEvent(1, 49, msg.arg1, null);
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
                this.postEvent(1, 51, 0, null);
                break;
            case 11:
                // The sled is reinitialised with the controller's current context and handler only
                // when the sled state is 1.
                if(this.getMode() == 1) {
                    SledLogger.log(3, false, LOG_TAG, "MSG_SLED_UART_EVENT");
                    this.reInit(this.context, this.handler);
                    this.postEvent(1, 52, 0, null);
                }
                break;
            case 20:
                this.postEvent(2, 81, 0, null);
                break;
            case 21:
                this.postEvent(2, 82, 0, null);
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
                this.postEvent(1, 67, msg.arg1, null);
                break;
            case 32:
                // The stored pending command, argument, option and text are replayed only in
                // reader state 1.
                if(this.getReaderState() == 1) {
                    this.inventoryCustomRead(this.pendingCommand, this.pendingArgument, this.pendingOption, this.pendingText);
                }
                break;
            case 33:
                this.postEvent(0, 54, msg.arg1, null);
                break;
            case 34:
                if(this.getMode() == 1) {
                    this.stopReading();
                } else if(this.getMode() == 2) {
                    this.indyStopE710();
                }

                SledLogger.log(3, false, LOG_TAG, "GetDataForBBNotificationE710::SEND#2 MSG_SMARTBATT_CRITICAL_TEMPERATURE");
                this.postEvent(1, 43, -50, null);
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
            this.registers.resetDefaults();
            this.registers.setRFCommand(Cmd);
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
                nRet = this.sendPacket(reponse);
                break;
            default:
                this.notifyProgress(0, this.getReaderState());
                return -1;
        }

        if(nRet > 0) {
            this.startSdResponseThread(2500L);
            return this.getResult() == null?-1: ByteConverter.parseIntOrMinusOne(this.getResult());
        } else {
            this.notifyProgress(0, this.getReaderState());
            return -1;
        }
    }

    @Override
    protected int sendAndReceive(byte[] paramsBytes) {
        this.notifyProgress(0, this.getReaderState());
        this.notifyProgress(66144, 0);
        int nRet = 0;
        switch(this.getMode()) {
            case 1:
                nRet = this.sendBytes(paramsBytes);
                break;
            case 2:
                nRet = this.sendPacket(paramsBytes);
                break;
            default:
                this.notifyProgress(0, this.getReaderState());
                return -1;
        }

        if(nRet > 0) {
            this.startSdResponseThread(2500L);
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
            this.registers.resetDefaults();
            this.registers.setRFCommand(Cmd);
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
                    this.transport.setLBTMode(intValue);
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
        this.postEvent(4, 87, 0, null);
        return 0;
    }

    @Override
    protected boolean isBusy() {
        if(this.statusMonitor != null) {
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
            this.statusMonitor.triggerRelease(isForce);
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
            nRet = this.writeRegister(2304, Bits.modeBits(0) | Bits.sessionTargetBits(this.transport.getInventorySessionTarget()) | Bits.sessionBits(this.transport.getSession()) | Bits.selectionBits(this.transport.getSelectionFlag()) | Bits.autoToggleBits(0));
            nRegValue = 16385;
            Bits.setSelectionInvCfg(16385);
        } else {
            nRet = this.writeRegister(2304, Bits.modeBits(0) | Bits.sessionTargetBits(this.transport.getInventorySessionTarget()) | Bits.sessionBits(this.transport.getSession()) | Bits.selectionBits(1) | Bits.autoToggleBits(0));
            Bits.setSelectionInvCfg(1);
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
            int deviceInfo = this.getOemSetting(77);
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
            this.registers.resetDefaults();
            this.registers.setRFCommand(18);
            this.stats.resetDefaults();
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

                this.statusMonitor.registerReceiver();
                this.statusMonitor.openBarcode(null);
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
                this.registers.resetDefaults();
                this.registers.setRFCommand(1);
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
                    this.setSledType((byte) 1);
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
                    this.setSledType((byte) 2);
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
            this.registers.resetDefaults();
            this.registers.setSdCommand(nCMD);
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
                this.startSdResponseThread(0L);
                SledLogger.log(3, false, LOG_TAG, "end processSBCmdE710");
                return this.getResult() == null?-1: ByteConverter.parseIntOrMinusOne(this.getResult());
            } else {
                this.notifyProgress(0, this.getReaderState());
                return -1;
            }
        }
    }

    protected int stopReading() {
        SledLogger.log(Log.DEBUG, false, logTag, "indyStop::GetState() = " + getReaderState());
        if (!isSledAvailable()) {
            return -1;
        } else {
            SledLogger.log(Log.DEBUG, false, logTag, "STOP INV_RSSI_FILTERING = " + this.writeRegister(2311, 0));
            SledLogger.log(Log.DEBUG, false, logTag, "STOP INV_RSSI_FILTERING_THRESHOLD = " + this.writeRegister(2312, 0));
            if (getReaderState() == 2 || getReaderState() == 0) {
                registers.resetDefaults();
                registers.setRFCommand(1);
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
                registers.resetDefaults();
                registers.setRFCommand(1);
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
        stats.resetDefaults();
        registers.resetDefaults();
        registers.setRFCommand(47);
        stats.resetDefaults();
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
        registers.resetDefaults();
        registers.setSdCommand(readerCmd);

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
    private String region = null;
    private AccessCmdTimeoutThread accessTimeoutThread;

    protected void onBatteryChanged(int level) {
        SledLogger.log(3, false, logTag, "batteryChanged value = " + level);
        postEvent(1, 43, level, null);
    }

    protected int sendShortCommand(byte cmd) {
        if (!isSledAvailable()) {
            return -1;
        }
        // Two-byte frame: a 0 lead byte, then the command.
        return sendSpFrame(new byte[]{0, cmd});
    }

    /**
     * Frames cmd behind a leading 1. Example: {0x10, 0x20} is sent as {1, 0x10, 0x20}. Null or
     * empty input returns -2, apart from -1 for an unavailable sled.
     */
    protected int sendPrefixedCommand(byte[] cmd) {
        if (!isSledAvailable()) {
            return -1;
        }
        if (cmd != null && cmd.length > 0) {
            int len = cmd.length;
            byte[] frame = new byte[len + 1];
            frame[0] = 1;
            System.arraycopy(cmd, 0, frame, 1, len);
            return sendSpFrame(frame);
        }
        return -2;
    }

    protected void onModeChanged(int value) {
        SledLogger.log(3, false, logTag, "modeChanged value = " + value);
        // Values other than 0 and 1 are logged but never posted.
        if (value != 0 && value != 1) {
            return;
        }
        postEvent(1, 45, value, null);
    }

    protected int sendEncodedByte(byte cmd) {
        if (!isSledAvailable()) {
            return -1;
        }
        return sendSpFrame(barcodeBuilder.buildBarcodePacket(cmd));
    }

    /**
     * buffer must hold the whole read. System.arraycopy throws for a shorter buffer. Returns 0
     * when nothing arrived.
     */
    public int readSledData(byte[] buffer) {
        if (!isSledAvailable()) {
            return -1;
        }
        try {
            byte[] data = sledManager.BBSledRead();
            if (data != null && data.length > 0) {
                System.arraycopy(data, 0, buffer, 0, data.length);
                return data.length;
            }
            return 0;
        } catch (NullPointerException e) {
            return -1;
        }
    }

    protected void onHotswapChanged(int value) {
        SledLogger.log(3, false, logTag, "hotswapChanged value = " + value);
        // Only 0 and 1 are accepted. Other values are logged and dropped.
        if (value != 0) {
            if (value != 1) {
                return;
            }
        }
        // The stored flag is inverted: value 0 sets hotswapEnabled true and 1 sets it false. The
        // event carries the raw value.
        boolean enabled = false;
        if (value == 0) {
            enabled = true;
        }
        hotswapEnabled = enabled;
        postEvent(1, 69, value, null);
    }

    /**
     * Always returns 0. The result is preset to "-1" so paths that store nothing leave a failure
     * value behind.
     */
    protected int handleSledResponse(byte[] response) {
        onTagRead("-1");
        commandSender.parseBarcodeData(response);
        int result = commandSender.getResult();
        // A nonzero result code ends the exchange and resets progress without storing a result.
        if (result != 0) {
            notifyProgress(0, getReaderState());
            return 0;
        }
        // A response with flag bit 0 set is dropped, with no result and no progress reset.
        if ((commandSender.getStatus() & 1) != 1) {
            int cmdCode = commandSender.getType();
            // Types 5, 6, 7 and 11 return before the progress reset below. Type 5 also forwards
            // its payload as an event.
            if (cmdCode == 5) {
                postEvent(4, 88, 0, commandSender.getBarcodeData());
                return 0;
            } else if (cmdCode != 7) {
                if (cmdCode != 11) {
                    if (cmdCode != 6) {
                        if (cmdCode == 3) {
                            onTagRead(Integer.toString(result));
                        } else if (cmdCode == 4) {
                            commandSender.getReasonOfNak();
                            onTagRead(Integer.toString(result));
                        } else if (cmdCode == 12) {
                            postEvent(4, 88, -32, null);
                            onTagRead(Integer.toString(result));
                        } else if (cmdCode == 9) {
                            String data = commandSender.getRevision();
                            onTagRead(data);
                        } else if (cmdCode == 2) {
                            onTagRead(Integer.toString(result));
                            commandSender.getSupportedBaudrate();
                            commandSender.getSupportedParity();
                            commandSender.getSupportedOption();
                            commandSender.getSupportedCmds();
                        } else if (cmdCode == 8) {
                            // For type 8 the stored result is the status code, not the result
                            // code. ReaderStatus.finish runs only when the error code is 0.
                            int statusCode = commandSender.getRequestParam();
                            if (statusCode == 0) {
                                registers.resetDefaults();
                            }
                            int regionIndex = commandSender.getRequestParamData();
                            onTagRead(Integer.toString(regionIndex));
                        } else if (cmdCode == 10) {
                            onTagRead(Integer.toString(result));
                        } else if (cmdCode != 0) {
                            if (cmdCode == 1) {
                                onTagRead(Integer.toString(result));
                            } else {
                                onTagRead(Integer.toString(result));
                            }
                        } else {
                            onTagRead(Integer.toString(result));
                        }
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
            // Bit 0 is already clear here, so the progress reset is skipped only when bit 1 is
            // set. Example: flags 2 skips it, flags 0 runs it.
            if ((commandSender.getStatus() & 3) != 2) {
                notifyProgress(0, getReaderState());
            }
        } else {
            return 0;
        }
        return 0;
    }

    protected void onInventoryStateChanged(int value) {
        int reason = getReaderState();
        // Acts only in reader states 0 or 2. Value 20 is posted as -37.
        if (reason == 2 || reason == 0) {
            notifyProgress(0, getReaderState());
            if (value == 20) value = -37;
            SledLogger.log(0, true, logTag, "sledInventoryStateChanged reason = " + value);
            postEvent(1, 46, value, null);
        }
    }

    int getMode() {
        return mode;
    }

    /**
     * Unknown commands reset progress and return -1 without sending. Known ones announce their
     * progress code, send, wait, and parse the stored result.
     */
    protected int processSbCommand(byte cmd) {
        SledLogger.log(3, false, logTag, "processSBCmd 1");
        if (!isSledAvailable()) {
            return -1;
        }
        registers.resetDefaults();
        registers.setSdCommand(cmd);
        if (cmd == -60 || cmd == -59 || cmd == -56) {
            notifyProgress(66624, 0);
        } else if (cmd == -43) {
            notifyProgress(66608, 0);
        } else if (cmd == -40 ||
                cmd == -28 ||
                cmd == -27 ||
                cmd == -23 ||
                cmd == -22 ||
                cmd == 16 ||
                cmd == 17) {
            notifyProgress(66624, 0);
        } else if (cmd == -48 || cmd == -47 || cmd == -46) {
            notifyProgress(66624, 0);
        } else if (cmd == -45) {
            notifyProgress(66608, 0);
        } else {
            notifyProgress(0, getReaderState());
            return -1;
        }
        int result = sendEncodedByte(cmd);
        if (result <= 0) {
            notifyProgress(0, getReaderState());
            return -1;
        }
        // getResult is read right after this call, so the response must be stored by the time it
        // returns.
        startSdResponseThread(0);
        SledLogger.log(3, false, logTag, "end processSBCmd");
        if (getResult() == null) {
            return -1;
        }
        return ByteConverter.parseIntOrMinusOne(getResult());
    }

    /**
     * Same sequence as processSbCommand, but the frame is cmd plus option through sendPacket2.
     * Command -47 returns 0 instead of a parsed value.
     */
    protected int processSdCommand(byte cmd, byte option) {
        SledLogger.log(3, false, logTag, "processSDCmd 2");
        if (!isSledAvailable()) {
            return -1;
        }
        registers.resetDefaults();
        registers.setSdCommand(cmd);
        if (cmd == -123) {
            notifyProgress(65824, 0);
        } else if (cmd == -122) {
            notifyProgress(65840, 0);
        } else if (cmd == -119) {
            notifyProgress(65888, 0);
        } else if (cmd == -117) {
            notifyProgress(67344, 0);
        } else if (cmd == -112) {
            notifyProgress(65872, 0);
        } else if (cmd == -106) {
            notifyProgress(66576, 0);
        } else if (cmd == -76) {
            notifyProgress(66656, 0);
        } else if (cmd == -74) {
            notifyProgress(66688, 0);
        } else if (cmd == -47) {
            // region info: succeeds with 0 once a response arrived
            notifyProgress(67392, 0);
            if (sendPacket2(new byte[]{cmd, option}) <= 0) {
                notifyProgress(0, getReaderState());
                return -1;
            }
            startSdResponseThread(0);
            SledLogger.log(3, false, logTag, "end processSDCmd 2");
            if (getResult() == null) {
                SledLogger.log(3, false, logTag, "Region Info is NULL!!!");
                return -1;
            }
            return 0;
        } else if (cmd == -109) {
            notifyProgress(66336, 0);
        } else if (cmd == -108) {
            notifyProgress(66352, 0);
        } else {
            notifyProgress(0, getReaderState());
            return -1;
        }
        int result = sendPacket2(new byte[]{cmd, option});
        if (result <= 0) {
            notifyProgress(0, getReaderState());
            return -1;
        }
        startSdResponseThread(0);
        SledLogger.log(3, false, logTag, "end processSDCmd 2");
        if (getResult() == null) {
            return -1;
        }
        return ByteConverter.parseIntOrMinusOne(getResult());
    }

    int getRetryCount() {
        return lastStatus;
    }

    /**
     * Returns null when the sled is unavailable, "" for unknown keys, and otherwise a decimal
     * string. Key 21 is a fixed string.
     */
    protected String getIndySetting(int value) {
        SledLogger.log(3, false, logTag, "indyGetSetting");
        if (!isSledAvailable()) {
            return null;
        }
        String setting;
        switch (value) {
            case 5:
                setting = String.format("%d", transport.getApiLevel());
                break;
            case 17:
                setting = String.format("%d", transport.getSoftwareVersion());
                break;
            case 21:
                setting = "5.80.27.14";
                break;
            case 25:
                setting = String.format("%d", transport.getScanProfile());
                break;
            case 38:
                setting = String.format("%d", transport.getScanSession());
                break;
            case 39:
                setting = String.format("%d", transport.getScanTransMode());
                break;
            case 45:
                byte[] frequencyBits = new byte[4];
                for (int i = 0; i < 4; i++) {
                    // Shifts 24, 16, 8, 0 put the most significant byte first, matching the parse
                    // in setSettingE710.
                    int shift = (3 - i) * 8;
                    frequencyBits[i] = (byte) ((transport.getLaserAimer() >> shift) & 255);
                }
                // A value of zero or below is reported as "0" instead of hex.
                setting = String.format("%s", transport.getLaserAimer() > 0 ? ByteConverter.bytesToHex(frequencyBits) : "0");
                break;
            case 50:
                setting = String.format("%d", transport.getRxCodec());
                break;
            case 51:
                setting = String.format("%d", transport.getScanMode());
                break;
            case 52:
                setting = String.format("%d", transport.getTxCodec());
                break;
            case 61:
                setting = String.format("%d", transport.isCountryCodeEnabled() ? 1 : 0);
                break;
            case 62:
                setting = String.format("%d", transport.getScanHaptic());
                break;
            case 63:
                setting = String.format("%d", transport.getSimpleMode());
                break;
            default:
                setting = "";
                break;
        }
        return setting;
    }


    /**
     * pwd is hex and goes into the frame raw. data is encoded through encodeAccessPassword. The
     * status objects are reset before the length check, so a rejected call still clears them.
     */
    protected int writeE710Data(int bank, int address, String pwd, String data, int length) {
        SledLogger.log(3, false, logTag, "indyWriteE710");
        if (!isSledAvailable()) {
            return -1;
        }
        stats.resetDefaults();
        registers.resetDefaults();
        registers.setRFCommand(length);
        if (pwd.length() % 4 != 0) {
            return -1;
        }
        int accessPassword = ByteConverter.encodeAccessPassword(data);
        notifyProgress(0, getReaderState());
        notifyProgress(8, 0);
        byte[] addressBytes = ByteConverter.intToBytes(address);
        byte[] pwdBytes = ByteConverter.hexToBytes(pwd);
        byte[] dataBytes = ByteConverter.intToBytes(accessPassword);
        // The layout is 0, 38, bank, address bytes from index 3, pwd from index 7, encoded data
        // last. The size pwd+11 only fits when intToBytes gives 4 bytes. Example: an 8-char pwd
        // gives a 15-byte frame.
        byte[] buffer = new byte[pwdBytes.length + 11];
        buffer[0] = 0;
        buffer[1] = 38;
        buffer[2] = (byte) (bank & 0xFF);
        System.arraycopy(addressBytes, 0, buffer, 3, addressBytes.length);
        System.arraycopy(pwdBytes, 0, buffer, 7, pwdBytes.length);
        System.arraycopy(dataBytes, 0, buffer, 7 + pwdBytes.length, 4);
        // The method returns 0 whatever sendPacket returns.
        sendPacket(buffer);
        startAccessCmdThread(0);
        return 0;
    }

    protected int sendByteCommand(byte command) {
        if (!isSledAvailable()) {
            return -1;
        }
        // Same two-byte frame as sendShortCommand, but through sendFrame.
        return sendFrame(new byte[]{0, command});
    }

    /**
     * Opens the sled at 921600 baud, probes an E710 module with status command 8, and reopens as
     * "RFR900" when that probe gets -32 or -1. Any earlier session is closed and its read thread
     * stopped first.
     */
    public boolean openSled() {
        int result;
        SledLogger.log(2, false, logTag, "openSledIntegrated");
        try {
            sledManager = (SledManager) context.getSystemService("sled");
            if (sledManager == null) {
                SledLogger.log(2, true, logTag, ">>> SledManager is null <<<");
                return false;
            }
            sledManager.BBSledClose();
            SledLogger.log(2, true, logTag, ">>>BBSledClose");
            clearThreadCollection();
            if (readThread != null) {
                if (readThread.getName().equals("SerialReadThread")) {
                    SledLogger.log(2, true, logTag, ">>>stopReadThread");
                    stopReadThread();
                } else if (readThread.getName().equals("SerialReadThreadE710")) {
                    SledLogger.log(2, true, logTag, ">>>stopReadThreadE710");
                    stopReadThreadE710();
                }
            }
        } catch (NoClassDefFoundError e) {
            SledLogger.log(0, true, logTag, "Can't find SLED class");
            return false;
        }
        // Open failure and a missing manager both surface as -1.
        if (sledManager != null) {
            result = sledManager.BBSledOpenWithBaud(921600);
        } else {
            result = -1;
        }
        SledLogger.log(4, true, logTag, ">>>Open [E710] = " + result);

        if (result == -1) {
            SledLogger.log(0, true, logTag, ">>>Open [E710] Error <<<");
            connected = false;
            return false;
        }
        connected = true;
        int wakeupState = wakeupSerial();
        setSledType((byte) 2);
        startReadThreadE710();
        clearThreadCollection();
        ByteConverter.sleepQuietly(200);
        int retVal;
        if (wakeupState >= 0) {
            retVal = processSdCommand2((byte) 8);
            SledLogger.log(4, true, logTag, ">>> 1.get status = " + retVal + " <<<");
            // -32 and -1 get exactly one retry after a 360 ms pause. Other values go straight to
            // the decision below.
            if (retVal == -32 || retVal == -1) {
                SledLogger.log(2, true, logTag, ">>> retry get status [E710]");
                ByteConverter.sleepQuietly(360);
                retVal = processSdCommand2((byte) 8);
                SledLogger.log(4, true, logTag, ">>> 1-1.get status = " + retVal + " <<<");
            }
        } else {
            // When the first wakeup failed, one more wakeup is tried before giving up. The status
            // probe is not retried on this path.
            wakeupState = wakeupSerial();
            ByteConverter.sleepQuietly(100);
            if (wakeupState < 0) {
                SledLogger.log(2, true, logTag, ">>> WakeupState Failed <<<");
                return false;
            }
            retVal = processSdCommand2((byte) 8);
            SledLogger.log(4, true, logTag, ">>> 2.get status = " + retVal + " <<<");
        }
        // Only 0 or 1 count as an E710 answer. Values other than 0, 1, -32 and -1 still return
        // true with no fallback.
        if (!(retVal == 1 || retVal == 0)) {
            // no E710 module answered: fall back to the R2000 sled
            if (retVal == -32 || retVal == -1) {
                SledLogger.log(0, false, logTag, "Open [E710] failed, Try Open [R2000]");
                if (sledManager != null) {
                    // The port and the E710 read thread must be released before the reopen, or the
                    // two sessions overlap.
                    sledManager.BBSledClose();
                    stopReadThreadE710();
                    return openSled("RFR900");
                }
            }
        } else {
            SledLogger.log(2, true, logTag, ">>> Join with [E710] <<<");
            setSledType((byte) 2);
        }
        return true;
    }

    /**
     * Same command table as processSdCommand without -47, sent through sendBytes.
     */
    protected int processSdCommandRead(byte cmd, byte option) {
        SledLogger.log(3, false, logTag, "processSDCmd 2");
        if (!isSledAvailable()) {
            return -1;
        }
        registers.resetDefaults();
        registers.setSdCommand(cmd);
        if (cmd == -123) {
            notifyProgress(65824, 0);
        } else if (cmd == -122) {
            notifyProgress(65840, 0);
        } else if (cmd == -119) {
            notifyProgress(65888, 0);
        } else if (cmd == -117) {
            notifyProgress(67344, 0);
        } else if (cmd == -112) {
            notifyProgress(65872, 0);
        } else if (cmd == -106) {
            notifyProgress(66576, 0);
        } else if (cmd == -76) {
            notifyProgress(66656, 0);
        } else if (cmd == -74) {
            notifyProgress(66688, 0);
        } else if (cmd == -109) {
            notifyProgress(66336, 0);
        } else if (cmd == -108) {
            notifyProgress(66352, 0);
        } else {
            notifyProgress(0, getReaderState());
            return -1;
        }
        int result = sendBytes(new byte[]{cmd, option});
        if (result <= 0) {
            notifyProgress(0, getReaderState());
            return -1;
        }
        startSdResponseThread(0);
        SledLogger.log(3, false, logTag, "end processSDCmd 2");
        if (getResult() == null) {
            return -1;
        }
        return ByteConverter.parseIntOrMinusOne(getResult());
    }

    /**
     * Each supported param maps to one OEM register read. Others, or a failed read, return -1 with
     * progress reset.
     */
    protected int getOemSetting(int param) {
        SledLogger.log(3, false, logTag, "indyGetOemSetting");
        if (!isSledAvailable()) {
            return -1;
        }
        notifyProgress(0, getReaderState());
        notifyProgress(2048, 0);
        registers.resetDefaults();
        registers.setRFCommand(param);

        int result;
        if ( param == 11) {
            result = readOemDataRegister((short) 172);
        } else if ( param == 24) {
            result = readOemDataRegister((short) 140);
        } else if ( param == 35) {
            result = readOemDataRegister((short) 164);
        } else if ( param == 44) {
            result = readOemDataRegister((short) 166);
        } else if ( param == 68) {
            result = readOemDataRegister((short) 963);
        } else if ( param == 77) {
            result = readOemDataRegister((short)55);
        }else {
            notifyProgress(0, getReaderState());
            return -1;
        }
        if (result <= 0) {
            notifyProgress(0, getReaderState());
            return -1;
        }
        startIndySettingThread(0);
        SledLogger.log(3, false, logTag, "end indyGetOemSetting");
        if (getResult() == null) {
            return -1;
        }
        return ByteConverter.parseIntOrMinusOne(getResult());


    }

    protected int setRegSelSettingE710(int bank, SelectionCriteriaList selectionCriteriaList) {
        SledLogger.log(3, false, logTag, "indySetRegSelSettingE710");
        if (!isSledAvailable()) {
            return -1;
        }
        notifyProgress(0, getReaderState());
        registers.resetDefaults();
        registers.setRFCommand(bank);
        notifyProgress(1024, 0);
        int result = 0;
        // Only bank 37 applies selections. Any other bank leaves result at 0 and returns -1,
        // though progress is still reset.
        if (bank == 37) {
            copySelection(selectionCriteriaList);
            result = setSelections();
        }
        notifyProgress(0, 1024);
        if (result > 0) {
            return 0;
        }
        return -1;
    }

    /**
     * Writes an access through registers. The pwd hex length must be a multiple of 4, one word per
     * 4 chars, or nothing is written and -1 returns. The local mode parameter hides the field of
     * the same name and is only recorded in ReaderStatus.
     */
    protected int writeRegisters(int addr, int words, String pwd, String dataBytes, int mode) {
        SledLogger.log(3, false, logTag, "indyWrite");
        if (!isSledAvailable()) {
            return -1;
        }
        stats.resetDefaults();
        registers.resetDefaults();
        registers.setRFCommand(mode);
        int len = pwd.length();
        if (len % 4 == 0) {
            int numWords = len / 4;
            char[] hexChars = pwd.toCharArray();
            int[] packedData = new int[100];
            ByteConverter.packHexChars(packedData, hexChars);
            int status = ByteConverter.encodeAccessPassword(dataBytes);
            notifyProgress(0, getReaderState());
            notifyProgress(8, 0);
            writeRegister(2562, addr);
            writeRegister(2563, words);
            writeRegister(2566, status);
            writeRegister(2564, numWords);
            // The data registers hold 16 words per page, so offset counts the words past 16.
            // Example: 80 hex chars give 20 words, so offset is 4; words 0-15 go to page 0 and
            // words 16-19 to page 1. 16 words give offset 0 and no page 1.
            int offset = 0;
            if (numWords >= 17) {
                offset = numWords - 16;
            }
            // the data registers hold 16 words per page; page 1 carries the rest
            writeRegister(2568, 0);
            // All 16 page-0 registers are written even when fewer words were given.
            for (int i = 0; i < 16; i++) {
                // Each register value carries its word index in the upper 16 bits and the packed
                // word below it. Example: index 3 with word 0x1234 gives 0x00031234.
                int shifted = i << 16;
                int value = shifted | packedData[i];
                writeRegister((short) (2569 + i), value);
            }
            if (offset > 0) {
                writeRegister(2568, 1);
                for (int j = 0; j < offset; j++) {
                    int shiftedJ = (16 + j) << 16;
                    // packedData has 100 slots, so more than 100 words run past the array here.
                    int value2 = shiftedJ | packedData[16 + j];
                    SledLogger.log(3, true, logTag, "regValue = " + value2);
                    writeRegister((short) (2569 + j), value2);
                }
            }
            // This stays after every parameter and data register write.
            writeRegister(61440, 17);
            return 0;
        }
        return -1;
    }


    /**
     * Failures return the string "-1". On success getResult is returned unchecked, so it may be
     * null, unlike the int variants.
     */
    protected String processSdCommandString(byte cmd) {
        SledLogger.log(3, false, logTag, "processSDCmdString 1");
        if (!isSledAvailable()) {
            return Integer.toString(-1);
        }
        registers.resetDefaults();
        registers.setSdCommand(cmd);
        switch (cmd) {
            case -71:
                notifyProgress(66832, 0);
                break;
            case -69:
                notifyProgress(66864, 0);
                break;
            case -67:
                notifyProgress(66896, 0);
                break;
            case -65:
                notifyProgress(66928, 0);
                break;
            case 0:
                notifyProgress(65616, 0);
                break;
            case 9:
                notifyProgress(66080, 0);
                break;
            case 16:
                notifyProgress(65856, 0);
                break;
            case 23:
                notifyProgress(66400, 0);
                break;
            case 24:
                notifyProgress(66560, 0);
                break;
            default:
                notifyProgress(0, getReaderState());
                return Integer.toString(-1);
        }
        if (sendShortCommand(cmd) <= 0) {
            notifyProgress(0, getReaderState());
            return Integer.toString(-1);
        }
        startSdResponseThread(0);
        SledLogger.log(3, false, logTag, "end processSDCmdString 1");
        return getResult();
    }


    /**
     * Only keys 5, 17, 45, 50 and 63 are stored. Any other key is ignored but still returns 0. Key
     * 63 is also applied through setSimpleInventory.
     */
    protected int setSettingE710(int offset, String value) {
        SledLogger.log(3, false, logTag, "indySetSettingE710");
        if (!isSledAvailable()) {
            return -1;
        }
        int parsedValue = ByteConverter.toInt322(value, 0);
        if (offset != 5) {
            if (offset != 17) {
                if (offset != 45) {
                    if (offset != 50) {
                        if (offset == 63) {
                            transport.setSimpleMode(parsedValue);
                            setSimpleInventory(parsedValue);
                        }
                    } else {
                        transport.setRxCodec(parsedValue);
                    }
                } else {
                    // Key 45 is cleared first, so any value that is not 8 hex chars leaves it at
                    // 0.
                    transport.setLaserAimer(0);
                    if (value.length() == 8) {
                        byte[] bytes = ByteConverter.hexToBytes(value);
                        // This reads the 4 bytes big-endian, the inverse of getIndySetting key 45.
                        // Example: "0A0B0C0D" stores 0x0A0B0C0D.
                        int shift = ((bytes[0] & 255) << 24) + ((bytes[1] & 255) << 16) + ((bytes[2] & 255) << 8) + (bytes[3] & 255);
                        transport.setLaserAimer(shift);
                    }
                }
            } else {
                transport.setSoftwareVersion(parsedValue);
            }
        } else {
            transport.setApiLevel(parsedValue);
        }
        return 0;
    }

    protected int setRegSelSetting(int bank, SelectionCriteriaList selectionCriteriaList) {
        SledLogger.log(3, false, logTag, "indySetRegSelSetting");
        if (!isSledAvailable()) {
            return -1;
        }
        notifyProgress(0, getReaderState());
        registers.resetDefaults();
        registers.setRFCommand(bank);
        notifyProgress(1024, 0);
        int result = 0;
        // Same as setRegSelSettingE710 but through applySelections.
        if (bank == 37) {
            copySelection(selectionCriteriaList);
            result = applySelections();
        }
        notifyProgress(0, 1024);
        if (result > 0) {
            return 0;
        }
        return -1;
    }

    /**
     * Response threads stop before the read thread. connected is cleared even on failure, but
     * sledManager is kept and false is returned when BBSledClose gives -1 or no manager exists.
     */
    public boolean closeSled() {
        SledLogger.log(3, false, logTag, "closeSled");
        int closeResult = -1;
        stopIndySettingThread();
        stopSdResponseThread();
        stopInvResponseThread();
        stopAccessCmdResponseThread();
        stopAccessCmdTimeoutResponseThread();
        if (readThread != null) {
            if (readThread.getName().equals("SerialReadThread")) {
                stopReadThread();
            } else if (readThread.getName().equals("SerialReadThreadE710")) {
                stopReadThreadE710();
            }
        }
        ArrayList list = pendingCommands;
        if (list != null) {
            list.clear();
            pendingCommands = null;
        }
        if (sledManager != null) {
            closeResult = sledManager.BBSledClose();
        }
        if (statusMonitor != null) {
            statusMonitor.closeBarcode();
            statusMonitor.unregisterReceiver();
            statusMonitor = null;
        }
        SledEventReceiver receiver = connector;
        if (receiver != null) {
            receiver.unregister();
        }
        connected = false;
        debugEnabled = false;
        handler = null;
        if (closeResult == -1) {
            return false;
        }
        sledManager = null;
        return true;
    }



    private String pendingAddress;

    private Timer timer;

    
    private String lastResult;



    int errorCount2;



    public SledController(Context context, Handler parentHandler) {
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
        this.transport = new ReaderSettings();
        this.responseParser = new SelectParams();
        this.commandSender = new BarcodeParser();
        this.barcodeBuilder = new BarcodePacketBuilder();
        this.setBusy(false);
        this.matchCount = 0;
        this.abortRequested = false;
        this.onTagRead("-1");

        this.context = context;
        this.handler = parentHandler;

        this.connector = new SledEventReceiver(this.context, this.handler2);
        this.connector.register();

        this.debugEnabled = false;
        this.statusMonitor = new BarcodeController(this.context, this);
        this.statusMonitor.registerReceiver();
        this.statusMonitor.openBarcode((Handler)null);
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

        if(this.protocolHelper != null && this.protocolHelper.getCriteria() != null && this.protocolHelper.getCriteria().size() > 0) {
            retCode = 1;
            int criterionIdx = 0;

            for(SelectionCriteriaList.SelectionCriterion criterion : (ArrayList<SelectionCriteriaList.SelectionCriterion>) this.protocolHelper.getCriteria()) {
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
                SledController.this.setBusy(true);
                SledController.this.postEvent(0, 21, 0, null);
                // The OEM slots written below reuse the channel order this call stores in
                // settings, so both tables list the same channels in the same order.
                int nResult = SledController.this.setFrequencyHoppingTable(2, true);
                if(nResult != 0) {
                    SledLogger.log(0, true, SledController.logTag, "Region setting error nResult = " + nResult);
                    SledController.this.setBusy(false);
                    SledController.this.postEvent(0, 22, -1, null);
                } else {
                    int band = SledController.this.transport.getGlobalBand();
                    int freqCtrl;
                    if(SledController.this.mapCmdToType(band) == 1) {
                        freqCtrl = 336003840;
                    } else {
                        freqCtrl = 336003328;
                    }

                    // Address 172 is written with 250 before the slots and with the global band
                    // after them.
                    SledController.this.writeOemDataAndRead((short)172, 250);

                    // OEM slot i uses three addresses starting at 188 + 3*i, so slot 2 uses
                    // 194..196 and slot 49 ends at 337. Slots past the channel count get only the
                    // value 1 at the first address.
                    for(int i = 0; i < 50; ++i) {
                        if(i < SledController.this.transport.getMaxChannel()) {
                            SledController.this.writeOemDataAndRead((short)(i * 3 + 188), 3);
                            int channelData = 3;
                            if(band == 5) {
                                if(SledController.this.transport.getChannelArrayValue(i) < 10) {
                                    channelData = SledController.this.transport.getStartFreq() + SledController.this.transport.getChannelSpacing() * SledController.this.transport.getChannelArrayValue(i);
                                    channelData |= SledController.this.transport.getPllDivideRatio() << 16;
                                } else {
                                    channelData = 3661 + SledController.this.transport.getChannelSpacing() * (SledController.this.transport.getChannelArrayValue(i) - 10);
                                    channelData |= SledController.this.transport.getPllDivideRatio() << 16;
                                }
                            } else if(band != 13 && band != 14) {
                                channelData = SledController.this.transport.getStartFreq() + SledController.this.transport.getChannelSpacing() * SledController.this.transport.getChannelArrayValue(i);
                                channelData |= SledController.this.transport.getPllDivideRatio() << 16;
                            } else if(SledController.this.transport.getChannelArrayValue(i) < 3) {
                                if(SledController.this.transport.getChannelArrayValue(i) == 0) {
                                    channelData = SledController.this.transport.getStartFreq();
                                    channelData |= SledController.this.transport.getPllDivideRatio() << 16;
                                } else if(SledController.this.transport.getChannelArrayValue(i) == 1) {
                                    channelData = '\u23dc';
                                    channelData |= SledController.this.transport.getPllDivideRatio() << 16;
                                } else if(SledController.this.transport.getChannelArrayValue(i) == 2) {
                                    channelData = '\u23e8';
                                    channelData |= SledController.this.transport.getPllDivideRatio() << 16;
                                }
                            } else {
                                channelData = 9204 + SledController.this.transport.getChannelSpacing() * (SledController.this.transport.getChannelArrayValue(i) - 3);
                                channelData |= SledController.this.transport.getPllDivideRatio() << 16;
                            }

                            SledController.this.writeOemDataAndRead((short)(i * 3 + 189), channelData);
                            SledController.this.writeOemDataAndRead((short)(i * 3 + 190), freqCtrl);
                        } else {
                            SledController.this.writeOemDataAndRead((short)(i * 3 + 188), 1);
                        }
                    }

                    // getOemSetting(11) is issued after the band write and before the busy flag is
                    // cleared.
                    SledController.this.writeOemDataAndRead((short)172, SledController.this.transport.getGlobalBand());
                    SledController.this.getOemSetting(11);
                    SledController.this.setBusy(false);
                    SledController.this.postEvent(0, 22, 0, null);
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
        if(this.protocolHelper != null) {
            this.protocolHelper.getCriteria().clear();
        }

        byte[] command = new byte[]{(byte)0, (byte)52};
        return this.sendPacket(command);
    }

    private int setLinkProfile() {
        SledLogger.log(3, false, logTag, "indy_set_link_profile");
        this.writeOemDataAndRead((short)159, 17895696);
        // The profile sits in bits 8 and up with 1 in the low byte, so profile 3 becomes 0x301
        // (769). Only this second write's result is returned.
        return this.writeOemDataAndRead((short)140, this.transport.getLinkProfile() << 8 | 1);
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
        return this.writeOemDataAndRead((short)166, this.transport.getPowerLimitation());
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
        return this.writeOemDataAndRead((short)164, this.transport.getBaudRate());
    }

    private void loadSettings() {
        SledLogger.log(3, false, logTag, "loadSettings");
        // Each register setting is followed by a 20 ms pause before the next write.
        this.setRegSetting(33, Integer.toString(this.transport.getStartQValue()), Integer.toString(this.transport.getMinQValue()), Integer.toString(this.transport.getMaxQValue()), "0");
        ByteConverter.sleepQuietly(20L);
        this.setRegSetting(19, Integer.toString(this.transport.getDwellTime()), (String)null, (String)null, "0");
        ByteConverter.sleepQuietly(20L);
        this.setRegSetting(31, Integer.toString(this.transport.getPowerLevel()), (String)null, (String)null, "0");
        ByteConverter.sleepQuietly(20L);
        this.setRegSetting(40, Integer.toString(this.transport.getToggle()), (String)null, (String)null, "0");
        ByteConverter.sleepQuietly(20L);
        // Re-sends the current value of setting 25.
        this.setSetting(25, this.getIndySetting(25));
        ByteConverter.sleepQuietly(20L);
        // Selections are reapplied only when the list exists and is non-empty.
        if(this.protocolHelper != null && this.protocolHelper.getCriteria() != null && this.protocolHelper.getCriteria().size() > 0) {
            this.applySelections();
        }

    }

    private synchronized void stopIndySettingThread() {
        SledLogger.log(3, false, logTag, "stopIndySettingResponseThread");
        if(this.configReader != null) {
            this.configReader.cancel();
            this.configReader = null;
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
        SledLogger.log(3, false, logTag, "sec = " + sec + " min = " + min + " hour = " + hour + " day = " + day + " mon = " + month + " year = " + year);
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

    private synchronized void stopSdResponseThread() {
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
                SledController.this.onPollTimeout();
            }
        };
        this.timer = new Timer();
        this.timer.schedule(this.timeoutTask, this.transport.getINVTimeout());
    }

    private synchronized void stopInvResponseThread() {
        SledLogger.log(3, false, logTag, "stopINVResponseThread");
        if(this.tagBuffer != null) {
            this.tagBuffer.cancel();
            this.tagBuffer = null;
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
                ((SerialReadThread)this.readThread).quit();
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
        switch(this.transport.getGlobalBand()) {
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
        int region = this.transport.getGlobalBand();
        // A region of -1 is replaced by region 1 and stored back into settings before the table is
        // built.
        if(region == -1) {
            this.transport.setGlobalBand(1);
            region = this.transport.getGlobalBand();
        }

        switch(region) {
            case 0:
                this.transport.setMaxChannel(6);
                this.transport.setStartFreq(9173);
                this.transport.setChannelSpacing(6);
                this.transport.setPllDivideRatio(60);
                break;
            case 1:
            case 31:
                this.transport.setMaxChannel(4);
                this.transport.setStartFreq(8657);
                this.transport.setChannelSpacing(6);
                this.transport.setPllDivideRatio(60);
                break;
            case 2:
            case 33:
            case 35:
                this.transport.setMaxChannel(50);
                this.transport.setStartFreq(3611);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(24);
                break;
            case 3:
                this.transport.setMaxChannel(12);
                this.transport.setStartFreq(3681);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(24);
                break;
            case 4:
                this.transport.setMaxChannel(4);
                this.transport.setStartFreq(3701);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(24);
                break;
            case 5:
                this.transport.setMaxChannel(35);
                this.transport.setStartFreq(3611);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(24);
                break;
            case 6:
                this.transport.setMaxChannel(4);
                this.transport.setStartFreq(3693);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(24);
                break;
            case 7:
                this.transport.setMaxChannel(16);
                this.transport.setStartFreq(7365);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(48);
                break;
            case 8:
            case 19:
            case 22:
            case 25:
                this.transport.setMaxChannel(10);
                this.transport.setStartFreq(3681);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(24);
                break;
            case 9:
                this.transport.setMaxChannel(4);
                this.transport.setStartFreq(8651);
                this.transport.setChannelSpacing(6);
                this.transport.setPllDivideRatio(60);
                break;
            case 10:
                this.transport.setMaxChannel(6);
                this.transport.setStartFreq(3681);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(24);
                break;
            case 11:
            case 15:
                this.transport.setMaxChannel(4);
                this.transport.setStartFreq(8657);
                this.transport.setChannelSpacing(6);
                this.transport.setPllDivideRatio(60);
                break;
            case 12:
                this.transport.setMaxChannel(1);
                this.transport.setStartFreq(3665);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(24);
                break;
            case 13:
                this.transport.setMaxChannel(6);
                this.transport.setStartFreq(9168);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(60);
                break;
            case 14:
                this.transport.setMaxChannel(19);
                this.transport.setStartFreq(9168);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(60);
                break;
            case 16:
                this.transport.setMaxChannel(8);
                this.transport.setStartFreq(3677);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(24);
                break;
            case 17:
                this.transport.setMaxChannel(2);
                this.transport.setStartFreq(8677);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(60);
                break;
            case 18:
                this.transport.setMaxChannel(11);
                this.transport.setStartFreq(3689);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(24);
                break;
            case 20:
                this.transport.setMaxChannel(25);
                this.transport.setStartFreq(3661);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(24);
                break;
            case 21:
                this.transport.setMaxChannel(4);
                this.transport.setStartFreq(3673);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(24);
                break;
            case 23:
                this.transport.setMaxChannel(17);
                this.transport.setStartFreq(9156);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(60);
                break;
            case 24:
            case 27:
                this.transport.setMaxChannel(12);
                this.transport.setStartFreq(3689);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(24);
                break;
            case 26:
                this.transport.setMaxChannel(22);
                this.transport.setStartFreq(3665);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(24);
                break;
            case 28:
                this.transport.setMaxChannel(10);
                this.transport.setStartFreq(3675);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(24);
                break;
            case 29:
            case 36:
                this.transport.setMaxChannel(3);
                this.transport.setStartFreq(8663);
                this.transport.setChannelSpacing(6);
                this.transport.setPllDivideRatio(60);
                break;
            case 30:
                this.transport.setMaxChannel(12);
                this.transport.setStartFreq(3661);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(24);
                break;
            case 32:
                this.transport.setMaxChannel(17);
                this.transport.setStartFreq(3653);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(24);
                break;
            case 34:
                this.transport.setMaxChannel(10);
                this.transport.setStartFreq(3681);
                this.transport.setChannelSpacing(2);
                this.transport.setPllDivideRatio(24);
                break;
            case 37:
                this.transport.setMaxChannel(4);
                this.transport.setStartFreq(8663);
                this.transport.setChannelSpacing(6);
                this.transport.setPllDivideRatio(60);
                break;
            case 38:
                this.transport.setMaxChannel(3);
                this.transport.setStartFreq(9163);
                this.transport.setChannelSpacing(12);
                this.transport.setPllDivideRatio(60);
                break;
            // Unknown regions return before the channel array or any register is touched.
            default:
                return -1;
        }

        this.transport.clearChannelArray();

        // Fill the channel table with distinct random channel indices; a duplicate draw retries the same slot
        int maxCnt;
        int writeHoppingData;
        for(maxCnt = 0; maxCnt < this.transport.getMaxChannel(); ++maxCnt) {
            // With max >= 0, uniformRandom returns a value in [0, max], so the cast gives whole
            // channel indices counted from 0.
            writeHoppingData = (int)this.uniformRandom((double)this.transport.getMaxChannel());

            int nError;
            for(nError = 0; nError < maxCnt; ++nError) {
                if(this.transport.getChannelArrayValue(nError) == writeHoppingData) {
                    break;
                }
            }

            if(nError < maxCnt) {
                --maxCnt;
            } else {
                this.transport.setChannelArrayValue(maxCnt, writeHoppingData);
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
        maxCnt = nTableBit == 2?50:this.transport.getMaxChannel();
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
        if(this.transport.getHopping()) {
            for(i = 0; i < maxCnt; ++i) {
                // Each slot is written as index (3073), frequency data (3075), control word (3076)
                // and enable flag (3074), in that order.
                this.writeRegister(3073, i);
                if(region == 5) {
                    if(this.transport.getChannelArrayValue(i) < 10) {
                        // Frequency data is base + spacing * channel in the low 16 bits and the
                        // PLL divide ratio from bit 16 up. For region 5, channel 4 gives 3611 +
                        // 2*4 = 3619, ORed with 24 << 16.
                        writeHoppingData = this.transport.getStartFreq() + this.transport.getChannelSpacing() * this.transport.getChannelArrayValue(i);
                        writeHoppingData |= this.transport.getPllDivideRatio() << 16;
                        this.writeRegister(3075, writeHoppingData);
                    } else {
                        // Region 5 channels 10 and up restart from base 3661, so channel 12 with
                        // spacing 2 gives 3661 + 4 = 3665.
                        writeHoppingData = 3661 + this.transport.getChannelSpacing() * (this.transport.getChannelArrayValue(i) - 10);
                        writeHoppingData |= this.transport.getPllDivideRatio() << 16;
                        this.writeRegister(3075, writeHoppingData);
                    }
                } else if(region != 13 && region != 14) {
                    writeHoppingData = this.transport.getStartFreq() + this.transport.getChannelSpacing() * this.transport.getChannelArrayValue(i);
                    writeHoppingData |= this.transport.getPllDivideRatio() << 16;
                    this.writeRegister(3075, writeHoppingData);
                } else if(this.transport.getChannelArrayValue(i) < 3) {
                    if(this.transport.getChannelArrayValue(i) == 0) {
                        writeHoppingData = this.transport.getStartFreq();
                        writeHoppingData |= this.transport.getPllDivideRatio() << 16;
                        this.writeRegister(3075, writeHoppingData);
                    } else if(this.transport.getChannelArrayValue(i) == 1) {
                        writeHoppingData = '\u23dc';
                        writeHoppingData |= this.transport.getPllDivideRatio() << 16;
                        this.writeRegister(3075, writeHoppingData);
                    } else if(this.transport.getChannelArrayValue(i) == 2) {
                        writeHoppingData = '\u23e8';
                        writeHoppingData |= this.transport.getPllDivideRatio() << 16;
                        this.writeRegister(3075, writeHoppingData);
                    }
                } else {
                    writeHoppingData = 9204 + this.transport.getChannelSpacing() * (this.transport.getChannelArrayValue(i) - 3);
                    writeHoppingData |= this.transport.getPllDivideRatio() << 16;
                    this.writeRegister(3075, writeHoppingData);
                }

                this.writeRegister(3076, freqCtrl);
                // Slots at or past the region's channel count are written but left disabled, and
                // so is every slot when isHoppEnable is false.
                writeResult = this.writeRegister(3074, isHoppEnable && i < this.transport.getMaxChannel()?1:0);
            }
        } else {
            for(i = 0; i < maxCnt; ++i) {
                this.writeRegister(3073, i);
                if(region == 5) {
                    if(i < 10) {
                        writeHoppingData = this.transport.getStartFreq() + this.transport.getChannelSpacing() * i;
                        writeHoppingData |= this.transport.getPllDivideRatio() << 16;
                    } else {
                        writeHoppingData = 3661 + this.transport.getChannelSpacing() * (i - 10);
                        writeHoppingData |= this.transport.getPllDivideRatio() << 16;
                    }
                } else if(region != 13 && region != 14) {
                    writeHoppingData = this.transport.getStartFreq() + this.transport.getChannelSpacing() * i;
                    writeHoppingData |= this.transport.getPllDivideRatio() << 16;
                } else if(i < 3) {
                    if(i == 0) {
                        writeHoppingData = this.transport.getStartFreq();
                        writeHoppingData |= this.transport.getPllDivideRatio() << 16;
                    } else if(i == 1) {
                        writeHoppingData = '\u23dc';
                        writeHoppingData |= this.transport.getPllDivideRatio() << 16;
                    } else if(i == 2) {
                        writeHoppingData = '\u23e8';
                        writeHoppingData |= this.transport.getPllDivideRatio() << 16;
                    }
                } else {
                    writeHoppingData = 9204 + this.transport.getChannelSpacing() * (i - 3);
                    writeHoppingData |= this.transport.getPllDivideRatio() << 16;
                }

                this.writeRegister(3075, writeHoppingData);
                this.writeRegister(3076, freqCtrl);
                writeResult = this.writeRegister(3074, i == this.transport.getChannelNumber()?1:0);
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
			int cmd = getRFAccessCmd(registers.getRFCommand());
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
					startAccessTimeoutThread(transport.getDwellTime() + 1000);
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

			stats.resetDefaults();

			if(transport.getSimpleMode() == 0) {
				if(stats.getAccessState() != 1) {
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
					if (transport.getRssiTracking() > 0) {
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
						if (null != rec && !TextUtils.isEmpty(rec.getDecoded())) {
							sb.append(";epcdc:");
							sb.append(rec.getDecoded());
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
			stats.setTagIndex(result);
			stats.setTagOffset(op_pc);

			// Flag bit 1 only moves a status of 0 to 1 and carries no data.
			if ((flags & 2) > 0) {
				if (stats.getAccessState() == 0) {
					stats.setAccessState(1);
				}
				break;
			}

			// Flag bit 0 maps the tag error to an error code only while status is still 0. The
			// mapping is 2→12, 3→13, 4→14 and 0xffff→10, and any other value passes through
			// unchanged.
			if ((flags & 1) > 0) {
				if (stats.getAccessState() == 0) {
					int i = stats.getTagOffset();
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
					stats.setTagOffset(offset);
				}
				break;
			}
			stats.clearAccess();

			// Only these three opcodes carry data. For example, seq_num 8 gives 8 * 4 - 12 = 20.
			if (0xc2 == op_cmd || 0x30 == op_cmd || 0x31 == op_cmd) {
				int bit_count = (seq_num * 4) - 12;
				if (bit_count <= 0) {
					break;
				}

				// Data is kept only after a bit-1 packet has set status 1, or while reader-state
				// bit 0 is set.
				if (stats.getAccessState() == 1 || (getReaderState() & 1) > 0) {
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
					stats.setTagData(epcHex);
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
				this.frequency = new StringBuilder(String.format("%d.%0" + (Integer.toString(numerator).length() - 1) + "d", mFre, dFre)).toString();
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
		int flags = Bits.optionBit() | Bits.modeField(0);
		result += writeRegister(2309, flags);
		return result;
	}

	private int readPowerLevel() {
		int powerLevel = transport.getDwellTime();
		return writeRegister(1797, powerLevel);
	}

	private int applySelections() {
		int result = 0;
		SelectionCriteriaList selConfig = protocolHelper;
		if (selConfig != null) {
			// An empty or null criteria list leaves every slot as it was. Otherwise criterion k
			// fills slot k, and the remaining slots up to 7 are disabled by writing 0 to 2049.
			if (selConfig.getCriteria() != null && protocolHelper.getCriteria().size() > 0) {
				int count = 0;
				int n = 0;
				for (SelectionCriteriaList.SelectionCriterion selEntry : (ArrayList<SelectionCriteriaList.SelectionCriterion>) protocolHelper.getCriteria()) {
					result += writeRegister(2048, count);
					result += writeRegister(2049, Bits.enableBit() | Bits.targetField(4) | Bits.actionField(selEntry.getActionType()) | Bits.truncateField(0));
					result += writeRegister(2050, Bits.memBankField(selEntry.getMemType()) | Bits.bankReservedField(0));
					result += writeRegister(2051, selEntry.getStartPos());
					result += writeRegister(2052, Bits.maskLengthField(selEntry.getMaskLength()) | Bits.lengthReservedField(0));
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
		SelectionCriteriaList selConfig = protocolHelper;
		if (selConfig != null) {
			selConfig.getCriteria().clear();
		}
		int result = 0;
		int n = 7;
		while (n >= 0) {
			writeRegister(2048, n);
			result += writeRegister(2049, Bits.enableBit() | Bits.targetField(4) | Bits.actionField(0) | Bits.truncateField(0));
			result += writeRegister(2050, Bits.memBankField(responseParser.getBank()) | Bits.bankReservedField(0));
			result += writeRegister(2051, responseParser.getBitPointer());
			result += writeRegister(2052, Bits.maskLengthField(responseParser.getBitCount()) | Bits.lengthReservedField(0));
			writeMaskRegister((short)2053, responseParser.getBitCount(), responseParser.getMask());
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
		byte[] buff = macCommands.getRadioRebootData();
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
		registers.resetDefaults();
		registers.setSdCommand(cmd);
		long timeout = 0L;
		switch (cmd) {
		case -128: {
			notifyProgress(65792, 0);
			byte[] args = getCurrentTime();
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
			return ByteConverter.parseIntOrMinusOne(getResult());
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
			return ByteConverter.parseRadixInt(getResult(), 10);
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
		return ByteConverter.parseIntOrMinusOne(getResult());
	}
    private static final String TAG = SledController.class.getSimpleName();
    private SledBinder mSledConnection;
    private boolean mBTPowerOnDelay;
    boolean pendingFlag;

    private TimerTask mDelayTimerTask;
    private String strFreq = null;
    private boolean mAbortDeviceMode = false;

    // Channel values collected while detecting the frequency region.
    private ArrayList mPendingAccessTasks = new ArrayList();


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
                        String tempPcEpc = getPcEpcHex(byteFullEpc, readingEnabled);
                        StringBuilder stringBuilder = new StringBuilder(tempPcEpc);
                        int rssiInt = reData[3 + epcLength + 2] & 0xff;
                        int bytesInt = reData[3 + epcLength + 3] & 0xff;
                        short shortRssi = (short) ((bytesInt << 8) | rssiInt);
                        double rssi = shortRssi / 10.0;
                        if (ready && minRssi > rssi) {
                            SledLogger.log(Log.DEBUG, false, TAG, "RssiLimitation = " + minRssi + " ,rssi = " + rssi);
                            break;
                        }
                        if (transport.getRssiTracking() > 0) {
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
                        if (warned) {
                            EpcRecord record = EpcDatabase.getInstance().find(stringBuilder.toString());
                            if (record != null && !TextUtils.isEmpty(record.getDecoded())) {
                                stringBuilder.append(";epcdc:").append(record.getDecoded());
                            }
                        }

                        if (scanning) {
                            postMessageRaw(0, 17, 0, ByteConverter.clampedIndex(rssi));
                        } else if (paused) {
                            stringBuilder.append(";loc:").append(ByteConverter.clampedIndex(rssi));
                            postEvent(0, 5, 0, stringBuilder.toString());
                        } else {
                            if (errorFlag) {
                                byte phase = (byte) (reData[3 + epcLength + 6] & 0xff);
                                stringBuilder.append(":pha:").append(phase);
                                SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_INVEN_DATA::errorFlag");
                            }
                            if (deviceFound) {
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
                                    String strFreq = String.format("%d.%0" + (Integer.toString(divider).length() - 1) + "d", whole, decimal);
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
                        challenge.append(";tid:").append(ByteConverter.bytesToHex(byteDataTid));
                        SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_AUTHENTICATE_M775_REPORT::TID = " + challenge);


                        byte[] DataAuth = new byte[6];
                        System.arraycopy(reData, (epcLengthBytesin + 12), DataAuth, 0, 6);
                        challenge.append(";challenge:").append(ByteConverter.bytesToHex(DataAuth));
                        SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_AUTHENTICATE_M775_REPORT::AUTH = " + challenge);

                        byte[] byteDataTag = new byte[8];
                        System.arraycopy(reData, (epcLengthBytesin + 18), byteDataTag, 0, 8);
                        challenge.append(";response:").append(ByteConverter.bytesToHex(byteDataTag));
                        SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_AUTHENTICATE_M775_REPORT::RESPONSE = " + challenge);

                        postEvent(0, 56, 0, challenge.toString());
                        break;

                    case 41: // access report
                        int nReaderState = getReaderState();

                        int nCommand = getRFAccessCmd(registers.getRFCommand());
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
                            int nVal = ByteConverter.bytesToInt32(byteTarget, ((reLen - 4)));
                            if (nVal != -1) transport.setInventorySessionTarget(nVal);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_TARGET SUCCESS::v = " + nVal);
                            onTagRead(Integer.toString(transport.getInventorySessionTarget()));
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
                            int nVal = ByteConverter.bytesToInt32(byteToggle, ((reLen - 4)));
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
                            int nVal = ByteConverter.bytesToInt32(byteDuty, ((reLen - 4)));
                            if (nVal != -1) transport.setDutyCycle(nVal);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_DUTY::v = " + nVal);
                            onTagRead(Integer.toString(transport.getDutyCycle()));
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
                            int nVal = ByteConverter.bytesToInt32(byteDwell, ((reLen - 4)));
                            if (nVal != -1) transport.setDwellTime(nVal);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_DWELL SUCCESS::v = " + nVal);
                            onTagRead(Integer.toString(transport.getDwellTime()));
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
                            int nVal = ByteConverter.bytesToInt32(byteAccessTimeout, ((reLen - 4)));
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
                            transport.setStartQValue(startQ);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_SINGULATION SUCCESS" + "::minQ = " + minQ + " ,startQ = " + startQ + " ,maxQ = " + maxQ);
                            onTagRead(Integer.toString(transport.getStartQValue()));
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
                            int readerSession = ByteConverter.bytesToInt32(byteSession, ((reLen - 4)));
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
                            int nVal = ByteConverter.bytesToInt32(byteSelectFlag, ((reLen - 4)));
                            if (nVal != -1) transport.setSelectionFlag(nVal);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_SELECT_FLAG SUCCESS::v = " + nVal);
                            onTagRead(Integer.toString(transport.getSelectionFlag()));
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
                            int pointer = ByteConverter.bytesToInt32(byteSelParm, 4 + 3);
                            if ((pointer > 0) && (bank == 1)) pointer = pointer - 16;
                            pointer = pointer / 4;
                            byte length = byteSelParm[8];
                            byte truncated = byteSelParm[9];
                            int byteMaskLen = (reLen - 13);
                            byte[] byteMask = new byte[byteMaskLen];
                            System.arraycopy(byteSelParm, 4 + 4 + 2, byteMask, 0, byteMaskLen);
                            mHexString = ByteConverter.bytesToHex(byteMask);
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
                            int nVal = ByteConverter.bytesToInt32(getRFMode, ((reLen - 4)));
                            if (nVal != -1) transport.setLinkProfile(nVal);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_RF_MODE SUCCESS::v = " + nVal);
                            onTagRead(Integer.toString(transport.getLinkProfile()));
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
                            int power = ByteConverter.bytesToInt32(powerData, ((reLen - 4)));
                            if (power != -1) transport.setPowerLevel(power);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_RF_POWER SUCCESS::v = " + power);
                            onTagRead(Integer.toString(transport.getPowerLevel() / 100));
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
                            int power = ByteConverter.bytesToInt32(powerLimitData, ((reLen - 4)));
                            if (power != -1) transport.setPowerLimitation(power / 100);
                            SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_RF_POWER_LIMIT SUCCESS::v = " + transport.getPowerLimitation());
                            onTagRead(Integer.toString(transport.getPowerLimitation()));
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
                        int nValue = ByteConverter.bytesToInt32(byteRegion, ((reLen - 4)));

                        if (nValue != -1) transport.setGlobalBand(nValue);
                        SledLogger.log(Log.DEBUG, false, "PCP", " CODE_E710_GET_REGION::v = " + nValue);
                        onTagRead(Integer.toString(transport.getGlobalBand()));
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
                                    final String channelValue = Integer.toString(ByteConverter.bytesToInt32(temp, 3));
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
                                    nIntchannel = ByteConverter.bytesToInt32(temp, 3);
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
                registers.setAllValues(ByteConverter.readInt16(pkt, 3), ByteConverter.readInt32(pkt, 7), 0);
                if (registers.getAddress() == 1798) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    // A reading of -1 is treated as "no value": the cached setting is kept and
                    // reported instead. Most registers below follow this rule.
                    if (v != -1) transport.setPowerLevel(v);
                    v = transport.getPowerLevel();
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
                    if (v != -1) { String x = Integer.toHexString(v); int r = ByteConverter.toInt322(x, 0); SledLogger.log(3, false, logTag, "DYN RF MODE = (int)" + v + " ,x = 0x" + x + " ,r = " + r); transport.setDYNRFMode(r); }
                    SledLogger.log(3, false, logTag, "DYN RF MODE = " + transport.getDYNRFMode());
                    onTagRead(Integer.toString(transport.getDYNRFMode()));
                } else if (registers.getAddress() == 3098) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    if (v != -1) { String x = Integer.toHexString(v); int r = ByteConverter.toInt322(x, 0); SledLogger.log(3, false, logTag, "DYN START Q = (int)" + v + " ,x = 0x" + x + " ,r = " + r); transport.setDYNStartQ(r); }
                    SledLogger.log(3, false, logTag, "DYN START Q = " + transport.getDYNStartQ());
                    onTagRead(Integer.toString(transport.getDYNStartQ()));
                } else if (registers.getAddress() == 3099) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    if (v != -1) { String x = Integer.toHexString(v); int r = ByteConverter.toInt322(x, 0); SledLogger.log(3, false, logTag, "DYN MODE SQEUENCE = (int)" + v + " ,x = 0x" + x + " ,r = " + r); transport.setDYNModeSequence(r); }
                    SledLogger.log(3, false, logTag, "DYN MODE SQEUENCE = " + transport.getDYNModeSequence());
                    onTagRead(Integer.toString(transport.getDYNModeSequence()));
                } else if (registers.getAddress() == 3100) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    if (v != -1) { String x = Integer.toHexString(v); int r = ByteConverter.toInt322(x, 0); SledLogger.log(3, false, logTag, "DYN MIN_MAX_Q_PER_MODE = (int)" + v + " ,x = 0x" + x + " ,r = " + r); transport.setDYNModeQPerMode(r); }
                    SledLogger.log(3, false, logTag, "DYN MIN_MAX_Q_PER_MODE = " + transport.getDYNModeQPerMode());
                    onTagRead(Integer.toString(transport.getDYNModeQPerMode()));
                } else if (registers.getAddress() == 513) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    if (v != -1) transport.setLinkMode(v);
                    SledLogger.log(3, false, logTag, "carier v = " + v);
                    v = transport.getLinkMode();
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
                        transport.setLinkFrequency(bls);
                    }
                    onTagRead(transport.getLinkFrequency());
                } else if (registers.getAddress() == 3074) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    if (v != -1) transport.setCycleTime(v);
                    onTagRead(Integer.toString(transport.getCycleTime()));
                } else if (registers.getAddress() == 2321) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    SledLogger.log(3, true, logTag, "# 0x0911 = " + v);
                } else if (registers.getAddress() == 2322) {
                    SledLogger.log(3, true, logTag, "# 0x0912 = " + ByteConverter.readInt32(pkt, 7));
                } else if (registers.getAddress() == 2323) {
                    SledLogger.log(3, true, logTag, "# 0x0913 = " + ByteConverter.readInt32(pkt, 7));
                } else if (registers.getAddress() == 2324) {
                    SledLogger.log(3, true, logTag, "# 0x0914 = " + ByteConverter.readInt32(pkt, 7));
                } else if (registers.getAddress() == 2309) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    if (v != -1) transport.setToggle(v);
                    v = transport.getToggle();
                    onTagRead(Integer.toString(v));
                } else if (registers.getAddress() == 2307) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    // Three 4-bit fields are packed low to high: v=0x321 gives A=1, B=2, C=3. The
                    // command set before the request decides which field is reported.
                    if (v != -1) { transport.setStartQValue(v & 0xF); transport.setMaxQValue((v >> 4) & 0xF); transport.setMinQValue((v >> 8) & 0xF); }
                    if (registers.getRFCommand() == 33) onTagRead(Integer.toString(transport.getStartQValue()));
                    else if (registers.getRFCommand() == 26) onTagRead(Integer.toString(transport.getMaxQValue()));
                    else if (registers.getRFCommand() == 28) onTagRead(Integer.toString(transport.getMinQValue()));
                } else if (registers.getAddress() == 1797) {
                    int v = ByteConverter.readInt32(pkt, 7);
                    if (v != -1) transport.setDwellTime(v);
                    onTagRead(Integer.toString(transport.getDwellTime()));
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
                registers.setAllValues(ByteConverter.readInt32(pkt, 27), ByteConverter.readInt32(pkt, 31), ByteConverter.readInt32(pkt, 47));
                if (registers.getAddress() == 172) {
                    transport.setGlobalBand(registers.getValue());
                    onTagRead(Integer.toString(transport.getGlobalBand()));
                } else if (registers.getAddress() == 0x8C) {
                    // The link profile is taken from the bits above the low 8 of the register value.
                    transport.setLinkProfile(registers.getValue() >> 8);
                    onTagRead(Integer.toString(transport.getLinkProfile()));
                } else if (registers.getAddress() == 0xA4) {
                    transport.setBaudRate(registers.getValue());
                    onTagRead(Integer.toString(transport.getBaudRate()));
                } else if (registers.getAddress() == 0xA6) {
                    transport.setPowerLimitation(registers.getValue());
                    onTagRead(Integer.toString(transport.getPowerLimitation() / 10));
                } else if (registers.getAddress() == 0x3C3) {
                    transport.setOemRegister963(registers.getValue());
                    onTagRead(Integer.toString(transport.getOemRegister963()));
                } else if (registers.getAddress() == 0x037) {
                    transport.setOemRegister55(registers.getValue());
                    onTagRead(Integer.toString(transport.getOemRegister55()));
                }
            }
            notifyProgress(0, 2048);
        } else if (state == 4096) {
            if (pkt.length >= 32) {
                registers.setStatus(ByteConverter.readInt32(pkt, 31));
                onTagRead(Integer.toString(0));
            }
            notifyProgress(0, 4096);
        } else if (state == 8192) {
            if (pkt.length >= 64) {
                // pkt[60] is a signed byte, so values above 127 are stored as negative codes.
                registers.setStatus(pkt[60]);
                if (registers.getStatus() == 14) onTagRead(Integer.toString(0));
            }
            notifyProgress(0, 8192);
        } else if (state == 16384) {
            if (pkt.length >= 16) {
                registers.setStatus(pkt[12]);
                if (registers.getStatus() == 0) onTagRead(Integer.toString(0));
            }
            notifyProgress(0, 16384);
        } else if (state == 32768) {
            if (pkt.length >= 16) {
                registers.setStatus(pkt[12]);
                if (registers.getStatus() == 10 || registers.getStatus() == 9) onTagRead(Integer.toString(0));
            }
            notifyProgress(0, 32768);
        } else {
            pktType = processCmdPacket(pkt);
            SledLogger.log(3, false, "PCP", "AnalyzerRF::nPacketType = " + pktType + ", state = " + state);
            if (pktType == 1) {
                // The bit-2 check comes before the bit-1 check, so when both bits are set only
                // message 5 is scheduled. Either one returns before the access-command handling.
                if ((state & 2) > 0) {
                    handler2.sendEmptyMessageDelayed(5, transport.getIdleTime());
                    return pktType;
                }
                if ((state & 1) > 0) {
                    handler2.sendEmptyMessageDelayed(32, transport.getIdleTime());
                    return pktType;
                }
                int cmd = getRFAccessCmd(registers.getRFCommand());
                // Only these access commands get retry or result reporting. Any other command just
                // clears the state.
                if (cmd == 51 || cmd == 52 || cmd == 7 || cmd == 8 || cmd == 9 || cmd == 10 || cmd == 11 || cmd == 12 || cmd == 13 || cmd == 14 || cmd == 15 || cmd == 16) {
                    if (stats.isIdle()) {
                        // Once the retry limit is reached, the operation ends with -32 instead of
                        // another attempt.
                        if (stats.isWatchTimedOut(transport.getAccessTimeout(), true)) {
                            notifyProgress(0, getReaderState());
                            postEvent(0, cmd, -32, null);
                            return pktType;
                        } else {
                            // Each access state has its own retry message, sent after the ack
                            // delay. A state not listed here ends the operation without posting an
                            // event.
                            if (state == 4) handler2.sendEmptyMessageDelayed(6, transport.getAccessIdleTime());
                            else if (state == 8) handler2.sendEmptyMessageDelayed(22, transport.getAccessIdleTime());
                            else if (state == 16) handler2.sendEmptyMessageDelayed(23, transport.getAccessIdleTime());
                            else if (state == 32) handler2.sendEmptyMessageDelayed(24, transport.getAccessIdleTime());
                            else if (state == 64) handler2.sendEmptyMessageDelayed(25, transport.getAccessIdleTime());
                            else if (state == 256) handler2.sendEmptyMessageDelayed(26, transport.getAccessIdleTime());
                            else if (state == 128) handler2.sendEmptyMessageDelayed(27, transport.getAccessIdleTime());
                            else notifyProgress(0, getReaderState());
                        }
                    } else {
                        notifyProgress(0, getReaderState());
                        if (stats.getSuccessfulAccessPackets() > 0) {
                            // Read data is attached only for states 4, 4194304 and 8388608. Other
                            // successful commands post null.
                            if (state == 4 || state == 4194304 || state == 8388608) postEvent(0, cmd, 0, stats.getTagData());
                            else postEvent(0, cmd, 0, null);
                        } else if (stats.getTagErrorCode() > 0) {
                            // An access error of 0 is mapped to -1, so a failure is never reported
                            // with the success code 0.
                            int r = (stats.getProErrorCode() == 0) ? -1 : stats.getProErrorCode();
                            postEvent(0, cmd, r, null);
                        } else {
                            // With no successes, no failures and no recorded error, the result is
                            // reported as -32.
                            int ev = (stats.getBackScatteredError() == 0) ? -32 : stats.getBackScatteredError();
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
        setAccessCndRunning(false);
        if (getReaderState() != 0) {
            // State 1 returns here without clearing its bits or posting an event; only the access
            // flag has been reset.
            if (getReaderState() == 1) {
                SledLogger.log(0, true, logTag, "indyAccessCmdFailed::Ignore failed when cosutom inventory");
                return;
            }
            notifyProgress(0, getReaderState());
            int cmd = getRFAccessCmd(registers.getRFCommand());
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
        registers.resetDefaults();
        registers.setRFCommand(param);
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
        int cmd = getRFAccessCmd(registers.getRFCommand());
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
            case 5: transport.setApiLevel(vInt); break;
            case 17: transport.setSoftwareVersion(vInt); break;
            case 25: transport.setScanProfile(vInt); break;
            case 38: transport.setScanSession(vInt); break;
            case 39: transport.setScanTransMode(vInt); break;
            case 45:
                transport.setLaserAimer(0);
                // Only an 8-character hex string is decoded, as a big-endian 32-bit value:
                // "0000012C" gives 300. Any other length leaves Eta at 0.
                if (param2.length() == 8) {
                    byte[] m = ByteConverter.hexToBytes(param2);
                    int e = (((m[0]&0xFF)<<24)+((m[1]&0xFF)<<16)+((m[2]&0xFF)<<8)+(m[3]&0xFF));
                    transport.setLaserAimer(e);
                }
                break;
            case 50: transport.setRxCodec(vInt); break;
            case 51: transport.setScanMode(vInt); break;
            case 52: transport.setTxCodec(vInt); break;
            // Setting 63 also applies simple inventory immediately with the same value.
            case 63: transport.setSimpleMode(vInt); setSimpleInventory(vInt); break;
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
            setQValue(Integer.toString(transport.getStartQValue()), Integer.toString(transport.getMinQValue()), Integer.toString(transport.getMaxQValue()));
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
            ArrayList<SelectionCriteriaList.SelectionCriterion> list = protocolHelper.getCriteria();
            // Matching is enabled only when there is exactly one criterion and its memory type is
            // 1. Every other case falls through to the disabling write at the end.
            if (list != null && list.size() == 1) {
                if (list.get(0).getMemTypeInt() == 1) {
                    if (enable) {
                        int base = 0;
                        // The offset field is the start position in words times 4, so a start word
                        // of 2 gives an offset of 8.
                        int value = Bits.epcMatchCfgMatch(base) | 1 | Bits.epcMatchCfgLen(list.get(0).getMaskBitLength()) | Bits.epcMatchCfgOff((list.get(0).getStartPosWord()) * 4) | Bits.epcMatchCfgRfu1(base);
                        ret = writeRegister(2321, value);
                        // The adjusted ret is only logged. This path returns 0 whatever the
                        // register writes return.
                        ret -= 1;
                        writeMaskRegister((short)2322, list.get(0).getMaskBitLength(), list.get(0).getMaskString());
                        SledLogger.log(3, true, logTag, "postmatch::filter enable, mask = " + list.get(0).getMaskString() +
                                " ,start pos = " + (list.get(0).getStartPosWord() * 4) +
                                " ,bit cnt = " + (int) list.get(0).getMaskBitLength() +
                                " ,SelEndbit = " + (int) list.get(0).getMaskLength() +
                                " ,postmatch::HST_INV_EPC_MATCH_CFG_MATCH = " + Bits.epcMatchCfgMatch(0) +
                                " ,postmatch::HST_INV_EPC_MATCH_CFG_LEN = " + Bits.epcMatchCfgLen(list.get(0).getMaskLength()) +
                                " ,postmatch::HST_INV_EPC_MATCH_CFG_OFF = " + Bits.epcMatchCfgOff((list.get(0).getStartPosWord()) * 4) +
                                " ,postmatch::HST_INV_EPC_MATCH_CFG_RFU1 = " + Bits.epcMatchCfgRfu1(0) +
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
        commandSender.parseBarcodeData(response);
        int status = commandSender.getResult();
        if (status == 0) {
            // With flag bit 0 set, the response is dropped without reporting a value or changing
            // the state.
            if ((commandSender.getStatus() & 1) == 1) return 0;
            int type = commandSender.getType();
            // Types 5, 7, 11 and 6 return early and leave the state set. Every other type reaches
            // the state check below.
            if (type == 5) {
                postEvent(4, 88, 0, commandSender.getBarcodeData());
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
                commandSender.getReasonOfNak();
                onTagRead(Integer.toString(status));
            } else if (type == 12) {
                postEvent(4, 88, -32, null);
                onTagRead(Integer.toString(status));
            } else if (type == 9) {
                onTagRead(commandSender.getRevision());
            } else if (type == 2) {
                onTagRead(Integer.toString(status));
                commandSender.getSupportedBaudrate();
                commandSender.getSupportedParity();
                commandSender.getSupportedOption();
                commandSender.getSupportedCmds();
            } else if (type == 8) {
                // The register change is confirmed only when the error code is 0. The error value
                // is reported either way.
                if (commandSender.getRequestParam() == 0) registers.resetDefaults();
                onTagRead(Integer.toString(commandSender.getRequestParamData()));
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
            if ((commandSender.getStatus() & 3) != 2) {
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
