/*
 * Fragment for the prepare-article screen that answers callbacks from its message bar, location
 * bar and article info widgets by filling the LiveData they pass in. The GTIN comes from the view
 * model obtained for the hosting activity, so the fragment sees whatever the activity stored. From
 * that GTIN it builds IdentifyInput values and opens the identify or identify-detail screens.
 * Observers use viewLifecycleOwner, so they stop when the fragment's view is destroyed.
 */
package com.galneto.retail.dravavex.prepare.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetProperty as ArticleInfoProperty
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.identify.IdentifyActivity
import com.galneto.retail.dravavex.identify.IdentifyDetailActivity
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import app.databinding.ViewBindingHolder
import identify.IdentifyConfig
import identify.IdentifyInput
import app.identify3.IdentifyStateFactory.INSTANCE as IdentifyStateFactory
import livedata.observeSourceOnMain
import locationbar.LocationBarViewModels
import locationbar.LocationSelection
import app.message.WarningWithClassFilter
import resources.ResourceIds
import app.site4.SiteRepositoryProvider
import app.viewmodel2.SharedViewModelProvider.INSTANCE as SharedViewModelProvider

class PrepareArticleFragment : Fragment(),
    MessageBarWidgetFragment.MessageBarActions,
    LocationBarViewModels.StateReceiver,
    ArticleInfoWidgetFragment.Callbacks {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ViewBindingHolder.inflate(inflater, container, false).root
    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // The message bar receives a one-element class list holding WarningWithClassFilter.
        input.value = listOf(WarningWithClassFilter::class.java)
    }

    override fun deliverState(input: MutableLiveData<LocationSelection>) {
        // Creates a new repository on each call. Each emitted site becomes a single-site selection
        // of its id.
        SiteRepositoryProvider.getInstance().createSiteRepository().selectedSite().observe(viewLifecycleOwner) { it: Site ->
            input.value = LocationSelection.Single(it.id)
        }
    }

    override fun onAssignStatusRequested(event: LiveData<String>) {
        // Each emitted value fills only the first IdentifyInput field and leaves the other three
        // null. It opens IdentifyActivity with a whitelisted state built from insideApp.
        event.observe(viewLifecycleOwner) { result: String? ->
            startActivity(
                IdentifyActivity.createIntent(
                    requireContext(),
                    IdentifyInput(result, null, null, null),
                    IdentifyStateFactory.createWhitelistedState(ResourceIds.insideApp)
                )
            )
        }
    }

    override fun onChanged(input: MediatorLiveData<IdentifyInput>) {
        // The view model is looked up by activity, not by fragment, which is what lets it see the
        // GTIN stored by the activity. Each new GTIN becomes a fresh IdentifyInput.
        observeSourceOnMain(input, SharedViewModelProvider.getViewModel(requireActivity()).gtinInput) { gtin: String ->
            input.value = IdentifyInput(gtin, null, null, null)
        }
    }

    override fun onAssignStatusHelpRequested(event: LiveData<Unit>) {
        // The view model is fetched once, but requireGtinInput runs only when the event fires, so
        // the detail screen gets the GTIN current at that moment.
        val viewModel = SharedViewModelProvider.getViewModel(requireActivity())
        event.observe(viewLifecycleOwner) { _: Unit? ->
            startActivity(
                IdentifyDetailActivity.createIntent(
                    requireContext(),
                    IdentifyInput(viewModel.requireGtinInput(), null, null, null),
                    IdentifyConfig(ResourceIds.insideApp, true, true, emptyList<Any>(), false, IdentifyStateFactory.inactiveRules())
                )
            )
        }
    }

    override fun onPresentationChanged(config: MediatorLiveData<ArticleInfoWidget>) {
        // This detail config is passed as the second argument below. It lists all article
        // properties with search, location bar and technical details hidden.
        val moreInfo = IdentifyConfig(ResourceIds.insideApp, false, false, emptyList<Any>(), false,
            linkedSetOf(ArticleInfoWidget(ArticleInfoWidget.allPropertiesSet())))
        // The inline property set is NAME then SIZE, and linkedSetOf keeps that insertion order.
        config.value = ArticleInfoWidget(
            linkedSetOf(ArticleInfoProperty.NAME, ArticleInfoProperty.SIZE),
            moreInfo
        )
    }
}
