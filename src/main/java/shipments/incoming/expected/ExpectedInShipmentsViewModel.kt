/*
 * Looks up incoming shipment notices for an entered GTIN and exposes the outcome as a list state.
 * Each value posted to gtinInput cancels the previous lookup, sets Loading, and loads notices from
 * the repository in viewModelScope. The result becomes Empty, Success with one ListItemModel per
 * notice, or Error. Dates pass through an injectable formatter that defaults to day and short
 * month in the device locale.
 */
package shipments.incoming.expected

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.display2.ShipmentLabel
import app.list2.ListItemModel
import app.list2.ListState
import app.shipment.incoming.IncomingShipmentRepository
import app.shipment.model.JalbeVelModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ExpectedInShipmentsViewModel(
    private val noticeRepository: IncomingShipmentRepository,
    private val formatDate: (Date) -> String = { date ->
        SimpleDateFormat("d MMM", Locale.getDefault()).format(date)
    }
) : ViewModel() {

    val gtinInput = MutableLiveData<String>()

    // Holds the running lookup so a newer GTIN can cancel it, leaving only the latest input able
    // to publish.
    private var lookupJob: Job? = null

    private fun publishNotices(noticeModels: List<JalbeVelModel>) {
        if (noticeModels.isEmpty()) {
            (state as MediatorLiveData).value = ListState.Empty
        } else {
            // The title uses readyToShipTime, or lastModifiedTime if that is null; with the
            // default pattern and an English locale, 5 March shows as "5 Mar". A null quantity
            // shows as 0, and a null source name falls back to source.
            val listItems = noticeModels.map { noticeModel ->
                ListItemModel(
                    title = (noticeModel.readyToShipTime
                        ?: noticeModel.lastModifiedTime
                            ).let { formatDate.invoke(it) },
                    subtitle = noticeModel.externalRef,
                    description = ShipmentLabel.shorten(noticeModel.shipmentId),
                    amount = noticeModel.sentQuantity ?: 0,
                    amountDescription = noticeModel.sourceName ?: noticeModel.source
                )
            }
            (state as MediatorLiveData).value = ListState.Success(listItems)
        }
    }

    // gtinInput is declared above, so it is already initialized when addSource registers on it
    // here.
    val state: LiveData<ListState> = MediatorLiveData<ListState>().apply {
        addSource(gtinInput) { gtin ->
            lookupJob?.cancel()
            value = ListState.Loading
            lookupJob = viewModelScope.launch {
                try {
                    val noticeModels = noticeRepository.loadNoticesByGtin(gtin)
                    publishNotices(noticeModels)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    value = ListState.Error
                }
            }
        }
    }
}
