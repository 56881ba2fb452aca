/*
 * Presents an enum constant array as a read-through List. Size and positional access go straight
 * to the array, which is kept as passed and not copied. Membership and index lookups do not scan:
 * they use the constant's ordinal as an index and accept only the same instance found there.
 */
package enums;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Extends Kotlin's AbstractList, which builds size() on getSize, and is Serializable.
 */
final class EnumEntriesList<T extends Enum<T>> extends kotlin.collections.AbstractList<T> implements EnumEntries<T>, Serializable {

    private final T[] entries;

    public EnumEntriesList(T[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override // AbstractList, java.util.List
    public final int indexOf(Object obj) {
        // Anything that is not an enum constant, null included, can never be in the list, so it
        // maps straight to -1.
        if (obj instanceof Enum) {
            return indexOfEnum((Enum) obj);
        }
        return -1;
    }

    @Override // AbstractList, java.util.List
    public final int lastIndexOf(Object obj) {
        if (obj instanceof Enum) {
            return lastIndexOfEnum((Enum) obj);
        }
        return -1;
    }

    @Override // AbstractList
    public int getSize() {
        return this.entries.length;
    }

    @Override // AbstractList, java.util.List
    public T get(int index) {
        // Checks the range itself so the error text names both index and size, e.g. "index: 3,
        // size: 3" for CodeType.
        if (index < 0 || index >= this.entries.length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + this.entries.length);
        }
        return this.entries[index];
    }

    @Override // AbstractList, java.util.Collection
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        return containsEnum((Enum) element);
    }

    public boolean containsEnum(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // getOrNull yields null for an ordinal past the end, so the identity test fails instead of
        // throwing. For CodeType, GTIN has ordinal 1 and entries[1] is GTIN, so it is contained;
        // ScannerType.BARCODE_SCANNER also has ordinal 1 but is not the same instance, so it is
        // not.
        return ((Enum) ArraysKt.getOrNull(this.entries, element.ordinal())) == element;
    }

    public int indexOfEnum(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        // Relies on the array being in declaration order, as values() gives, so a constant's
        // ordinal is its position.
        if (((Enum) ArraysKt.getOrNull(this.entries, ordinal)) != element) {
            return -1;
        }
        return ordinal;
    }

    public int lastIndexOfEnum(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // Goes through indexOf because the ordinal lookup can only find one position, so the first
        // and last index are the same.
        return indexOf(element);
    }
}
