/*
 * Creates the scan task view model and connects it to the host activity. The first
 * currentViewModel call builds it from the current reader, the article repository, a text provider
 * and the IO dispatcher, then gives it the host's ScanInput; connectToContract hands that view
 * model's scan-started event to the host.
 */
package com.galneto.retail.dravavex.search.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import kotlinx.coroutines.Dispatchers

object ScanTaskModule {

    fun connectToContract(fragment: ScanTaskFragment) {
        val contract = Preconditions.assertContract(
            fragment.requireActivity(),
            ScanTaskFragment.Contract::class.java
        )
        contract.onScanStartedEvent(currentViewModel(fragment).onScanStartedEvent)
    }

    /**
     * The view model is created once per fragment and given the host's input at creation.
     */
    fun currentViewModel(fragment: ScanTaskFragment): ScanTaskViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val contract = Preconditions.assertContract(
                    fragment.requireActivity(),
                    ScanTaskFragment.Contract::class.java
                )
                val context = fragment.requireActivity().applicationContext
                // The cast is unchecked: it changes only the declared type of the reader LiveData,
                // and no emitted value is checked.
                @Suppress("UNCHECKED_CAST")
                val reader = RfidReaderManagerModule.get(context).currentRfidReaderV2 as LiveData<RfidReaderV2>
                val viewModel = ScanTaskViewModel(
                    reader,
                    ArticleRepositoryModule.getArticleRepository(context),
                    TextProviderModule.provideTextProvider(context),
                    Dispatchers.IO
                )
                // The input is given inside the factory, so the host is asked for it once per view
                // model, not on each currentViewModel call.
                viewModel.provideInput(contract.getScanInput())
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        })[ScanTaskViewModel::class.java]
    }
}
