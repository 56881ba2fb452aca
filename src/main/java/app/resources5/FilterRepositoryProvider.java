/*
 * Hands out StringResources objects built on the application context of whichever Context is
 * passed in, through one shared instance. Every static and instance entry point ends in create, so
 * all of them behave the same.
 */
package app.resources5;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class FilterRepositoryProvider {
    public static final FilterRepositoryProvider INSTANCE = new FilterRepositoryProvider();

    /**
     * The same single instance under the other names callers reach it by.
     */
    public static final FilterRepositoryProvider Companion = INSTANCE;
    public static final FilterRepositoryProvider instance = INSTANCE;

    private FilterRepositoryProvider() {
    }

    /**
     * The wrapper gets getApplicationContext, not the given context, so it always holds the
     * application-wide context. A null context fails the Kotlin parameter check with an exception.
     */
    public final StringResources create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return new StringResources(applicationContext);
    }

    public final StringResources createResources(Context context) {
        return create(context);
    }

    public static StringResources getStringResources(Context context) {
        return INSTANCE.create(context);
    }

    public static StringResources getFilterRepository(Context context) {
        return INSTANCE.create(context);
    }

    public static StringResources getInstance(Context context) {
        return INSTANCE.create(context);
    }

    public static StringResources provideStringResources(Context context) {
        return INSTANCE.create(context);
    }
}
