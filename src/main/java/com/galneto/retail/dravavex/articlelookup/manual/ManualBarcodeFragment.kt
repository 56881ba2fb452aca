/*
 * Shows a manual barcode input bound to a BarcodeViewModel (imported as
 * ArticleLookupManualViewModel) that is fetched from ManualBarcodeViewModelHelper.INSTANCE.
 * onCreateView binds the view model to an AbstractThreeTextBinding and subscribes to its
 * clearEvent and messageEvent. Each of those events replaces any open dialog with a new alert that
 * cannot be cancelled. As BarcodeInputWidgetCallbacks it pushes each entered barcode into the view
 * model with setBarcode and calls submitSearch on close events. The single dialog field is shared
 * by both observers and onDestroy, so at most one tracked alert is open at a time.
 */
package com.galneto.retail.dravavex.articlelookup.manual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.dravavex.widget.barcode.BarcodeInputWidgetFragment.BarcodeInputWidgetCallbacks
import app.databinding.AbstractThreeTextBinding
import app.article2.ArticleLookupConfig
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import resources.R
import app.scan.barcode.BarcodeViewModel as ArticleLookupManualViewModel
import com.galneto.retail.dravavex.articlelookup.manual.ManualBarcodeViewModelHelper.INSTANCE as ManualBarcodeViewModelProvider

class ManualBarcodeFragment : Fragment(), BarcodeInputWidgetCallbacks {

    /**
     * ManualBarcodeActivity implements this contract by supplying the lookup config and a hook
     * that consumes a LiveData of barcode strings.
     */
    interface Host {

        val config: ArticleLookupConfig

        fun observeEvents(event: LiveData<String>)
    }

    /**
     * The message dialog.
     */
    private var dialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resolve the view model
        val viewModel = ManualBarcodeViewModelProvider.getViewModel(this)

        // Inflate the layout
        val binding = AbstractThreeTextBinding.inflate(inflater, container, false)

        // Set the binding options
        binding.setLifecycleOwner(viewLifecycleOwner)
        // The lifecycle owner is set to the view's lifecycle, so LiveData bound in the layout
        // updates only while the view exists.
        binding.setViewModel(viewModel)

        // Observe the live data events
        observeViewModel(viewModel)

        // Return the view (root of the fragment set for databinding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // syncArticleNumber runs here because the view and viewLifecycleOwner exist by this point.
        ManualBarcodeViewModelProvider.syncArticleNumber(this)
    }

    /**
     * Alerts are built on requireActivity(), so this dismisses the last one before the fragment
     * goes away instead of leaving it tied to the activity.
     */
    override fun onDestroy() {
        // Hide (possible) dialog
        dialog?.dismiss()

        super.onDestroy()
    }

    /**
     * Observe the given view model.
     */
    private fun observeViewModel(viewModel: ArticleLookupManualViewModel) {
        // Observe the events
        observeNotice(viewModel)
        // Both observers use viewLifecycleOwner, so they are removed with the view and registered
        // again when onCreateView runs for a new view.
        observeMessageDialog(viewModel)
    }

    /**
     * Observe the [viewModel]'s [ArticleLookupManualViewModel.clearEvent] event.
     */
    private fun observeNotice(viewModel: ArticleLookupManualViewModel) {
        // The emitted value is ignored, and any emission shows the empty-barcode notice. The OK
        // button only closes the alert, and setCancelable(false) stops back presses and outside
        // taps from dismissing it.
        viewModel.clearEvent.observe(viewLifecycleOwner, Observer {
            // Hide (possible) dialog
            dialog?.dismiss()

            // Show dialog
            dialog = MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.article_lookup_title)
                .setMessage(R.string.empty_barcode_entered)
                .setPositiveButton(R.string.ok) { _, _ -> }
                .setCancelable(false)
                .show()
        })
    }

    /**
     * Observe the [viewModel]'s [ArticleLookupManualViewModel.messageEvent] event.
     */
    private fun observeMessageDialog(viewModel: ArticleLookupManualViewModel) {
        // The message becomes the second format argument of warning_unknown_barcode, after the
        // barcode_questionmark text.
        viewModel.messageEvent.observe(viewLifecycleOwner, Observer { message ->
            // Hide (possible) dialog
            dialog?.dismiss()

            // Show dialog
            dialog = MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.warning_title)
                .setMessage(getString(R.string.warning_unknown_barcode, getString(R.string.barcode_questionmark), message))
                .setPositiveButton(R.string.ok) { _, _ -> }
                .setCancelable(false)
                .show()
        })
    }

    override fun observeBarcodeInput(event: LiveData<String>) {
        // This observer is owned by the fragment, not its view, so it survives view recreation
        // until the fragment is destroyed. Calling it again after the view is recreated adds a
        // second observer.
        event.observe(this, Observer { barcode ->
            // Resolve the view model
            ManualBarcodeViewModelProvider.getViewModel(this).setBarcode(barcode!!)
        })
    }

    override fun observeCloseEvents(event: LiveData<Unit>) {
        // Reading viewLifecycleOwner throws when the fragment has no view, so this callback must
        // be invoked between onCreateView and onDestroyView.
        event.observe(viewLifecycleOwner, Observer {
            // Resolve the view model and submit the search
           with(ManualBarcodeViewModelProvider.getViewModel(this)) {
               submitSearch()
           }
        })
    }

}
