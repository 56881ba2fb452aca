package com.galneto.retail.dravavex.widget.loading

import androidx.lifecycle.LiveData

/**
 * One step of a loading screen. It reports its progress through viewState and ends with Done,
 * which lets the executor run the next block, or with Failed, which stops the run.
 */
interface LoadingBlock {
    val viewState: LiveData<LoadingWidgetViewState>

    fun startLoading()

    fun stopLoading()
}
