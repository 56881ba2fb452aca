package com.galneto.retail.dravavex.solvotra2.count

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.viewpager2.widget.ViewPager2
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.identify.IdentifyActivity
import com.galneto.retail.dravavex.solvotra2.widget.garnoren.GarnoRenWidgetFragment
import com.galneto.retail.dravavex.widget.countprogressbar.CountProgressBarWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.grouplist.DifferenceListGroupWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetFragment
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import app.countprogress.CountProgressBarWidgetInputModel
import app.databinding.PagerBinding
import dialog.DialogBuilder
import app.difference.DifferenceItem
import difference.OptionDrop
import app.expectedstock5.ExpectedStockModule
import app.expectedstock5.StockCountViewModel
import identify.IdentifyInput
import app.identify3.IdentifyStateFactory
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import widget.justcounted.ListFragment
import livedata.observeSourceOnMain
import locationbar.LocationBarWidgetFragment
import locationbar.LocationSelection
import app.message.CriticalNotice
import app.message.PrinterOfflineWarning
import app.message.ReaderNameNotice
import app.message.WarningWithClassFilter
import app.observation3.ObservationStore
import app.pager.CountPagerAdapter
import app.resources.ResourceIds2
import app.resources.ResourceIdsBlockThree
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel as SelectedGroup
import app.settings2.createSettingsRepository
import app.stockcount.DifferenceListInfoModel
import app.stockcount.DifferenceListViewModel
import teamcount.TeamCountViewModel
import app.teamstatus.MessageBarObserverFactory.instance as MessageBarObserverFactory
import com.galneto.retail.dravavex.solvotra2.count.CountFragmentHelper.INSTANCE as CountFragmentHelper

/**
 * Count page hosting the count widgets in a ViewPager2.
 */
class CountFragment : Fragment(),
        GarnoRenWidgetFragment.GarnoRenListener,
        CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks,
        ItemCountWidgetFragment.ItemCountActions,
        ListFragment.ListHost,
        LocationBarWidgetFragment.StateReceiver,
        DifferenceListGroupWidgetFragment.GroupWidgetCallbacks,
        DifferenceListOptionWidgetFragment.OptionWidgetCallbacks,
        MessageBarWidgetFragment.MessageBarActions {

    interface EventListener2 {
        fun onCloseRequested(event: LiveData<Unit>)
    }

    private lateinit var countViewPagerAdapter: CountPagerAdapter
    private lateinit var countViewPager: ViewPager2
    private var skipNextSelection: Boolean = false
    private val selectedItem: MediatorLiveData<SelectedGroup> = MediatorLiveData()
    private var dialog: AlertDialog? = null

    override fun onGroupEvent(event: LiveData<SelectedGroup>) {
        // Each incoming LiveData becomes another source of selectedItem. The observer is
        // registered afterwards, so page switching follows the merged selection.
        selectedItem.addSource(event) { selectedItem.postValue(it) }
        observeNoSelection()
    }

    override fun onOptionResult(input: MediatorLiveData<SelectedGroup>) {
        input.observeSourceOnMain(selectedItem) { input.postValue(it) }
    }

    // returns to the group page and clears the current selection
    private fun selectNoneItem() {
        selectGroupPage()
        // The flag is set first so the next value the selectedItem observer receives does not
        // switch to the option page and undo the move to the group page.
        skipNextSelection = true
        selectedItem.postValue(SelectedGroup("__NO_SELECTION__", ""))
    }

    /**
     * Returns true when the difference list is loaded and its pages should be shown, false otherwise
     */
    private fun isSelectionLocked(viewModel: TeamCountViewModel): Boolean {
        // A null or non-Loaded visibility value gives false, and so does a Loaded state whose
        // showDifferences is false.
        return viewModel.visibility.value is DifferenceListViewModel.ViewState.Loaded<*>
                && (viewModel.visibility.value as DifferenceListViewModel.ViewState.Loaded<*>).showDifferences
    }

    /*
    Adds fragments that need to be made depending on difference state
     */

    private fun setupPager(
            viewPager: ViewPager2,
            viewModel: TeamCountViewModel
    ) {
        this.countViewPager = viewPager
        countViewPagerAdapter = CountPagerAdapter(this)

        // Locked layout has three pages in the order list, groups, options, with showAll off and
        // the group page shown. Unlocked layout has only the list page with showAll on.
        if (isSelectionLocked(viewModel)) {
            countViewPagerAdapter.addFragment(ListFragment())

            val groupsWidget = DifferenceListGroupWidgetFragment()

            countViewPagerAdapter.addFragment(groupsWidget)
            countViewPagerAdapter.addFragment(DifferenceListOptionWidgetFragment())

            countViewPagerAdapter.setShowAll(false)
            viewPager.adapter = countViewPagerAdapter

            // selectGroupPage reads countViewPager and countViewPagerAdapter, so both must be
            // assigned above before this call.
            selectGroupPage()
        } else {
            countViewPagerAdapter.addFragment(ListFragment())
            countViewPagerAdapter.setShowAll(true)
            viewPager.adapter = countViewPagerAdapter
            // show the first page
            viewPager.currentItem = 0
        }

        registerPageChangeListener()
    }

    private fun registerPageChangeListener() {
        countViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        val index = countViewPagerAdapter.indexOfType(
                                DifferenceListOptionWidgetFragment::class.java
                        )

                        // A null index means there is no option page, as in the unlocked layout,
                        // so showAll is switched off there as well when position 0 is reported.
                        if (null == index || index != countViewPager.currentItem) {
                            countViewPagerAdapter.setShowAll(false)
                        }
                    }
                }
            }
        })
    }

    private fun observeNoSelection() {
        selectedItem.observe(viewLifecycleOwner) {
            // The flag is cleared on every delivery, so it suppresses exactly one page switch.
            if (!skipNextSelection) {
                selectOptionPage()
            }

            skipNextSelection = false
        }
    }

    private fun selectGroupPage() {
        // Falls back to page 0 when the adapter holds no group page.
        countViewPager.currentItem = countViewPagerAdapter.indexOfType(DifferenceListGroupWidgetFragment::class.java) ?: 0
    }

    private fun selectOptionPage() {
        countViewPagerAdapter.setShowAll(true)
        countViewPager.currentItem = countViewPagerAdapter.indexOfType(DifferenceListOptionWidgetFragment::class.java) ?: 0
    }

    private fun registerBackCallback() {


        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back from the option page clears the selection and returns to the group page.
                // Back from any other page asks the view model to clear. The callback is bound to
                // viewLifecycleOwner, so it goes away with the view.
                if (countViewPagerAdapter.hasFragmentOfType(countViewPager.currentItem, DifferenceListOptionWidgetFragment::class.java)) {
                    selectNoneItem()
                } else {
                    CountFragmentHelper.getViewModel(this@CountFragment).requestClear()
                }
            }
        } )

    }

    private fun showCountErrorDialog() {
        ( ExpectedStockModule.getInstanceOrNull() as StockCountViewModel? )?.readerStatusLiveData?.observe(viewLifecycleOwner) {
            // The previous dialog is dismissed first, so only one reader error dialog is
            // referenced at a time. Because it is not cancelable, it can be closed only with OK.
            dialog?.dismiss()
            dialog = DialogBuilder(requireContext())
                    .setTitle(ResourceIds2.screen_reader_connect_error)
                    .setMessage(getString(ResourceIds2.screen_reader_connect_error_body, it))
                    .setPositiveButton(ResourceIds2.action_ok, null)
                    .setCancelable(false)
                    .show()
        }
    }

    private fun openIdentify(input: IdentifyInput) {
        // The session is stopped before Identify starts. startSession is called again from Y2.
        CountFragmentHelper.getViewModel(this).stopSession()
        startActivity(IdentifyActivity.newIntent(
                requireActivity(),
                input,
                IdentifyStateFactory.create(ResourceIds2.identify_session_confirm)
        ))
    }
    override fun onOptionInput( input: MediatorLiveData<DifferenceListInfoModel?>) {
        input.observeSourceOnMain(CountFragmentHelper.getViewModel(this).teamCount) { input.postValue(it) }
    }
    /**
     * Read from the settings repository on every access, not cached.
     */
    override val isGroupExpanded: Boolean
        get() = createSettingsRepository(requireContext())[Settings.ShowOversInCount] as Boolean

    override fun bindGroups(input: MediatorLiveData<DifferenceListInfoModel?>) {
        input.observeSourceOnMain(CountFragmentHelper.getViewModel(this).teamCount) { input.postValue(it) }
    }

    override val isOptionExpanded: Boolean
        get() = true

    override fun observeState(event: LiveData<String>) {
        event.observe(viewLifecycleOwner) {
            openIdentify(IdentifyInput(it))
        }
    }

    override fun onOptionDismissed(event: LiveData<Unit>) {
        event.observe(viewLifecycleOwner) {
            selectGroupPage()
        }
    }

    override fun onOptionDrop(event: LiveData<OptionDrop>) {
        event.observe(viewLifecycleOwner) {
            openIdentify(IdentifyInput(it.code))
        }
    }

    override fun onDifferenceItemSelected(event: LiveData<DifferenceItem>) {
        event.observe(viewLifecycleOwner) {
            // Unlike the other identify paths, the code goes in the second argument with null as
            // the first.
            openIdentify(IdentifyInput(null, it.code))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (ExpectedStockModule.hasInstance()) {
            lifecycle.addObserver(MessageBarObserverFactory.createSessionObserver())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {


        // Without an ExpectedStockModule instance an empty View is returned. The pager, back
        // callback and dialog observer are then never set up, and the lateinit pager fields stay
        // unassigned.
        if (!ExpectedStockModule.hasInstance()) {
            return View(requireContext())
        }

        val binding = PagerBinding.inflate(inflater, container, false)
        val viewModel = CountFragmentHelper.getViewModel(this)
        binding.setViewModel(viewModel)
        // Lets the binding observe its LiveData for as long as the view lifecycle lasts.
        binding.lifecycleOwner = viewLifecycleOwner

        val pager = binding.fragmentCountPager
        // Must run before registerBackCallback, whose handler reads countViewPager and
        // countViewPagerAdapter.
        setupPager(pager, viewModel)
        registerBackCallback()
        showCountErrorDialog()

        return binding.root
    }

    override val locationId: String get() = CountFragmentHelper.sessionName

    override val countModel: ItemCountConfig get() {
        return ItemCountConfig(ResourceIdsBlockThree.justcounted_widget_item_title)
    }

    override fun deliverState(input: MediatorLiveData<LocationSelection?>) {
        // The location is always a single entry named after the session.
        input.postValue(LocationSelection.Single(CountFragmentHelper.sessionName))
    }

    override fun attachScope(justCountedListInput: MediatorLiveData<ObservationStore?>) {
        justCountedListInput.observeSourceOnMain(CountFragmentHelper.refreshTicker) { justCountedListInput.postValue(it) }
    }

    override fun onViewCreated( view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CountFragmentHelper.submitCount(this)
    }

    override fun onMessageReceived( input: MediatorLiveData<List<Class<*>>>) {
        // A fixed list of message classes handed to the message bar.
        input.postValue(listOf(PrinterOfflineWarning::class.java,
                ReaderNameNotice::class.java,
                CriticalNotice::class.java,
                WarningWithClassFilter::class.java))
    }

    override fun bindCountListInput(input: MediatorLiveData<List<*>>) {
        input.observeSourceOnMain(CountFragmentHelper.getViewModel(this).locationTeamInfo) { input.postValue(it) }
    }

    override fun bindCountInput(input: MediatorLiveData<CountProgressBarWidgetInputModel?>) {
        input.observeSourceOnMain(CountFragmentHelper.getViewModel(this).teamCountState) { input.postValue(it) }
    }

    override fun onCountUpdated(input: MediatorLiveData<ItemCountModel>) {
        // Every count value is wrapped in a new ItemCountModel.
        input.observeSourceOnMain(CountFragmentHelper.getViewModel(this).count) { input.postValue(ItemCountModel(it)) }
    }

    override fun onResume() {
        super.onResume()
        CountFragmentHelper.getViewModel(this).startSession()
    }
}
