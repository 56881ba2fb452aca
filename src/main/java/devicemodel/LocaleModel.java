/*
 * Immutable pair of an OS locale string and an app locale string, both required to be non-null.
 */
package devicemodel;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleModel {
    private final String appLocale;
    private final String osLocale;

    /**
     * The parameter order is OS locale first, then app locale, which is the reverse of the field
     * order. Positional callers must follow the parameter list.
     */
    public LocaleModel(String osLocale, String appLocale) {
        Intrinsics.checkNotNullParameter(osLocale, "osLocale");
        Intrinsics.checkNotNullParameter(appLocale, "appLocale");
        this.osLocale = osLocale;
        this.appLocale = appLocale;
    }

    public final String getAppLocale() {
        return this.appLocale;
    }

    public final String getOsLocale() {
        return this.osLocale;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocaleModel)) {
            return false;
        }
        LocaleModel o = (LocaleModel) other;
        if (!Intrinsics.areEqual(this.osLocale, o.osLocale)) {
            return false;
        }
        return Intrinsics.areEqual(this.appLocale, o.appLocale);
    }

    public int hashCode() {
        // No null guards are needed here, because the constructor rejects nulls. The OS locale is
        // weighted by 31 and the app locale is added last.
        return (this.osLocale.hashCode() * 31) + this.appLocale.hashCode();
    }

    public String toString() {
        return "LocaleModel(osLocale=" + this.osLocale + ", appLocale=" + this.appLocale + ")";
    }
}
