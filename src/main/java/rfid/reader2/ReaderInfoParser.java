/*
 * Turns raw identity strings reported by a reader into structured values: a model/serial string
 * becomes a ReaderModel and a firmware string becomes an int. Both parsers first drop every
 * character outside printable ASCII (32 to 126), so control bytes or padding around the text
 * cannot break matching. Model parsing runs one anchored regex, reads its groups by index, and
 * hands the match to hasBarcodeScanner for the scanner flag.
 */
package rfid.reader2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import io.Logger;

public abstract class ReaderInfoParser {
    /**
     * Groups are read by index, not name: 1 is the full model string, 2 the three-digit model
     * number, 3 the region, 4 the A/X letter, 5 the 5 to 15 character serial; the optional C is
     * not a group, and adding a group before these would shift every index below. Example:
     * "RFR900NA12345" gives model "RFR900NA", number "900", region "N", letter "A", serial
     * "12345".
     */
    private static final Regex modelPattern = new Regex("^(?<modelString>RFR(?<modelNr>[0-9]{3})(?<region>N|SN|W|C|J1|J2|DZ|MA|EG|CL)C?(?<bluetooth>[AX]))(?<serial>[0-9A-Z]{5,15})$");
    /**
     * Inclusive bounds: space (32) through tilde (126).
     */
    private static final IntRange printableRange = new IntRange(32, 126);

    public static final ReaderModel parseReaderModel(String input) {
        Logger.INSTANCE.debug("Serial number string: " + input);
        // Keep only printable ASCII characters.
        StringBuilder sb = new StringBuilder();
        int length = input.length();
        for (int i = 0; i < length; i++) {
            char ch = input.charAt(i);
            IntRange intRange = printableRange;
            if (intRange.getFirst() <= ch && ch <= intRange.getLast()) {
                sb.append(ch);
            }
        }
        String cleaned = sb.toString();
        // Because the pattern is anchored with ^ and $, the whole cleaned string must match; empty
        // or unrecognised input throws IllegalArgumentException, and the message quotes the raw
        // input, not the cleaned one.
        MatchResult match = modelPattern.find(cleaned, 0);
        if (match == null) {
            String message = "Input string:" + input + " is not a known Bluebird format!";
            throw new IllegalArgumentException(message.toString());
        }
        String model = (String) match.getGroupValues().get(1);
        String region = (String) match.getGroupValues().get(3);
        // Only "A" counts as Bluetooth; "X" gives false.
        boolean hasBluetooth = Intrinsics.areEqual(match.getGroupValues().get(4), "A");
        boolean hasBarcodeScanner = hasBarcodeScanner(match);
        String serial = (String) match.getGroupValues().get(5);
        return new ReaderModel(model, region, serial, hasBluetooth, hasBarcodeScanner);
    }

    public static final int parseFirmwareVersion(String firmwareVersion) {
        String digits;
        // The raw-length check throws, but the check after cleaning returns 0 instead, covering
        // strings that drop below 15 characters once non-printable characters are removed.
        if (firmwareVersion.length() < 15) {
            throw new IllegalArgumentException("FirmwareVersion could not be parsed since size of provided string is shorter then 15");
        }
        Logger logger = Logger.INSTANCE;
        logger.debug("Firmware version string: " + firmwareVersion);
        // Keep only printable ASCII characters.
        StringBuilder sb = new StringBuilder();
        int length = firmwareVersion.length();
        for (int i = 0; i < length; i++) {
            char ch = firmwareVersion.charAt(i);
            IntRange intRange = printableRange;
            if (intRange.getFirst() <= ch && ch <= intRange.getLast()) {
                sb.append(ch);
            }
        }
        String cleaned = sb.toString();
        if (cleaned.length() < 15) {
            logger.error("Can't parse firmware version string: " + firmwareVersion + " to firmware number");
            return 0;
        }
        // Eight characters, indexes 7 to 14 of the cleaned text, form the version; e.g. cleaned
        // "ABCDEFG12345678XY" gives "12345678" and returns 12345678.
        digits = cleaned.substring(7, 15);
        int digitCount = digits.length();
        int index = 0;
        while (true) {
            if (index >= digitCount) {
                return Integer.parseInt(digits);
            }
            // Cleaning leaves only ASCII, so isDigit accepts just 0 to 9 here; after this loop
            // parseInt cannot fail, and eight digits always fit in an int.
            if (!Character.isDigit(digits.charAt(index))) {
                logger.error("Can't parse firmware version string: " + firmwareVersion + " to firmware number");
                return 0;
            }
            index++;
        }
    }

    // Model number 900 never reports a barcode scanner.
    public static final boolean hasBarcodeScanner(MatchResult match) {
        if (Intrinsics.areEqual(match.getGroupValues().get(2), "900")) {
            return false;
        }
        // For every other model the flag follows group 4 exactly as hasBluetooth does, so an "A"
        // model reports both.
        return Intrinsics.areEqual(match.getGroupValues().get(4), "A");
    }
}
