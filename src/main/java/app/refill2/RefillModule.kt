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
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import refill2.RefillPresenter
import refill3.RefillParameters

object RefillModule : DependencyHolder() {

    suspend fun provideRefillSession(
        config: RefillModule.Config
    ): RefillPresenter {
        val refillItemRepository = RefillRepositoryFactory.create(
            config.app
        )
        // A held instance is reused as is. All the wiring below runs only when no instance is held
        // yet.
        val refillSuggestions = if (hasInstance()) {
            getInstance()
        } else {
            val refillItemsLoader = RefillSuggestions(
                useCase = config.refillParameters.useCase,
                methodGroup = checkNotNull(config.refillParameters.locations) { "Locations are required" },
                refillRepository = refillItemRepository,
                articleRepository = ArticleStore.getDatabase(config.app),
                siteRepository = SiteRepositoryProvider.siteRepository.createSiteRepository(),
                captureRepository = CaptureFactory.create(config.app),
            )
            val settingsRepository = SettingsModule.createSettingsRepository(config.app)

            val refillRepository = RefillItemsLoader(refillItemsLoader, settingsRepository)
            val soldeDorStore = app.expected.quantity.ExpectedGtinQuantityFactory.createStore(
                context = config.app,
                provider = refillRepository
            )
            val filterBuilder = ZennoDorSettings(
                repository = settingsRepository,
                soldeDorLoader = soldeDorStore,
            )
            FilterBuilderModule.useFilterBuilder(
                FilterBuilderModule.FilterBuilderConfig(
                    app = config.app,
                    scope = config.scope,
                    provider = refillRepository
                ),
                filterBuilder
            )
            // The suggestions object and the filter builder refer to each other, so these fields
            // can only be set after both exist.
            refillItemsLoader.filterBuilder = filterBuilder
            refillItemsLoader.soldeDorRepository = filterBuilder.soldeDorLoader
            refillItemsLoader
        }
        val refillPresenter = RefillPresenter(
            config = config.refillParameters,
            refillRepository = refillItemRepository,
            loadingCoordinator = refillSuggestions,
            nameSupplier = { UuidGenerator.nextUuid() },
            articleRepository = ArticleStore.getDatabase(config.app)
        )
        // A new presenter is built on every call and replaces the one an existing suggestions
        // instance held before.
        refillSuggestions.loadingCoordinator = refillPresenter
        // The lifetime is bound to config.scope only while no instance is held, so a reused
        // instance is not bound again.
        if (!hasInstance()) {
            limitInstanceLifetimeToScope(config.app, refillSuggestions, config.scope)
        }
        return refillPresenter
    }

    data class Config(
        val app: Application,
        val refillParameters: RefillParameters,
        val scope: Set<Any>
    )

}
