/*
 * Wires up the expected-in-shipments list screen. It builds the adapter and gets the fragment's
 * view model from a ViewModelProvider scoped to that fragment, creating it on first request with a
 * notice repository for incoming shipments. connectToContract then hands the view model's
 * articleGtin live data to the parent fragment's contract.
 */
package com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepositoryModule
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel

object ExpectedInShipmentsListModule {

    fun createAdapter() = ExpectedInShipmentsListAdapter()

    fun connectToContract(fragment: ExpectedInShipmentsListFragment) {
        // requireParentFragment throws IllegalStateException when this fragment is not nested in a
        // parent fragment.
        val contract = contractOf(fragment.requireParentFragment())
        contract.connectArticleGtin(currentViewModel(fragment).articleGtin)
    }

    private fun contractOf(parentFragment: Fragment) = Preconditions.assertContract(parentFragment, ExpectedInShipmentsListFragment.Contract::class.java)

    fun currentViewModel(fragment: ExpectedInShipmentsListFragment) = ViewModelProvider(fragment, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory runs only when the provider holds no instance for this fragment yet, so
            // the repository is built once per view model rather than on each currentViewModel
            // call.
            val model: ViewModel = ExpectedInShipmentsListViewModel(
                    ShipmentRepositoryModule.provideNoticeRepository(fragment.requireActivity().applicationContext, UseCase.INCOMING_SHIPMENTS)
            )
            if (model is StartableViewModel) model.start()
            return model as T
        }
    }).get(ExpectedInShipmentsListViewModel::class.java)
}
