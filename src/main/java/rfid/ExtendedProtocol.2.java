package rfid;

import android.text.TextUtils;
import epc.EpcDatabase;
import epc.EpcRecord;
import java.util.TimerTask;

class ExtendedProtocol extends AbstractReader {

	private static final String logTag = ExtendedProtocol.class.getSimpleName();

	private String lastResult;
	private Thread readThread;
	private AccessCmdResponseThread accessCmdThread;
	private AccessCmdTimeoutThread accessTimeoutThread;
	private TimerTask timeoutTask;
	private String frequency = null;

	int lastStatus = 0;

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
}
