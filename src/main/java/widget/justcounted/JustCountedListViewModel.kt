/*
 * Turns the count observations stored for one location into timestamped GTIN list items. Each
 * ObservationStore set on mutableState makes switchMap build a fresh LiveData. A coroutine on
 * `dispatcher` then fills it by converting each observation's EPC hex to a GTIN through tdt and
 * formatting its timestamp. Observations with no GTIN are dropped, and a null or empty queue
 * produces an empty list. Scanned GTINs are passed on separately as one-shot events.
 */
package widget.justcounted

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.observation3.ObservationStore
import app.tdt.TdtModule
import count.CountObservation
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class JustCountedListViewModel(
    locationId: String,
    val resourceConfig: ResourceConfig = ResourceConfig(),
    private val tdt: TdtModule,
    private val dateFormatter: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.US),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    val mutableState = MediatorLiveData<ObservationStore>()
    /**
     * switchMap follows only the LiveData returned for the latest store, so results from an
     * earlier store stop reaching observers.
     */
    val itemsLiveData: LiveData<List<JustCountedListItemModel>> = mutableState.switchMap { store ->
        queryItems(store, locationId)
    }
    val gtinEvent = SingleLiveEvent<String>()

    /**
     * Gives observers an empty list before any store arrives.
     */
    init {
        (itemsLiveData as MutableLiveData<List<JustCountedListItemModel>>).postValue(listOf())
    }

    /**
     * Always returns true, whatever the GTIN.
     */
    fun onGtinScanned(gtin: String): Boolean {
        gtinEvent.postValue(gtin)
        return true
    }

    private fun queryItems(observationStore: ObservationStore, locationId: String) = run {
        val liveResult = MutableLiveData<List<JustCountedListItemModel>>()
        val gtinEpcQueue = observationStore.getObservations(locationId)
        postItems(gtinEpcQueue as ConcurrentLinkedQueue<CountObservation>?, liveResult)
        liveResult
    }

    private fun postItems(
        gtinEpcs: ConcurrentLinkedQueue<CountObservation>?,
        liveData: MutableLiveData<List<JustCountedListItemModel>>
    ) {
        viewModelScope.launch(dispatcher) {
            // `return@map null` skips only that observation. For example, a queue of three where
            // tdt cannot convert one hex posts two items. The `also` block returns the non-null
            // list, so the elvis branch runs only for a null or empty queue.
            gtinEpcs?.takeIf { it.isNotEmpty() }?.asSequence()?.map {
                JustCountedListItemModel(
                    tdt.hexToGtin(it.epcHex)
                        ?: return@map null, synchronized(dateFormatter) { dateFormatter.format(Date(it.timestamp)) }
                )
            }?.filterNotNull()?.toList()?.also {
                liveData.postValue(
                    it
                )
            } ?: liveData.postValue(
                listOf()
            )
        }
    }
}
