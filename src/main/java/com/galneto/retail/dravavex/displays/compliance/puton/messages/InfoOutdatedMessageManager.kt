/*
 * While its owner is resumed, this watches the put-on view state and keeps the outdated-info
 * message bar entry in step with it. A Success state posts the message when its update timestamp
 * is judged outdated and dismisses it otherwise; every other state dismisses it. onResume attaches
 * the observer and onPause detaches it, so it must be registered as a lifecycle observer for
 * either to happen.
 */
package com.galneto.retail.dravavex.displays.compliance.puton.messages

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import com.galneto.retail.domain.expectedstock.ExpectedStockOutdatedCheck
import com.galneto.retail.domain.messagebar.GardaVioOutdated
import com.galneto.retail.domain.messagebar.MessageBarRepository
import com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnViewState

class InfoOutdatedMessageManager(
    private val putOnSuggestionsViewState: LiveData<DisplayPutOnViewState>,
    private val expectedStockOutdatedCheck: ExpectedStockOutdatedCheck,
    private val messageBarRepository: MessageBarRepository
): DefaultLifecycleObserver {

    private fun onViewStateChanged(state: DisplayPutOnViewState) {
        if (isStockOutdated(state)) {
            messageBarRepository.post(GardaVioOutdated(), false)
        } else {
            messageBarRepository.dismiss(GardaVioOutdated::class.java)
        }
    }

    /**
     * Only Success carries an update timestamp, so loading or error states count as not outdated
     * and clear the bar.
     */
    private fun isStockOutdated(state: DisplayPutOnViewState): Boolean = when (state) {
        is DisplayPutOnViewState.Success -> {
            expectedStockOutdatedCheck.isExpectedStockOutdated(state.updatedTimestamp.time)
        }
        else -> {
            false
        }
    }

    private val viewStateObserver = Observer<DisplayPutOnViewState> {
        onViewStateChanged(it)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Dismissing before detaching means the message does not stay on screen while nothing is
        // left to update it.
        messageBarRepository.dismiss(GardaVioOutdated::class.java)
        putOnSuggestionsViewState.safeRemoveObserver(viewStateObserver)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // This observer is not tied to the owner's lifecycle, so the removal in onPause is what
        // stops updates.
        putOnSuggestionsViewState.safeObserveForever(viewStateObserver)
    }
}
