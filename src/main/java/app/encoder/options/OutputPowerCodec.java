/*
 * Moves the output power between OutputPowerSettings and an "-o" option. The value -1 means unset:
 * appendOutputPower then writes nothing, and resetOutputPower restores it.
 */
package app.encoder.options;

import app.formatting.FormatDefaults;

public abstract class OutputPowerCodec {

    /**
     * Appends the configured output power option
     */
    public static void appendOutputPower(OutputPowerSettings settings, StringBuilder builder) {
        if (settings.getPower() != -1) {
            // Any set value outside 2 to 30 inclusive throws before the builder is touched. A
            // valid value is zero-padded to two digits, so 5 becomes "-o05".
            if ((settings.getPower() < 2) || (settings.getPower() > 30)) {
                throw new IllegalArgumentException(String.format("Output power argument (%s) is invalid", settings.getPower()));
            }
            builder.append(String.format(FormatDefaults.LOCALE, "-o%02d", settings.getPower()));
        }
    }

    /**
     * Parses a -o option
     */
    public static boolean parseOutputPower(OutputPowerSettings settings, String option) {
        // "o12" sets 12, and "o" alone is rejected by the length check. Text that is not a number
        // throws NumberFormatException. The parsed value is not range-checked here, only when it
        // is appended.
        if ((option.length() > 1) && option.startsWith("o")) {
            settings.setPower(Integer.parseInt(String.format(option.substring(1).trim())));
            return true;
        }
        return false;
    }

    /**
     * Reset output power
     */
    public static void resetOutputPower(OutputPowerSettings settings) {
        settings.setPower(-1);
    }
}
