package com.galneto.retail.dravavex.offsite.count

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.widget.countprogressbar.CountProgressBarWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.grouplist.DifferenceListGroupWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.grouplist.DifferenceListGroupWidgetFragment.GroupWidgetCallbacks
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetFragment.OptionWidgetCallbacks
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment.ItemCountActions
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment.MessageBarActions
import app.countprogress.CountProgressBarWidgetInputModel
import app.databinding.PagerComposeBinding
import app.difference.DifferenceListOptionModel
import app.inventory.sync.InventorySync
import app.inventory.sync.OffsiteUseCase
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import widget.justcounted.ListFragment
import livedata.observeSourceOnMain
import locationbar.LocationBarViewModels
import locationbar.LocationSelection
import app.message.CriticalNotice
import message.Notice
import app.message.ReaderNameNotice
import app.observation3.ObservationStore
import app.pager.CountPagerAdapter
import resources.R
import app.scanner2.ScanParamsFactory.INSTANCE as ScanParamsFactory
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel as SelectedGroup
import status.StatusViewModel
import stock.CountedStockModel
import app.stockcount.DifferenceListInfoModel

class CountFragment :
    Fragment(),
    LocationBarViewModels.StateReceiver,
    CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks,
    ItemCountActions,
    ListFragment.ListHost,
    GroupWidgetCallbacks,
    OptionWidgetCallbacks,
    MessageBarActions {

    // region - properties -

    private lateinit var countViewPager: ViewPager2
    private lateinit var countViewPagerAdapter: CountPagerAdapter
    private var progressDialog: AlertDialog? = null
    private var ignoreNextSelection = false
    private val selectionLiveData: MutableLiveData<SelectedGroup> = MutableLiveData()

    // endregion

    // region - lifecycle -

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model comes from CountBinder rather than a field because the setup helpers,
        // observers and callbacks below each obtain it the same way.
        val viewModel = CountBinder.obtainViewModel(this)

        val binding = PagerComposeBinding.inflate(inflater, container, false).apply {
            // Pager state and the pager itself are set up before any observer is registered, so
            // the lateinit pager fields exist by the time an event can arrive.
            setPagerState(viewModel)
            lifecycleOwner = viewLifecycleOwner
            setupPager(fragmentCountPager, viewModel)
            setupBackHandler()
            observeErrorDialog()
            observeInfoDialogs()
            observeQuantityDialog()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CountBinder.bind(this)
    }

    override fun onStop() {
        super.onStop()
        CountBinder.obtainViewModel(this).onStop()
    }

    override fun onDestroyView() {
        // Any dialog still open is dismissed here so it does not outlive the view it was shown
        // from.
        progressDialog?.dismiss()
        super.onDestroyView()
    }

    // endregion

    // region - setup ui components -

    private fun setupPager(viewPager: ViewPager2, viewModel: StatusViewModel) {
        // Both lateinit fields must be assigned before the use-case branch, since every later
        // helper reads them.
        countViewPager = viewPager
        countViewPagerAdapter = CountPagerAdapter(this)
        // Only the COUNT use case gets the group and option pages; every other use case shows just
        // the list.
        when(viewModel.getUseCase()) {
            OffsiteUseCase.COUNT -> setupPagerWithCount()
            else -> setupPagerWithoutCount()
        }
        registerPageChangeListener()
    }

    private fun setupPagerWithCount() {
        // Page order is list (0), group (1), option (2); showGroupPage and showOptionPage look
        // pages up by type, so reordering here changes which index they land on.
        countViewPagerAdapter.addFragment(ListFragment())
        countViewPagerAdapter.addFragment(DifferenceListGroupWidgetFragment())
        countViewPagerAdapter.addFragment(DifferenceListOptionWidgetFragment())
        // The option list starts collapsed and is only expanded by showOptionPage.
        countViewPagerAdapter.setShowAll(false)
        countViewPager.adapter = countViewPagerAdapter
        // A COUNT session opens on the group page, index 1, not on the list.
        showGroupPage()
    }

    private fun setupPagerWithoutCount() {
        countViewPagerAdapter.addFragment(ListFragment())
        countViewPager.adapter = countViewPagerAdapter
        countViewPager.setCurrentItem(0)
    }
    private fun registerPageChangeListener() {
        countViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Returning to the first page collapses the option list again, unless the option
                // widget is the page now shown.
                if (position == 0) {
                    val bindStatusIndex = countViewPagerAdapter.indexOfType(
                        DifferenceListOptionWidgetFragment::class.java
                    )
                    val currentItem = countViewPager.currentItem
                    if (bindStatusIndex == null || bindStatusIndex != currentItem) {
                        countViewPagerAdapter.setShowAll(false)
                    }
                }
            }
        })
    }

    private fun setupBackHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // On the option page, back returns to the groups and clears the selection
                    // instead of leaving the screen; elsewhere the view model decides what back
                    // does.
                    if (countViewPagerAdapter.hasFragmentOfType(
                            countViewPager.currentItem,
                            DifferenceListOptionWidgetFragment::class.java
                        )
                    ) {
                        selectNoSelection()
                    } else {
                        val viewModel = CountBinder.obtainViewModel(this@CountFragment)
                        viewModel.onBackPressed()
                    }
                }
            }
        )
    }

    private fun observeErrorDialog() {
        CountBinder.obtainViewModel(this)
            .errorEvents
            .observe(viewLifecycleOwner) {
                progressDialog?.dismiss()
                // progressDialog holds at most one dialog: each new dialog dismisses the previous
                // one before replacing it.
                progressDialog = MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.error_dialog_title)
                    .setMessage(R.string.error_dialog_message)
                    .setPositiveButton(
                        R.string.error_dialog_confirm
                    ) { _, _ ->
                        val viewModel = CountBinder.obtainViewModel(this)
                        viewModel.onConfirm()
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
    }

    private fun observeInfoDialogs() {
        CountBinder.obtainViewModel(this)
            .infoEvents
            .observe(viewLifecycleOwner) {
                progressDialog?.dismiss()
                progressDialog = MaterialAlertDialogBuilder(requireContext())
                    .setView(
                        LayoutInflater.from(requireContext()).inflate(
                            R.layout.dialog_info,
                            requireActivity().findViewById(R.id.main_container),
                            false
                        )
                    )
                    .setTitle(R.string.info_dialog_title)
                    .setCancelable(false)
                    .show()
            }
        CountBinder.obtainViewModel(this)
            .dismissEvents
            .observe(viewLifecycleOwner) {
                progressDialog?.dismiss()
            }
    }

    private fun observeQuantityDialog() {
        // With no InventorySync instance nothing is observed, so no quantity dialog is ever shown.
        val readerStatusLiveData = InventorySync.getInstanceOrNull()?.getReaderStatus() ?: return
        readerStatusLiveData.observe(viewLifecycleOwner) { s ->
            progressDialog?.dismiss()
            progressDialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.quantity_dialog_title)
                .setMessage(getString(R.string.quantity_dialog_message, s))
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .show()
        }
    }
    // endregion

    // region - CountProgressBarWidgetActions -

    override fun observeCountProgress(input: MutableLiveData<CountProgressBarWidgetInputModel?>) {
        input.observeSourceOnMain(
            CountBinder.obtainViewModel(this)
                .getCountProgressInput()
        ) { input.postValue(it) }
    }

    // endregion

    // region - GroupWidgetActions -

    private fun selectNoSelection() {
        // The flag is set before posting because postValue delivers later on the main thread; the
        // observer then skips the switch to the option page once and clears the flag.
        showGroupPage()
        ignoreNextSelection = true
        // A sentinel group with an empty second value stands for "nothing selected" and is
        // forwarded to the option widget through onOptionResult.
        selectionLiveData.postValue(SelectedGroup("__NO_SELECTION__", ""))
    }

    private fun observeSelectionClear() {
        selectionLiveData.observe(viewLifecycleOwner) {
            // Every selection except the one posted by selectNoSelection opens the option page.
            if (!ignoreNextSelection) {
                showOptionPage()
            }
            ignoreNextSelection = false
        }
    }

    override fun onGroupEvent(event: LiveData<SelectedGroup>) {
        // Group selections are relayed into selectionLiveData, so the option widget and the page
        // switch share one source.
        selectionLiveData.observeSourceOnMain(
            event
        ) { selectionLiveData.postValue(it) }
        observeSelectionClear()
    }

    override fun isGroupSelectable(): Boolean {
        return false
    }

    override fun onGroupInput(input: MutableLiveData<DifferenceListInfoModel?>) {
        input.observeSourceOnMain(
            CountBinder.obtainViewModel(this)
                .getDifferenceInfo()
        ) { input.postValue(it) }
    }

    // endregion

    // region - OptionWidgetActions -

    override fun isOptionExpanded(): Boolean {
        return true
    }

    override fun onOptionResult(input: MutableLiveData<SelectedGroup?>) {
        input.observeSourceOnMain(
            selectionLiveData
        ) { selectedGroup -> input.postValue(selectedGroup) }
    }

    override fun onOptionInput(input: MutableLiveData<DifferenceListInfoModel?>) {
        input.observeSourceOnMain(
            CountBinder.obtainViewModel(this)
                .getDifferenceInfo()
        ) { input.postValue(it) }
    }

    // Returns to the group page every time the event fires
    override fun onShowGroups(event: LiveData<Unit>) {
        event.observe(viewLifecycleOwner) {
            showGroupPage()
        }
    }

    override fun onOptionClicked(event: LiveData<DifferenceListOptionModel>) {
        // The map runs for each emitted option, and only while the mapped LiveData is observed,
        // marking the count as edited before the option is passed on.
        CountBinder.dispatchEvent(
            this,
            Transformations.map(
                event
            ) { differenceListOptionModel ->
                CountBinder.obtainViewModel(this@CountFragment)
                    .onOptionEdited()
                differenceListOptionModel
            }
        )
    }

    // endregion

    // region - navigation helpers -

    private fun showGroupPage() {
        // When there is no group page, as in the non-COUNT pager, this falls back to page 0.
        countViewPager.setCurrentItem(
            countViewPagerAdapter.indexOfType(
                DifferenceListGroupWidgetFragment::class.java
            ) ?: 0
        )
    }

    private fun showOptionPage() {
        // The option list is expanded before switching pages, so it is already showing everything
        // when it becomes visible.
        countViewPagerAdapter.setShowAll(true)
        countViewPager.setCurrentItem(
            countViewPagerAdapter.indexOfType(
                DifferenceListOptionWidgetFragment::class.java
            ) ?: 0
        )
    }

    // endregion

    // region - ListHost -

    override fun getLocationId(): String? {
        return InventorySync.getInstance()
            .getLocationId()
    }

    override fun observeLocation(input: MutableLiveData<LocationSelection?>) {
        input.observeSourceOnMain(
            ScanParamsFactory.buildParams(this)
                .getLocationSelection()
        ) { input.postValue(it) }
    }

    override fun onGtinScanned(event: LiveData<String>) {
        // Each scanned GTIN marks the count as edited before it is handled, mirroring
        // onOptionClicked.
        CountBinder.handleEvent(
            this,
            Transformations.map(event) { gtin ->
                CountBinder.obtainViewModel(this@CountFragment)
                    .onOptionEdited()
                gtin
            }
        )
    }

    // endregion

    // region - ItemCountActions -

    override fun getCountModel(): ItemCountConfig {
        return ItemCountConfig(R.plurals.item_count)
    }

    override fun onCountUpdated(input: MutableLiveData<ItemCountModel?>) {
        input.observeSourceOnMain(
            InventorySync.getInstance()
                .countedStockFlow()
        ) { countedStockModel: CountedStockModel ->
            input.postValue(
                ItemCountModel(
                    countedStockModel.getCountForLocation(
                        InventorySync.getInstance()
                            .getLocationId()
                    )
                )
            )
        }
    }

    // endregion

    // region - JustCountedCallback -

    override fun observeJustCountedList(justCountedListInput: MutableLiveData<ObservationStore?>) {
        justCountedListInput.observeSourceOnMain(
            InventorySync.getInstance()
                .justCountedFlow
        ) { justCountedListInput.postValue(it) }
    }

    // endregion

    // region - MessageBarWidgetFragment.MessageBarActions -

    override fun onMessageReceived(input: MutableLiveData<List<Class<out Notice?>?>?>) {
        // Only reader-name and critical notices are passed to the message bar.
        input.postValue(listOf(ReaderNameNotice::class.java, CriticalNotice::class.java))
    }

    // endregion

    interface CountItemActions {
        fun onItemSelected(optionLiveData: LiveData<DifferenceListOptionModel>)
        fun onItemChanged(optionLiveData: LiveData<DifferenceListOptionModel>)
        fun onItemRemoved(optionLiveData: LiveData<DifferenceListOptionModel>)
        fun onItemConfirmed(optionLiveData: LiveData<DifferenceListOptionModel>)
    }
}
