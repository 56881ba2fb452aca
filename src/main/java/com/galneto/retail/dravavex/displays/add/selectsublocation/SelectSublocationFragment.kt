package com.galneto.retail.dravavex.displays.add.selectsublocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.DisplaysAddSublocationFragmentBinding
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationWidgetFragment

/**
 * A [Fragment] representing a screen which allows the user to select a sublocation where the display should be
 * added to the system.
 */
class SelectSublocationFragment : Fragment(), SelectSubLocationWidgetFragment.Contract {

    companion object {
        // only sales floor sublocation types are shown
        val subLocationTypes = listOf(Site.SubType.SALES_FLOOR)
    }

    /**
     * Contract which an activity should subscribe to to receive events from this fragment.
     */
    interface Contract {
        /**
         * Called whenever the user taps a location.
         *
         * @param locationId The id of the location which the user tapped.
         */
        fun onLocationTapped(locationId: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val binding = DisplaysAddSublocationFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun connectLocationTappedEvent(event: LiveData<String>) {
        // Uses the fragment as lifecycle owner, so tapped ids stop reaching the host activity once
        // the fragment is destroyed.
        event.observe(this, { SelectSublocationModule.propagateLocationTappedEventsUp(this, it) })
    }

    /**
     * Called by the sublocation widget to filter its list, so only sales floor sublocations are
     * offered.
     */
    override fun getSubLocationTypesToShow(): List<Site.SubType> {
        return subLocationTypes
    }
}
