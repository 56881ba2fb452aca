/*
 * Hands a fragment's location stream to its host activity. The cast throws when the host lacks
 * Contract.
 */
package com.galneto.retail.dravavex.move.selectlocation

import androidx.lifecycle.LiveData

internal object SelectLocationDelivery {
    fun deliverLocations(fragment: SelectLocationFragment, value: LiveData<String>) {
        (fragment.activity as SelectLocationFragment.Contract).onLocationsAvailable(value)
    }
}
