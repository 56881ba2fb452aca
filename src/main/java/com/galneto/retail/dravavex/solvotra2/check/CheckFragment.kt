package com.galneto.retail.dravavex.solvotra2.check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.solvotra2.widget.finishing.FinishWidgetBinder.INSTANCE as FinishWidgetBinder
import com.galneto.retail.dravavex.widget.countprogressbar.CountProgressBarWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.grouplist.DifferenceListGroupWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import app.countprogress.CountProgressBarWidgetInputModel
import databinding.ComposeHostBinding
import app.expectedstock5.ExpectedStockModule
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel as SelectedGroup
import livedata.observeSourceOnMain
import locationbar.LocationBarViewModels
import locationbar.LocationSelection
import app.message.IntegerWarning
import message.Message
import app.message.ReaderNameNotice
import app.message.WarningWithClassFilter
import app.settings2.SettingsModule
import app.stockcount.DifferenceListInfoModel
import app.teamstatus.MessageBarObserverFactory.instance as MessageBarObserverFactory
import com.galneto.retail.dravavex.solvotra2.check.CheckFragmentHelper.INSTANCE as CheckFragmentHelper

/**
 * [CheckFragment] can be used to perform a team counting check.
 */
class CheckFragment : Fragment(), CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks,
    LocationBarViewModels.StateReceiver, DifferenceListGroupWidgetFragment.GroupWidgetCallbacks,
    MessageBarWidgetFragment.MessageBarActions {

    interface CheckHost {
        fun handleNavigation(event: LiveData<SelectedGroup>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no module instance, this returns an empty placeholder view instead of the bound
        // layout.
        if( !ExpectedStockModule.hasInstance()) {
            return View(requireContext())
        }

        val viewModel = CheckFragmentHelper.getViewModel(this)
        val binding = ComposeHostBinding.inflate(inflater, container, false)
        binding.content = viewModel
        // Using the view's lifecycle stops binding updates when the view is destroyed, even while
        // the fragment itself is kept.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CheckFragmentHelper.performCheck(this)

        observeSiteSelection()
    }

    private fun observeSiteSelection() {
        // Close requests come from the activity-scoped finish widget view model and close this
        // fragment's check view model.
        FinishWidgetBinder.provideViewModel(requireActivity()).closeRequests()
            .observe(viewLifecycleOwner) {
                CheckFragmentHelper.getViewModel(this).close()
            }
    }

    override fun bindCountState(input: MediatorLiveData<CountProgressBarWidgetInputModel>) {
        // The widget's input simply mirrors the view model's count state.
        input.observeSourceOnMain(CheckFragmentHelper.getViewModel(this).countState()) { state ->
            input.value = state
        }
    }

    override fun bindGroups(input: MediatorLiveData<DifferenceListInfoModel>) {
        input.observeSourceOnMain(
            source = CheckFragmentHelper.getViewModel(this).groupsState(),
            observer = input::setValue,
        )
    }

    override fun deliverState(input: MediatorLiveData<LocationSelection>) {
        // Only a single site is reported, taken from the service's currently selected site.
        input.observeSourceOnMain(CheckFragmentHelper.getService().selectedSite()) { site ->
            input.value = LocationSelection.Single(site.id)
        }
    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<out Message>>>) {
        // The message bar shows only these three message classes.
        input.value = listOf(
            ReaderNameNotice::class.java,
            WarningWithClassFilter::class.java,
            IntegerWarning::class.java,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is cleared on every view destruction, not only when the fragment is
        // destroyed.
        CheckFragmentHelper.getViewModel(this).clear()
    }

    override fun onGroupEvent(event: LiveData<SelectedGroup>) {
        // Observing on the view lifecycle removes this observer together with the view.
        event.observe(viewLifecycleOwner) { group ->
            CheckFragmentHelper.getViewModel(this).selectGroup(group)
        }
    }

    /**
     * Groups are shown but cannot be selected.
     */
    override fun isGroupSelectable() = false

    override fun isGroupExpanded(): Boolean {
        // The setting is read anew on each call, so a changed setting takes effect without
        // restarting.
        return SettingsModule.createSettingsRepository(requireContext()).get(Settings.ShowOversInCount) as Boolean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As in onCreateView, the message bar observer is added only when the module exists.
        if (ExpectedStockModule.hasInstance()) {
            lifecycle.addObserver(MessageBarObserverFactory.createMessageBarObserver())
        }
    }

}
