/*
 * Hosts the offsite check screen: it builds the binding and pager, then acts as the callback
 * target for the progress-bar, difference-option and just-counted widgets. Each widget hands in a
 * MediatorLiveData, which is fed from the matching view-model LiveData, and long-press events from
 * the widgets go to CheckModule. The view model's dialog events are turned into dialogs here, and
 * each button reports back to the view model. onCreateView sets up the views first; onViewCreated
 * then connects to CheckModule, takes over the back button and observes the dialog events.
 */
package com.galneto.retail.dravavex.offsite.check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.countprogress.CountProgressBarWidgetInputModel
import app.countprogress.StockCountModel
import app.difference.DifferenceListOptionModel
import app.lifecycle.observeSourceOnMain
import app.pager.CountPagerAdapter
import app.pager.FragmentRegistry
import app.resources.ResourceIds2
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import com.galneto.retail.domain.counting.justcountedlist.JustCountedInfoModel
import com.galneto.retail.domain.offsite.UseCase
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.OffsiteCheckFragmentBinding
import com.galneto.retail.dravavex.widget.countprogressbar.CountProgressBarWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetFragment
import com.galneto.retail.dravavex.widget.justcountedlist.JustCountedListWidgetFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The offsite check screen, run by [CheckModule] and its [CheckViewModel]. The pager shows the
 * just-counted list and, for a COUNT, the difference list options; finishing goes through the
 * view model's dialogs.
 */
class CheckFragment :
    Fragment(),
    CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks,
    DifferenceListOptionWidgetFragment.OptionWidgetCallbacks,
    JustCountedListWidgetFragment.Contract {

    /** What CheckModule needs from the hosting activity. */
    interface Contract {
        fun connectToItemHeaderLongPressedEvent(event: LiveData<String>)
        fun connectToOptionHeaderLongPressedEvent(event: LiveData<DifferenceListOptionModel>)
        fun connectToCloseFeatureEvent(event: LiveData<Unit>)
        fun connectToCloseScreenEvent(event: LiveData<Unit>)
    }

    // Only one dialog is kept; each new dialog dismisses the previous one.
    private var dialog: AlertDialog? = null

    /**
     * A getter with no backing field, so each use calls CheckModule.currentViewModel(this) again
     * instead of keeping a reference across the fragment's lifetime.
     */
    private val viewModel get() = CheckModule.currentViewModel(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OffsiteCheckFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Using the view's lifecycle means data-bound LiveData stops updating when the view is
        // destroyed, even while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = CountPagerAdapter(this, FragmentRegistry())
        adapter.addFragment(JustCountedListWidgetFragment())
        // The difference-list option page exists only for the COUNT use case, so any other use
        // case gets a pager with just the one just-counted page.
        if (viewModel.useCase == UseCase.COUNT) adapter.addFragment(DifferenceListOptionWidgetFragment())
        adapter.setShowAll(true)
        binding.fragmentCountPager.adapter = adapter
        // On recreation the child fragment manager restores the progress-bar fragment itself, so
        // it is added only on a first creation to avoid replacing it with a fresh instance.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(binding.countProgressbarWidgetContainer.id, CountProgressBarWidgetFragment())
                .commit()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CheckModule.connectToContract(this)
        // The callback is enabled from the start and is removed with the view, so while the view
        // exists every back press goes to the view model rather than the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.onBackPressed()
        })
        viewModel.showFinishConfirmationDialogEvent.observe(viewLifecycleOwner) {
            // OK confirms the finish; Cancel has no listener, so it only closes the dialog and the
            // view model is not told.
            show(MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.stock_count_confirm_finish_title)
                .setMessage(R.string.stock_count_confirm_finish_short)
                .setPositiveButton(R.string.ok) { _, _ -> viewModel.onFinishConfirmed() }
                .setNegativeButton(R.string.cancel, null))
        }
        viewModel.showProgressDialogEvent.observe(viewLifecycleOwner) {
            // With no buttons and cancelling turned off, this dialog stays up until show()
            // replaces it with the next dialog or onDestroyView dismisses it.
            show(MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.stock_count_transfer_one_title)
                .setMessage(R.string.stock_count_transfer_one_short)
                .setCancelable(false))
        }
        viewModel.showFailedDialogEvent.observe(viewLifecycleOwner) {
            // Both OK and a cancel (back press or outside tap) call onDialogDismissed, so the view
            // model hears about the close whichever way it happens.
            show(MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.stock_count_transfer_two_title)
                .setMessage(R.string.stock_count_transfer_two_short)
                .setPositiveButton(R.string.ok) { _, _ -> viewModel.onDialogDismissed() }
                .setOnCancelListener { viewModel.onDialogDismissed() })
        }
        viewModel.showThumbsUpDialogEvent.observe(viewLifecycleOwner) {
            // Cancelling is turned off, so OK is the only way out and onThumbsUpDialogDismissed is
            // always the call that follows.
            show(MaterialAlertDialogBuilder(requireContext())
                .setView(R.layout.layout_dialog_finish)
                .setPositiveButton(R.string.ok) { _, _ -> viewModel.onThumbsUpDialogDismissed() }
                .setCancelable(false))
        }
        viewModel.showWillUploadLaterDialogEvent.observe(viewLifecycleOwner) {
            show(MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.mixed_stock_is_sync)
                .setMessage(R.string.mixed_stock_is_sync_short)
                .setPositiveButton(R.string.ok) { _, _ -> viewModel.onWillUploadLaterDialogDismissed() }
                .setCancelable(false))
        }
    }

    override fun onDestroyView() {
        // Dismissed here so no dialog outlives the view it was shown from.
        dialog?.dismiss()
        super.onDestroyView()
    }

    private fun show(builder: MaterialAlertDialogBuilder) {
        // The old dialog is dismissed first. For example, a progress dialog still on screen is
        // closed when the failed dialog arrives, and only the new one is kept in dialog.
        dialog?.dismiss()
        dialog = builder.show()
    }

    // region - CountProgressBarWidgetCallbacks -

    override fun getProgressSource() = StockCountModel(ResourceIds2.defaultProgressText)

    override fun bindProgress(input: MediatorLiveData<CountProgressBarWidgetInputModel>) {
        // Each countProgress value is reposted into the widget's own input; postValue hands the
        // value to the main thread, so it arrives later rather than during the call.
        input.observeSourceOnMain(viewModel.countProgress) { input.postValue(it) }
    }

    // endregion

    // region - OptionWidgetCallbacks -

    override fun isGroupExpanded() = true

    override fun onOptionInput(target: MediatorLiveData<DifferenceListInfoModel>) {
        target.observeSourceOnMain(viewModel.differenceListInfo) { target.postValue(it) }
    }

    override fun onOptionChanged(event: LiveData<*>) = Unit

    /** The option widget's header long press; the host activity handles it. */
    @Suppress("UNCHECKED_CAST")
    override fun onOptionDrop(event: LiveData<*>) {
        // The fragment is passed along with the event, so CheckModule gets both the widget's
        // long-press stream and the screen it came from.
        CheckModule.propagateOptionLongPressedEventUp(this, event as LiveData<DifferenceListOptionModel>)
    }

    // endregion

    // region - JustCountedListWidgetFragment.Contract -

    override val locationId: String
        get() = viewModel.locationId

    override fun connectJustCountedListInput(justCountedListInput: MediatorLiveData<JustCountedInfoModel>) {
        // This follows the same pattern as bindProgress: justCountedInfo is mirrored into the
        // widget's input through postValue.
        justCountedListInput.observeSourceOnMain(viewModel.justCountedInfo) { justCountedListInput.postValue(it) }
    }

    override fun connectJustCountedListItemLongPressedEvent(event: LiveData<String>) {
        // Item long presses are not handled here; the event goes to CheckModule together with this
        // fragment.
        CheckModule.propagateItemLongPressedEventUp(this, event)
    }

    // endregion
}
