/*
 * Runs a label search and turns scan session statuses into UI state. release() shows a connecting
 * state and gives loadLabels to the loading controller. loadLabels picks the label filter from the
 * search type and settings, creates a session, and attaches the session's connection state to
 * loadingState. Each status is then mapped by onStatusChanged to a scanning state, a failed state,
 * or, when done, an event chosen by search type. All-label and empty-label searches emit a list
 * input, and GTIN and option-code searches emit a search result. onCleared resumes the loading
 * controller before the base cleanup.
 */
package app.search3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.list.ListInputModel
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.resources.AppIds
import app.result2.ScanResult2
import app.scanner.LabelSearch
import app.scanner.NoValueLabelSearch
import app.scanner.ValueLabelSearch
import app.search2.SearchResultInput
import app.settings2.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.launch
import reader2.ReaderConstants.LabelFilter
import scan.SearchViewModel
import sync.LoadingController
import sync.SyncState as LoadingWidgetViewState

/**
 * The suppression covers the casts of the public LiveData fields back to their mutable types and
 * of status.gtins to Set<String>.
 */
@Suppress("UNCHECKED_CAST")
/**
 * Controller for searching a tag by its label.
 */
class SearchResultsViewModel(private val searchType: LabelSearch,
                             private val settingsRepository: SettingsRepository,
                             private val loadingBlocks: LoadingController,
                             private val createSession : suspend (LabelFilter, Boolean) -> SearchViewModel) : BaseViewModel() {
    val searchResults: LiveData<SearchResultInput> = SingleLiveEvent<SearchResultInput>()
    val listInputEvent: LiveData<ListInputModel> = SingleLiveEvent<ListInputModel>()
    /**
     * This is a MediatorLiveData so the session's connectedState can be added as a source, and it
     * is also handed to loadingBlocks.start.
     */
    val loadingState: LiveData<LoadingWidgetViewState> = MediatorLiveData<LoadingWidgetViewState>()
    /**
     * Every status the session emits goes through this observer into onStatusChanged; the
     * observer, not the source, writes loadingState.
     */
    private val statusObserver = Observer<ScanResult2> { onStatusChanged(it) }

    private fun onStatusChanged(status: ScanResult2) {
        // Loading and Failed are matched by equality with their shared instances, and Done is
        // matched by type; any other status is ignored.
        if (status == ScanResult2.Loading.instance) {
            postLoadingState(AppIds.ResourceIds2.scanning)
        } else if (status == ScanResult2.Failed.instance) {
            (loadingState as MediatorLiveData<LoadingWidgetViewState>).value =
                LoadingWidgetViewState.Failed(AppIds.ResourceIds2.errorBlocking)
        } else if (status is ScanResult2.Done) {
            postListInput(status)
        }
    }

    private fun postListInput(status: ScanResult2.Done) {
        // List searches only use the search type and a resource id, not the Done payload. A
        // ValueLabelSearch other than Gtin or OptionCode emits nothing.
        if (searchType is NoValueLabelSearch.AllLabels) {
            (listInputEvent as SingleLiveEvent<ListInputModel>).value =
                ListInputModel(AppIds.ResourceIds2.resourceId2131887685, searchType)
        } else if (searchType is NoValueLabelSearch.EmptyLabels) {
            (listInputEvent as SingleLiveEvent<ListInputModel>).value =
                ListInputModel(AppIds.ResourceIds2.resourceId2131887691, searchType)
        } else if (searchType is ValueLabelSearch.Gtin || searchType is ValueLabelSearch.OptionCode) {
            postSearchResult(status)
        }
    }

    /**
     * Shows "connecting" first, then passes loadLabels to the loading controller as the block to
     * run with loadingState.
     */
    override fun release() {
        postLoadingState(AppIds.ResourceIds2.connecting)
        loadingBlocks.start(loadingState as MediatorLiveData<LoadingWidgetViewState>) { loadLabels() }
    }

    private fun loadLabels() {
        viewModelScope.launch {
            // An EmptyLabels search widens to EmptyAndReservedGtinLabels when the
            // ProgramEncodingGtins setting is non-empty, and stays EmptyLabels when it is empty.
            // Every other filter passes through unchanged.
            val labelFilter = when(val filter = searchType.getSearchType()) {
                LabelFilter.EmptyLabels -> {
                    val programGtins = settingsRepository.getSettingValue(Settings.ProgramEncodingGtins)
                    if (programGtins.isNotEmpty()) {
                        LabelFilter.EmptyAndReservedGtinLabels
                    } else {
                        filter
                    }
                }
                else -> filter
            }
            // Only GTIN searches ask the session for a single tag; option-code and list searches
            // pass false.
            val searchSingleTag = searchType is ValueLabelSearch.Gtin
            val session = createSession(labelFilter, searchSingleTag)
            (loadingState as MediatorLiveData<LoadingWidgetViewState>).addSource(session.connectedState, statusObserver)
            session.clearScans()
        }
    }

    /**
     * The gtins cast is unchecked, so element types are not verified here.
     */
    private fun postSearchResult(status: ScanResult2.Done) {
        (searchResults as SingleLiveEvent<SearchResultInput>).value = SearchResultInput(status.imageUrl, status.gtins as Set<String>)
    }

    /**
     * This uses setValue despite the name, so callers must be on the main thread.
     */
    private fun postLoadingState(message: Int) {
        (loadingState as MediatorLiveData<LoadingWidgetViewState>).value = LoadingWidgetViewState.Indeterminate(message)
    }

    override fun onCleared() {
        loadingBlocks.resume()
        super.onCleared()
    }
}
