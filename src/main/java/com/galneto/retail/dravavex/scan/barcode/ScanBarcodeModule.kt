/*
 * Builds and looks up the ScanBarcodeViewModel scoped to a ScanBarcodeFragment, and connects it to
 * the parent fragment's Contract. currentViewModel can be called repeatedly, because the provider
 * returns the fragment's existing instance and the factory runs only on the first request. Both
 * the factory and connectToContract go through getContract, so the fragment must sit under a
 * parent fragment that implements Contract.
 */
package com.galneto.retail.dravavex.scan.barcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.mellemex.MelleMexModule
import com.galneto.retail.dravavex.scan.devicefilter.DeviceFilterModule

object ScanBarcodeModule {

    fun connectToContract(fragment: ScanBarcodeFragment) {
        val contract = getContract(fragment)
        val viewModel = currentViewModel(fragment)

        // Hands four of the view model's streams to the parent, which decides whether to observe
        // them or post into them.
        contract.connectModeChangedEvent(viewModel.modeChangedEvent)
        contract.connectBarcodeResultEvent(viewModel.barcodeScannerResultEvent)
        contract.connectCurrentActiveBarcodeScanMethod(viewModel.activeBarcodeScanMethodChanges)
        contract.connectPreferredBarcodeTypesEvents(viewModel.preferredBarcodeTypesEvent)
    }

    fun currentViewModel(fragment: ScanBarcodeFragment): ScanBarcodeViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            // The requested modelClass is ignored, and a ScanBarcodeViewModel is always built.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val appContext = fragment.requireContext().applicationContext
                val app = fragment.requireActivity().application

                val deviceFilterService = DeviceFilterModule.getDeviceFilter(appContext)
                val barcodeTypeConverter = deviceFilterService.usableDevices
                val melleMexService = MelleMexModule.provideMelleMex(app)
                // The parent's resolve strategy is read once, at creation, so a later change in
                // the parent does not reach an existing view model.
                val resolveStrategy = getContract(fragment).getBarcodeResolveStrategy()
                val articleRepositoryService = ArticleRepositoryModule.getArticleRepository(app)

                @Suppress("UNCHECKED_CAST")
                val scanBarcodeViewModel = ScanBarcodeViewModel(
                    barcodeTypeConverter,
                    melleMexService,
                    resolveStrategy,
                    articleRepositoryService
                ) as T
                // start runs once, right after construction, and only if the view model is a
                // StartableViewModel.
                if (scanBarcodeViewModel is StartableViewModel)
                    scanBarcodeViewModel.start()
                return scanBarcodeViewModel
            }
        }).get(ScanBarcodeViewModel::class.java)

    /**
     * requireParentFragment throws IllegalStateException when the fragment has no parent fragment.
     */
    fun getContract(fragment: ScanBarcodeFragment) =
        Preconditions.assertContract(fragment.requireParentFragment(), ScanBarcodeFragment.Contract::class.java)
}
