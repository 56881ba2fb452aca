/*
 * Inflates the shared menu layout, gives it a view model from MenuBinder and, once the view
 * exists, lets MenuBinder bind the fragment. The host activity reacts to menu choices through
 * Listener.
 */
package com.galneto.retail.dravavex.search.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.databinding.BaseMenuBinding as MenuBinding
import com.galneto.retail.dravavex.search.menu.MenuBinder.INSTANCE as MenuSupport

class MenuFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        state: Bundle?
    ): View {
        val binding = MenuBinding.inflate(inflater, container, false)
        // Assigned before the root is returned, so the layout's expressions have a model from the
        // start.
        binding.model = MenuSupport.getViewModel(this)
        return binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        MenuSupport.bind(this)
    }

    /**
     * Each method receives one button's event stream. MenuActivity observes it and starts one
     * screen per emission.
     */
    interface Listener {

        fun onSearchClicked(event: LiveData<Unit>)
        fun onRadarSearchClicked(event: LiveData<Unit>)
        fun onLookupFromListClicked(event: LiveData<Unit>)
        fun onManualBarcodeClicked(event: LiveData<Unit>)
        fun onScanClicked(event: LiveData<Unit>)
    }
}
