package articledb;

import Nk.l_2;

import Ok.o_2;
import Ok.q_2;

import android.database.sqlite.SQLiteDatabase;

import article.db.ArticleDao;

/**
 * Stateless singleton. j casts its argument to SQLiteDatabase before creating the DAO.
 */
final class ArticleDaoFactory extends q_2 implements l_2 {
    public static final ArticleDaoFactory INSTANCE = new ArticleDaoFactory();

    ArticleDaoFactory() {
        super(1);
    }

    public final ArticleDao create(SQLiteDatabase it) {
        o_2.g(it, "it");
        return new ArticleDao(it);
    }

    @Override
    public Object j(Object o) {
        return create((SQLiteDatabase) o);
    }
}
