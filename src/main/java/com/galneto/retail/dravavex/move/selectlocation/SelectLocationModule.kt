/*
 * Forwards a fragment's location-tapped event to its host activity.
 */
package com.galneto.retail.dravavex.move.selectlocation

import androidx.lifecycle.LiveData

object SelectLocationModule {
    /**
     * The host activity must implement SelectLocationFragment.Contract, or the cast throws
     * ClassCastException.
     */
    fun propagateLocationTappedEventUp(
        fragment: SelectLocationFragment,
        onLocationTappedEvent: LiveData<String>?
    ) = (fragment.requireActivity() as SelectLocationFragment.Contract).setOnLocationTappedEvent(
        onLocationTappedEvent
    )
}
