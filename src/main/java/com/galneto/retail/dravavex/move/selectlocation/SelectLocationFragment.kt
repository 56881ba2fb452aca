package com.galneto.retail.dravavex.move.selectlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import app.access.AccessRules
import app.access.SubType
import app.resources.ResourceIdsBlockOne
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationWidgetFragment

class SelectLocationFragment : androidx.fragment.app.Fragment(),
    SelectSubLocationWidgetFragment.LocationHost {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(ResourceIdsBlockOne.selectLocationFragmentLayout, container, false)
    }

    override fun getLocations(): List<SubType> {
        return AccessRules.salesFloorSubTypes
    }

    override fun onEvent(event: LiveData<String>) {
        SelectLocationDelivery.deliverLocations(this, event)
    }

    interface Contract {
        fun onLocationsAvailable(value: LiveData<String>)
    }
}
