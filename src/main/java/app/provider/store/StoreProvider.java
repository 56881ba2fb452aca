package app.provider.store;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.store.StoreDependencies;
import app.store.StoreDependenciesKt;

public final class StoreProvider {

    public static final StoreProvider INSTANCE = new StoreProvider();

    private StoreProvider() {
    }

    public final Store provideStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object companion = Store.Companion;
        // The application context keeps the dependencies from holding on to a short-lived context
        // such as an Activity.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        StoreDependencies dependencies = StoreDependenciesKt.createStoreDependencies(applicationContext);
        // Only dependencies is supplied; mask 14 leaves the second to fourth arguments at their
        // defaults.
        return new Store(dependencies, null, 0L, null, 14, null);
    }
}
