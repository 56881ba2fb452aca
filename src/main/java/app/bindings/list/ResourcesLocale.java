/*
 * Returns the first entry of the configuration's locale list, which is the user's highest-priority
 * locale, and throws if that entry is null.
 */
package app.bindings.list;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;

import java.util.Locale;

public abstract class ResourcesLocale {
    public static final Locale getPrimaryLocale(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "<this>");
        Locale locale = resources.getConfiguration().getLocales().get(0);
        Intrinsics.checkNotNullExpressionValue(locale, "get(...)");
        return locale;
    }
}
