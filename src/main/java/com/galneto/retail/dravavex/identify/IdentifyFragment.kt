/*
 * Shows one identified item by filling up to six placeholders, a location bar and a message bar
 * with child widget fragments chosen by the view model's config. The same fragment acts as the
 * parent contract for every one of those children. Each child gets the screen's input or config by
 * adding `viewModel.input` or `viewModel.config` as a source, or by observing them. Size, colour
 * and refresh events replace the input, so the same screen shows another GTIN. Button and help
 * events start `IdentifyDetailActivity` with the current input and a details config. `binding`
 * must exist before any observer runs, so `onCreateView` comes before the wiring done in
 * `onViewCreated`.
 */
package com.galneto.retail.dravavex.identify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.lifecycle.safeAddSource
import com.galneto.retail.dravavex.databinding.IdentifyFragmentBinding
import com.galneto.retail.dravavex.identify.widgets.currentdisposition.CurrentDispositionWidgetFragment
import com.galneto.retail.dravavex.identify.widgets.datamatrix.DataMatrixCheckWidgetFragment
import com.galneto.retail.dravavex.identify.widgets.showbarcode.ShowBarcodeWidgetFragment
import com.galneto.retail.dravavex.widget.article.colors.ArticleColorsWidgetFragment
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetFragment
import com.galneto.retail.dravavex.widget.article.prices.BrateTraWidgetFragment
import com.galneto.retail.dravavex.widget.article.sizes.TallaNixWidget
import com.galneto.retail.dravavex.widget.article.sizes.TallaNixWidgetFragment
import com.galneto.retail.dravavex.widget.locationbar.LocationBarWidgetFragment
import com.galneto.retail.dravavex.widget.locationbar.LocationBarWidgetInputModel
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule
import app.barcodes.BarcodeFragment
import app.fragment.ProductFragment
import identify.IdentifyConfig
import identify.IdentifyInput
import navigation.IdentifyItem
import tallanix.AvailabilityInputModel

/**
 * Shows what is known about one identified item. The host (activity or parent fragment) gives the
 * config and the input through [Contract]; each sub-widget of the config is shown in the next
 * free placeholder and gets the same input.
 */
class IdentifyFragment : Fragment(),
    ArticleInfoWidgetFragment.Callbacks,
    ArticleColorsWidgetFragment.Listener,
    BrateTraWidgetFragment.Contract,
    ShowBarcodeWidgetFragment.Contract,
    DataMatrixCheckWidgetFragment.Contract,
    CurrentDispositionWidgetFragment.Contract,
    LocationBarWidgetFragment.Contract,
    MessageBarWidgetFragment.MessageBarActions,
    TallaNixWidgetFragment.SizesHost,
    BarcodeFragment.Callback,
    ProductFragment.Listener {

    /**
     * Implemented by the host, which receives mediators for config and input to add its own
     * sources to, and the stream of search taps.
     */
    interface Contract {
        fun connectIdentifyConfig(config: MediatorLiveData<IdentifyConfig>)
        fun connectIdentifyInput(input: MediatorLiveData<IdentifyInput>)
        fun connectSearchButtonTappedEvent(event: LiveData<IdentifyInput>)
    }

    /**
     * Assigned in `onCreateView`; the config observer reads the placeholders from it, which is
     * only safe once the view exists.
     */
    private lateinit var binding: IdentifyFragmentBinding

    /**
     * Looked up through `IdentifyModule` on every read instead of being stored in a field.
     */
    private val viewModel: IdentifyViewModel
        get() = IdentifyModule.provideViewModel(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = IdentifyFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per view, after inflation. Children connect to this fragment in their own
        // `onViewCreated`.
        IdentifyModule.connectToContract(this)
        observeConfig(savedInstanceState)
        observeDetailEvents()
    }

    /**
     * The widgets are added once per config: after a configuration change the fragment manager
     * restores them itself.
     */
    private fun observeConfig(savedInstanceState: Bundle?) {
        // On recreation the observer is never registered, so config values arriving later leave
        // the restored widgets as they are.
        if (savedInstanceState != null) return
        viewModel.config.observe(viewLifecycleOwner) { config ->
            val placeholders = listOf(
                binding.widgetPlaceholder1, binding.widgetPlaceholder2, binding.widgetPlaceholder3,
                binding.widgetPlaceholder4, binding.widgetPlaceholder5, binding.widgetPlaceholder6
            )
            // A config lists at most as many widgets as there are placeholders; more are not shown.
            val transaction = childFragmentManager.beginTransaction()
            // `filterIsInstance` drops sub-widgets that are not `IdentifyItem` before they take a
            // placeholder. `zip` stops at the shorter list. For example, three widgets fill
            // placeholders 1 to 3 and leave 4 to 6 untouched.
            config.subWidgets.filterIsInstance<IdentifyItem>().zip(placeholders) { widget, placeholder ->
                transaction.replace(placeholder.id, widget.createFragment())
            }
            replaceIf(transaction, config.showLocationBar, binding.locationBar) { LocationBarWidgetFragment() }
            // The message bar is added only when the config whitelists at least one message type.
            replaceIf(transaction, config.whitelistedMessageBarMessages.isNotEmpty(), binding.messageBar) { MessageBarWidgetFragment() }
            // A single commit attaches all chosen widgets together.
            transaction.commit()
        }
    }

    /**
     * The fragment is passed as a factory, so it is only built when `show` is true.
     */
    private fun replaceIf(
        transaction: androidx.fragment.app.FragmentTransaction,
        show: Boolean,
        container: FrameLayout,
        fragment: () -> Fragment
    ) {
        if (show) transaction.replace(container.id, fragment())
    }

    private fun observeDetailEvents() {
        viewModel.onShowBarcodeButtonTappedEvent.observe(viewLifecycleOwner) {
            // Each button event opens a detail screen for the current input, with a fixed config
            // from `Identify`.
            openDetails(Identify.getShowBarcodeConfig())
        }
        viewModel.onTechnicalDetailsButtonTappedEvent.observe(viewLifecycleOwner) {
            openDetails(Identify.getTechnicalTagDetailsConfig())
        }
    }

    private fun openDetails(config: IdentifyConfig) {
        // The detail activity gets the current input from the view model, paired with the
        // requested config.
        startActivity(IdentifyDetailActivity.createIntent(requireContext(), viewModel.requireInput(), config))
    }

    /**
     * Every widget gets the input of this screen, so all of them show the same item.
     */
    override fun connectIdentifyInput(input: MediatorLiveData<IdentifyInput>) {
        // Mirrors every value of this screen's input into the child's mediator.
        input.safeAddSource(viewModel.input) { input.value = it }
    }

    /**
     * The `MediatorLiveData` overload is the more specific one, so it is chosen over the
     * `MutableLiveData` overload below when a mediator is passed.
     */
    override fun onChanged(input: MediatorLiveData<IdentifyInput>) = connectIdentifyInput(input)

    override fun onChanged(inputEpcData: MutableLiveData<IdentifyInput>) =
        viewModel.input.observe(viewLifecycleOwner) { inputEpcData.value = it }

    /**
     * Sends the first `ArticleInfoWidget` among the config's sub-widgets. A config without one
     * leaves the mediator unset.
     */
    override fun onPresentationChanged(config: MediatorLiveData<ArticleInfoWidget>) {
        config.safeAddSource(viewModel.config) { identifyConfig ->
            identifyConfig.subWidgets.filterIsInstance<ArticleInfoWidget>().firstOrNull()?.let { config.value = it }
        }
    }

    override fun onAssignStatusRequested(event: LiveData<String>) {
        event.observe(viewLifecycleOwner) {
            openDetails(Identify.getShowBarcodeConfig())
        }
    }

    override fun onAssignStatusHelpRequested(event: LiveData<Unit>) {
        event.observe(viewLifecycleOwner) {
            openDetails(viewModel.getMoreInformationConfig())
        }
    }

    /**
     * Only the GTIN is carried over; the other three fields of the new input are null.
     */
    override fun onRefresh(event: LiveData<String>) {
        // Another color of the same article is shown on this screen, with the same config.
        event.observe(viewLifecycleOwner) { gtin ->
            viewModel.input.value = IdentifyInput(gtin, null, null, null)
        }
    }

    /** Availability (remote stock, every size) is shown where the config's sizes widget shows all sizes. */
    override fun bindSizeList(output: MediatorLiveData<AvailabilityInputModel>) {
        // For example, a `TallaNixWidget` with `showAllSizes` = true turns availability on.
        // Auto-select is always off here.
        output.safeAddSource(viewModel.config) { identifyConfig ->
            identifyConfig.subWidgets.filterIsInstance<TallaNixWidget>().firstOrNull()?.let {
                output.value = AvailabilityInputModel(isAvailabilityEnabled = it.showAllSizes, isAutoSelectEnabled = false)
            }
        }
    }

    /** A size selected directly is shown on this screen, with the same config. */
    override fun bindSizeSelection(output: LiveData<String>) {
        output.observe(viewLifecycleOwner) { gtin ->
            viewModel.input.value = IdentifyInput(gtin, null, null, null)
        }
    }

    /** A tapped size opens its details with this screen's config. */
    override fun bindSizeEvents(output: LiveData<String>) {
        // A tap before any config has arrived is ignored by `return@observe`.
        output.observe(viewLifecycleOwner) { gtin ->
            startActivity(IdentifyDetailActivity.createIntent(requireContext(), IdentifyInput(gtin, null, null, null),
                viewModel.config.value ?: return@observe))
        }
    }

    override fun connectLocationBarInput(input: MediatorLiveData<LocationBarWidgetInputModel>) {
        // The selected site ID is read once, when the bar connects. With no site selected, nothing
        // is posted.
        val siteId = SelectedSiteRepositoryModule.provideSelectSiteRepository(requireContext()).getSelectedSiteId()
        siteId?.let { input.postValue(LocationBarWidgetInputModel.Single(it)) }
    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // Only the entries of the whitelist that are `Class` objects are passed to the bar.
        input.safeAddSource(viewModel.config) { input.value = it.whitelistedMessageBarMessages.filterIsInstance<Class<*>>() }
    }
}
