/*
 * Orders suggestion models so that more stars come first and, among equal stars, higher priority
 * comes first. compare delegates to compareSortKeys, which compares o2 against o1 to reverse the
 * natural order.
 */
package app.comparator;

import kotlin.jvm.internal.Intrinsics;

import app.gardavio.PutOnSuggestionModel;

import java.util.Comparator;

public final class SortKeyComparator implements Comparator<PutOnSuggestionModel> {
    @Override
    public int compare(PutOnSuggestionModel o1, PutOnSuggestionModel o2) {
        return compareSortKeys(o1, o2);
    }

    // Sorts descending by stars, then descending by priority.
    public int compareSortKeys(PutOnSuggestionModel o1, PutOnSuggestionModel o2) {
        int result;
        Integer secondStars = o2 != null ? Integer.valueOf(o2.getStars()) : null;
        Integer firstStars = o1 != null ? Integer.valueOf(o1.getStars()) : null;
        // A null model on either side ends at one of the checkNotNull calls with an exception, so
        // both models must be non-null. Equal stars fall through to the priority tie-break.
        if (secondStars == null ? firstStars == null : secondStars.equals(firstStars)) {
            Integer priority = o2 != null ? o2.getPriority() : null;
            Intrinsics.checkNotNull(priority);
            int priorityValue = priority.intValue();
            Integer priority2 = o1 != null ? o1.getPriority() : null;
            Intrinsics.checkNotNull(priority2);
            // Comparing o2 to o1 reverses the order: with o1 priority 3 and o2 priority 5 the
            // result is positive, so o2 sorts first.
            result = Intrinsics.compare(priorityValue, priority2.intValue());
        } else {
            Integer stars = o2 != null ? o2.getStars() : null;
            Intrinsics.checkNotNull(stars);
            int starsValue = stars.intValue();
            Integer stars2 = o1 != null ? o1.getStars() : null;
            Intrinsics.checkNotNull(stars2);
            result = Intrinsics.compare(starsValue, stars2.intValue());
        }
        return result;
    }
}
