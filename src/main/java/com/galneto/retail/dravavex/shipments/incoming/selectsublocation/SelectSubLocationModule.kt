/*
 * Forwards a fragment's location-tapped LiveData to its host activity. The activity must implement
 * SelectSubLocationFragment.Contract, which Preconditions.assertContract checks.
 */
package com.galneto.retail.dravavex.shipments.incoming.selectsublocation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.architecture.util.checks.Preconditions

object SelectSubLocationModule {

    fun propagateLocationTappedEventsUp(
        fragment: SelectSubLocationFragment,
        onLocationTappedEvent: LiveData<String>
    ) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached.
        val contract = fragment.requireActivity().getContract()
        contract.connectLocationTappedEvent(onLocationTappedEvent)
    }

    private fun FragmentActivity.getContract(): SelectSubLocationFragment.Contract {
        return Preconditions.assertContract(this, SelectSubLocationFragment.Contract::class.java)
    }
}
