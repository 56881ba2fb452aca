/*
 * Inflates the shared MenuBindingBase layout and sets on it a view model made by
 * ReservedForPeakMenuBinder for this fragment. Once the view exists, it lets the same binder bind
 * the fragment. MenuListener declares the assign and release callbacks, each handed a LiveData
 * event.
 */
package com.galneto.retail.dravavex.reserved.menu.forpeak.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.databinding.MenuBindingBase

/**
 * Shows the reserved-for-peak menu; its host activity implements [MenuListener].
 */
class ReservedForPeakMenuFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = MenuBindingBase.inflate(inflater, container, false)
        // The view model is created and set before the root view is returned, so the layout has
        // its item before onViewCreated runs.
        binding.setItem(ReservedForPeakMenuBinder.INSTANCE.createViewModel(this))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding waits until onViewCreated, so the binder works on a fragment whose view and view
        // model are already in place.
        ReservedForPeakMenuBinder.INSTANCE.bind(this)
    }

    interface MenuListener {
        fun onAssignClicked(event: LiveData<Unit>)
        fun onReleaseClicked(event: LiveData<Unit>)
    }
}
