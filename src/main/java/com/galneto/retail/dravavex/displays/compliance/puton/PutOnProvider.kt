/*
 * Builds the put-on view model, adapter and event links for a DisplayPutOnFragment.
 * provideViewModel scopes a PutOnViewModel to the fragment through ViewModelProvider. The factory,
 * and so refresh(), runs only the first time. Later calls, including those from bindEvents and
 * createAdapter, get the same instance. Repositories are built from the application context.
 */
package com.galneto.retail.dravavex.displays.compliance.puton

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.article6.ArticleRepository
import app.article6.ArticleStore
import app.display.PutOnAdapter
import app.display.PutOnViewModel
import app.displays.compliance.GardaVioModule
import app.glide.AccessTokenProviders
import app.glide.ImageLoader
import lookup.ViewModelLookup
import app.site4.SiteRepositoryProvider
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.displays.compliance.GardaVioRepository

object PutOnProvider {
    private fun createStore(context: Context): ArticleRepository {
        return ArticleStore.getDatabase(context)
    }

    private fun createScheduler(): ImageLoader {
        return AccessTokenProviders.createAccessTokenProvider()
    }

    fun bindEvents(fragment: DisplayPutOnFragment) {
        // Finds the Listener through the fragment's hosting activity.
        val listener = ViewModelLookup.lookup(fragment.requireActivity(), DisplayPutOnFragment.Listener::class.java)
        val viewModel: PutOnViewModel = provideViewModel(fragment)
        // errorEvent goes to the identify request and dismissEvent to the take-off request.
        listener.onIdentifyRequested(viewModel.errorEvent)
        listener.onTakeOffRequested(viewModel.dismissEvent)
    }

    fun provideViewModel(fragment: DisplayPutOnFragment): PutOnViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The application context is used because the ViewModel can outlive the fragment
                // and its activity.
                val applicationContext = fragment.requireContext().applicationContext
                val displays = provideRepository(applicationContext)
                val store = createStore(applicationContext)
                val putOnViewModel = PutOnViewModel(displays, store)
                // The first data load starts as soon as the instance is created.
                putOnViewModel.refresh()
                // The unchecked cast holds because get below asks this factory only for
                // PutOnViewModel.
                return putOnViewModel as T
            }
        }).get(PutOnViewModel::class.java)
    }

    fun createAdapter(fragment: DisplayPutOnFragment): PutOnAdapter {
        val viewModel = provideViewModel(fragment)
        // errorEvent must really be a SingleLiveEvent<String>, or this cast throws
        // ClassCastException.
        return PutOnAdapter(viewModel.errorEvent as SingleLiveEvent<String>, viewModel.optionCodeEvent, createScheduler())
    }

    fun provideRepository(context: Context): GardaVioRepository {
        // The site repository comes from the SiteRepositoryProvider singleton and goes into the
        // GardaVio repository.
        val siteRepository = SiteRepositoryProvider.getInstance().getSiteRepository()
        return GardaVioModule.getInstance().createRepository(siteRepository, context)
    }
}
