/*
 * Derives counts from a CounterItem and filter state. filterCount picks the stock-loaded or
 * stock-not-loaded value from the latest DifferenceListInfoModel. configCount passes each new
 * config through and also pushes a count from it into filterCount. sendUpdateEvent sets a null
 * value on updateEvent.
 */
package app.resources3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.lifecycle.SingleLiveEvent
import app.stockcount.DifferenceListInfoModel

class ResourceViewModel(private val resourceConfig: CounterItem) : ViewModel() {
    val filterLiveData = MediatorLiveData<DifferenceListInfoModel>()
    val configLiveData = MediatorLiveData<CounterItem>()
    val updateEvent: LiveData<Unit> = SingleLiveEvent()

    val refreshLiveData = MediatorLiveData<CounterItem>()

    val filterCount: LiveData<Int> = filterLiveData.map { filter ->
        if (filter.isExceptedStockLoaded) {
            resourceConfig.stockLoadedValue()
        } else {
            resourceConfig.stockNotLoadedValue()
        }
    }

    /**
     * The block runs only while configCount is observed. With no filter yet, it uses
     * stockLoadedValue.
     */
    val configCount: LiveData<CounterItem> = configLiveData.map { config ->
        val filter = filterLiveData.value
        (filterCount as MutableLiveData<Int>).value =
            if (filter != null && !filter.isExceptedStockLoaded) config.stockNotLoadedValue() else config.stockLoadedValue()
        config
    }

    fun sendUpdateEvent() {
        (updateEvent as SingleLiveEvent<Unit>).setNullValue()
    }
}
