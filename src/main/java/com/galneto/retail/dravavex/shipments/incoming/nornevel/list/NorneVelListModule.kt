/*
 * Builds the list adapter and obtains the fragment-scoped NorneVelListViewModel. The ViewModel's
 * notice repository is created from the application context and from the useCase of the host
 * activity's Contract. The fragment must therefore be attached when these functions are called.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepositoryModule

internal object NorneVelListModule {
  fun createAdapter(fragment: NorneVelListFragment): NorneVelListAdapter =
    NorneVelListAdapter(currentViewModel(fragment), fragment)

  fun currentViewModel(fragment: NorneVelListFragment): NorneVelListViewModel {
    return ViewModelProvider(
      fragment,
      object : ViewModelProvider.Factory {
        // ViewModelProvider calls create only when the fragment's store has no instance yet. The
        // repository and start() therefore run once per ViewModel lifetime, not on each lookup.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
          val contract = requireContract(fragment)
          val noticeRepository = ShipmentRepositoryModule.provideNoticeRepository(
            fragment.requireContext().applicationContext,
            contract.useCase
          )
          return NorneVelListViewModel(noticeRepository).also<ViewModel> {
            if (it is StartableViewModel) {
              it.start()
            }
          } as T
        }
      }
    ).get(NorneVelListViewModel::class.java)
  }

  private fun requireContract(fragment: NorneVelListFragment): NorneVelListFragment.Contract {
    return Preconditions.assertContract(fragment.requireActivity(), NorneVelListFragment.Contract::class.java)
  }
}
