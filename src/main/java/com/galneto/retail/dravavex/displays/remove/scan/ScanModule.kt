package com.galneto.retail.dravavex.displays.remove.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule
import com.galneto.retail.domain.displays.remove.RemoveDisplaySessionModule

/**
 * Provides the [ScanFragment]'s view model, on the session the load screen registered.
 */
object ScanModule {

    /**
     * The factory runs only when this fragment has no ScanViewModel yet, so start runs once per
     * view model.
     */
    fun currentViewModel(fragment: ScanFragment): ScanViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val application = fragment.requireActivity().application
                return ScanViewModel(
                    RemoveDisplaySessionModule.getInstance(),
                    AssignStatusRepositoryModule.instance(application).repository,
                    getContract(fragment).subLocationId
                ).apply { start() } as T
            }
        }).get(ScanViewModel::class.java)

    fun getContract(fragment: ScanFragment): ScanFragment.Contract =
        Preconditions.assertContract(fragment.requireActivity(), ScanFragment.Contract::class.java)
}
