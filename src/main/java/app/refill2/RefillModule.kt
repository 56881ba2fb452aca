/*
 * Assembles a refill presenter around a shared RefillSuggestions held by DependencyHolder. When no
 * instance is held, it builds the suggestions together with a settings repository, an
 * expected-GTIN loader, a SoldeDor repository and a filter builder registered with
 * FilterBuilderModule. When an instance is already held, it reuses it. Every call creates a new
 * presenter and makes it the suggestions' loading coordinator.
 */
package app.refill2

import android.app.Application
import app.article6.ArticleStore
import app.zennodor.settings.ZennoDorSettings
import app.refill.RefillRepositoryFactory
import app.settings2.SettingsModule
import app.site4.SiteRepositoryProvider
import app.util.UuidGenerator
import capture.CaptureFactory
import com.galneto.retail.architecture.util.di.DependencyHolder
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.domain.soldedor.ExpectedGtinQuantityProvider
import com.galneto.retail.domain.soldedor.SoldeDorRepository
import refill2.RefillPresenter
import refill3.RefillParameters

object RefillModule : DependencyHolder<RefillSuggestions>() {

    suspend fun provideRefillSession(
        config: RefillModule.Config
    ): RefillPresenter {
        val refillItemRepository = RefillRepositoryFactory.createRefillRepository(
            config.app
        )
        // When an instance is held, the new config's useCase and locations do not reach the
        // suggestions. Only the new presenter uses them.
        val refillSuggestions = if (hasInstance()) {
            getInstance()
        } else {
            // Throws IllegalStateException with "Locations are required" when the refill
            // parameters carry no locations.
            val refillItemsLoader = RefillSuggestions(
                useCase = config.refillParameters.useCase,
                locations = checkNotNull(config.refillParameters.locations) { "Locations are required" },
                refillRepository = refillItemRepository,
                articleRepository = ArticleStore.getDatabase(config.app),
                siteRepository = SiteRepositoryProvider.getInstance().createSiteRepository(),
                captureRepository = CaptureFactory.create(config.app),
            )
            val settingsRepository = SettingsModule.createSettingsRepository(config.app)

            // The same loader feeds both the SoldeDor repository and FilterBuilderModule, so both
            // read their expected quantities from these suggestions.
            val refillRepository = RefillItemsLoader(refillItemsLoader, settingsRepository)
            val soldeDorStore = createSoldeDorRepository(
                app = config.app,
                provider = refillRepository
            )
            val filterBuilder = ZennoDorSettings(
                settingsRepository = settingsRepository,
                zennoDorRepository = soldeDorStore,
            )
            FilterBuilderModule.useFilterBuilder(
                FilterBuilderModule.Config(
                    app = config.app,
                    scope = config.scope,
                    expectedGtinQuantityProvider = refillRepository
                ),
                filterBuilder
            )
            // The suggestions and the filter builder point at each other, so these fields can only
            // be set once both exist.
            refillItemsLoader.filterBuilder = filterBuilder
            refillItemsLoader.soldeDorRepository = filterBuilder.repository
            refillItemsLoader
        }
        val refillPresenter = RefillPresenter(
            refillParameters = config.refillParameters,
            refillRepository = refillItemRepository,
            session = refillSuggestions,
            randomUUID = { UuidGenerator.nextUuid() },
            articleRepository = ArticleStore.getDatabase(config.app)
        )
        // This is set on every call and replaces any presenter that a reused instance held before.
        refillSuggestions.loadingCoordinator = refillPresenter
        // Only a newly built instance is bound to config.scope here. A reused one keeps whatever
        // binding it got when it was first created.
        if (!hasInstance()) {
            limitInstanceLifetimeToScope(config.app, refillSuggestions, config.scope)
        }
        return refillPresenter
    }

    /**
     * The expected articles of the refill suggestions, stored as FilterBuilderModule stores a
     * team count's.
     */
    private fun createSoldeDorRepository(app: Application, provider: ExpectedGtinQuantityProvider): SoldeDorRepository {
        // The database and its zennoDorDao both come from this single DataModule database
        // instance.
        val soldeDorDatabase = DataModule.getInstance(app).provideSoldeDorDatabase()
        return SoldeDorRepository(provider, ArticleRepositoryModule.getArticleRepository(app), soldeDorDatabase, soldeDorDatabase.zennoDorDao())
    }

    data class Config(
        val app: Application,
        val refillParameters: RefillParameters,
        val scope: Set<Any>
    )

}
