/*
 * Builds the print queue screen. It binds a view model from PrintQueueBinder, fills a ViewPager2
 * with the binder's task-picker adapter, and links that pager to a TabLayout whose tab titles come
 * from the adapter. A printer status observer is tied to the view lifecycle. The fragment feeds
 * the location bar the current site as a single selection, and lists the message classes the
 * message bar should show. It calls bind(this) on PrintQueueBinder only after the view exists.
 */
package com.galneto.retail.dravavex.print.queue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import databinding.FragmentPrintQueueBinding
import livedata.observeSourceOnMain
import locationbar.LocationBarViewModels
import locationbar.LocationSelection
import app.message.CriticalAlert
import app.message.IntWarningExcludingTypes
import app.message.PrinterNameWarning
import app.print4.PrintOption
import printer.status.PrinterStatusObserverFactory
import app.site4.SiteRepositoryProvider

class PrintQueueFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions, LocationBarViewModels.StateReceiver {

    private var dialog: AlertDialog? = null

    /**
     * The adapter is created against the hosting activity. offscreenPageLimit 1 keeps one page on
     * each side of the visible one alive. attach must come after the adapter is set, or
     * TabLayoutMediator throws IllegalStateException. The lambda then titles each tab from
     * getPageTitle at that position.
     */
    private fun setupTabs(viewPager: ViewPager2, tabLayout: TabLayout) {
        val adapter = PrintQueueBinder.instance.createTaskPicker(requireActivity())
        viewPager.adapter = adapter
        viewPager.offscreenPageLimit = 1
        TabLayoutMediator(tabLayout,
            viewPager
        ) { tab, position ->
            tab.setText(
                adapter.getPageTitle(position)
            )
        }.attach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewModel = PrintQueueBinder.instance.createViewModel(this)
        val binding = FragmentPrintQueueBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)
        val pager = binding.printTasksVp
        val layout = binding.printTasksTl
        setupTabs(pager, layout)
        // Bound to the view lifecycle, so a recreated view adds a fresh observer and the old one
        // stops receiving events.
        viewLifecycleOwner.lifecycle.addObserver(PrinterStatusObserverFactory.INSTANCE.create(requireContext()))
        return binding.root
    }

    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // postValue works from any thread and applies the list later on the main thread. If
        // several posts land before dispatch, only the last one is kept.
        input.postValue(
            listOf(
                CriticalAlert::class.java,
                PrinterNameWarning::class.java,
                IntWarningExcludingTypes::class.java
            )
        )
    }

    /**
     * Must run while the view exists, because reading viewLifecycleOwner outside onCreateView to
     * onDestroyView throws IllegalStateException. The site observer is removed when the view is
     * destroyed.
     */
    override fun deliverState(input: MutableLiveData<LocationSelection>) {
        // Each non-null emission of the current site pushes a Single selection holding that site's id, so
        // the location bar tracks the current site.
        SiteRepositoryProvider.getInstance().createSiteRepository().currentSite.observe(viewLifecycleOwner) { if (it != null)
            // A null site posts nothing, so the previous selection stays in place.
            input.postValue(
                LocationSelection.Single(it.id)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrintQueueBinder.instance.bind(this)
    }

    /**
     * Implemented by PrintQueueActivity. There, onFinishRequested calls finish,
     * onFinishAllRequested calls finishAffinity, and getBottomButton throws when the launch intent
     * lacks its extra.
     */
    interface PrintQueueHost {
        fun onFinishRequested(event: LiveData<Unit>)
        fun getBottomButton(): PrintOption
        fun onFinishAllRequested(event: LiveData<Unit>)
    }
}
