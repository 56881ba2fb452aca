package com.galneto.retail.dravavex.offsite.selectlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.OffsiteSelectLocationFragmentBinding
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationWidgetFragment

/**
 * The offsite location picker, run by [SelectLocationModule]: the sub-location widget offers the
 * locations of the use case, and a tapped one goes to the host's [Contract].
 */
class SelectLocationFragment :
    Fragment(),
    SelectSubLocationWidgetFragment.LocationHost {

    /** What SelectLocationModule needs from the hosting activity. */
    interface Contract {
        fun connectLocationTappedEvent(event: LiveData<String>)
    }

    override val locations: List<Site.SubType>
        get() = SelectLocationModule.getSubLocationTypesToShow(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = OffsiteSelectLocationFragmentBinding.inflate(inflater, container, false)
        // The view lifecycle, not the fragment's, lets data binding stop observing when the view
        // is destroyed while the fragment itself is kept.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(SelectLocationModule.currentViewModel(this))
        return binding.root
    }

    override fun onEvent(event: LiveData<String>) {
        SelectLocationModule.propagateLocationTappedEventsUp(this, event)
    }
}
