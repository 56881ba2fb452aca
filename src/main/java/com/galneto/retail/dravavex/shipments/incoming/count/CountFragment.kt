/*
 * Runs the count screen of an incoming shipment. It inflates a data-bound layout around the view
 * model that CountModule returns, and fills a pager with a just-counted list and a difference-list
 * option widget. It turns the view model's dialog events into Material alert dialogs whose buttons
 * report back to the view model. Widget events are handed up through CountModule, and those bound
 * for the identify screen first tell the view model that navigation is starting.
 * DifferenceWidgetsHost gives the progress and difference-list wiring to any screen that
 * implements it, and toExpectedInShipmentModels reshapes tapped articles for the activity.
 */
package com.galneto.retail.dravavex.shipments.incoming.count

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.countprogress.CountProgressBarWidgetInputModel
import app.difference.DifferenceListArticleModel
import app.difference.DifferenceListOptionModel
import app.garderen.ExpectedInShipmentModel
import app.lifecycle.observeSourceOnMain
import app.pager.CountPagerAdapter
import app.pager.FragmentRegistry
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import com.galneto.retail.domain.counting.justcountedlist.JustCountedInfoModel
import com.galneto.retail.domain.shipments.incoming.count.PriraLorSessionModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingCountFragmentBinding
import com.galneto.retail.dravavex.widget.countprogressbar.CountProgressBarWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.optionlist.Gtin
import com.galneto.retail.dravavex.widget.justcountedlist.JustCountedListWidgetFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The count screen of an incoming shipment, run by [CountModule] and its [CountViewModel]. The
 * pager shows the just-counted list and the difference list options.
 */
class CountFragment :
    Fragment(),
    DifferenceWidgetsHost,
    JustCountedListWidgetFragment.Contract {

    /** What CountModule needs from the hosting activity. */
    interface Contract {
        fun connectToNavigateToCheckEvent(event: LiveData<Unit>)
        fun connectToNavigateToQuadaTiaEvent(event: LiveData<Unit>)
        fun connectToOverLongPressedEvent(event: LiveData<Gtin>)
        fun connectToJustCountedItemLongPressedEvent(event: LiveData<String>)
        fun connectToOptionItemTappedEvent(event: LiveData<ExpectedInShipmentModel>)
        fun connectToOptionHeaderLongPressedEvent(event: LiveData<DifferenceListOptionModel>)
    }

    // Only one dialog is kept; each new dialog dismisses the previous one.
    private var dialog: AlertDialog? = null

    /**
     * Not cached: every use asks CountModule.currentViewModel(this) again, so the fragment keeps
     * no reference of its own to the view model.
     */
    private val viewModel get() = CountModule.currentViewModel(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ShipmentsIncomingCountFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Without a lifecycle owner the layout's LiveData bindings would not update; tying them to
        // the view lifecycle stops updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = CountPagerAdapter(this, FragmentRegistry())
        // Pages are added in order, so the just-counted list is the first page and the option
        // widget the second.
        adapter.addFragment(JustCountedListWidgetFragment())
        adapter.addFragment(DifferenceListOptionWidgetFragment())
        adapter.setShowAll(true)
        binding.fragmentCountPager.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so the module is connected again whenever the view is
        // recreated.
        CountModule.connectToContract(this)
        // This is the only one of the four dialogs left cancelable. Dismissing it by back or by an
        // outside tap calls neither onResetConfirmed nor onResume.
        viewModel.showResetDialogEvent.observe(viewLifecycleOwner) {
            show(MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.discard_dialog_title)
                .setMessage(R.string.discard_dialog_message)
                .setPositiveButton(R.string.discard_dialog_positive) { _, _ -> viewModel.onResetConfirmed() }
                .setNegativeButton(R.string.discard_dialog_negative) { _, _ -> viewModel.onResume() })
        }
        // Its positive button calls the same onResetConfirmed as the discard dialog. "Keep" has a
        // null listener, so it only closes the dialog.
        viewModel.showPromptClearPreviouslyScannedItemsDialogEvent.observe(viewLifecycleOwner) {
            show(MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.receive_scan_clear_previous_items_title)
                .setMessage(R.string.receive_scan_clear_previous_items_message)
                .setPositiveButton(R.string.receive_scan_clear_previous_items_clear) { _, _ -> viewModel.onResetConfirmed() }
                .setNegativeButton(R.string.receive_scan_clear_previous_items_keep, null)
                .setCancelable(false))
        }
        // The dialog is not cancelable, so the user must pick a button and the view model always
        // hears either the confirm or the cancel call.
        viewModel.showManyOversWarningDialogEvent.observe(viewLifecycleOwner) {
            show(MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.receive_scan_many_overs_title)
                .setMessage(R.string.receive_scan_many_overs_message)
                .setPositiveButton(R.string.receive_scan_many_overs_continue) { _, _ -> viewModel.onConfirmIgnoreManyOversWarning() }
                .setNegativeButton(R.string.receive_scan_many_overs_cancel) { _, _ -> viewModel.onTooManyOversWarningDialogCanceled() }
                .setCancelable(false))
        }
        viewModel.showPromptPrintRemainingLabelsDialogEvent.observe(viewLifecycleOwner) {
            show(MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.receive_scan_print_remaining_labels_title)
                .setMessage(R.string.receive_scan_print_remaining_labels_message)
                .setPositiveButton(R.string.receive_scan_print_remaining_labels_print) { _, _ -> viewModel.onPrintRemainingLabelsConfirmed() }
                .setNegativeButton(R.string.receive_scan_print_remaining_labels_skip) { _, _ -> viewModel.onPrintRemainingLabelsDismissed() }
                .setCancelable(false))
        }
    }

    /**
     * This is the same call the discard dialog's negative button makes, so cancelling a discard
     * behaves like a resume.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onDestroyView() {
        // Dismissed here so no dialog outlives the view it was shown from.
        dialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * The previous dialog is dismissed before the new one is shown, which keeps at most one dialog
     * open. builder.show() both creates and shows the dialog and returns it for later dismissal.
     */
    private fun show(builder: MaterialAlertDialogBuilder) {
        dialog?.dismiss()
        dialog = builder.show()
    }

    /** Events that open the identify screen stop reader interaction first. */
    private fun <T> LiveData<T>.beforeIdentify(): LiveData<T> = map {
        // map is lazy, so this runs once for each value only while the returned LiveData has an
        // active observer. The notice reaches the view model before the value reaches that
        // observer, and the value itself passes through unchanged.
        viewModel.onStartingIdentifyNavigation()
        it
    }

    // region - DifferenceWidgetsHost -

    override fun getProgressSource() = viewModel.countProgressBarResourceConfig

    /**
     * Read from the view model on each access, as are differenceListInfo and the progress source.
     */
    override val progress get() = viewModel.countProgress

    override val differenceListInfo get() = viewModel.differenceListStructure

    /** The option widget's header long press. */
    @Suppress("UNCHECKED_CAST")
    override fun onOptionDrop(event: LiveData<*>) {
        // The event is cast to carry DifferenceListOptionModel values and wrapped so that the
        // identify navigation notice comes before each one.
        CountModule.propagateOptionLongPressedEventUp(this, (event as LiveData<DifferenceListOptionModel>).beforeIdentify())
    }

    /** The option widget's long press on an over article. */
    @Suppress("UNCHECKED_CAST")
    override fun onOptionRemoved(event: LiveData<*>) {
        // Gtin values from an over article's long press get the same identify wrapping before
        // being passed up.
        CountModule.propagateOverLongPressedEventUp(this, (event as LiveData<Gtin>).beforeIdentify())
    }

    /** A tapped article opens what the shipments expect of it. */
    override fun onOptionAction(event: LiveData<*>) {
        // Unlike the long presses, a tap is not wrapped with beforeIdentify, so
        // onStartingIdentifyNavigation is not called for it.
        CountModule.propagateOptionItemTappedEventUp(this, event.toExpectedInShipmentModels())
    }

    // endregion

    // region - JustCountedListWidgetFragment.Contract -

    override val locationId: String
        get() = PriraLorSessionModule.getInstance().locationId

    override fun connectJustCountedListInput(justCountedListInput: MediatorLiveData<JustCountedInfoModel>) {
        // postValue hands each value to the main thread later; if several are posted before that
        // happens, only the last one reaches the widget.
        justCountedListInput.observeSourceOnMain(CountModule.provideJustCountedInfo()) { justCountedListInput.postValue(it) }
    }

    override fun connectJustCountedListItemLongPressedEvent(event: LiveData<String>) {
        // Long-pressed item strings get the identify wrapping before they go up to the module.
        CountModule.propagateJustCountedItemLongPressedEventUp(this, event.beforeIdentify())
    }

    // endregion
}

/**
 * The count progress bar and difference list option widgets of the count and check screens, fed
 * from the screen's view model.
 */
interface DifferenceWidgetsHost :
    CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks,
    DifferenceListOptionWidgetFragment.OptionWidgetCallbacks {

    /**
     * Implementers only supply these two streams; bindProgress and onOptionInput below forward
     * them into the widgets' own mediators.
     */
    val progress: LiveData<CountProgressBarWidgetInputModel>
    val differenceListInfo: LiveData<DifferenceListInfoModel>

    override fun bindProgress(input: MediatorLiveData<CountProgressBarWidgetInputModel>) {
        input.observeSourceOnMain(progress) { input.postValue(it) }
    }

    /**
     * Fixed answers: the group is always shown expanded and the option always checked.
     */
    override fun isGroupExpanded() = true

    override fun isOptionChecked() = true

    override fun onOptionInput(target: MediatorLiveData<DifferenceListInfoModel>) {
        target.observeSourceOnMain(differenceListInfo) { target.postValue(it) }
    }

    /**
     * Option changes are ignored by every host that keeps this default.
     */
    override fun onOptionChanged(event: LiveData<*>) = Unit
}

/**
 * The option widget's tapped articles as the expected-in-shipments model. A missing option or code
 * becomes an empty string; articles without article data are dropped.
 */
@Suppress("UNCHECKED_CAST")
internal fun LiveData<*>.toExpectedInShipmentModels(): LiveData<ExpectedInShipmentModel> {
    // MediatorLiveData observes its source only while it has an active observer of its own, so
    // tapped articles flow only while the activity listens.
    val expected = MediatorLiveData<ExpectedInShipmentModel>()
    // For example, an article with option null and code "A1" gives option "" and code "A1", while
    // gtin and sizeDescription pass through as they are. A model whose article is null emits
    // nothing, and the last value stays in place.
    expected.addSource(this as LiveData<DifferenceListArticleModel>) { model ->
        model.article?.let { article ->
            expected.value = ExpectedInShipmentModel(article.gtin, article.option ?: "", article.sizeDescription, article.code ?: "", model.countExpected)
        }
    }
    return expected
}
