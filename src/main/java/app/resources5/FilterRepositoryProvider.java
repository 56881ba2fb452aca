package app.resources5;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class FilterRepositoryProvider {
    public static final FilterRepositoryProvider INSTANCE = new FilterRepositoryProvider();

    private FilterRepositoryProvider() {
    }

    /**
     * Holds the application context so the result never keeps an Activity alive. Each call builds
     * a new instance.
     */
    public final StringResources create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return new StringResources(applicationContext);
    }
}
