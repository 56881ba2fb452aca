/*
 * Fills `<price>` tags and their one- and two-argument forms with the raw value string of the
 * price the superclass selects, with no formatter involved.
 */
package price.template;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import product.Price;

import kotlin.text.Regex;

public final class PriceTemplate extends AbstractPriceTemplate {

    public static final Companion Companion = new Companion(null);

    private static final Regex oneArgumentPattern = new Regex("<price:([0-9A-Za-z_-]*?)>");
    private static final Regex twoArgumentsPattern = new Regex("<price:([0-9A-Za-z_-]*?):([0-9A-Za-z_-]*?)>");


    public PriceTemplate(String storeRegionCode) {
        super(storeRegionCode, "<price>", oneArgumentPattern, twoArgumentsPattern);
        Intrinsics.checkNotNullParameter(storeRegionCode, "storeRegionCode");
    }

    @Override
    public String formatPrice(Price price) {
        if (price == null) {
            return "";
        }

        // A null value prints nothing, the same as no price at all, so the tag never survives into
        // the label.
        return price.getValue() != null ? price.getValue() : "";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
