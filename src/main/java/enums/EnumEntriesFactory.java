package enums;

import Ok.o_2;

public abstract class EnumEntriesFactory {
    /**
     * Pass values() so each constant's position matches its ordinal.
     */
    public static final <T extends Enum<T>> EnumEntries<T> enumEntriesOf(T[] entries) {
        o_2.g(entries, "entries");
        return new EnumEntriesList(entries);
    }
}
