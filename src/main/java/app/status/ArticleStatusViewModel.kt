/*
 * Builds one status screen state from three independent sources: the organization name, the
 * expected stock time for accurate scans, and the article sync state. Each source writes its own
 * text field and then calls publishViewState, which launches a coroutine that copies all current
 * fields into a new ViewState. Fields whose source has not reported yet keep their starting
 * values. Calling release starts the three loads, and viewState stays empty until the first source
 * publishes.
 */
package app.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.article6.SyncController
import app.article6.SyncController.SyncState
import app.article6.SyncController.SyncState.IdleState
import app.article6.SyncController.SyncState.NotReadyState
import app.article6.SyncController.SyncState.ActiveSyncState.CompletedState
import app.article6.SyncController.SyncState.ActiveSyncState.DownloadingState
import app.article6.SyncController.SyncState.ActiveSyncState.FailedState
import app.article6.SyncController.SyncState.ActiveSyncState.IndexingState
import app.article6.SyncController.SyncState.ActiveSyncState.PreparingState
import app.expectedstock2.ExpectedStockChecker
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.resources.ResourceIds2
import app.resources5.StringResources
import app.stock.ScanMode
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepository
import com.galneto.retail.domain.organization.OrganizationRepository
import io.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Provides the article status view state: organization name, sync status,
 * article count and expected stock status.
 */
class ArticleStatusViewModel(
    private val textProvider: StringResources,
    private val organizationRepository: OrganizationRepository,
    private val expectedStockRepository: ExpectedStockRepository,
    private val formatDateTime: (Long) -> String,
    private val expectedStockOutdatedCheck: ExpectedStockChecker,
    private val articleRepository: SyncController
) : BaseViewModel() {
    /**
     * Exposed as read-only LiveData, but triggerEvent casts it back to SingleLiveEvent to emit.
     */
    val singleLiveEvent: LiveData<Unit> = SingleLiveEvent()
    /**
     * Created as a MediatorLiveData so the sync state can be added as a source; every writer casts
     * it back.
     */
    val viewState: LiveData<ViewState> = MediatorLiveData()
    /**
     * Shown as "?" in any ViewState published before the sync state or organization name arrives.
     */
    private var statusText: String = "?"
    private var organizationName: String = "?"
    /**
     * Holds the generic expected stock label until fetchExpectedStockStatus replaces it.
     */
    private var expectedStockText: String = textProvider(ResourceIds2.STATUS_EXPECTED_STOCK)

    private fun observeArticleState() {
        // Watch the article sync state to update viewState
        (viewState as MediatorLiveData<ViewState>).addSource(
            articleRepository
                .state
                .asLiveData()
        ) {
            // Each sync state emission rewrites only statusText, then republishes with the other
            // fields as they currently stand.
            updateStatusText(it as SyncState)
            publishViewState()
        }
    }

    private fun updateStatusText(state: SyncState) {
        // SyncState is a Java class, so the compiler cannot check that every subtype is handled; a
        // state with no branch keeps the previous text.
        statusText = when (state) {
            is NotReadyState -> {
                // NotReadyState and PreparingState both map to the same not-ready text.
                textProvider(ResourceIds2.STATUS_NOT_READY)
            }
            is IdleState -> {
                // An idle state shows ready or failed depending on its isReady result.
                state.formatStatus()
            }
            is CompletedState -> {
                textProvider(ResourceIds2.STATUS_READY)
            }
            is DownloadingState -> {
                state.formatCountStatus()
            }
            is IndexingState -> {
                textProvider(ResourceIds2.STATUS_INDEXING)
            }
            is PreparingState -> {
                textProvider(ResourceIds2.STATUS_NOT_READY)
            }
            is FailedState -> {
                textProvider(ResourceIds2.STATUS_FAILED)
            }
            else -> statusText
        }
    }

    private fun IdleState.formatStatus(): String {
        return if (isReady())
            textProvider(ResourceIds2.STATUS_READY)
        else
            textProvider(ResourceIds2.STATUS_FAILED)
    }

    private fun DownloadingState.formatCountStatus(): String {
        return if (isSlow)
            // The progress value is passed as the format argument of whichever string is chosen.
            textProvider(ResourceIds2.STATUS_DOWNLOADING_SLOW, progress)
        else
            textProvider(ResourceIds2.STATUS_DOWNLOADING, progress)
    }

    private suspend fun fetchExpectedStockStatus() {
        expectedStockText = try {
            // Takes the newest timestamp among accurate-mode entries, e.g. times 1000 and 5000
            // give 5000. An empty list makes the non-null assertion throw, which lands in the
            // catch below.
            val time = expectedStockRepository
                .fetchByMode(ScanMode.ACCURATE)
                .expectedStock
                .map { (it as app.expectedstock3.ExpectedStockModel).time.time }
                .maxOrNull()!!
            val formattedTime = formatDateTime(time)
            // The label depends on the outdated check, and the formatted time is appended in
            // parentheses after it.
            if (expectedStockOutdatedCheck.isOutdated(time))
                textProvider(ResourceIds2.STATUS_VALIDATION_OUTDATED) + " ($formattedTime)"
            else
                textProvider(ResourceIds2.STATUS_VALIDATION) + " ($formattedTime)"
        } catch (e: Exception) {
            // Any failure, including an empty result, falls back to the unknown-validation text.
            Logger.e(e, "Cannot retrieve expected stock status")
            textProvider(ResourceIds2.STATUS_VALIDATION_UNKNOWN)
        }
    }

    private fun publishViewState(): Job {
        // Each call builds its snapshot inside a new coroutine, so the values read are those
        // current when it runs, not when it was called.
        return viewModelScope.launch {
            (viewState as MediatorLiveData<ViewState>).value =
                ViewState(
                    organizationName,
                    statusText,
                    articleRepository.refreshState(),
                    expectedStockText,
                    (articleRepository.state.value as SyncState).isReady()
                )
        }
    }

    fun triggerEvent() {
        (singleLiveEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    /**
     * Starts the organization load, the expected stock fetch and the sync observation; each
     * publishes on its own when it finishes, so their results can arrive in any order.
     */
    override fun release() {
        loadOrganizationName()
        refreshExpectedStock()
        observeArticleState()
    }

    private fun refreshExpectedStock() {
        viewModelScope.launch {
            // The fetch finishes before publishing, so the published state already carries the new
            // expected stock text.
            fetchExpectedStockStatus()
            publishViewState()
        }
    }

    private fun loadOrganizationName() {
        viewModelScope.launch {
            try {
                // If this throws, the name stays "?" and nothing is published from here.
                organizationName = organizationRepository.getOrganizations().name
                publishViewState()
            } catch (e: Exception) {
                Logger.e(e,"Failed fetching the organisation name")
            }
        }
    }
}

/** Calls the text provider like a function, as the code above does: the string of [id], formatted with [args]. */
private operator fun StringResources.invoke(id: Int, vararg args: Any): String = getString(id, *args)
