package app.currency;

import Bk.r_2;
import Uk.e_2;
import Uk.g_2;
import gm.m_2;
import hm.h_2;
import hm.j_2;

import java.util.List;

public final class TextTagRanges {
    public static final TextTagRanges INSTANCE = new TextTagRanges();

    private TextTagRanges() {
    }

    public final List<h_2> findAllTags(String text, j_2 tagStart) {
        return m_2.L(j_2.d(tagStart, text, 0, 2, null));
    }

    /**
     * When endTag finds no match, the second element passed to r_2.q is null.
     */
    public final List<g_2> getMatchRanges(String text, h_2 match, j_2 endTag) {
        g_2 range = match.d();
        h_2 endMatch = endTag.a(text, match.d().C());
        return r_2.q(new g_2[]{range, endMatch != null ? endMatch.d() : null});
    }

    /**
     * Starts the endTag search from the same position as getMatchRanges, so both methods pair an
     * opening tag with the same closing tag.
     */
    public final g_2 getMatchRange(String text, h_2 match, j_2 endTag) {
        int start = match.d().p();
        h_2 endMatch = endTag.a(text, match.d().C());
        e_2 end;
        // Without a closing tag the range ends where the opening tag ends
        if (endMatch == null || (end = endMatch.d()) == null) {
            end = match.d();
        }
        return new g_2(start, end.C());
    }

    public final String removeMarkedRanges(String text, List<g_2> markedRanges) {
        // Remove from the last range backwards so the offsets of earlier ranges stay valid
        for (g_2 range : (List<g_2>) r_2.V0(markedRanges, new RangeStartDescending())) {
            text = hm.m_2.w0(text, range, "").toString();
        }
        return text;
    }
}
