/*
 * Hosts the print-article screen: it inflates a data-bound layout around a print view model and
 * answers the callbacks of its message-bar, location-bar, article-info and tag-quantity widgets.
 * Each callback hands in a LiveData that the fragment either observes, to open an activity, change
 * the model or show a dialog, or fills with the setup the widget should use. The model and host
 * data come from PrintArticleBinder keyed by the current activity, and bind(this) runs only once
 * the view exists. The dialogs share one field, so each new one replaces the last.
 */
package com.galneto.retail.dravavex.print.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget
import com.galneto.retail.dravavex.databinding.PrintArticleFragmentBinding as FragmentPrintArticleBinding
import app.identify3.IdentifyStateFactory.INSTANCE as IdentifyStateFactory
import app.lifecycle.MediatorSources
import app.message.CriticalAlert
import app.message.IntWarningExcludingTypes
import app.message.PrinterNameWarning
import app.print2.PrintViewModel
import app.printer4.QuadaTia
import app.printer4.QuadaTia.EmptyQuadaTia
import app.printer4.QuadaTia.ExceedsMaximumQuadaTia
import app.printer4.QuadaTia.TooLowQuadaTia
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.article.ArticleImageActivity
import com.galneto.retail.dravavex.identify.IdentifyDetailActivity
import com.galneto.retail.dravavex.print.article.tagquantity.TagQuantityWidgetFragment
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import identify.IdentifyConfig
import identify.IdentifyInput
import locationbar.LocationBarViewModels
import locationbar.LocationSelection
import print.PrintParameters

class PrintArticleFragment : Fragment(),
        MessageBarWidgetFragment.MessageBarActions,
        LocationBarViewModels.StateReceiver,
        ArticleInfoWidgetFragment.Callbacks,
        TagQuantityWidgetFragment.Callbacks {
    /**
     * Holds the one alert on screen. Each builder first dismisses the previous alert, so alerts
     * never stack, and onDestroyView dismisses it so no window outlives the view.
     */
    private var dialog: AlertDialog? = null

    override fun onAssignStatusRequested(event: LiveData<String>) {
        // Observed with the fragment itself as owner, so this observer lasts for the fragment's
        // whole lifecycle rather than just its view's. Each emitted GTIN opens the article image
        // screen under the status title.
        event.observe(this) { gtin ->
            ArticleImageActivity.start(
                    context = requireContext(),
                    title = getString(R.string.print_messagebar_status_title),
                    gtin = gtin)
        }
    }

    override fun onAssignStatusHelpRequested(event: LiveData<Unit>) {
        // Builds the identify request from the host's current GTIN at the moment of the event, not
        // at registration time, asking for the factory's inactive rules.
        event.observe(this) {
            val input = IdentifyInput(PrintArticleBinder.instance.getFragmentApi(requireActivity()).gtin)
            val title = R.string.print_messagebar_status_title
            val requestedRules = IdentifyStateFactory.inactiveRules()

            startActivity(IdentifyDetailActivity.createIntent(requireContext(), input, IdentifyConfig(
                    title,
                    true,
                    true, emptyList<Class<*>>(),
                    false,
                    requestedRules
            )))
        }
    }

    override fun onMessageBarEvent(event: MutableLiveData<Any>) {
        // The print status value is ignored; every emission is turned into a Unit pulse on the
        // message bar's event.
        PrintArticleBinder.instance.createViewModel(requireActivity()).printStatus.observe(viewLifecycleOwner) {
            event.value = Unit
        }
    }

    override fun onQuantityEvent(event: LiveData<QuadaTia>) {
        // No container is passed, so the dialog view is inflated without a parent.
        event.observe(viewLifecycleOwner) { quantityResult ->
            showQuantityDialog(quantityResult, null)
        }
    }

    override fun onPresentationChanged(config: MediatorLiveData<ArticleInfoWidget>) {
        // Sets the widget's setup once, with the default property set and a non-active state
        // titled like the status screen.
        config.value = ArticleInfoWidget(
                ArticleInfoWidget.defaultPropertySet(),
                IdentifyStateFactory.createState(R.string.print_messagebar_status_title, false)
        )
    }

    override fun onIntegerEvent(event: LiveData<Int>) {
        // Forwards each quantity chosen in the tag-quantity widget straight to the view model.
        event.observe(viewLifecycleOwner) { quantity ->
            PrintArticleBinder.instance.createViewModel(requireActivity()).setQuantity(quantity)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val model = PrintArticleBinder.instance.createViewModel(requireActivity())
        val binding = FragmentPrintArticleBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, the LiveData expressions in the layout would not update the
        // bound views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(model)

        // All three observers are tied to viewLifecycleOwner, so they are dropped with the view
        // and set up again when it is recreated.
        observeErrorDialog(model, container)
        observeConfirmDialog(model, container)
        observeQuantityResult(model, container)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding waits until the view exists, because the callbacks above observe with
        // viewLifecycleOwner.
        PrintArticleBinder.instance.bind(this)
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        super.onDestroyView()
    }

    private fun observeErrorDialog(model: PrintViewModel, container: ViewGroup?) {
        model.articleNotFoundEvent.observe(viewLifecycleOwner) {
            // Confirming the not-found alert calls emitFinish on the model, which ends the flow.
            dialog?.dismiss()

            dialog = MaterialAlertDialogBuilder(requireContext())
                    .setView(LayoutInflater.from(context).inflate(R.layout.alert_dialog_view, container, false))
                    .setTitle(R.string.print_notfound_alert_title)
                    .setMessage(R.string.print_notfound_alert_message)
                    .setPositiveButton(R.string.ok) { _, _ -> model.emitFinish() }
                    .show()
        }
    }

    private fun observeConfirmDialog(model: PrintViewModel, container: ViewGroup?) {
        model.rfidNotTaggedEvent.observe(viewLifecycleOwner) {
            // The alert cannot be cancelled by tapping outside it, so the user must pick cancel,
            // which only closes it, or print, which calls printLabel.
            dialog?.dismiss()

            dialog = MaterialAlertDialogBuilder(requireContext())
                    .setView(LayoutInflater.from(context).inflate(R.layout.alert_dialog_view, container, false))
                    .setTitle(R.string.print_alert_title)
                    .setMessage(R.string.print_alert_rfidnottagged_message)
                    .setCancelable(false)
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .setPositiveButton(R.string.print) { _, _ -> model.printLabel() }
                    .show()
        }
    }

    private fun observeQuantityResult(model: PrintViewModel, container: ViewGroup?) {
        // Print errors arrive as QuadaTia results and share the quantity dialog with the widget's
        // quantity events.
        model.printErrorEvent.observe(viewLifecycleOwner) { quantityResult ->
            showQuantityDialog(quantityResult, container)
        }
    }

    private fun showQuantityDialog(quantityResult: QuadaTia, container: ViewGroup?) {
        dialog?.dismiss()

        // The close button has a null listener, so it only dismisses the dialog.
        dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(LayoutInflater.from(requireContext()).inflate(R.layout.alert_dialog_view, container, false))
            .setTitle(R.string.print_alert_quantity_title)
            .setMessage(quantityMessage(quantityResult))
            .setPositiveButton(R.string.close, null)
            .show()
    }

    /**
     * Only failure variants may be passed here; AllowedQuadaTia throws
     * IllegalArgumentException, so callers must filter it out first.
     */
    private fun quantityMessage(quantityResult: QuadaTia) = when (quantityResult) {
        is ExceedsMaximumQuadaTia -> getString(R.string.print_alert_quantity_exceedsmaximum_message,
                quantityResult.quantity, quantityResult.maximumQuantity)
        is TooLowQuadaTia -> getString(R.string.print_alert_quantity_mustbehigher_message, quantityResult.maximumQuantity)
        is EmptyQuadaTia -> getString(R.string.print_alert_quantity_mustbesetfirst_message, quantityResult.maximumQuantity)
        else -> throw IllegalArgumentException("Only error messages allowed")
    }

    /**
     * Tells the message bar which message classes to show: critical alerts, printer name warnings
     * and integer warnings.
     */
    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        input.value = listOf(CriticalAlert::class.java, PrinterNameWarning::class.java, IntWarningExcludingTypes::class.java)
    }

    override fun deliverState(input: MutableLiveData<LocationSelection>) {
        // Always gives a single location, taken from the host's print parameters.
        input.value = LocationSelection.Single(PrintArticleBinder.instance.getFragmentApi(requireActivity()).printViewModel.locationId)
    }

    override fun onChanged(input: MediatorLiveData<IdentifyInput>) {
        // Keeps the identify input in step with the model's GTIN: each new GTIN is wrapped in a
        // fresh IdentifyInput.
        MediatorSources.observeSource(
                input,
                PrintArticleBinder.instance.createViewModel(requireActivity()).gtin) { gtin ->
            input.value = IdentifyInput(gtin)
        }
    }

    /**
     * Contract the hosting activity fulfils: it supplies the GTIN being printed and the print
     * parameters read here, and receives the message, warning and error events.
     */
    interface Host {
        val gtin: String
        val printViewModel: PrintParameters

        fun onShowMessage(event: LiveData<Unit>)
        fun onShowWarning(event: LiveData<Unit>)
        fun onShowError(event: LiveData<Unit>)
    }
}
