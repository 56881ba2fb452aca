/*
 * Builds an ArticleStatusViewModel for an ArticleStatusFragment from repositories created on the
 * application context, and hands the view model's single live event to the hosting activity.
 * getViewModel passes ViewModelProvider a factory that calls createViewModel. The provider only
 * uses that factory when the fragment's store holds no ArticleStatusViewModel yet, so repeated
 * calls return the same instance. notifyActivity finds the host by the ArticleStatusHost type and
 * passes it singleLiveEvent, creating the view model first if needed.
 */
package com.galneto.retail.dravavex.status.articlestatus

import android.content.Context
import android.text.format.DateFormat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.article6.ArticleStore
import app.expectedstock2.ExpectedStockChecker
import app.lifecycle.BaseViewModel
import lookup.ViewModelLookup
import organization.OrganizationProvider
import app.settings2.SettingsModule
import app.status.ArticleStatusViewModel
import app.stock.ExpectedStockProvider
import app.resources5.StringResources
import app.resources5.FilterRepositoryProvider as StringResourcesFactory

object ArticleStatusProvider {

    private fun createViewModel(fragment: ArticleStatusFragment): ArticleStatusViewModel {
        // Uses the application context rather than the activity, so the repositories and the view
        // model, which outlive a single fragment view, keep no reference to the activity.
        val context = fragment.requireActivity().applicationContext
        val expectedStockRepository = ExpectedStockProvider.instance.createRepository(context)
        val settingsRepository = SettingsModule.createSettingsRepository(context)
        val organizationRepository = OrganizationProvider.FACTORY.getInstance(context).createOrganization()
        val stringResources = createRepository(context)
        // The date and time formats are fetched on every call, so they follow the locale and
        // 12/24-hour setting current at that moment; the result is the medium date, one space,
        // then the time.
        val formatDateTime: (Long) -> String = { timestamp ->
            val dateFormat = DateFormat.getMediumDateFormat(context)
            val timeFormat = DateFormat.getTimeFormat(context)
            "${dateFormat.format(timestamp)} ${timeFormat.format(timestamp)}"
        }
        return ArticleStatusViewModel(
            stringResources,
            organizationRepository,
            expectedStockRepository,
            formatDateTime,
            ExpectedStockChecker(settingsRepository),
            ArticleStore.getDatabase(context)
        )
    }

    private fun createRepository(context: Context): StringResources {
        return StringResourcesFactory.INSTANCE.create(context)
    }

    fun notifyActivity(fragment: ArticleStatusFragment) {
        // requireContext throws if the fragment is not attached, so call this only while the
        // fragment is attached to its host.
        ViewModelLookup.get(fragment.requireContext(), ArticleStatusFragment.ArticleStatusHost::class.java).onArticleStatusLoaded(
            getViewModel(fragment).singleLiveEvent
        )
    }

    fun getViewModel(fragment: ArticleStatusFragment): ArticleStatusViewModel {
        // A new factory is built on every call, but ViewModelProvider ignores it when a view model
        // is already stored for this fragment.
        val factory: ViewModelProvider.Factory = ArticleStatusViewModelFactory(fragment)
        return ViewModelProvider(fragment, factory).get(ArticleStatusViewModel::class.java)
    }

    // Builds the view model for the fragment; base view models get release() called on creation.
    class ArticleStatusViewModelFactory(
        private val fragment: ArticleStatusFragment
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is not consulted: this factory always builds an ArticleStatusViewModel and
         * casts it to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val viewModel = ArticleStatusProvider.createViewModel(fragment)
            if (viewModel is BaseViewModel) {
                viewModel.release()
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
    }
}
