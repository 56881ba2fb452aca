package com.galneto.retail.dravavex.shipments.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.D_2
import databinding.ShipmentsMenuBinding

internal class ShipmentsMenuFragment : Fragment() {

	/**
	 * Each host callback receives a D_2 argument.
	 */
	interface MenuHost {
		fun onIncomingSelected(state: D_2)
		fun onOutgoingSelected(state: D_2)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = ShipmentsMenuBinding.inflate(inflater, container, false)
		// The view model is assigned before the root is returned, so menu bindings resolve from
		// the start.
		binding.viewModel = ShipmentsMenuViewModels.getMenuViewModel(this)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Binding happens after onCreateView, once the view and its view model exist.
		ShipmentsMenuViewModels.bindShipmentsMenu(this)
	}
}
