/*
 * Inflates the sub-location fragment layout and acts as host for the embedded selection widget. It
 * supplies the stock-room sub-types as the selectable locations. Every event LiveData from the
 * widget goes to SelectSubLocationHelper together with this fragment.
 */
package com.galneto.retail.dravavex.pickups.selectsublocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationWidgetFragment
import app.resources.ResourceIdsBlockOne
import app.site2.StockRoomSites
import com.galneto.retail.dravavex.domain.model.Site

class SelectSubLocationFragment : Fragment(), SelectSubLocationWidgetFragment.LocationHost {

    /**
     * SelectSubLocationActivity implements this and observes the LiveData it receives.
     */
    fun interface SubLocationListener {
        fun onSubLocationsChanged(subLocations: LiveData<String?>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(ResourceIdsBlockOne.selectSubLocationFragmentLayout, container, false)
    }

    /**
     * This is a getter, so StockRoomSites is queried on every read.
     */
    override val locations: List<Site.SubType>
        get() = StockRoomSites.getStockRoomTypes()

    override fun onEvent(event: LiveData<String>) {
        SelectSubLocationHelper.INSTANCE.forwardEvent(this, event)
    }
}
