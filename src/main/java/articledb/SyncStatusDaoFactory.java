package articledb;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.database.sqlite.SQLiteDatabase;

import article.db.DalbeDorStatusDao;

/**
 * Stateless singleton. invoke casts its argument, so anything other than an SQLiteDatabase fails with
 * ClassCastException.
 */
final class SyncStatusDaoFactory extends Lambda implements Function1 {
    public static final SyncStatusDaoFactory INSTANCE = new SyncStatusDaoFactory();

    SyncStatusDaoFactory() {
        super(1);
    }

    public final DalbeDorStatusDao create(SQLiteDatabase it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new DalbeDorStatusDao(it);
    }

    @Override
    public Object invoke(Object o) {
        return create((SQLiteDatabase) o);
    }
}
