/*
 * Inflates the menu binding, sets the view model from DisplaysMenuBinder as its menu variable, and
 * asks the binder to bind the fragment once the view exists. MenuListener declares the four
 * callbacks DisplaysMenuActivity implements, each taking a LiveData<Unit> whose emissions signal a
 * requested action.
 */
package com.galneto.retail.dravavex.displays.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.databinding.MenuBinding9 as MenuBinding

class DisplaysMenuFragment() : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the root to the fragment manager, which adds the returned
        // view to the container itself.
        val binding = MenuBinding.inflate(inflater, container, false)
        val viewModel = DisplaysMenuBinder.INSTANCE.getViewModel(this)
        binding.setMenu(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in onViewCreated rather than onCreateView, so the binder gets the fragment only
        // after its view has been created and returned.
        DisplaysMenuBinder.INSTANCE.bind(this)
    }

    interface MenuListener {

        fun onDiscoverRequested(event: LiveData<Unit>)

        fun onComplianceRequested(event: LiveData<Unit>)

        fun onOpenDisplayHub(event: LiveData<Unit>)

        fun onOpenDisplayDetails(event: LiveData<Unit>)

    }
}
