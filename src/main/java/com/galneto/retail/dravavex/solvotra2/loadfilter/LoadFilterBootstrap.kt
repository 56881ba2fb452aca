/*
 * Connects `LoadFilterFragment` to its ViewModel (imported under the alias `TextState`) and to the
 * host activity. `bindFragment` gets the activity's `LoadFilterListener` and the fragment-scoped
 * ViewModel, then hands both navigation events to the listener. The factory builds the ViewModel
 * from a loading runner, the joining code in the activity intent, the team info and a suspend
 * lambda that builds the filter builder. It starts the ViewModel before returning it.
 * `ViewModelProvider` keeps one ViewModel per fragment, so the factory runs only on the first
 * `getViewModel` call.
 */
package com.galneto.retail.dravavex.solvotra2.loadfilter

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.expected.quantity.ExpectedStockLoader
import app.stock.ExpectedStockProvider
import app.session2.CountActivityRegistry.INSTANCE as CountActivityRegistry
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.dravavex.solvotra2.loadfilter.LoadFilterViewModel as TextState
import lookup.ViewModelLookup
import com.galneto.retail.dravavex.widget.loading.LoadingBlocksModule

internal object LoadFilterBootstrap {

  fun bindFragment(fragment: LoadFilterFragment) {
    // `requireActivity` throws if the fragment is not attached, so this must only be called while
    // it is attached.
    val activity = fragment.requireActivity()
    val listener = ViewModelLookup.lookup(activity, LoadFilterFragment.LoadFilterListener::class.java)
    val viewModel = getViewModel(fragment)

    listener.openSelectFilter(viewModel.navigateToSelectFilterCategoryEvent)
    listener.openLoadCount(viewModel.navigateToLoadCountEvent)
  }

  fun getViewModel(fragment: LoadFilterFragment): TextState =
      ViewModelProvider(fragment, LoadFilterViewModelFactory(fragment)).get(TextState::class.java)

  private fun getJoiningExistingCount(fragment: LoadFilterFragment) =
      fragment.requireActivity().intent.getStringExtra(LoadFilterActivity.EXTRA_JOINING_EXISTING_COUNT)

  private suspend fun createFilterBuilder(application: Application) = FilterBuilderModule.createFilterBuilder(
      FilterBuilderModule.Config(
          application,
          CountActivityRegistry.getFilteredActivities(),
          ExpectedStockLoader(ExpectedStockProvider.instance.createRepository(application)),
      ))

  class LoadFilterViewModelFactory(private val fragment: LoadFilterFragment) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      val application = fragment.requireActivity().application

      val syncRunner = LoadingBlocksModule.Builder(application)
          .dalbeDorLoadingBlock()
          .build()

      // `LoadFilterActivity` returns before `setContentView` when `TeamCountModule` has no
      // instance, so `getInstance` is reached after that check.
      val viewModel = TextState(
          syncRunner,
          getJoiningExistingCount(fragment),
          TeamCountModule.getInstance().teamInfo,
          { createFilterBuilder(application) })
      // The ViewModel is started before the provider stores it, so `start` runs once per
      // ViewModel.
      viewModel.start()
      // The factory ignores `modelClass` and always returns this ViewModel type.
      return viewModel as T
    }
  }
}
