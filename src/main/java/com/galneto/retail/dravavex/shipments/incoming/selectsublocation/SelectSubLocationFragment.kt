/*
 * Acts as a LocationHost that offers the sites from IncomingShipmentsMenu as its locations. The
 * event LiveData it receives through onEvent is handed to SelectSubLocationModule to be passed up
 * to the host. Its own view is only a two-text item layout.
 */
package com.galneto.retail.dravavex.shipments.incoming.selectsublocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationWidgetFragment
import app.databinding.TwoTextItemBinding
import app.shipments.incoming.IncomingShipmentsMenu
import com.galneto.retail.dravavex.domain.model.Site

class SelectSubLocationFragment: Fragment(), SelectSubLocationWidgetFragment.LocationHost {

    interface EventHandler {
        fun onEvent(event: LiveData<String>)
    }

    interface Contract {
        fun connectLocationTappedEvent(event: LiveData<String>)
    }

    /**
     * Read again on each access, so it returns whatever IncomingShipmentsMenu.sites holds at that
     * moment.
     */
    override val locations: List<Site.SubType>
        get() = IncomingShipmentsMenu.sites

    override fun onEvent(event: LiveData<String>) {
        SelectSubLocationModule.propagateLocationTappedEventsUp(this, event)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TwoTextItemBinding.inflate(inflater, container, false)
        return binding.root
    }
}
