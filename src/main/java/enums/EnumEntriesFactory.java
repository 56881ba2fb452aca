/*
 * Builds an EnumEntries list over an enum constant array, rejecting a null array before wrapping
 * it.
 */
package enums;

import kotlin.jvm.internal.Intrinsics;

public abstract class EnumEntriesFactory {
    public static final <T extends Enum<T>> EnumEntries<T> enumEntriesOf(T[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        return new EnumEntriesList(entries);
    }
}
