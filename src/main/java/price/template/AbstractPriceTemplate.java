package price.template;

import app.currency.PriceSelector;
import app.label.tags.TemplateReplacer;
import kotlin.text.StringsKt;
import product.Price;
import zpl.template.ZplParserContext;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Replaces one family of price tags in a label template with a price chosen from the article.
 * Subclasses supply the tag patterns and decide how the chosen price is printed. When no price can
 * be chosen, formatPrice receives null.
 */
public abstract class AbstractPriceTemplate implements TemplateReplacer {

    private final String storeRegionCode;
    private final String noArgumentsTag;

    private final Regex oneArgumentPattern;
    private final Regex twoArgumentsPattern;

    public AbstractPriceTemplate(String storeRegionCode, String noArgumentsTag, Regex oneArgumentTag, Regex twoArgumentsTag) {
        this.storeRegionCode = storeRegionCode;
        this.noArgumentsTag = noArgumentsTag;

        this.oneArgumentPattern = oneArgumentTag;
        this.twoArgumentsPattern = twoArgumentsTag;
    }


    /**
     * The single argument is tried as a price type first. Only when no price has that type is it
     * tried as a region code. Both comparisons ignore case. For example, "<price:sale>" picks the
     * prices of type "sale", or, if there are none, the prices whose region is "sale".
     */
    private String replaceOneArgumentTags(MatchResult match, ZplParserContext context, String template) {
        // If the match does not have the proper groups, lets just remove it (let's make sure no malformed tags stay)
        if (match.getGroupValues().size() != 2) {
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
        Price selectedPrice = PriceSelectorKt.selectPrice(priceSelector, newPrices, storeRegionCode);

        // If no price was matched by the user, just select the default one
        if (selectedPrice == null) {
            selectedPrice = PriceSelectorKt.selectPrice(priceSelector, context.getArticle().getPrices(), storeRegionCode);
        }

        // Finally, let's replace the found tag
        return template.replace(match.getValue(), formatPrice(selectedPrice));
    }

    /**
     * The first argument is the region and the second the price type, and a price must match both.
     * For example, "<price:EU:sale>" considers only prices of type "sale" in region "EU". There is
     * no switch from type to region as with one-argument tags.
     */
    private String replaceTwoArgumentTags(MatchResult match, ZplParserContext context, String template) {
        // If the match does not have the proper groups, lets just remove it (let's make sure no malformed tags stay)
        if (match.getGroupValues().size() != 3) {
            return template.replace(match.getValue(), "");
        }

        String regionCode = match.getGroups().get(1) != null ? match.getGroups().get(1).getValue() : null;
        String priceTypeOrRegionCode = match.getGroups().get(2) != null ? match.getGroups().get(2).getValue() : null;

        // Select the correct price type (if available by type)
        Set<Price> brateTra = context.getArticle().getPrices();
        Set<Price> pricesOfType = new LinkedHashSet<>();
        for (Price p : brateTra) {
            if (StringsKt.equals(p.getType(), priceTypeOrRegionCode, true)) {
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
        Price selectedPrice = PriceSelectorKt.selectPrice(priceSelector, newPrices, storeRegionCode);

        // If no price was matched by the user, just select the default one
        if (selectedPrice == null) {
            selectedPrice = PriceSelectorKt.selectPrice(priceSelector, context.getArticle().getPrices(), storeRegionCode);
        }

        // Finally, let's replace the found tag
        return template.replace(match.getValue(), formatPrice(selectedPrice));
    }

    public abstract String formatPrice(Price price);

    @Override
    public String replace(ZplParserContext context, String template) {
        // Tags are replaced by their text, not by position, so match offsets going stale as the
        // template changes do no harm. All identical tags are replaced at the first of their
        // matches.
        String newTemplate = template;
        //1. Replace tags with a price type or region code (1 argument)
        for (Iterator<MatchResult> iterator = oneArgumentPattern.findAll(template, 0).iterator(); iterator.hasNext(); ) {
            MatchResult match = iterator.next();
            newTemplate = replaceOneArgumentTags(match, context, newTemplate);
        }

        //2. Replace tags with region code and type (2 arguments)
        for (Iterator<MatchResult> iterator = twoArgumentsPattern.findAll(newTemplate, 0).iterator(); iterator.hasNext(); ) {
            MatchResult match = iterator.next();
            newTemplate = replaceTwoArgumentTags(match, context, newTemplate);
        }

        //3. Replace the tag without arguments
        Price selectedPriceForTag = PriceSelectorKt.selectPrice(PriceSelector.INSTANCE, context.getArticle().getPrices(), storeRegionCode);
        return newTemplate.replace(noArgumentsTag, formatPrice(selectedPriceForTag));
    }

}
