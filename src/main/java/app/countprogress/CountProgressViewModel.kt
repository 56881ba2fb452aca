/*
 * Maps count input fed into the mediator to a progress bar model, and starts at zero progress
 * until the first input arrives.
 */
package app.countprogress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.resources.ResourceIds2

class CountProgressViewModel(private val resourceConfig : StockCountModel = StockCountModel(ResourceIds2.defaultProgressText)) : ViewModel() {
    val inputSource: MediatorLiveData<CountProgressBarWidgetInputModel> = MediatorLiveData()
    val progress: LiveData<CountProgressBarWidgetModel> = inputSource.map {
        // Progress is count over expectedCount in floating point, so 3 of 4 gives 0.75, and a zero
        // expectedCount gives infinity or NaN instead of throwing.
        CountProgressBarWidgetModel(
            it.count.toDouble()/it.expectedCount,
            it.isExpectedStockLoaded,
            resourceConfig.value)}


    init {
        (progress as MutableLiveData<CountProgressBarWidgetModel>).value = CountProgressBarWidgetModel(0.0, true, ResourceIds2.defaultProgressText)
    }
}
