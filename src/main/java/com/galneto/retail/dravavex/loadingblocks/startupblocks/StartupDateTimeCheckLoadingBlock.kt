/*
 * Blocks startup when the device clock looks wrong. startLoading posts an indeterminate state,
 * then runs the date checker in a coroutine on the main dispatcher and maps its result to Done or
 * Failed. stopLoading cancels the shared scope, which also stops any check still running.
 */
package com.galneto.retail.dravavex.loadingblocks.startupblocks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import datecheck.DateValidity as DateCheckResult
import datecheck.DateChecker
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.widget.loading.LoadingBlock
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class StartupDateTimeCheckLoadingBlock(private val dateTimeChecker: DateChecker) : LoadingBlock {

    private val scope = CoroutineScope(Job() + Dispatchers.Main)
    private val viewStateData = MediatorLiveData<LoadingWidgetViewState>()

    override fun startLoading() {
        postLoading()

        scope.launch {
            when (dateTimeChecker.check()) {
                DateCheckResult.VALID_DATE -> postDone()
                DateCheckResult.INVALID_DATE -> postFailed()
                // Only a definite invalid date blocks startup, and when the check cannot be made,
                // loading still completes.
                DateCheckResult.UNABLE_TO_CHECK -> postDone()
            }
        }
    }

    override val viewState: LiveData<LoadingWidgetViewState>
        get() = viewStateData

    /**
     * Cancelling the scope cancels its Job for good, so a later startLoading would launch nothing
     * and leave the indeterminate state showing.
     */
    override fun stopLoading() = scope.cancel()

    private fun postDone() {
        viewStateData.postValue(LoadingWidgetViewState.Done)
    }

    private fun postFailed() {
        viewStateData.postValue(LoadingWidgetViewState.Failed(R.string.startup_time_validation_local_alert_out_of_sync_title))
    }

    private fun postLoading() {
        viewStateData.postValue(LoadingWidgetViewState.Indeterminate(R.string.general_loading_checking_date_time))
    }
}
