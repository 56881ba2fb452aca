/*
 * Builds the take-off screen's fragment-scoped view model, its adapter and its repository, and
 * wires the view model's events to the hosting activity. bindListeners and createAdapter both go
 * through getViewModel. The adapter therefore writes into the same event objects that the activity
 * observes.
 */
package com.galneto.retail.dravavex.displays.compliance.takeoff

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.displays.compliance.GardaVioModule
import app.glide.AccessTokenProviders
import app.site4.SiteRepositoryProvider
import app.article6.ArticleStore
import app.listener.requireListener
import app.takeoff.DisplayTakeOffAdapter
import app.takeoff.DisplayTakeOffViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent

internal object DisplayTakeOffDependencies {

    private fun createStore(context: Context) =
        ArticleStore.getDatabase(context)

    private fun createDispatcher() = AccessTokenProviders.createAccessTokenProvider()

    fun bindListeners(fragment: DisplayTakeOffFragment) {
        val listener = requireListener(fragment.requireActivity(), DisplayTakeOffFragment.Listener::class.java)
        val viewModel = getViewModel(fragment)
        // The snackbar event carries the option code to identify, so it feeds onIdentifyRequested
        // rather than a snackbar.
        listener.onIdentifyRequested(viewModel.showSnackbarEvent)
        listener.onDoneRequested(viewModel.finishEvent)
        listener.onDetailsRequested(viewModel.navigateEvent)
    }

    /**
     * A ViewModelProvider keyed on the fragment returns the existing instance on later calls, so
     * the factory runs only on the first request in that scope.
     */
    fun getViewModel(fragment: DisplayTakeOffFragment) =
        ViewModelProvider(
            fragment,
            ViewModelFactory(
                fragment,
            ),
        )[DisplayTakeOffViewModel::class.java]

    fun createAdapter(fragment: DisplayTakeOffFragment) = getViewModel(fragment).run {
        // The casts require both events to be SingleLiveEvent instances; otherwise a
        // ClassCastException is thrown here.
        DisplayTakeOffAdapter(
            showSnackbarEvent = showSnackbarEvent as SingleLiveEvent<String>,
            detailsRequestEvent = navigateEvent as SingleLiveEvent<String>,
            imageLoader = createDispatcher(),
        )
    }

    fun createRepository(
        context: Context,
    ) = GardaVioModule.instance.createRepository(SiteRepositoryProvider.instance.getSiteRepository(), context)

    private class ViewModelFactory(
        private val fragment: DisplayTakeOffFragment,
    ) : ViewModelProvider.Factory {
        // modelClass is not checked: the factory always builds DisplayTakeOffViewModel and casts
        // it unchecked to T.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The application context is used because the view model can outlive the fragment and
            // its context.
            val applicationContext = fragment.requireContext().applicationContext
            val repository = createRepository(applicationContext)
            val store = createStore(applicationContext)

            return DisplayTakeOffViewModel(
                gardaVioRepository = repository,
                syncController = store,
            ).also {
                it.release()
            } as T
        }
    }
}
