/*
 * Checks SoldeDorRepository.getUniqueValuesForGroupAgainstFilter. Four expected-article rows for
 * brands Alpha and Beta in two locations are inserted into an in-memory SoldeDorDatabase. The
 * Brand group is then asked for its values within location "sales-floor". The result must map each
 * brand to its summed quantity in that location only. A provider that throws on fetch ensures the
 * answer comes from stored rows alone.
 */
package com.galneto.retail.domain.soldedor

import androidx.room.Room
import com.galneto.retail.data.soldedor.db.SoldeDorDatabase
import com.galneto.retail.data.soldedor.db.entity.ZennoDorEntity
import com.galneto.retail.domain.article.ArticleRepositoryModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A partial count's filter options: the expected pieces per value of a group, within the values
 * already chosen in other groups.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SoldeDorRepositoryTest {

    /**
     * The row id joins GTIN and location, so the same GTIN in two locations gives two distinct
     * rows. Only gtin, quantity, brand and location vary; the category is always "shoes".
     */
    private fun entity(gtin: String, quantity: Int, brand: String, location: String) =
        ZennoDorEntity("$gtin$location", gtin, quantity, null, "shoes", brand, null, null, null, null, location)

    @Test
    fun groupValuesSumTheExpectedPiecesWithinTheFilter() {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, SoldeDorDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.zennoDorDao()
        // fetch throws, so the test fails if the repository tries to load new expected stock.
        val provider = object : ExpectedGtinQuantityProvider {
            override suspend fun fetch() = throw UnsupportedOperationException()
        }
        val repository = SoldeDorRepository(provider, ArticleRepositoryModule.getArticleRepository(app), db, dao)
        // finally closes the database even when the assertion fails.
        try {
            dao.insertArticles(
                listOf(
                    entity("08712345678906", 2, "Alpha", "sales-floor"),
                    entity("08712345678913", 3, "Alpha", "sales-floor"),
                    entity("08712345678920", 4, "Beta", "sales-floor"),
                    entity("08712345678906", 7, "Alpha", "stock-room")
                )
            )
            val perBrand = runBlocking {
                // Trace for sales-floor: Alpha is 2 + 3 = 5 and Beta is 4. The stock-room row for
                // Alpha (7) lies outside the filter and is not added.
                repository.getUniqueValuesForGroupAgainstFilter("Brand", mapOf("location" to listOf("sales-floor")))
            }
            assertEquals(mapOf("Alpha" to 5, "Beta" to 4), perBrand)
        } finally {
            db.close()
        }
    }
}
