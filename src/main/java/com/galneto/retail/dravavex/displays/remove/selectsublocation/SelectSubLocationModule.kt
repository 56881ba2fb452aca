/*
 * Finds the fragment's Contract on its hosting activity and passes tapped location ids to it.
 */
package com.galneto.retail.dravavex.displays.remove.selectsublocation

import com.galneto.retail.architecture.util.checks.Preconditions

object SelectSubLocationModule {

    fun getContract(fragment: SelectSubLocationFragment): SelectSubLocationFragment.Contract {
        // requireActivity throws if the fragment is not attached, so this works only while it is
        // attached.
        return Preconditions.assertContract(fragment.requireActivity(), SelectSubLocationFragment.Contract::class.java)
    }

    fun propagateLocationTappedEventsUp(fragment: SelectSubLocationFragment, locationId: String) {
        getContract(fragment).onLocationTappedEvent(locationId)
    }

}
