package com.galneto.retail.dravavex.prepare.list.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import app.message.WarningCountPair
import app.site4.SiteRepositoryProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galneto.retail.dravavex.databinding.PrepareOverviewFragmentBinding
import com.galneto.retail.dravavex.prepare.list.overview.list.archived.OverviewArchivedListFragment
import com.galneto.retail.dravavex.prepare.list.overview.list.current.OverviewCurrentListFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import locationbar.LocationBarViewModels
import locationbar.LocationSelection

/**
 * The overview fragment shows the overview tabs. The actions for the overview are handled
 * using the OverviewModule.
 */
class OverviewFragment : Fragment(),
        MessageBarWidgetFragment.MessageBarActions, LocationBarViewModels.StateReceiver {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is updated here rather than in onCreate, because the view now exists.
        updateViewModel()
    }

    /*
     * --------------------------------------------------
     * Overview functions, these functions ensure that the
     * overview tabs are created properly.
     * --------------------------------------------------
     */

    /**
     * Set up the tabs of the overview and attach them to the tab layout.
     *
     * @param viewPager The pager which is used to navigate through different tabs.
     * @param tabLayout The tab layout which holds the different tabs of the overview.
     */
    private fun setupTabs(viewPager: ViewPager2, tabLayout: TabLayout) {
        val adapter = OverviewViewPagerAdapter(requireActivity())
        // The current page first, then the archived page: the titles are fixed per position.
        adapter.addFragment(OverviewCurrentListFragment())
        adapter.addFragment(OverviewArchivedListFragment())

        viewPager.adapter = adapter
        // TabLayoutMediator.attach throws IllegalStateException if the pager has no adapter, so
        // the adapter must be set first.
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> configureTab(tab, position) }.attach()

        adapter.setupTabViews(tabLayout)
    }

    /**
     * No text or icon is set, so tabs keep whatever the adapter or layout gives them.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Tab texts are not configured here.
    }

    /*
     * --------------------------------------------------
     * LifeCycle events of this overview activity
     * --------------------------------------------------
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The repository follows this fragment's lifecycle and receives the application rather
        // than the activity.
        lifecycle.addObserver(OverviewModule.providePrepareOutdatedMessageManager(requireActivity().application))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PrepareOverviewFragmentBinding.inflate(inflater, container, false)
        setupTabs(binding.prepareViewPager, binding.viewPagerTabLayout)
        return binding.root
    }

    override fun onStart() {
        // Refreshing in onStart reloads the overview every time it becomes visible again, for
        // example after returning from a loading or scan screen.
        super.onStart()

        // Lets the overview view model handle a list tap again.
        OverviewModule.currentViewModel(requireActivity()).onResume()
    }

    /*
     * --------------------------------------------------
     * Interactions between different fragments and this actvity.
     * --------------------------------------------------
     */

    interface OverviewListener {

        /**
         * List select events are used to start a new activity which will start reading the
         * expected stock.
         *
         * @param event Event which delivers the newly selected list identifier.
         */
        fun onListSelected(event: LiveData<String>)

    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // The message bar is given a fixed list with a single message class.
        input.value = listOf(WarningCountPair::class.java)
    }

    /**
     * The location bar always shows a single selection that follows the currently selected site.
     * Each site change replaces the value.
     */
    override fun deliverState(input: MutableLiveData<LocationSelection>) =
        SiteRepositoryProvider.getInstance().createSiteRepository().selectedSite().observe(this) {
                site -> input.value = LocationSelection.Single(site.id)
            }

    /**
     * Connect the view model of this fragment to the host using the OverviewModule.
     */
    private fun updateViewModel() = OverviewModule.connectToContract(this)

}
