package rfid;

import com.bluebird.sled.SledManager;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

class ExtendedProtocol extends AbstractReader {

    private static final String logTag = ExtendedProtocol.class.getSimpleName();
    private String cachedText;
    private SledController controller;
    private SledConnector connector;
    private SledBridge bridge;
    private SledManager sledManager;
    private boolean enabled;
    int pendingArg1;
    int pendingArg2;
    int pendingArg3;
    String label;
    private TimerTask pollTask;
    private Timer pollTimer;
    private String lastText = null;
    protected final ReaderHandler handler2 = new ReaderHandler(this);
    int counter = 0;
    int mode = 2;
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

    private boolean abortRequested = false;
    private CopyOnWriteArrayList listeners;
    private ArrayList pendingCommands;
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
