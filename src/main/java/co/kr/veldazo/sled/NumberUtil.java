package co.kr.veldazo.sled;

import app.rfid5.ByteConverter;

/**
 * The SLED SDK's number helpers, done by app.rfid5.ByteConverter.
 */
public abstract class NumberUtil extends ByteConverter {

    /**
     * 0 for a value outside 0 to 255.
     */
    static byte toByte(int value) {
        return toHexByte(value);
    }

    /**
     * -1 for null or text that is not a decimal number.
     */
    static int toInt(String value) {
        return parseIntOrMinusOne(value);
    }

    static int parseInt(String value, int radix) {
        return parseRadixInt(value, radix);
    }

    static void sleep(long millis) {
        sleepQuietly(millis);
    }
}
