/*
 * Turns each gtin written to gtinLiveData into a view state. Every new value cancels the running
 * load, resets the state to Idle and launches a coroutine that reads the selected site, then the
 * search lists for that gtin in the site's store, then the first matching article. The mapped
 * Success, Empty or Error result is published through viewState.
 */
package app.prepare.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.SyncController
import app.searchlists.SearchListRepository2
import app.site4.SiteViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.searchlists.SearchListException
import app.items.SearchResult as PrepareWidgetViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.galneto.retail.dravavex.widget.prepare.mapper.PrepareWidgetViewModelMapper as SearchListMapper

class PrepareWidgetViewModel(
  private val prepareGtinRepository: SearchListRepository2,
  private val articleRepository: SyncController,
  private val siteRepository: SiteViewModel,
  private val mapper: SearchListMapper
) : ViewModel() {
  /**
   * Input side: setting a gtin here starts a new load through the source added in init.
   */
  val gtinLiveData = MediatorLiveData<String>()

  private val viewStateLiveData = MediatorLiveData<PrepareWidgetViewState>()
  val viewState: LiveData<PrepareWidgetViewState> get() = viewStateLiveData
  /**
   * Exposed as plain LiveData; postPrepareTaskId casts it back to set values.
   */
  val taskIdEvent: LiveData<String> = SingleLiveEvent<String>()

  private var loadJob: Job? = null

  init {
    viewStateLiveData.value = PrepareWidgetViewState.Idle.instance
    viewStateLiveData.addSource(
        gtinLiveData,
        FunctionObserver { gtin ->
          loadJob?.cancel()
          loadJob = viewModelScope.launch {
            viewStateLiveData.value = PrepareWidgetViewState.Idle.instance
            loadPrepareState(gtin)
          }
        }
    )
  }

  private suspend fun loadArticles(gtin: String): Article? {
    // Uses the first article matching the gtin; an empty result gives null.
    return articleRepository.applyFilter(ArticleQuery().addGtins(gtin)).firstOrNull()
  }

  /*
   * Loads the site, search lists and article for the given gtin and publishes the resulting view state.
   */
  private suspend fun loadPrepareState(gtin: String) {
    // Called outside the try, so its failures do not become an Error state.
    val sampleSite = siteRepository.loadSelectedSite()
    try {
      // The !! throws if the selected site has no id.
      val allowedSearchListsByGtin =
        prepareGtinRepository.getSearchLists(gtin = gtin, storeId = sampleSite.id!!, forceRefresh = false)

      //Show no results found if the list of search lists is empty.
      if (allowedSearchListsByGtin.searchListModels.isEmpty()) {
        viewStateLiveData.setValue(PrepareWidgetViewState.Empty.instance)
        return
      }
      // The article lookup runs only after a non-empty result; a missing article reaches the
      // mapper as null.
      viewStateLiveData.value = PrepareWidgetViewState.Success(mapper.mapListResultToUIModel(allowedSearchListsByGtin ,loadArticles(gtin)))
    } catch (exception: SearchListException) {
      viewStateLiveData.setValue(PrepareWidgetViewState.Error(exception))
    }
  }

  override fun onCleared() {
    prepareGtinRepository.stop()
    siteRepository.stop()
    super.onCleared()
  }

  fun postPrepareTaskId(prepareTaskId: String) {
    (taskIdEvent as SingleLiveEvent<String>).value = prepareTaskId
  }
}
