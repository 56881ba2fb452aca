/*
 * Builds the outgoing shipments overview. It binds an OverviewViewModel obtained for the activity
 * and shows or dismisses one dialog at a time from that view model's events. It also fills a
 * ViewPager2 with an open-list tab and a closed-list tab, joined to a TabLayout. On its own
 * lifecycle it registers an offline message manager, and it tells the message bar which warning
 * types it handles. Once the view exists, OverviewModule binds the overview to the activity.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview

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
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment.MessageBarActions
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingOverviewFragmentBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.shipments.outgoing.overview.messages.MessageManagerModule
import com.galneto.retail.dravavex.shipments.outgoing.overview.list.open.OverviewOpenListFragment as FirstTabFragment
import app.message.WarningPrinterNotice
import app.message.WarningWithPrinterFilter
import app.resources.ResourceIds2
import app.resources.ResourceIdsBlockOne
import com.galneto.retail.dravavex.shipments.outgoing.overview.list.closed.OverviewClosedListFragment as SecondTabFragment
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext

class OverviewFragment : Fragment(), MessageBarActions {
    /**
     * Holds the dialog currently shown. Both the error handler and the processing handler dismiss
     * it before replacing it, so they never stack two dialogs.
     */
    private var dialog: AlertDialog? = null

    interface OverviewEventListener {
        fun onSelectTypeEvent(event: LiveData<CreateShipmentContext?>)
        fun onRequirementsEvent(event: LiveData<CreateShipmentContext?>)
        fun onSummaryEvent(event: LiveData<ShipmentIdentifier?>)
    }
    /**
     * Must be set in onCreateView before the observe helpers run, because they dereference it with
     * !!.
     */
    private var viewModel: OverviewViewModel? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The manager observes the fragment's lifecycle, not the view's, so it outlives view
        // recreation.
        lifecycle.addObserver(
            MessageManagerModule
                .provideShipmentsOverviewOfflineMessageManager(requireActivity().application)
        )
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflate = ShipmentsOutgoingOverviewFragmentBinding.inflate(layoutInflater, viewGroup, false)
        // The view model is obtained with the activity rather than the fragment, matching
        // bindOverview, which is also given the activity.
        viewModel = OverviewModule.instance.obtainViewModel(requireActivity())
        inflate.viewModel = viewModel
        inflate.lifecycleOwner = viewLifecycleOwner
        // viewLifecycleOwner is already available inside onCreateView, so these observers stop
        // when the view is destroyed.
        observeErrorDialog()
        observeCustomDialog()
        observeDismissDialog()
        setupTabs(inflate.shipmentsOutgoingViewPager, inflate.viewPagerTabLayout)
        return inflate.root
    }

    override fun onMessageReceived(messageTypes: MediatorLiveData<List<Class<*>>>) {
        // Assigning the value replaces any earlier list with exactly these two warning types.
        messageTypes.value = listOf(
            WarningPrinterNotice::class.java,
            WarningWithPrinterFilter::class.java
        )
    }

    private fun observeDismissDialog() {
        // This closes whichever dialog is current, which may be the error dialog rather than the
        // processing one.
        viewModel!!.hideProcessingDialog.observe(viewLifecycleOwner) {
            dialog?.dismiss()
        }
    }

    private fun observeErrorDialog() {
        viewModel!!.showRetrieveShipmentFailedDialog.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(ResourceIds2.errorDialogTitle)
                .setMessage(ResourceIds2.errorDialogMessage)
                .setPositiveButton(ResourceIds2.okButton, null)
                .show()
        }
    }

    private fun observeCustomDialog() {
        viewModel!!.showProcessingDialog.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            // Because the dialog cannot be cancelled, only hideProcessingDialog or a newer dialog
            // removes it.
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setView(LayoutInflater.from(context).inflate(ResourceIdsBlockOne.customDialogLayout, null))
                .setCancelable(false)
                .show()
        }
    }

    private fun setupTabs(viewPager: ViewPager2, tabLayout: TabLayout) {
        val fragmentTabAdapter = OverviewViewPagerAdapter(requireActivity())
        fragmentTabAdapter.addFragment(FirstTabFragment())
        fragmentTabAdapter.addFragment(SecondTabFragment())
        fragmentTabAdapter.notifyDataSetChanged()
        viewPager.adapter = fragmentTabAdapter
        TabLayoutMediator(
            tabLayout,
            viewPager
        ) { tab: TabLayout.Tab,
            position: Int ->
            this.configureTab(
                tab,
                position
            )
        }.attach()
        // This runs after attach(), because the mediator creates the tabs from the adapter when it
        // is attached.
        fragmentTabAdapter.setupTabViews(tabLayout)
    }

    // Tabs need no per-position setup here.
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Runs only after the view, its dialog observers and its tabs are in place.
        OverviewModule.instance.bindOverview(
            requireActivity()
        )
    }
}
