package app.rfid5;
import java.util.ArrayList;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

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
  private int writeOemDataAndRead(short paramShort, int paramInt) {
    notifyProgress(0, getReaderState());
    notifyProgress(4096, 0);
    int n = this.writeOemData(paramShort, paramInt);
    int m;
    // When the write fails, progress is restored to the current reader state before returning.
    if (n <= 0) {
      m = this.getReaderState();
      notifyProgress(0, m);
      m = -1;
    } else {
      this.startIndySettingThread(0x0);
      String s = this.getResult();
      if (s == null) {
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
  private int readOemDataRegister(short paramShort) {
    byte b = 0x3;
    SledLogger.log(b, false, logTag, "RF_MacReadOemData");
    int n = writeRegister(0x500, (int) paramShort);
    int m = writeRegister(0xf000, (int) b);
    return n + m;
  }

  /**
   * The address must go to 0x500 and the data to 0x501 before the command value 2 is written to
   * 0xf000. The return value is the sum of the three write results, and the 30 ms pause follows
   * the command write.
   */
  private int writeOemData(short paramShort, int paramInt) {
    byte b1 = 0x3;
    SledLogger.log(b1, false, logTag, "RF_MacWriteOemData");
    int n = writeRegister(0x500, (int) paramShort);
    int m = writeRegister(0x501, paramInt);
    int k = writeRegister(0xf000, 2);
    int j = k + (m + n);
    ByteConverter.sleepQuietly(30);
    return j;
  }

  /**
   * Stops any earlier response thread first, so at most one runs. A new thread starts only when
   * the reader state is nonzero. The caller blocks for up to the thread's timeout plus 100 ms.
   */
  private synchronized void startSdResponseThread(long paramLong) {
    SledLogger.log(3, false, logTag, "startSDResponseThread");
    stopSDResponseThread();
    if (getReaderState() != 0) {
      sdResponseThread = new ResponseTimeoutThread(this, paramLong);
      sdResponseThread.setName("SDResponseThread");
      sdResponseThread.start();
      try {
        if (sdResponseThread.isAlive())
          sdResponseThread.join(sdResponseThread.getTimeout() + 100);
        return;
      } catch (InterruptedException localInterruptedException) {
        localInterruptedException.printStackTrace();
      }
    }
  }

  /**
   * Hex-encodes bytes from paramInt1 up to, but not including, paramInt2. For example, (2, 4)
   * yields 4 hex characters. Null or empty input gives null.
   */
  private String bytesToHex(byte[] paramArrayOfByte, int paramInt1, int paramInt2) {
    SledLogger.log(3, false, logTag, "getTIDPayload");
    String str = null;
    int i;
    StringBuilder localStringBuilder;
    if (paramArrayOfByte == null) {
    } else if (paramArrayOfByte.length == 0) {
    } else {
      localStringBuilder = new StringBuilder();
      try {
        for (i = paramInt1; i < paramInt2; i += 1) {
          localStringBuilder.append(String.format("%02X", Integer.valueOf(paramArrayOfByte[i] & 0xFF)));
        }
      } catch (NegativeArraySizeException localNegativeArraySizeException) {
      } catch (NumberFormatException localNumberFormatException) {
      }
      str = localStringBuilder.toString();
    }
    return str;
  }

  /**
   * Returns the bytes as hex, dropping the first two when paramBoolean is true. The top five bits
   * of the first byte are read as a word count plus one PC word. For example, 0x30 gives (48 >> 3)
   * + 1 = 7 words, which is 14 bytes. A mismatch with the array length is only logged and does not
   * reject the input.
   */
  private String getPcEpcHex(byte[] paramArrayOfByte, boolean paramBoolean) {
    String str = null;
    if (paramArrayOfByte == null) {
    } else if (paramArrayOfByte.length == 0) {
    } else {
      StringBuilder localStringBuilder = new StringBuilder();
      try {
        int i = ByteConverter.parseRadixInt(String.format("%02X", Integer.valueOf(paramArrayOfByte[0] & 0xFF)), 16);
        int n = (i >> 3) + 1;
        int m = n * 2;
        if (m != paramArrayOfByte.length) {
          byte b = 0x1;
          SledLogger.log(b, false, logTag, "If this value is PC + EPC, PC length Error");
        }
        // skip the two PC bytes when requested
        int j;
        if (paramBoolean == true) {
          j = 2;
        } else {
          j = 0;
        }
        while (j < paramArrayOfByte.length) {
          localStringBuilder.append(String.format("%02X", Integer.valueOf(paramArrayOfByte[j] & 0xFF)));
          j += 1;
        }
      } catch (NegativeArraySizeException localNegativeArraySizeException) {
      } catch (NumberFormatException localNumberFormatException) {
      }
      str = localStringBuilder.toString();
    }
    return str;
  }

  /**
   * Returns the single result byte as a decimal string. In mode 1 that is byte 6; in mode 2 it is
   * byte 7. It returns a value only when the big-endian length field equals the array length, so a
   * truncated or padded frame gives null. For example, 0xFF gives "255".
   */
  private String parseResult(byte[] paramArrayOfByte) {
    SledLogger.log(3, false, logTag, "getResult");
    String result = null;
    if (paramArrayOfByte == null) {
    } else if (paramArrayOfByte.length == 0) {
    } else {
      try {
        int mode = getMode();
        if (mode != 1) {
          if (mode == 2) {
            // The array must hold at least 8 bytes here, and at least 7 in mode 1.
            // ArrayIndexOutOfBoundsException is not among the caught exceptions.
            if ((paramArrayOfByte[5] & 0xff) + 256 * (paramArrayOfByte[4] & 0xff) == paramArrayOfByte.length) {
              result = Long.toString(Long.parseLong(String.format("%02X", paramArrayOfByte[7]), 16));
            }
          }
        } else {
          if ((paramArrayOfByte[4] & 0xff) + 256 * (paramArrayOfByte[3] & 0xff) == paramArrayOfByte.length) {
            result = Long.toString(Long.parseLong(String.format("%02X", paramArrayOfByte[6]), 16));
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
  private void buildSelectMask(int mode, String paramString, int position, int action) {
    SledLogger.log(3, false, logTag, "makeSelectCondition");
    maskBuilder.reset();

    if (paramString != null) {
      maskBuilder.setMask(paramString);
      maskBuilder.setMode(mode);
      maskBuilder.setMaskBitLength((short) (paramString.length() * 4));
      maskBuilder.setStartPosition((short) position);
      maskBuilder.setAction(action);
    } else {
      maskBuilder.setMask(SelectParams.defaultMask);
      maskBuilder.setMaskBitLength((short) (SelectParams.defaultMask.length() * 4));
    }
    SledLogger.log(3, false, logTag, "make mask = " + maskBuilder.getMask());
  }

  /**
   * Follows the same pattern as startSdResponseThread. The caller blocks for up to the inventory
   * thread's timeout plus 100 ms.
   */
  private synchronized void startInventoryStopThread(long timeout) {
    SledLogger.log(3, false, logTag, "startINVResponseThread");
    stopINVResponseThread();
    if (getReaderState() != 0) {
      inventoryResponseThread = new InvResponseThread(this, timeout);
      inventoryResponseThread.setName("InventoryStopResponseThread");
      inventoryResponseThread.start();
      try {
        if (inventoryResponseThread.isAlive()) {
          inventoryResponseThread.join(100L + inventoryResponseThread.getTimeout());
        }
      } catch (InterruptedException localInterruptedException) {
        localInterruptedException.printStackTrace();
      }
    }
  }

  /**
   * Decodes the numeric payload using the mode-1 frame layout whatever getMode() returns. A length
   * of 9 defers to parseResult, which does check the mode.
   */
  private String parseSdPayload(byte[] paramArrayOfByte) {
    SledLogger.log(3, false, logTag, "getPayloadSDCommon");
    String str = null;
    if (paramArrayOfByte == null) {
    } else if (paramArrayOfByte.length == 0) {
    } else {
      try {
        int n = (paramArrayOfByte[4] & 0xff) + (paramArrayOfByte[3] & 0xff) * 256;
        byte[] arrayOfByte;
        StringBuilder localStringBuilder;
        int k;
        if (n > 9) {
          arrayOfByte = new byte[n - 9];
          System.arraycopy(paramArrayOfByte, 7, arrayOfByte, 0, n - 9);
          long l;
          if (arrayOfByte.length > 1) {
            localStringBuilder = new StringBuilder();
            k = 0;
            while (k < arrayOfByte.length) {
              localStringBuilder.append(String.format("%02X", Byte.valueOf(arrayOfByte[k])));
              k += 1;
            }
            SledLogger.log(3, false, logTag, "rtc data = " + localStringBuilder.toString());
            l = Long.parseLong(localStringBuilder.toString(), 16);
          } else {
            l = Long.parseLong(String.format("%02X", Byte.valueOf(arrayOfByte[0])), 16);
          }
          str = Long.toString(l);
        } else if (n == 9) {
          str = parseResult(paramArrayOfByte);
        } else if (n == 8) {
          str = "0";
        }
      } catch (NegativeArraySizeException localNegativeArraySizeException) {
      } catch (NumberFormatException localNumberFormatException) {
      }
    }
    return str;
  }

  /**
   * Follows the same pattern as startSdResponseThread, using the setting-response thread.
   */
  private synchronized void startIndySettingThread(long paramLong) {
    SledLogger.log(3, false, logTag, "startIndySettingResponseThread");
    stopIndySettingResponseThread();
    if (getReaderState() != 0) {
      indySettingResponseThread = new IndySettingResponseThread(this, paramLong);
      indySettingResponseThread.setName("IndySettingResponseThread");
      indySettingResponseThread.start();
      try {
        if (indySettingResponseThread.isAlive())
          indySettingResponseThread.join(indySettingResponseThread.getTimeout() + 100);
        return;
      } catch (InterruptedException localInterruptedException) {
        localInterruptedException.printStackTrace();
      }
    }
  }

  /**
   * A null or empty source list leaves the current selection untouched. Otherwise the current
   * criteria are cleared, or a new list is created, and each source criterion is re-added field by
   * field.
   */
  private void copySelection(SelectionCriteriaList paramSelectionCriteriaList) {
    int i = 0;
    SledLogger.log(3, true, logTag, "copySelection::Criteria size = " + paramSelectionCriteriaList.getCriteria().size());
    if (paramSelectionCriteriaList.getCriteria() == null) {
    } else if (paramSelectionCriteriaList.getCriteria().size() <= 0) {
    } else {
      if (selection != null ) {
        if (selection.getCriteria() != null) {
          if (selection.getCriteria().size() > 0) {
            selection.getCriteria().clear();
          }
        }
      } else {
        selection = new SelectionCriteriaList();
      }
      while (true) {
        ArrayList<SelectionCriteriaList.SelectionCriterion> localArrayList2 = paramSelectionCriteriaList.getCriteria();
        if (i >= localArrayList2.size()) {
          break;
        }
        SelectionCriteriaList.SelectionCriterion localSelectionCriteria2 = localArrayList2.get(i);
        SelectionCriteriaList.SelectionCriterion localSelectionCriteria3 = localArrayList2.get(i);
        SelectionCriteriaList.SelectionCriterion localSelectionCriteria4 = localArrayList2.get(i);
        SelectionCriteriaList.SelectionCriterion localSelectionCriteria5 = localArrayList2.get(i);
        SledLogger.log(3, true, logTag, "copySelection::type = " + localSelectionCriteria2.getMemTypeInt() + " ,mask = " + localSelectionCriteria3.getMask() + " ,startPos = " + (int) localSelectionCriteria4.getStartPosWord() + " ,length = " + localSelectionCriteria5.getMaskLengthInt() + " ,action = " + localSelectionCriteria2.getActionTypeInt());
        selection.addCriterion(localSelectionCriteria2.getMemTypeInt(), localSelectionCriteria3.getMask(), localSelectionCriteria4.getStartPosWord(), localSelectionCriteria5.getMaskLengthInt(), localSelectionCriteria2.getActionTypeInt());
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
  private int writeRegister(int paramInt1, int paramInt2) {
    byte b = 0x3;
    SledLogger.log(b, false, logTag, "RF_MacWriteRegister");
    if (paramInt1 == 0xf000) {
      if (paramInt2 == 0xf) {
        if (inventoryRunning == false)
          startAccessCmdResponseThread(0x0);
      } else if ((paramInt2 != 0x10) && (paramInt2 != 0x11) && (paramInt2 != 0x12) && (paramInt2 != 0x13) && (paramInt2 != 0x1e) && (paramInt2 != 0x1f) && (paramInt2 != 0x2e)) {
        if (paramInt2 == 0x1) {
          SledLogger.log(b, false, logTag, "RF_MacWriteRegister::do not start access timeout thread");
          paramInt2 = 0x10;
        }
      } else {
        startAccessCmdResponseThread(0x0);
      }
    }

    byte[] arrayOfByte = commandBuilder.buildWriteCommand(paramInt1, paramInt2);
    int m;
    if (arrayOfByte == null) {
      m = 0x0;
    } else if (arrayOfByte.length <= 0) {
      m = 0x0;
    } else {
      m = sendPrefixedCommand(arrayOfByte);
    }
    return m;
  }

  /**
   * Returns the payload as a hex string rather than a number, and only in mode 2; every other mode
   * gives null. The length rules match parsePayload.
   */
  private String parseRegionInfo(byte[] paramArrayOfByte) {
    SledLogger.log(3, false, logTag, "getPayloadRegionInfo");
    String str = null;
    if (paramArrayOfByte == null || paramArrayOfByte.length == 0) {
      return null;
    }
    try {
      int n = getMode();
      if (n == 2) {
        int i = (paramArrayOfByte[5] & 0xff) + (paramArrayOfByte[4] & 0xff) * 256;
        if (i > 10) {
          byte[] arrayOfByte = new byte[i - 10];
          System.arraycopy(paramArrayOfByte, 8, arrayOfByte, 0, i - 10);
          StringBuilder localStringBuilder = new StringBuilder();
          int k = 0;
          while (k < arrayOfByte.length) {
            localStringBuilder.append(String.format("%02X", Byte.valueOf(arrayOfByte[k])));
            k += 1;
          }

          SledLogger.log(3, false, logTag, "getPayloadRegionInfo::val = " + localStringBuilder.toString());
          str = localStringBuilder.toString();
        } else if (i == 10) {
          str = parseResult(paramArrayOfByte);
        } else if (i == 9) {
          str = "0";
        }
      }

    } catch (NegativeArraySizeException localNegativeArraySizeException) {
      localNegativeArraySizeException.getMessage();
    } catch (NumberFormatException localNumberFormatException) {
      localNumberFormatException.getMessage();
    }
    return str;
  }

  /**
   * Decodes a numeric payload from a framed response as a decimal string. The frame length is
   * big-endian: bytes 3-4 in mode 1, bytes 4-5 in mode 2. The payload starts at byte 7 (mode 1) or
   * byte 8 (mode 2) and is length - 9 or length - 10 bytes long. For example, mode 2 with length
   * 12 and payload 0x01 0x2C gives "012C", which returns "300".
   */
  private String parsePayload(byte[] paramArrayOfByte) {
    SledLogger.log(3, false, logTag, "getPayload");
    String str = null;
    if (paramArrayOfByte == null) {
    } else if (paramArrayOfByte.length == 0) {
    } else {
      try {
        int n = getMode();
        if (n != 1) {
          if (n == 2) {
            int i = (paramArrayOfByte[5] & 0xff) + (paramArrayOfByte[4] & 0xff) * 256;
            // Payloads of 8 bytes or more can exceed Long.MAX_VALUE. Long.parseLong then throws
            // NumberFormatException, which is caught below and leaves the result null.
            if (i > 10) {
              byte[] arrayOfByte = new byte[i - 10];
              System.arraycopy(paramArrayOfByte, 8, arrayOfByte, 0, i - 10);
              long l;
              if (arrayOfByte.length > 1) {
                StringBuilder localStringBuilder2 = new StringBuilder();
                int k = 0;
                while (k < arrayOfByte.length) {
                  localStringBuilder2.append(String.format("%02X", Byte.valueOf(arrayOfByte[k])));
                  k += 1;
                }
                SledLogger.log(3, false, logTag, "data = " + localStringBuilder2.toString());
                l = Long.parseLong(localStringBuilder2.toString(), 16);
              } else {
                l = Long.parseLong(String.format("%02X", Byte.valueOf(arrayOfByte[0])), 16);
              }
              str = Long.toString(l);
            } else if (i == 10) {
              str = parseResult(paramArrayOfByte);
            } else if (i == 9) {
              str = "0";
            }
          }
        } else {
          int i = (paramArrayOfByte[4] & 0xff) + (paramArrayOfByte[3] & 0xff) * 256;
          if (i > 9) {
            byte[] arrayOfByte = new byte[i - 9];
            System.arraycopy(paramArrayOfByte, 7, arrayOfByte, 0, i - 9);
            long l;
            if (arrayOfByte.length > 1) {
              StringBuilder localStringBuilder1 = new StringBuilder();
              int k = 0;
              while (k < arrayOfByte.length) {
                localStringBuilder1.append(String.format("%02X", Byte.valueOf(arrayOfByte[k])));
                k += 1;
              }
              SledLogger.log(3, false, logTag, "rtc data = " + localStringBuilder1.toString());
              l = Long.parseLong(localStringBuilder1.toString(), 16);
            } else {
              l = Long.parseLong(String.format("%02X", Byte.valueOf(arrayOfByte[0])), 16);
            }
            str = Long.toString(l);
          } else if (i == 9) {
            str = parseResult(paramArrayOfByte);
          } else if (i == 8) {
            str = "0";
          }
        }
      } catch (NegativeArraySizeException localNegativeArraySizeException) {
        localNegativeArraySizeException.getMessage();
      } catch (NumberFormatException localNumberFormatException) {
        localNumberFormatException.getMessage();
      }
    }
    return str;
  }

  /**
   * Any value other than 1 selects 528.
   */
  private int writeModeRegister(int paramInt) {
    int n;
    if (paramInt == 1)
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
  private synchronized void startAccessCmdThread(long paramLong) {
    setAccessCmdRunningState(true);
    SledLogger.log(3, false, logTag, "startAccessCmdResponseThreadE710");
    if (this.accessCmdThread2 != null) {
      accessCmdThread2.cancel();
      if (this.accessCmdThread2.isAlive()) {
        try {
          this.accessCmdThread2.join(100 + this.accessCmdThread2.getTimeout());
        } catch (InterruptedException localInterruptedException) {
          localInterruptedException.printStackTrace();
        }
      }
      accessCmdThread2 = null;
    }
    SledLogger.log(3, false, logTag, "startAccessCmdResponseThreadE710::GetState=" + getReaderState() + " ,getAccessCmdRunningState=" + getAccessCmdRunningState());
    if (getReaderState() != 0 && getAccessCmdRunningState()) {
      accessCmdThread2 = new AccessCmdResponseThreadE710(this, paramLong);
      accessCmdThread2.setName("AccessCmdResponseThreadE710");
      accessCmdThread2.start();
    }
  }

  /**
   * Writes a mask of paramInt bits, given as hex in paramString, into consecutive registers
   * starting at paramShort, four bytes per register. For example, 40 bits gives 5 bytes, written
   * as two registers: 4 bytes at paramShort and 1 byte at paramShort + 1. paramString must decode
   * to at least (paramInt + 7) / 8 bytes.
   */
  private void writeMaskRegister(short paramShort, int paramInt, String paramString) {
    byte b = 0x3;
    SledLogger.log(b, false, logTag, "RF_MacWriteMaskRegister");
    byte[] arrayOfByte = ByteConverter.hexToBytes(paramString);
    int m = (paramInt + 7) / 8;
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
        k |= (0xff & arrayOfByte[index]) << shift;
        n -= 1;
        shift += 8;
        index += 1;
      }
      // Only the final register value is trimmed, and only when paramInt is not a multiple of 8.
      if (m <= 0) {
        int rest = paramInt % 8;
        if (rest > 0) {
          // apply the bit-length mask to the last register value
          k &= ~(-1 << 32 - (8 - rest) >> 32 - (shift - rest));
        }
      }

      short next = (short) (paramShort + 1);
      writeRegister(paramShort, k);
      paramShort = next;
    }

  }

  /**
   * Turns each payload byte into one char. Frames of length 7 or 8 give byte 6 as a decimal number
   * instead. Null or empty input returns null. Parse failures and unmatched lengths or modes
   * return an empty string.
   */
  private String parseVersionPayload(byte[] paramArrayOfByte) {
    SledLogger.log(3, false, logTag, "getVersionPayload");
    String str = null;
    if (paramArrayOfByte == null) {
    } else if (paramArrayOfByte.length == 0) {
    } else {
      StringBuilder localStringBuilder = new StringBuilder();
      try {
        int n = getMode();
        if (n != 1) {
          if (n == 2) {
            int i = (paramArrayOfByte[5] & 0xff) + (paramArrayOfByte[4] & 0xff) * 256;
            if (i > 9) {
              byte[] arrayOfByte = new byte[i - 9];
              System.arraycopy(paramArrayOfByte, 7, arrayOfByte, 0, i - 9);
              int k = 0;
              while (k < arrayOfByte.length) {
                localStringBuilder.append((char) ByteConverter.parseRadixInt(String.format("%02X", Byte.valueOf(arrayOfByte[k])), 16));
                SledLogger.log(3, false, logTag, "getVersionPayload = " + localStringBuilder.toString());
                k += 1;
              }
            } else if (i > 6 && i < 9) {
              localStringBuilder.append(Integer.toString(paramArrayOfByte[6] & 0xff));
            }
          }
        } else {
          int i = (paramArrayOfByte[4] & 0xff) + (paramArrayOfByte[3] & 0xff) * 256;
          if (i > 9) {
            byte[] arrayOfByte = new byte[i - 9];
            System.arraycopy(paramArrayOfByte, 7, arrayOfByte, 0, i - 9);
            int k = 0;
            while (k < arrayOfByte.length) {
              localStringBuilder.append((char) ByteConverter.parseRadixInt(String.format("%02X", Byte.valueOf(arrayOfByte[k])), 16));
              k += 1;
            }
          } else if (i > 6 && i < 9) {
            localStringBuilder.append(Integer.toString(paramArrayOfByte[6] & 0xff));
          }
        }
      } catch (NegativeArraySizeException con) {
        con.printStackTrace();
        str = "";
        return str;
      } catch (NumberFormatException nfe) {
        nfe.printStackTrace();
        str = "";
        return str;
      }
      return localStringBuilder.toString();
    }
    return str;
  }

  /**
   * In mode 1, a response matching bytes 0-2 and byte 6 as tested means not connected; that check
   * needs at least 7 bytes. Mode 2 always counts as connected, and any other mode never does.
   */
  private boolean isConnected(byte[] paramArrayOfByte) {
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
    if (paramArrayOfByte[0] == 83 && paramArrayOfByte[1] == 80 && paramArrayOfByte[2] == 3 && paramArrayOfByte[6] == 5) {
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
  private int readRegister(int paramInt) {
    byte b = 0x3;
    SledLogger.log(b, false, logTag, "RF_MacReadRegister");
    byte[] arrayOfByte = commandBuilder.buildReadCommand(paramInt);
    int n;
    if (arrayOfByte == null) {
      n = 0x0;
    } else if (arrayOfByte.length <= 0) {
      n = 0x0;
    } else {
      n = sendPrefixedCommand(arrayOfByte);
    }
    return n;
  }

}
