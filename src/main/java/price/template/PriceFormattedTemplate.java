/*
 * Fills `<priceformatted>` tags, with optional type or region arguments, using the
 * PriceFormatter's with-symbol formatting of the chosen price; the superclass finds the tags and
 * selects the price, and this class only turns that price into text.
 */
package price.template;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.galneto.dravavex.priceformatting.PriceFormatter;
import product.Price;

import kotlin.text.Regex;

public final class PriceFormattedTemplate extends AbstractPriceTemplate {

    public static final Companion Companion = new Companion(null);

    /**
     * Needed here because the superclass field is private; formatPrice passes it to the formatter
     * next to the price's own region.
     */
    private final String storeRegionCode;
    private final PriceFormatter priceFormatter;

    private static final Regex oneArgumentPattern = new Regex("<priceformatted:([0-9A-Za-z_-]*?)>");
    private static final Regex twoArgumentsPattern = new Regex("<priceformatted:([0-9A-Za-z_-]*?):([0-9A-Za-z_-]*?)>");


    public PriceFormattedTemplate(String storeRegionCode, PriceFormatter priceFormatter) {
        super(storeRegionCode, "<priceformatted>", oneArgumentPattern, twoArgumentsPattern);

        Intrinsics.checkNotNullParameter(storeRegionCode, "storeRegionCode");
        Intrinsics.checkNotNullParameter(priceFormatter, "priceFormatter");

        this.storeRegionCode = storeRegionCode;
        this.priceFormatter = priceFormatter;
    }

    @Override
    public String formatPrice(Price price) {
        // Null arises only when selection over the article's full price set finds nothing; the tag
        // is then erased rather than left in the label.
        if (price == null) {
            return "";
        }

        return priceFormatter.formattedPriceWithSymbol(price.getValue(), price.getRegionCode(), price.getCurrencyCode(), storeRegionCode);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
