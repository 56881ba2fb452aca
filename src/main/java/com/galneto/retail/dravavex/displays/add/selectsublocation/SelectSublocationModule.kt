package com.galneto.retail.dravavex.displays.add.selectsublocation

import androidx.fragment.app.FragmentActivity
import com.galneto.retail.architecture.util.checks.Preconditions

/**
 * Module for [SelectSublocationFragment].
 */
object SelectSublocationModule {

    /**
     * Passes a tapped location on to the [SelectSublocationFragment.Contract] of the host
     * activity of given [fragment], which must implement that contract.
     *
     * Called whenever the user taps a site in the UI.
     *
     * @param fragment The fragment which contains the widget
     * @param locationId The id of the location which was tapped
     */
    fun propagateLocationTappedEventsUp(fragment: SelectSublocationFragment, locationId: String) {
        // requireActivity throws if the fragment is not attached, so this must only run while it
        // is.
        requireContract(fragment.requireActivity()).onLocationTapped(locationId)
    }

    /**
     * Returns the activity as the contract, so the host activity must implement
     * SelectSublocationFragment.Contract.
     */
    private fun requireContract(activity: FragmentActivity): SelectSublocationFragment.Contract {
        return Preconditions.assertContract(activity, SelectSublocationFragment.Contract::class.java)
    }

}
