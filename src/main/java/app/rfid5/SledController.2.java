package app.rfid5;

import com.bluebird.sled.SledManager;

class SledController extends AbstractReader {
    
    private final static String logTag = SledController.class.getSimpleName();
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
        
        StringBuilder localStringBuilder = new StringBuilder();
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
                    localStringBuilder.append((char) res);
                }
            }
            else if(responseLength == 10 && (nResponse[7]&0xFF)==0xFF)
            {
                // A response with no payload and 0xFF at byte 7 yields this marker rather than an
                // empty string.
                localStringBuilder.append("NOT_SUPPORTED_API");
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
                    localStringBuilder.append((char) res);
                }

            }
            else if(responseLength == 9 && (nResponse[6]&0xFF)==0xFF)
            {
                localStringBuilder.append("NOT_SUPPORTED_API");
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
        payload =  localStringBuilder.toString();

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
    private AccessCmdResponseThread accessCmdThread;
    private SledManager sledManager;
    private int getStatusFlags () {

        // Writes 1 to the first register, then to the second the extended flags when extended mode
        // is on, always OR'd with flag(0); the two results are added, the left call running first.
        return this.writeRegister(REG_CONFIG_STATUS_FLAGS, 1)
                + this.writeRegister(REG_CONFIG_STATUS_FLAGS1,
                ((DeviceSettings.getExtendedMode() != 0) ? Bits.extendedFlags() : 0) |
                        Bits.flag(0));
    }
}
