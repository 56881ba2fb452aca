/*
 * Collects static helpers for the reader code: hex string and byte conversion, packing hex
 * passwords into ints, integer parsing that returns a fallback instead of throwing, and reading
 * ints from byte arrays by their last index. It also holds a table from command codes to local
 * codes, a piecewise mapping of a double onto 0 to 100, and a sleep that only logs interruption.
 * None of the helpers keeps state between calls.
 */
package app.rfid5;

@SuppressWarnings({"WeakerAccess", "BooleanMethodIsAlwaysInverted"})
public abstract class ByteConverter {
    private final static String logTag = "s";

    // Round-trips v through its hex text, so for 0..255 the result equals (byte) v: 200 becomes
    // "c8", then 12 << 4 plus 8 gives 200, stored as byte -56. Values outside the range are logged
    // and give 0.
    protected static final byte toHexByte(int v) {
        if (v >= 0 && v <= 255) {
            String x = Integer.toHexString(v);
            // A single hex digit, as when 7 gives "7", has no high nibble.
            if (x != null && x.length() == 1) {
                return (byte) Character.digit(x.charAt(0), 16);
            }
            int high;
            int low;
            try {
                high = Character.digit(x.charAt(0), 16) << 4;
                low = Character.digit(x.charAt(1), 16);
            } catch (Exception e) {
                return 0;
            }
            return (byte) (high + low);
        }
        SledLogger.log(0, true, logTag, "Out of range error (v range : 0 ~ 255");
        return 0;
    }

    // Up to eight hex digits are packed four per int by packHexChars, and the first two ints are
    // joined as high and low halves: "12345678" gives 0x12345678. Short strings fill from the
    // left, so "123" packs to 0x1230 and gives 0x12300000. Null, or more than eight characters,
    // gives 0.
    protected static final int encodeAccessPassword(String cAccessPwd) {
        SledLogger.log(3, false, logTag, "makeAccessPwd");
        int iPassword = 0;
        if (null != cAccessPwd) {
            if (cAccessPwd.length() > 8) {
                return 0;
            }
            // The slots must start at zero because packHexChars ORs into them; eight digits write
            // only the first two.
            int[] intPwd = new int[10];
            char[] chars = cAccessPwd.toCharArray();
            packHexChars(intPwd, chars);
            if (cAccessPwd != "0") {
                iPassword = ((intPwd[0] << 16) | intPwd[1]);
            }
        }

        return iPassword;
    }

    // Uses the same packing as encodeAccessPassword, so "ABCD0001" gives 0xABCD0001.
    protected static final int encodeKillPassword(String cKillPwd) {
        SledLogger.log(3, false, logTag, "makeKillPwd");
        int iPassword = 0;
        if (null != cKillPwd) {
            if (cKillPwd.length() > 8) {
                return 0;
            }

            int[] intPwd = new int[10];
            char[] chars = cKillPwd.toCharArray();
            packHexChars(intPwd, chars);
            if (cKillPwd != "0") {
                iPassword = ((intPwd[0] << 16) | intPwd[1]);
            }
        }

        return iPassword;
    }

    // Packs the hex digits into the array, four digits per int.
    protected static final int packHexChars(int[] intPwd, char[] ch) {
        // Index of the int being filled. It also counts finished four-digit groups and is
        // returned, so eight digits return 2 and three digits return 0.
        int endIndex = 0;
        int ch_len = ch.length;
        for (int i = 0; i < ch_len; i++) {
            // The low four bits of the character give the digit, and characters above '9' add 9,
            // so 'A' or 'a' (low bits 1) give 10 and 'F' gives 15. Other characters are not
            // rejected and give whatever these rules yield.
            int charValue = ch[i] & 0xF;
            if (ch[i] > '9') {
                charValue += 9;
            }
            intPwd[endIndex] |= charValue;

            // The fourth digit of a group closes it without a shift, while other digits shift left
            // to make room. A partial last group therefore ends zero-filled on the right, as in
            // 0x1230 for "123".
            if (i % 4 == 3) {
                endIndex++;
            } else {
                intPwd[endIndex] <<= 4;
            }
        }

        return endIndex;
    }

    // Plain lookup from a command code to a local code. Several inputs share an output, so 0x1A,
    // 0x1D and 0x28 all give 23, and any code not listed gives -1.
    protected static int mapCommandCode(int nCmdCode) {
        int nLocalCode = -1; //default
        switch (nCmdCode) {
            case 0x01:
                nLocalCode = 8;
                break;
            case 0x02:
                nLocalCode = 12;
                break;
            case 0x03:
                nLocalCode = 10;
                break;
            case 0x04:
                nLocalCode = 26;
                break;
            case 0x05:
                nLocalCode = 136;
                break;
            case 0x06:
                nLocalCode = 11;
                break;
            case 0x07:
                nLocalCode = 9;
                break;
            case 0x08:
                nLocalCode = 1;
                break;
            case 0x09:
                nLocalCode = 2;
                break;
            case 0x0A:
                nLocalCode = 4;
                break;
            case 0x0B:
                nLocalCode = 5;
                break;
            case 0x0C:
                nLocalCode = 13;
                break;
            case 0x0D:
                nLocalCode = 114;
                break;
            case 0x0E:
                nLocalCode = 14;
                break;
            case 0x0F:
                nLocalCode = 137;
                break;
            case 0x10:
                nLocalCode = 3;
                break;
            case 0x11:
                nLocalCode = 16;
                break;
            case 0x12:
                nLocalCode = 123;
                break;
            case 0x13:
                nLocalCode = 51;
                break;
            case 0x14:
                nLocalCode = 138;
                break;
            case 0x15:
                nLocalCode = 25;
                break;
            case 0x16:
                nLocalCode = 6;
                break;
            case 0x17:
                nLocalCode = 95;
                break;
            case 0x18:
                nLocalCode = 12;
                break;
            case 0x19:
                nLocalCode = 17;
                break;
            case 0x1A:
            case 0x1D:
            case 0x28:
                nLocalCode = 23;
                break;
            case 0x1B:
                nLocalCode = 20;
                break;
            case 0x1C:
            case 0x29:
                nLocalCode = 24;
                break;
            case 0x1E:
                nLocalCode = 34;
                break;
            case 0x1F:
                nLocalCode = 35;
                break;
            case 0x20:
                nLocalCode = 119;
                break;
            case 0x21:
                nLocalCode = 76;
                break;
            case 0x22:
                nLocalCode = 31;
                break;
            case 0x23:
                nLocalCode = 28;
                break;
            case 0x24:
                nLocalCode = 32;
                break;
            case 0x25:
                nLocalCode = 21;
                break;
            case 0x26:
                nLocalCode = 116;
                break;
            case 0x27:
                nLocalCode = 29;
                break;
            case 0x2C:
                nLocalCode = 113;
                break;
            case 0x2F:
                nLocalCode = 149;
                break;
            case 0x30:
                nLocalCode = 139;
                break;
            case 0x36:
                nLocalCode = 43;
                break;
            case 0x37:
                nLocalCode = 140;
                break;
            case 0x38:
                nLocalCode = 141;
                break;
            case 0x90:
                nLocalCode = 104;
                break;
            case 0xA0:
                nLocalCode = 115;
                break;
            case 0xB4:
                nLocalCode = 139;
                break;
            case 0xB7:
                nLocalCode = 134;
                break;
            case 0x31:
                nLocalCode = 74;
                break;
            case 0x33:
                nLocalCode = 151;
                break;
            case 0x34:
                nLocalCode = 27;
                break;
            case 0x35:
                nLocalCode = 104;
                break;
            case 0x2D:
            case 0x2E:
                nLocalCode = 22;
                break;
            case 0x39:
                nLocalCode = 19;
                break;
            case 0x32:
                nLocalCode = 101;
                break;
            case 0x48:
                nLocalCode = 1;
                break;
            case 0x49:
                nLocalCode = 2;
                break;
            case 0x4A:
                nLocalCode = 4;
                break;
            case 0x4B:
                nLocalCode = 5;
                break;
            case 0x50:
                nLocalCode = 3;
                break;
            case 0x51:
            case 0x59:
                nLocalCode = 137;
                break;
            case 0x52:
                nLocalCode = 5;
                break;
            case 0x53:
                nLocalCode = 4;
                break;
            case 0x54:
                nLocalCode = 101;
                break;
            case 0x55:
                nLocalCode = 74;
                break;
            case 0x56:
                nLocalCode = 139;
                break;
            case 0x57:
                nLocalCode = 1;
                break;
            case 0x58:
                nLocalCode = 2;
                break;
            case 0x5A:
                nLocalCode = 85;
                break;
            case 0x61:
                nLocalCode = 137;
                break;
            case 0x62:
                nLocalCode = 5;
                break;
            case 0x63:
                nLocalCode = 4;
                break;
            case 0x64:
                nLocalCode = 101;
                break;
            case 0x65:
                nLocalCode = 74;
                break;
            case 0x66:
                nLocalCode = 139;
                break;
            case 0x67:
                nLocalCode = 1;
                break;
            case 0x68:
                nLocalCode = 2;
                break;
            case 0x69:
                nLocalCode = 142;
                break;
            case 0x71:
                nLocalCode = 19;
                break;
            case 0x72:
                nLocalCode = 30;
                break;
            case 0x73:
                nLocalCode = 33;
                break;
            case 0x88:
                nLocalCode = 1;
                break;
            case 0x89:
                nLocalCode = 2;
                break;
            case 0x8A:
                nLocalCode = 4;
                break;
            case 0x8B:
                nLocalCode = 5;
                break;
            case 0x99:
                nLocalCode = 179;
                break;
            case 0x9A:
                nLocalCode = 23;
                break;
            case 0xC1:
                nLocalCode = 182;
                break;
            case 0xC2:
                nLocalCode = 183;
                break;
            case 0xE0:
                nLocalCode = 184;
                break;
            case 0xE1:
                nLocalCode = 185;
                break;

            default:
                nLocalCode = -1;
                break;
        }

        return nLocalCode;
    }

    protected static void clearBytes(byte[] pData, int nSizeToFill) {
    }

    protected static void resetBytes(byte[] pData, int nSizeToFill) {
    }

    // Writes two lowercase hex digits per byte, padding values under 16 with a leading 0, so
    // {0x0A, (byte) 0xFF} gives "0aff"; null or empty input gives an empty string.
    protected static final String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        sb.setLength(0);

        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                if ((bytes[i] & 0xFF) < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toString(bytes[i] & 0xFF, 16));
            }
        }
        return sb.toString();
    }

    // Odd-length input gains a leading 0, so "abc" is read as "0abc" and gives {0x0a, (byte)
    // 0xbc}. A pair that fails to parse, such as "zz", makes the whole result null, as does null
    // input; empty input gives an empty array.
    protected static final byte[] hexToBytes(String hexString) {
        byte[] barray = null;
        try {
            if (hexString == null) return null;
            int arrLen = hexString.length() / 2;
            if ((hexString.length() % 2) > 0) {
                arrLen += 1;
                hexString = "0" + hexString;
            }
            barray = new byte[arrLen];
            // After padding the length is even, so j is the full length and every pair is read.
            int j = (hexString.length() / 2) * 2;

            for (int i = 0; i < j; i += 2) {
                int value = parseRadixInt(hexString.substring(i, i + 2), 16);
                if (value < 0) return null;
                barray[i / 2] = (byte) value;
            }

        } catch (StringIndexOutOfBoundsException ex) {
            // the array converted so far is returned
        }
        return barray;
    }

    // Returns -1 for null or unparsable text, the same as for the text "-1", so callers cannot
    // tell these cases apart.
    protected static final int parseIntOrMinusOne(String strNum) {
        if (strNum != null) {
            try {
                return Integer.parseInt(strNum);

            } catch (NumberFormatException e) {
                e.printStackTrace();
                SledLogger.log(0, true, logTag, "strToInt(String str)::" + e.toString());
            }
        }
        return -1;
    }

    // Uses the same -1 fallback as parseIntOrMinusOne, with the given radix; hexToBytes relies on
    // this -1 to reject bad pairs.
    protected static final int parseRadixInt(String strNum, int radix) {
        if (strNum != null) {
            try {
                return Integer.parseInt(strNum, radix);

            } catch (NumberFormatException e) {
                e.printStackTrace();
                SledLogger.log(0, true, logTag, "strToInt(String str, int radix)::" + e.toString());
            }
        }
        return -1;
    }

    // Parses in base 10 and returns the caller's err value instead of -1 on null or bad text.
    protected static final int toInt322(String strNum, int err) {

        if (strNum != null) {
            try {
                return Integer.parseInt(strNum, 10);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                SledLogger.log(0, true, logTag, "toInt32(String szValue, int defaultValue)::" + e.toString());
            }
        }
        return err;
    }

    // Reads the four bytes ending at idx as big-endian, with array[idx] as the lowest byte: {1, 2,
    // 3, 4} with idx 3 gives 0x01020304. idx must be at least 3, or the indexing throws
    // ArrayIndexOutOfBoundsException to the caller. A null array or an idx past the end gives -1,
    // which is also the value of four 0xFF bytes.
    protected static int bytesToInt32(byte[] array, int idx) {
        if (array != null && array.length > idx) {
            try {
                return ((array[idx] & 0xFF) + ((array[(idx - 1)] & 0xFF) << 8) + ((array[(idx - 2)] & 0xFF) << 16) + ((array[(idx - 3)] & 0xFF) << 24));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                SledLogger.log(0, true, logTag, "byte4ToInteger::" + e.toString());
            }
        }
        return -1;
    }

    // Reads the same four bytes as bytesToInt32 in the opposite order, with array[idx] as the
    // highest byte: {1, 2, 3, 4} with idx 3 gives 0x04030201.
    protected static int readInt32(byte[] array, int idx) {
        if (array != null && array.length > idx) {
            try {
                return ((((array[idx] & 255) << 24) + ((array[(idx - 1)] & 255) << 16) + ((array[(idx - 2)] & 255) << 8) + (array[(idx - 3)] & 255)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                SledLogger.log(0, true, logTag, "integer4::" + e.toString());
            }
        }
        return -1;
    }

    // Reads the two bytes ending at idx with array[idx] high: {0x34, 0x12} with idx 1 gives
    // 0x1234. idx must be at least 1.
    protected static int readInt16(byte[] array, int idx) {
        if (array != null && array.length > idx) {
            try {
                return (((array[idx] & 255) << 8) + (array[(idx - 1)] & 255));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                SledLogger.log(0, true, logTag, "integer2::" + e.toString());
            }
        }
        return -1;
    }

    // Splits the int big-endian, the inverse of bytesToInt32(result, 3): 0x01020304 gives {1, 2,
    // 3, 4}.
    protected static final byte[] intToBytes(int i) {
        byte[] result = new byte[4];
        result[0] = (byte) (i >> 24);
        result[1] = (byte) (i >> 16);
        result[2] = (byte) (i >> 8);
        result[3] = (byte) (i);
        return result;
    }

    // Zero or negative durations return at once; an interruption ends the sleep early and is only
    // logged.
    protected static void sleepQuietly(long mills) {
        try {
            if (mills > 0) {
                Thread.sleep(mills);
            }

        } catch (InterruptedException ex) {
            SledLogger.log(0, true, ByteConverter.logTag, ex.toString());
        }
    }

    /**
     * Logs the first length bytes in hex.
     */
    protected static void logBytes(byte[] bytes, int length) {
        // Math.min keeps the copy inside the array when length is larger than it.
        byte[] head = new byte[Math.min(length, bytes.length)];
        System.arraycopy(bytes, 0, head, 0, head.length);
        SledLogger.log(3, false, logTag, "bytes = " + bytesToHex(head));
    }

    // Maps the value onto a 0 ~ 100 scale.
    protected static final int clampedIndex(double dValue) {
        // The mapping has two linear pieces. Above -65 it uses slope 1.7 and offset 101, from -80
        // to -65 it uses slope 3 and offset 3, and below -80 the result is fixed at 2. The cast
        // truncates, so -50 gives 75.5 then 75, and -70 gives 33.
        double ratio;
        int normalized;
        if (dValue > -65.0d) {
            ratio = 1.7d;
            normalized = (int) (((dValue + 35.0d) * ratio) + 101.0d);
        } else if (dValue >= -80.0d) {
            ratio = 3.0d;
            normalized = (int) (((dValue + 80.0d) * ratio) + 3.0d);
        } else {
            normalized = 2;
        }
        // Results from 97 up snap to 100: -37 gives 97.6, truncated to 97, then 100.
        if (normalized >= 97) {
            normalized = 100;
        } else if (normalized < 0) {
            normalized = 0;
        }
        return normalized;
    }


}
