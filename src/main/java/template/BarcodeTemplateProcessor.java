/*
 * Keeps or removes barcode blocks in a template, depending on whether the context barcode or the
 * article's barcodes include the type named in each tag. render first strips an optional block
 * limit. It then passes context tags and then plain tags to processBarcodeTag, with one shared
 * count of kept blocks. All edits are collected as ranges in one list and applied in a single
 * removeMarkedRanges call, so every tag is located in the same unedited text.
 */
package template;

import app.currency.TextTagRanges;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import product.Barcode2;
import zpl.template.ContextBarcode;
import zpl.template.ZplParserContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class BarcodeTemplateProcessor implements TemplateRenderer {

    public static final Companion COMPANION = new Companion(null);
    /**
     * The hash keeps these tags out of barcodePattern, whose character class has no '#', so each
     * tag is found by only one pattern.
     */
    private static final Regex contextPattern = new Regex("\\[barcode:context#([0-9A-Za-z_-]*?)]");
    private static final Regex barcodePattern = new Regex("\\[barcode:([0-9A-Za-z_-]*?)]");
    private static final Regex closeBarcodePattern = new Regex("\\[/barcode]");
    /**
     * Only one digit is captured, so a limit is between 0 and 9.
     */
    private static final Regex maxBarcodeBlocksPattern = new Regex("\\[max_barcode_blocks:(\\d)]");

    /**
     * Returns the text without the limit tag together with the limit, or the unchanged text and
     * null when no tag is found. Kotlin replace removes every copy of the matched tag text, but
     * only the first tag's digit is used.
     */
    private final Pair<String, Integer> parseMaxBlocks(String template) {
        MatchResult match = maxBarcodeBlocksPattern.find(template, 0);
        Integer intOrNull = null;
        if (match != null && match.getGroupValues() != null && match.getGroupValues().size() == 2) {
            intOrNull = Integer.parseInt(match.getGroupValues().get(1));
            template = StringsKt.replace(template, match.getValue(), "", false);
        }
        return new Pair<>(template, intOrNull);
    }

    /**
     * Returns true only for a kept block, so the keptCount passed in counts kept blocks only. Once keptCount
     * reaches maxBlocks, every later block is dropped without checking barcodes.
     */
    private final boolean processBarcodeTag(MatchResult match, ZplParserContext context, String template, Integer maxBlocks, int keptCount, List altered) {
        boolean maxReached = false;
        boolean removeTag = false;
        // A null limit means no cap; a limit of 0 removes every block.
        if (maxBlocks != null) {
            removeTag = keptCount >= maxBlocks;
        }
        if (!removeTag) {
            String barcodeType = match.getGroupValues().get(1).toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(barcodeType, "toLowerCase(...)");
            Collection<?> selection;
            MatchGroup group = match.getGroups().get(0);
            Intrinsics.checkNotNull(group);
            // The branch depends on the whole tag text containing "context", not on which pattern
            // found the tag.
            if (StringsKt.contains(group.getValue(), "context", false)) {
                ContextBarcode.ContextBarcodeType requestedType = ContextBarcode.ContextBarcodeType.COMPANION.fromLabel(barcodeType);
                ContextBarcode contextBarcode = context.getContextBarcode();
                ContextBarcode.ContextBarcodeType type = contextBarcode != null ? contextBarcode.getType() : null;
                // Kept only when the requested type equals the context barcode's type, which is
                // taken as null when there is no context barcode.
                selection = requestedType == type ? CollectionsKt.listOf(context.getContextBarcode()) : CollectionsKt.emptyList();
            } else {
                Iterable<Barcode2> barcodes = context.getArticle().getBarcodes();
                Collection filtered = new ArrayList();
                for (Object element : barcodes) {
                    Barcode2 barcode = (Barcode2) element;
                    String lower = barcode.getType().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
                    if (Intrinsics.areEqual(lower, barcodeType)) {
                        filtered.add(element);
                    }
                }
                selection = (List) filtered;
            }

            if (!selection.isEmpty()) {
                altered.addAll(TextTagRanges.INSTANCE.getMatchRanges(template, match, closeBarcodePattern));
                // Here maxReached means this block was kept, so the caller adds it to the count
                // checked against the limit.
                maxReached = true;
            } else {
                removeTag = true;
            }
        }
        if (removeTag) {
            altered.add(TextTagRanges.INSTANCE.getMatchRange(template, match, closeBarcodePattern));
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
        TextTagRanges ranges = TextTagRanges.INSTANCE;
        List<MatchResult> contextMatches = ranges.findAllTags(trimmed, contextPattern);
        List<MatchResult> barcodeMatches = ranges.findAllTags(trimmed, barcodePattern);
        int count = 0;
        // Context tags go first, so they claim limit slots regardless of position. With a limit of
        // 1, a matching context block late in the template is kept and an earlier matching plain
        // block is removed.
        Iterator iterator = CollectionsKt.plus((Collection) contextMatches, (Iterable) barcodeMatches).iterator();
        while (iterator.hasNext()) {
            MatchResult match = (MatchResult) iterator.next();
            if (processBarcodeTag(match, context, trimmed, maxBlocks, count, altered)) {
                count++;
            }
        }
        // The ranges were found in trimmed, the text without the limit tag, so they are applied to
        // it rather than to template.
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
