/*
 * Connects the sublocation-to fragment with its host activity: each function gets the activity as
 * SelectSublocationToFragment.Contract through Preconditions.assertContract, then reads the
 * sublocation types to show or passes on a tapped location id.
 */
package com.galneto.retail.dravavex.refill.selectsublocationto

import androidx.fragment.app.FragmentActivity
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.dravavex.domain.model.Site

object SelectSublocationToModule {

    fun getSubLocationTypesToShow(activity: FragmentActivity): List<Site.SubType>  =
        contract(activity).getSubLocationTypesToShow()

    fun propagateLocationTappedEventsUp(fragment: SelectSublocationToFragment, locationId: String) {
        // requireActivity means this must only be called while the fragment is attached to an
        // activity.
        contract(fragment.requireActivity()).onLocationTapped(locationId)
    }

    private fun contract(activity: FragmentActivity) =
        Preconditions.assertContract(activity, SelectSublocationToFragment.Contract::class.java)
}
