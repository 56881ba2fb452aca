/*
 * Turns a GTIN into a view state for the list. Each value set on articleGtin posts Loading, then
 * looks up notices in the repository on viewModelScope. It then posts NoResults, a Success with
 * one list item per notice, or Error. viewState exposes the mediator read-only, and the mediator
 * reacts to articleGtin only while it has an active observer, since MediatorLiveData observes its
 * sources only then.
 */
package com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.shipments.ShipmentIdentifierFormatter
import com.galneto.retail.domain.shipments.incoming.repository.NoticeRepository
import com.galneto.retail.domain.shipments.incoming.repository.model.JalbeVelModel
import com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ListItemModel
import com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The default formatter gives the day and short month in the device locale, e.g. "3 Mar" in
 * English, and an empty label for a null date.
 */
class ExpectedInShipmentsListViewModel(private val noticeRepository: NoticeRepository, private val formatDate: (Date?) -> String = { date -> date?.let { SimpleDateFormat("d MMM", Locale.getDefault()).format(it) } ?: "" }) : ViewModel() {
    val articleGtin = MutableLiveData<String>()

    private val mediator = MediatorLiveData<ViewState>()
    val viewState: LiveData<ViewState> = mediator

    private var lookupJob: Job? = null

    init {
        mediator.addSource(articleGtin) { gtin ->
            mediator.postValue(ViewState.Loading)
            // Cancels the lookup for the previous GTIN, so a superseded lookup stops at its next
            // suspension point instead of posting its result.
            lookupJob?.cancel()
            lookupJob = viewModelScope.launch {
                try {
                    showNotices(noticeRepository.getNoticesByGtin(gtin))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    mediator.postValue(ViewState.Error)
                }

            }
        }
    }

    internal fun showNotices(notices: List<JalbeVelModel>) {
        // An empty list posts NoResults rather than a Success with no rows.
        if (notices.isEmpty()) {
            mediator.postValue(ViewState.NoResults)
        } else {
            // The date falls back to lastModifiedTime when readyToShipTime is null, a missing
            // sentQuantity counts as 0, and a null sourceName falls back to source.
            val listOfItems = notices.map { notice ->
                ListItemModel(
                    formattedDate = formatDate(notice.readyToShipTime ?: notice.lastModifiedTime),
                    externalRef = notice.externalRef,
                    shortenedShipmentId = ShipmentIdentifierFormatter.shorten(notice.shipmentId),
                    itemCount = notice.sentQuantity ?: 0,
                    sourceName = notice.sourceName ?: notice.source
                )
            }
            mediator.postValue(ViewState.Success(listOfItems))
        }
    }
}
