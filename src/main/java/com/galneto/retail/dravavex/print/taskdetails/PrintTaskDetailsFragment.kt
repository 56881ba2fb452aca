/*
 * Shows the details of a print task. It binds the print task view model to the screen layout and
 * turns its remainingQuantity and completed events into dialogs that cannot be dismissed; their
 * buttons call cancelPrint or resumePrint. The child widgets (message bar, location bar, article
 * info, item count) are filled through callbacks that get LiveData to post into or observe. Each
 * callback fetches the view model or host listener again from the activity through
 * PrintTaskDetailsProviders instead of keeping a field. onViewCreated then binds the task details.
 */
package com.galneto.retail.dravavex.print.taskdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget
import app.databinding.ScreenContentBinding
import app.identify3.IdentifyStateFactory.INSTANCE as IdentifyStateFactory
import app.lifecycle.MediatorSources.observeSourceOnMain
import app.message.CriticalAlert
import app.message.IntWarningExcludingTypes
import app.message.PrinterNameWarning
import app.print.task.PrintTaskViewModel
import app.resources.R
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import com.galneto.retail.domain.print.model.PrintJobModel
import com.galneto.retail.dravavex.article.ArticleImageActivity
import com.galneto.retail.dravavex.identify.IdentifyDetailActivity
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetFragment
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import com.galneto.retail.dravavex.print.taskdetails.PrintTaskDetailsProviders.INSTANCE as PrintTaskDetailsProviders
import identify.IdentifyConfig
import identify.IdentifyInput
import locationbar.LocationBarViewModels
import locationbar.LocationSelection

class PrintTaskDetailsFragment :
  Fragment(),
  MessageBarWidgetFragment.MessageBarActions,
  LocationBarViewModels.StateReceiver,
  ArticleInfoWidgetFragment.Callbacks,
  ItemCountWidgetFragment.ItemCountActions {

  /**
   * Holds the dialog currently shown; each observer dismisses it before replacing it, so a new
   * event never stacks a second dialog.
   */
  private var dialog: AlertDialog? = null

  private fun observeErrorDialog(viewModel: PrintTaskViewModel, container: ViewGroup?) {
    viewModel.remainingQuantity.observe(viewLifecycleOwner) {
      dialog?.dismiss()
      // The emitted remaining quantity fills the string's format argument and is shown as the
      // message under a generic error title.
      val title = getString(R.string.dialog_non_printing_labels_title, it)
      dialog =
        DialogBuilder(requireContext())
          .setView(LayoutInflater.from(context).inflate(R.layout.dialog_print_task, container, false))
          .setTitle(R.string.error)
          .setMessage(title)
          .setCancelable(false)
          .setPositiveButton(R.string.cancel) { _, _ -> viewModel.cancelPrint() }
          .setNegativeButton(R.string.ok) { _, _ -> viewModel.resumePrint() }
          .show()
    }
  }

  private fun observeConfirmDialog(viewModel: PrintTaskViewModel, container: ViewGroup?) {
    // Same dialog pattern for completion: the confirm button calls cancelPrint and ok calls
    // resumePrint.
    viewModel.completed.observe(viewLifecycleOwner) {
      dialog?.dismiss()
      dialog = DialogBuilder(requireContext())
        .setView(LayoutInflater.from(context).inflate(R.layout.dialog_print_task, container, false))
        .setTitle(R.string.dialog_is_completed_title)
        .setMessage(R.string.dialog_is_completed_description)
        .setCancelable(false)
        .setPositiveButton(R.string.dialog_is_completed_confirm) { _, _ -> viewModel.cancelPrint() }
        .setNegativeButton(R.string.ok) { _, _ -> viewModel.resumePrint() }
        .show()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Fetched through PrintTaskDetailsProviders from the host activity; the widget callbacks below
    // fetch it the same way.
    val viewModel = PrintTaskDetailsProviders.getViewModel(requireActivity())
    val binding = ScreenContentBinding.inflate(inflater, container, false).apply {
      this.lifecycleOwner = viewLifecycleOwner
      setViewModel(viewModel)
    }
    // Both dialog observers use viewLifecycleOwner, so they are registered again each time the
    // view is recreated.
    observeErrorDialog(viewModel, container)
    observeConfirmDialog(viewModel, container)
    return binding.root
  }

  override fun onDestroy() {
    // Dismisses any open dialog so it does not outlive the fragment.
    dialog?.dismiss()
    super.onDestroy()
  }

  override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
    // Message types the message bar should show on this screen, posted to the main thread.
    input.postValue(listOf(CriticalAlert::class.java, PrinterNameWarning::class.java, IntWarningExcludingTypes::class.java))
  }

  /**
   * Item counts are labelled with the picked_label plural resource.
   */
  override fun getCountModel(): ItemCountConfig = ItemCountConfig(R.plurals.picked_label)

  override fun deliverState(input: MutableLiveData<LocationSelection>) {
    // The location bar shows only the location taken from the host listener's locationId.
    input.postValue(LocationSelection.Single(PrintTaskDetailsProviders.getListener(requireActivity()).locationId))
  }

  override fun onCountUpdated(input: MutableLiveData<ItemCountModel>) {
    // Copies each itemCount value straight into the widget's input; setting value is allowed here
    // because observers run on the main thread.
    PrintTaskDetailsProviders.getViewModel(requireActivity()).itemCount.observe(viewLifecycleOwner) {
      input.value = it
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the task details through PrintTaskDetailsProviders once the view exists.
        PrintTaskDetailsProviders.bindTaskDetails(requireActivity())
    }

    override fun onChanged(input: MediatorLiveData<IdentifyInput>) {
    // Each value of the view model's input is wrapped in IdentifyInput and set on the widget's
    // input.
    observeSourceOnMain(input, PrintTaskDetailsProviders.getViewModel(requireActivity()).input) {
      input.value = IdentifyInput(it)
    }
  }

  override fun onAssignStatusRequested(event: LiveData<String>) {
    // Each emitted GTIN opens the article image screen under the product detail title.
    event.observe(viewLifecycleOwner) { gtin ->
      ArticleImageActivity.start(
        requireContext(),
        getString(R.string.title_product_detail),
        gtin
      )
    }
  }

  override fun onAssignStatusHelpRequested(event: LiveData<Unit>) {
    val viewModel = PrintTaskDetailsProviders.getViewModel(requireActivity())

    // The identify input is read when the event fires, not when the observer is registered, so it
    // reflects the latest input.
    event.observe(viewLifecycleOwner) {
      startActivity(
        IdentifyDetailActivity.createIntent(
          requireContext(),
          IdentifyInput(viewModel.requireInput()),
          IdentifyConfig(
            R.string.title_product_detail,
            true,
            true, emptyList<Class<*>>(),
            false,
            IdentifyStateFactory.inactiveRules()
          )
        )
      )
    }
  }

  override fun onPresentationChanged(config: MediatorLiveData<ArticleInfoWidget>) {
    // Posts the default property set together with an identify state built for the product detail
    // title.
    config.postValue(ArticleInfoWidget(ArticleInfoWidget.defaultPropertySet(), IdentifyStateFactory.createState(R.string.title_product_detail, false)))
  }

  /**
   * Implemented by PrintTaskDetailsActivity, which supplies the location and task ids and receives
   * label preview events.
   */
  interface PrintTaskDetailsHost {
    val locationId: String
    val printTaskId: Long
    fun observeLabelPreview(event: LiveData<PrintJobModel>)
  }
}
