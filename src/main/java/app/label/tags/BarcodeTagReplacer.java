/*
 * Fills barcode placeholders in a label template from a ZplParserContext in three passes. The
 * first pass handles typed, indexed tokens, the second the context barcode token, and the third
 * the plain token, which takes the article's first barcode. Each pass puts the text "0" where it
 * finds no value, so every token of these three shapes in the template gets replaced.
 */
package app.label.tags;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import product.Barcode2;

import zpl.template.ContextBarcode;
import zpl.template.ZplParserContext;

import java.util.ArrayList;
import java.util.Iterator;

public final class BarcodeTagReplacer implements TemplateReplacer {
    public static final Companion companion = new Companion(null);
    private static final Regex barcodeTag = new Regex("<barcode>");
    /**
     * Group 1 is the type and may be empty; group 2 is a single digit, so indexes run from 0 to 9.
     * For example, <barcode:EAN#1> gives type EAN and index 1.
     */
    private static final Regex indexedBarcodeTag = new Regex("<barcode:([0-9A-Za-z_-]*?)#(\\d)>");
    private static final Regex contextBarcodeTag = new Regex("<barcode:context>");

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    // Replaces a <barcode:TYPE#N> token with the N-th barcode of that type, or "0" if there is none.
    private final String replaceIndexedBarcode(MatchResult matchResult, ZplParserContext context, String input) {
        if (matchResult.getGroupValues().size() != 3) {
            return StringsKt.replace(input, matchResult.getValue(), "0", false);
        }

        MatchGroup group = matchResult.getGroups().get(1);
        String type = group != null ? group.getValue() : null;

        MatchGroup indexGroup = matchResult.getGroups().get(2);
        String value;
        Integer parsed;
        int barcodeNumber;
        // If the index cannot be read, 999 is used, which yields "0" unless 1000 or more barcodes
        // share the type.
        if (indexGroup != null && (value = indexGroup.getValue()) != null && (parsed = StringsKt.toIntOrNull(value)) != null) {
            barcodeNumber = parsed;
        } else {
            barcodeNumber = 999;
        }

        Iterable barcodes = context.getArticle().getBarcodes();
        ArrayList matchingBarcodes = new ArrayList();
        for (Object element : barcodes) {
            Barcode2 barcode = (Barcode2) element;
            // The type comparison ignores case, so <barcode:ean#0> also picks barcodes of type
            // EAN.
            if (StringsKt.equals(barcode.getType(), type, true)) {
                matchingBarcodes.add(element);
            }
        }
        // The index is zero-based: with matching barcodes [A, B], #1 gives B while #2 gives "0".
        if (barcodeNumber >= matchingBarcodes.size()) {
            return StringsKt.replace(input, matchResult.getValue(), "0", false);
        }
        String replacement = ((Barcode2) matchingBarcodes.get(barcodeNumber)).getValue();
        // Replaces every copy of this token text in the running result, so a token repeated in the
        // template is filled on its first match and later matches find nothing left to change.
        return StringsKt.replace(input, matchResult.getValue(), replacement, false);
    }

    @Override
    public String replace(ZplParserContext context, String template) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");
        String result = template;
        // Matches come from the original template while replacements go into result; this works
        // because replacement is by literal token text, not by position.
        Iterator indexedMatches = indexedBarcodeTag.findAll(template, 0).iterator();
        while (indexedMatches.hasNext()) {
            MatchResult match = (MatchResult) indexedMatches.next();
            result = replaceIndexedBarcode(match, context, result);
        }
        Iterator contextMatches = contextBarcodeTag.findAll(template, 0).iterator();
        while (contextMatches.hasNext()) {
            String token = ((MatchResult) contextMatches.next()).getValue();
            ContextBarcode contextBarcode = context.getContextBarcode();
            String replacement = contextBarcode != null ? contextBarcode.getValue() : null;
            // A missing context barcode and a null value both become "0".
            if (replacement == null) {
                replacement = "0";
            }
            result = StringsKt.replace(result, token, replacement, false);
        }
        // Takes the first barcode of any type; an empty list or a null value gives "0".
        String firstBarcodeValue = ((Barcode2) CollectionsKt.firstOrNull(context.getArticle().getBarcodes())) != null ? ((Barcode2) CollectionsKt.firstOrNull(context.getArticle().getBarcodes())).getValue() : null;
        if (firstBarcodeValue == null) {
            firstBarcodeValue = "0";
        }
        return barcodeTag.replace(result, firstBarcodeValue);
    }
}
