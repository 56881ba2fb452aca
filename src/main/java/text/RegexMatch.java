package text;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;

/**
 * One match of a {@link RegexPattern}.
 */
public final class RegexMatch {
    private final MatchResult result;

    RegexMatch(MatchResult result) {
        this.result = result;
    }

    /**
     * Index 0 is the whole match; a group that took no part in the match is null.
     */
    public List<RegexGroup> groups() {
        List<RegexGroup> groups = new ArrayList<>();
        for (MatchGroup group : result.getGroups()) {
            groups.add(group == null ? null : new RegexGroup(group.getValue()));
        }
        return groups;
    }
}
