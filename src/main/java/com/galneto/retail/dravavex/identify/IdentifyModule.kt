/*
 * Connects an IdentifyFragment to whichever parent fragment or activity implements
 * IdentifyFragment.Contract. It hands that contract the config, the input and the search-tap event
 * of a fragment-scoped IdentifyViewModel, and it also builds the SearchDestinationDecider from the
 * settings repository.
 */
package com.galneto.retail.dravavex.identify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.dravavex.identify.IdentifyFragment.Contract
import com.galneto.retail.dravavex.search2.SearchDestinationDecider

object IdentifyModule {

    /**
     * The parent fragment is checked before the activity. requireActivity throws if the fragment
     * is not attached, so call this only while the fragment is attached.
     */
    private fun resolveContract(fragment: IdentifyFragment): Contract = if (fragment.parentFragment is Contract) {
        fragment.parentFragment as Contract
    } else if (fragment.requireActivity() is Contract) {
        fragment.requireActivity() as Contract
    } else {
        error("No Activity nor ParentFragment does not implement contract ${Contract::class.java.canonicalName}")
    }

    fun connectToContract(fragment: IdentifyFragment) {
        resolveContract(fragment).let { contract ->
            val viewModel = provideViewModel(fragment)
            contract.connectIdentifyConfig(viewModel.config)
            contract.connectIdentifyInput(viewModel.input)
            contract.connectSearchButtonTappedEvent(viewModel.onSearchButtonTappedEvent)
        }
    }

    internal fun provideSearchDestinationDecider(activity: IdentifyActivity) =
        SearchDestinationDecider(SettingsRepositoryModule.provideRepository(activity.applicationContext))

    fun provideViewModel(fragment: IdentifyFragment): IdentifyViewModel {
        val viewModelProvider = ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always builds an IdentifyViewModel. create
                // runs only when no instance is stored yet, so start is called once per ViewModel.
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    IdentifyViewModel(
                        SettingsRepositoryModule.provideRepository(fragment.requireContext())
                    ).also {
                        it.start()
                    } as T
            }
        )
        return viewModelProvider[IdentifyViewModel::class.java]
    }
}
