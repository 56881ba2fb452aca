/*
 * Writes and parses the alignment ("al") and datetime ("dt") options as ToggleMode codes, and
 * leaves out any value still at DEFAULT. appendTimestamp always considers alignment.
 * appendTimestampOptions lets the caller drop alignment, and resetTimestamp puts both modes back
 * to DEFAULT.
 */
package app.encoder.options;

import app.encoding.ToggleMode;

public abstract class TimestampCodec {

    /**
     * Appends the configured alignment and datetime options
     */
    public static void appendTimestamp(TimestampSettings settings, StringBuilder builder) {
        appendTimestampOptions(settings, builder, true);
    }

    /**
     * Appends the configured datetime option, and the alignment option if requested
     */
    public static void appendTimestampOptions(TimestampSettings settings, StringBuilder builder, boolean includeAlignment) {
        // When includeAlignment is false, alignment is skipped even if it is set. Datetime is
        // checked in either case.
        if (includeAlignment && (settings.getAlignment() != ToggleMode.DEFAULT)) {
            builder.append(String.format("-al%s", settings.getAlignment().getCode()));
        }
        if (settings.getDateTime() != ToggleMode.DEFAULT) {
            builder.append(String.format("-dt%s", settings.getDateTime().getCode()));
        }
    }

    /**
     * Parses a datetime or alignment option
     */
    public static boolean parseTimestamp(TimestampSettings settings, String option) {
        // The option must be longer than three characters, so the code after the prefix has at
        // least two characters. For example, "alX" is rejected and returns false without changing
        // anything.
        if (option.length() > 3) {
            if (option.startsWith("al")) {
                settings.setAlignment(ToggleMode.fromCode(option.substring(2)));
                return true;
            }
            if (option.startsWith("dt")) {
                settings.setDateTime(ToggleMode.fromCode(option.substring(2)));
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the datetime and alignment options
     */
    public static void resetTimestamp(TimestampSettings settings) {
        settings.setAlignment(ToggleMode.DEFAULT);
        settings.setDateTime(ToggleMode.DEFAULT);
    }
}
