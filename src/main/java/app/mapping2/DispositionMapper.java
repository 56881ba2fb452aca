/*
 * Translates EPCIS disposition values into the app's display statuses with a one-to-one switch.
 * Only a few are renamed: the two retail-reserved values lose their prefix, and NON_SELLABLE_OTHER
 * becomes HELD. INSTANCE is the only instance because the constructor is private.
 */
package app.mapping2;

import kotlin.jvm.internal.Intrinsics;

import app.disposition.DisplayStatus;

import com.galneto.retail.dravavex.domain.model.EPCIS;

public final class DispositionMapper {

    public static final DispositionMapper INSTANCE = new DispositionMapper();

    private DispositionMapper() {
    }

    public final DisplayStatus toStockStatus(EPCIS.Disposition disposition) {
        // The parameter name "<this>" marks disposition as the receiver of an extension-style
        // call, and a null value throws here before the switch.
        Intrinsics.checkNotNullParameter(disposition, "<this>");
        switch (disposition) {
            case ON_DISPLAY:
                return DisplayStatus.ON_DISPLAY;
            case IN_SHOWCASE:
                return DisplayStatus.IN_SHOWCASE;
            case LENT:
                return DisplayStatus.LENT;
            case DAMAGED:
                return DisplayStatus.DAMAGED;
            case FAULTY:
                return DisplayStatus.FAULTY;
            case CUSTOMIZED:
                return DisplayStatus.CUSTOMIZED;
            case RETAIL_RESERVED:
                return DisplayStatus.RESERVED;
            case RETAIL_RESERVED_FOR_PEAK:
                return DisplayStatus.RESERVED_FOR_PEAK;
            case MISSING_ARTICLE:
                return DisplayStatus.MISSING_ARTICLE;
            case RECEIVED_ORDER:
                return DisplayStatus.RECEIVED_ORDER;
            case HEMMING:
                return DisplayStatus.HEMMING;
            case ONLINE_SOLD:
                return DisplayStatus.ONLINE_SOLD;
            case NON_SELLABLE_OTHER:
                return DisplayStatus.HELD;
            default:
                // Any disposition not listed above falls back to UNKNOWN rather than throwing.
                return DisplayStatus.UNKNOWN;
        }
    }
}
