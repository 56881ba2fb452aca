/*
 * Kotlin one-argument function that maps a regex match to the index range it covers.
 * Setting.renameJsonKeys maps its key matches through the shared INSTANCE to find the spans to
 * rewrite.
 */
package app.settings4;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.text.MatchResult;

final class MatchKeyExtractor extends Lambda implements Function1 {
    MatchKeyExtractor() {
        // The arity of 1 tells the Kotlin runtime this function takes one argument.
        super(1);
    }

    public final IntRange extractKey(MatchResult matchResult) {
        Intrinsics.checkNotNullParameter(matchResult, "it");
        return matchResult.getRange();
    }

    /**
     * This untyped entry point is what SequencesKt.map calls; it does the same as extractKey but
     * without the null check.
     */
    public Object invoke(Object matchResult) {
        return ((MatchResult) matchResult).getRange();
    }

    public static final MatchKeyExtractor INSTANCE = new MatchKeyExtractor();
}
