package app.countprogress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

class CountProgressViewModel(private val resourceConfig : StockCountModel = StockCountModel()) : ViewModel() {
    val inputSource: MediatorLiveData<CountProgressBarWidgetInputModel> = MediatorLiveData()
    val progress: LiveData<CountProgressBarWidgetModel> = inputSource.map {
        CountProgressBarWidgetModel(
            count = it.count.toDouble()/it.expectedCount,
            expectedStockLoaded = it.expectedStockLoaded,
            stockCountModel = resourceConfig.value)}


    init {
        (progress as MutableLiveData<CountProgressBarWidgetModel>).value = CountProgressBarWidgetModel(0.0)
    }
}
