/*
 * Supplies the overview screen's view model, scoped to the fragment and built with the shared
 * filter builder instance, and returns a new adapter on each call.
 */
package com.galneto.retail.dravavex.solvotra2.filtersummary.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule

internal object OverviewModule {

    fun currentViewModel(fragment: OverviewFragment) =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                OverviewViewModel(FilterBuilderModule.getInstance()).apply {
                    // start runs only if the created instance is a StartableViewModel, and the
                    // factory runs only when the fragment has no cached instance yet.
                    if (this is StartableViewModel) {
                        this.start()
                    }
                } as T
        }).get(OverviewViewModel::class.java)

    fun provideAdapter(): OverviewAdapter =
        OverviewAdapter()
}
