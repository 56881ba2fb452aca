/*
 * Builds the search result list's view model once per fragment, from the host's list type, the
 * shared search session, an observation mapper, the article repository, a text provider, the TDT
 * and the settings' encoding GTINs.
 */
package com.galneto.retail.dravavex.search2.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.search.observation.ObservationMapper
import com.galneto.retail.domain.search.session.SearchSessionModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.domain.epc.TDTModule

object ListModule {

    /**
     * The view model is scoped to the fragment and started once, when it is created. The list
     * type comes from the host activity's Contract.
     */
    fun currentViewModel(fragment: ListFragment): ListViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The application context is passed on, so none of the repositories or providers
                // is given the activity itself.
                val context = fragment.requireActivity().applicationContext
                // Read only at creation, so the host's list type is fixed for the view model's
                // lifetime.
                val contract = Preconditions.assertContract(fragment.requireActivity(), ListFragment.Contract::class.java)
                // start() runs inside the factory, so it runs once per view model; the later
                // currentViewModel calls from onPause and onResume get the same started instance.
                return ListViewModel(
                    listType = contract.provideInput(),
                    session = SearchSessionModule.getInstance(),
                    observationMapper = ObservationMapper(itemStaysAtTopTime = 2000L),
                    articleRepository = ArticleRepositoryModule.getArticleRepository(context),
                    textProvider = TextProviderModule.provideTextProvider(context),
                    tdt = TDTModule.getInstance().provideTDT(),
                    encodingGtins = SettingsRepositoryModule.provideRepository(context)[Settings.ProgramEncodingGtins]
                ).also { it.start() } as T
            }
        }).get(ListViewModel::class.java)
    }
}
