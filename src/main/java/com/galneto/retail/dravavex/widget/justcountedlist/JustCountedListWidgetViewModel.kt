/*
 * Turns the parent's JustCountedInfoModel into rows of gtin and time for one location. Each new
 * info model switches justCountedItems to a fresh LiveData, which a coroutine on dispatcher fills
 * by mapping that location's observations. switchMap drops the previous LiveData, so only rows
 * from the latest model are shown. Long presses are forwarded to the parent as gtin events.
 */
package com.galneto.retail.dravavex.widget.justcountedlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.counting.justcountedlist.JustCountedInfoModel
import com.galneto.retail.dravavex.domain.epc.TDT
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JustCountedListWidgetViewModel(
    locationId: String,
    val resourceConfig: JustCountedListResourceConfig = JustCountedListResourceConfig(),
    private val tdt: TDT,
    private val dateFormat: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.US),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    val justCountedInfoModel = MediatorLiveData<JustCountedInfoModel>()

    val justCountedItems: LiveData<List<JustCountedListItemModel>>

    val itemLongPressedEvent: SingleLiveEvent<String> = SingleLiveEvent()

    init {
        // switchMap yields a MediatorLiveData, which is a MutableLiveData, so the cast below
        // holds; the empty post gives observers an empty list before any input arrives.
        justCountedItems = justCountedInfoModel.switchMap { justCountedInfoModel ->
            createItemsLiveData(justCountedInfoModel, locationId)
        }
        (justCountedItems as MutableLiveData<List<JustCountedListItemModel>>).postValue(emptyList())
    }

    private fun createItemsLiveData(
        justCountedInfoModel: JustCountedInfoModel,
        locationId: String
    ): MutableLiveData<List<JustCountedListItemModel>> {
        val observationList = justCountedInfoModel.observationsForLocation(locationId)
        val currentListItems = MutableLiveData<List<JustCountedListItemModel>>()
        // A null or empty queue leads launchLoad to post an empty list.
        launchLoad(observationList, currentListItems)
        return currentListItems
    }

    fun onItemLongPressed(gtin: String): Boolean {
        itemLongPressedEvent.postValue(gtin)
        return true
    }

    /**
     * Maps the observations to list items on [dispatcher] and posts them, in reverse order, to [liveData].
     */
    private fun launchLoad(
        observationList: ConcurrentLinkedQueue<CountObservation>?,
        liveData: MutableLiveData<List<JustCountedListItemModel>>
    ) {
        viewModelScope.launch(dispatcher) {
            if (!observationList.isNullOrEmpty()) {
                // Observations whose epcHex gives no gtin are dropped, so the list can be shorter
                // than the queue.
                val articleItemList: MutableList<JustCountedListItemModel> = observationList.mapNotNull { countObservation ->
                    val gtin = tdt.gtinFromHex(countObservation.epcHex) ?: return@mapNotNull null
                    // SimpleDateFormat is not thread-safe, and one instance serves every launched
                    // load, so each format call is locked; for example, a timestamp at 14:05:09
                    // local time renders as "14:05:09".
                    val itemTime = synchronized(dateFormat) { dateFormat.format(Date(countObservation.timestamp)) }
                    JustCountedListItemModel(gtin, itemTime)
                }.toMutableList()
                // Reversing the queue's insertion order puts the last-added observation first: a
                // queue of A, B is shown as B, A.
                articleItemList.reverse()
                liveData.postValue(articleItemList)
            } else {
                liveData.postValue(emptyList())
            }
        }
    }
}
