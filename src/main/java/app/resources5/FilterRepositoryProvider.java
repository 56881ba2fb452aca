package app.resources5;

import Ok.o_2;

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
        o_2.g(context, "context");
        Context applicationContext = context.getApplicationContext();
        o_2.f(applicationContext, "getApplicationContext(...)");
        return new StringResources(applicationContext);
    }
}
