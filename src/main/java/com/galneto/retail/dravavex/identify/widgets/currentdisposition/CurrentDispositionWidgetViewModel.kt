package com.galneto.retail.dravavex.identify.widgets.currentdisposition

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.epc.state.ObservedEpcUri
import app.provider.di.StoreRepository
import app.text.IsoDateFormat
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.assignstatus.AssignStatusRepository
import com.galneto.retail.domain.assignstatus.model.ItemStatus
import com.galneto.retail.domain.store.StoreException
import dravavex.disposition.DispositionResult as CurrentDispositionWidgetViewState
import identify.IdentifyInput
import java.util.Date

/**
 * The disposition, date and store of the identified tag, as StoreSummaryViewModel gives them:
 * Failed while loading, Idle when the device is offline, Empty when there is nothing to show.
 */
class CurrentDispositionWidgetViewModel(
    private val assignStatusRepository: AssignStatusRepository,
    private val articleRepository: ArticleRepository,
    private val storeRepository: StoreRepository,
    private val formatDateTime: (Date) -> String,
) : ViewModel() {

    val input = MediatorLiveData<IdentifyInput>()

    /**
     * Each new input replaces the previous source, so an older tag's status stops reaching the view.
     */
    val viewState: LiveData<CurrentDispositionWidgetViewState> = input.switchMap { identifyInput ->
        liveData {
            emit(CurrentDispositionWidgetViewState.Failed.INSTANCE)
            val epcUri = identifyInput.epcUri
            // An unknown article or an item without an EPC has no disposition to show.
            if (!isKnownArticle(identifyInput) || epcUri == null) {
                emit(CurrentDispositionWidgetViewState.Empty.INSTANCE)
            } else {
                assignStatusRepository.getCurrentStatus(ObservedEpcUri(epcUri, identifyInput.createdAt))
                    .collect { status ->
                        emit(
                            when (status) {
                                is ItemStatus.Loading -> CurrentDispositionWidgetViewState.Failed.INSTANCE
                                is ItemStatus.Success -> buildSummary(status)
                                is ItemStatus.Error.Offline -> CurrentDispositionWidgetViewState.Idle.INSTANCE
                                is ItemStatus.Error -> CurrentDispositionWidgetViewState.Empty.INSTANCE
                            }
                        )
                    }
            }
        }
    }

    private suspend fun isKnownArticle(input: IdentifyInput): Boolean =
        input.gtin != null && articleRepository.query(ArticleQuery().gtin(input.gtin!!)).isNotEmpty()

    private suspend fun buildSummary(status: ItemStatus.Success): CurrentDispositionWidgetViewState {
        val current = status.current
        // The raw location id is shown when the store is not known.
        val storeName = try {
            storeRepository.getStore(current.locationId).name
        } catch (e: StoreException) {
            current.locationId
        }
        // A date that IsoDateFormat cannot parse is shown as "-".
        val date = try {
            IsoDateFormat().parse(current.timestamp)?.let(formatDateTime)
        } catch (e: java.text.ParseException) {
            null
        } ?: "-"
        return CurrentDispositionWidgetViewState.Success(current.currentDisposition, date, storeName)
    }
}
