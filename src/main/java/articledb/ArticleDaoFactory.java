/*
 * Default article DAO factory for ArticleDatabase: each open passes in the new writable
 * connection, and a fresh ArticleDao is built around it.
 */
package articledb;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.database.sqlite.SQLiteDatabase;

import article.db.ArticleDao;

/**
 * Stateless singleton. invoke casts its argument to SQLiteDatabase before creating the DAO.
 */
final class ArticleDaoFactory extends Lambda implements Function1 {
    public static final ArticleDaoFactory INSTANCE = new ArticleDaoFactory();

    ArticleDaoFactory() {
        // Arity 1 matches the single argument of Function1.
        super(1);
    }

    public final ArticleDao create(SQLiteDatabase it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new ArticleDao(it);
    }

    @Override
    public Object invoke(Object o) {
        return create((SQLiteDatabase) o);
    }
}
