package rfid;

import android.text.TextUtils;
import android.util.Log;
import epcdecode.EpcDecoder;
import epcdecode.EpcRecord;
import java.util.ArrayList;
import java.util.TimerTask;

// Reader protocol for the E710 module: parsing of its response and notification frames
// and dispatch of their results.
class ExtendedProtocol extends AbstractReader {
    private static final String TAG = ExtendedProtocol.class.getSimpleName();
    private AccessResponseThreadE710 accessCmdThread2;
    private AccessResponseThread2 accessCmdThread;
    private SledBinder mSledConnection;
    private boolean mBTPowerOnDelay;

    private TimerTask mDelayTimerTask;
    private String strFreq = null;
    protected final SledHandler handler2 = new SledHandler(this);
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

}
