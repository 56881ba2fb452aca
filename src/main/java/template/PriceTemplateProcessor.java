/*
 * Keeps or removes price blocks in a template according to the article's prices. A block opened by
 * a region-and-type tag is kept when one price matches both fields. A block opened by a one-field
 * tag is kept when some price matches that field as either its region code or its type. render
 * strips an optional limit tag and handles every two-field tag before any one-field tag, with one
 * shared count of kept blocks. It then applies all collected ranges to the trimmed text in one
 * call.
 */
package template;

import app.currency.TextTagRanges;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import product.Price;
import zpl.template.ZplParserContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class PriceTemplateProcessor implements TemplateRenderer {

    public static final Companion COMPANION = new Companion(null);
    /**
     * The character class has no colon, so this pattern never matches a two-field tag, and each
     * tag is handled by only one method.
     */
    private static final Regex pricePattern = new Regex("\\[price:([\\w_-]*?)]");
    private static final Regex priceWithKeyPattern = new Regex("\\[price:([\\w_-]*?):([\\w_-]*?)]");
    private static final Regex closePricePattern = new Regex("\\[/price]");
    /**
     * Only one digit is captured, so the limit is between 0 and 9.
     */
    private static final Regex maxPriceBlocksPattern = new Regex("\\[max_price_blocks:(\\d)]");

    /**
     * Returns the text without the limit tag together with the limit, or the unchanged text and
     * null; every copy of the matched tag text is removed.
     */
    private final Pair<String, Integer> parseMaxBlocks(String template) {
        MatchResult match = maxPriceBlocksPattern.find(template, 0);
        Integer intOrNull = null;
        if (match != null && match.getGroupValues() != null && match.getGroupValues().size() == 2) {
            intOrNull = Integer.parseInt(match.getGroupValues().get(1));
            template = StringsKt.replace(template, match.getValue(), "", false);
        }
        return new Pair<>(template, intOrNull);
    }

    /**
     * Keeps the block when any price has the tag field as its region code or as its type, both
     * compared lower-cased. Returns true only for a kept block. Once keptCount reaches maxBlocks, later
     * blocks are dropped unchecked.
     */
    private final boolean processPriceByName(MatchResult match, ZplParserContext context, String template, Integer maxBlocks, int keptCount, List altered) {
        boolean maxReached = false;
        boolean removeTag = false;
        if (maxBlocks != null) {
            removeTag = keptCount >= maxBlocks;
        }
        if (!removeTag) {
            String regionOrType = match.getGroupValues().get(1).toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(regionOrType, "toLowerCase(...)");
            Iterable<Price> prices = context.getArticle().getPrices();
            Collection filtered = new ArrayList();
            for (Object element : prices) {
                Price price = (Price) element;
                String lower = price.getRegionCode().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
                if (!Intrinsics.areEqual(lower, regionOrType)) {
                    String type = price.getType().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(type, "toLowerCase(...)");
                    if (!Intrinsics.areEqual(type, regionOrType)) {
                        continue;
                    }
                }
                filtered.add(element);
            }
            List priceList = (List) filtered;
            if (priceList.size() > 0) {
                altered.addAll(TextTagRanges.INSTANCE.getMatchRanges(template, match, closePricePattern));
                maxReached = true;
            } else {
                removeTag = true;
            }
        }
        if (removeTag) {
            altered.add(TextTagRanges.INSTANCE.getMatchRange(template, match, closePricePattern));
        }
        return maxReached;
    }

    /**
     * Keeps the block only when a single price has the first field as its region code and the
     * second as its type, both compared lower-cased. For example, [price:eu:sale] needs a price
     * with region EU and type sale, and an EU/regular price plus a separate US/sale price does not
     * qualify. Returns true only for a kept block, and removes the block without checking once
     * keptCount reaches maxBlocks.
     */
    private final boolean processPriceByKeyAndName(MatchResult match, ZplParserContext context, String template, Integer maxBlocks, int keptCount, List altered) {
        boolean maxReached = false;
        boolean removeTag = false;
        if (maxBlocks != null) {
            // A null limit means no cap.
            removeTag = keptCount >= maxBlocks;
        }
        if (!removeTag) {
            String regionCode = match.getGroupValues().get(1).toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(regionCode, "toLowerCase(...)");
            String type = match.getGroupValues().get(2).toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(type, "toLowerCase(...)");
            Iterable<Price> prices = context.getArticle().getPrices();
            Collection filtered = new ArrayList();
            for (Object element : prices) {
                Price price = (Price) element;
                String lower = price.getRegionCode().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
                if (Intrinsics.areEqual(lower, regionCode)) {
                    String priceType = price.getType().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(priceType, "toLowerCase(...)");
                    if (Intrinsics.areEqual(priceType, type)) {
                        filtered.add(element);
                    }
                }
            }
            List priceList = (List) filtered;
            if (priceList.size() > 0) {
                altered.addAll(TextTagRanges.INSTANCE.getMatchRanges(template, match, closePricePattern));
                // Signals a kept block, which render adds to the count.
                maxReached = true;
            } else {
                removeTag = true;
            }
        }
        if (removeTag) {
            altered.add(TextTagRanges.INSTANCE.getMatchRange(template, match, closePricePattern));
        }
        return maxReached;
    }

    @Override
    public String render(ZplParserContext context, String template) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");
        Pair<String, Integer> parsed = parseMaxBlocks(template);
        String trimmed = parsed.component1();
        Integer maxBlocks = parsed.component2();
        List altered = new ArrayList();
        int count = 0;
        // Two-field tags run first, so they claim limit slots wherever they sit. With a limit of
        // 1, a matching [price:eu] followed by a matching [price:eu:sale] keeps only the second
        // block.
        for (MatchResult match : TextTagRanges.INSTANCE.findAllTags(trimmed, priceWithKeyPattern)) {
            if (processPriceByKeyAndName(match, context, trimmed, maxBlocks, count, altered)) {
                count++;
            }
        }
        for (MatchResult match : TextTagRanges.INSTANCE.findAllTags(trimmed, pricePattern)) {
            if (processPriceByName(match, context, trimmed, maxBlocks, count, altered)) {
                count++;
            }
        }
        // The ranges were found in trimmed, so they are applied to it.
        return TextTagRanges.INSTANCE.removeMarkedRanges(trimmed, altered);
    }

    /**
     * Carries no members beyond its constructors.
     */
    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
