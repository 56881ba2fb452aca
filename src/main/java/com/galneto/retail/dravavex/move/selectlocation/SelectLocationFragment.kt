/*
 * Inflates the location picker layout and implements LocationHost. It offers the sales floor
 * sub-types as its locations and passes each location event to the activity through
 * SelectLocationDelivery. The activity must implement Contract.
 */
package com.galneto.retail.dravavex.move.selectlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import app.access.AccessRules
import com.galneto.retail.dravavex.domain.model.Site
import app.resources.ResourceIdsBlockOne
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationWidgetFragment

class SelectLocationFragment : androidx.fragment.app.Fragment(),
    SelectSubLocationWidgetFragment.LocationHost {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager inserts the returned view itself.
        return inflater.inflate(ResourceIdsBlockOne.selectLocationFragmentLayout, container, false)
    }

    @Suppress("UNCHECKED_CAST")
    override val locations: List<Site.SubType>
        get() = AccessRules.INSTANCE.salesFloorSubTypes as List<Site.SubType>

    override fun onEvent(event: LiveData<String>) {
        SelectLocationDelivery.deliverLocations(this, event)
    }

    interface Contract {
        fun onLocationsAvailable(value: LiveData<String>)
    }
}
