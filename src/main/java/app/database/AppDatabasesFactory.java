package app.database;

import kotlin.jvm.functions.Function1;

import android.content.Context;

/**
 * Adapts the untyped invoke of Function1 to create. The argument must be a Context or the cast throws a
 * ClassCastException.
 */
final class AppDatabasesFactory implements Function1 {
    static final AppDatabasesFactory INSTANCE = new AppDatabasesFactory();

    private AppDatabasesFactory() {}

    @Override
    public Object invoke(Object context) {
        return create((Context) context);
    }

    public final AppDatabases create(Context context) {
        return new AppDatabases(context);
    }
}
