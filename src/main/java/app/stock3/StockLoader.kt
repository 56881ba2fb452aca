/*
 * Requests the expected stock for one location and reports through loadingStatus whether the
 * shared composite filter finished loading. startLoad sends an AnyStock specification into the
 * channel, then polls the filter state every timeoutMillis. The status is Active while waiting,
 * Idle once the filter has loaded, and Closed if it reports an error.
 */
package app.stock3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.flow3.ScopedWorker
import app.rfid.filter.ArticleFilter2
import app.rfid.filter.CompositeFilter
import app.stockcount.StockSpecification
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class StockLoader(
    private val locationId: String,
    private val expectedStockChannel: SendChannel<StockSpecification>,
    private val compositeFilter: CompositeFilter,
    private val timeoutMillis: Long = 100,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

) : ScopedWorker(defaultDispatcher) {

    /**
     * Values are posted from worker coroutines, so observers get them on the main thread, and
     * values posted in quick succession may be merged.
     */
    val loadingStatus: LiveData<SessionState> = MutableLiveData<SessionState>()

    private fun setLoadingStatus(status: SessionState) {
        (loadingStatus as MutableLiveData<SessionState>).postValue(status)
    }

    fun startLoad() {
        launch {
            requestStock()
        }
    }

    private suspend fun requestStock() {
        // send suspends until the channel accepts the specification, so polling starts only after
        // that.
        expectedStockChannel.send(StockSpecification.AnyStock(locationId))

        waitForStockFilter()
    }

    // polls the filter until it has either loaded or failed
    private suspend fun waitForStockFilter() {

        setLoadingStatus(SessionState.Active.INSTANCE)

        // The loop has no upper bound: polling goes on until the filter is Loaded or Error, or the
        // scope is cancelled. With the default 100 ms, a filter that loads at 350 ms is seen
        // loaded on the check at 400 ms.
        while (compositeFilter.state !is ArticleFilter2.FilterState.LoadedState) {
            if (compositeFilter.state is ArticleFilter2.FilterState.ErrorState) {
                setLoadingStatus(SessionState.Closed.INSTANCE)
                break
            }

            delay(timeoutMillis)
        }

       // The state is checked again because the loop also exits through break on error. In that
       // case Closed has already been posted and must not be overwritten by Idle.
       if (compositeFilter.state is ArticleFilter2.FilterState.LoadedState) {
            setLoadingStatus(SessionState.Idle.INSTANCE)
       }
    }
}
