package app.expected.quantity

import android.database.sqlite.SQLiteException
import app.article6.ArticleQuery
import app.article6.SyncController
import app.expectedstock3.GroupingBy
import com.galneto.retail.data.soldedor.db.SoldeDorDatabase
import com.galneto.retail.data.soldedor.db.entity.ZennoDorEntity
import com.galneto.retail.data.soldedor.db.entity.StockGroupTypeEntity
import com.galneto.retail.data.expectedstock.shared.model.ExpectedStockGroupingByDataType
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.soldedor.SoldeDorException
import soldedor.db.dao.SoldeDorDao
import expectedstock.mapping.ExpectedStockMapper
import io.Logger
import java.io.Closeable
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.system.measureTimeMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 *
 * The repository containing the aggregated expected stock numbers,
 * filtered by article dimensions.
 *
 */
class SoldeDorLoader(
        private val expectedGtinQuantityProvider: ExpectedGtinQuantityProvider,
        private val articleRepository: SyncController,
        private val soldeDorDatabase: SoldeDorDatabase,
        private val zennoDorDao: SoldeDorDao,
        private val batchSize: Int = 500
) : Closeable {

    /**
     * @return The used [ExpectedStockGroupingByDataType] to aggregate the expected stock numbers
     * @throws SoldeDorException if the requested information could not be loaded from the database
     */
    @Throws(SoldeDorException::class)
    suspend fun getGroupingType(): GroupingBy = withContext(Dispatchers.IO) {
        try {
            // Any stored type other than CODE is treated as GTIN grouping.
            when (zennoDorDao.getStockGroupType().type) {
                ExpectedStockGroupingByDataType.CODE -> GroupingBy.CODE
                else -> GroupingBy.GTIN
            }
        } catch (e: SQLiteException) {
            // Only SQLiteException is wrapped here; any other exception propagates unchanged.
            throw SoldeDorException("Failed to load gtin quantities for filter", e)
        }
    }

    /**
     * @return The expected stock numbers linked to the corresponding articles and filtered on the requested [filter]
     */
    @Throws(SoldeDorException::class)
    suspend fun loadGtinQuantities(filter: Map<String, Int>) = withContext(Dispatchers.IO) {
        try {
            zennoDorDao.getArticlesByLocation(filter)
        } catch (e: Exception) {
            throw SoldeDorException("Failed to load gtin quantities for filter", e)
        }
    }

    /**
     * @param filter
     * Contains the mapping of the gtin's to the quantity.
     * @return All available option codes matching the passed list of [filter] gtin's.
     */
    @Throws(SoldeDorException::class)
    suspend fun loadOptionCodes(filter: Map<String, Int>) = withContext(Dispatchers.IO) {
        try {
            zennoDorDao.getOptionCodes(filter)
        } catch (e: Exception) {
            throw SoldeDorException("Failed to load option codes for filter", e)

        }
    }

    /**
     * @param column
     * The name of the column of [ZennoDorEntity] to retrieve the unique values from.
     * @return The unique values (of [column]) contained in the cache for the expected stock numbers
     */
    @Throws(SoldeDorException::class)
    suspend fun loadUniqueValues(column: String) = withContext(Dispatchers.IO) {
        try {
            // The column name is lowercased with the root locale before it reaches the DAO.
            zennoDorDao.getQuantitiesByColumn(column.lowercase(Locale.ROOT))
        } catch (e: Exception) {
            throw SoldeDorException("Failed to load unique values for column $column", e)
        }
    }

    /**
     * @param column
     * The column to retrieve unique values from.
     * @param filter
     * Contains all the filters currently applied to the expected stock numbers.
     * @return The unique values (of [column]) contained in the cache for the expected stock numbers
     * whilst filtered against the parameter [filter].
     */
    @Throws(SoldeDorException::class)
    suspend fun loadFilteredUniqueValues(
            column: String,
            filter: Map<String, Int>
    ) = withContext(Dispatchers.IO) {
        try {
            zennoDorDao.getFilteredQuantitiesByColumn(
                    column.lowercase(Locale.ROOT),
                    filter
            )
        } catch (e: Exception) {
            throw SoldeDorException(
                    "Failed to load unique values for column $column " +
                            "against filter",
                    e
            )
        }
    }

    /**
     * Refresh the data. By deleting all previous entries and replacing them with the freshly
     * fetched expected stock numbers from [expectedGtinQuantityProvider] together with
     * the articles linked to the corresponding gtins from the [articleRepository]
     * This is done in batches of size [batchSize] and emits the progress. If there are no
     * expected stock numbers, 100% is emitted right away.
     *
     * @return The process progress %.
     * @throws SoldeDorException if the sync failed
     */
    @Throws(SoldeDorException::class)
    suspend fun syncSoldeDor(): Flow<Int> = flow {
        try {
            // 0 is emitted before loading starts, so collectors see progress from the beginning.
            emit(0)
            // Loading happens before anything is deleted, so a failing load leaves the previous
            // cache untouched.
            val expectedStockQuantities = expectedGtinQuantityProvider.load()

            // The old entries and grouping type are cleared before the new grouping type is
            // stored. The grouping type is written even when no stocks follow.
            zennoDorDao.deleteAll()
            zennoDorDao.insertStockGroupType(
                    StockGroupTypeEntity(
                            type = createGrouping(
                                    expectedStockQuantities.groupingType
                            )
                    )
            )
            // With no stocks, the flow still ends at 100 so collectors see completion. The stored
            // grouping type remains.
            if (expectedStockQuantities.stocks.isEmpty()) {
                emit(100)
                return@flow
            }
            var processed = 0
            val groupingByType = expectedStockQuantities.groupingType
            // Counts each GTIN once per location it appears in. This is the
            // denominator for the progress percentage.
            val totalSize = expectedStockQuantities.stocks.sumOf { it.toStockMap().size }
            val executionTime = measureTimeMillis {
                expectedStockQuantities.stocks.forEach { locationOverview ->
                    val stockMap = locationOverview.toStockMap()
                    // Splits each location's GTINs into groups of at most batchSize. For example,
                    // 1200 GTINs with a size of 500 give groups of 500, 500 and 200.
                    stockMap.keys.chunked(batchSize)
                            .forEach { gtins ->
                                processed += gtins.size
                                // Only GTINs the article repository returns get an entity. Unknown
                                // GTINs are dropped from the cache but still count towards
                                // progress.
                                val articles = loadArticles(gtins)
                                zennoDorDao.insertArticles(
                                        toEntities(
                                                groupingByType,
                                                articles,
                                                stockMap,
                                                locationOverview.locationId
                                        )
                                )
                                // Percentage of per-location GTINs handled so far, rounded. For
                                // example, 500 processed out of 2000 gives 25, and 1999 out of
                                // 2000 gives 100 because of the rounding.
                                emit((processed.toDouble() / totalSize * 100).roundToInt())
                            }

                }
            }
            Logger.log("Processing took -> ${executionTime}ms")
        } catch (e: Exception) {
            // Every failure leaves the flow as SoldeDorException. This includes the one
            // thrown by loadArticles, which gets wrapped a second time.
            throw SoldeDorException("Failed loaded expected articles", e)
        }
    }.flowOn(Dispatchers.IO)

    override fun close() {
        // Closing only an open database makes repeated close calls a no-op.
        if (soldeDorDatabase.isOpen) {
            soldeDorDatabase.close()
        }
    }

    /**
     * Repository failures are rethrown as SoldeDorException.
     */
    private suspend fun loadArticles(gtins: Collection<String>): List<Article> {
        return try {
            articleRepository.applyFilter(
                    ArticleQuery().addGtins(gtins)
            )
        } catch (e: Exception) {
            throw SoldeDorException("Failed loaded expected articles", e)
        }
    }

    /**
     * Builds one entity per article for the given location. The quantity falls back to 0 when the
     * article's GTIN is missing from the location map.
     */
    private fun toEntities(
            groupingBy: GroupingBy,
            articles: List<Article>,
            locationQuantities: Map<String, Int>,
            locationId: String
    ): List<ZennoDorEntity> =
            articles.map { article ->
                ZennoDorEntity(
                        id = buildArticleKey(
                                groupingBy,
                                article,
                                locationId
                        ),
                        gtin = article.gtin,
                        optionCode = article.optionCode,
                        quantity = locationQuantities[article.gtin] ?: 0,
                        category = article.category,
                        brand = article.brand,
                        season = article.season,
                        ageGroup = article.ageGroup,
                        gender = article.gender,
                        department = article.department,
                        locationId = locationId
                )
            }


    private fun buildArticleKey(
            groupingBy: GroupingBy,
            article: Article,
            locationId: String
    ) =
            when (groupingBy) {
                // The row id is the article code, or the GTIN when there is no code, followed by
                // the location id. For example, code "ABC" at location "L1" gives "ABCL1", so
                // articles sharing a code in one location share an id.
                GroupingBy.CODE -> article.code ?: article.gtin
                else -> article.gtin
            } + locationId

    private fun createGrouping(groupingType: GroupingBy) =
            ExpectedStockMapper().toDataType(groupingType)
}
