package com.galneto.retail.dravavex.settings.legal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel

/**
 * This *Module* is a singleton object and will provide module specific dependencies (e.g. view model).
 */
object LegalModule {

    /**
     * Connects the navigation events of the *LegalViewModel* to the contract of the activity hosting the *LegalFragment*.
     */
    fun connectToContract(fragment: LegalFragment) {
        // Using currentViewModel gets the instance scoped to this fragment, so the contract
        // observes the same events the view triggers.
        val viewModel = currentViewModel(fragment)
        // requireActivity throws if the fragment is not attached to an activity.
        val contract = Preconditions.assertContract(fragment.requireActivity(), LegalFragment.Contract::class.java)

        contract.connectToNavigatePrivacyStatement(viewModel.navigatePrivacyStatementEvent)
        contract.connectToNavigateOpenSourceLicenses(viewModel.navigateOpenSourceLicensesEvent)
    }

    /**
     * Provides the *LegalViewModel* scoped to the given *LegalFragment*.
     * A newly created view model is started if it is a *StartableViewModel*.
     */
    fun currentViewModel(fragment: LegalFragment): LegalViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                LegalViewModel().let {
                    // The factory runs only when no view model is stored for this fragment yet, so
                    // start() is called once per instance.
                    if (it is StartableViewModel) {
                        it.start()
                    }
                    it
                } as T
        }).get(LegalViewModel::class.java)
    }

    const val DEFAULT_PRIVACY_LINK: String = "https://vendor.example/en/disclaimer"
}
