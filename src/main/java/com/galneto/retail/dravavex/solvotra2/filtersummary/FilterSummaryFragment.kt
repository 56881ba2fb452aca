package com.galneto.retail.dravavex.solvotra2.filtersummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import databinding.BuilderContentBinding
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import livedata.bindSource
import locationbar.LocationBarViewModels
import locationbar.LocationSelection
import app.message.PrinterOfflineWarning
import app.message.WarningWithClassFilter
import app.teamstatus.MessageBarObserverFactory.instance as MessageBarObserverFactory
import app.resources.ResourceIds2
import solvotra.ui.SolvoTraFactory
import com.galneto.retail.dravavex.solvotra2.filtersummary.FilterSummaryFragmentHelper.INSTANCE as FilterSummaryFragmentHelper

class FilterSummaryFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions,
    LocationBarViewModels.StateReceiver, ItemCountWidgetFragment.ItemCountActions {

    interface Navigator {

        fun onNavigateToStatus(event: LiveData<Unit>)

        fun onNavigateToLobby(event: LiveData<Unit>)

        fun onSaveFilters(event: LiveData<Unit>)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = BuilderContentBinding.inflate(inflater, container, false)
        binding.state = FilterSummaryFragmentHelper.getViewModel(this)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Filters are applied each time the view is created, after the binding is set up.
        FilterSummaryFragmentHelper.applyFilters(this)
        lifecycle.addObserver(MessageBarObserverFactory.createSessionObserver())
        val factory = SolvoTraFactory
        // The dialog wrapper is bound to the host activity but added to this fragment's lifecycle.
        lifecycle.addObserver(factory.createDialogWrapper(requireActivity()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tells the view model that the view is gone, since the fragment itself can outlive its
        // view.
        FilterSummaryFragmentHelper.getViewModel(this).onViewDestroyed()
    }

    override fun onMessageReceived(input: MutableLiveData<List<Class<*>>>) {
        val classes = listOf(WarningWithClassFilter::class.java, PrinterOfflineWarning::class.java)
        input.value = classes
    }

    override fun deliverState(input: MutableLiveData<LocationSelection>) {
        val context = requireContext()
        val filterService = FilterSummaryFragmentHelper.getFilterService(context)
        // locationName must already be set when this runs; the !! throws a NullPointerException
        // otherwise.
        val locationName = filterService.locationName!!
        // The location bar always shows exactly one location on this screen.
        input.value = LocationSelection.Single(locationName)
    }

    override fun onCountUpdated(input: MutableLiveData<ItemCountModel>) {
        input.bindSource(FilterSummaryFragmentHelper.getViewModel(this).itemCount) {
            // Each itemCount value is wrapped in a new ItemCountModel before reaching the widget.
            input.value = ItemCountModel(it)
        }
    }

    /**
     * Only the label resource is configured for the item count widget.
     */
    override fun getCountModel(): ItemCountConfig = ItemCountConfig(labelResource = ResourceIds2.itemCountLabel)
}
