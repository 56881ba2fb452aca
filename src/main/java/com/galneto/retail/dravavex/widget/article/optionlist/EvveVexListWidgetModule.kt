/*
 * Builds the list widget's view model and connects it to the parent fragment. connectToContract
 * requires the parent fragment to implement Contract, gets the view model scoped to the widget
 * fragment, and passes the view model's input and long-press event to the contract.
 * currentViewModel creates the view model through a factory. It passes in the parent's header
 * title, a text provider, the TDT instance and the article repository, and starts the view model
 * if it is a StartableViewModel.
 */
package com.galneto.retail.dravavex.widget.article.optionlist

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.dravavex.domain.epc.TDTModule

object EvveVexListWidgetModule {
    fun connectToContract(fragment: EvveVexListWidgetFragment) {
        val contract: EvveVexListWidgetFragment.Contract =
            requireContract(fragment.requireParentFragment())
        val viewModel: EvveVexListWidgetViewModel = currentViewModel(fragment)
        contract.connectInput(viewModel.input)
        contract.connectItemLongPressedEvent(viewModel.onItemLongPressed)
    }

    fun currentViewModel(fragment: EvveVexListWidgetFragment): EvveVexListWidgetViewModel {
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The application context is used so the view model does not hold the fragment's
                // own context.
                val context: Context = fragment.requireContext().applicationContext
                val viewModel: EvveVexListWidgetViewModel = EvveVexListWidgetViewModel(
                    getHeaderTitle2(fragment), createTextProvider(context), TDTModule.getInstance()
                        .provideTDT(), ArticleRepositoryModule.getArticleRepository(context)
                )
                if (viewModel is StartableViewModel) {
                    (viewModel as StartableViewModel).start()
                }
                // This unchecked cast holds only because the request below always asks for
                // EvveVexListWidgetViewModel.
                return viewModel as T
            }
        }
        // The provider is scoped to the fragment, so later calls for the same fragment return the
        // stored instance and do not run the factory again.
        return ViewModelProvider(fragment, factory).get(
            EvveVexListWidgetViewModel::class.java
        )
    }

    private fun getHeaderTitle2(fragment: EvveVexListWidgetFragment): Int {
        // This casts the parent directly, so a parent that is not a Contract throws
        // ClassCastException here.
        return (fragment.requireParentFragment() as EvveVexListWidgetFragment.Contract).headerTitle
    }

    private fun requireContract(fragment: Fragment): EvveVexListWidgetFragment.Contract {
        return Preconditions.assertContract(
            fragment,
            EvveVexListWidgetFragment.Contract::class.java
        )
    }

    private fun createTextProvider(context: Context): TextProvider {
        return TextProviderModule.provideTextProvider(context)
    }
}
