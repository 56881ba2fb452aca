/*
 * A three-way comparison outcome whose value is the usual comparator integer: 0, 1 or -1.
 */
package app.sort;

public enum SortOrder {
    EQUAL(0),
    RIGHT_IS_SORTED_UPWARDS(1),
    LEFT_IS_SORTED_UPWARDS(-1);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int value;

    SortOrder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
