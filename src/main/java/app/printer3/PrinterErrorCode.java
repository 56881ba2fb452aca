/*
 * Maps the two-character codes a printer reports to named error kinds, with OTHER_ERROR as the
 * catch-all. fromCode scans every constant and returns the first one whose code equals the input
 * exactly.
 */
package app.printer3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

public enum PrinterErrorCode {
    MACHINE_ERROR("02"),
    BUFFER_OVER("12"),
    HEAD_OPEN("13"),
    PAPER_END("14"),
    RIBBON_END("15"),
    MEDIA_ERROR("16"),
    COVER_OPEN("19"),
    RFID_TAG_ERROR("30"),
    NO_MEDIA("44"),
    HEAD_OVERHEAT("48"),
    MOTOR_TEMPERATURE_ERROR("65"),
    INSIDE_CHASSIS_TEMPERATURE_ERROR("66"),
    JAM_ERROR("67"),
    OTHER_ERROR("");

    /**
     * Set once per constant and never reassigned.
     */
    private final String code;

    public static final PrinterErrorCodeCompanion Companion = new PrinterErrorCodeCompanion((DefaultConstructorMarker) null);
    private static final EnumEntries<PrinterErrorCode> lookup = EnumEntriesKt.enumEntries(values());

    PrinterErrorCode(final String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public static final class PrinterErrorCodeCompanion {
        public /* synthetic */ PrinterErrorCodeCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private PrinterErrorCodeCompanion() {
        }

        /**
         * The comparison is case-sensitive and tolerates null. A null or unlisted code matches no
         * constant and yields OTHER_ERROR instead of throwing, so callers always get a non-null
         * result.
         */
        public final PrinterErrorCode fromCode(String code) {
            for (PrinterErrorCode printerErrorCode : PrinterErrorCode.values()) {
                if (StringsKt.equals(printerErrorCode.getCode(), code, false)) {
                    return printerErrorCode;
                }
            }
            return PrinterErrorCode.OTHER_ERROR;
        }
    }

}
