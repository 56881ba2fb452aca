/*
 * Singleton extractor that takes a leading batch code from the input: a 5 or Z followed by nine
 * digits.
 */
package app.batchcode;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class RegexCodeExtractor implements CodeExtractor {
    public static final RegexCodeExtractor instance = new RegexCodeExtractor();
    private static final Regex pattern = new Regex("^([5Z]\\d{9})");

    private RegexCodeExtractor() {
    }

    @Override
    public String extract(String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        // The pattern is anchored at the start, so "Z123456789X" yields "Z123456789" while
        // "XZ123456789" yields null.
        MatchResult match = pattern.find(input, 0);
        if (match == null) {
            return null;
        }
        List groups = match.getGroupValues();
        if (groups == null) {
            return null;
        }
        // The first group value is the whole match, which here equals the single capture group.
        return (String) CollectionsKt.first(groups);
    }
}
