/*
 * Lists the kinds of facet filter; getLowercaseName gives a constant's name lowercased in the
 * device's default locale, so AGE_GROUP becomes "age_group".
 */
package app.facets;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public enum FilterType2 {
    DEPARTMENT,
    CATEGORY,
    BRAND,
    SEASON,
    GENDER,
    AGE_GROUP;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public final String getLowercaseName() {
        String name = name();
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String lowercaseName = name.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowercaseName, "toLowerCase(...)");
        return lowercaseName;
    }
}
