package com.galneto.retail.dravavex.shipments.incoming.count

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.viewpager2.widget.ViewPager2
import app.countprogress.CountProgressState
import app.countprogress.StockCountModel
import app.databinding.BasePagerBinding
import app.difference.DifferenceListArticleModel
import app.difference.DifferenceListGtinModel
import app.difference.DifferenceListOptionModel
import app.difference.DifferenceListOptionResourceConfig
import app.justcounted.JustCountedListModel
import app.lifecycle.observeSourceOnMain
import app.message.CriticalNotice
import app.message.ReaderNameNotice
import app.pager.CountPagerAdapter
import app.garderen.ExpectedInShipmentModel
import app.resources.R
import app.resources3.CounterItem
import app.shipment2.IncomingShipmentModule
import com.galneto.retail.dravavex.shipments.incoming.count.CountFragmentHelper.INSTANCE as CountFragmentHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.stockcount.DifferenceListInput
import app.stockcount.DifferenceListViewModel
import com.galneto.retail.dravavex.widget.countprogressbar.CountProgressBarWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetFragment
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
import widget.justcounted.ListFragment
import com.galneto.retail.dravavex.widget.justcounted.ListResourceConfig
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import locationbar.LocationBarWidgetFragment
import locationbar.LocationSelection

class CountFragment : Fragment(), LocationBarWidgetFragment.StateReceiver, MessageBarWidgetFragment.MessageBarActions,
    ItemCountWidgetFragment.ItemCountActions, CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks,
    ListFragment.ListHost, DifferenceListOptionWidgetFragment.OptionWidgetCallbacks {
    /**
     * All observers share this one reference, and each dismisses the previous dialog before
     * building a new one. At most one dialog is on screen at a time.
     */
    private var dialog: AlertDialog? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a shipment instance the screen is a bare empty View: no dialogs are observed and
        // no pager is built. Later callbacks repeat this check so they don't bind to a shipment
        // that isn't there.
        if (!IncomingShipmentModule.hasInstance()) {
            return View(requireContext());
        }

        observeRetryDialog()
        observeErrorDialog()
        observeConfirmDialog()
        observeDiscardDialog()
        observeCountDialog()

        val binding = BasePagerBinding.inflate(inflater, container, false)
        binding.pagerItem = CountFragmentHelper.getViewModel(this)
        // Without a lifecycle owner, data binding doesn't update the view from LiveData in
        // pagerItem.
        binding.lifecycleOwner = viewLifecycleOwner

        setupViewPager(binding.fragmentCountPager)
        return binding.root
    }

    private lateinit var countViewPager: ViewPager2
    private lateinit var countViewPagerAdapter: CountPagerAdapter

    private fun setupViewPager(viewPager: ViewPager2) {
        countViewPager = viewPager

        countViewPagerAdapter = CountPagerAdapter(this)
        countViewPagerAdapter.addFragment(ListFragment())
        countViewPagerAdapter.addFragment(DifferenceListOptionWidgetFragment())
        countViewPagerAdapter.setShowAll(true)

        countViewPager.adapter = countViewPagerAdapter

        // Page indexes follow the addFragment order, so index 1 opens on the difference option
        // list rather than the just-counted list at index 0.
        countViewPager.setCurrentItem(1)
    }

    private fun observeConfirmDialog() {
        CountFragmentHelper.getViewModel(this).showConfirmDialog.observe(
            viewLifecycleOwner
        ) {
            dialog?.dismiss()
            dialog =
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.confirm_dialog_title)
                    .setMessage(R.string.confirm_dialog_message)
                    .setPositiveButton(R.string.confirm_dialog_positive) { _, _ ->
                        CountFragmentHelper.getViewModel(this).onConfirmDialogPositive()
                    }
                    .setNegativeButton(R.string.confirm_dialog_negative) { _, _ ->
                        CountFragmentHelper.getViewModel(this).onConfirmDialogNegative()
                    }
                    .setCancelable(false).show()
        }
    }

    private fun observeDiscardDialog() {
        CountFragmentHelper.getViewModel(this).showDiscardDialog.observe(
            viewLifecycleOwner
        ) {
            dialog?.dismiss()
            dialog =
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.discard_dialog_title)
                    .setMessage(R.string.discard_dialog_message)
                    .setPositiveButton(R.string.discard_dialog_positive) { p0, i ->
                        CountFragmentHelper.getViewModel(this).onDiscardDialogPositive()
                    }
                    .setNeutralButton(R.string.dialog_cancel) { p0, i ->
                        CountFragmentHelper.getViewModel(this).onDiscardDialogNeutral()
                    }
                    .setNegativeButton(R.string.discard_dialog_negative) { _, _ ->
                        requireActivity().finish()
                    }
                    .setCancelable(false).show()
        }
    }

    private fun observeCountDialog() {
        // The safe calls mean the reader dialog is never observed without a shipment instance.
        // Each emitted value is formatted into the dialog message.
        IncomingShipmentModule.getInstanceOrNull()?.readerLiveData?.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog =
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.reader_dialog_title)
                    .setMessage(getString(R.string.reader_dialog_message, it))
                    .setPositiveButton(R.string.reader_dialog_ok, null)
                    .setCancelable(false).show()
        }
    }

    private fun observeRetryDialog() {
        CountFragmentHelper.getViewModel(this).showRetryDialog.observe(
            viewLifecycleOwner
        ) {
            dialog?.dismiss()
            dialog =
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.retry_dialog_title)
                    .setMessage(R.string.retry_dialog_message)
                    .setPositiveButton(R.string.retry_dialog_retry) { _, _ ->
                        CountFragmentHelper.getViewModel(this).retry()
                    }
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .show()
        }
    }

    private fun observeErrorDialog() {
        CountFragmentHelper.getViewModel(this).showErrorDialog.observe(
            viewLifecycleOwner
        ) {
            dialog?.dismiss()
            dialog =
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.error_dialog_title)
                    .setMessage(R.string.error_dialog_message)
                    .setPositiveButton(R.string.error_dialog_retry) { _, _ ->
                        CountFragmentHelper.getViewModel(this).retry()
                    }
                    .setNegativeButton(R.string.error_dialog_cancel, null)
                    .setCancelable(false).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the view model's data on every call, not just the first.
        CountFragmentHelper.getViewModel(this).refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Matches the early return in onCreateView, since the bindings only exist when a shipment
        // instance was present.
        if (IncomingShipmentModule.hasInstance()) {
            CountFragmentHelper.bindViewModelState(this)
        }
    }

    override val locationId: String
        get() = IncomingShipmentModule.getInstanceOrNull()?.locationId ?: ""

    override fun deliverState(input: MutableLiveData<LocationSelection>) {
        // Unlike locationId, this reads instance directly, with no fallback for a missing
        // shipment.
        input.postValue(LocationSelection.Single(IncomingShipmentModule.getInstance().locationId))
    }

    override fun onMessageReceived(input: MutableLiveData<List<Class<*>>>) {
        // The message bar shows only these two notice types.
        input.postValue(listOf(ReaderNameNotice::class.java, CriticalNotice::class.java))
    }

    override val countModel: ItemCountConfig
        get() = ItemCountConfig(subscriptPluralResource = R.plurals.item_count)

    override fun onCountUpdated(input: MutableLiveData<ItemCountModel>) {
        // Each itemCount value from the view model is wrapped as the count of a new
        // ItemCountModel.
        input.observeSourceOnMain(CountFragmentHelper.getViewModel(this).itemCount) {
            input.postValue(ItemCountModel(count = it))
        }
    }

    override val resourceConfig: ListResourceConfig
        get() = ListResourceConfig(
            R.string.just_counted_list_title,
            R.string.just_counted_list_subtitle
        )

    override fun stockCountModel(): StockCountModel {
        return CountFragmentHelper.getViewModel(this).stockCountModel
    }

    override fun bindCountProgress(input: MutableLiveData<CountProgressState>) {
        input.observeSourceOnMain(CountFragmentHelper.getViewModel(this).countProgress) {
            input.postValue(it)
        }
    }

    override fun attachScope(justCountedListInput: MutableLiveData<JustCountedListModel>) {
        if (!IncomingShipmentModule.hasInstance()) {
            return
        }

        // The just-counted list comes from CountFragmentHelper itself, not from the view model
        // used elsewhere.
        justCountedListInput.observeSourceOnMain(CountFragmentHelper.justCountedList) {
            justCountedListInput.postValue(it)
        }
    }

    override fun onOptionInput(input: MutableLiveData<DifferenceListInput>) {
        if (!IncomingShipmentModule.hasInstance()) {
            return
        }

        input.observeSourceOnMain(CountFragmentHelper.getViewModel(this).differenceList) {
            input.postValue(it)
        }
    }

    override val optionState: CounterItem
        get() = CounterItem(R.string.counter_title, R.string.counter_subtitle)
    override val optionStyle: DifferenceListOptionResourceConfig
        get() = DifferenceListOptionResourceConfig(
            R.string.difference_list_option_title, R.string.difference_list_option_subtitle,
            R.string.difference_list_option_action
        )
    /**
     * Groups and options start expanded and checked, so the difference list opens fully shown.
     */
    override val isGroupExpanded: Boolean
        get() = true
    override val isOptionExpanded: Boolean
        get() = true
    override val isOptionChecked: Boolean
        get() = true

    override fun onGtinSelected(event: LiveData<String>) {
        // LiveData.map runs its function only while the mapped LiveData has an active observer. So
        // onItemSelected fires once per emission, and only after the helper observes the result.
        // The GTIN itself passes through unchanged.
        CountFragmentHelper.handleGtinSelected(this, event.map { gtin ->
            CountFragmentHelper.getViewModel(this).onItemSelected()
            gtin
        })
    }

    override fun onDifferenceGtinSelected(event: LiveData<DifferenceListGtinModel>) {
        CountFragmentHelper.handleDifferenceGtinSelected(this, event.map { gtin ->
            CountFragmentHelper.getViewModel(this).onItemSelected()
            gtin
        })
    }

    override fun onOptionSelected(event: LiveData<DifferenceListOptionModel>) {
        CountFragmentHelper.handleOptionSelected(this, event.map { differenceListOptionModel ->
            CountFragmentHelper.getViewModel(this).onItemSelected()
            differenceListOptionModel
        })
    }

    /**
     * Unlike the other selection callbacks, this one doesn't call onItemSelected. A missing option
     * or code becomes an empty string, while sizeDescription and count are copied as they are.
     */
    override fun onOptionAction(event: LiveData<DifferenceListArticleModel>) {
        // Articles without article data map to null
        CountFragmentHelper.handleOptionAction(this, event.map { differenceListArticleModel ->
            differenceListArticleModel.article?.let { article ->
                ExpectedInShipmentModel(
                    article.gtin,
                    article.option ?: "",
                    article.sizeDescription,
                    article.code ?: "",
                    differenceListArticleModel.count
                )
            }
        })
    }

    override val isDragEnabled: Boolean
        get() {
            // The state is read on each access and not observed. Drag is on only while the
            // difference data is Loaded, and off when there is no shipment instance, no value yet,
            // or any other state.
            return IncomingShipmentModule.getInstanceOrNull()?.getDifferenceLiveData()
                ?.getValue() is DifferenceListViewModel.ViewState.Loaded
        }

    override val isSwipeEnabled: Boolean
        get() {
            // Same rule as isDragEnabled. Swiping stays off until the difference data is Loaded.
            return IncomingShipmentModule.getInstanceOrNull()?.getDifferenceLiveData()
                ?.getValue() is DifferenceListViewModel.ViewState.Loaded
        }

    interface CountEventListener {
        fun onCountSaved(event: LiveData<*>)
        fun onCountChanged(event: LiveData<*>)
        fun onCountFinished(event: LiveData<*>)
        fun onCountReset(event: LiveData<*>)
        fun onCountDeleted(event: LiveData<*>)
        fun onCountConfirmed(event: LiveData<*>)
    }
}
