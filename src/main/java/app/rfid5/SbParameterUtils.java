/*
 * Keeps a table of supported parameter numbers, each with a type and an allowed value range, and
 * answers three questions from it. It reports whether a parameter is listed, whether a value falls
 * within that parameter's range, and the parameter number as its shortest big-endian byte code.
 * The constructor builds the table once and afterwards it is only read, so all three lookups see
 * the same entries.
 */
package app.rfid5;

import java.util.LinkedHashMap;

public class SbParameterUtils {

    private static final String TAG;
    /**
     * Raw map from Integer parameter number to ParamSpec; int arguments are boxed to Integer on
     * lookup, so they match the keys put in below.
     */
    private LinkedHashMap paramMap;

    public SbParameterUtils() {
        SledLogger.log(3, false, TAG, "SBParameterUtils");
        initSupportedParams();
    }

    /**
     * Throws away any earlier map before building a new one, so a second call rebuilds the table
     * instead of adding to it.
     */
    private void initSupportedParams() {
        SledLogger.log(3, false, TAG, "initSupportedParamMap");

        if (paramMap != null) {
            paramMap.clear();
            paramMap = null;
        }

        paramMap = new LinkedHashMap();
        paramMap.clear();

        // Each entry is a parameter number followed by ParamSpec(type, minimum, maximum).
        // LinkedHashMap keeps insertion order; putting a key again would replace its spec but keep
        // its first position.
        paramMap.put(1, new ParamSpec(0, 0, 1));
        paramMap.put(40, new ParamSpec(0, 0, 1));
        paramMap.put(34, new ParamSpec(0, 0, 2));
        paramMap.put(2, new ParamSpec(0, 0, 1));
        paramMap.put(41, new ParamSpec(0, 0, 1));
        paramMap.put(35, new ParamSpec(0, 0, 2));
        paramMap.put(12, new ParamSpec(0, 0, 1));
        paramMap.put(42, new ParamSpec(0, 0, 1));
        paramMap.put(36, new ParamSpec(0, 0, 2));
        paramMap.put(37, new ParamSpec(0, 0, 1));
        paramMap.put(38, new ParamSpec(0, 0, 1));
        paramMap.put(4, new ParamSpec(0, 0, 1));
        paramMap.put(39, new ParamSpec(0, 0, 1));
        paramMap.put(3, new ParamSpec(0, 0, 1));
        paramMap.put(61914, new ParamSpec(0, 0, 2));
        paramMap.put(83, new ParamSpec(0, 0, 1));
        paramMap.put(61760, new ParamSpec(0, 0, 1));
        paramMap.put(61801, new ParamSpec(0, 0, 1));
        paramMap.put(16, new ParamSpec(0, 0, 12));
        paramMap.put(80, new ParamSpec(0, 2, 16));
        paramMap.put(61856, new ParamSpec(0, 0, 2));
        // Parameter 0 is listed, so getParamCode(0) returns the single byte 00 rather than null.
        paramMap.put(0, new ParamSpec(0, 0, 1));
        // Every type 2 entry in this table allows either 0 to 255 or 0 to 55, while most type 0
        // entries allow 0 to 1 or 0 to 2.
        paramMap.put(18, new ParamSpec(2, 0, 255));
        paramMap.put(19, new ParamSpec(2, 0, 255));
        paramMap.put(48, new ParamSpec(0, 0, 1));
        paramMap.put(43, new ParamSpec(0, 0, 1));
        paramMap.put(17, new ParamSpec(0, 0, 1));
        paramMap.put(86, new ParamSpec(0, 0, 1));
        paramMap.put(13, new ParamSpec(0, 0, 1));
        paramMap.put(9, new ParamSpec(0, 0, 1));
        paramMap.put(26, new ParamSpec(2, 0, 255));
        paramMap.put(27, new ParamSpec(2, 0, 255));
        paramMap.put(231, new ParamSpec(0, 0, 1));
        paramMap.put(8, new ParamSpec(0, 0, 1));
        paramMap.put(209, new ParamSpec(2, 0, 255));
        paramMap.put(210, new ParamSpec(2, 0, 255));
        paramMap.put(84, new ParamSpec(0, 0, 1));
        paramMap.put(61761, new ParamSpec(0, 0, 2));
        paramMap.put(61762, new ParamSpec(0, 0, 1));
        paramMap.put(223, new ParamSpec(0, 2, 20));
        paramMap.put(6, new ParamSpec(0, 0, 1));
        paramMap.put(22, new ParamSpec(2, 0, 55));
        paramMap.put(23, new ParamSpec(2, 0, 55));
        paramMap.put(49, new ParamSpec(0, 0, 2));
        paramMap.put(44, new ParamSpec(0, 0, 1));
        paramMap.put(82, new ParamSpec(0, 0, 1));
        paramMap.put(7, new ParamSpec(0, 0, 1));
        paramMap.put(24, new ParamSpec(2, 0, 255));
        paramMap.put(25, new ParamSpec(2, 0, 255));
        paramMap.put(54, new ParamSpec(0, 0, 1));
        paramMap.put(55, new ParamSpec(0, 0, 1));
        paramMap.put(10, new ParamSpec(0, 0, 1));
        paramMap.put(28, new ParamSpec(2, 0, 255));
        paramMap.put(29, new ParamSpec(2, 0, 255));
        paramMap.put(52, new ParamSpec(0, 0, 2));
        paramMap.put(47, new ParamSpec(0, 0, 1));
        paramMap.put(11, new ParamSpec(0, 0, 1));
        paramMap.put(30, new ParamSpec(2, 0, 255));
        paramMap.put(31, new ParamSpec(2, 0, 255));
        paramMap.put(50, new ParamSpec(0, 0, 1));
        paramMap.put(51, new ParamSpec(0, 0, 1));
        paramMap.put(46, new ParamSpec(0, 0, 1));
        paramMap.put(61522, new ParamSpec(0, 0, 1));
        paramMap.put(61523, new ParamSpec(0, 0, 1));
        paramMap.put(61912, new ParamSpec(0, 1, 4));
        paramMap.put(61524, new ParamSpec(0, 0, 1));
        paramMap.put(61611, new ParamSpec(0, 0, 1));
        paramMap.put(61581, new ParamSpec(0, 0, 1));
        paramMap.put(15, new ParamSpec(0, 0, 1));
        paramMap.put(61802, new ParamSpec(0, 0, 1));
        paramMap.put(61803, new ParamSpec(2, 0, 255));
        paramMap.put(61804, new ParamSpec(2, 0, 255));
        paramMap.put(61806, new ParamSpec(0, 0, 1));
        paramMap.put(61807, new ParamSpec(0, 0, 1));
        paramMap.put(61525, new ParamSpec(0, 0, 1));
        paramMap.put(61526, new ParamSpec(0, 0, 1));
        paramMap.put(61555, new ParamSpec(0, 0, 1));
        paramMap.put(61528, new ParamSpec(0, 0, 2));
        paramMap.put(61476, new ParamSpec(0, 0, 1));
        paramMap.put(61772, new ParamSpec(0, 0, 2));
        paramMap.put(61721, new ParamSpec(0, 0, 2));
        paramMap.put(61478, new ParamSpec(0, 0, 1));
        paramMap.put(61758, new ParamSpec(0, 0, 1));
        paramMap.put(61773, new ParamSpec(0, 0, 2));
        paramMap.put(227, new ParamSpec(0, 0, 1));
        paramMap.put(5, new ParamSpec(0, 0, 1));
        paramMap.put(20, new ParamSpec(2, 0, 55));
        paramMap.put(21, new ParamSpec(2, 0, 55));
        paramMap.put(91, new ParamSpec(0, 0, 1));
        paramMap.put(96, new ParamSpec(0, 0, 1));
        paramMap.put(61776, new ParamSpec(0, 0, 1));
        paramMap.put(61795, new ParamSpec(0, 0, 1));
        paramMap.put(61475, new ParamSpec(0, 0, 1));
        paramMap.put(61902, new ParamSpec(0, 0, 3));
        paramMap.put(61592, new ParamSpec(0, 0, 1));
        paramMap.put(61474, new ParamSpec(0, 0, 1));
        paramMap.put(61510, new ParamSpec(0, 0, 1));
        paramMap.put(61765, new ParamSpec(0, 0, 1));
        paramMap.put(89, new ParamSpec(0, 0, 1));
        paramMap.put(95, new ParamSpec(0, 0, 1));
        paramMap.put(90, new ParamSpec(0, 0, 1));
        paramMap.put(61477, new ParamSpec(0, 0, 1));
        paramMap.put(61757, new ParamSpec(0, 0, 1));
        paramMap.put(78, new ParamSpec(0, 1, 4));
        paramMap.put(77, new ParamSpec(0, 0, 3));
        // This is one of the few entries with a lower bound above zero: values 6 to 10 pass, while
        // 5 and 11 do not.
        paramMap.put(61565, new ParamSpec(1, 6, 10));
        // Numbers above 0xFFFF, such as 16254095 (0xF8048F), produce a three-byte code from
        // getParamCode.
        paramMap.put(16254095, new ParamSpec(0, 0, 1));
        paramMap.put(16254096, new ParamSpec(0, 0, 2));
        paramMap.put(61770, new ParamSpec(0, 0, 2));
        paramMap.put(14, new ParamSpec(0, 0, 1));
        paramMap.put(136, new ParamSpec(0, 5, 99));
        paramMap.put(137, new ParamSpec(0, 0, 99));
        paramMap.put(61490, new ParamSpec(1, 0, 2));
        paramMap.put(61482, new ParamSpec(0, 0, 1));
        paramMap.put(61586, new ParamSpec(1, 0, 2));
    }

    /**
     * Returns true for any number put into the table, whatever its range.
     */
    public boolean isParamSupported(int param) {
        return paramMap.containsKey(param);
    }

    /**
     * The value must lie within the spec's minimum and maximum, both included.
     */
    public boolean isValueSupported(int param, int value) {
        ParamSpec spec = (ParamSpec) paramMap.get(param);
        // A missing spec gives false rather than an exception. Param 18 with 200 passes (0 to
        // 255), param 22 with 60 fails (0 to 55), param 136 with 3 fails (5 to 99), and an
        // unlisted param fails for any value.
        return spec != null && value >= spec.minValue && value <= spec.maxValue;
    }

    /**
     * The parameter number as big-endian bytes without leading zero bytes: 5 gives {05}, 61721
     * gives {F1, 19}. Null for a parameter not in the table.
     */
    public byte[] getParamCode(int param) {
        if (!paramMap.containsKey(param)) {
            return null;
        }
        // The byte count comes from the size of the number: 5 needs 1, 61721 needs 2, and 16254095
        // needs 3 and becomes F8 04 8F. Each loop step takes the next eight bits from the top, and
        // the (byte) cast keeps only the low eight.
        int size = param > 0xFFFF ? 3 : param > 0xFF ? 2 : 1;
        byte[] code = new byte[size];
        for (int i = 0; i < size; i++) {
            code[i] = (byte) (param >> (8 * (size - 1 - i)));
        }
        return code;
    }

    static {
        TAG = "H";
    }

    /**
     * Inner class, so each spec holds a reference to its SbParameterUtils. type is stored, but no
     * method here reads it; only minValue and maxValue decide support.
     */
    class ParamSpec {
        private int type;
        private int minValue;
        private int maxValue;

        protected ParamSpec(int type, int minValue, int maxValue) {
            this.type = type;
            this.minValue = minValue;
            this.maxValue = maxValue;
        }
    }
}
