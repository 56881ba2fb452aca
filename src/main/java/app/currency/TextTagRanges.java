package app.currency;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import java.util.List;

public final class TextTagRanges {
    public static final TextTagRanges INSTANCE = new TextTagRanges();

    private TextTagRanges() {
    }

    public final List<MatchResult> findAllTags(String text, Regex tagStart) {
        return SequencesKt.toList(tagStart.findAll(text, 0));
    }

    /**
     * When endTag finds no match, the second element passed to listOfNotNull is null.
     */
    public final List<IntRange> getMatchRanges(String text, MatchResult match, Regex endTag) {
        IntRange range = match.getRange();
        MatchResult endMatch = endTag.find(text, match.getRange().getLast());
        return CollectionsKt.listOfNotNull(new IntRange[]{range, endMatch != null ? endMatch.getRange() : null});
    }

    /**
     * Starts the endTag search from the same position as getMatchRanges, so both methods pair an
     * opening tag with the same closing tag.
     */
    public final IntRange getMatchRange(String text, MatchResult match, Regex endTag) {
        int start = match.getRange().getFirst();
        MatchResult endMatch = endTag.find(text, match.getRange().getLast());
        IntProgression end;
        // Without a closing tag the range ends where the opening tag ends
        if (endMatch == null || (end = endMatch.getRange()) == null) {
            end = match.getRange();
        }
        return new IntRange(start, end.getLast());
    }

    public final String removeMarkedRanges(String text, List<IntRange> markedRanges) {
        // Remove from the last range backwards so the offsets of earlier ranges stay valid
        for (IntRange range : (List<IntRange>) CollectionsKt.sortedWith(markedRanges, new RangeStartDescending())) {
            text = kotlin.text.StringsKt.replaceRange(text, range, "").toString();
        }
        return text;
    }
}
