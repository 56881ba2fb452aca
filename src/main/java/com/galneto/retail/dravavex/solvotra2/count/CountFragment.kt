/*
 * Hosts the team count screen: a ViewPager2 of count widgets, with this fragment answering each
 * widget's callbacks by linking the widget's LiveData to view model or CountModule sources. The
 * pages depend on the expected stock status when the view is built. When it is Loaded, there are
 * three pages and the screen opens on the group page; otherwise there is only the just-counted
 * page. Group selections pass through selectedItem to the option widget, and each new selection
 * moves the pager to the option page. Back and the option widget's dismiss event return to the
 * group page.
 */
package com.galneto.retail.dravavex.solvotra2.count

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import app.countprogress.CountProgressBarWidgetInputModel
import app.countprogress.StockCountModel
import app.difference.DifferenceListOptionModel
import app.identify3.IdentifyStateFactory
import app.lifecycle.MediatorSources
import app.lifecycle.observeSourceOnMain
import app.pager.CountPagerAdapter
import app.pager.FragmentRegistry
import app.resources.ResourceIds2
import com.galneto.retail.domain.counting.differencelist.DifferenceList
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import com.galneto.retail.domain.counting.justcountedlist.JustCountedInfoModel
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.databinding.Solvotra2CountFragmentBinding
import com.galneto.retail.dravavex.identify.IdentifyActivity
import com.galneto.retail.dravavex.solvotra2.widget.garnoren.GarnoRenState
import com.galneto.retail.dravavex.solvotra2.widget.garnoren.GarnoRenWidgetFragment
import com.galneto.retail.dravavex.widget.countprogressbar.CountProgressBarWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.grouplist.DifferenceListGroupWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.grouplist.toGroupSource
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetFragment
import com.galneto.retail.dravavex.widget.justcountedlist.JustCountedListWidgetFragment
import identify.IdentifyInput
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel as SelectedGroup

/**
 * Team count page hosting the count widgets in a ViewPager2, run by [CountModule] and its
 * [CountViewModel].
 */
class CountFragment : Fragment(),
        GarnoRenWidgetFragment.GarnoRenListener,
        CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks,
        JustCountedListWidgetFragment.Contract,
        DifferenceListGroupWidgetFragment.GroupWidgetCallbacks,
        DifferenceListOptionWidgetFragment.OptionWidgetCallbacks {

    /** What CountModule needs from the hosting activity. */
    interface Contract {
        fun connectCloseEvent(event: LiveData<Unit>)
    }

    /**
     * This is a getter, so each access asks CountModule for the current view model instead of
     * holding a reference.
     */
    private val viewModel get() = CountModule.currentViewModel(this)

    private lateinit var countViewPagerAdapter: CountPagerAdapter
    private lateinit var countViewPager: ViewPager2
    /**
     * Set just before a marker selection is posted, so the observer in observeNoSelection ignores
     * that one value and stays on the group page; every value received resets it.
     */
    private var skipNextSelection: Boolean = false
    /**
     * Takes its values from the group widget's event and hands them on to the option widget
     * through onOptionResult, so both widgets see the same selection, including the marker.
     */
    private val selectedItem: MediatorLiveData<SelectedGroup> = MediatorLiveData()

    override fun onGroupEvent(event: LiveData<SelectedGroup>) {
        selectedItem.addSource(event) { selectedItem.postValue(it) }
        // The observer that switches pages is attached only here, so selections change the page
        // only after the group widget has handed over its event.
        observeNoSelection()
    }

    override fun onOptionResult(target: MediatorLiveData<SelectedGroup>) {
        // The option widget's target follows selectedItem, so a cleared selection reaches it as
        // well.
        target.observeSourceOnMain(selectedItem) { target.postValue(it) }
    }

    // returns to the group page and clears the current selection
    private fun selectNoneItem() {
        // Moves to the group page first, then sets the flag before posting, so the observer
        // already sees true when the marker arrives.
        selectGroupPage()
        skipNextSelection = true
        selectedItem.postValue(SelectedGroup("__NO_SELECTION__", ""))
    }

    /**
     * The difference pages are shown only when the expected stock is loaded.
     */
    private fun isSelectionLocked(): Boolean =
        viewModel.currentExpectedStockStatus.value is DifferenceList.ExpectedStockStatus.Loaded

    /**
     * With the status Loaded, the pages are just-counted at 0, group at 1 and option at 2, and the
     * adapter gets setShowAll(false). Otherwise only the just-counted page is added, with
     * setShowAll(true).
     */
    private fun setupPager(viewPager: ViewPager2) {
        this.countViewPager = viewPager
        countViewPagerAdapter = CountPagerAdapter(this, FragmentRegistry())

        // The status is read once, when the view is built; a later change to it does not rebuild
        // the pages.
        if (isSelectionLocked()) {
            countViewPagerAdapter.addFragment(JustCountedListWidgetFragment())
            countViewPagerAdapter.addFragment(DifferenceListGroupWidgetFragment())
            countViewPagerAdapter.addFragment(DifferenceListOptionWidgetFragment())

            countViewPagerAdapter.setShowAll(false)
            viewPager.adapter = countViewPagerAdapter

            selectGroupPage()
        } else {
            countViewPagerAdapter.addFragment(JustCountedListWidgetFragment())
            countViewPagerAdapter.setShowAll(true)
            viewPager.adapter = countViewPagerAdapter
            // show the first page
            viewPager.currentItem = 0
        }

        // Registered only after the adapter is set, so indexOfType in the callback always has an
        // adapter to ask.
        registerPageChangeListener()
    }

    private fun registerPageChangeListener() {
        countViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Example for the three-page layout: selecting page 0 looks up the option page
                // (index 2), finds 2 != 0 and calls setShowAll(false). With one page there is no
                // option page, the index is null, and setShowAll(false) is called too.
                if (position == 0) {
                    val index = countViewPagerAdapter.indexOfType(DifferenceListOptionWidgetFragment::class.java)
                    if (null == index || index != countViewPager.currentItem) {
                        countViewPagerAdapter.setShowAll(false)
                    }
                }
            }
        })
    }

    private fun observeNoSelection() {
        selectedItem.observe(viewLifecycleOwner) {
            // Example: a group pick arrives with the flag false and moves to the option page; the
            // marker from selectNoneItem arrives with the flag true and is skipped.
            if (!skipNextSelection) {
                selectOptionPage()
            }
            skipNextSelection = false
        }
    }

    private fun selectGroupPage() {
        // When there is no group page, as in the one-page layout, it falls back to page 0.
        countViewPager.currentItem = countViewPagerAdapter.indexOfType(DifferenceListGroupWidgetFragment::class.java) ?: 0
    }

    private fun selectOptionPage() {
        // setShowAll(true) comes before the index lookup and the page change.
        countViewPagerAdapter.setShowAll(true)
        countViewPager.currentItem = countViewPagerAdapter.indexOfType(DifferenceListOptionWidgetFragment::class.java) ?: 0
    }

    private fun registerBackCallback() {
        // The callback is created enabled and is never disabled, so while the view exists every
        // back press goes through this handler.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back from the option page clears the selection and returns to the group page.
                // Back from any other page leaves the count. The callback is bound to
                // viewLifecycleOwner, so it goes away with the view.
                if (countViewPagerAdapter.hasFragmentOfType(countViewPager.currentItem, DifferenceListOptionWidgetFragment::class.java)) {
                    selectNoneItem()
                } else {
                    viewModel.onBackPressed()
                }
            }
        })
    }

    private fun openIdentify(input: IdentifyInput) {
        // Reader interaction stops before Identify starts; onResume allows it again.
        viewModel.onStartingIdentifyNavigation()
        // Both entry points fill only one field of IdentifyInput: the GTIN from the just-counted
        // list or the option code from the option widget.
        startActivity(IdentifyActivity.createIntent(
                requireActivity(),
                input,
                IdentifyStateFactory.createDefaultState(ResourceIds2.identify_session_confirm)
        ))
    }

    // region - group and option widgets -

    override fun onOptionInput(target: MediatorLiveData<DifferenceListInfoModel>) {
        // The option widget's info follows the view model's difference list info, passed on
        // unchanged.
        target.observeSourceOnMain(viewModel.differenceListInfo) { target.postValue(it) }
    }

    /**
     * Read from the settings repository on every call, not cached.
     */
    override fun isGroupExpanded(): Boolean =
        SettingsRepositoryModule.provideRepository(requireContext()).get(Settings.ShowOversInCount)

    override fun bindGroups(input: MediatorLiveData<app.stockcount.DifferenceListInfoModel>) {
        // The group widget takes a different DifferenceListInfoModel type, so each value is
        // converted with toGroupSource before it is posted.
        MediatorSources.observeSourceOnMain(input, viewModel.differenceListInfo) { input.postValue(it.toGroupSource()) }
    }

    /**
     * Option changes are deliberately ignored.
     */
    override fun onOptionChanged(event: LiveData<*>) = Unit

    override fun onOptionDismissed(event: LiveData<*>) {
        // Each emission returns to the group page but posts no marker, so the current selection
        // stays, unlike a back press.
        event.observe(viewLifecycleOwner) { selectGroupPage() }
    }

    /** The option widget's header long press opens Identify for that option. */
    override fun onOptionDrop(event: LiveData<*>) {
        // Null emissions are skipped by the safe call; any other value is cast to
        // DifferenceListOptionModel.
        event.observe(viewLifecycleOwner) {
            (it as DifferenceListOptionModel?)?.let { option -> openIdentify(IdentifyInput(null, option.optionCode, null, null)) }
        }
    }

    // endregion

    // region - JustCountedListWidgetFragment.Contract -

    override val locationId: String get() = CountModule.provideCurrentLocationId()

    override fun connectJustCountedListInput(justCountedListInput: MediatorLiveData<JustCountedInfoModel>) {
        // Fed from CountModule rather than from the view model.
        justCountedListInput.observeSourceOnMain(CountModule.provideJustCountedInfo()) { justCountedListInput.postValue(it) }
    }

    override fun connectJustCountedListItemLongPressedEvent(event: LiveData<String>) {
        // The long-pressed item's GTIN goes in as the first IdentifyInput field.
        event.observe(viewLifecycleOwner) { gtin -> openIdentify(IdentifyInput(gtin, null, null, null)) }
    }

    // endregion

    override fun showState(state: MutableLiveData<GarnoRenState>) {
        // Observed with the fragment as owner, not viewLifecycleOwner, so this link lasts for the
        // fragment's lifecycle rather than the view's.
        viewModel.presentClients.observe(this) { state.value = it }
    }

    /**
     * A fixed model holding only the default progress text resource.
     */
    override fun getProgressSource() = StockCountModel(ResourceIds2.defaultProgressText)

    override fun bindProgress(input: MediatorLiveData<CountProgressBarWidgetInputModel>) {
        // Progress values are posted as they come from the view model's countProgress.
        input.observeSourceOnMain(viewModel.countProgress) { input.postValue(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = Solvotra2CountFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        // setupPager reads the view model's expected stock status and needs the pager from this
        // binding. Both calls come after the binding is set up and before onViewCreated.
        setupPager(binding.fragmentCountPager)
        registerBackCallback()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after onCreateView has built the pager and registered the back callback.
        CountModule.connectToContract(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from Identify.
        viewModel.onResume()
    }
}
