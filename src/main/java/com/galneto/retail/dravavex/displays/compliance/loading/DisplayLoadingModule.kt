/*
 * Wires the compliance loading fragment to its view model and host activity. currentViewModel gets
 * or builds a DisplayLoadingViewModel scoped to the fragment, giving it a GardaVio repository from
 * provideRepository and a loading block executor with the date-time check and dalbeDor blocks.
 * connectToContract then hands that view model's success event to the host's LoadingCallback.
 */
package com.galneto.retail.dravavex.displays.compliance.loading

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.displays.compliance.GardaVioRepository
import com.galneto.retail.domain.displays.compliance.GardaVioRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.widget.loading.LoadingBlocksModule

object DisplayLoadingModule {

    /** Connect the [fragment] to its host on the [DisplayLoadingFragment.LoadingCallback] */
    fun connectToContract(fragment: DisplayLoadingFragment) {
        // The host activity must implement DisplayLoadingFragment.LoadingCallback. It is given the view
        // model's success event.
        Preconditions.assertContract(
            fragment.requireActivity(),
            DisplayLoadingFragment.LoadingCallback::class.java
        )
            .onLoaded(currentViewModel(fragment).onLoadingSuccessfulEvent)
    }

    fun currentViewModel(fragment: DisplayLoadingFragment): DisplayLoadingViewModel {
        // The factory runs only when the fragment's ViewModelStore has no DisplayLoadingViewModel
        // yet. The repository, the blocks and start() are therefore created once per store, and
        // later calls get the same instance.
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            // The cast is unchecked because the factory ignores modelClass and always builds a
            // DisplayLoadingViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val application = fragment.requireActivity().application
                return DisplayLoadingViewModel(
                    provideRepository(application.applicationContext),
                    LoadingBlocksModule.Builder(application)
                        .dateTimeCheckLoadingBlock()
                        .dalbeDorLoadingBlock()
                        .build()
                ).also {
                    // Calling start() inside the factory begins loading when the view model is
                    // first created, not on every lookup.
                    it.start()
                } as T
            }
        })[DisplayLoadingViewModel::class.java].let {
            return it
        }
    }

    fun provideRepository(context: Context): GardaVioRepository {
        val siteRepository = SiteRepositoryModule.getInstance().createSiteRepository()
        return GardaVioRepositoryModule.instance.getGardaVioRepository(
            siteRepository,
            context
        )
    }
}
