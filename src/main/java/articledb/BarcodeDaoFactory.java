/*
 * Default barcode DAO factory for ArticleDatabase. It is called once per open with the new
 * connection and wraps that connection in a BarcodeDao.
 */
package articledb;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.database.sqlite.SQLiteDatabase;

import article.db.BarcodeDao;

/**
 * Stateless singleton. invoke casts its argument to SQLiteDatabase before creating the DAO.
 */
final class BarcodeDaoFactory extends Lambda implements Function1 {
    public static final BarcodeDaoFactory INSTANCE = new BarcodeDaoFactory();

    BarcodeDaoFactory() {
        // Arity 1 tells the Kotlin Lambda base that it takes one argument.
        super(1);
    }

    public final BarcodeDao create(SQLiteDatabase it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new BarcodeDao(it);
    }

    @Override
    public Object invoke(Object o) {
        return create((SQLiteDatabase) o);
    }
}
