package app.result2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.article6.ArticleQuery
import app.article6.SyncController
import app.flow3.ScopedWorker
import com.galneto.retail.domain.program.model.ProgramMethod as ReferenceType
import app.result2.ScanResult2 as LoadingStatus
import app.rfid.filter.ArticleFilter2
import app.rfid.filter.CompositeFilter
import app.scanner.LabelSearch
import app.scanner.NoValueLabelSearch
import app.scanner.ValueLabelSearch
import app.settings2.SettingsRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Turns a label search into a set of GTINs, waits until the post filters built from that set
 * finish loading, and reports progress through loadingStatus.
 */
class SearchViewModel(
    private val input: LabelSearch,
    private val articleRepository: SyncController,
    private val settingsRepository: SettingsRepository,
    private val createPostFiltersFor: (Set<String?>) -> ArticleFilter2,
    private val timeoutMillis: Long = 100,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ScopedWorker(defaultDispatcher) {

    /**
     * Set by loadImageUrl or loadGtins during collectGtins to the first non-null image URL found;
     * AllLabels and EmptyLabels searches leave it unchanged.
     */
    private var imageUrl: String? = null

    /**
     * Read-only to callers; setLoadingStatus casts it back and uses postValue, so updates may come
     * from the worker's background thread.
     */
    val loadingStatus: LiveData<LoadingStatus> = MutableLiveData()

    fun search() {
        launch {
            setLoadingStatus(LoadingStatus.Loading.instance)
            val gtins = collectGtins()
            val postFilters = createPostFiltersFor(gtins)

            // poll the post filters until they are loaded or have failed
            while (postFilters.state !is ArticleFilter2.FilterState.LoadedState) {
                // An ErrorState ends the search with Failed and stops the worker; any other
                // unloaded state waits timeoutMillis (100 ms by default) and checks again.
                if (postFilters.state is ArticleFilter2.FilterState.ErrorState) {
                    setLoadingStatus(LoadingStatus.Failed.instance)
                    stop()
                    return@launch
                }
                delay(timeoutMillis)
            }
            // Done carries the same GTIN set that was given to the filters, which may be empty,
            // plus any image URL captured along the way.
            setLoadingStatus(LoadingStatus.Done(gtins, imageUrl))
        }
    }

    private fun setLoadingStatus(status: LoadingStatus) {
        (loadingStatus as MutableLiveData<LoadingStatus>).postValue(status)
    }

    /**
     * Article GTINs can be null, so the set allows null; because it is a set, a Gtin search lists
     * the scanned GTIN once even if the SKU lookup returns it again.
     */
    private suspend fun collectGtins(): Set<String?> = when (input) {
        is ValueLabelSearch.Gtin ->
            mutableSetOf<String?>().apply {
                //put the gtin scanned first
                add(input.gtin)
                //then put all other articles with the same skucode
                addAll(loadGtins(input.gtin))
            }

        is ValueLabelSearch.OptionCode ->
            mutableSetOf<String?>().apply {
                addAll(loadImageUrl(input.optionCode).map { it.gtin })
            }

        is NoValueLabelSearch.AllLabels ->
            mutableSetOf()

        is NoValueLabelSearch.EmptyLabels -> {
            //depending on the encoding method
            when(settingsRepository.getSettingValue(Settings.ProgramEncodeMethod)) {
                // Only the GS1 digital link method supplies a stored GTIN list; any other method
                // gives an empty set.
                ReferenceType.GS1_DIGITAL_LINK ->
                    settingsRepository.getSettingValue(Settings.ProgramEncodingGtins).toSet()
                else ->
                    mutableSetOf()
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }

    private suspend fun loadImageUrl(gtin: String): List<Article> = articleRepository
        .applyFilter(ArticleQuery().addOptionCodes(gtin))
        .also { imageUrl = it.firstOrNull { it.imageUrl != null }?.imageUrl }

    private suspend fun loadGtins(gtin: String): List<String?> {
        val found = articleRepository
            .applyFilter(ArticleQuery().addGtins(gtin))
            .also { imageUrl = it.firstOrNull { it.imageUrl != null }?.imageUrl }

        // The GTIN query supplies the first article that has a SKU code, and a second query
        // returns every GTIN under that SKU; with no SKU code found, only the scanned GTIN stays
        // in the set.
        return found.firstOrNull { it.skuCode != null }?.skuCode?.let {
            skuCode -> articleRepository.applyFilter(ArticleQuery().addSkuCodes(skuCode)).map { it.gtin }
        } ?: emptyList()
    }
}
