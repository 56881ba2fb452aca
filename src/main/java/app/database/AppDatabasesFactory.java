package app.database;

import Nk.l_2;

import android.content.Context;

/**
 * Adapts the untyped j of l_2 to create. The argument must be a Context or the cast throws a
 * ClassCastException.
 */
final class AppDatabasesFactory implements l_2 {
    static final AppDatabasesFactory INSTANCE = new AppDatabasesFactory();

    private AppDatabasesFactory() {}

    @Override
    public Object j(Object context) {
        return create((Context) context);
    }

    public final AppDatabases create(Context context) {
        return new AppDatabases(context);
    }
}
