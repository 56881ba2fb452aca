/*
 * Turns a printer's reported model name into a known model, falling back to UNKNOWN. fromLabel
 * normalizes the name and compares it, ignoring case, with each constant's label. When nothing
 * matches, it writes the raw name into UNKNOWN's mutable label.
 */
package app.printer3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public enum PrinterModel {
    CL4NX("CL4NX"),
    CL6NX("CL6NX"),
    CT4LX("CT4-LX TT"),
    UNKNOWN("");

    /**
     * Mutable because fromLabel overwrites UNKNOWN's label. Enum constants are single shared
     * instances, so every holder of UNKNOWN sees the most recent unmatched name.
     */
    private String label;

    public static final PrinterModelCompanion Companion = new PrinterModelCompanion((DefaultConstructorMarker) null);
    private static final EnumEntries<PrinterModel> lookup = EnumEntriesKt.enumEntries(values());

    PrinterModel(final String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        Intrinsics.checkNotNullParameter(label, "<set-?>");
        this.label = label;
    }

    public static final class PrinterModelCompanion {
        public /* synthetic */ PrinterModelCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private PrinterModelCompanion() {
        }

        public final PrinterModel fromLabel(String label) {
            // The reported name may carry the vendor prefix; strip it before matching
            String normalized = label;
            if (label != null) {
                // The removal is case-sensitive and takes out every occurrence before trimming.
                // Leftover spaces around the prefix are therefore dropped, leaving a bare model
                // name to compare.
                normalized = StringsKt.trim((CharSequence) StringsKt.replace(label, "SATO", "", false)).toString();
            }
            for (PrinterModel printerModel : PrinterModel.values()) {
                if (StringsKt.equals(printerModel.getLabel(), normalized, true)) {
                    return printerModel;
                }
            }
            // A null name matches no label and leaves UNKNOWN's label unchanged.
            if (label != null) {
                PrinterModel.UNKNOWN.setLabel(label);
            }
            return PrinterModel.UNKNOWN;
        }
    }

}
