/*
 * Replaces a list's contents in place with another list's, clearing before adding. Passing the
 * same list as both arguments therefore leaves it empty.
 */
package app.overview;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class ListUtilsKt {
    public static final void replaceAll(List list, List newList) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(newList, "newList");
        list.clear();
        list.addAll(newList);
    }
}
