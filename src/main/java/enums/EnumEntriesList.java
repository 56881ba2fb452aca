package enums;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Relies on entries[i] having ordinal i, as values() gives.
 */
final class EnumEntriesList<T extends Enum<T>> extends Bk.c_2<T> implements EnumEntries<T>, Serializable {

    private final T[] entries;

    /**
     * The array is kept as given, not copied.
     */
    public EnumEntriesList(T[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override // Bk.c_2, java.util.List
    public final int indexOf(Object obj) {
        if (obj instanceof Enum) {
            return indexOfEnum((Enum) obj);
        }
        return -1;
    }

    @Override // Bk.c_2, java.util.List
    public final int lastIndexOf(Object obj) {
        if (obj instanceof Enum) {
            return lastIndexOfEnum((Enum) obj);
        }
        return -1;
    }

    @Override // Bk.c_2
    public int a() {
        return this.entries.length;
    }

    @Override // Bk.c_2, java.util.List
    public T get(int index) {
        Bk.c_2.A.b(index, this.entries.length);
        return this.entries[index];
    }

    @Override // Bk.c_2, java.util.Collection
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        return containsEnum((Enum) element);
    }

    public boolean containsEnum(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // The entry at the element's ordinal must be that very constant, so a constant of another
        // enum with the same ordinal is not counted.
        return ((Enum) ArraysKt.getOrNull(this.entries, element.ordinal())) == element;
    }

    public int indexOfEnum(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        if (((Enum) ArraysKt.getOrNull(this.entries, ordinal)) != element) {
            return -1;
        }
        return ordinal;
    }

    /**
     * Each constant appears once, so the last index equals the first.
     */
    public int lastIndexOfEnum(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return indexOf(element);
    }
}
