package com.galneto.retail.dravavex.solvotra2.checkdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.countprogress.CountProgressBarWidgetInputModel
import app.countprogress.StockCountModel
import app.difference.DifferenceListOptionModel
import app.identify3.IdentifyStateFactory
import app.lifecycle.observeSourceOnMain
import app.message.IntegerWarning
import app.message.ReaderNameNotice
import app.message.WarningWithClassFilter
import app.resources.ResourceIds2
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.databinding.Solvotra2CheckdetailsFragmentBinding
import com.galneto.retail.dravavex.identify.IdentifyActivity
import com.galneto.retail.dravavex.solvotra2.messagebar.MessageManagerModule
import com.galneto.retail.dravavex.widget.countprogressbar.CountProgressBarWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import identify.IdentifyInput

class CheckDetailsFragment : Fragment(), CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks,
    DifferenceListOptionWidgetFragment.OptionWidgetCallbacks, MessageBarWidgetFragment.MessageBarActions {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a team count no session observer is registered, matching the
        // empty view returned from onCreateView.
        if (!TeamCountModule.hasInstance()) {
            return
        }
        lifecycle.addObserver(MessageManagerModule.provideTeamCountNotConnectedMessageManager())
    }

    override fun isOptionExpanded() = true

    /**
     * Groups start expanded only when the ShowOversInCount setting is on; the setting is read on
     * every call.
     */
    override fun isGroupExpanded(): Boolean =
        SettingsRepositoryModule.provideRepository(requireContext()).get(Settings.ShowOversInCount)

    override fun isOptionEnabled() = false

    /**
     * Each option the widget reports opens the identify screen for its option code.
     */
    override fun onOptionDrop(event: LiveData<*>) {
        event.observe(viewLifecycleOwner) {
            (it as DifferenceListOptionModel?)?.let { model ->
                startActivity(
                    IdentifyActivity.createIntent(
                        requireContext(), IdentifyInput(null, model.optionCode, null, null),
                        IdentifyStateFactory.createDefaultState(ResourceIds2.identifyTitle)
                    )
                )
            }
        }
    }

    /** The option list shows the group chosen on the check screen. */
    override fun onOptionResult(target: MediatorLiveData<DifferenceListSelectedGroupModel>) {
        target.value = CheckDetailsModule.provideSelectedGroup(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // An empty placeholder view is returned, so no view model or binding is created without a
        // team count.
        if (!TeamCountModule.hasInstance()) {
            return View(requireContext())
        }

        val binding = Solvotra2CheckdetailsFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = CheckDetailsModule.currentViewModel(this)
        // Lets bound LiveData fields refresh the layout and stop doing so once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // The message bar is given this fixed list of three message classes.
        input.value = listOf(
            ReaderNameNotice::class.java,
            WarningWithClassFilter::class.java,
            IntegerWarning::class.java
        )
    }

    override fun onOptionInput(target: MediatorLiveData<DifferenceListInfoModel>) {
        // Each difference list of the session is passed to the widget input unchanged.
        target.observeSourceOnMain(CheckDetailsModule.currentViewModel(this).differenceListInfo) { target.value = it }
    }

    override fun onOptionChanged(event: LiveData<*>) = Unit

    override fun getProgressSource() = StockCountModel(ResourceIds2.defaultProgressText)

    override fun bindProgress(input: MediatorLiveData<CountProgressBarWidgetInputModel>) {
        // Each progress value is passed to the progress bar input unchanged.
        input.observeSourceOnMain(CheckDetailsModule.currentViewModel(this).countProgress) { input.value = it }
    }
}
