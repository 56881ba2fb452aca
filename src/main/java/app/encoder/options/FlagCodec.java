/*
 * Moves three single-letter flags between FlagSettings and option text. appendFlags writes each
 * enabled flag as "-n", "-p" or "-x", in that fixed order and with no separator. parseFlag turns
 * one bare letter into an ENABLED mode, and resetFlags puts all three modes back to DEFAULT.
 */
package app.encoder.options;

import app.encoding.ToggleMode;

public abstract class FlagCodec {

    /**
     * Appends the enabled flag options
     */
    public static void appendFlags(FlagSettings settings, StringBuilder builder) {
        // A flag is written only when its boolean check and its mode both agree. A mode that
        // parseFlag set to ENABLED produces nothing if isNoise() returns false. With noise and
        // extra enabled, the output is "-n-x".
        if (settings.isNoise() && (settings.getNoiseMode() == ToggleMode.ENABLED)) {
            builder.append("-n");
        }
        if (settings.isPadding() && (settings.getPaddingMode() == ToggleMode.ENABLED)) {
            builder.append("-p");
        }
        if (settings.isExtra() && (settings.getExtraMode() == ToggleMode.ENABLED)) {
            builder.append("-x");
        }
    }

    /**
     * Parses a single-letter flag option (n, p or x)
     */
    public static boolean parseFlag(FlagSettings settings, String option) {
        boolean result = false;
        // The option must be exactly one character with no dash, so "-n" or "nx" returns false and
        // changes nothing. Parsing only ever sets ENABLED, so call resetFlags first to clear
        // earlier flags.
        if (option.length() == 1) {
            switch (option.charAt(0)) {
                case 'n': {
                    result = true;
                    settings.setNoiseMode(ToggleMode.ENABLED);
                    break;
                }
                case 'p': {
                    result = true;
                    settings.setPaddingMode(ToggleMode.ENABLED);
                    break;
                }
                case 'x': {
                    result = true;
                    settings.setExtraMode(ToggleMode.ENABLED);
                    break;
                }
                default: {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Reset flags
     */
    public static void resetFlags(FlagSettings settings) {
        settings.setNoiseMode(ToggleMode.DEFAULT);
        settings.setPaddingMode(ToggleMode.DEFAULT);
        settings.setExtraMode(ToggleMode.DEFAULT);
    }
}
