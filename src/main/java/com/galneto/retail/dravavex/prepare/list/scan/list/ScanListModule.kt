/*
 * Builds the scan list's view model, adapter and mapper, and links the view model to the parent
 * fragment's contract. The view model is looked up through a fragment-scoped provider, so
 * connectToContract and provideAdapter both work on the same instance. Its factory also starts any
 * startable view model it creates. The contract receives the view model's tap events and its
 * scanned-items input.
 */
package com.galneto.retail.dravavex.prepare.list.scan.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import app.reader2.ReaderHub
import com.galneto.retail.dravavex.util.image.ImageLoaderModule

object ScanListModule {

    /**
     * The parent fragment must exist and pass assertContract. The contract receives both tap
     * streams, plus the mediator it can feed scanned items into.
     */
    fun connectToContract(fragment: ScanListFragment) {
        with(Preconditions.assertContract(fragment.requireParentFragment(), ScanListFragment.Contract::class.java)) {
            val viewModel = currentViewModel(fragment)
            connectArticleImageTappedEvent(viewModel.onArticleImageTappedEvent)
            connectListItemTappedEvent(viewModel.onListItemTappedEvent)
            connectScannedItemModels(viewModel.scannedItemsInput)
        }
    }

    /**
     * Scoped to the fragment, so the factory runs only on the first lookup. Later lookups return
     * that same instance.
     */
    fun currentViewModel(fragment: ScanListFragment) = ViewModelProvider(fragment, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            with(fragment.requireContext().applicationContext) {
                val configurationDetails =
                        ReaderHub.getInstance(this).core.details

                // Startable view models are started as soon as they are created
                return ScanListViewModel(configurationDetails).apply {
                    if (this is StartableViewModel) {
                        this.start()
                    }
                } as T
            }
        }
    }).get(ScanListViewModel::class.java)

    /**
     * Reads viewLifecycleOwner, so this must be called only after the fragment's view exists.
     */
    internal fun provideAdapter(fragment: ScanListFragment) =
            ScanListAdapter(currentViewModel(fragment), fragment.viewLifecycleOwner, ImageLoaderModule.getImageLoader(), { DiffUtil.calculateDiff(it) })

    fun provideScanListMapper() = ScanListMapper(rssiDistanceConverter = RssiDistanceConverter)
}
