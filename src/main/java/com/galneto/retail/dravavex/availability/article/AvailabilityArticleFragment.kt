/*
 * Builds the article availability screen from widget fragments by implementing each widget's host
 * callback, where widgets hand over LiveData inputs to fill or event streams to observe. Inputs
 * receive fixed configurations, the selected site, or the option code from the view model that
 * ArticleAvailabilityHelper returns for the host activity. Events open identify detail or article
 * image screens, or push a GTIN back into that view model. Because the view model is requested
 * with requireActivity(), these callbacks must run while the fragment is attached. Widget binding
 * starts in onViewCreated, after the layout binding has been set.
 */
package com.galneto.retail.dravavex.availability.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import tallanix.AvailabilityInputModel
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.article.ArticleImageActivity
import com.galneto.retail.dravavex.identify.IdentifyDetailActivity
import com.galneto.retail.dravavex.widget.article.colors.ArticleColorsWidgetFragment
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetFragment
import com.galneto.retail.dravavex.widget.article.sizes.TallaNixWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import app.databinding.ComposeScrollBinding
import identify.IdentifyConfig
import identify.IdentifyInput
import app.identify3.IdentifyStateFactory
import livedata.observeSourceOnMain
import locationbar.LocationBarViewModels
import locationbar.LocationSelection
import app.message.WarningWithClassFilter
import app.scanner3.ScanConfigs
import app.site4.SiteRepositoryProvider

class AvailabilityArticleFragment :
    Fragment(),
    MessageBarWidgetFragment.MessageBarActions,
    LocationBarViewModels.StateReceiver,
    ArticleInfoWidgetFragment.Callbacks,
    TallaNixWidgetFragment.SizesHost,
    ArticleColorsWidgetFragment.Listener {
    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: ComposeScrollBinding

    /**
     * Implemented by AvailabilityArticleActivity, which turns each GTIN emitted on these streams
     * into a screen launch.
     */
    interface ArticleEventListener {
        fun onOpenArticle(event: LiveData<String>)
        fun onOpenSizes(event: LiveData<String>)
    }

    override fun bindSizeEvents(event: LiveData<String>) {
        // Observed with viewLifecycleOwner so the observer goes away with the view; each GTIN
        // opens identify detail with the size price-label scan config.
        event.observe(viewLifecycleOwner, ArticleFragmentObserver { gtin ->
            startActivity(
                IdentifyDetailActivity.createIntent(
                    requireContext(),
                    IdentifyInput(gtin),
                    ScanConfigs.createScanConfig(R.string.priceLookup_tracking_identifyPriceLabelSize)
                )
            )
        })
    }

    override fun bindSizeSelection(event: LiveData<String>) {
        event.observe(this, ArticleFragmentObserver {
            // Requests the view model with the host activity, the same argument
            // AvailabilityArticleActivity uses when setting the option code.
            ArticleAvailabilityHelper.instance.obtainViewModel(requireActivity())
                .setGtin(it)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View =
        ComposeScrollBinding
            .inflate(inflater, container, false)
            .also {
                // Kept so the layout binding stays reachable after inflation; the returned root
                // becomes the fragment's view.
                binding = it
            }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called once the view exists, since several callbacks here observe with
        // viewLifecycleOwner, which is only available from this point.
        ArticleAvailabilityHelper.instance.bind(this)
    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // Replaces the filter list with the single class WarningWithClassFilter.
        input.value = listOf(WarningWithClassFilter::class.java)
    }

    override fun deliverState(input: MutableLiveData<LocationSelection>) {
        // Each change of selected site pushes a single-location selection holding that site's id,
        // observed for as long as the fragment lives.
        SiteRepositoryProvider.getInstance().createSiteRepository().selectedSite().observe(this) {
            input.value = LocationSelection.Single(it.id)
        }
    }

    override fun onChanged(input: MediatorLiveData<IdentifyInput>) {
        val viewModel = ArticleAvailabilityHelper.instance.obtainViewModel(requireActivity())
        // Copies every option code the view model emits into the identify input, so the widget
        // follows GTIN changes made in onCreate and onNewIntent.
        input.observeSourceOnMain(viewModel.getOptionCodeLiveData()) {
            input.value = IdentifyInput(gtin = it)
        }
    }

    override fun onAssignStatusHelpRequested(event: LiveData<Unit>) {
        val viewModel = ArticleAvailabilityHelper.instance.obtainViewModel(requireActivity())
        event.observe(
            viewLifecycleOwner,
            ArticleFragmentObserver {
                // The option code is read when the event fires rather than when observation
                // starts, so the detail screen gets the latest GTIN with inactive state rules.
                startActivity(
                    IdentifyDetailActivity.createIntent(
                        requireContext(),
                        IdentifyInput(gtin = viewModel.getOptionCode()),
                        IdentifyConfig(
                            R.string.priceLookup_tracking_identifyPriceLabelSize,
                            true,
                            true,
                            emptyList<Class<*>>(),
                            false,
                            IdentifyStateFactory.INSTANCE.inactiveRules()
                        )
                    )
                )
            }
        )
    }

    override fun onAssignStatusRequested(event: LiveData<String>) {
        // Each emitted GTIN opens the article image screen, as the sizes screen's image does.
        event.observe(viewLifecycleOwner) { gtin ->
            ArticleImageActivity.start(requireContext(), getString(R.string.articleImageTitle), gtin)
        }
    }

    override fun onPresentationChanged(config: MediatorLiveData<ArticleInfoWidget>) {
        // Supplies a reader configuration built from the same tracking string the identify screens
        // use.
        config.value = ScanConfigs.createReaderSettings(R.string.priceLookup_tracking_identifyPriceLabelSize)
    }

    override fun onRefresh(event: LiveData<String>) {
        event.observe(viewLifecycleOwner, ArticleFragmentObserver {
            // Each refresh event asks the shared view model to fetch the article for the emitted
            // GTIN.
            ArticleAvailabilityHelper.instance.obtainViewModel(requireActivity()).fetchArticleGtin(
                it
            )
        })
    }

    override fun bindSizeList(config: MediatorLiveData<AvailabilityInputModel>) {
        // Set once; later callers see the same availability and auto-select configuration.
        config.value = AvailabilityInputModel(
            isAvailabilityEnabled = true,
            isAutoSelectEnabled = true
        )
    }
}
