/*
 * Creates an in-memory SQLite database holding an article table and an FTS4 index over it. The SQL
 * and bound arguments from ArticleSelectQueryBuilder and ArticleSearchQueryBuilder are run against
 * it, and the returned gtin values are compared. Results depend only on the three fixture rows,
 * two of which share every text field but color.
 */
package article.query.builder

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.galneto.retail.data.article.db.query.builder.WhereOperator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Article lookups select by bound values, joined by the chosen operator, or by full-text terms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleQueryBuilderTest {

    private fun articles(): SQLiteDatabase {
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE article (gtin INTEGER NOT NULL, name TEXT, option TEXT, code TEXT, season TEXT, age_group TEXT, style TEXT, color TEXT, brand TEXT)")
        // content=article makes an external-content index that reads its text from the article
        // table, so it has to be rebuilt after rows are inserted.
        db.execSQL("CREATE VIRTUAL TABLE article_search USING FTS4 (option TEXT NOT NULL, code TEXT NOT NULL, season TEXT NOT NULL, age_group TEXT NOT NULL, style TEXT NOT NULL, content=article)")
        listOf(
            arrayOf("1", "Shirt", "Oxford shirt", "C1", "SS", "adult", "slim", "blue", "A"),
            arrayOf("2", "Shirt", "Oxford shirt", "C1", "SS", "adult", "slim", "white", "A"),
            arrayOf("3", "Jeans", "Straight jeans", "C2", "AW", "adult", "regular", "blue", "B"),
        ).forEach { db.execSQL("INSERT INTO article VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", it) }
        // The FTS4 rebuild command fills the index from the article rows inserted above.
        db.execSQL("INSERT INTO article_search(article_search) VALUES('rebuild')")
        return db
    }

    /**
     * Collects the gtin column of every row in cursor order, and use closes the cursor.
     */
    private fun gtins(db: SQLiteDatabase, sql: String, args: Array<String>) =
        db.rawQuery(sql, args).use { c -> generateSequence { if (c.moveToNext()) c.getLong(c.getColumnIndexOrThrow("gtin")) else null }.toList() }

    @Test
    fun selectJoinsTheAttributeConditionsWithTheOperatorAndBindsEveryValue() {
        val db = articles()
        val fields = listOf(SearchField.FIELD_GTIN, SearchField.FIELD_COLOR)
        // With the default operator, color blue together with brand A or the quoted string matches
        // only gtin 1, since gtin 3 is blue but brand B; the quoted string is bound as one literal
        // value and matches no row.
        val both = ArticleSelectQueryBuilder(null, 1, null).addFields(fields)
            .addColors(listOf("blue")).addBrands(listOf("A", "x') OR ('1'='1")).orderBy(SearchField.FIELD_GTIN, "DESC")
        assertEquals(listOf(1L), gtins(db, both.toSql(), both.args))

        // With OR, gtin 2 or the name Jeans matches rows 2 and 3, ascending by gtin and within the
        // limit of 5.
        val either = ArticleSelectQueryBuilder(WhereOperator.OR).addFields(fields)
            .addGtins(listOf(2L)).addNames(listOf("Jeans")).orderBy(SearchField.FIELD_GTIN, "ASC").withLimit(5)
        assertEquals(listOf(2L, 3L), gtins(db, either.toSql(), either.args))
    }

    @Test
    fun searchMatchesWordBeginningsOfTheIndexedColumns() {
        val db = articles()
        // Rows 1 and 2 hold words that begin with oxf and sli (Oxford, slim); row 3 has neither.
        val query = ArticleSearchQueryBuilder().withTerms("oxf sli").addFields(listOf(SearchField.FIELD_GTIN))
            .orderBy(SearchField.FIELD_GTIN, "asc")
        assertEquals(listOf(1L, 2L), gtins(db, query.toSql(), query.args))
        assertEquals(setOf(SearchField.FIELD_GTIN), query.fieldSet)
        // A search without an addFields call reports every SearchField.
        assertEquals(SearchField.entries.toSet(), ArticleSearchQueryBuilder().withTerms("x").fieldSet)
    }
}
