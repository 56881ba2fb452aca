/*
 * onCreateView inflates ShipmentsMenuFragmentBinding and gives it the menu view model that
 * ShipmentsMenuViewModels.INSTANCE returns for this fragment. After the view exists, onViewCreated
 * calls bindShipmentsMenu on the same object. MenuHost lists two callbacks, each taking a
 * LiveData<Unit>.
 */
package com.galneto.retail.dravavex.shipments.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.ShipmentsMenuFragmentBinding

internal class ShipmentsMenuFragment : Fragment() {

	/**
	 * Each host callback receives the event it observes.
	 */
	interface MenuHost {
		fun onIncomingSelected(state: LiveData<Unit>)
		fun onOutgoingSelected(state: LiveData<Unit>)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = ShipmentsMenuFragmentBinding.inflate(inflater, container, false)
		binding.viewModel = ShipmentsMenuViewModels.INSTANCE.getMenuViewModel(this)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// This runs after super.onViewCreated, so the inflated view and the binding's view model
		// are already in place when the menu is bound.
		ShipmentsMenuViewModels.INSTANCE.bindShipmentsMenu(this)
	}
}
