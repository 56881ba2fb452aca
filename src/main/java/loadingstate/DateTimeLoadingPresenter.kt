/*
 * Checks the device date and time and reports the result as a loading-widget state. start first
 * shows an indeterminate loading message. Only if the connection repository reports a connection
 * does it run the date checker in a coroutine. A valid date posts Done, an invalid date posts a
 * Failed message, and any other result or no connection posts the Wi-Fi check message. stop
 * cancels the scope, which drops a check still in progress.
 */
package loadingstate

import androidx.annotation.StringRes
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.domain.connection.ConnectionRepository as RadarFragmentHelper
import datecheck.DateChecker
import datecheck.DateValidity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import resources.R
import sync.LoadingBlock
import sync.SyncState as LoadingWidgetViewState
import sync.SyncState.Done
import sync.SyncState.Failed
import sync.SyncState.Indeterminate

class DateTimeLoadingPresenter(
    private val dateTimeChecker: DateChecker,
    private val connectionRepository: RadarFragmentHelper
) : LoadingBlock {

    /**
     * SupervisorJob stops one failed child from cancelling the scope, and the Main dispatcher lets
     * results set state.value directly. Once stop has cancelled the scope, later launches never
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val state = MediatorLiveData<LoadingWidgetViewState>()

    override fun getSource() = state

    override fun stop() {
        scope.cancel()
    }

    override fun start() {
        postLoadingState()

        if (connectionRepository.isConnected()) {
            scope.launch {
                val currentValidity = dateTimeChecker.check()

                // Every DateValidity other than the two listed falls into else and is reported as
                // a connection problem.
                when(currentValidity) {
                    DateValidity.VALID_DATE -> postIdle()
                    DateValidity.INVALID_DATE -> postMessage(R.string.invalid_datetime)
                    else -> postMessage(R.string.check_wifi_connection)
                }
            }
        } else {
            postMessage(R.string.check_wifi_connection)
        }
    }

    private fun postIdle() {
        state.value = Done.INSTANCE
    }

    private fun postMessage(@StringRes id: Int) {
        state.value = Failed(id)
    }

    private fun postLoadingState() {
        state.value = Indeterminate(R.string.loading_message_datetime_check)
    }

}
