package app.sort;

public abstract class SortOrderKt {
    /**
     * Maps a comparator result by its sign, so 7 becomes RIGHT_IS_SORTED_UPWARDS and -3 becomes
     * LEFT_IS_SORTED_UPWARDS.
     */
    public static final SortOrder toSortOrder(int comparison) {
        SortOrder sortOrder;
        if (comparison == 0) {
            sortOrder = SortOrder.EQUAL;
        } else if (comparison > 0) {
            sortOrder = SortOrder.RIGHT_IS_SORTED_UPWARDS;
        } else {
            // comparison is always negative here, so this exception cannot be thrown.
            if (comparison >= 0) {
                throw new IllegalArgumentException("Unexpected value!");
            }
            sortOrder = SortOrder.LEFT_IS_SORTED_UPWARDS;
        }
        return sortOrder;
    }
}
