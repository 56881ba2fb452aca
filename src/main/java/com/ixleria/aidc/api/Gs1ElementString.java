package com.ixleria.aidc.api;

import epc.transcode.EpcKey;
import epc.transcode.ParseResult;
import epc.transcode.Transcoder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A GS1 element string in bar code characters: application identifiers followed by their values,
 * a variable-length value ended by a GS character (0x1D) unless it is the last one. Translates to
 * an EPC pure identity URI given the length of the GS1 company prefix (TDS section 7), through
 * the GS1 key mapping of epc.transcode.
 */
public class Gs1ElementString {

    static final char GS = '\u001D';

    /** Value lengths of the AIs of the EPC schemes; -1 marks a variable length. */
    private static final Map<String, Integer> AI_LENGTHS = new LinkedHashMap<>();

    /** Schemes tried in turn for the AIs present. */
    private static final String[] SCHEMES = {"sgtin", "sscc", "sgln", "grai", "giai", "gsrn", "gdti", "cpi"};

    static {
        AI_LENGTHS.put("00", 18);
        AI_LENGTHS.put("01", 14);
        AI_LENGTHS.put("21", -1);
        AI_LENGTHS.put("253", -1);
        AI_LENGTHS.put("254", -1);
        AI_LENGTHS.put("414", 13);
        AI_LENGTHS.put("8003", -1);
        AI_LENGTHS.put("8004", -1);
        AI_LENGTHS.put("8010", -1);
        AI_LENGTHS.put("8011", -1);
        AI_LENGTHS.put("8018", 18);
    }

    /** Number of leading digits of a key that end in its check digit. */
    private static final Map<String, Integer> CHECKED_LENGTHS = new LinkedHashMap<>();

    static {
        CHECKED_LENGTHS.put("00", 18);
        CHECKED_LENGTHS.put("01", 14);
        CHECKED_LENGTHS.put("253", 13);
        CHECKED_LENGTHS.put("414", 13);
        CHECKED_LENGTHS.put("8003", 14);
        CHECKED_LENGTHS.put("8018", 18);
    }

    private final String barCodeCharacters;
    private final Map<String, String> values = new LinkedHashMap<>();

    Gs1ElementString(String barCodeCharacters) {
        this.barCodeCharacters = barCodeCharacters;
    }

    static boolean isFixedLength(String ai) {
        Integer length = AI_LENGTHS.get(ai);
        return length != null && length > 0;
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
     * Builds the pure identity URI of the first scheme whose AIs are present; the company prefix
     * takes companyPrefixLength digits.
     */
    public Epc toEpc(int companyPrefixLength) throws Gs1Exception {
        Transcoder transcoder = new Transcoder();
        Map<String, String> fields = new LinkedHashMap<>(values);
        // A GLN without AI 254 has extension "0".
        if (fields.containsKey("414") && !fields.containsKey("254")) {
            fields.put("254", "0");
        }
        for (String scheme : SCHEMES) {
            EpcKey key = transcoder.fromFields(scheme, fields);
            if (key == null) {
                continue;
            }
            checkDigit(key);
            try {
                return Epc.fromEpcUri(transcoder.formatUri(new ParseResult(key, companyPrefixLength)));
            } catch (EpcException e) {
                throw new Gs1Exception(e);
            }
        }
        throw new Gs1Exception("No application identifier that has an EPC", "Gs1ElementString.4");
    }

    /**
     * The digits of the key up to its check digit must be digits and end in the GS1 check digit.
     */
    private static void checkDigit(EpcKey key) throws Gs1Exception {
        Integer length = CHECKED_LENGTHS.get(key.getApplicationId());
        String value = key.getKeyValue();
        if (length == null) {
            return;
        }
        if (value.length() < length || !value.substring(0, length).matches("[0-9]+")) {
            throw new Gs1Exception(value + " does not start with a " + length + " digit key", "Gs1ElementString.5", value);
        }
        int sum = 0;
        for (int i = length - 2; i >= 0; i--) {
            int digit = value.charAt(i) - '0';
            sum += ((length - 2 - i) % 2 == 0) ? 3 * digit : digit;
        }
        if ((10 - sum % 10) % 10 != value.charAt(length - 1) - '0') {
            throw new Gs1Exception(value + " has an invalid check digit", "Gs1ElementString.6", value);
        }
    }

    @Override
    public String toString() {
        return barCodeCharacters;
    }
}
