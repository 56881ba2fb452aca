package com.galneto.retail.dravavex.offsite.check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import app.article.optionlist.EvveVexListModel
import app.databinding.PagerLayoutBinding
import app.inventory.sync.InventorySync
import app.lifecycle.observeSourceOnMain
import app.pager.CountPagerAdapter
import app.scanner2.ScanParamsFactory.INSTANCE as ScanParamsFactory
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel as SelectedGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.widget.article.optionlist.EvveVexListWidgetFragment
import com.galneto.retail.dravavex.widget.countprogressbar.CountProgressBarWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.grouplist.DifferenceListGroupWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetFragment
import locationbar.LocationBarViewModels
import com.galneto.retail.dravavex.offsite.check.CheckBinder.INSTANCE as CheckBinder

class CheckFragment : Fragment(), LocationBarViewModels.StateReceiver,
    CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks,
    DifferenceListGroupWidgetFragment.GroupWidgetCallbacks,
    DifferenceListOptionWidgetFragment.OptionWidgetCallbacks, EvveVexListWidgetFragment.Contract {

    /**
     * Holds the current group. Group widget events are copied in here, the option widget reads it
     * back through onOptionResult, and clearSelection writes a placeholder value.
     */
    private val selectedGroup = MutableLiveData<SelectedGroup>()

    private lateinit var countViewPager: ViewPager2
    private lateinit var countViewPagerAdapter: CountPagerAdapter

    // Set while the selection is being cleared, so the selection observer stays on the group page.
    private var noSelectionPending: Boolean = false

    /**
     * Only one dialog is kept. Each dialog observer dismisses the previous one before showing its
     * own.
     */
    private var dialog: AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CheckBinder.bind(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PagerLayoutBinding.inflate(inflater, container, false)
        binding.viewModel = CheckBinder.obtainViewModel(this)
        binding.lifecycleOwner = viewLifecycleOwner
        setupPager(binding.fragmentCountPager)
        observeBackPress()
        observeDiscardDialog()
        observeInfoDialog()
        observeRetryDialog()
        observeErrorDialog()
        observeConfirmDialog()
        return binding.root
    }

    override fun onDestroyView() {
        // Dismissed here so no dialog outlives the view that created it.
        dialog?.dismiss()
        super.onDestroyView()
    }

    private fun clearSelection() {
        // Switch to the group page before posting the placeholder. The selection observer then
        // skips showOptions, because noSelectionPending is set.
        showGroups()
        noSelectionPending = true
        // Observers still get a new value here, so the option widget is handed the placeholder in
        // place of the old group.
        selectedGroup.value = SelectedGroup("__NO_SELECTION__", "")
    }

    private fun observeBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // On the option page, back returns to the group page. Anywhere else it leaves
                // through the view model.
                if (countViewPagerAdapter.hasFragmentOfType(
                        countViewPager.currentItem,
                        DifferenceListOptionWidgetFragment::class.java
                    )
                ) {
                    clearSelection()
                } else {
                    CheckBinder.obtainViewModel(this@CheckFragment).navigateBack()
                }
            }
        })
    }

    private fun observeConfirmDialog() {
        CheckBinder.obtainViewModel(this).confirmFinishEvent.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setView(LayoutInflater.from(activity).inflate(R.layout.layout_dialog_confirm, null, false))
                .setTitle(R.string.stock_count_confirm_finish_title)
                .setMessage(R.string.stock_count_confirm_finish_short)
                .setPositiveButton(R.string.ok) { _, _ ->
                    CheckBinder.obtainViewModel(this).confirmFinish()
                }
                .show()
        }
    }

    private fun observeDiscardDialog() {
        CheckBinder.obtainViewModel(this).discardEvent.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.stock_count_confirm_discard_title)
                .setMessage(R.string.stock_count_confirm_discard_short)
                .setPositiveButton(R.string.discard_and_go_back) { _, _ ->
                    CheckBinder.obtainViewModel(this).discard()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    private fun observeInfoDialog() {
        CheckBinder.obtainViewModel(this).infoEvent.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setView(LayoutInflater.from(activity).inflate(R.layout.layout_dialog_info, null, false))
                .setTitle(R.string.stock_count_transfer_one_title)
                .setMessage(R.string.stock_count_transfer_one_short)
                .setCancelable(false)
                .show()
        }
    }

    private fun observeRetryDialog() {
        CheckBinder.obtainViewModel(this).retryEvent.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setView(LayoutInflater.from(activity).inflate(R.layout.layout_dialog_finish, null, false))
                .setTitle(R.string.mixed_stock_is_sync)
                .setMessage(R.string.mixed_stock_is_sync_short)
                .setPositiveButton(R.string.mixed_stock_retry) { _, _ ->
                    CheckBinder.obtainViewModel(this).retry()
                }
                .show()
        }
    }

    private fun observeErrorDialog() {
        CheckBinder.obtainViewModel(this).errorEvent.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setView(LayoutInflater.from(context).inflate(R.layout.layout_dialog_prompt, null, false))
                .setTitle(R.string.stock_count_transfer_two_title)
                .setMessage(R.string.stock_count_transfer_two_short)
                .setPositiveButton(R.string.ok) { _, _ ->
                    CheckBinder.obtainViewModel(this).dismissError()
                }
                .show()
        }
    }

    override fun onItemLongPressed(onItemLongPressedEvent: LiveData<Any>) {
        CheckBinder.handleEvent(this, onItemLongPressedEvent)
    }

    override fun onShowGroupsEvent(event: LiveData<Any>) {
        event.observe(viewLifecycleOwner) {
            showGroups()
        }
    }

    override fun onGroupEvent(event: LiveData<SelectedGroup>) {
        selectedGroup.observeSourceOnMain(event) { selectedGroup.value = it }
        observeSelection()
    }

    /**
     * The flag is cleared after every value. It therefore suppresses showOptions for one emission
     * only.
     */
    private fun observeSelection() {
        selectedGroup.observe(viewLifecycleOwner) {
            if (!noSelectionPending) {
                showOptions()
            }
            noSelectionPending = false
        }
    }

    private fun setupPager(viewPager: ViewPager2) {
        countViewPager = viewPager
        countViewPagerAdapter = CountPagerAdapter(this)
        // Difference mode has two pages, groups then options, and starts on groups with show-all
        // off. Otherwise there is a single article option page with show-all on.
        if (CheckBinder.obtainViewModel(this).isDifferenceMode()) {
            countViewPagerAdapter.addFragment(DifferenceListGroupWidgetFragment())
            countViewPagerAdapter.addFragment(DifferenceListOptionWidgetFragment())
            countViewPagerAdapter.setShowAll(false)
            countViewPager.adapter = countViewPagerAdapter
            showGroups()
        } else {
            countViewPagerAdapter.addFragment(EvveVexListWidgetFragment())
            countViewPagerAdapter.setShowAll(true)
            countViewPager.adapter = countViewPagerAdapter
            countViewPager.currentItem = 0
        }
        // This must run after the adapter is set, because the callback reads the adapter and the
        // current item.
        registerPageListener()
    }

    private fun registerPageListener() {
        countViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // Once the pager is idle away from the option list, stop showing all pages.
                when (state) {
                    // 0 is ViewPager2.SCROLL_STATE_IDLE. The check runs only once a swipe or page
                    // change has settled.
                    0 -> {
                        val index =
                            countViewPagerAdapter.indexOfType(DifferenceListOptionWidgetFragment::class.java)
                        // A null index means there is no option page, as outside difference mode.
                        // Show-all is then also turned off.
                        if (index == null || index != countViewPager.currentItem) {
                            countViewPagerAdapter.setShowAll(false)
                        }
                    }
                }
            }
        })
    }

    private fun showGroups() {
        val index = countViewPagerAdapter.indexOfType(DifferenceListGroupWidgetFragment::class.java)
        // Falls back to the first page when the adapter has no group page.
        countViewPager.currentItem = index ?: 0
    }

    private fun showOptions() {
        // Show-all is switched on before the option page index is looked up and selected.
        countViewPagerAdapter.setShowAll(true)
        val index = countViewPagerAdapter.indexOfType(DifferenceListOptionWidgetFragment::class.java)
        countViewPager.currentItem = index ?: 0
    }

    @StringRes
    override fun getTitleResId() = R.string.check_title

    override fun deliverState(input: MutableLiveData<Any>) {
        input.observeSourceOnMain(ScanParamsFactory.buildParams(this).locationSelection()) {
            input.value = it
        }
    }

    override fun dispatchEvent(event: LiveData<Any>) {
        CheckBinder.dispatchEvent(this, event)
    }

    override fun observeCountProgress(input: MutableLiveData<Any>) {
        input.observeSourceOnMain(CheckBinder.obtainViewModel(this).countProgressModel()) {
            input.value = it
        }
    }

    override fun observeCountInfo(input: MutableLiveData<Any>) {
        input.observeSourceOnMain(
            CheckBinder.obtainViewModel(this).differenceListInfo()
        ) {
            input.value = it
        }
    }

    override fun observeOptionList(input: MutableLiveData<Any>) {
        input.observeSourceOnMain(InventorySync.getInstance().observeCountedLists()) {
            // Counted lists are wrapped in EvveVexListModel.Items before being passed to the
            // widget.
            input.value = EvveVexListModel.Items(it)
        }
    }

    override fun onOptionResult(input: MutableLiveData<Any>) {
        input.observeSourceOnMain(selectedGroup) {
            input.value = it
        }
    }

    override fun onOptionInput(input: MutableLiveData<Any>) {
        input.observeSourceOnMain(CheckBinder.obtainViewModel(this).differenceListInfo()) {
            input.value = it
        }
    }

    override fun isGroupExpanded() = true

    override fun isDragEnabled() = true

    interface Listener {
        fun onStateEvent(event: LiveData<Any>)
        fun onListEvent(event: LiveData<Any>)
        fun onButtonEvent(event: LiveData<Any>)
        fun onCountEvent(event: LiveData<Any>)
    }
}
