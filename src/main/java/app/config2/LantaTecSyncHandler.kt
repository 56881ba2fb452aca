package app.config2

import app.article6.ArticleField
import app.article6.ArticleQuery
import app.article6.SyncController
import app.lantatec.LantaTecDao
import app.settings2.SettingsRepository
import com.galneto.retail.data.article.db.query.builder.WhereOperator
import com.galneto.retail.data.filter.LantaTecDatabase
import com.galneto.retail.data.filter.LantaTecEntity
import com.galneto.retail.domain.settings.model.Settings
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import util.time.TimeFormatter

/**
 * Interactor (Use Case) to sync the LantaTec to the ignore articles database.
 */
class LantaTecSyncHandler(
    private val settingsRepository: SettingsRepository,
    private val articleRepository: SyncController,
    private val lantaTecDao: LantaTecDao,
    private val lantaTecDatabase: LantaTecDatabase,
    private val ioDispatcher: CoroutineDispatcher,
    private val batchSize: Int = 500
) {

    /**
     * Execute sync of the articles matching the ignore settings to DB.
     */
    suspend fun sync() = withContext(ioDispatcher) {
        // Read all settings related to LantaTec.
        val start = System.currentTimeMillis()
        val categories = settingsRepository.getSettingValue(Settings.LantaTecByMasterDataCategory)
        val brands = settingsRepository.getSettingValue(Settings.LantaTecByMasterDataBrand)
        val departments = settingsRepository.getSettingValue(Settings.LantaTecByMasterDataDepartment)
        val genders = settingsRepository.getSettingValue(Settings.LantaTecByMasterDataGender)
        val ageGroups = settingsRepository.getSettingValue(Settings.LantaTecByMasterDataAgeGroup)
        val seasons = settingsRepository.getSettingValue(Settings.LantaTecByMastedDataSeason)

        // With OR, an article is ignored if it matches any one configured value. Only the GTIN is
        // fetched because that is all that is stored.
        val query = ArticleQuery()
            .withFields(ArticleField.FIELD_GTIN)
            .addCategories(categories)
            .addBrands(brands)
            .addDepartments(departments)
            .addGenders(genders)
            .addAgeGroups(ageGroups)
            .addSeasons(seasons)
            .setOperator(WhereOperator.OR)

        loadIgnoredArticles(query)

        Logger.log("SyncLantaTecHandler sync completed in ${TimeFormatter.formatDuration(System.currentTimeMillis() - start)} ms")
    }

    // call applyFilter to load articles and replace into ignore articles table
    private suspend fun loadIgnoredArticles(query: ArticleQuery) {
        // The article query runs before the table is touched.
        val articles = articleRepository.applyFilter(query)
        val lantaTecEntities = articles.map { article -> LantaTecEntity(article.gtin) }
        // The table is cleared and refilled inside the block passed to runInTransaction. If no article matches,
        // the table ends up empty.
        lantaTecDatabase.runInTransaction {
            // replace all ignore article in the database
            lantaTecDao.deleteAll()
            // Inserts in chunks of batchSize, so 1,200 entities with the default of 500 become
            // inserts of 500, 500 and 200. chunked throws IllegalArgumentException if batchSize is
            // zero or negative.
            lantaTecEntities.chunked(batchSize).forEach { chunk ->
                lantaTecDao.insertAll(chunk)
            }
        }
    }

    companion object
}
