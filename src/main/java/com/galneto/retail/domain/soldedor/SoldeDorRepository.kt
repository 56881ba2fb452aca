/*
 * Fetches expected GTIN quantities per stock location, joins them with article details and stores
 * the result as rows in a local database, then answers grouping and filter queries from those
 * rows. loadSoldeDor returns a cold flow that clears the tables, records the grouping type and
 * then, stock by stock, fetches articles in batches of batchSize GTINs, maps them to entities and
 * inserts them, emitting a percentage after each batch. The query methods read what that load
 * stored; they run on Dispatchers.IO and wrap failures in SoldeDorException. close shuts the
 * database only while it is still open.
 */
package com.galneto.retail.domain.soldedor

import android.database.sqlite.SQLiteException
import com.galneto.retail.data.soldedor.db.SoldeDorDatabase
import soldedor.db.dao.SoldeDorDao as ZennoDorDao
import com.galneto.retail.data.soldedor.db.entity.ZennoDorEntity
import com.galneto.retail.data.soldedor.db.entity.StockGroupTypeEntity
import com.galneto.retail.data.expectedstock.shared.model.ExpectedStockGroupingByDataType
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.expectedstock.mapper.ExpectedStockListEntityMapper
import com.galneto.retail.domain.expectedstock.model.StockGroupType
import java.io.Closeable
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

/**
 * The repository that is providing access to the list of expected articles.
 */
class SoldeDorRepository(
    private val expectedGtinQuantityProvider: ExpectedGtinQuantityProvider,
    private val articleRepository: ArticleRepository,
    private val soldeDorDatabase: SoldeDorDatabase,
    private val zennoDorDao: ZennoDorDao,
    private val batchSize: Int = 500
) : Closeable {

    /**
     * Load the list of expected articles from the configured [ExpectedGtinQuantityProvider].
     *
     * The method will:
     * 1. Emit the progress (0%)
     * 2. Load the expected gtin quantities from the [expectedGtinQuantityProvider].
     * 3. Query the [ArticleRepository] for articles details (in batches)
     * 4. Store the results in the database.
     * 5. Emit progress.
     */
    suspend fun loadSoldeDor(): Flow<Int> = flow {
        // Nothing here runs until the flow is collected. Any exception, including a
        // SoldeDorException already thrown by queryArticlesByGtins, is wrapped again in a new
        // SoldeDorException.
        try {
            emit(0)

            val gtinQuantities = expectedGtinQuantityProvider.fetch()
            // The delete comes after fetch returns, so a failed fetch leaves the previous load's
            // rows in place. It also runs before the new group type row is inserted, so that row
            // survives this load.
            zennoDorDao.deleteAll()
            zennoDorDao.insertStockGroupType(StockGroupTypeEntity(type = mapGroupingType(gtinQuantities.groupingType)))

            // An empty stock list still finishes at 100, after the grouping type has been stored,
            // so getGroupingBy has a row to read.
            if (gtinQuantities.stocks.isEmpty()) {
                emit(100)
                return@flow
            }

            // Distinct GTIN count across all stocks is the progress denominator. For example, 1200
            // GTINs with batchSize 500 emit 42, 83 and then 100.
            var totalSize = 0
            gtinQuantities.stocks.forEach { stock ->
                totalSize += stock.quantitiesPerGtin.size
            }

            // The counter is shared across all stocks, not reset per stock, so progress keeps
            // rising over the whole load and reaches 100 only after the last batch of the last
            // stock.
            var batchCount = 0

            val before = System.currentTimeMillis()
            gtinQuantities.stocks.forEach { stock ->
                val quantitiesPerGtin = stock.quantitiesPerGtin
                quantitiesPerGtin.keys.chunked(batchSize).forEach { batch ->
                    val articles = queryArticlesByGtins(batch)
                    // The count grows by the number of GTINs requested, not the number of articles
                    // found, so GTINs with no matching article still advance the progress.
                    batchCount += batch.size
                    // Only GTINs that returned an article produce an entity. Quantity falls back
                    // to 0 when the article's gtin is not a key of the map.
                    val articleEntities = articles.toArticleEntities(
                        gtinQuantities.groupingType,
                        quantitiesPerGtin,
                        stock.locationId
                    )
                    zennoDorDao.insertArticles(articleEntities)
                    // The division only runs inside a batch, so totalSize is at least the batch
                    // size here and never zero. With two stocks of 300 and 100 GTINs, this emits
                    // 75 and then 100.
                    val progress = (batchCount.toDouble() / totalSize.toDouble()) * 100
                    emit(progress.roundToInt())
                }
            }
            val after = System.currentTimeMillis()
            Timber.i("Processing took -> ${after - before}ms")

        } catch (ex: Exception) {
            // The flowOn below moves the whole block, including the database writes, onto
            // Dispatchers.IO.
            throw SoldeDorException("Failed loaded expected articles", ex)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Query the [ArticleRepository] for matching articles of the [gtins] list.
     */
    private suspend fun queryArticlesByGtins(gtins: List<String>): List<Article> {
        try {
            val query = ArticleQuery().gtin(gtins)
            return articleRepository.query(query)
        } catch (ex: Exception) {
            throw SoldeDorException("Failed loaded expected articles", ex)
        }
    }

    /**
     * Map list of [articles] to the entities for storage in the database.
     */
    private fun List<Article>.toArticleEntities(
        groupType: StockGroupType,
        gtinQuantitiesMap: Map<String, Int>,
        locationId: String
    ): List<ZennoDorEntity> {
        // The key uses each article's own location and grouping, so the same GTIN stored for two
        // locations gives two different identifiers.
        return map { article ->
            ZennoDorEntity(
                identifier = createStockKey(groupType, article, locationId),
                gtin = article.gtin,
                quantity = gtinQuantitiesMap[article.gtin] ?: 0,
                optionCode = article.optionCode,
                category = article.category,
                brand = article.brand,
                season = article.season,
                ageGroup = article.ageGroup,
                gender = article.gender,
                department = article.department,
                location = locationId
            )
        }
    }

    private fun createStockKey(groupType: StockGroupType, article: Article, locationId: String): String {
        // Under CODE grouping, an article with a null code falls back to its gtin. For example,
        // code "A1" at location "L7" gives "A1L7".
        val key = if (groupType == StockGroupType.CODE) article.code ?: article.gtin else article.gtin

        return "$key$locationId"
    }

    suspend fun getGtinQuantitiesForFilter(filter: Map<String, List<String>>): Map<String, List<Pair<String, Int>>> {
        // Runs on Dispatchers.IO, and a DAO failure is rethrown as a SoldeDorException with the
        // cause attached.
        return withContext(Dispatchers.IO) {
            try {
                zennoDorDao.getArticlesByLocation(filter) as Map<String, List<Pair<String, Int>>>
            } catch (ex: Exception) {
                throw SoldeDorException("Failed to load gtin quantities for filter", ex)
            }
        }
    }

    suspend fun getOptionCodesForFilter(filter: Map<String, List<String>>): Set<String> {
        return withContext(Dispatchers.IO) {
            try {
                zennoDorDao.getOptionCodes(filter)
            } catch (ex: Exception) {
                throw SoldeDorException("Failed to load option codes for filter", ex)
            }
        }
    }

    suspend fun getUniqueValuesForGroup(group: String): Map<String, Int> {
        return withContext(Dispatchers.IO) {
            try {
                // Locale.ROOT keeps the lowercasing the same on every device. Under a Turkish
                // locale, for example, "I" would otherwise lowercase to a dotless i and produce a
                // different column name.
                val columnName = group.lowercase(Locale.ROOT)
                zennoDorDao.getQuantitiesByColumn(columnName)
            } catch (ex: Exception) {
                throw SoldeDorException("Failed to load unique values for column $group", ex)
            }
        }
    }

    suspend fun getUniqueValuesForGroupAgainstFilter(
        group: String,
        filter: Map<String, List<String>>
    ): Map<String, Int> {
        return withContext(Dispatchers.IO) {
            try {
                val columnName = group.lowercase(Locale.ROOT)
                // Uses the same lowercased column name as getUniqueValuesForGroup, with the filter
                // passed through to the DAO as given.
                zennoDorDao.getFilteredQuantitiesByColumn(columnName, filter)
            } catch (ex: Exception) {
                throw SoldeDorException(
                    "Failed to load unique values for column $group against filter",
                    ex
                )
            }
        }
    }

    override fun close() {
        // The isOpen check means calling close a second time does nothing.
        if (soldeDorDatabase.isOpen) {
            soldeDorDatabase.close()
        }
    }

    private fun mapGroupingType(type: StockGroupType): ExpectedStockGroupingByDataType {
        // A new mapper is created on every call. It is used once per load, when the grouping type
        // row is written.
        return ExpectedStockListEntityMapper().mapGroupingByModelToDataType(type)
    }

    suspend fun getGroupingBy(): StockGroupType {
        return withContext(Dispatchers.IO) {
            try {
                // Any stored type other than CODE is read back as GTIN. Only SQLiteException is
                // wrapped here, so other failures reach the caller unchanged.
                when(zennoDorDao.getStockGroupType().type) {
                    ExpectedStockGroupingByDataType.CODE -> StockGroupType.CODE
                    else -> StockGroupType.GTIN
                }
            } catch (ex: SQLiteException) {
                throw SoldeDorException("Failed to load gtin quantities for filter", ex)
            }
        }
    }
}
