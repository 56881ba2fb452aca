package com.ixleria.aidc.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A GS1 element string in bar code characters: application identifiers followed by their values,
 * a variable-length value ended by a GS character (0x1D) unless it is the last one. Translates to
 * an EPC pure identity URI given the length of the GS1 company prefix (TDS section 7).
 */
public class Gs1ElementString {

    private static final char GS = '\u001D';

    /** Fixed value lengths of the AIs the EPC schemes use; -1 marks a variable length. */
    private static final Map<String, Integer> AI_LENGTHS = new LinkedHashMap<>();

    static {
        AI_LENGTHS.put("00", 18);
        AI_LENGTHS.put("01", 14);
        AI_LENGTHS.put("21", -1);
        AI_LENGTHS.put("253", -1);
        AI_LENGTHS.put("254", -1);
        AI_LENGTHS.put("414", 13);
        AI_LENGTHS.put("8003", -1);
        AI_LENGTHS.put("8004", -1);
        AI_LENGTHS.put("8018", 18);
    }

    private final String barCodeCharacters;
    private final Map<String, String> values = new LinkedHashMap<>();

    Gs1ElementString(String barCodeCharacters) {
        this.barCodeCharacters = barCodeCharacters;
    }

    public static Gs1ElementString fromBarCodeCharacters(String barCodeCharacters) throws Gs1Exception {
        if (barCodeCharacters == null) {
            throw new Gs1Exception("Null argument", "Gs1ElementString.0");
        }
        Gs1ElementString result = new Gs1ElementString(barCodeCharacters);
        int pos = 0;
        while (pos < barCodeCharacters.length()) {
            String ai = null;
            for (String candidate : AI_LENGTHS.keySet()) {
                if (barCodeCharacters.startsWith(candidate, pos)) {
                    ai = candidate;
                    break;
                }
            }
            if (ai == null) {
                throw new Gs1Exception("Unknown application identifier at position " + pos, "Gs1ElementString.1", pos);
            }
            pos += ai.length();
            int length = AI_LENGTHS.get(ai);
            int end;
            if (length < 0) {
                end = barCodeCharacters.indexOf(GS, pos);
                if (end < 0) {
                    end = barCodeCharacters.length();
                }
            } else {
                end = pos + length;
                if (end > barCodeCharacters.length()) {
                    throw new Gs1Exception("Value of AI " + ai + " is too short", "Gs1ElementString.2", ai);
                }
            }
            result.values.put(ai, barCodeCharacters.substring(pos, end));
            pos = end < barCodeCharacters.length() && barCodeCharacters.charAt(end) == GS ? end + 1 : end;
        }
        return result;
    }

    public String getBarCodeCharacters() {
        return barCodeCharacters;
    }

    /**
     * Builds the pure identity URI; the company prefix takes the first companyPrefixLength digits
     * after the indicator or extension digit.
     */
    public Epc toEpc(int companyPrefixLength) throws Gs1Exception {
        if (companyPrefixLength < 6 || companyPrefixLength > 12) {
            throw new Gs1Exception("Company prefix length must be between 6 and 12", "Gs1ElementString.3", companyPrefixLength);
        }
        int cpl = companyPrefixLength;
        String uri;
        if (values.containsKey("01") && values.containsKey("21")) {
            String gtin = checkedKey("01");
            uri = "sgtin:" + gtin.substring(1, 1 + cpl) + "." + gtin.charAt(0) + gtin.substring(1 + cpl, 13)
                    + "." + escape(values.get("21"));
        } else if (values.containsKey("00")) {
            String sscc = checkedKey("00");
            uri = "sscc:" + sscc.substring(1, 1 + cpl) + "." + sscc.charAt(0) + sscc.substring(1 + cpl, 17);
        } else if (values.containsKey("414")) {
            String gln = checkedKey("414");
            String extension = values.containsKey("254") ? escape(values.get("254")) : "0";
            uri = "sgln:" + gln.substring(0, cpl) + "." + gln.substring(cpl, 12) + "." + extension;
        } else if (values.containsKey("8003")) {
            String grai = values.get("8003");
            checkDigits(grai.length() >= 14 ? grai.substring(0, 14) : grai, 14);
            uri = "grai:" + grai.substring(1, 1 + cpl) + "." + grai.substring(1 + cpl, 13) + "." + escape(grai.substring(14));
        } else if (values.containsKey("8004")) {
            String giai = values.get("8004");
            if (giai.length() < cpl) {
                throw new Gs1Exception("Value of AI 8004 is too short", "Gs1ElementString.2", "8004");
            }
            uri = "giai:" + giai.substring(0, cpl) + "." + escape(giai.substring(cpl));
        } else if (values.containsKey("8018")) {
            String gsrn = checkedKey("8018");
            uri = "gsrn:" + gsrn.substring(0, cpl) + "." + gsrn.substring(cpl, 17);
        } else if (values.containsKey("253")) {
            String gdti = values.get("253");
            checkDigits(gdti.length() >= 13 ? gdti.substring(0, 13) : gdti, 13);
            uri = "gdti:" + gdti.substring(0, cpl) + "." + gdti.substring(cpl, 12) + "." + escape(gdti.substring(13));
        } else {
            throw new Gs1Exception("No application identifier that has an EPC", "Gs1ElementString.4");
        }
        try {
            return Epc.fromEpcUri("urn:epc:id:" + uri);
        } catch (EpcException e) {
            throw new Gs1Exception(e);
        }
    }

    private String checkedKey(String ai) throws Gs1Exception {
        String key = values.get(ai);
        checkDigits(key, AI_LENGTHS.get(ai));
        return key;
    }

    /**
     * The key must be all digits, of the given length, and end in its GS1 check digit.
     */
    private static void checkDigits(String key, int length) throws Gs1Exception {
        if (key.length() != length || !key.matches("[0-9]+")) {
            throw new Gs1Exception(key + " is not a " + length + " digit key", "Gs1ElementString.5", key);
        }
        if (checkDigit(key.substring(0, length - 1)) != key.charAt(length - 1)) {
            throw new Gs1Exception(key + " has an invalid check digit", "Gs1ElementString.6", key);
        }
    }

    /**
     * GS1 mod 10: weights 3, 1, 3, ... from the rightmost digit.
     */
    static char checkDigit(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            sum += (i % 2 == 0) ? 3 * digit : digit;
        }
        return (char) ('0' + (10 - sum % 10) % 10);
    }

    private static final String ESCAPED = "\"%&/<>?";

    /**
     * Percent-escapes the characters a URI component may not hold as they are (TDS Table A-1).
     */
    static String escape(String value) {
        StringBuilder result = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (ESCAPED.indexOf(c) >= 0) {
                result.append('%').append(String.format("%02X", (int) c));
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    static String unescape(String value) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '%' && i + 2 < value.length()) {
                result.append((char) Integer.parseInt(value.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    @Override
    public String toString() {
        return barCodeCharacters;
    }
}
