/*
 * Links the count screen to its hosting activity through the Contract interface, so that the
 * activity observes the view model's navigation and close events and long-press events raised
 * elsewhere in the fragment. The view model is scoped to the fragment and built once by the
 * factory from the offsite session module. The propagate functions pass their LiveData through
 * unchanged and never touch the view model.
 */
package com.galneto.retail.dravavex.offsite.count

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.offsite.OffsiteSessionModule
import com.galneto.retail.dravavex.offsite.count.CountFragment.Contract
import app.difference.DifferenceListOptionModel

object CountModule {

    fun connectToContract(fragment: CountFragment) {
        val contract: Contract = getContract(fragment)
        val vm = currentViewModel(fragment)
        contract.connectNavigateToCheckEvent(vm.navigateToCheckEvent)
        contract.connectToCloseScreenEvent(vm.closeScreenEvent)
    }

    fun propagateOptionLongPressedEventUp(
        fragment: CountFragment,
        event: LiveData<DifferenceListOptionModel?>
    ) {
        getContract(fragment).connectToOptionHeaderLongPressedEvent(event)
    }

    fun propagateJustCountedItemLongPressedEventUp(
        fragment: CountFragment,
        event: LiveData<String?>
    ) {
        getContract(fragment).connectToJustCountedItemLongPressedEvent(event)
    }

    private fun getContract(fragment: CountFragment): Contract {
        // requireActivity means every caller needs the fragment attached, and the activity is
        // expected to implement Contract.
        return Preconditions.assertContract(fragment.requireActivity(), Contract::class.java)
    }

    fun currentViewModel(fragment: CountFragment): CountViewModel {
        return ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val vm = CountViewModel(
                        OffsiteSessionModule.getInstance()
                    )
                    // start() runs only at creation, and only if CountViewModel is a
                    // StartableViewModel.
                    if (vm is StartableViewModel) {
                        (vm as StartableViewModel).start()
                    }
                    @Suppress("UNCHECKED_CAST")
                    return vm as T
                }
            }
        ).get<CountViewModel>(CountViewModel::class.java)
    }
}
