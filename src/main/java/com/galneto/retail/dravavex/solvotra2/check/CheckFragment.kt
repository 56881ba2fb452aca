/*
 * Shows the team count check and feeds two embedded widgets, a count progress bar and a difference
 * group list, from the view model that CheckModule provides. Each widget calls bindProgress or
 * bindGroups with its own MediatorLiveData, and the fragment forwards the matching view model
 * source into that input. Group taps come back through onGroupEvent and go to the view model. Once
 * the view exists, CheckModule.connectToContract links the view model's events to the host
 * activity.
 */
package com.galneto.retail.dravavex.solvotra2.check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.countprogress.CountProgressBarWidgetInputModel
import app.countprogress.StockCountModel
import app.lifecycle.MediatorSources
import app.lifecycle.observeSourceOnMain
import app.resources.ResourceIds2
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.databinding.Solvotra2CheckFragmentBinding
import com.galneto.retail.dravavex.widget.countprogressbar.CountProgressBarWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.grouplist.DifferenceListGroupWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.grouplist.toGroupSource
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel as SelectedGroup

/**
 * [CheckFragment] can be used to perform a team counting check, run by [CheckModule] and its
 * [CheckViewModel].
 */
class CheckFragment : Fragment(), CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks,
    DifferenceListGroupWidgetFragment.GroupWidgetCallbacks {

    /** What CheckModule needs from the hosting activity. */
    interface Contract {
        fun connectNavigateToCheckDetailsEvent(event: LiveData<SelectedGroup>)
    }

    /**
     * A getter, so CheckModule.currentViewModel is asked again on each access rather than the
     * result being kept in a field.
     */
    private val viewModel get() = CheckModule.currentViewModel(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = Solvotra2CheckFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Setting the view lifecycle owner lets bound LiveData update the layout, and stops those
        // updates when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view is created, so the host's observers are connected only once there is
        // a view.
        CheckModule.connectToContract(this)
    }

    override fun onResume() {
        super.onResume()
        // Forwards each resume to the view model, including returns from the details or finish
        // screens.
        viewModel.onResume()
    }

    override fun getProgressSource() = StockCountModel(ResourceIds2.defaultProgressText)

    override fun bindProgress(input: MediatorLiveData<CountProgressBarWidgetInputModel>) {
        input.observeSourceOnMain(viewModel.countProgress) { input.postValue(it) }
    }

    override fun bindGroups(input: MediatorLiveData<app.stockcount.DifferenceListInfoModel>) {
        // Each difference list value is converted with toGroupSource before being posted to the
        // widget's input.
        MediatorSources.observeSourceOnMain(input, viewModel.getDifferenceListInfo()) { input.postValue(it.toGroupSource()) }
    }

    override fun onGroupEvent(event: LiveData<SelectedGroup>) {
        // Observed with the view lifecycle, so the observer is dropped when the view is destroyed
        // and is not doubled when the view is recreated.
        event.observe(viewLifecycleOwner) { group -> viewModel.onGroupTapped(group) }
    }

    override fun isGroupSelectable() = false

    override fun isGroupExpanded(): Boolean {
        // Read from the settings repository on each call, so a changed ShowOversInCount setting
        // applies the next time the widget asks.
        return SettingsRepositoryModule.provideRepository(requireContext()).get(Settings.ShowOversInCount)
    }
}
