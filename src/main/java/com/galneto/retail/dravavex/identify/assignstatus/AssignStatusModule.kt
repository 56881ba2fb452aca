/*
 * Wires AssignStatusFragment to its host activity and builds its view model. connectToContract
 * requires the activity to implement the fragment's Contract, then hands it the view model's input
 * and close event, so the activity feeds observed EPC URIs in and is told when to close.
 */
package com.galneto.retail.dravavex.identify.assignstatus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule

object AssignStatusModule {

    fun connectToContract(fragment: AssignStatusFragment) {
        val contract = Preconditions.assertContract(
            fragment.requireActivity(),
            AssignStatusFragment.Contract::class.java
        )
        val model = currentViewModel(fragment)

        contract.connectInput(model.input)
        contract.connectCloseEvent(model.closeEvent)
    }

    fun currentViewModel(fragment: AssignStatusFragment): AssignStatusViewModel {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val repository =
                    AssignStatusRepositoryModule.instance(
                        fragment.requireContext().applicationContext
                    ).repository
                // The factory runs only when ViewModelProvider holds no instance for this
                // fragment, so start() is called once per view model, not on every lookup.
                return AssignStatusViewModel(repository).also { it.start() } as T
            }
        }
        return ViewModelProvider(fragment, factory).get(AssignStatusViewModel::class.java)
    }
}
