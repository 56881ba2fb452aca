/*
 * Builds a SearchViewModel for a label search, joining a result loader, an EPC observation buffer,
 * observation feedback and a composite post-filter. The post-filter is built late: when the loader
 * calls createPostFiltersFor with the GTINs it found, that closure stores the whitelist and builds
 * a CompositeFilter through ReadFilterBuilder. The view model reads both through lambdas over the
 * same captured variables, so it sees the latest values. The finished instance is then tied to the
 * configured scopes through limitInstanceLifetimeToScope.
 */
package scan

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import app.article6.ArticleRepositoryImpl as ArticleStore
import app.article6.ArticleStore as ArticleStoreProvider
import app.rfid.filter.ArticleFilter2
import app.rfid.filter.CompositeFilter
import app.rfid.filter.FilterFactory
import app.result2.SearchViewModel as ResultSearchViewModel
import app.scanner.EmptyLabelsFilter
import app.scanner.EmptyOrReservedFilter
import app.scanner.EpcObservationBuffer
import app.scanner.GtinWhiteListFilter
import app.scanner.LabelSearch
import reader2.ReaderConstants.LabelFilter as SearchFilter
import app.settings2.SettingsRepository
import app.settings2.createSettingsRepository
import app.tags.TagSettingsFactory
import app.tdt.TdtModuleProvider
import com.galneto.retail.architecture.util.di.DependencyHolder
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as Connection
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers

object SearchModule : DependencyHolder<SearchViewModel>() {

    /**
     * Creates a fully configured SearchViewModel with all dependencies
     * injected and its lifetime limited to the configured scopes.
     *
     * @param config Configuration containing all required dependencies
     * @return the created view model
     */
    suspend fun provideSearch(config: Config): SearchViewModel {
        // Mutable state shared by the closures below; it stays null until createPostFiltersFor
        // runs, so calling postFilter before that makes its !! throw.
        var searchUseCase: ArticleFilter2? = null
        // Replaced on each createPostFiltersFor call, with nulls dropped and duplicates merged,
        // e.g. GTINs [A, null, A] become {A}.
        var gtinWhiteList = emptySet<String>()
        // One repository instance is shared by the loader, the filter builder and
        // ObservationTracker.
        val settingsRepository = createSettingsRepository(config.app)

        return SearchViewModel(
            connectedReader = config.connectedReader,
            loadingCoordinator = ResultSearchViewModel(
                config.input,
                articleRepository = createSettingsStore(config.app),
                settingsRepository = settingsRepository,
                createPostFiltersFor = { gtins ->
                    gtinWhiteList = gtins.filterNotNull().toSet()
                    searchUseCase = provideSearchUseCase(
                        config,
                        settingsRepository,
                        gtinWhiteList
                    )
                    searchUseCase!! as CompositeFilter
                }
            ),
            observationProcessor = EpcObservationBuffer(),
            postFilter = { searchUseCase!! },
            gtinWhiteList = { gtinWhiteList },
            searchFilter = config.searchFilter,
            searchFeedback = ObservationTracker(settingsRepository, Handler(Looper.getMainLooper())),
            dispatcher = Dispatchers.Default
        ).also { vm ->
            limitInstanceLifetimeToScope(config.app, vm, config.scope)
        }
    }

    /**
     * Creates a SearchUseCase with all required filters configured.
     */
    private fun provideSearchUseCase(
        config: Config,
        settingsRepository: SettingsRepository,
        gtinWhiteList: Set<String>
    ): CompositeFilter {
        // Merges whatever filter list the builder assembles into one list filter from
        // FilterFactory.
        val filterUseCaseFactory: (List<ArticleFilter2>) -> CompositeFilter = { filters ->
            FilterFactory.INSTANCE.createListFilter(filters)
        }

        // Every filter is passed as a factory lambda rather than an instance, so whether and when
        // each is created is left to ReadFilterBuilder.
        return ReadFilterBuilder(
            config,
            settingsRepository,
            { FilterFactory.INSTANCE.createLabelRejectFilter(config.app) },
            { provideReaderRepository(config.app, config.searchFilter) },
            { provideProductRepository(config.app, config.searchFilter) },
            { FilterFactory.INSTANCE.createLabelLoadedFilter(config.app) },
            { provideGtinRepository(config.searchFilter, gtinWhiteList) },
            filterUseCaseFactory
        ).build()
    }

    // Filter factory methods
    // ─────────────────────────

    private fun provideGtinRepository(
        searchFilter: SearchFilter,
        gtinWhiteList: Set<String>
    ): GtinWhiteListFilter {
        // Takes the whitelist as it was when createPostFiltersFor ran; a later call builds a new
        // filter with the new set.
        return GtinWhiteListFilter(
            searchFilter, gtinWhiteList, TdtModuleProvider.getInstance().module
        )
    }

    /**
     * Despite its name, it returns an EmptyLabelsFilter made from the search filter and the tag
     * settings for this context.
     */
    private fun provideProductRepository(
        context: Context,
        searchFilter: SearchFilter
    ): EmptyLabelsFilter {
        return EmptyLabelsFilter(
            searchFilter, TagSettingsFactory.INSTANCE.create(context)
        )
    }

    /**
     * Despite its name, it returns an EmptyOrReservedFilter, built the same way as the
     * empty-labels filter.
     */
    private fun provideReaderRepository(
        context: Context,
        searchFilter: SearchFilter
    ): EmptyOrReservedFilter {
        return EmptyOrReservedFilter(
            searchFilter, TagSettingsFactory.INSTANCE.create(context)
        )
    }

    /**
     * The database returned by ArticleStoreProvider.getDatabase serves as the article repository
     * for the result loader.
     */
    private fun createSettingsStore(context: Context): ArticleStore {
        return ArticleStoreProvider.getDatabase(context)
    }

    /**
     * Configuration object for the SearchModule.
     *
     * @param app Application context
     * @param scope Scopes the view model's lifetime is limited to
     * @param connectedReader Live data of the connected reader
     * @param searchFilter Search filter
     * @param input Search input
     * @param ignorePostFiltering Whether to skip post-filtering
     * @param feedbackRateLimitMs Rate limit for feedback in milliseconds (default: 100ms)
     */
    data class Config(
        val app: Application,
        val scope: Set<Any>,
        val connectedReader: LiveData<Connection>,
        val searchFilter: SearchFilter,
        val input: LabelSearch,
        val ignorePostFiltering: Boolean,
        val feedbackRateLimitMs: Long = 100L
    )
}
