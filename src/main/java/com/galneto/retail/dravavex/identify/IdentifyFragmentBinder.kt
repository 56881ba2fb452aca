/*
 * Connects an IdentifyFragment to whichever host implements its Contract and to an
 * IdentifyViewModel scoped to that fragment. bindFragment first resolves the host, checking the
 * parent fragment before the activity. It then obtains the view model through ViewModelProvider
 * and the nested factory. Finally it hands the model's config, input and input-event LiveData to
 * the host, in that order.
 */
package com.galneto.retail.dravavex.identify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.rfid.filter.FilterFactory
import app.identify3.IdentifyViewModel
import app.message.MessageBarModule
import app.settings2.SettingsModule

object IdentifyFragmentBinder {

    fun bindFragment(fragment: IdentifyFragment) {

        val contract = resolveContract(fragment)
        val viewModel = createViewModel(fragment)

        contract.bindConfig(viewModel.configLiveData)
        contract.bindInput(viewModel.inputLiveData)
        contract.bindInputEvent(viewModel.inputEvent)
    }

    /**
     * A parent fragment that implements Contract wins over an activity that also does; if neither
     * implements it, error throws IllegalStateException.
     */
    private fun resolveContract(fragment: IdentifyFragment): IdentifyFragment.Contract = when {
        fragment.parentFragment is IdentifyFragment.Contract -> fragment.parentFragment as IdentifyFragment.Contract
        fragment.requireActivity() is IdentifyFragment.Contract -> fragment.requireActivity() as IdentifyFragment.Contract
        else -> error("No Activity nor ParentFragment does not implement contract ${IdentifyFragment.Contract::class.java.canonicalName}")
    }

    fun createViewModel(fragment: IdentifyFragment): IdentifyViewModel {
        val factory = IdentifyViewModelFactory(fragment)
        // The fragment is the ViewModelStoreOwner, so the factory only runs when no
        // IdentifyViewModel is stored for this fragment yet.
        return ViewModelProvider(fragment, factory)[IdentifyViewModel::class.java]
    }


    class IdentifyViewModelFactory(private val fragment: IdentifyFragment) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always builds an IdentifyViewModel, which is why the cast
         * is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val context = fragment.requireContext()
            return IdentifyViewModel(
                    FilterFactory.createArticleIgnoreFilter(context),
                    MessageBarModule.instanceLazy.createRepository(),
                    SettingsModule.createSettingsRepository(context),
            ).apply {
                release()
            } as T
        }
    }
}
