/*
 * Fills currency tags in a label template with the currency code of an article price picked by the
 * inherited selection: `<currency:x>` picks by type, else region, x; `<currency:r:t>` by region r
 * and type t; bare `<currency>` takes the store-region default.
 */
package price.template;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import product.Price;

import kotlin.text.Regex;

public final class CurrencyTemplate extends AbstractPriceTemplate {

    public static final Companion Companion = new Companion(null);

    /**
     * The argument class excludes ':', so `<currency:EU:sale>` never matches here and is left for
     * the two-argument pattern.
     */
    private static final Regex oneArgumentPattern = new Regex("<currency:([0-9A-Za-z_-]*?)>");
    private static final Regex twoArgumentsPattern = new Regex("<currency:([0-9A-Za-z_-]*?):([0-9A-Za-z_-]*?)>");


    public CurrencyTemplate(String storeRegionCode) {
        super(storeRegionCode, "<currency>", oneArgumentPattern, twoArgumentsPattern);
        Intrinsics.checkNotNullParameter(storeRegionCode, "storeRegionCode");
    }

    @Override
    public String formatPrice(Price price) {
        if (price == null) {
            return "";
        }

        return price.getCurrencyCode() != null ? price.getCurrencyCode() : "";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
