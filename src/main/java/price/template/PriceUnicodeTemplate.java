package price.template;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.currency.PriceSelector;
import app.label.tags.TemplateReplacer;
import kotlin.text.StringsKt;
import com.galneto.dravavex.priceformatting.PriceFormatter;
import product.Price;
import zpl.template.ZplParserContext;

import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Handles "<price_unicode:\"FMT\">", "<price_unicode:X:\"FMT\">" and
 * "<price_unicode:REGION:TYPE:\"FMT\">", passing the quoted FMT to PriceFormatter.formatUnicode.
 * Unlike the other price tags, a missing price or a failed format prints a visible marker instead
 * of an empty string.
 */
public final class PriceUnicodeTemplate implements TemplateReplacer {

    public static final Companion Companion = new Companion(null);

    private final String storeRegionCode;
    private final PriceFormatter priceFormatter;

    /**
     * The format group is greedy and stops only at a line break. With two tags on one line, a
     * match runs to the last '">' on that line.
     */
    private static final Regex plainPattern = new Regex("<price_unicode:\"([^\\n]+)\">");
    private static final Regex regionPattern = new Regex("<price_unicode:([0-9A-Za-z_-]*?):\"([^\\n]+)\">");
    private static final Regex regionCurrencyPattern = new Regex("<price_unicode:([0-9A-Za-z_-]*?):([0-9A-Za-z_-]*?):\"([^\\n]+)\">");


    public PriceUnicodeTemplate(String storeRegionCode, PriceFormatter priceFormatter) {
        Intrinsics.checkNotNullParameter(storeRegionCode, "storeRegionCode");
        Intrinsics.checkNotNullParameter(priceFormatter, "priceFormatter");

        this.storeRegionCode = storeRegionCode;
        this.priceFormatter = priceFormatter;
    }

    /**
     * A missing price prints "[NO PRICE]". Any exception from the formatter is caught and prints
     * "[FORMATTING ERROR]", so one bad format string does not stop the rest of the template.
     */
    private String formatWithFormatter(Price price, String formatting) {
        if (price == null) {
            return "[NO PRICE]";
        }

        String newString = "[FORMATTING ERROR]";
        try {
            newString = priceFormatter.applyUnicodeTechnicalStandardFormatting(price.getValue(), price.getRegionCode(), price.getCurrencyCode(), storeRegionCode, formatting);
        } catch (Exception ignored) {
        }

        return newString;
    }

    /**
     * This shape takes no selector argument and always uses the store-region choice among all
     * article prices.
     */
    private String replacePlainTags(MatchResult match, ZplParserContext context, String template) {
        // If the match does not have the proper groups, lets just remove it (let's make sure no malformed tags stay)
        if (match.getGroupValues().size() != 2) {
            return template.replace(match.getValue(), "");
        }


        PriceSelector priceSelector = PriceSelector.INSTANCE;
        Price foundPrice = (Price) PriceSelectorKt.selectPrice(priceSelector, context.getArticle().getPrices(), storeRegionCode);

        MatchGroup group = match.getGroups().get(1);
        // The format group is not optional, so it is set on every match. The check throws
        // otherwise.
        Intrinsics.checkNotNull(group);
        String formatting = group.getValue();

        return template.replace(match.getValue(), formatWithFormatter(foundPrice, formatting));
    }

    /**
     * The first argument is compared with the price region and the second with the price type. A
     * price must match both, otherwise the choice falls back to all article prices.
     */
    private String replaceRegionCurrencyTags(MatchResult match, ZplParserContext context, String template) {
        // If the match does not have the proper groups, lets just remove it (let's make sure no malformed tags stay)
        if (match.getGroupValues().size() != 4) {
            return template.replace(match.getValue(), "");
        }

        String regionCode = match.getGroups().get(1) != null ? match.getGroups().get(1).getValue() : null;
        String priceType = match.getGroups().get(2) != null ? match.getGroups().get(2).getValue() : null;

        // Select the correct price type (if available by type)
        Set<Price> brateTra = context.getArticle().getPrices();
        Set<Price> pricesOfType = new LinkedHashSet<>();
        for (Price p : brateTra) {
            if (StringsKt.equals(p.getType(), priceType, true)) {
                pricesOfType.add(p);
            }
        }

        // Select price by region
        Set<Price> newPrices = new LinkedHashSet<>();
        for (Price p : pricesOfType) {
            if (StringsKt.equals(p.getRegionCode(), regionCode, true)) {
                newPrices.add(p);
            }
        }

        // Finally select a price for the store region
        PriceSelector priceSelector = PriceSelector.INSTANCE;
        Price selectedPrice = (Price) PriceSelectorKt.selectPrice(priceSelector, newPrices, storeRegionCode);

        // If no price was matched by the user, just select the default one
        if (selectedPrice == null) {
            selectedPrice = (Price) PriceSelectorKt.selectPrice(priceSelector, context.getArticle().getPrices(), storeRegionCode);
        }

        // Group 3 is the quoted format, after the two selector arguments.
        MatchGroup group = match.getGroups().get(3);
        Intrinsics.checkNotNull(group);
        String formatting = group.getValue();

        if (selectedPrice != null) {
            return template.replace(match.getValue(), formatWithFormatter(selectedPrice, formatting));
        } else {
            return "";
        }
    }

    /**
     * The argument is tried as a price type first and as a region code only when no price has that
     * type. Both comparisons ignore case.
     */
    private String replaceRegionTags(MatchResult match, ZplParserContext context, String template) {
        // If the match does not have the proper groups, lets just remove it (let's make sure no malformed tags stay)
        if (match.getGroupValues().size() != 3) {
            return template.replace(match.getValue(), "");
        }

        String priceTypeOrRegionCode = match.getGroups().get(1) != null ? match.getGroups().get(1).getValue() : null;

        // Select the correct price type (if available by type)
        Set<Price> brateTra = context.getArticle().getPrices();
        Set<Price> newPrices = new LinkedHashSet<>();
        for (Price p : brateTra) {
            if (StringsKt.equals(p.getType(), priceTypeOrRegionCode, true)) {
                newPrices.add(p);
            }
        }

        // Select price by region (if no price type found)
        if (newPrices.isEmpty()) {
            newPrices = new LinkedHashSet<>();
            for (Price p : brateTra) {
                if (StringsKt.equals(p.getRegionCode(), priceTypeOrRegionCode, true)) {
                    newPrices.add(p);
                }
            }
        }

        // Finally select a price for the store region
        PriceSelector priceSelector = PriceSelector.INSTANCE;
        Price selectedPrice = (Price) PriceSelectorKt.selectPrice(priceSelector, newPrices, storeRegionCode);

        // If no price was matched by the user, just select the default one
        if (selectedPrice == null) {
            selectedPrice = (Price) PriceSelectorKt.selectPrice(priceSelector, context.getArticle().getPrices(), storeRegionCode);
        }

        // Group 2 is the quoted format, after the selector argument.
        MatchGroup group = match.getGroups().get(2);
        Intrinsics.checkNotNull(group);
        String formatting = group.getValue();
        return template.replace(match.getValue(), formatWithFormatter(selectedPrice, formatting));
    }

    @Override
    public String replace(ZplParserContext context, String template) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");

        String newTemplate = template;

        //0. Look for region price + currency first
        for (Iterator<MatchResult> iterator = regionCurrencyPattern.findAll(template, 0).iterator(); iterator.hasNext(); ) {
            MatchResult match = iterator.next();
            newTemplate = replaceRegionCurrencyTags(match, context, newTemplate);
        }

        //1. Look for tags with a price type or region code
        for (Iterator<MatchResult> iterator = regionPattern.findAll(newTemplate, 0).iterator(); iterator.hasNext(); ) {
            MatchResult match = iterator.next();
            newTemplate = replaceRegionTags(match, context, newTemplate);
        }

        //2. Look for tags with only a format at the end
        for (Iterator<MatchResult> iterator = plainPattern.findAll(newTemplate, 0).iterator(); iterator.hasNext(); ) {
            MatchResult match = iterator.next();
            newTemplate = this.replacePlainTags(match, context, newTemplate);
        }

        return newTemplate;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

}
