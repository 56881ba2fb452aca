/*
 * Connects the offsite check fragment to its host activity's Contract by forwarding long-press
 * events and the view model's close events, and builds the fragment-scoped CheckViewModel from the
 * shared offsite session.
 */
package com.galneto.retail.dravavex.offsite.check

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.offsite.OffsiteSessionModule
import app.difference.DifferenceListOptionModel

object CheckModule {

    fun propagateItemLongPressedEventUp(
        fragment: CheckFragment,
        event: LiveData<String>
    ) = contractFor(fragment).run {
        connectToItemHeaderLongPressedEvent(event)
    }

    fun propagateOptionLongPressedEventUp(
        fragment: CheckFragment,
        event: LiveData<DifferenceListOptionModel>
    ) = contractFor(fragment).run {
        connectToOptionHeaderLongPressedEvent(event)
    }

    fun connectToContract(fragment: CheckFragment) = contractFor(fragment).run {
        val vm = currentViewModel(fragment)
        connectToCloseFeatureEvent(vm.closeFeatureEvent)
        connectToCloseScreenEvent(vm.closeScreenEvent)
    }

    /**
     * All the forwarding methods get the contract by passing the host activity and
     * CheckFragment.Contract to Preconditions.assertContract.
     */
    private fun contractFor(fragment: CheckFragment) =
        Preconditions.assertContract(fragment.requireActivity(), CheckFragment.Contract::class.java)

    /**
     * ViewModelProvider reuses the view model scoped to the fragment, so the factory and its
     * start() call run only on first creation, and later calls return that same instance.
     */
    fun currentViewModel(fragment: CheckFragment): CheckViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CheckViewModel(OffsiteSessionModule.instance).apply {
                    if (this is StartableViewModel) start()
                } as T
            }
        }).get(CheckViewModel::class.java)
}
