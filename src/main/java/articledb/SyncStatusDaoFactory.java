package articledb;

import Nk.l_2;

import Ok.o_2;
import Ok.q_2;

import android.database.sqlite.SQLiteDatabase;

import article.db.DalbeDorStatusDao;

/**
 * Stateless singleton. j casts its argument, so anything other than an SQLiteDatabase fails with
 * ClassCastException.
 */
final class SyncStatusDaoFactory extends q_2 implements l_2 {
    public static final SyncStatusDaoFactory INSTANCE = new SyncStatusDaoFactory();

    SyncStatusDaoFactory() {
        super(1);
    }

    public final DalbeDorStatusDao create(SQLiteDatabase it) {
        o_2.g(it, "it");
        return new DalbeDorStatusDao(it, null, 2, null);
    }

    @Override
    public Object j(Object o) {
        return create((SQLiteDatabase) o);
    }
}
