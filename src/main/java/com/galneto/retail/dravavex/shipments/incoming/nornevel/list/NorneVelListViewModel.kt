/*
 * Turns the repository's live notice list into list-screen ViewState values and forwards checkbox
 * taps back to the repository. Construction posts Loading and subscribes to liveNotices. Each
 * emission is sorted by date, mapped to ListItemModel rows and posted as Success.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.domain.shipments.ShipmentIdentifierFormatter
import com.galneto.retail.domain.shipments.boxcode.BoxCodeFormatter
import com.galneto.retail.domain.shipments.incoming.repository.NoticeRepository
import com.galneto.retail.domain.shipments.incoming.repository.model.JalbeVelModel
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.ListItemModel
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.ViewState
import java.util.Date

class NorneVelListViewModel internal constructor(
  private val noticeRepository: NoticeRepository,
  private val formatDate: (Date?) -> String = DateLabelFormatter
) : ViewModel() {
  val viewState: LiveData<ViewState> = MediatorLiveData()

  init {
    loadNotices()
  }

  private fun loadNotices() {
    (viewState as MediatorLiveData<ViewState>).postValue(ViewState.Loading)
    // If reading or subscribing to liveNotices throws, Error is posted after Loading and the state
    // gets no data source.
    try {
      (viewState as MediatorLiveData<ViewState>).addSource(noticeRepository.liveNotices) { notices -> publishItems(notices) }
    } catch (e: Exception) {
      (viewState as MediatorLiveData<ViewState>).postValue(ViewState.Error)
    }
  }

  /**
   * Notices are ordered by resolveDate with null dates first. An absent sentQuantity becomes a
   * count of 0, and an absent sourceName falls back to source.
   */
  private fun publishItems(notices: List<JalbeVelModel>): Unit = (viewState as MediatorLiveData<ViewState>).postValue(
    ViewState.Success(
      notices.sortedBy { it.resolveDate() }
        .map {
          ListItemModel(
            shipmentId = it.shipmentId,
            formattedDate = formatDate(it.resolveDate()),
            boxCode = it.boxCode?.let { boxCode -> BoxCodeFormatter.getBoxCodeFormatted(boxCode) },
            externalRef = it.externalRef,
            shortenedShipmentId = ShipmentIdentifierFormatter.shorten(it.shipmentId),
            itemCount = it.sentQuantity ?: 0,
            sourceName = it.sourceName ?: it.source,
            isSelected = it.isSelected,
            isExpected = it.isExpected,
            status = it.status,
          )
        }
    )
  )

  fun onCheckboxTapped(listItem: ListItemModel) {
    // Sends the inverse of the row's current flag. The row changes only when liveNotices emits an
    // updated list.
    noticeRepository.updateNoticeSelectedState(shipmentId = listItem.shipmentId, isSelected = !listItem.isSelected)
  }

  /**
   * Prefers expected delivery, then in-transit, then last-modified time, and is null only when all
   * three are null.
   */
  private fun JalbeVelModel.resolveDate(): Date? = expectedDeliveryTime ?: inTransitTime ?: lastModifiedTime
}
