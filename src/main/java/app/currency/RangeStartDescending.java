package app.currency;

import Uk.g_2;

import java.util.Comparator;

public final class RangeStartDescending implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are passed in reverse order, which makes the sort descending.
        return Dk.a_2.d(((g_2) obj2).p(), ((g_2) obj).p());
    }
}
