package text;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

/**
 * A compiled regular expression.
 */
public final class RegexPattern {
    private final Regex regex;

    public RegexPattern(String pattern) {
        this.regex = new Regex(pattern);
    }

    /**
     * The first match anywhere in the input, or null when there is none.
     */
    public RegexMatch match(CharSequence input) {
        MatchResult result = regex.find(input, 0);
        return result == null ? null : new RegexMatch(result);
    }
}
