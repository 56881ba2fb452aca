package app.facets;

import Hk.EnumEntries;
import Hk.EnumEntriesKt;

import Ok.Intrinsics;

import java.util.Locale;

public enum FilterType2 {
    DEPARTMENT,
    CATEGORY,
    BRAND,
    SEASON,
    GENDER,
    AGE_GROUP;

    private static final EnumEntries entries = EnumEntriesKt.a(values());

    /**
     * Lowercases with the device default locale. For example, AGE_GROUP gives "age_group".
     */
    public final String lowercaseName() {
        String name = name();
        Locale locale = Locale.getDefault();
        Intrinsics.f(locale, "getDefault(...)");
        String lowerCase = name.toLowerCase(locale);
        Intrinsics.f(lowerCase, "toLowerCase(...)");
        return lowerCase;
    }
}
