/*
 * Turns barcode scans into collect-session edits and publishes each outcome. start() launches a
 * coroutine that reads barcodes from the scan session and passes each one to onScan, which
 * resolves the value. Unresolved scans and empty EPCs give failure feedback and a failed Result. A
 * resolved EPC is added or removed depending on the session's current edit action. Every outcome
 * plays device feedback and is emitted on results, and stop() closes the scan session and cancels
 * the job.
 */
package collect

import app.collect.model.CollectUpdate
import app.collect.model.CollectUpdates
import app.collect.model.EpcUri
import app.collect2.CollectSession
import com.galneto.retail.hal.feedback.Feedback
import com.galneto.retail.hal.feedback.DeviceFeedback as FeedbackPlayer
import app.scan2.ScanSessionManager
import com.galneto.retail.domain.collect.CollectPresenter.EditAction
import com.galneto.retail.domain.collect.TranslateToEpcUriException
import mellemex.ArticleResolution
import mellemex.MelleMex
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import scanner.barcode.Barcode2

class CollectScanner(
    private val collectStore: CollectSession,
    private val barcodeScannerSession: ScanSessionManager,
    private val resolver: MelleMex,
    private val scope: CoroutineScope,
    private val deviceFeedback: FeedbackPlayer,
) {


    /**
     * With no replay or buffer, emit waits for the current collectors, and results emitted while
     * none are subscribed are dropped.
     */
    private val mutableResults = MutableSharedFlow<Result<CollectUpdate>>()
    private var job: Job? = null

    val results: Flow<Result<CollectUpdate>> = mutableResults

    fun close() {
        stop()
        Logger.log("Closed")
    }


    fun start() {
        // The null check keeps repeated calls from launching a second collector.
        if (job == null) {
            // Collects scanned barcodes until stop() cancels the job
            job = scope.launch {
                barcodeScannerSession.open().collect { barcode: Barcode2 ->
                    onScan(barcode)
                }
            }
        }
    }

    fun stop() {
        barcodeScannerSession.close()
        job?.cancel()
        // Clearing the job lets a later start() launch again.
        job = null
    }


    suspend fun onScan(barcode: Barcode2) {

        when (val result = resolver.resolve(barcode.value)) {
            is ArticleResolution.FailedResult,
            is ArticleResolution.EmptyResult,
            is ArticleResolution.InvalidResult
            -> {
                deviceFeedback(Feedback.FAILURE)
                mutableResults.emit(Result.failure(TranslateToEpcUriException()))
            }

            is ArticleResolution.ResolvedSuccess -> {
                processResolved(result)
            }

        }
    }

    private suspend fun processResolved(result: ArticleResolution.ResolvedSuccess) {
        // An empty EPC string counts as a failed translation, the same as the unresolved cases in
        // onScan.
        if (result.epcUri.isNotEmpty()) {
            saveEpc(EpcUri.constructor_impl(result.epcUri))
        } else {
            deviceFeedback(Feedback.FAILURE)
            mutableResults.emit(Result.failure(TranslateToEpcUriException()))
        }
    }


    private suspend fun saveEpc(epc: String) {
        // Any throw from the store or from building the update becomes a failed Result instead of
        // ending the scan loop.
        val collectUpdate: Result<CollectUpdate> = try {
            val articleChange = when (collectStore.state.value) {
                EditAction.INSERTING -> {
                    collectStore.addItem(epc)
                }

                EditAction.DELETING -> {
                    collectStore.removeItem(epc)
                }
            }
            Result.success(CollectUpdates.of(collectStore.getArticleQuantities(), articleChange))
        } catch (e: Throwable) {
            Result.failure<CollectUpdate>(e)
        }

        if (collectUpdate.isSuccess) {
            deviceFeedback(Feedback.SUCCESS)
        }

        if (collectUpdate.isFailure) {
            deviceFeedback(Feedback.FAILURE)
        }
        mutableResults.emit(collectUpdate)

    }


}
