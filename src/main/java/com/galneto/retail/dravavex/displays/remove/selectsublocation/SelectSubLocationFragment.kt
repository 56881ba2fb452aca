/*
 * Inflates the selection screen and acts as LocationHost for SelectSubLocationWidgetFragment,
 * offering the sales-floor and stock-room sub-location types. It observes the widget's LiveData of
 * tapped location ids and forwards each id to the hosting activity through
 * SelectSubLocationModule.
 */
package com.galneto.retail.dravavex.displays.remove.selectsublocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.DisplaysRemoveSublocationFragmentBinding
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationWidgetFragment

class SelectSubLocationFragment : Fragment(), SelectSubLocationWidgetFragment.LocationHost {

    companion object {

        private val SUB_LOCATION_TYPES = listOf(Site.SubType.SALES_FLOOR, Site.SubType.STOCK_ROOM)

        val subLocationTypes: List<Site.SubType>
            get() = SUB_LOCATION_TYPES

    }

    interface Contract {
        fun onLocationTappedEvent(locationId: String)
    }

    /*
     * Fragment
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to the container here because the fragment framework adds the
        // returned view itself.
        val binding = DisplaysRemoveSublocationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /*
     * SelectSubLocationWidgetFragment.LocationHost
     */

    override fun onEvent(event: LiveData<String>) {
        // With the fragment as lifecycle owner, ids arrive only while it is started, and
        // observation ends when it is destroyed.
        event.observe(this) { SelectSubLocationModule.propagateLocationTappedEventsUp(this, it) }
    }

    /**
     * The same list that subLocationTypes exposes.
     */
    override val locations get() = SUB_LOCATION_TYPES

}
