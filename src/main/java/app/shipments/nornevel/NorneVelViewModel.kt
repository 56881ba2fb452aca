/*
 * Turns the repository's notice stream into a date-sorted list of ListItemModel in viewState and
 * derives count totals into filteredListState. The adapter's filter calls setItems with the rows
 * it is showing; their shipment ids are kept in itemIds, which persistSelection sends to the
 * repository and publishState uses as the visible count. Selection toggles and clearing go
 * straight to the repository.
 */
package app.shipments.nornevel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.display2.ShipmentLabel
import app.label.BoxCodeFormatter
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.shipment.incoming.IncomingShipmentRepository
import app.shipment.model.JalbeVelModel
import app.shipments.FilteredListState
import app.shipments.ListItemModel
import app.shipments.ListState
import app.shipments.ListCountKt.countItems
import app.shipments.ListCountKt.countSelected
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Provides models for selectable list items and tracks the change event of the viewState filteredListState
 */
class NorneVelViewModel @JvmOverloads constructor(
    private val noticeRepository: IncomingShipmentRepository,
    internal val isSingleSelect: Boolean,
    // Formats the date as day and abbreviated month
    private val formatDate: (Date?) -> String = { date ->
        val format: DateFormat = SimpleDateFormat("d MMM", Locale.getDefault())
        date?.let { format.format(it) } ?: ""
    }
) : ViewModel() {

    // Shipment ids of the rows passed to the last setItems call. The list is empty until the
    // adapter's filter first publishes.
    private val itemIds = arrayListOf<String>()

    /**
     * Underlying data of the list view
     */
    val viewState: LiveData<ListState> = MediatorLiveData<ListState>(ListState.Loading.INSTANCE)

    /**
     * Filter related list data suitable for table headers or other summaries.
     */
    val filteredListState: LiveData<FilteredListState> = MutableLiveData(FilteredListState(0, 0, 0, false))

    /**
     * Event that is triggered upon refresh
     */
    val triggerEvent: LiveData<Unit> = SingleLiveEvent()

    private val pendingEvent: LiveData<Unit> = SingleLiveEvent()

    // Starts observing the repository from the constructor, so notices flow into viewState as soon
    // as the view model exists.
    init {
        observeState()
    }



    /**
     * Selects the notices currently shown in the filtered list
     */
    fun persistSelection() {
        noticeRepository.norneVel(itemIds)
    }

    fun confirm() {
            noticeRepository.clearSelection()
    }

    fun triggerRefresh() {
        (triggerEvent as SingleLiveEvent).setNullValue()
    }

    // viewState starts as Loading, so it normally has a value and the totals are recomputed with
    // the new visible count.
    fun setItems(items: List<ListItemModel>) {
        itemIds.clear()
        itemIds.addAll(items.map(ListItemModel::getShipmentId))
        viewState.value?.let {
            publishState(it, itemIds.size)
        }
    }

    private fun observeState() {
        // The cast here smart-casts viewState for the rest of the method, which gives access to
        // addSource.
        viewState as MediatorLiveData<ListState>
        try {
            viewState.addSource(noticeRepository.observeNotices()) { notices ->
                buildItems(notices)
            }
        } catch (ex: Exception) {
            // If observeNotices or addSource throws, the list falls back to Idle and no notices
            // are observed.
            viewState.value = ListState.Idle.INSTANCE
        }
    }

    /**
     * Build a list of items for display according to business rules
     */
    private fun buildItems(notices: List<JalbeVelModel>) {

        // Sorts ascending by resolved date. compareValues orders null before any date, so notices
        // with no date come first.
        val list = notices.sortedWith(Comparator { o1, o2 ->
            compareValues(resolveDate(o1), resolveDate(o2))
        }).map {
            // Missing quantities become 0, sourceName falls back to source, and the default
            // formatter turns a null date into an empty string.
            ListItemModel(
                it.shipmentId,
                formatDate(resolveDate(it)),
                it.boxCode?.let { code -> BoxCodeFormatter.INSTANCE.formatBoxCode(code) },
                it.externalRef,
                ShipmentLabel.instance.shortenId(it.shipmentId),
                it.sentQuantity ?: 0,
                it.sourceName ?: it.source,
                it.isSelected,
                it.isExpected,
                it.status,
                it.refillQuantity ?: 0
            )

        }
        val newState = ListState.Success(list)
        (viewState as MediatorLiveData<ListState>).value = newState
        // The visible count is the one from the last setItems call, not the size of this new list.
        publishState(newState, itemIds.size)

    }

    private fun resolveDate(it: JalbeVelModel): Date? {
        // Uses the expected delivery time first, then the in-transit time, then the last-modified
        // time, and returns null only when all three are null.
        return (it.expectedDeliveryTime ?: it.inTransitTime) ?: it.lastModifiedTime
    }

    private fun publishState(state: ListState, numNotices: Int) {
        val total = countItems(state)
        val selectedItems = countSelected(state)

        // Paging is on when fewer notices are visible than countItems reports. For example, 4
        // visible out of 10 gives true, while 10 out of 10 gives false.
        val pagingEnabled = numNotices < countItems(state)

        (filteredListState as MutableLiveData<FilteredListState>).value = FilteredListState(total, selectedItems, numNotices, pagingEnabled)
    }



    fun toggleSelection(item: ListItemModel) {
        // In multi-select any item flips. In single-select only an already selected item can be
        // toggled, which deselects it; tapping an unselected item does nothing.
        if (!isSingleSelect || item.isSelected) {
            noticeRepository.setNoticeSelected(item.shipmentId, !item.isSelected)
        }
    }
}
