/*
 * Connects a CheckFragment to its view model and to its host activity. currentViewModel asks a
 * ViewModelProvider scoped to the fragment for a CheckViewModel, so the factory builds one from
 * the PriraLorSessionModule instance only when the fragment has none cached; later calls get the
 * same model back. The three propagate methods pass the fragment's event streams up to the
 * activity, which must implement CheckFragment.Contract. Each call looks the contract up again.
 */
package com.galneto.retail.dravavex.shipments.incoming.check

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.shipments.incoming.count.PriraLorSessionModule
import app.garderen.ExpectedInShipmentModel
import app.difference.DifferenceListOptionModel
import com.galneto.retail.dravavex.widget.differencelist.optionlist.Gtin

object CheckModule {
	/**
	 * Calls requireActivity, so the fragment must be attached whenever a propagate method runs.
	 */
	private fun contractFor(checkFragment: CheckFragment): CheckFragment.Contract {
		return Preconditions.assertContract(checkFragment.requireActivity(), CheckFragment.Contract::class.java)
	}

	fun currentViewModel(checkFragment: CheckFragment): CheckViewModel {
		return ViewModelProvider(checkFragment, object : ViewModelProvider.Factory {
			@Suppress("UNCHECKED_CAST")
			override fun <T : ViewModel> create(modelClass: Class<T>): T {
				// start is called only when the new model is a StartableViewModel, and only once,
				// when it is created.
				return CheckViewModel(PriraLorSessionModule.getInstance()).apply {
					if ((this as Any) is StartableViewModel) {
						(this as StartableViewModel).start()
					}
				} as T
			}
		}).get(CheckViewModel::class.java)
	}

	fun propagateOptionItemTappedEventUp(
		checkFragment: CheckFragment,
		event: LiveData<ExpectedInShipmentModel>,
	) {
		contractFor(checkFragment).connectToOptionItemTappedEvent(event)
	}

	fun propagateOptionLongPressedEventUp(
		checkFragment: CheckFragment,
		event: LiveData<DifferenceListOptionModel>,
	) {
		contractFor(checkFragment).connectToOptionHeaderLongPressedEvent(event)
	}

	fun propagateOverLongPressedEventUp(
		checkFragment: CheckFragment,
		event: LiveData<Gtin>,
	) {
		contractFor(checkFragment).connectToOverLongPressedEvent(event)
	}
}
