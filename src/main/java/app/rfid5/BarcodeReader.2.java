package app.rfid5;

import java.util.ArrayList;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

class BarcodeReader extends AbstractReader {
    private static final String logTag;
    private TimerTask timeoutTask;
    private AccessCmdResponseThread accessCmdResponseThread;
    private AccessCmdResponseThreadE710 accessCmdResponseThreadE710;
    private AccessCmdTimeoutThread accessCmdThread;
    int retryCount2;
    /**
     * Frame sequence counter, read and advanced by buildFrame.
     */
    int connectionState2 = 0;
    String deviceAddress2 = "00:00:00:00:00:00";
    private CopyOnWriteArrayList listeners;
    private BluetoothInterface reader;

    private String getPayload(byte[] data){
        byte[] r=null;
        try{
            SledLogger.log(3, false, logTag ,"getPayload");
            if(data!=null && data.length!=0){
                switch(getConnectionMode()){
                    // mode 1: length at bytes 3-4, payload from offset 7
                    case 1:
                        if(data.length < 5)
                            return null;
                        // Mode-1 replies carry a big-endian total length in bytes 3-4. The payload
                        // starts at byte 7 and is size - 9 bytes long, so it ends just before byte
                        // size - 2, and the check below makes the copy fit exactly. For example,
                        // size 13 gives a 4-byte payload in bytes 7-10. Size 9 (no payload) goes
                        // to getResult, size 8 yields "0", and any other size returns null.
                        int size = ((data[4] & 0xff) + ((data[3] & 0xff) * 256));
                        if(size > 9 ){
                            if(size - 2 > data.length)
                                return null;

                            r = new byte[size-9];
                            System.arraycopy(data, 7, r, 0, size-9);
                            if(r.length>1){
                                StringBuilder sb = new StringBuilder();
                                for(int i=0; i < r.length; i++){
                                    sb.append(String.format("%02X", r[i]));
                                }
                                SledLogger.log(3, false, logTag ,"rtc data = " + sb.toString());
                                // The payload bytes are read as one big-endian hex number and
                                // returned in decimal. More than 8 bytes, or 8 bytes with the top
                                // bit set, overflow a long, so parseLong throws and the method
                                // returns null.
                                return Long.toString(Long.parseLong(sb.toString() , 16));
                            }else{
                                return Long.toString(Long.parseLong(String.format("%02X", r[0]) , 16));
                            }

                        } else if (size == 9)
                            return getResult(data);
                        else if (size == 8)
                            return "0";
                        break;

                    // mode 2: length at bytes 4-5, payload from offset 8
                    case 2:
                        if(data.length < 6)
                            return null;
                        // Mode 2 puts the length one byte later (bytes 4-5) and the payload at
                        // byte 8, with size - 10 bytes, so the size - 2 check again matches the
                        // end of the copy.
                        size = ((data[5] & 0xff) + ((data[4] & 0xff) * 256));
                        if(size > 10 ){
                            if(size - 2 > data.length)
                                return null;
                            int num=size-10;
                            r = new byte[num];
                            System.arraycopy(data, 8, r, 0, num);
                            if(r.length>1){
                                StringBuilder sb = new StringBuilder();
                                for(int i=0; i < num; i++){
                                    sb.append(String.format("%02X", r[i]));
                                }
                                SledLogger.log(3, false, logTag ,"rtc data = " + sb.toString());
                                return Long.toString(Long.parseLong(sb.toString() , 16));
                            }else{
                                return Long.toString(Long.parseLong(String.format("%02X", r[0]) , 16));
                            }
                        } else if (size == 10)
                            return getResult(data);
                        else if (size == 9)
                            return "0";

                        break;
                    default:
                        break;
                }
            }else{
                return null;
            }

        }catch(NegativeArraySizeException e){
            e.getMessage();
            return null;
        }catch(NumberFormatException e){
            e.getMessage();
            return null;
        }

        return null;

    }

    /**
     * Replaces any running setting response thread. If the reader state is nonzero, it starts a
     * new one and blocks the caller for up to its timeout plus 100 ms. This object's monitor is
     * held during the wait, so other synchronized methods on this reader wait as well.
     */
    private synchronized void startIndySettingResponse(long timeout){
        SledLogger.log(3, false, logTag ,"startIndySettingResponseThread");
        stopIndySettingThread();
        if(getReaderState()!=0){
            configReader = new IndySettingResponseThread(this, timeout);
            configReader.setName("IndySettingResponseThread");
            configReader.start();
            try {
                if (configReader.isAlive())
                    configReader.join(configReader.getTimeout() + 100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the criteria in protocolHelper with copies of those in output, creating
     * protocolHelper if needed. A null or empty output leaves protocolHelper as it was.
     */
    private void copyEntries(SelectionCriteriaList output){
        if(output != null &&
                output.getCriteria() != null &&
                output.getCriteria().size() > 0){
            if(protocolHelper == null){
                protocolHelper = new SelectionCriteriaList();
            }else{
                if(protocolHelper.getCriteria() != null &&
                        protocolHelper.getCriteria().size() > 0){
                    protocolHelper.getCriteria().clear();
                }
            }
            for(SelectionCriteriaList.SelectionCriterion item :
                    (ArrayList<SelectionCriteriaList.SelectionCriterion>) output.getCriteria()){
                protocolHelper.addCriterion(item.getMemTypeInt(), item.getMask(),
                        item.getStartPosWord(), item.getMaskLengthInt(),
                        item.getActionTypeInt());
            }
        }
    }

    /**
     * Returns the mode-dependent payload as one character per byte, or byte 6 in decimal for sizes
     * 7 and 8. It returns an empty string for other sizes or parse failures, and null for null or
     * empty input.
     */
    private String parseVersion(byte[] data){
        byte[] r = null;
        SledLogger.log(3, false, logTag ,"getVersionPayload");
        if(data != null && data.length != 0){
            StringBuilder sb = new StringBuilder();
            try{
                switch(getConnectionMode()){
                    case 1:
                        if(data.length < 7)
                            break;
                        int size = ((data[4] & 0xff) + ((data[3] & 0xff) * 256));
                        if(size > 9 ){
                            if(size - 2 > data.length)
                                break;
                            r = new byte[size-9];
                            System.arraycopy(data, 7, r, 0, size-9);
                            for(int i=0; i < r.length; i++){
                                sb.append((char)ByteConverter.parseRadixInt(String.format("%02X", r[i]), 16));
                            }
                        } else if(size > 6 && size < 9){
                            sb.append(Integer.toString(data[6]&0xff));
                        }
                        break;

                    case 2:
                        if(data.length < 7)
                            break;
                        size = (data[5] & 0xff) + ((data[4] & 0xff) * 256);
                        if(size > 9 ){
                            if(size - 2 > data.length)
                                break;
                            r = new byte[size-9];
                            System.arraycopy(data, 8, r, 0, size-10);
                            for(int i=0; i < r.length; i++){
                                sb.append((char)ByteConverter.parseRadixInt(String.format("%02X", r[i]), 16));
                            }
                            SledLogger.log(3, false, logTag ,"getVersionPayload = "+sb.toString());
                        }else if(size > 6 && size < 9){
                            sb.append(Integer.toString(data[6]&0xff));
                        }

                        break;
                    default:
                        break;
                }
            }catch(NegativeArraySizeException e){
                e.printStackTrace();
                return "";
            }catch(NumberFormatException e){
                e.printStackTrace();
                return "";
            }
            return sb.toString();
        }else{
            return null;
        }
    }

    /**
     * Works like parseVersion, except that a reply with no payload whose status byte is 0xFF (byte
     * 6 in mode 1, byte 7 in mode 2) yields "NOT_SUPPORTED_API". Anything else without a payload
     * yields an empty string.
     */
    private String parsePresetPayload(byte[] data){
        byte[] r = null;
        SledLogger.log(3, false, logTag ,"getPresetPayload");
        if(data != null && data.length != 0){
            StringBuilder sb = new StringBuilder();
            try{
                switch(getConnectionMode()){
                    case 1:
                        if(data.length < 7)
                            break;
                        int size = ((data[4] & 0xff) + ((data[3] & 0xff) * 256));
                        if(size > 9 ){
                            if(size - 2 > data.length)
                                break;
                            r = new byte[size-9];
                            System.arraycopy(data, 7, r, 0, size-9);
                            for(int i=0; i < r.length; i++){
                                sb.append((char)ByteConverter.parseRadixInt(String.format("%02X", r[i]), 16));
                            }
                        } else if(size == 9){
                            if((data[6]&0xff) == 0xff){
                                sb.append("NOT_SUPPORTED_API");
                            }
                        }
                        break;

                    case 2:
                        if(data.length < 6)
                            break;
                        size = (data[5] & 0xff) + ((data[4] & 0xff) * 256);
                        if(size > 10 ){
                            if(size - 2 > data.length)
                                break;
                            r = new byte[size-10];
                            System.arraycopy(data, 8, r, 0, size-10);
                            for(int i=0; i < r.length; i++){
                                sb.append((char)ByteConverter.parseRadixInt(String.format("%02X", r[i]), 16));
                            }
                        }else if(size == 10 && data.length > 7){
                            if((data[7]&0xff) == 0xff){
                                sb.append("NOT_SUPPORTED_API");
                            }
                        }

                        break;
                    default:
                        break;
                }
            }catch(NegativeArraySizeException e){
                return "";
            }catch(NumberFormatException e){
                return "";
            }
            return sb.toString();
        }else{
            return null;
        }
    }

    /**
     * Follows the pattern of startIndySettingResponse for the inventory response thread. The old
     * thread is stopped first, then the caller waits up to timeout + 100 ms for the new one.
     */
    private synchronized void startInventoryResponse(long timeout){
        SledLogger.log(3, false, logTag ,"startINVResponseThread");
        stopInvResponseThread();
        if(getReaderState()!=0){
            tagBuffer = new InvResponseThread(this, timeout);
            tagBuffer.setName("InventoryStopResponseThread");
            tagBuffer.start();
            try {
                if (tagBuffer.isAlive())
                    tagBuffer.join(tagBuffer.getTimeout() + 100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes a mask of totalLen bits into consecutive registers starting at regAddress, four bytes
     * per register, with the first mask byte in the lowest bits. maskValue must decode to at least
     * (totalLen + 7) / 8 bytes or the index runs past the array. For example, totalLen 44 needs 6
     * bytes: the first register gets bytes 0-3 and the next gets bytes 4-5. totalLen 0 writes
     * nothing.
     */
    private void writeMaskRegister(short regAddress, int totalLen, String maskValue){
        SledLogger.log(3, false, logTag ,"RF_MacWriteMaskRegister");

        byte[] mask = ByteConverter.hexToBytes(maskValue);
        int wholeLen = (totalLen + 7)/8;
        int numSub=0;
        int index =0;

        while(wholeLen > 0){
            if(!(wholeLen <= 4))
                numSub=4;
            else
                numSub=wholeLen;
            wholeLen = wholeLen - numSub;
            int regVal = 0;
            int shiftSize =0;
            while(numSub>0){
                regVal |= ((mask[index++]&0xff) << shiftSize);
                shiftSize+=8;
                numSub--;
            }

            // clear the unused bits of the last partial byte
            if(wholeLen <= 0){
                int modValue = totalLen % 8;
                if(modValue > 0){
                    regVal &= ~((-1<<(32-(8-modValue))) >> (32-(shiftSize-modValue)));
                }
            }

            short nextAddress = (short) (regAddress + 1);
            writeRegister(regAddress,regVal);
            regAddress = nextAddress;

        }

    }

    /**
     * Wraps a command into a frame of data.length + 7 bytes. The frame holds 0xA3 0xA0, a sequence
     * byte, the command byte data[0], and a big-endian total length in bytes 4-5. It then holds
     * data[1..] from offset 6 and, in the last two bytes, a 16-bit big-endian sum of every earlier
     * byte. For 3 input bytes the frame is 10 bytes, the length field reads 0x000A and the sum
     * covers bytes 0-7. data must hold at least the command byte.
     */
    private final byte[] buildFrame(byte[] data) {
        int frameLength = data.length + 7;
        byte[] r = new byte[frameLength];
        r[0] = (byte) 0xA3;
        r[1] = (byte) 0xA0;
        // sequence number
        int seq = connectionState2;
        // connectionState2 counts up to 256. A value of 256 goes out as 0 and resets the counter,
        // so the sequence always fits in one byte.
        if (seq < 256) {
            connectionState2 = seq + 1;
            r[2] = (byte) (seq & 0xff);
        } else {
            connectionState2 = 0;
            r[2] = (byte) 0;
        }
        r[3] = data[0];
        r[4] = (byte) ((frameLength >> 8) & 0xff);
        r[5] = (byte) (frameLength & 0xff);
        System.arraycopy(data, 1, r, 6, data.length-1);

        int sum = 0;
        // The sum runs over data.length + 5 bytes, which is everything before the two checksum
        // bytes. A change to the header size must move this bound and the two checksum offsets
        // together.
        for (int i = 0; i < data.length+5; i++) {
            sum = sum + (r[i] & 0x00ff);
        }
        r[5 + data.length] = (byte) ((sum >> 8) & 0xff);
        r[5 + data.length + 1] = (byte) (sum & 0xff);
        return r;
    }

    /**
     * k is a command type and c the command byte of the reply, and each listed type accepts
     * exactly one byte. Types 66608, 66624 and 2097152 accept any byte, an unlisted type is always
     * rejected, and every rejection is logged.
     */
    private boolean isValidCommand(int k, byte c) {
        boolean result = true;

        switch(k){

            case 65552: 	if(c!=(byte)0x70)
                result=false;
                break;
            case 65568: 	if(c!=(byte)0x71)
                result=false;
                break;
            case 65584: 	if(c!=(byte)0x08)
                result = false;
                break;
            case 65616: 	if(c!=(byte)0x00)
                result = false;
                break;
            case 65632: 	if(c!=(byte)0x01)
                result = false;
                break;
            case 65648: 	if(c!=(byte)0x02)
                result = false;
                break;
            case 65664: 	if(c!=(byte)0x03)
                result = false;
                break;
            case 65680: 	if(c!=(byte)0x07)
                result = false;
                break;
            case 65792: 	if(c!=(byte)0x80)
                result = false;
                break;
            case 65808: 	if(c!=(byte)0x84)
                result = false;
                break;
            case 65824: 	if(c!=(byte)0x85)
                result = false;
                break;
            case 65840: 	if(c!=(byte)0x86)
                result = false;
                break;
            case 65856: 	if(c!=(byte)0x10)
                result = false;
                break;
            case 65872: 	if(c!=(byte)0x90)
                result = false;
                break;
            case 65888: 	if(c!=(byte)0x89)
                result = false;
                break;
            case 65904: 	if(c!=(byte)0x13)
                result = false;
                break;
            case 65920: 	if(c!=(byte)0x11)
                result = false;
                break;
            case 65936: 	if(c!=(byte)0x12)
                result = false;
                break;
            case 66048: 	if(c!=(byte)0x91)
                result = false;
                break;
            case 66064: 	if(c!=(byte)0x14)
                result = false;
                break;
            case 66080: 	if(c!=(byte)0x09)
                result = false;
                break;
            case 66112: 	if(c!=(byte)0xF1)
                result = false;
                break;
            case 66128: 	if(c!=(byte)0xF2)
                result = false;
                break;
            case 66144: 	if(c!=(byte)0xF3)
                result = false;
                break;
            case 66160: 	if(c!=(byte)0xE1)
                result = false;
                break;
            case 66176: 	if(c!=(byte)0xE2)
                result = false;
                break;
            case 66192: 	if(c!=(byte)0xE3)
                result = false;
                break;
            case 66304: 	if(c!=(byte)0xE4)
                result = false;
                break;
            case 66320: 	if(c!=(byte)0xE5)
                result = false;
                break;
            case 66336: 	if(c!=(byte)0x93)
                result = false;
                break;
            case 66352: 	if(c!=(byte)0x94)
                result = false;
                break;
            case 66368: 	if(c!=(byte)0x15)
                result = false;
                break;
            case 66384: 	if(c!=(byte)0x16)
                result = false;
                break;
            case 66400: 	if(c!=(byte)0x17)
                result = false;
                break;
            case 66416: 	if(c!=(byte)0x06)
                result = false;
                break;
            case 66432: 	if(c!=(byte)0x83)
                result = false;
                break;
            case 66448: 	if(c!=(byte)0xA0)
                result = false;
                break;
            case 66560: 	if(c!=(byte)0x18)
                result = false;
                break;
            case 66576: 	if(c!=(byte)0x96)
                result = false;
                break;
            case 66592: 	if(c!=(byte)0x1C)
                result = false;
                break;
            case 66608:
            case 66624:
            case 2097152:
                break;
            case 66640: 	if(c!=(byte)0xB3)
                result = false;
                break;
            case 66656: 	if(c!=(byte)0xB4)
                result = false;
                break;
            case 66672: 	if(c!=(byte)0xB5)
                result = false;
                break;
            case 66688: 	if(c!=(byte)0xB6)
                result = false;
                break;
            case 66704: 	if(c!=(byte)0xB7)
                result = false;
                break;
            case 66816: 	if(c!=(byte)0xB8)
                result = false;
                break;
            case 66832: 	if(c!=(byte)0xB9)
                result = false;
                break;
            case 66848: 	if(c!=(byte)0xBA)
                result = false;
                break;
            case 66864: 	if(c!=(byte)0xBB)
                result = false;
                break;
            case 66880: 	if(c!=(byte)0xBC)
                result = false;
                break;
            case 66896: 	if(c!=(byte)0xBD)
                result = false;
                break;
            case 66912: 	if(c!=(byte)0xBE)
                result = false;
                break;
            case 66928: 	if(c!=(byte)0xBF)
                result = false;
                break;
            case 66944: 	if(c!=(byte)0x19)
                result = false;
                break;
            case 67088: 	if(c!=(byte)0x40)
                result = false;
                break;
            case 67104: 	if(c!=(byte)0x41)
                result = false;
                break;
            case 67120: 	if(c!=(byte)0x42)
                result = false;
                break;
            case 67136: 	if(c!=(byte)0x43)
                result = false;
                break;
            case 67152: 	if(c!=(byte)0x44)
                result = false;
                break;
            case 67168: 	if(c!=(byte)0x45)
                result = false;
                break;
            case 67184: 	if(c!=(byte)0x46)
                result = false;
                break;
            case 67200: 	if(c!=(byte)0x47)
                result = false;
                break;
            case 67216: 	if(c!=(byte)0x48)
                result = false;
                break;
            case 67328: 	if(c!=(byte)0x4B)
                result = false;
                break;
            case 67344: 	if(c!=(byte)0x8B)
                result = false;
                break;
            case 67360: 	if(c!=(byte)0x1F)
                result = false;
                break;

            default:     result = false;
                break;

        }

        if(result==false)
            SledLogger.log(3, false, logTag ,"invalidCommnad result = " + result+" state = "+commandTypeName(k)+" ccmd = "+(int)c);

        return result;
    }

    /**
     * Returns the number of bytes written. It returns 0 when the frame is empty or a
     * NullPointerException occurs, for instance from a null data array.
     */
    private int sendFrame(byte[] data){
        try{
            byte[] r = buildFrame(data);
            if(r!=null && r.length>0){
                // The write is made under LOCK_STATE so frames sent from different threads do not
                // interleave on the link.
                synchronized(LOCK_STATE) {
                    reader.write(r);
                }
                // The frame is zeroed as soon as write returns, so write must be done with the
                // buffer by then.
                ByteConverter.clearBytes(r, r.length);
                return r.length;
            }
        }catch(NullPointerException e){
        }
        return 0;
    }

    private int writeRegister(int regAddress, int data){
        int res = 0;
        SledLogger.log(3, false, logTag ,"RF_MacWriteRegister");
        // Writes to register 61440 get extra handling. Value 15 starts the access timeout thread
        // only when no operation is running. Values 16-19, 30, 31 and 46 always start it before
        // the write. Value 1 is rewritten to 16 without starting it, and other values are written
        // unchanged.
        if(regAddress == 61440){
            if(data == 15){
                if(!operationRunning)
                    startAccessCmdTimeoutResponseThread(0L);
            }else if(data != 16 && data != 17 && data != 18 && data != 19 && data != 30 && data != 31 && data != 46){
                if(data == 1){
                    SledLogger.log(3, false, logTag ,"RF_MacWriteRegister::do not start access timeout thread");
                    data = 16;
                }
            }else{
                startAccessCmdTimeoutResponseThread(0L);
            }
        }
        byte[] cmd = commandBuilder.buildWriteRegister(regAddress, data);
        // Returns the result of sendRadioCmd, or 0 when the builder produces no bytes.
        return cmd != null && cmd.length > 0 ? sendRadioCmd(cmd) : res;
    }

    private boolean isConnectedResponse(byte[] data){
        SledLogger.log(3, false, logTag ,"isConnected");
        int mode = getConnectionMode();
        if(mode != 1){
            if(mode != 2){
                SledLogger.log(3, false, logTag ,"isConnected::Other Error");
                return false;
            }
            SledLogger.log(3, false, logTag ,"isConnected::RFR901");
            return true;
        }
        SledLogger.log(3, false, logTag ,"isConnected::RFR900");
        // In mode 1 a reply counts as not connected only when it starts with 83, 80, 4 and byte 6
        // is 5. Any other reply counts as connected, and the check may read up to byte 6. Mode 2
        // returns true without looking at data, and other modes return false.
        return data[0] != 83 || data[1] != 80 || data[2] != 4 || data[6] != 5;
    }

    /**
     * The running flag is cleared before cancelling. The caller then waits up to the thread's
     * timeout plus 100 ms and drops the reference whether or not the thread has ended.
     */
    private synchronized void stopAccessCmdResponseThread2(){
        setAccessCndRunningState(false);
        SledLogger.log(3, false, logTag ,"stopAccessCmdResponseThread");
        if(accessCmdResponseThread!=null){
            accessCmdResponseThread.cancel();
            if(accessCmdResponseThread.isAlive()){
                try {

                    accessCmdResponseThread.join(accessCmdResponseThread.getTimeout() + 100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            accessCmdResponseThread = null;
        }
    }

    /**
     * Decodes a clock reading with mode-1 offsets whatever the connection mode. A size below 10 or
     * beyond the data returns null, a one-byte payload returns its decimal value, and two or three
     * bytes return null.
     */
    private String parseRtcPayload(byte[] data){
        byte[] r = null;
        SledLogger.log(3, false, logTag ,"getRtcPayload");
        if(data != null && data.length != 0){
            if(data.length < 5)
                return null;
            int size = ((data[4] & 0xff) + ((data[3] & 0xff) * 256));
            if(size < 10 || size - 2 > data.length)
                return null;
            r = new byte[size-9];
            System.arraycopy(data, 7, r, 0, size-9);
            int num = size - 10;
            if(r.length>1){
                if(r.length < 4)
                    return null;
                StringBuilder sb = new StringBuilder();
                // Bytes are taken last to first, each as 8 binary digits, so the first four read
                // (r[num] down to r[num - 3]) form the 32 bits parsed below. %8S pads with spaces,
                // which are turned into zeros next.
                for(int i=num; i >= 0; i--){
                    sb.append(String.format("%8S",Integer.toBinaryString(ByteConverter.parseRadixInt(String.format("%02X", r[i]), 16))));
                }
                // packed date/time bit fields: year(6) month(4) day(5) hour(5) minute(6) second(6)
                String inBinary = sb.toString().replaceAll(" ", "0");
                sb.delete(0, sb.length());
                // The result is yyyyMMddHHmmss, 14 digits. The 6-bit year counts from 2000, so a
                // year field of 011000 (24) gives 2024 and the range ends at 2063.
                sb.append(String.format("%4S", Integer.toString((ByteConverter.parseRadixInt(inBinary.substring(0, 6), 2)+2000))))
                        .append(String.format("%2S", Integer.toString(ByteConverter.parseRadixInt(inBinary.substring(6, 10), 2))))
                        .append(String.format("%2S", Integer.toString(ByteConverter.parseRadixInt(inBinary.substring(10, 15), 2))))
                        .append(String.format("%2S", Integer.toString(ByteConverter.parseRadixInt(inBinary.substring(15, 20), 2))))
                        .append(String.format("%2S", Integer.toString(ByteConverter.parseRadixInt(inBinary.substring(20, 26), 2))))
                        .append(String.format("%2S", Integer.toString(ByteConverter.parseRadixInt(inBinary.substring(26, 32), 2))));

                return sb.toString().replaceAll(" ", "0");
            }else{
                return Long.toString(Long.parseLong(String.format("%02X", r[0]) , 16));
            }

        }else{
            return null;
        }
    }

    private int writeMode(int stateMode) {
        int res;
        // Writes 530 (0x212) to register 513 for mode 1 and 528 (0x210) otherwise; the two values
        // differ only in bit 1.
        if(stateMode == 1){
            res = writeRegister(513, 530);
        }else{
            res = writeRegister(513, 528);
        }
        return res;

    }


    /**
     * Cancels the timeout thread and waits up to its timeout plus 100 ms. The reference is cleared
     * even if the thread is still alive.
     */
    private synchronized void stopAccessCmdTimeoutResponseThread(){
        SledLogger.log(3, false, logTag ,"stopAccessCmdTimeoutResponseThread");
        if(accessCmdThread!=null){
            accessCmdThread.cancel();
            if(accessCmdThread.isAlive()){
                try {

                    accessCmdThread.join(accessCmdThread.getTimeout() + 100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            accessCmdThread = null;
        }
    }

    /**
     * The running flag is set before the old thread is cancelled. The new thread starts only when
     * the reader state is nonzero and isConnected() holds, and unlike the other start methods the
     * caller does not wait for it.
     */
    private synchronized void startAccessCmdResponseThreadE710(long timeout){
        setAccessCndRunningState(true);
        SledLogger.log(3, false, logTag ,"startAccessCmdResponseThreadE710");

        if(accessCmdResponseThreadE710!=null){
            accessCmdResponseThreadE710.cancel();
            if(accessCmdResponseThreadE710.isAlive()){
                try {
                    accessCmdResponseThreadE710.join(accessCmdResponseThreadE710.getTimeout() + 100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            accessCmdResponseThreadE710 = null;
        }

        if((getReaderState()!=0)&&isConnected()){
            accessCmdResponseThreadE710 = new AccessCmdResponseThreadE710(this, timeout);
            accessCmdResponseThreadE710.setName("AccessCmdResponseThreadE710");
            accessCmdResponseThreadE710.start();
        }
    }
}
