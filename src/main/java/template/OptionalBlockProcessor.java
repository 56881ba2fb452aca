/*
 * Keeps or removes optional blocks in a template by checking a slice of an article field for a
 * substring. Each tag names a field, the text to look for, a start index and a length. render
 * hands every tag to processOptional, which reads the field through valueFor and tests it with
 * matchesSlice. There is no block limit here, and all ranges are collected first and applied in
 * one pass.
 */
package template;

import app.currency.TextTagRanges;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import zpl.template.ZplParserContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class OptionalBlockProcessor implements TemplateRenderer {

    public static final Companion COMPANION = new Companion(null);
    /**
     * The groups are field key, expected text, start and length. \w already includes underscore,
     * and the digit groups cannot carry a sign, so start and length are never negative.
     */
    private static final Regex optionalPattern = new Regex("\\[optional:([\\w_-]*?):([\\w_-]*?):(\\d+):(\\d+)]");
    private static final Regex closeOptionalPattern = new Regex("\\[/optional]");

    /**
     * Keys are matched exactly as given, so the caller lower-cases them first; any unknown key
     * yields null, which removes the block.
     */
    private final String valueFor(String key, ZplParserContext context) {
        return switch (key) {
            case "name" -> context.getArticle().getName();
            case "code" -> context.getArticle().getCode();
            case "skucode" -> context.getArticle().getSkuCode();
            case "gtin" -> context.getArticle().getGtin();
            case "style" -> context.getArticle().getStyle();
            case "brand" -> context.getArticle().getBrand();
            case "department" -> context.getArticle().getDepartment();
            case "season" -> context.getArticle().getSeason();
            case "gender" -> context.getArticle().getGender();
            case "category" -> context.getArticle().getCategory();
            case "agegroup" -> context.getArticle().getAgeGroup();
            case "option" -> context.getArticle().getOption();
            case "optioncode" -> context.getArticle().getOptionCode();
            case "color" -> context.getArticle().getColor();
            case "fabric" -> context.getArticle().getFabric();
            case "supplier" -> context.getArticle().getSupplier();
            case "custom1" -> context.getArticle().getCustom1();
            case "custom2" -> context.getArticle().getCustom2();
            case "custom3" -> context.getArticle().getCustom3();
            case "refillcategory" -> context.getArticle().getRefillCategory();
            default -> null;
        };
    }

    private final boolean matchesSlice(String value, String expected, int start, int length) {
        if (value == null) {
            return false;
        }
        // Example: for value "ABC123", start 3 and length 2 give the slice "12", while start 4 and
        // length 3 need 7 characters and fail.
        if (start < 0 || start + length > value.length()) {
            return false;
        }
        // A length of 0 searches the whole value, but start must still not exceed the value's
        // length.
        if (length <= 0) {
            return StringsKt.contains(value, expected, false);
        }
        String slice = value.substring(start, start + length);
        Intrinsics.checkNotNullExpressionValue(slice, "substring(...)");
        // The search is case-sensitive, unlike the key lookup.
        return StringsKt.contains(slice, expected, false);
    }

    private final void processOptional(MatchResult match, ZplParserContext context, String template, List altered) {
        String key = match.getGroupValues().get(1).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(key, "toLowerCase(...)");
        String contains = match.getGroupValues().get(2);
        // parseInt throws NumberFormatException for digit runs beyond int range.
        int startPos = Integer.parseInt(match.getGroupValues().get(3));
        int length = Integer.parseInt(match.getGroupValues().get(4));
        if (matchesSlice(valueFor(key, context), contains, startPos, length)) {
            altered.addAll(TextTagRanges.INSTANCE.getMatchRanges(template, match, closeOptionalPattern));
            return;
        }
        altered.add(TextTagRanges.INSTANCE.getMatchRange(template, match, closeOptionalPattern));
    }

    @Override
    public String render(ZplParserContext context, String template) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");
        List altered = new ArrayList();
        for (MatchResult match : TextTagRanges.INSTANCE.findAllTags(template, optionalPattern)) {
            processOptional(match, context, template, altered);
        }
        return TextTagRanges.INSTANCE.removeMarkedRanges(template, altered);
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
