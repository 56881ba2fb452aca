package articledb;

import Nk.l_2;

import Ok.o_2;
import Ok.q_2;

import android.database.sqlite.SQLiteDatabase;

import article.db.BarcodeDao;

/**
 * Stateless singleton. j casts its argument to SQLiteDatabase before creating the DAO.
 */
final class BarcodeDaoFactory extends q_2 implements l_2 {
    public static final BarcodeDaoFactory INSTANCE = new BarcodeDaoFactory();

    BarcodeDaoFactory() {
        super(1);
    }

    public final BarcodeDao create(SQLiteDatabase it) {
        o_2.g(it, "it");
        return new BarcodeDao(it);
    }

    @Override
    public Object j(Object o) {
        return create((SQLiteDatabase) o);
    }
}
