/*
 * Turns a stream of search usage states into a sorted list of rows for display. Once release() has
 * run, each emitted state's observations are matched against a map of rows keyed by EPC. An EPC
 * seen for the first time is resolved once into an empty-label, GTIN or article row, and an EPC
 * already seen has its row refreshed in place. Rows judged recent go into a per-emission set, and
 * the size of that set, along with the total row count, is passed to updateQuantities before the
 * sorted rows are posted to listLiveData.
 */
package app.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.SyncController
import app.resources.ResourceIds
import app.resources5.StringResources
import app.scanner.NoValueLabelSearch
import app.search.LabelSearchEmitter
import app.search.ObservationModel
import app.search.SearchState
import app.search2.SearchViewModel
import scan.SearchViewModel as SearchSession
import app.tags.EpcTagFilter
import app.tdt.TdtModule
import com.galneto.retail.domain.article.model.Article
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchListViewModel(val listType: NoValueLabelSearch,
                          session: SearchSession,
                          searchUsageStateTracker: LabelSearchEmitter,
                          private val articleRepository: SyncController,
                          private val labelHelper: EpcTagFilter,
                          private val textProvider: StringResources,
                          private val tdt: TdtModule) :
    SearchViewModel(session, searchUsageStateTracker) {

    private val _listLiveData = MutableLiveData<List<ListItemModel>>()
    val listLiveData: LiveData<List<ListItemModel>> get() = _listLiveData

    // List items keyed by EPC, kept across updates
    private val itemsByGtin = mutableMapOf<String, ListItemModel>()

    /*
    * Utility(ies)
    */
    private fun createEmptyItem(model: ObservationModel): ListItemModel {
        // Rows for EPCs with no usable GTIN share one label text from the string resources and the
        // type EMPTY, as does any unprepared EPC when the list type is not AllLabels.
        val id = ResourceIds.resourceId2131887691
        val name = textProvider.getText(id).toString()
        return createItem(name, model, ResultType.EMPTY)
    }

    private fun createArticleItem(o: ObservationModel, a: Article): ListItemModel {
        return createItem(describeArticle(a), o, ResultType.ARTICLE)
    }

    private fun createGtinItem(model: ObservationModel, gtin: String): ListItemModel {
        return createItem(gtin, model, ResultType.GTIN)
    }

    private fun describeArticle(article: Article): String {
        val slug = article.option
        val size = article.sizeDescription
        val code = article.code
        // Falls back to the bare GTIN when the option is null or empty or the size description is
        // empty. Otherwise it formats option and size, adding the code when there is one. For
        // example, option "blue", size "M" and no code use the two-argument resource with "blue"
        // and "M".
        return when {
            slug.isNullOrEmpty() || size.isEmpty() -> article.gtin
            code.isNullOrEmpty() ->
                textProvider.format(ResourceIds.resourceId2131887701, slug, size)
            else -> textProvider.format(ResourceIds.resourceId2131887702, slug, size, code)
        }
    }

    /**
     * Copies EPC, read time, search status and antenna port from the observation at creation;
     * later reads change this row through updateCachedItem instead of building a new one.
     */
    private fun createItem(name: String, observation: ObservationModel, type: ResultType): ListItemModel {
        val measurement = observation.observation
        return ListItemModel(name,
            measurement.epc,
            measurement.timeMillis,
            observation.searchStatus,
            measurement.antennaPort,
            type)
    }

    private fun applyStatus(
        status: SearchState,
        results: List<ListItemModel>,
        search: MutableSet<ListItemModel>
    ) {
        // Only NotSearching and NothingInRange override each row's status, and the loop also
        // empties the in-range set, so with at least one row the count sent to updateQuantities
        // becomes zero. Any other state leaves rows and set unchanged.
        when (status) {
            is SearchState.NotSearching,
            is SearchState.NothingInRange -> {
                for (m in results) {
                    m.searchStatus = status
                    search.clear()
                }
            }
            else -> {}
        }
    }

    /**
     * A row counts as in range only if isRecent accepts its timestamp; an older row is reset to a
     * NotSearching status instead, so stale tags drop out of each emission's count.
     */
    private fun addOrMarkProgress(model: ListItemModel, search: MutableSet<ListItemModel>) {
        val timestamp = model.timestamp
        when {
            isRecent(timestamp) -> search.add(model)
            else -> model.searchStatus = SearchState.NotSearching(0f, 1, null)
        }
    }

    /*
    * Main routine
    */
    private suspend fun resolveFromTdt(observation: ObservationModel): ListItemModel {
        val hex = observation.observation.epc
        // A null or empty GTIN from the hex decode turns the row into an empty-label row without
        // any repository query.
        val gtin = tdt.hexToGtin(hex)
        return when {
            gtin.isNullOrEmpty() -> createEmptyItem(observation)
            else -> findArticleItem(gtin, observation)
        }
    }

    private suspend fun findArticleItem(
        gtin: String,
        observation: ObservationModel
    ): ListItemModel {
        // With several matching articles, only the first names the row; with none, the GTIN text
        // itself is the name.
        val filtered = articleRepository.applyFilter(ArticleQuery().addGtins(gtin))
        return when {
            filtered.isEmpty() -> createGtinItem(observation, gtin)
            else -> createArticleItem(observation, filtered.first())
        }
    }

    private fun updateCachedItem(
        cached: ListItemModel,
        observation: ObservationModel,
        search: MutableSet<ListItemModel>,
        hexCode: String
    ) {
        // Mutates the existing row object, so its label stays as first resolved while status, time
        // and antenna port follow the latest read.
        val measurement = observation.observation
        cached.searchStatus = observation.searchStatus
        cached.timestamp = measurement.timeMillis
        cached.setRssi(measurement.antennaPort)
        addOrMarkProgress(cached, search)
        itemsByGtin[hexCode] = cached
    }

    private suspend fun resolveItems(
        results: List<ObservationModel>,
        search: MutableSet<ListItemModel>
    ) {
        for (observation in results) {
            val hexCode = observation.observation.epc
            // Keying by EPC means a tag read repeatedly, even within one emission, updates one row
            // instead of adding a duplicate, and only its first sighting pays for the suspend
            // lookups.
            when (val cached = itemsByGtin[hexCode]) {
                null -> {
                    val item = resolveUncachedItem(observation)
                    addOrMarkProgress(item, search)
                    itemsByGtin[hexCode] = item
                }

                else -> updateCachedItem(cached, observation, search, hexCode)
            }
        }
    }

    private suspend fun resolveUncachedItem(observation: ObservationModel): ListItemModel {
        val epc = observation.observation.epc
        // EPCs the helper recognises as prepared labels or as matching the empty-tag prefix are
        // shown as empty without a GTIN lookup.
        val isPreparedEpc = labelHelper.isPreparedLabel(epc)
            || labelHelper.matchesEmptyTagPrefix(epc)
        return when {
            isPreparedEpc -> createEmptyItem(observation)
            else -> when (listType) {
                is NoValueLabelSearch.AllLabels -> resolveFromTdt(observation)
                // EmptyLabels, the only other kind
                else -> createEmptyItem(observation)
            }
        }
    }

    /*
    * Entry point
    */
    override fun release() {
        super.release()
        // A fresh in-range set is built for every emitted state, so the count reflects only this
        // emission, while rows persist in the map.
        usageFlow.onEach { state ->
            val search = mutableSetOf<ListItemModel>()
            resolveItems(state.searchResultList.filterIsInstance<ObservationModel>(), search)
            // Rows are ordered by their SearchState, which therefore has to be comparable. The
            // sort runs before applyStatus, so it uses the statuses from resolveItems, not any
            // status applyStatus stamps afterwards.
            val results = itemsByGtin.values.sortedBy { it.searchStatus }
            applyStatus(state.searchUsageStatusChanged, results, search)
            updateQuantities(search.size, results.size)
            // postValue lets the list reach observers on the main thread whichever dispatcher the
            // flow runs on.
            _listLiveData.postValue(results)
        }.launchIn(viewModelScope)
    }
}
