/*
 * Lists the display statuses an item can be given, each pairing a lowercase code with the EPCIS
 * disposition it stands for. The companion's fromCode maps a code back to a constant, whose
 * getDisposition then gives the disposition.
 */
package app.disposition;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.galneto.retail.dravavex.domain.model.EPCIS;

import kotlin.text.StringsKt;

public enum DisplayStatus {
    ON_DISPLAY("on_display", EPCIS.Disposition.ON_DISPLAY),
    IN_SHOWCASE("in_showcase", EPCIS.Disposition.IN_SHOWCASE),
    LENT("lent", EPCIS.Disposition.LENT),
    DAMAGED("damaged", EPCIS.Disposition.DAMAGED),
    CUSTOMIZED("customized", EPCIS.Disposition.CUSTOMIZED),
    RESERVED("reserved", EPCIS.Disposition.RETAIL_RESERVED),
    RESERVED_FOR_PEAK("reserved_for_peak", EPCIS.Disposition.RETAIL_RESERVED_FOR_PEAK),
    /**
     * Code names and disposition names do not always match: HELD maps to NON_SELLABLE_OTHER and
     * RESERVED maps to RETAIL_RESERVED.
     */
    HELD("held", EPCIS.Disposition.NON_SELLABLE_OTHER),
    MISSING_ARTICLE("missing_article", EPCIS.Disposition.MISSING_ARTICLE),
    FAULTY("faulty", EPCIS.Disposition.FAULTY),
    RECEIVED_ORDER("received_order", EPCIS.Disposition.RECEIVED_ORDER),
    HEMMING("hemming", EPCIS.Disposition.HEMMING),
    ONLINE_SOLD("online_sold", EPCIS.Disposition.ONLINE_SOLD),
    /**
     * Fallback that fromCode returns when no constant's code matches.
     */
    UNKNOWN("", EPCIS.Disposition.UNKNOWN);

    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
    public static final DisplayStatusCompanion Companion = new DisplayStatusCompanion(null);
    private final String code;
    private final EPCIS.Disposition disposition;

    DisplayStatus(String code, EPCIS.Disposition disposition) {
        this.code = code;
        this.disposition = disposition;
    }

    public final EPCIS.Disposition getDisposition() {
        return this.disposition;
    }

    public final String getCode() {
        return this.code;
    }

    public static final class DisplayStatusCompanion {
        /**
         * Ignores its marker argument and runs the private constructor.
         */
        public DisplayStatusCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private DisplayStatusCompanion() {
        }

        // Case-insensitive match on the code; falls back to UNKNOWN.
        public final DisplayStatus fromCode(String code) {
            // Scans in declaration order and stops at the first code equal to the input, ignoring
            // case. Example: "LENT" passes on_display and in_showcase and stops at LENT; "sold"
            // runs off the end, leaving null, which becomes UNKNOWN. A null input matches no code,
            // so it also gives UNKNOWN.
            DisplayStatus displayStatus;
            DisplayStatus[] values = DisplayStatus.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    displayStatus = null;
                    break;
                }
                displayStatus = values[index];
                if (StringsKt.equals(displayStatus.getCode(), code, true)) {
                    break;
                }
                index++;
            }
            return displayStatus == null ? DisplayStatus.UNKNOWN : displayStatus;
        }
    }
}
