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
        return SequencesKt.L(Regex.d(tagStart, text, 0, 2, null));
    }

    /**
     * When endTag finds no match, the second element passed to r_2.q is null.
     */
    public final List<IntRange> getMatchRanges(String text, MatchResult match, Regex endTag) {
        IntRange range = match.d();
        MatchResult endMatch = endTag.a(text, match.d().C());
        return CollectionsKt.listOfNotNull(new IntRange[]{range, endMatch != null ? endMatch.d() : null});
    }

    /**
     * Starts the endTag search from the same position as getMatchRanges, so both methods pair an
     * opening tag with the same closing tag.
     */
    public final IntRange getMatchRange(String text, MatchResult match, Regex endTag) {
        int start = match.d().p();
        MatchResult endMatch = endTag.a(text, match.d().C());
        IntProgression end;
        // Without a closing tag the range ends where the opening tag ends
        if (endMatch == null || (end = endMatch.d()) == null) {
            end = match.d();
        }
        return new IntRange(start, end.C());
    }

    public final String removeMarkedRanges(String text, List<IntRange> markedRanges) {
        // Remove from the last range backwards so the offsets of earlier ranges stay valid
        for (IntRange range : (List<IntRange>) CollectionsKt.sortedWith(markedRanges, new RangeStartDescending())) {
            text = hm.m_2.w0(text, range, "").toString();
        }
        return text;
    }
}
