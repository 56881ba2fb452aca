/*
 * Opens ArticleDatabase on the Robolectric application for each test and closes it afterwards. The
 * first test inserts a batch and checks that indexes are absent until finish(). After finish() it
 * reads the counts, the synchronization status and a barcode lookup. It then deletes one article
 * by GTIN and checks that its barcode goes too and the token advances. The second test finds an
 * article whose barcode value equals its GTIN.
 */
package com.galneto.retail.data.article.db

import android.app.Application
import com.galneto.retail.data.article.api.dto.ArticleDto
import com.galneto.retail.data.article.api.dto.ArticlesDto
import com.galneto.retail.data.article.api.dto.BarcodeDto
import com.galneto.retail.data.article.db.query.builder.ArticleSelectQueryBuilder
import com.galneto.retail.data.article.db.query.builder.BarcodeQueryBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The article database file with its article, barcode and synchronization status tables. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleDatabaseTest {

    private val db = ArticleDatabase(RuntimeEnvironment.getApplication()).apply { open() }

    @After
    fun close() = db.close()

    /**
     * Builds an article with one EAN13 barcode; the other fields are derived from the GTIN so rows
     * stay distinct.
     */
    private fun article(gtin: String, barcode: String) =
        ArticleDto(gtin = gtin, name = "article $gtin", option = "opt", style = "style", code = "C$gtin", season = "S1",
            ageGroup = "adult", skuCode = "SKU$gtin", optionCode = "OPT$gtin",
            barcodes = listOf(BarcodeDto("EAN13", barcode)))

    @Test
    fun insertedBatchesAreIndexedOnFinishAndDeletedByGtin() {
        // Arguments are the articles, the GTINs to delete, a token and two further values;
        // inserting alone builds no index.
        db.insert(ArticlesDto(listOf(article("4000000000017", "111"), article("4000000000024", "222")), emptyList(), "t1", true, 1))
        assertFalse(db.hasIndexes())

        // finish() builds the indexes; the first query below runs after it.
        db.finish()
        assertTrue(db.hasIndexes())
        assertEquals(2, db.countArticles())
        // Progress reads 2 after one batch of two articles.
        assertEquals(2, db.synchronizationStatus.progress)
        assertEquals("t1", db.synchronizationStatus.token)
        // GTINs go in as strings and come back as Long; barcode "222" belongs only to the second
        // article.
        assertEquals(listOf(4000000000024L), db.query(BarcodeQueryBuilder().value(listOf("222"))).map { it.gtin })

        // A batch with no articles and one GTIN to delete; it still records its token, t2.
        db.delete(ArticlesDto(emptyList(), listOf("4000000000017"), "t2", false, 0))

        // Both GTINs are asked for, yet only the survivor comes back.
        assertEquals(listOf(4000000000024L), db.query(ArticleSelectQueryBuilder().gtin(listOf(4000000000017L, 4000000000024L))).map { it.gtin })
        // The barcode count falls from 2 to 1, so the deleted article's barcode was removed with
        // it.
        assertEquals(1, db.countBarcodes())
        assertEquals("t2", db.synchronizationStatus.token)
    }

    @Test
    fun aBarcodeWhoseValueIsItsGtinIsFoundByBoth() {
        // finish() is not called here, so the query runs without the indexes.
        db.insert(ArticlesDto(listOf(article("4000000000017", "4000000000017")), emptyList(), "t1", false, 0))

        // Both conditions are combined in one query, and the article is still found once.
        assertEquals(listOf(4000000000017L), db.query(BarcodeQueryBuilder().gtin("4000000000017").value("4000000000017")).map { it.gtin })
    }
}
