/*
 * Builds the OptionViewModel for the option-list widget and connects its streams to the parent
 * fragment's contract. A ViewModelProvider scoped to the widget fragment holds the view model. Its
 * factory gathers the option count from the parent, string resources, the TDT module and the
 * article database, then runs any initialization the view model offers. Both wireCallbacks and the
 * factory read the parent fragment, so they need the widget to be attached under a parent;
 * requireParentFragment throws otherwise.
 */
package com.galneto.retail.dravavex.widget.article.optionlist

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.dravavex.widget.article.optionlist.EvveVexListWidgetFragment.Contract
import database.ArticleDatabase
import app.article6.ArticleStore
import lifecycle.Initializable
import app.article.optionlist.OptionViewModel
import app.resources5.FilterRepositoryProvider
import app.resources5.StringResources
import tdt.TDTModule
import app.tdt.TdtModuleProvider
import lookup.ViewModelLookup

/**
 * Injector that provides the view-model and its dependencies.
 */
object EvveVexListInjector {
    /**
     * The provider is scoped to the fragment, so an OptionViewModel already stored for it is
     * returned and the factory runs only on the first request.
     */
    fun provideViewModel(fragment: EvveVexListWidgetFragment): OptionViewModel {
        val viewModelFactory: ViewModelFactory = ViewModelFactory(fragment)
        return ViewModelProvider(fragment, viewModelFactory).get(OptionViewModel::class.java)
    }

    /**
     * Hands the view model's input LiveData and message event to the parent's contract. The
     * contract is found through ViewModelLookup rather than a direct cast.
     */
    fun wireCallbacks(fragment: EvveVexListWidgetFragment) {
        val parentFragment: Fragment = fragment.requireParentFragment()
        val contract: Contract = getContract(parentFragment)
        val viewModel: OptionViewModel = provideViewModel(fragment)
        contract.onInputChanged(viewModel.inputLiveData)
        contract.onMessageEvent(viewModel.messageEvent)
    }

    private fun getContract(fragment: Fragment): Contract {
        return ViewModelLookup.find(fragment, Contract::class.java)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Dependencies
    ///////////////////////////////////////////////////////////////////////////

    private class ViewModelFactory(private val fragment: EvveVexListWidgetFragment) : ViewModelProvider.Factory {
        /**
         * Uses the application context, which outlives the fragment, for the resources and the
         * database the view model keeps.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val applicationContext: Context = fragment.requireContext().getApplicationContext()
            val optionCount: Int = getOptionCount(fragment)
            val dependencies: StringResources = provideDependencies(applicationContext)
            val epcClassLibrary: TDTModule = TdtModuleProvider.getModuleLazy().getModule()
            val articleDatabase: ArticleStore = ArticleDatabase.getDatabase(applicationContext)

            val viewModel: ViewModel = OptionViewModel(optionCount, dependencies, epcClassLibrary, articleDatabase)
            // Let a view-model that needs it finish its setup
            if (viewModel is Initializable) {
                viewModel.initialize()
            }
            // The factory builds an OptionViewModel whatever class is requested; provideViewModel
            // only ever asks for that class.
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
    }

    /**
     * The direct cast throws ClassCastException if the parent fragment does not implement
     * Contract.
     */
    private fun getOptionCount(fragment: EvveVexListWidgetFragment): Int {
        return (fragment.requireParentFragment() as Contract).optionCount
    }

    private fun provideDependencies(context: Context): StringResources {
        return FilterRepositoryProvider.provideStringResources(context)
    }
}
