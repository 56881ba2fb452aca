/*
 * Builds the fragment-scoped ScanViewModel. On first creation it gets the move session, site
 * repository, capture repository, the activity contract's moveInput and the current RFID reader,
 * then starts it. Later calls for the same fragment return the cached instance without restarting
 * it. getContract requires the hosting activity as the source of the contract.
 */
package com.galneto.retail.dravavex.move.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.capture.repository.CaptureRepositoryModule
import com.galneto.retail.domain.move.session.MoveSessionModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule

/**
 * Module to setup and create [ScanFragment]
 */
internal object ScanModule {

    fun currentViewModel(fragment: ScanFragment): ScanViewModel {
        // The context is used for the capture repository and the RFID reader lookup.
        val context = fragment.requireContext()
        return ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val viewModel = ScanViewModel(
                        MoveSessionModule.getInstance(),
                        SiteRepositoryModule.getInstance().createSiteRepository(),
                        CaptureRepositoryModule.createCaptureRepository(context),
                        getContract(fragment).moveInput,
                        RfidReaderManagerModule.get(context).currentRfidReaderV2
                    )
                    // start runs only when the provider creates a new instance, so a reused view
                    // model is not started again.
                    viewModel.start()
                    @Suppress("UNCHECKED_CAST")
                    return viewModel as T
                }
            }
        )[ScanViewModel::class.java]
    }

    /**
     * The fragment must be attached, because requireActivity throws otherwise.
     */
    fun getContract(fragment: ScanFragment): ScanFragment.Contract {
        return Preconditions.assertContract(fragment.requireActivity(), ScanFragment.Contract::class.java)
    }
}
