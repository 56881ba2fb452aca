/*
 * Runs an article lookup on a Robolectric-backed ArticleDatabase. Two articles are upserted from
 * one sync page and one is queried back by its numeric GTIN. The returned entity is then wrapped
 * together with its mapped domain article and a barcode delegate that reads from the same open
 * database. The database stays open from the upsert through the barcode reads and is closed at the
 * end.
 */
package app.article7

import android.app.Application
import org.robolectric.RuntimeEnvironment
import article.query.builder.ArticleSelectQueryBuilder
import articledb.ArticleDatabase
import com.galneto.retail.data.article.api.dto.ArticleDto
import com.galneto.retail.data.article.api.dto.ArticlesDto
import com.galneto.retail.data.article.api.dto.BarcodeDto
import com.galneto.retail.data.article.db.entity.ArticleEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An article synced into the article database is found by GTIN, with its GTIN 14 digits long and its barcodes loaded from the database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleLookupTest {

    @Test
    fun syncedArticleIsFoundByGtinWithItsBarcodes() {
        val db = ArticleDatabase(RuntimeEnvironment.getApplication(), null, null, null, null, null, 62, null)
        // The database must be open before the upsert, the query and the delegate's barcode reads
        // below.
        db.open()
        // Only the first article is looked up. The second has its own GTIN and barcode, so the
        // size check below shows that the GTIN filter leaves it out. The page declares no further
        // updates, with hasMore false and zero remaining.
        db.upsertArticles(ArticlesDto(listOf(
            ArticleDto(gtin = "4006381333931", code = "C1", season = "SS", name = "Oxford shirt", option = "Oxford", style = "slim", optionCode = "OPT-7", ageGroup = "adult", barcodes = listOf(BarcodeDto("EAN13", "4006381333931"), BarcodeDto("CODE128", "S-0042"))),
            ArticleDto(gtin = "4006381333948", code = "C2", season = "AW", name = "Jeans", option = "Straight", style = "regular", ageGroup = "adult", barcodes = listOf(BarcodeDto("EAN13", "4006381333948"))),
        ), token = "t1", hasMore = false, estimatedRemainingUpdates = 0))

        // The query result is cast to List<ArticleEntity>, which needs the unchecked suppression.
        // The GTIN is passed as a Long, so it carries no leading zero.
        @Suppress("UNCHECKED_CAST")
        val found = db.queryArticles(ArticleSelectQueryBuilder(null, 1, null).addGtins(listOf(4006381333931L))) as List<ArticleEntity>
        assertEquals(1, found.size)
        val article = ArticleWithBarcodes(db, found[0], ArticleEntityMapper.toArticle(found[0]), BarcodeListDelegate(db, found[0]))

        // The 13-digit GTIN 4006381333931 comes back as 04006381333931, padded with one leading
        // zero to 14 digits.
        assertEquals("04006381333931", article.gtin)
        assertEquals("Oxford shirt", article.name)
        // Both of the shirt's barcodes, EAN13 and CODE128, are expected. Order is not asserted, so
        // the values are compared as a set.
        assertEquals(setOf("4006381333931", "S-0042"), article.barcodes.map { it.value }.toSet())
        assertEquals("04006381333931", article.barcodes.first().gtin)
        // The wrapper's barcode list and the list on its domain value must be equal.
        assertEquals(article.barcodes, article.value.barcodes)
        db.close()
    }
}
