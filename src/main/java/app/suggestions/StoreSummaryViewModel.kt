/*
 * Turns each identify input pushed into trigger into a stream of disposition results for the UI.
 * Because of switchMap, a new trigger value cancels the previous input's block, so only the latest
 * input's status flow is collected. Each run first emits Failed and checks the article store for
 * the input's GTIN. It then follows the status flow for the input's EPC and maps an assignment to
 * a Success carrying the formatted time and the store name.
 */
package app.suggestions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.article6.ArticleQuery
import app.article6.SyncController
import app.disposition.StatusAssignment
import app.epc.state.ObservedEpcUri
import app.epc.state.StatusRepository
import app.provider.di.StoreRepository
import app.text.IsoDateFormat
import com.galneto.retail.domain.store.StoreException
import dravavex.disposition.DispositionResult
import identify.IdentifyInput
import java.util.Date

class StoreSummaryViewModel(
    assignStatusRepository: StatusRepository,
    articleRepository: SyncController,
    private val storeRepository: StoreRepository,
    private val formatDateTime: (Date) -> String,
) : ViewModel() {

    val trigger = MutableLiveData<IdentifyInput>()
    val results: LiveData<DispositionResult> = trigger.switchMap { input ->
        liveData {
            // Failed is emitted at once so observers have a value before the article lookup and
            // the status flow answer; Unassigned later maps to the same value.
            emit(DispositionResult.Failed.INSTANCE)

            if (!hasAssignments(articleRepository, input)) {
                emit(DispositionResult.Empty.INSTANCE)
            } else {
                val epcUri = input.epcUri
                if (epcUri == null) {
                    emit(DispositionResult.Empty.INSTANCE)
                } else {
                    // Collection runs until the liveData block is cancelled, either by a new
                    // trigger value or by liveData's timeout once no observer is active.
                    assignStatusRepository.getStatusFlow(ObservedEpcUri(epcUri, input.createdAt))
                        .collect { status ->
                            when (status) {
                                is StatusAssignment.Assignment -> emit(buildSummary(status))
                                // Pending maps to Idle, the four final outcomes map to Empty and
                                // Unassigned maps to Failed; any other status emits nothing, so
                                // the last value stays.
                                StatusAssignment.Outcome.Pending.INSTANCE -> emit(DispositionResult.Idle.INSTANCE)
                                StatusAssignment.Outcome.Accepted.INSTANCE,
                                StatusAssignment.Outcome.Conflicted.INSTANCE,
                                StatusAssignment.Outcome.Rejected.INSTANCE,
                                StatusAssignment.Outcome.Expired.INSTANCE -> emit(DispositionResult.Empty.INSTANCE)
                                StatusAssignment.Unassigned.INSTANCE -> emit(DispositionResult.Failed.INSTANCE)
                                else -> Unit
                            }
                        }
                }
            }
        }
    }

    private suspend fun buildSummary(assignment: StatusAssignment.Assignment): DispositionResult {
        return assignment.let { a ->
            val current = a.current
            // fall back to the raw location id when the store can't be resolved
            val storeName = try {
                storeRepository.getStore(current.locationId).name
            } catch (e: StoreException) {
                current.locationId
            }

            DispositionResult.Success(
                current.currentDisposition,
                IsoDateFormat().parse(current.timestamp)?.let(formatDateTime) ?: "-",
                storeName
            )
        }
    }

    /**
     * Requires input.gtin to be non-null, otherwise the !! throws inside the liveData block;
     * returns true when the query for that GTIN matches any article.
     */
    private suspend fun hasAssignments(syncController: SyncController, input: IdentifyInput) : Boolean =
        !syncController.applyFilter(ArticleQuery().addGtins(input.gtin!!)).isEmpty()
}
