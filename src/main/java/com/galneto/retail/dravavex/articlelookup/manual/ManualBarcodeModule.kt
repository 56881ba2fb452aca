/*
 * Supplies the fragment's manual barcode view model and passes its resolved-article event to the
 * hosting activity. Both the view model factory and connectToContract fetch the host contract from
 * the fragment's activity, so the fragment must be attached when either runs.
 */
package com.galneto.retail.dravavex.articlelookup.manual

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.mellemex.MelleMexModule

object ManualBarcodeModule {

    fun currentViewModel(fragment: ManualBarcodeFragment): ManualBarcodeViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val app = fragment.requireActivity().application
                // The config comes from the hosting activity, which must implement
                // ManualBarcodeFragment.Host.
                val config = getContract(fragment).config
                // ViewModelProvider calls create only when no instance is stored for this
                // fragment, so start() runs once per new view model, not on every lookup.
                return ManualBarcodeViewModel(
                    config,
                    MelleMexModule.provideMelleMex(app),
                    ArticleRepositoryModule.getArticleRepository(app.applicationContext)
                ).apply { start() } as T
            }
        }).get(ManualBarcodeViewModel::class.java)
    }

    private fun getContract(fragment: ManualBarcodeFragment): ManualBarcodeFragment.Host {
        return Preconditions.assertContract(
            fragment.requireActivity(),
            ManualBarcodeFragment.Host::class.java
        )
    }

    fun connectToContract(fragment: ManualBarcodeFragment) {
        getContract(fragment).apply {
            // The host receives the event LiveData itself, which carries the gtin posted after a
            // successful article lookup.
            connectOkTapped(currentViewModel(fragment).onArticleResolvedEvent)
        }
    }
}
