package app.sort;

import Bk.r_2;

import Ok.o_2;

import hm.m_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class StringUtilsKt {
    public static final List<String> splitWords(String str) {
        o_2.g(str, "<this>");
        char[] separators = r_2.Z0((Collection) ComparisonRegistry.INSTANCE.getSeparators());
        Iterable words = (Iterable) m_2.y0(str, Arrays.copyOf(separators, separators.length), true, 10);
        ArrayList<String> list = new ArrayList<>();
        for (Object word : words) {
            // Adjacent separators produce empty pieces, and these are dropped, so the result never
            // holds an empty string.
            if (((String) word).length() == 0) {
                continue;
            }
            list.add((String) word);
        }
        return list;
    }

    /**
     * An empty string passes the digit loop and is decided by the final check alone.
     */
    public static final boolean isNumeric(String toCheck) {
        o_2.g(toCheck, "toCheck");
        int i = 0;
        while (true) {
            if (i >= toCheck.length()) {
                break;
            }
            char cCharAt = toCheck.charAt(i);
            // Character.isDigit also accepts digits from other scripts, not only 0 to 9.
            if (!Character.isDigit(cCharAt)) {
                return false;
            }
            i++;
        }
        return m_2.m(toCheck) != null;
    }
}
