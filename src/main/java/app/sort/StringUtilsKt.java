/*
 * Text helpers for the sorting code. One splits a string into words on the registry's separators;
 * the other tests whether a string is a whole number that fits in a long.
 */
package app.sort;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class StringUtilsKt {
    public static final List<String> splitWords(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        char[] separators = CollectionsKt.toCharArray((Collection) ComparisonRegistry.INSTANCE.getSeparators());
        // The limit of 0 means no limit. Adjacent separators such as ", " produce empty pieces,
        // which the loop below drops.
        Iterable words = (Iterable) StringsKt.split(text, Arrays.copyOf(separators, separators.length), true, 0);
        ArrayList<String> list = new ArrayList<>();
        for (Object word : words) {
            if (((String) word).length() == 0) {
                continue;
            }
            list.add((String) word);
        }
        return list;
    }

    public static final boolean isNumeric(String toCheck) {
        Intrinsics.checkNotNullParameter(toCheck, "toCheck");
        int i = 0;
        while (true) {
            // An empty string passes this loop but then fails toLongOrNull, so it is not numeric.
            if (i >= toCheck.length()) {
                break;
            }
            char character = toCheck.charAt(i);
            if (!Character.isDigit(character)) {
                return false;
            }
            i++;
        }
        // Digits alone are not enough: a 20-digit string overflows a long and returns false.
        return StringsKt.toLongOrNull(toCheck) != null;
    }
}
