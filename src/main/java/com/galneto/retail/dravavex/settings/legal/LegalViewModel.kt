package com.galneto.retail.dravavex.settings.legal

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent

/**
 * The *LegalViewModel* implements the view model of the model-view-view-model pattern used in this architecture.
 */
class LegalViewModel:ViewModel() {


    /**
     * Observed by the view and triggers an event in a view
     */
    val navigatePrivacyStatementEvent: LiveData<Unit>
        get() = privacyStatementEvent
    /**
     * Kept private as the mutable source; observers only see the read-only LiveData above.
     */
    private val privacyStatementEvent = SingleLiveEvent<Unit>()

    val navigateOpenSourceLicensesEvent: LiveData<Unit>
        get() = openSourceLicensesEvent
    private val openSourceLicensesEvent = SingleLiveEvent<Unit>()


    // events from the view which can be triggered from the view model (if needed), will trigger events in the view

    fun onPrivacyStatementTapped() {
        // Only emits the event; the navigation itself is done by whoever observes
        // navigatePrivacyStatementEvent.
        privacyStatementEvent.call()
    }

    fun onOpenSourceLicensesTapped() {
        openSourceLicensesEvent.call()
    }
}
