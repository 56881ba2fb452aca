/*
 * Fills every <size> token in a label template with one size value of the article, chosen by the
 * store region given at construction. Up to four searches run over the article's sizes in turn,
 * each only if the earlier ones found nothing. A missing size or value yields an empty string.
 */
package app.label.tags;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import kotlin.text.Regex;

import app.currency.CountryLocales;

import product.Size;

import zpl.template.ZplParserContext;

import java.util.Iterator;
import java.util.regex.Matcher;

public final class SizeTagReplacer implements TemplateReplacer {
    public static final Companion companion = new Companion(null);
    private final String regionCode;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * The region code is matched by exact, case-sensitive string equality against each size's
     * region code.
     */
    public SizeTagReplacer(String storeRegionCode) {
        Intrinsics.checkNotNullParameter(storeRegionCode, "storeRegionCode");
        this.regionCode = storeRegionCode;
    }

    private final String sizeValueOf(Size size) {
        String value;
        return (size == null || (value = size.getValue()) == null) ? "" : value;
    }

    // Picks the size for the store region, then "EU" or "WORLD", then the first size available.
    @Override
    public String replace(ZplParserContext context, String template) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");
        Object worldSize = null;
        Size storeRegionSize = null;
        Iterator iterator = context.getArticle().getSizes().iterator();
        while (true) {
            if (iterator.hasNext()) {
                Size size = (Size) iterator.next();
                // The first size whose region equals the store region wins; later duplicates are
                // ignored.
                if (Intrinsics.areEqual(size.getRegionCode(), this.regionCode)) {
                    storeRegionSize = size;
                    break;
                }
            } else {
                storeRegionSize = null;
                break;
            }
        }
        Size selectedSize = storeRegionSize;
        // EU sizes are tried only for regions that CountryLocales treats as EU countries, and
        // WORLD sizes only for the others. An EU region with no EU size therefore skips WORLD and
        // falls through to the first size.
        if (selectedSize == null && CountryLocales.INSTANCE.isEuCountry(this.regionCode)) {
            Iterator iterator2 = context.getArticle().getSizes().iterator();
            while (true) {
                if (iterator2.hasNext()) {
                    Size size = (Size) iterator2.next();
                    if (Intrinsics.areEqual(size.getRegionCode(), "EU")) {
                        selectedSize = size;
                        break;
                    }
                } else {
                    selectedSize = null;
                    break;
                }
            }
        }
        if (selectedSize == null && !CountryLocales.INSTANCE.isEuCountry(this.regionCode)) {
            Iterator iterator3 = context.getArticle().getSizes().iterator();
            while (true) {
                if (iterator3.hasNext()) {
                    Object element = iterator3.next();
                    if (Intrinsics.areEqual(((Size) element).getRegionCode(), "WORLD")) {
                        worldSize = element;
                        break;
                    }
                } else {
                    break;
                }
            }
            // Stays null when there is no WORLD size, which lets the last fallback run.
            selectedSize = (Size) worldSize;
        }
        if (selectedSize == null) {
            // Takes a size of any region: for a non-EU store with sizes [US 8, JP 26] and no WORLD
            // entry, this picks 8. An empty list leaves null, which sizeValueOf turns into an
            // empty string.
            selectedSize = (Size) CollectionsKt.firstOrNull(context.getArticle().getSizes());
        }
        return new Regex("<size>").replace(template, Matcher.quoteReplacement(sizeValueOf(selectedSize)));
    }
}
