package com.galneto.retail.dravavex.print.queue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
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

    private fun setupTabs(viewPager: ViewPager2, tabLayout: TabLayout) {
        val adapter = PrintQueueBinder.createTaskPicker(requireActivity())
        viewPager.adapter = adapter
        // Keeps one page alive on each side of the visible one, so moving to a neighbouring tab
        // does not rebuild it.
        viewPager.offscreenPageLimit = 1
        // Each tab takes its title from the adapter page at the same position.
        TabLayoutMediator(tabLayout,
            viewPager
        ) { tab, position ->
            tab.r(
                adapter.getPageTitle(position)
            )
        }.a()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewModel = PrintQueueBinder.createViewModel(this)
        val binding = FragmentPrintQueueBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.H(c2())
        val pager = binding.printTasksVp
        val layout = binding.printTasksTl
        setupTabs(pager, layout)
        k4().a(PrinterStatusObserverFactory.create(requireContext()))
        return binding.root
    }

    override fun H2() {
        dialog?.dismiss()
        super.H2()
    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        input.m(
            listOf(
                CriticalAlert::class.java,
                PrinterNameWarning::class.java,
                IntWarningExcludingTypes::class.java
            )
        )
    }

    override fun deliverState(input: MediatorLiveData<LocationSelection>) {
        // Each emission of the current site pushes a Single selection holding that site's id, so
        // the location bar tracks the current site.
        input.observeSourceOnMain(SiteRepositoryProvider.siteRepository.createSiteRepository().getCurrentSite()) {
            input.m(
                LocationSelection.Single(it.id)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrintQueueBinder.bind(this)
    }

    /**
     * PrintQueueActivity implements this; its getBottomButton throws unless the intent came from
     * its createIntent.
     */
    interface PrintQueueHost {
        fun onFinishRequested(event: LiveData<Unit>)
        fun getBottomButton(): PrintOption
        fun onFinishAllRequested(event: LiveData<Unit>)
    }
}
